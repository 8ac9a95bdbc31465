package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.tracker.RMTrackDetailsChartV3;
import de.jalmetix.tracker.RMTrackDetailsOverviewV2;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.utils.FragmentGallery;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMCustomTabLayout;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

/** My tracks and a track's details, on a track that a recording left in the engine. */
@RunWith(RobolectricTestRunner.class)
public class MyTracksTest {
    private static TrackManagerAPI tracks() {
        return ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    }

    /** A finished recording as the tracking service leaves it: samples stored, filed in the lists. */
    private static int recordedTrack(String name) {
        int id = tracks().createTrack("", false, 0, 0, 0);
        for (int i = 0; i < 3; i++)
            tracks().addSample(id, 47.6f + i * 0.01f, 13f, 1000f, 5f, 0f, new Date(), i == 0, false, true);
        tracks().store(id);
        Utils.addTrackToTrackLists(id);
        RMTrackLog log = Utils.getTrack(id);
        log.setName(name);
        log.save();
        return id;
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trackManagerListsTheRecordedTrack() throws Exception {
        Activity from = AppRunner.destinationList();
        int id = recordedTrack("Morning walk");
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionTrackManager);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        RMMyTracksHost host = Robolectric.buildActivity(RMMyTracksHost.class, intent).setup().get();
        idle();
        ListView list = host.findViewById(android.R.id.list);
        boolean listed = false;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            listed |= ((RMTrackLog) list.getAdapter().getItem(i)).getTrackId() == id;
        assertTrue(listed);
    }

    /** The details of a track recorded once the engine is up. */
    private static RMTrackDetailsV2 details(String name) throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.showTrackDetails(from, recordedTrack(name));
        return Robolectric.buildActivity(RMTrackDetailsV2.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void tab(RMTrackDetailsV2 details, String id) {
        ((RMCustomTabLayout) details.findViewById(R.id.tabLayout)).getTabView(id).performClick();
        idle();
    }

    private static Fragment content(RMTrackDetailsV2 details) {
        return details.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    }

    private static void button(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void trackDetailsOpenOnEachTab() throws Exception {
        RMTrackDetailsV2 details = details("Morning walk");
        assertTrue(content(details) instanceof RMTrackDetailsOverviewV2);
        tab(details, "chart_tab_id");
        assertTrue(content(details) instanceof RMTrackDetailsChartV3);
        tab(details, "gallery_tab_id");
        assertTrue(content(details) instanceof FragmentGallery);
        tab(details, "overview_tab_id");
        assertTrue(content(details) instanceof RMTrackDetailsOverviewV2);
    }

    @Test
    public void renameAndDeleteChangeTheTrack() throws Exception {
        RMTrackDetailsV2 details = details("Morning walk");
        int id = details.getIntent().getIntExtra("TRACK_ID", 0);
        tab(details, "rename_tab_id");
        button(R.id.btnPositive);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edittext)).setText("Summit tour");
        button(R.id.btnPositive);
        assertEquals("Summit tour", Utils.getTrack(id).getName());

        tab(details, "rename_tab_id");
        button(R.id.btnNegative);
        button(R.id.btnPositive);
        assertFalse(tracks().trackExists(id));
        assertEquals(null, Utils.getTrack(id));
        assertTrue(details.isFinishing());
    }
}
