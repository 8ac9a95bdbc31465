/*
 * Shows a post-splash screen with a background and an overlay image, a translated HTML teaser, and
 * buttons that open the app's store page, open an external website, or continue into the app.
 * initialize builds the views, hides the toolbar and turns off tips, and onResume locks the
 * activity. actionStartApp swaps the start button for a progress bar. It then either forwards to
 * the intent saved in the "BACK_INTENT" extra or shows the root view, and finishes so this screen
 * leaves the back stack.
 */
package de.jalmetix.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.ImageViewExtended;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

/**
 * Post Splash Screen with onphone description
 */
public class PostSplashScreen extends RMActivity {
    public static final String TAG = "de.jalmetix.main.PostSplashScreen";

    private ImageViewExtended background, overlay;
    private View btnStartNow;
    private TextView tvTeaser;
    private View progressBar;

    /**
     * Opens the store page of the app.
     */
    @SuppressWarnings("unused")
    public void actionDownloadJalmeTixApp(View v) {
        Uri url;

        url = Uri.parse("market://details?id=com.example.mapsapp");

        Intent i = new Intent(Intent.ACTION_VIEW, url);
        startActivity(i);
    }

    @SuppressWarnings("unused")
    public void actionOpenJalmeTixWebsite(View v) {

        Uri url = Uri.parse("http://www.mapvendor.example");

        QuickLinkFactory.openUrlExternally(this, url);
    }

    /**
     *
     * Starts the application.<br>
     *
     *
     * @see android.app.Activity#finish()
     */
    public void actionStartApp(View view) {
        // INVISIBLE keeps the button's space in the layout while the progress bar shows during the
        // switch.
        Utils.setVisibilityWithNullCheck(btnStartNow, View.INVISIBLE);
        Utils.setVisibilityWithNullCheck(progressBar, View.VISIBLE);

        /* if we have an intent saved to be called after the splashscreen fire it now, this one forwards us to the application. */
        Intent intent = getIntent().getParcelableExtra("BACK_INTENT");
        if (intent != null) {
            // Only the saved intent's component and extras are copied into a fresh intent; its
            // action, data and flags are not carried over.
            Intent newIntent = new Intent();
            newIntent.setComponent(intent.getComponent());
            newIntent.putExtras(intent);
            startActivity(newIntent);
        } else {
            QuickLinkFactory.showRootView(this);
        }

        // Runs in both branches, so the splash screen is never returned to with the back button.
        finish();
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        setContentView(R.layout.postsplashscreen);
        background = (ImageViewExtended) findViewById(R.id.background);
        overlay = (ImageViewExtended) findViewById(R.id.overlay);

        // findViewById returns null when the layout has no such view, so each image view is
        // checked before use.
        if (background != null) {
            background.setOffset(0.5f, 1);
        }
        if (overlay != null) {
            overlay.setOffset(0.5f, 1);
        }

        // The splash image load needs both views, so it is skipped if either one is missing.
        if (background != null && overlay != null) {
            ScarpedApp.loadSplashImageForSession(background, overlay, null, null, null);
        }

        btnStartNow = findViewById(R.id.btnStartNow);
        progressBar = findViewById(R.id.progress_bar);

        // hide the toolbar
        if(toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        tvTeaser = (TextView) findViewById(R.id.tvTeaser);
        if(tvTeaser != null) {
            tvTeaser.setText(Html.fromHtml(CommonUtils.translateString("jalmetix_app_teaser")));
        }

        // Clears the inherited flag so tips are not allowed on this screen.
        mAllowTips = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        lockActivity();
    }
}
