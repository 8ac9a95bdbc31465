/*
 * Drives the offline-map, coverage and download screens through QuickLinkFactory links started
 * from the destination list, then checks what each screen shows. open starts a link and follows
 * the recorded intent into the new activity, and answerYes confirms the latest dialog and lets the
 * main looper catch up. The download test feeds an update-check result in by hand so the list has
 * a row, then taps that row twice to start and then stop the file's download.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.NetworkFileUpdateCheckResult;
import de.jalmetix.utils.NetworkDownloads;
import de.jalmetix.utils.QuickLinkFactory;

/**
 * Offline maps and downloads as their quick links open them. The engine stand-in has no regions
 * or coverages, so the lists start empty; a download's file comes from the update check's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMapsTest {
    /**
     * Starts the link from the destination list, then hands the intent Robolectric recorded as
     * next started to AppRunner.follow, which returns the opened activity; reading that intent
     * removes it from the recorded queue.
     */
    private static Activity open(String action, String linkData) throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, action, "", linkData, null);
        return AppRunner.follow(Shadows.shadowOf(from).getNextStartedActivity());
    }

    /**
     * Clicks the positive button of the most recent dialog, then advances the main looper one
     * second so work the click posted has run before the next assertion.
     */
    private static void answerYes() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void coveragesLinkShowsTheOfflineMapListsOf3DAndTopoMaps() throws Exception {
        Activity coverages = open(QuickLinkFactory.IntentActionCoverages, "");
        assertEquals(RMCoverages.class, coverages.getClass());
        assertEquals(0, ((ListView) coverages.findViewById(R.id.fragmentCoverages).findViewById(R.id.list)).getCount());
        assertNotNull(coverages.findViewById(R.id.fragmentCoveragesTopoMap).findViewById(R.id.recyclerView));
    }

    @Test
    public void offlineMapsLinkShowsTheTabsOf3DAndTopoMaps() throws Exception {
        Activity offline = open(QuickLinkFactory.IntentActionOfflineMaps, "");
        ViewPager pages = offline.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        // The topo-map button switches the pager to its second page, index 1.
        offline.findViewById(R.id.btnTopoMaps).performClick();
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void aFileOfTheDownloadsListIsDownloadedThenStopped() throws Exception {
        Downloads downloads = (Downloads) open(QuickLinkFactory.IntentActionDownloads, "html");
        String file = Downloads.getFilePath("alps.zip");
        // Reporting an available update for alps.zip is what puts that file into the list; idling
        // afterwards lets the list refresh before its count is read.
        downloads.onFileUpdateCheckComplete(file, NetworkFileUpdateCheckResult.FileUpdateAvailable);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView list = downloads.findViewById(android.R.id.list);
        assertEquals(1, list.getCount());

        // The first tap on row 0 asks to download; the confirmation starts it.
        list.performItemClick(null, 0, 0);
        answerYes();
        assertTrue(NetworkDownloads.isDownloading(file));

        // A second tap on the same row, while it downloads, asks again and the confirmation stops
        // it.
        list.performItemClick(null, 0, 0);
        answerYes();
        assertFalse(NetworkDownloads.isDownloading(file));
    }

    @Test
    public void downloadsOfAnotherCategoryCloseTheScreen() throws Exception {
        // Empty link data is not a category the downloads screen handles, so it finishes at once.
        assertTrue(open(QuickLinkFactory.IntentActionDownloads, "").isFinishing());
    }
}
