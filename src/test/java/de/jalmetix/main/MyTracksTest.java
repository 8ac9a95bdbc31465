package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import de.jalmetix.alpen.ExternalIntentHandlerActivity;
import de.jalmetix.alpen.MainActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.tracker.RMTrackDetailsChartV3;
import de.jalmetix.tracker.RMTrackDetailsOverviewV2;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.utils.FragmentGallery;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMCustomTabLayout;
import de.jalmetix.utils.RMTrackRenderingPreferences;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

/** My tracks and a track's details, on a track that a recording left in the engine. */
@RunWith(RobolectricTestRunner.class)
public class MyTracksTest {
    static TrackManagerAPI tracks() {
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

    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trackManagerListsTheRecordedTrack() throws Exception {
        Activity from = AppRunner.destinationList();
        int id = recordedTrack("Morning walk");
        assertTrue(listed(trackManager(from)).contains(id));
    }

    /** The ids of the tracks that the track manager lists, in its order. */
    private static List<Integer> listed(RMMyTracksHost host) {
        ListView list = host.findViewById(android.R.id.list);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            ids.add(((RMTrackLog) list.getAdapter().getItem(i)).getTrackId());
        return ids;
    }

    private static RMMyTracksHost trackManager(Activity from) {
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionTrackManager);
        RMMyTracksHost host = Robolectric.buildActivity(RMMyTracksHost.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        idle();
        return host;
    }

    @Test
    public void theTourBooksListSettingsSortTheTracksAndChooseTheOnesOnTheMap() throws Exception {
        Activity from = AppRunner.destinationList();
        int summit = recordedTrack("Summit tour");
        int alp = recordedTrack("Alp walk");
        Calendar twoMonthsAgo = Calendar.getInstance();
        twoMonthsAgo.add(Calendar.MONTH, -2);
        tracks().setCreationTime(summit, twoMonthsAgo.getTime());
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionSelectToursType);
        RMMyTourBook book = Robolectric.buildActivity(RMMyTourBook.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        RMCustomTabLayout tabs = book.findViewById(R.id.tabLayout);

        tabs.getTabView("sorting_tab_id").performClick();
        book.findViewById(R.id.btnSortByName).performClick();
        List<Integer> byName = listed(trackManager(book));
        assertTrue(byName.indexOf(alp) < byName.indexOf(summit));
        // the same order again turns the direction
        tabs.getTabView("sorting_tab_id").performClick();
        book.findViewById(R.id.btnSortByName).performClick();
        List<Integer> reversed = listed(trackManager(book));
        assertTrue(reversed.indexOf(summit) < reversed.indexOf(alp));

        tabs.getTabView("sorting_tab_id").performClick();
        book.findViewById(R.id.grpEnableLastMonthTracks).performClick();
        assertTrue(RMTrackRenderingPreferences.INSTANCE.getTrackRenderingActive(alp));
        assertFalse(RMTrackRenderingPreferences.INSTANCE.getTrackRenderingActive(summit));
    }

    @Test
    public void theSearchFieldNarrowsTheTrackList() throws Exception {
        Activity from = AppRunner.destinationList();
        int summit = recordedTrack("Summit tour");
        int alp = recordedTrack("Alp walk");
        RMMyTracksHost host = trackManager(from);
        Menu menu = Shadows.shadowOf(host).getOptionsMenu();
        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("WALK", false);
        idle();
        assertTrue(listed(host).contains(alp));
        assertFalse(listed(host).contains(summit));
    }

    /** The details of a track recorded once the engine is up. */
    static RMTrackDetailsV2 details(String name) throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.showTrackDetails(from, recordedTrack(name));
        return Robolectric.buildActivity(RMTrackDetailsV2.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static void tab(RMTrackDetailsV2 details, String id) {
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

    /** The GPX import is bought (in this test only); a GPX file with one track point. */
    private static File paidGpxFile(Activity from, String name) throws Exception {
        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, "bought-in-this-test");
        File gpx = new File(from.getCacheDir(), name);
        Files.write(gpx.toPath(), "<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><trkseg><trkpt lat=\"47.6\" lon=\"13.0\"/></trkseg></trk></gpx>".getBytes());
        return gpx;
    }

    @Test
    public void aGpxFileOpenedFromOutsideIsReadAndItsFailedImportOffersTheSupportMail() throws Exception {
        Activity from = AppRunner.destinationList();
        File gpx = paidGpxFile(from, "Hike.gpx");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(gpx), "application/gpx+xml");
        // another app opens the file with this app: the launcher forwards it to the import
        ResolveInfo handler = from.getPackageManager().resolveActivity(view, 0);
        assertEquals(ExternalIntentHandlerActivity.class.getName(), handler.activityInfo.name);
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(view).setClass(from, MainActivity.class)).setup().get();
        Intent importIntent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(OGConfirmGPXImport.class.getName(), importIntent.getComponent().getClassName());
        OGConfirmGPXImport confirm = Robolectric.buildActivity(OGConfirmGPXImport.class, importIntent).setup().get();
        // the file is read and parsed on the background thread; a failure hides the list and asks
        for (int i = 0; i < 100 && confirm.findViewById(R.id.rootView).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            idle();
        }
        // the file was read; the engine's stand-in parses no track from it
        assertEquals("Hike.gpx", confirm.getIntent().getStringExtra("GPX_FILE_NAME"));
        button(R.id.btnNegative);
        Intent mail = Shadows.shadowOf(confirm).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@service.example", mail.getDataString());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void gpxFilesPickedInTheAppAreReadAndTheirFailedImportIsReported() throws Exception {
        Activity from = AppRunner.destinationList();
        File gpx = paidGpxFile(from, "Tour.gpx");
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionGPXImport);
        ActivityController<GPXImport> controller = Robolectric.buildActivity(GPXImport.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup();
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // the user picks the file; the engine's stand-in parses no track from it
        Shadows.shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(gpx)));
        controller.pause().resume();
        idle();
        assertEquals("gpx_import_failed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
    }

    @Test
    public void theGpxExportIsForPaidUsersAndSharesTheTracksSamples() throws Exception {
        RMTrackDetailsV2 details = details("Morning walk");
        tab(details, "share_tab_id");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGPXExport).performClick();
        assertEquals(RMPurchase.class.getName(), Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, "bought-in-this-test");
        tab(details, "share_tab_id");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGPXExport).performClick();
        Intent send = Shadows.shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        String gpx = new String(details.getContentResolver().openInputStream(file).readAllBytes());
        assertTrue(gpx.contains("<name>Morning walk</name>"));
        assertEquals(3, gpx.split("<trkpt").length - 1);
    }

    @Test
    public void anActivityChosenOnTheOverviewIsTheTracksType() throws Exception {
        RMTrackDetailsV2 details = details("Morning walk");
        int id = details.getIntent().getIntExtra("TRACK_ID", 0);
        ((LinearLayout) details.findViewById(R.id.llActivities)).getChildAt(6).performClick();
        assertEquals(tracks().getTypeList().get(6), tracks().getType(id));
    }
}
