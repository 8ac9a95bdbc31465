package de.jalmetix.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.math.BigInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.SearchData;

/** The search screen as its quick link opens it; the engine stand-in finds no shape. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** The search runs on a background thread and reports back to the main thread. */
    private static void awaitHitInfo(TextView hitInfo, String text) throws Exception {
        for (int i = 0; i < 100 && !text.equals(hitInfo.getText().toString()); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aTypedQueryIsSearchedAndAnEmptyOrOneLetterFieldIsNot() throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionSearch);
        RMSearchActivity search = Robolectric.buildActivity(RMSearchActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.etSearch);
        TextView hitInfo = search.findViewById(R.id.tvSearchHitInfo);

        field.setText("Alm");
        awaitHitInfo(hitInfo, "no_hits");
        assertEquals("no_hits", hitInfo.getText().toString());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvAbort).getVisibility());

        // the region switch searches again, within the current region
        hitInfo.setText("");
        search.findViewById(R.id.switchListOnlyCurrentRegion).performClick();
        awaitHitInfo(hitInfo, "no_hits");
        assertEquals("no_hits", hitInfo.getText().toString());

        field.setText("A");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, hitInfo.getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tvAbort).getVisibility());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aHitFliesToItsShape() throws Exception {
        Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, QuickLinkFactory.IntentActionSearch);
        RMSearchActivity search = Robolectric.buildActivity(RMSearchActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.etSearch)).setText("Alm");
        awaitHitInfo(search.findViewById(R.id.tvSearchHitInfo), "no_hits");
        ListView hits = search.findViewById(R.id.lvSearchResults);
        // a hit as the search task publishes it
        ((ArrayAdapter<SearchData>) hits.getAdapter()).add(new SearchData(BigInteger.valueOf(7), "Almhütte", "huts", "", ""));
        hits.performItemClick(null, 0, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // the map opens, to fly there
        assertEquals(RMMapView.class.getName(), Shadows.shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }
}
