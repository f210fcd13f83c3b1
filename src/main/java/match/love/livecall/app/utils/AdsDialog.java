package match.love.livecall.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import match.live567.livecall.app.R;

/** A dialog with a native ad; its Continue button closes it and starts the next screen. */
public class AdsDialog extends Dialog {

    public AdsDialog(final Activity activity, boolean cancelable, final Class<?> next) {
        super(activity);
        setContentView(R.layout.ads_dialog);
        setCancelable(cancelable);
        MyApp.loadNATIVEMAIN(activity, findViewById(R.id.nativead));
        findViewById(R.id.ctn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivity(new Intent(activity, next));
            }
        });
    }
}
