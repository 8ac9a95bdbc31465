/*
 * Fragment that wraps a WebView and loads a URL passed as a fragment argument. newInstance packs
 * the URL and the loadHttpInternally flag into the arguments, and onCreateView reads them back.
 * onCreateView then configures the WebView for JavaScript, media without a user gesture, file and
 * DOM storage, RMWebView's USER_AGENT_FAKE string, single-column layout, zoom, text scale and
 * caching. It also installs an AndroidAPI JavaScript bridge. getWebView returns null until
 * onCreateView has run.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

public class RMWebViewFragment extends RMFragment {
    private WebView webView;
    private View rootView;
    private String url;
    private boolean mLoadHttpInternally;

    public static RMWebViewFragment newInstance(String url) {
        // The one-argument form always passes true for loadHttpInternally.
        return newInstance(url, true);
    }

    public static RMWebViewFragment newInstance(String url, boolean loadHttpInternally) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putBoolean("loadHttpInternally", loadHttpInternally);

        RMWebViewFragment fragment = new RMWebViewFragment();
        // Keeping the values in the arguments Bundle lets the system restore them when it
        // recreates the fragment.
        fragment.setArguments(arguments);

        return fragment;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.url = getArguments().getString("url");
        // getBoolean would default to false if the key were missing, but both newInstance
        // overloads always set it.
        mLoadHttpInternally = getArguments().getBoolean("loadHttpInternally");
        this.rootView = (ViewGroup) RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_webview_fragment, container, false);
        this.webView = (WebView) this.rootView.findViewById(R.id.rm_webview);
        this.webView.setWebViewClient(new RMWebView.RMWebViewClient(getActivity(), mLoadHttpInternally));
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // enable access to local files
        this.webView.getSettings().setAllowFileAccess(true);
        // enable local storage
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setUserAgentString(RMWebView.USER_AGENT_FAKE);

        // Loading starts here, before the remaining settings below are applied.
        this.webView.loadUrl(this.url);
        this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        // Converts the scale factor to a percentage: a resource value of 1.2 gives 120.
        this.webView.getSettings().setTextZoom(Math.round(PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale) * 100.0f));

        this.webView.setBackgroundColor(ScarpedApp.getInstance().getResources().getColor(android.R.color.transparent));

        // The bridge is given the activity, the WebView's current parent in the inflated layout,
        // and the activity's intent. Page script reaches it as AndroidAPI.
        this.webView.addJavascriptInterface(new RMWebView.JavaScriptInterface(getActivity(), (View) this.webView.getParent(), getActivity().getIntent()), "AndroidAPI");

        this.webView.getSettings().setAppCachePath(ScarpedApp.getInstance().getExternalFilesDir("webcache").toString());
        this.webView.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // Scripts cannot open new windows on their own.
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);

        return this.rootView;
    }
}
