package de.jalmetix.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;

import java.net.URL;

public class RMDestinationListHostView extends de.jalmetix.main.RMActivity {
  private static final String TAG = RMDestinationListHostView.class.getName();
  private WebView mWebViewSummer;
  private WebView mWebViewWinter;
  private Button btnSummer;
  private Button btnWinter;
  private boolean finishedLoading = false;
  private boolean isAnimating = false;
  private boolean isWinter = false;

  /**
   * Both views get the same settings and share the cache directory "webcache" under the app's
   * external files dir. Each URL is loaded only after its settings are in place, so the first load
   * already uses them.
   */
  private void configureWebView() {
    mWebViewSummer.setWebViewClient(new RMDestinationListHostViewClient(this));
    mWebViewSummer.getSettings().setAllowFileAccess(true);
    mWebViewSummer.getSettings().setLoadWithOverviewMode(true);
    mWebViewSummer.getSettings().setDisplayZoomControls(false);
    mWebViewSummer.getSettings().setDomStorageEnabled(true);
    mWebViewWinter.setWebViewClient(new RMDestinationListHostViewClient(this));
    mWebViewWinter.getSettings().setAllowFileAccess(true);
    mWebViewWinter.getSettings().setLoadWithOverviewMode(true);
    mWebViewWinter.getSettings().setDisplayZoomControls(false);
    mWebViewWinter.getSettings().setDomStorageEnabled(true);
    mWebViewSummer.getSettings().setAppCachePath(ScarpedApp.getInstance().getExternalFilesDir("webcache").toString());
    mWebViewSummer.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);
    mWebViewSummer.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    mWebViewWinter.getSettings().setAppCachePath(ScarpedApp.getInstance().getExternalFilesDir("webcache").toString());
    mWebViewWinter.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);
    mWebViewWinter.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

    mWebViewSummer.loadUrl(ScarpedApp.getHTMLPage("dynamic_regions_destinations-summer"));
    mWebViewWinter.loadUrl(ScarpedApp.getHTMLPage("dynamic_regions_destinations-winter"));
  }

  /**
   * Before any page has finished loading, this only records the season and the button selection.
   * Example: once loaded with winter chosen, the winter view starts at alpha 0, is made visible
   * and fades to 1 over 200 ms. The summer view fades to 0 and becomes GONE at the end, which also
   * clears isAnimating.
   */
  private void setSeasonToWinter(boolean newSeasonWinter) {
    isWinter = newSeasonWinter;

    btnSummer.setSelected(!newSeasonWinter);
    btnWinter.setSelected(isWinter);

    if (finishedLoading) {
      isAnimating = true;

      final View fadeInView = newSeasonWinter ? mWebViewWinter : mWebViewSummer;
      final View fadeOutView = newSeasonWinter ? mWebViewSummer : mWebViewWinter;

      fadeInView.setAlpha(0);
      fadeInView.setVisibility(View.VISIBLE);
      fadeInView.animate().alpha(1).setDuration(200).setListener(null);
      fadeOutView.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          fadeOutView.setVisibility(View.GONE);
          isAnimating = false;
        }
      });
    }
  }

  /**
   * Ignored until a page has loaded and while a fade runs, so taps cannot start overlapping fades.
   */
  public void actionSetSummer(View v) {
    if (finishedLoading && !isAnimating) {
      setSeasonToWinter(false);
    }
  }

  public void actionSetWinter(View v) {
    if (finishedLoading && !isAnimating) {
      setSeasonToWinter(true);
    }
  }

  @Override
  public void initialize(Bundle savedInstanceState) {
    super.initialize(savedInstanceState);
    setContentView(R.layout.rm_destination_list_host_view);

    mWebViewSummer = this.findViewById(R.id.rm_webview_summer);
    mWebViewWinter = this.findViewById(R.id.rm_webview_winter);
    btnSummer = this.findViewById(R.id.btnSummer);
    btnWinter = this.findViewById(R.id.btnWinter);


    //at first fetch the state from the intent
    String state = getIntent().getStringExtra("SEASON");
    // A missing or empty extra falls back to the app's current style; any value other than exactly
    // "winter" selects summer.
    if (state == null || state.isEmpty()) {
      setSeasonToWinter(ScarpedApp.currentStyleIsWinter());
    } else {
      setSeasonToWinter(state.equals("winter"));
    }

    // Runs after the season is set, so finishedLoading is still false and the call above only
    // updated the buttons.
    configureWebView();
  }

  /**
   * The client calls this for each of the two pages, so it can run twice; each call re-runs the
   * fade to the stored season.
   */
  public void onPageFinished() {
    finishedLoading = true;

    setSeasonToWinter(this.isWinter);
  }

  @Override
  protected void onResume() {
    super.onResume();

    // The translated default title is used only when no subtitle was set.
    if (this.subtitle == null || this.subtitle.isEmpty()) {
      this.subtitle = CommonUtils.translateString("LauncherDestinationSelectionTitle");
    }

    if (!ScarpedApp.wasRegionSelectedBefore()) {
      lockActivity();
    }
  }

  /**
   * The activity passed in must be a RMDestinationListHostView, since onPageFinished casts it to
   * that class.
   */
  public static class RMDestinationListHostViewClient extends WebViewClient {
    private final Activity act;

    public RMDestinationListHostViewClient(Activity _act) {
      act = _act;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      ((RMDestinationListHostView) act).onPageFinished();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      CommonUtils.presentMessage(description);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      if (url.startsWith("linktype://")) {
        try {
          URL uri = new URL(url.replace("linktype://", "http://"));
          String cat = uri.getAuthority();
          String des = uri.getFile();
          if (des != null && des.startsWith("/")) {
            des = des.substring(1);
          }
          String extra = uri.getRef();
          QuickLinkFactory.startActivity(act, cat, extra, des, null);
        } catch (Exception e) {
          Log.e(TAG, "Error when trying to parse linktype:// link: " + e.toString());
          e.printStackTrace();
        }
        // Returning true, even after a parse error, keeps the WebView from loading the custom
        // scheme itself; other URLs return false and load normally.
        return true;
      }

      return false;
    }
  }

}
