/*
 * Opens the tour screens from a destination list activity and checks each one against the engine
 * reached through ScarpedApp. Screens are opened either through QuickLinkFactory links, whose
 * started intent is taken from the source activity's shadow, or by building the activity from a
 * hand-made intent. linkIntent wraps the link-and-capture step that the first two tests share. The
 * suggestions test depends on the filter expression stored in ScarpedApp: it sets one and then
 * expects the search text to replace it. The filters test passes RMTourFilters through a Parcel
 * and back before handing it to the filters activity.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMCustomTabLayout;
import de.jalmetix.utils.ScarpedApp;

/** The tour screens as their quick links open them, once the engine is up. */
@RunWith(RobolectricTestRunner.class)
public class ToursTest {
    /**
     * Starts the link's activity from the given activity and returns the intent Robolectric
     * recorded instead of launching it; each call takes one intent off the recorded queue.
     */
    private static Intent linkIntent(Activity from, String action) {
        QuickLinkFactory.startActivity(from, action);
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void selectToursTypeLinkOpensMyTourBookWithItsListTooltips() throws Exception {
        Intent intent = linkIntent(AppRunner.destinationList(), QuickLinkFactory.IntentActionSelectToursType);
        assertEquals(RMMyTourBook.class.getName(), intent.getComponent().getClassName());
        // the tour book reads the track lists, which need the engine's APIs
        RMMyTourBook book = Robolectric.buildActivity(RMMyTourBook.class, intent).setup().get();
        assertNotNull(book.findViewById(R.id.grpLogin));
        ((RMCustomTabLayout) book.findViewById(R.id.tabLayout)).getTabView("sorting_tab_id").performClick();
        // Clicking the sorting tab swaps in the list settings fragment and shows the tooltip
        // drawer, which stays visible until hideToolTip hides it.
        assertTrue(book.getFragment() instanceof ListSettingsFragment);
        assertEquals(View.VISIBLE, book.findViewById(R.id.frameLayoutDrawer).getVisibility());
        book.hideToolTip();
        assertEquals(View.GONE, book.findViewById(R.id.frameLayoutDrawer).getVisibility());
    }

    @Test
    public void tourSuggestionsNeedAClassFilterAndTheSearchTextNarrowsIt() throws Exception {
        Intent intent = linkIntent(AppRunner.destinationList(), QuickLinkFactory.IntentActionTourSuggestions);
        // the stand-in's region lists no tour classes: no filter, so the screen closes
        assertTrue(Robolectric.buildActivity(RMTourSuggestions.class, intent).setup().get().isFinishing());

        // A class filter for "hiking" from the shape database is stored on the app, and the screen
        // is built again from the same intent; this time it stays open.
        FilterExpression hiking = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().filterByClassNameEquals("hiking");
        ScarpedApp.getInstance().setFilterExpression(hiking);
        RMTourSuggestions tours = Robolectric.buildActivity(RMTourSuggestions.class, intent).setup().get();
        assertFalse(tours.isFinishing());
        // With no sort chosen yet, the list starts sorted by name.
        assertEquals(RMResultListHost.sortExpression.byName, tours.getLastSortExpression());
        ((EditText) tours.findViewById(R.id.etSearch)).setText("alm");
        // Typing into the search field stores a new filter expression on the app, so it is no
        // longer the hiking object set above.
        assertNotSame(hiking, ScarpedApp.getInstance().getFilterExpression());
        // Switches the sort order by calling the handler directly with no view; the last sort
        // expression follows it.
        tours.sortByDuration(null);
        assertEquals(RMResultListHost.sortExpression.byDuration, tours.getLastSortExpression());
    }

    @Test
    public void shapeDetailsOfATourShowItsPageGalleryAndMapTabs() throws Exception {
        Activity from = AppRunner.destinationList();
        // The details link for shape 7 is captured like the other links; the screen must then
        // report the same BigInteger as its shape id.
        QuickLinkFactory.showShapeDetails((RMActivity) from, "Tour", "multipage_2:tour##N##.html", BigInteger.valueOf(7), true);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        RMTourDetails details = Robolectric.buildActivity(RMTourDetails.class, intent).setup().get();
        assertEquals(BigInteger.valueOf(7), details.getShapeId());
        RMCustomTabLayout tabs = details.findViewById(R.id.tabLayout);
        // two pages, gallery and map; no chart without the shape's geometry
        assertEquals(4, tabs.getNumTabs());
        // The first page tab and the gallery tab are looked up by id; the map tab is covered only
        // by the count of four.
        assertNotNull(tabs.getTabView("html_tab_id_1"));
        assertNotNull(tabs.getTabView("gallery_tab_id"));
    }

    @Test
    public void filterScreenReturnsTheEditedFiltersWithoutTheSearchText() throws Exception {
        // Called only so that the app and engine are set up; the returned activity is not used.
        AppRunner.destinationList();
        RMTourFilters given = new RMTourFilters();
        given.setSearchFilter("alm");
        // Difficulty index 0 is switched on here and comes back as the first entry of the
        // three-element array checked at the end.
        given.setTourDifficultyFilter(0, true);
        given.setFavouritesFilterEnabled(true);
        // the filters travel between the screens as a parcel, the favourites filter included
        Parcel parcel = Parcel.obtain();
        given.writeToParcel(parcel, 0);
        // Rewinds the parcel so that createFromParcel reads from the start of what writeToParcel
        // wrote.
        parcel.setDataPosition(0);
        assertTrue(RMTourFilters.CREATOR.createFromParcel(parcel).isFavouritesFilterEnabled());
        Intent intent = new Intent(ScarpedApp.getInstance(), RMTourFiltersActivity.class)
                .putExtra(RMTourFiltersActivity.EXTRA_TOUR_FILTERS, given);
        RMTourFiltersActivity filters = Robolectric.buildActivity(RMTourFiltersActivity.class, intent).setup().get();
        assertTrue(((CheckBox) filters.findViewById(R.id.cbDifficultyEasy)).isChecked());
        // Clicking the hard group ticks the third difficulty, so the result becomes {true, false,
        // true}; idling runs the work the click posted before the button state is read.
        filters.findViewById(R.id.grpDifficultyHard).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // no tour in the stand-in's database matches, so applying is not offered
        assertFalse(filters.findViewById(R.id.btnApplyFilters).isEnabled());

        // Applying directly, although the button is disabled, still finishes with RESULT_OK and
        // the edited filters, and the search text "alm" is not among them.
        filters.actionApplyFilters(null);
        ShadowActivity shadow = Shadows.shadowOf(filters);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        RMTourFilters edited = shadow.getResultIntent().getParcelableExtra(RMTourFiltersActivity.EXTRA_TOUR_FILTERS);
        assertArrayEquals(new boolean[] {true, false, true}, edited.getTourDifficultyFilter());
        assertFalse(edited.isSearchFilterEnabled());
    }
}
