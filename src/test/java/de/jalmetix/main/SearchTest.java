/*
 * Drives the search screen, the category result list, the map's search overlay and dialog, and the
 * online POI search with Robolectric, asserting on hit texts and view visibility. Searches finish
 * on a background thread, so awaitHitInfo polls the hit-info text while idling the main looper
 * until the expected text appears or about two seconds pass. Filter expressions and the user
 * position are set on ScarpedApp before RMResultListHost is built, because the list reads them
 * during setup. Rows and hits are injected through onSorted and the search adapter, since the
 * engine finds no shape on its own.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.utils.POISearcher;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMSearchAdapter;
import de.jalmetix.utils.SearchData;
import de.jalmetix.utils.ScarpedApp;

/** The search screen as its quick link opens it; the engine stand-in finds no shape. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** The search runs on a background thread and reports back to the main thread. */
    private static void awaitHitInfo(TextView hitInfo, String text) throws Exception {
        // Up to 100 rounds of 20 ms, about two seconds of wall-clock time; a timeout returns
        // quietly and leaves the caller's assertion to fail. Sleeping lets the search thread
        // finish, and idling runs the callback it posted to the main thread.
        for (int i = 0; i < 100 && !text.equals(hitInfo.getText().toString()); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTypedQueryIsSearchedAndAnEmptyOrOneLetterFieldIsNot() throws Exception {
        RMSearchActivity search = AppRunner.open(QuickLinkFactory.IntentActionSearch, RMSearchActivity.class);
        EditText field = search.findViewById(R.id.etSearch);
        TextView hitInfo = search.findViewById(R.id.tvSearchHitInfo);

        // Setting the text starts a search; three letters are long enough to be searched.
        field.setText("Alm");
        awaitHitInfo(hitInfo, "no_hits");
        assertEquals("no_hits", hitInfo.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvAbort).getVisibility());

        // the region switch searches again, within the current region
        hitInfo.setText("");
        search.findViewById(R.id.switchListOnlyCurrentRegion).performClick();
        // The hit text was cleared just above, so this wait cannot pass on the earlier no_hits.
        awaitHitInfo(hitInfo, "no_hits");
        assertEquals("no_hits", hitInfo.getText().toString());

        // A single letter is too short: no search runs, and both the hit info and the abort
        // control are hidden.
        field.setText("A");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, hitInfo.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tvAbort).getVisibility());
    }

    @Test
    public void aCategoryListNeedsAClassFilterAndSortsByDistanceOnlyWithAPosition() throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionCategorySearch, "", "huts:alpine_hut:distance", null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        // the stand-in's region lists no classes in the category: no filter, the list closes
        assertTrue(Robolectric.buildActivity(RMResultListHost.class, intent).setup().get().isFinishing());

        // A filter on the class name lets the list open; the same intent is reused to build a
        // fresh activity.
        ScarpedApp.getInstance().setFilterExpression(
                ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().filterByClassNameEquals("alpine_hut"));
        RMResultListHost list = Robolectric.buildActivity(RMResultListHost.class, intent).setup().get();
        assertFalse(list.isFinishing());
        // The link data ends in distance, yet without a user position the list sorts by name.
        assertEquals(RMResultListHost.sortExpression.byName, list.getLastSortExpression());

        // Once a position is set, a new activity built from the same intent sorts by distance.
        ScarpedApp.setUserPosition(47.6, 13.0, 1000);
        list = Robolectric.buildActivity(RMResultListHost.class, intent).setup().get();
        assertEquals(RMResultListHost.sortExpression.byDistance, list.getLastSortExpression());
    }

    @Test
    public void aResultRowFliesToItsPlaceOnlyWithAConnection() throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionCategorySearch, "", "accommodations:hotel", null);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        ScarpedApp.getInstance().setFilterExpression(
                ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().filterByClassNameEquals("hotel"));
        RMResultListHost host = Robolectric.buildActivity(RMResultListHost.class, intent).setup().get();
        RMResultList list = (RMResultList) host.getSupportFragmentManager().findFragmentById(R.id.fl);
        // a result as the engine would give it: an accommodation without page, link or source
        ShapeIDArray ids = new ShapeIDArray();
        ids.add(BigInteger.valueOf(7));
        // onSorted hands the list one shape id as a sorted search result would; the loop then
        // waits up to about two seconds for the adapter to show a child under group 0.
        list.onSorted(ids);
        ExpandableListView rows = list.getView().findViewById(android.R.id.list);
        for (int i = 0; i < 100 && (rows.getExpandableListAdapter() == null || rows.getExpandableListAdapter().getChildrenCount(0) == 0); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // offline the map cannot show it: only a message
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the tap count as offline.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // Flat position 1 is the row right after group 0's header, the injected result.
        rows.performItemClick(null, 1, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("offline_message_mapview",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        // Dismissing the message first means a later isShowing of false proves the online tap
        // opened no new dialog.
        ShadowDialog.getLatestDialog().dismiss();
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        rows.performItemClick(null, 1, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // online it flies there (the stand-in knows no place for it); a shape without audio plays none
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The online tap started no activity.
        assertEquals(null, Shadows.shadowOf(host).getNextStartedActivity());
        // a later search without hits shows the no-hits message again
        list.onSorted(new ShapeIDArray());
        assertEquals(View.VISIBLE, list.getView().findViewById(R.id.noSearchHits).getVisibility());
    }

    @Test
    public void theMapsLocationSearchOpensItsOverlayAndItsDialogWhoseHitFliesThere() throws Exception {
        RMMapView map = MapViewTest.openMap(QuickLinkFactory.IntentAction3DView, RMMapView.class);
        // the map's search item opens its overlay; the overlay's abort closes it again
        map.onMenuItemClick(new RoboMenuItem(R.id.map_location_search));
        View overlay = map.findViewById(R.id.grpSearch);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        ((EditText) overlay.findViewById(R.id.etSearch)).setText("Alm");
        awaitHitInfo(overlay.findViewById(R.id.tvSearchHitInfo), "no_hits");
        assertEquals("no_hits", ((TextView) overlay.findViewById(R.id.tvSearchHitInfo)).getText().toString());
        overlay.findViewById(R.id.tvAbort).performClick();
        assertEquals(View.GONE, overlay.getVisibility());

        // the location-search link opens the dialog over the 3D map
        QuickLinkFactory.startActivity(map, "map_location_search");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up by tag on the platform fragment manager; a null result after the
        // tap means it was removed.
        RMSearchDialog dialog = (RMSearchDialog) map.getFragmentManager().findFragmentByTag("RMSearchDialog");
        TextView hitInfo = dialog.getView().findViewById(R.id.tvSearchHitInfo);
        ((EditText) dialog.getView().findViewById(R.id.etSearch)).setText("Alm");
        awaitHitInfo(hitInfo, "no_hits");
        assertEquals("no_hits", hitInfo.getText().toString());
        // a hit as the engine would list it: a tap closes the dialog and flies there
        ListView hits = dialog.getView().findViewById(R.id.lvSearchResults);
        ((RMSearchAdapter) hits.getAdapter()).add(new SearchData(BigInteger.valueOf(7), "Almhütte", "", "", ""));
        // The adapter was filled by hand just above, so position 0 holds a hit to tap.
        hits.performItemClick(null, 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, map.getFragmentManager().findFragmentByTag("RMSearchDialog"));
    }

    @Test
    public void theOnlinePoiSearchSendsTheTypedTextAndShowsTheEmptyAnswer() throws Exception {
        RMMapView map = MapViewTest.openMap(QuickLinkFactory.IntentAction3DView, RMMapView.class);
        // joined to the map's search overlay as the map does when the online searcher is configured
        EditText field = map.findViewById(R.id.etSearch);
        TextView hitInfo = map.findViewById(R.id.tvSearchHitInfo);
        View abort = map.findViewById(R.id.tvAbort);
        // The searcher is built on the map's own field, result list, hit info and abort view, so
        // typing in that field drives it; the abort view starts hidden.
        new POISearcher(map, field, map.findViewById(R.id.lvSearchResults), hitInfo, abort, R.layout.list_item_search, false);
        assertEquals(View.GONE, abort.getVisibility());

        // Three letters start an online request; the empty answer shows the no-hits text and makes
        // the abort control visible.
        field.setText("Alm");
        awaitHitInfo(hitInfo, "no_hits");
        assertEquals("no_hits", hitInfo.getText().toString());
        assertEquals(View.VISIBLE, abort.getVisibility());

        // one letter sends nothing: the running search is cancelled and the hit info hidden
        field.setText("A");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, hitInfo.getVisibility());
        assertEquals(View.GONE, abort.getVisibility());
    }
}
