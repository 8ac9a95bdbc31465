package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import de.jalmetix.alpen.MainActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.DefaultQuickLinkFactory;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;

/**
 * The start of the app as a user sees it: the launcher hands over to the splash screen while the
 * engine starts, then the first screen opens; from there a quick link opens its screen. The
 * engine's start-up state lives in statics, so the start runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppStartTest {
    private static Activity launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        AppRunner.freeStorage(ctx);
        return AppRunner.follow(new Intent(ctx, MainActivity.class));
    }

    @Test
    public void a_launcherGoesThroughTheSplashToTheDestinationList() throws Exception {
        Activity first = launch();
        assertTrue(ScarpedApp.isAPIPostInitializationDone());
        // outdoor guides, no region chosen yet: the destination list comes first
        assertEquals(RMDestinationListHostView.class, first.getClass());
    }

    @Test
    public void b_entryQuickLinkOpensTheEntryScreen() throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionEntry);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        Activity entry = AppRunner.follow(next);
        assertEquals(EntryActivity.class, entry.getClass());
        assertNotNull(entry.findViewById(R.id.tvRegionTitle));
        // the entry screen's search button opens the search
        entry.findViewById(R.id.btnSearch).performClick();
        assertEquals(RMSearchActivity.class.getName(), Shadows.shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void c_aLockedFeatureLeadsToThePurchaseScreenWhileNothingIsBought() {
        Intent intent = new DefaultQuickLinkFactory().generateIntent(QuickLinkFactory.IntentActionTracking, "", "", null);
        assertEquals(RMPurchase.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void d_winterAndSummerSwitchTheSeasonThatTheFirstScreenShows() throws Exception {
        Activity first = AppRunner.destinationList();
        WebView summer = first.findViewById(R.id.rm_webview_summer), winter = first.findViewById(R.id.rm_webview_winter);
        View btnSummer = first.findViewById(R.id.btnSummer), btnWinter = first.findViewById(R.id.btnWinter);
        // Robolectric's web view does not report a finished page: the test does, as Android's would
        Shadows.shadowOf(summer).getWebViewClient().onPageFinished(summer, summer.getUrl());
        fade();

        btnWinter.performClick();
        fade();
        assertTrue(btnWinter.isSelected() && !btnSummer.isSelected());
        assertEquals(View.VISIBLE, winter.getVisibility());
        assertEquals(View.GONE, summer.getVisibility());

        btnSummer.performClick();
        fade();
        assertTrue(btnSummer.isSelected() && !btnWinter.isSelected());
        assertEquals(View.VISIBLE, summer.getVisibility());
        assertEquals(View.GONE, winter.getVisibility());
    }

    /** The cross-fade between the seasons' pages runs to its end. */
    private static void fade() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
