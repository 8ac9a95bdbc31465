/*
 * Shows a page in a WebView. The URL comes from the "URL" intent extra, and the view is set up for
 * JavaScript, media without a user gesture, file and DOM storage, hidden zoom controls, scaled
 * text and third-party cookies. initialize builds and configures the view once. Each onResume
 * rereads the SHAPE_ID extra and loads the URL again. actionFlyTo closes the activity when it was
 * opened from the map view. Otherwise it starts a fly-to task for the shape, if a usable shape ID
 * was given.
 */
package de.jalmetix.main;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.ScarpedApp;

import java.math.BigInteger;

public class RMWebCamView extends RMActivity {
    private WebView mWebView;

    /**
     * Starts as the invalid ID and is reset to it on every resume. actionFlyTo checks for both
     * this value and null before flying anywhere.
     */
    private BigInteger shapeID = PreferenceKeys.InvalidShapeID;

    private static final String TAG = RMWebCamView.class.getName();

    private RMWebView.RMWebChromeClient mWebChromeClient;

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.rm_webcam_webview);

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.setVisibility(View.VISIBLE);

        // The LOAD_HTTP_INTERNALLY extra defaults to true when the intent does not carry it.
        mWebView.setWebViewClient(new RMWebView.RMWebViewClient(this, getIntent().getBooleanExtra("LOAD_HTTP_INTERNALLY", true)));
        mWebChromeClient = new RMWebView.RMWebChromeClient(this);
        mWebView.setWebChromeClient(mWebChromeClient);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        // enable access to local files
        mWebView.getSettings().setAllowFileAccess(true);

        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.getSettings().setDisplayZoomControls(false);
        }

        // enable local storage
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setAppCachePath(ScarpedApp.getInstance().getExternalFilesDir("webcache").toString());
        mWebView.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Converts the scale factor to the percentage setTextZoom expects: a resource value of 1.2
        // gives 120.
        mWebView.getSettings().setTextZoom(Math.round(PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale) * 100.0f));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // accept third-party cookies for the loaded page
            CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

        mWebView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place while the base class's
        // creation steps run.
        this.forceAllowRotation = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the extra is of the wrong type, the cast throws. The exception is logged and the
        // invalid ID set here remains. If the extra is absent, get returns null and shapeID
        // becomes null.
        this.shapeID = PreferenceKeys.InvalidShapeID;
        try {
            this.shapeID = (BigInteger) getIntent().getExtras().get("SHAPE_ID");
        } catch (Exception exception) {
            Log.e(TAG, exception.getMessage());
        }

        // The page is reloaded on every resume, not only when the activity is first created.
        mWebView.loadUrl(getIntent().getExtras().getString("URL"));
    }

    public void actionFlyTo(View button) {
        // When launched from the map view, finishing returns the user to that map instead of
        // starting a new fly-to.
        if (getIntent().getBooleanExtra(PreferenceKeys.FromMapView.key, PreferenceKeys.FromMapView.defaultValue)) {
            finish();
        } else if (shapeID != null && !PreferenceKeys.InvalidShapeID.equals(shapeID)) {
            RMFlyToTask task = RMFlyToTask.generateFlyToShape(this, shapeID);
            task.execute();
        }
    }
}
