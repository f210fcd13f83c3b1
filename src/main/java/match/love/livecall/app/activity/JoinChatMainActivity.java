/*
 * Hosts the remote chat page in an AdvancedWebView. onCreate builds the page URL from the site
 * link, the user id and an optional query string, configures the web view and loads it, and grants
 * the page's permission requests only for the site link's host. The activity registers itself as
 * the web view's host and listener, and onActivityResult hands files picked in the chooser back to
 * the page's pending upload callback. Pause, resume and destroy are forwarded to the web view, and
 * the report, block and next buttons each show a message and close the screen.
 */
package match.love.livecall.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import im.delight.android.webview.AdvancedWebView;

import java.lang.ref.WeakReference;

import match.live567.livecall.app.R;
import match.love.livecall.app.utils.MyApp;

public class JoinChatMainActivity extends Activity implements AdvancedWebView.Listener {

    /**
     * Static, so it is shared by every instance. onCreate overwrites it with the site link plus
     * the user id, without the query string.
     */
    public static String currentUrl = "https://www.remove.bg/upload";

    public AdvancedWebView webView;
    /**
     * Set by the first back press and cleared 2000 ms later; a second press inside that window is
     * the one that acts.
     */
    public boolean backPressedOnce = false;

    public ProgressBar progressBar;
    public ImageView reportButton;
    public ImageView blockButton;


    
    /**
     * Copies the device's Secure.ANDROID_ID as plain text; the empty-string prefix turns a null id
     * into the text "null".
     */
    public void copyId(View view){

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "copy succss!", Toast.LENGTH_SHORT).show();
    }
    public void goToNext(View v) {
        finish();
        Toast.makeText(this, "Again connect", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reloads the page and then closes the screen.
     */
    public void next(View v) {
        webView.reload();
        finish();
        Toast.makeText(this, "Again connect", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only results with the web view's chooser request code are handled. On success, the
     * single-file callback gets intent.getData(). The multi-file callback instead gets one Uri
     * from the data string or, failing that, one per ClipData item. On any other result code,
     * whichever callback is pending receives null, and each callback is cleared once it has been
     * answered.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent){
        super.onActivityResult(requestCode, resultCode, intent);
        Uri[] results = null;
        if(requestCode==webView.fileChooserRequestCode){
            if(resultCode==RESULT_OK){
                if(intent !=null){
                    if(webView.uploadMessage!=null){
                        webView.uploadMessage.onReceiveValue(intent.getData());
                        webView.uploadMessage=null;
                    }else if(webView.uploadMessageArray !=null){
                        // A single pick arrives as the data string, while several picks arrive as
                        // ClipData; for example, three selected files give a three-element array.
                        if(intent.getDataString()!=null){
                            results= new Uri[]{Uri.parse(intent.getDataString())};
                        }else{
                            try {
                                // With neither a data string nor ClipData, results stays null and
                                // the page is handed null.
                                if(intent.getClipData()!=null) {
                                    results = new Uri[intent.getClipData().getItemCount()];
                                    for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
                                        results[i] = intent.getClipData().getItemAt(i).getUri();
                                    }
                                }
                            }catch(Exception ignored){}
                        }
                        webView.uploadMessageArray.onReceiveValue(results);
                        webView.uploadMessageArray=null;
                    }
                }
            }else{
                if(webView.uploadMessage !=null){
                    webView.uploadMessage.onReceiveValue(null);
                    webView.uploadMessage=null;
                }else if(webView.uploadMessageArray!=null ) {
                    webView.uploadMessageArray.onReceiveValue(null);
                    webView.uploadMessageArray=null;
                }
            }
        }
        Log.d("TAG", "onActivityResult: "+requestCode+"-------"+resultCode);
    }
    @Override
    public final void onBackPressed() {
        Log.d("TAG", "onBackPressed: ");

        // Only a second press within the 2000 ms window does anything: it steps back in the web
        // history when possible, and otherwise finishes as usual.
        if (backPressedOnce) {
            if (webView.canGoBack()) {
                webView.goBack();
                return;
            }
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click back again to exit", Toast.LENGTH_LONG).show();
            // The Handler is created on the UI thread that delivers back presses, so the reset
            // also runs there after two seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays such as
        // screen recordings.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.join_chat_activity_main);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);

        reportButton = findViewById(R.id.report);
        blockButton = findViewById(R.id.block);

        // Report and block only show a message and close the screen; nothing is sent from this
        // code.
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(JoinChatMainActivity.this, "User Remove/Report Successfully", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(JoinChatMainActivity.this, "User Blocked Successfully", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

        MyApp.loadBANNERMAIN(((MyApp) getApplicationContext()).getCurrentActivity(), findViewById(R.id.adview));

        // Holds only the site link plus user id; the query string is added later in the loadUrl
        // call.
        currentUrl = MyApp.GetSiteLink()+ MyApp.GetUserID();
        Log.d("TAG", "onCreate: " + currentUrl);



        // Remote debugging of the page is switched on only in debuggable builds.
        if((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)))
            WebView.setWebContentsDebuggingEnabled(true);

        // Storage permission is requested only when it is not granted and the system advises no
        // rationale. When a rationale is advised, nothing is requested and the screen carries on.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }

        // Register this activity as host and listener of the web view, with the file chooser request code
        webView.activity = new WeakReference<>(this);
        webView.listener = this;
        // Must match the code tested in onActivityResult; results with any other code are only
        // logged.
        webView.fileChooserRequestCode = 51426;
        webView.getSettings().setJavaScriptEnabled(true);
        // File URLs may not read other file URLs or other origins, while JavaScript stays on for
        // the chat page.
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // LOAD_NO_CACHE sends every load to the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Script may open windows, and media may start playing without a tap.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Third-party cookies are accepted for this web view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Pages with an invalid certificate are never loaded
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("1888", "shouldOverrideUrlLoading: "+request.getUrl());
                Log.d("1888", "shouldOverrideUrlLoading: "+ request.getRequestHeaders());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning the default result lets every request load normally.
                return super.shouldInterceptRequest(view, request);
            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("1888", "shouldOverrideUrlLoading: "+url);
                Log.d("1888", "shouldOverrideUrlLoading: "+url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                Uri origin = request.getOrigin();
                String siteHost = Uri.parse(MyApp.GetSiteLink()).getHost();
                if (origin != null && siteHost != null && siteHost.equalsIgnoreCase(origin.getHost())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });

        // An empty query string loads the site link plus the user id. Otherwise the query string
        // is appended as it is, so it must carry its own leading separator. For example, user id
        // 42 and query ?x=1 end the URL in 42?x=1.
        if(MyApp.GetQueryS().equalsIgnoreCase(""))
            webView.loadUrl(MyApp.GetSiteLink()+ MyApp.GetUserID());
        else
            webView.loadUrl(MyApp.GetSiteLink()+ MyApp.GetUserID()+ MyApp.GetQueryS());

    }

    @Override
    public final void onDestroy(){
        // The web view is detached from its parent and cleared of child views before destroy.
        // Failures in these two steps are swallowed so they do not stop destroy and
        // super.onDestroy.
        try {
            ((ViewGroup) webView.getParent()).removeView(webView);
        } catch (Exception ignored) {}
        try {
            webView.removeAllViews();
        } catch (Exception ignored) {}
        webView.destroy();
        super.onDestroy();
    }
    @SuppressLint("NewApi")
    @Override
    public final void onPause(){
        // The page is paused while the screen is hidden, and resumed only after the activity
        // itself has resumed.
        webView.onPause();
        super.onPause();
    }
    @SuppressLint("NewApi")
    @Override
    public final void onResume(){
        super.onResume();
        webView.onResume();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
