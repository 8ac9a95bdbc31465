/*
 * Drives two screens that AppRunner.open reaches through QuickLinkFactory actions, and checks
 * their views and stored preferences. The first test checks the purchase screen's empty state. The
 * second toggles the GPS energy saving preference twice. After each toggle it checks that the
 * stored MinSampleInterval and the interval of the GPS location request the app registered agree.
 * The main looper is idled after each click so that the work the click posted runs before the
 * assertions read anything.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;

/** The purchase screen without a store, and the settings screen as the options link opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void withoutTheStoreThePurchaseScreenListsNothingAndOffersNoRestart() throws Exception {
        RMPurchase purchase = AppRunner.open(QuickLinkFactory.IntentActionPurchases, RMPurchase.class);
        assertEquals(View.VISIBLE, purchase.findViewById(R.id.InventoryEmptyText).getVisibility());
        assertEquals(View.GONE, purchase.findViewById(android.R.id.list).getVisibility());
        assertEquals(View.GONE, purchase.findViewById(R.id.proRestartButton).getVisibility());
    }

    @Test
    public void theGpsEnergySavingSwitchStoresALongerIntervalThatTheLocationUpdatesUse() throws Exception {
        // The permission is granted before the options screen opens, because the assertions below
        // read the GPS request that the app registers.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RMPreferenceFragmentActivity options = AppRunner.open(QuickLinkFactory.IntentActionOptions, RMPreferenceFragmentActivity.class);
        ListView list = options.findViewById(android.R.id.list);
        // Walks the list's adapter rows until it finds the preference keyed
        // GPS_ENERGY_SAVING_MODE, so that key must be in the list.
        int row = 0;
        while (!"GPS_ENERGY_SAVING_MODE".equals(((android.preference.Preference) list.getItemAtPosition(row)).getKey()))
            row++;
        list.performItemClick(null, row, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // Switching the mode on stores 10 seconds, and the GPS request carries the same value in
        // milliseconds: 10 × 1000 = 10000.
        assertEquals(10, PreferenceKeys.get(PreferenceKeys.MinSampleInterval));
        LocationManager locations = (LocationManager) options.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(10000, Shadows.shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());

        // A second click on the same row switches the mode back, storing 3 seconds, so the request
        // becomes 3 × 1000 = 3000 ms.
        list.performItemClick(null, row, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, PreferenceKeys.get(PreferenceKeys.MinSampleInterval));
        assertEquals(3000, Shadows.shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).get(0).getIntervalMillis());
    }
}
