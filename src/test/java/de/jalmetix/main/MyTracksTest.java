/*
 * Robolectric tests for the track manager, the tour book's sort and map settings, track details
 * with their tabs, chart cut, rename, delete and GPX export, GPX import from outside and from the
 * in-app picker, and the tour filters. All tracks are written straight into the engine through
 * TrackManagerAPI, using recordedTrack or the same steps inline. Each test opens the destination
 * list first and only then touches the engine. listed reads the track ids from the manager's list,
 * details opens a track's details activity, and tab and button click through tabs and dialogs,
 * then run the main looper so posted work lands before the assertions.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Transformer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMMyTracksHost;
import de.jalmetix.tracker.RMTrackDetailsChartV3;
import de.jalmetix.tracker.RMTrackDetailsOverviewV2;
import de.jalmetix.tracker.RMTrackDetailsV2;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.tracker.TrackUtils;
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
    /**
     * Reaches the engine's track API through the application singleton; the app must be running,
     * which AppRunner.destinationList() ensures in each test.
     */
    static TrackManagerAPI tracks() {
        return ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    }

    /**
     * A finished recording as the tracking service leaves it: samples stored, filed in the lists.
     * A fix a minute, each 0.01° (1.11 km) further north and 10 m higher.
     */
    private static int recordedTrack(String name) {
        // Created with an empty name; the name is set through the track log once the track is
        // filed.
        int id = tracks().createTrack("", false, 0, 0, 0);
        // Starting 120 s ago puts the third sample (start + 2 × 60 000 ms) at about now, giving
        // the 0:02:00 duration asserted later.
        long start = System.currentTimeMillis() - 120_000;
        for (int i = 0; i < 3; i++)
            tracks().addSample(id, 47.6f + i * 0.01f, 13f, 1000f + 10 * i, 5f, 0f, new Date(start + i * 60_000), i == 0, false, true);
        // Stored and then filed, in that order, before the track log is looked up and named.
        tracks().store(id);
        Utils.addTrackToTrackLists(id);
        RMTrackLog log = Utils.getTrack(id);
        log.setName(name);
        // save() writes the new name back; without it the lists would show the empty name.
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
        // The manager's list uses android.R.id.list, and each adapter item is an RMTrackLog, so
        // the ids come out in display order.
        ListView list = host.findViewById(android.R.id.list);
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            ids.add(((RMTrackLog) list.getAdapter().getItem(i)).getTrackId());
        return ids;
    }

    private static RMMyTracksHost trackManager(Activity from) {
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionTrackManager);
        // setup() runs create through resume; idle() lets the list fill from posted work.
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
        // Moving the first track back two months leaves only the alp walk inside the last month.
        tracks().setCreationTime(summit, twoMonthsAgo.getTime());
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionSelectToursType);
        RMMyTourBook book = Robolectric.buildActivity(RMMyTourBook.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        RMCustomTabLayout tabs = book.findViewById(R.id.tabLayout);

        tabs.getTabView("sorting_tab_id").performClick();
        book.findViewById(R.id.btnSortByName).performClick();
        // A fresh track manager is opened after each choice, so the list is built with the order
        // just chosen.
        List<Integer> byName = listed(trackManager(book));
        // By name, "Alp walk" comes before "Summit tour".
        assertTrue(byName.indexOf(alp) < byName.indexOf(summit));
        // the same order again turns the direction
        tabs.getTabView("sorting_tab_id").performClick();
        book.findViewById(R.id.btnSortByName).performClick();
        List<Integer> reversed = listed(trackManager(book));
        assertTrue(reversed.indexOf(summit) < reversed.indexOf(alp));
        tabs.getTabView("sorting_tab_id").performClick();
        book.findViewById(R.id.btnSortByLength).performClick();
        tabs.getTabView("sorting_tab_id").performClick();
        // After sorting by length, the length check box shows as the active choice.
        assertTrue(((CompoundButton) book.findViewById(R.id.cbSortByLength)).isChecked());
        tabs.getTabView("sorting_tab_id").performClick();

        tabs.getTabView("sorting_tab_id").performClick();
        // Turns map rendering on for last month's tracks: the alp walk (now) is drawn, the summit
        // tour (two months back) is not.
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
        // The started intent carries the track under "TRACK_ID", which the rename test reads back.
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
        // Clicks in whichever dialog was shown last, so calls must follow the order the dialogs
        // appear in.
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
    public void trackDetailsShowTheLengthDurationAndAscentOfTheSamples() throws Exception {
        RMTrackDetailsV2 details = details("Morning walk");
        // Matches the samples: two steps of 0.01° ≈ 2.22 km, 120 s, 1000 → 1020 m.
        assertEquals("2.22 km", ((TextView) details.findViewById(R.id.txtDistance)).getText().toString());
        assertEquals("0:02:00", ((TextView) details.findViewById(R.id.txtTrackingDuration)).getText().toString());
        assertEquals("20 m", ((TextView) details.findViewById(R.id.txtAscent)).getText().toString());
        // a multi-day track keeps all its hours
        assertEquals("61:00:05", TrackUtils.formatSecondsToHHMMSS(61 * 3600 + 5));
    }

    @Test
    public void theChartDrawsTheSeriesAndACutKeepsTheSamplesFromItsLimits() throws Exception {
        RMTrackDetailsV2 details = details("Morning walk");
        tab(details, "chart_tab_id");
        LineChart chart = details.findViewById(R.id.chart);
        // The first data set is the elevation: x is distance in km, y height in metres.
        LineDataSet elevation = chart.getLineData().getDataSets().get(0);
        assertEquals(3, elevation.getEntryCount());
        assertEquals(2.22f, elevation.getEntryForIndex(2).getX(), 0.01f);
        assertEquals(1020f, elevation.getEntryForIndex(2).getY(), 0.01f);

        // Enters the cut mode, whose limits start at the track's two ends.
        details.findViewById(R.id.viewStartTrackModification).performClick();
        // the left limit (first sample) is dragged to the second sample
        Transformer pixels = chart.getTransformer(YAxis.AxisDependency.LEFT);
        // Screen x of the first sample (0 km) and of the second (1.11 km), so the drag lands on a
        // sample.
        float from = pixels.xValueToPixel(0f), to = pixels.xValueToPixel(1.11f);
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
        // The looper runs 100 ms between press and move, as in a real drag; event times 0, 200,
        // 300 ms keep the gesture in order.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, to, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, to, 100, 0));
        details.findViewById(R.id.ButtonCutTrack).performClick();
        // The cut asks in two dialogs; the first is answered with its neutral button.
        button(R.id.btnNeutral);
        // keep the original: the cut track's details open
        button(R.id.btnPositive);
        // The details activity started for the cut track carries its id; the default 0 would name
        // no real track.
        int cut = Shadows.shadowOf(details).getNextStartedActivity().getIntExtra("TRACK_ID", 0);
        // Dropping the first sample leaves two, the first at latitude 47.61.
        assertEquals(2, tracks().calculateSampleCount(cut));
        float[] lat = new float[1];
        // Fills one-element arrays with latitude, longitude and height of sample 0.
        tracks().calculateLatLonHeightShort(cut, 0, lat, new float[1], new float[1]);
        assertEquals(47.61f, lat[0], 0.0001f);
    }

    @Test
    public void renameAndDeleteChangeTheTrack() throws Exception {
        RMTrackDetailsV2 details = details("Morning walk");
        // Read before deletion so the id can still be checked afterwards.
        int id = details.getIntent().getIntExtra("TRACK_ID", 0);
        tab(details, "rename_tab_id");
        // The rename tab's first dialog leads to a text input on its positive button; the second
        // positive saves the name.
        button(R.id.btnPositive);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edittext)).setText("Summit tour");
        button(R.id.btnPositive);
        assertEquals("Summit tour", Utils.getTrack(id).getName());

        tab(details, "rename_tab_id");
        // Negative in the first dialog, then positive in the next, deletes the track and closes
        // the details.
        button(R.id.btnNegative);
        button(R.id.btnPositive);
        assertFalse(tracks().trackExists(id));
        assertEquals(null, Utils.getTrack(id));
        assertTrue(details.isFinishing());
    }

    /** A GPX track of two points 0.01° (1.11 km) apart. */
    private static final String HIKE = "<?xml version=\"1.0\"?><gpx version=\"1.1\" xmlns=\"http://www.topografix.com/GPX/1/1\"><trk><name>Hike</name><trkseg>"
            + "<trkpt lat=\"47.6\" lon=\"13.0\"><ele>1000</ele><time>2026-06-01T10:00:00Z</time></trkpt>"
            + "<trkpt lat=\"47.61\" lon=\"13.0\"><ele>1050</ele><time>2026-06-01T10:30:00Z</time></trkpt></trkseg></trk></gpx>";

    /** The GPX import is bought (in this test only); a file with the given text. */
    private static Uri paidGpxFile(Activity from, String name, String text) throws Exception {
        // Stores a purchase token so the paid import is allowed, then writes the text to a file:
        // URI in the cache dir.
        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, "bought-in-this-test");
        File gpx = new File(from.getCacheDir(), name);
        Files.write(gpx.toPath(), text.getBytes());
        return Uri.fromFile(gpx);
    }

    /** Another app opens the GPX file with this app: the launcher forwards it to the import, which reads it on the background thread. */
    private static OGConfirmGPXImport openedFromOutside(Activity from, Uri gpx) throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(gpx, "application/gpx+xml");
        // Only checks the manifest route to ExternalIntentHandlerActivity; the same intent is then
        // given straight to MainActivity.
        ResolveInfo handler = from.getPackageManager().resolveActivity(view, 0);
        assertEquals(ExternalIntentHandlerActivity.class.getName(), handler.activityInfo.name);
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(view).setClass(from, MainActivity.class)).setup().get();
        Intent importIntent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(OGConfirmGPXImport.class.getName(), importIntent.getComponent().getClassName());
        // The import reads the file on a background thread, so the list may still be empty here.
        OGConfirmGPXImport confirm = Robolectric.buildActivity(OGConfirmGPXImport.class, importIntent).setup().get();
        RecyclerView list = confirm.findViewById(R.id.recyclerView);
        // a failure hides the list and asks; a success lists the tracks
        for (int i = 0; i < 100 && confirm.findViewById(R.id.rootView).getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        return confirm;
    }

    @Test
    public void aGpxFileOpenedFromOutsideIsListedWithItsNameAndLengthAndImported() throws Exception {
        Activity from = AppRunner.destinationList();
        OGConfirmGPXImport confirm = openedFromOutside(from, paidGpxFile(from, "Hike.gpx", HIKE));
        RecyclerView list = confirm.findViewById(R.id.recyclerView);
        // Measuring and laying out the RecyclerView makes it bind items, whose views hold the file
        // name and distance texts.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Filename: Hike.gpx", ((TextView) confirm.findViewById(R.id.tvFilename)).getText().toString());
        assertEquals("Tracking distance: 1.11km", ((TextView) confirm.findViewById(R.id.tvTrackDistance)).getText().toString());
        confirm.findViewById(R.id.btnImport).performClick();
        idle();
        IntArray imported = tracks().getTrackIds(TrackManagerAPI.getOriginGPXImport());
        // The last id in the import origin is taken as the newest import.
        int id = imported.get((int) imported.size() - 1);
        assertEquals("Hike.gpx", Utils.getTrack(id).getName());

        // the tour book's imported total opens the track manager on the imported tab, which lists it
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionSelectToursType);
        RMMyTourBook book = Robolectric.buildActivity(RMMyTourBook.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // Clicking the imported total starts the track manager on the imported group's tab.
        book.findViewById(R.id.txt_total_stats_imported_tracks).performClick();
        RMMyTracksHost host = Robolectric.buildActivity(RMMyTracksHost.class, Shadows.shadowOf(book).getNextStartedActivity()).setup().get();
        idle();
        assertEquals(TrackManagerAPI.getOriginGroupImported(), host.getCurrentTab());
        assertTrue(listed(host).contains(id));
    }

    @Test
    public void aGpxFileWithoutTrackOpenedFromOutsideOffersTheSupportMail() throws Exception {
        Activity from = AppRunner.destinationList();
        OGConfirmGPXImport confirm = openedFromOutside(from, paidGpxFile(from, "Empty.gpx", "<?xml version=\"1.0\"?><gpx version=\"1.1\"></gpx>"));
        // The import's intent carries the file name under "GPX_FILE_NAME".
        assertEquals("Empty.gpx", confirm.getIntent().getStringExtra("GPX_FILE_NAME"));
        button(R.id.btnNegative);
        // The negative button starts a chooser; its wrapped intent is a mailto to the support
        // address, and the import finishes.
        Intent mail = Shadows.shadowOf(confirm).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@service.example", mail.getDataString());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void gpxFilesPickedInTheAppAreImportedAndAFileThatIsNoGpxIsReported() throws Exception {
        Activity from = AppRunner.destinationList();
        Uri hike = paidGpxFile(from, "Tour.gpx", HIKE), notGpx = paidGpxFile(from, "Notes.gpx", "no track here");
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionGPXImport);
        ActivityController<GPXImport> controller = Robolectric.buildActivity(GPXImport.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup();
        // On setup the import starts a GET_CONTENT picker for a result.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // the user picks both files and one that is gone by the time it is read
        Intent picked = new Intent().setData(hike);
        // The data URI plus two clip items make three files: a valid one, one with no GPX text,
        // and one that does not exist.
        picked.setClipData(ClipData.newRawUri("", notGpx));
        picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(new File(from.getCacheDir(), "Gone.gpx"))));
        Shadows.shadowOf(controller.get()).receiveResult(picker.intent, Activity.RESULT_OK, picked);
        // Pausing and resuming mimics returning from the picker; idle() lets the import report.
        controller.pause().resume();
        idle();
        assertEquals("2 of 3 GPX files could not be imported.", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        IntArray imported = tracks().getTrackIds(TrackManagerAPI.getOriginGPXImport());
        assertEquals(1, imported.size());
        // Named from the file's name element ("Hike"), whereas the import from outside takes the
        // file name.
        assertEquals("Hike", tracks().getName(imported.get(0)));
        // Two points 0.01° of latitude apart are about 1112 m, within 1 m.
        assertEquals(1112, tracks().getTrackStatistics(imported.get(0)).getLength(), 1);
    }

    @Test
    public void theGpxExportIsForPaidUsersAndSharesTheTracksSamples() throws Exception {
        RMTrackDetailsV2 details = details("Morning walk");
        tab(details, "share_tab_id");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGPXExport).performClick();
        // Without a token, the export opens the purchase screen instead.
        assertEquals(RMPurchase.class.getName(), Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, "bought-in-this-test");
        tab(details, "share_tab_id");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGPXExport).performClick();
        // The chooser wraps a send intent whose stream points at the written GPX file, read back
        // through the content resolver.
        Intent send = Shadows.shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        String gpx = new String(details.getContentResolver().openInputStream(file).readAllBytes());
        assertTrue(gpx.contains("<name>Morning walk</name>"));
        // Splitting on "<trkpt" gives one more piece than matches, so minus one counts the track
        // points: three, one per sample.
        assertEquals(3, gpx.split("<trkpt").length - 1);
    }

    @Test
    public void anActivityChosenOnTheOverviewIsTheTracksType() throws Exception {
        RMTrackDetailsV2 details = details("Morning walk");
        int id = details.getIntent().getIntExtra("TRACK_ID", 0);
        ((LinearLayout) details.findViewById(R.id.llActivities)).getChildAt(6).performClick();
        assertEquals(tracks().getTypeList().get(6), tracks().getType(id));
    }

    @Test
    public void clearingAllTrackFiltersUnticksTheActivityTypes() throws Exception {
        Activity from = AppRunner.destinationList();
        String hiking = tracks().getTypeList().get(0), biking = tracks().getTypeList().get(1);
        tracks().setType(recordedTrack("Summit tour"), hiking);
        tracks().setType(recordedTrack("Alp ride"), biking);
        RMTourFilters given = new RMTourFilters();
        // Only hiking is ticked in the filter passed in, so one check box starts checked.
        given.addEntryToActivityTypeFilter(hiking);
        Intent intent = new Intent(from, RMTourFiltersActivity.class)
                .putExtra(RMTourFiltersActivity.EXTRA_TOUR_FILTERS, given)
                .putExtra(RMTourFiltersActivity.EXTRA_FILTERS_FOR_TRACKS, true);
        RMTourFiltersActivity filters = Robolectric.buildActivity(RMTourFiltersActivity.class, intent).setup().get();
        LinearLayout types = filters.findViewById(R.id.grpActivityType);
        assertEquals(1, ticked(types));

        ArrayList<View> clear = new ArrayList<>();
        // Finds the clear button by its text; the first match is clicked.
        filters.getWindow().getDecorView().findViewsWithText(clear, "Clear all filters", View.FIND_VIEWS_WITH_TEXT);
        clear.get(0).performClick();
        idle();
        assertEquals(0, ticked(types));
        filters.findViewById(R.id.btnApplyFilters).performClick();
        RMTourFilters edited = Shadows.shadowOf(filters).getResultIntent().getParcelableExtra(RMTourFiltersActivity.EXTRA_TOUR_FILTERS);
        // After clearing, the applied filters carry no activity type filter.
        assertFalse(edited.isActivityTypeFilterEnabled());
    }

    @Test
    public void aDurationFilterOfQuarterHoursIsKeptWhenTheFiltersReopen() throws Exception {
        Activity from = AppRunner.destinationList();
        recordedTrack("Summit tour");
        int id = tracks().createTrack("", false, 0, 0, 0);
        // A second track, started 4 h ago, with two samples 3 h apart, lasts 3 h.
        long start = System.currentTimeMillis() - 4 * 3_600_000L;
        for (int i = 0; i < 2; i++)
            tracks().addSample(id, 47.6f + i * 0.01f, 13f, 1000f, 5f, 0f, new Date(start + i * 3 * 3_600_000L), i == 0, false, true);
        tracks().store(id);
        Utils.addTrackToTrackLists(id);
        RMTourFilters given = new RMTourFilters();
        // 1.75 h is seven quarter hours (1 h 45 min); applying unchanged must keep exactly that
        // value.
        given.setMinDurationFilter(1.75);
        Intent intent = new Intent(from, RMTourFiltersActivity.class)
                .putExtra(RMTourFiltersActivity.EXTRA_TOUR_FILTERS, given)
                .putExtra(RMTourFiltersActivity.EXTRA_FILTERS_FOR_TRACKS, true);
        RMTourFiltersActivity filters = Robolectric.buildActivity(RMTourFiltersActivity.class, intent).setup().get();
        filters.actionApplyFilters(null);
        RMTourFilters edited = Shadows.shadowOf(filters).getResultIntent().getParcelableExtra(RMTourFiltersActivity.EXTRA_TOUR_FILTERS);
        assertEquals(1.75, edited.getMinDurationFilter(), 1e-6);
    }

    /**
     * Counts ticked types; each child row holds one checkBox.
     */
    private static int ticked(LinearLayout types) {
        int n = 0;
        for (int i = 0; i < types.getChildCount(); i++)
            if (((CheckBox) types.getChildAt(i).findViewById(R.id.checkBox)).isChecked())
                n++;
        return n;
    }
}
