/*
 * Hosts a 3D web scene in a WebView and feeds it track geometry and live positions through
 * JavaScript calls. configureWebView installs the client, exposes RM3dApiCallbackHandler to the
 * page as rm3dApiCallbacks, and loads the page. When the page finishes, the client hides the
 * loading overlay and registers a track-clicked listener that calls back into the handler. It then
 * tells the activity, which sets finishedLoading and sends every track with rendering enabled.
 * Each resume sends the tracks again and registers for location updates. Each location fix is
 * pushed onto the track currently being recorded, and onPause unregisters.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMTrackingService;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.ScarpedApp;

import java.util.Locale;

public class RMWebGLHostView extends RMActivity implements LocationListener {
    private static final String TAG = RMWebGLHostView.class.getName();

    /**
     * Set only in onPageFinished and never cleared. Until it is set, updateTracks does nothing,
     * because the page's rm3dApi object does not exist yet.
     */
    private boolean finishedLoading = false;

    private WebView mWebView;

    /**
     * This class is required for supporting Javascript in HTML pages
     */
    public static class RM3dApiCallbackHandler {
        @JavascriptInterface
        /**
         * This callback is called whenever a track is clicked inside the 3d scene
         */
        public void onTrackClicked(String id) {
            // An id whose suffix after the first four characters is not a number is caught and
            // logged. An id for a track the manager does not know shows nothing.
            try {
                // the track id follows the first four characters
                int trackId = Integer.parseInt(id.substring(4));
                TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
                if (trackManagerAPI.trackExists(trackId)) {
                    String name = trackManagerAPI.getName(trackId);
                    CommonUtils.presentMessage(name);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This client is necessary in order to provide Javascript Callbacks.
     */
    public static class RMWebGLHostViewClient extends WebViewClient {
        /**
         * Must be an RMWebGLHostView, because onPageFinished casts it to notify the activity.
         */
        private final Activity act;

        public RMWebGLHostViewClient(Activity act) {
            this.act = act;
        }


        @Override
        /**
         * Called whenever a new page is started. Shows the loading overlay.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The overlay is searched for among the WebView's siblings. A WebView with no parent
            // shows no overlay.
            if (view.getParent() != null) {
                View parentView = (View) view.getParent();
                View viewProgress = parentView.findViewById(R.id.webview_overlay);
                if (viewProgress != null) {
                    viewProgress.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        /**
         * Shows a message if errors occur while accessing web-pages.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            CommonUtils.presentMessage(description);
        }

        @Override
        /**
         * Called whenever the page is loaded. Used for hiding the loading overlay and registering the callbacks.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (view.getParent() != null) {
                // Here the overlay is looked up through the activity instead of the WebView's
                // parent.
                View viewProgress = this.act.findViewById(R.id.webview_overlay);
                if (viewProgress != null) {
                    viewProgress.setVisibility(View.GONE);
                }
            }

            // Registered only after the page has loaded, because the page defines rm3dApi. The
            // listener forwards each clicked shapelet's id to rm3dApiCallbacks, the same name used
            // in addJavascriptInterface.
            String jsFunction = "rm3dApi.events.on('track-clicked', (event) => { rm3dApiCallbacks.onTrackClicked(event.shapelet.id) });";
            view.evaluateJavascript(jsFunction, (String response) -> {
                Log.e(TAG, "register callbacks result: " + response);
            });

            ((RMWebGLHostView) act).onPageFinished();
        }
    }

    /**
     * When the HTML page is finished, the tracks can be updated.
     * */
    public void onPageFinished() {
        // The flag must be set before updateTracks runs, or that call would return at once.
        finishedLoading = true;
        updateTracks();
    }

    private void configureWebView() {
        mWebView.setWebViewClient(new RMWebGLHostViewClient(this));

        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        // Exposes the callback handler to JavaScript as rm3dApiCallbacks.
        mWebView.addJavascriptInterface(new RM3dApiCallbackHandler(), "rm3dApiCallbacks");

        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setAppCachePath(ScarpedApp.getInstance().getExternalFilesDir("webcache").toString());
        mWebView.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);

        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Loaded last, after the client and the rm3dApiCallbacks bridge are installed, so the
        // page's first load sees both.
        mWebView.loadUrl("https://webgl-demo.example/");
    }

    private void updateTracks() {
        if (!finishedLoading) {
            // Wait until the page is actually loaded in order to avoid execution of JavaScript before the page is available.
            return;
        }

        IntArray trackIds = trackManagerAPI.getTrackIds();
        for (int i = 0; i < trackIds.size(); i++) {
            int trackId = trackIds.get(i);
            if (!this.trackManagerAPI.isTrackRenderingEnabled(trackId)) {
                // If the rendering of this track is disabled, do not display it.
                continue;
            }

            // Builds a JavaScript array literal of the samples. Two samples give "[{ lon: ...,
            // lat: ..., height: ... },{ ... }]", with each value printed with six decimals by %f.
            long sampleCount = trackManagerAPI.calculateSampleCount(trackId);
            // One-element arrays serve as out-parameters. calculateLatLonHeightShort overwrites
            // them for each sample, so they are reused across the loop.
            float[] lat = new float[1];
            float[] lon = new float[1];
            float[] height = new float[1];
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (long sampleIdx = 0; sampleIdx < sampleCount; sampleIdx++) {
                trackManagerAPI.calculateLatLonHeightShort(trackId, sampleIdx, lat, lon, height);
                // A comma goes before every sample except the first, so the list has no trailing
                // comma.
                if (sampleIdx > 0) {
                    sb.append(",");
                }
                // Locale.US forces '.' as the decimal separator so JavaScript can parse the
                // numbers. Height is raised by 50: a sample height of 100 is sent as 150.000000.
                sb.append(String.format(Locale.US, "{ lon: %f, lat: %f, height: %f }", lon[0], lat[0], height[0] + 50.f));
            }
            sb.append("]");
            // A track with zero samples still sends an empty array, because the builder always
            // holds at least "[]".
            if (sb.length() > 0) {
                // For track 7 this produces "rm3dApi.setTrackGeometry(7, [...]);".
                String jsFunction = String.format(Locale.US, "rm3dApi.setTrackGeometry(%d, %s);", trackId, sb.toString());
                mWebView.evaluateJavascript(jsFunction, (String v) -> {});
            }
        }
    }


    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.rm_webgl_host_view);

        mWebView = (WebView) findViewById(R.id.rm_webview);
        configureWebView();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own page history and leaves the activity only when that
        // history is empty.
        if(mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        int currentTrackingTrackId = RMTrackingService.getCurrentTrackingTrackId();
        if (currentTrackingTrackId == TrackManagerAPI.getInvalidTrackId()) {
            // No track is currently being recorded.
            return;
        }
        // Uses the same 50 offset as the stored geometry. An altitude of 312.5 is sent as height
        // 362.500000, keeping live samples level with the track already drawn.
        String jsFunction = String.format(Locale.US, "rm3dApi.pushTrackSample(%d, { lon: %f, lat: %f, height: %f });", currentTrackingTrackId, location.getLongitude(), location.getLatitude(), location.getAltitude() + 50.);
        mWebView.evaluateJavascript(jsFunction, (String v) -> {});
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so updates arrive only while the activity is
        // in the foreground.
        this.scarpedApp.unregisterLocationListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the page has loaded, this returns at once. After that, every resume sends all
        // enabled tracks' geometry again.
        updateTracks();
        this.scarpedApp.registerLocationListener(this);
    }
}
