/*
 * showAd opens a full-screen dialog holding a Banner at once, dismissed by a tap; disableSplash
 * only sets a flag.
 */
package com.startapp.sdk.adsbase;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.startapp.sdk.ads.banner.Banner;

/** Stand-in for the ad network's full-screen ad: a plain full-screen dialog that a tap closes. */
public class StartAppAd {

    public static boolean splashDisabled;

    private final Context context;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public static void disableSplash() {
        splashDisabled = true;
    }

    public void showAd() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Banner ad = new Banner(context);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(ad);
        dialog.show();
    }
}
