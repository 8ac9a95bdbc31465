/*
 * Robolectric tests that open the 3D and topo maps through their quick-link intents, and that pass
 * coordinates between the coordinate input and the 3D map. openMap is shared by the map tests: it
 * starts the quick link from the destination list and checks which map class the intent names. It
 * then drives that map through create, start and postCreate, requires resume to fail in
 * verifyAppSignature, and returns the half-resumed activity. tap sends a press and release and
 * then runs the main looper, so the view's posted click takes effect. The purchase and location
 * permission are set before openMap is called.
 */
package de.jalmetix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ScarpedApp;

/**
 * The 3D and the topo map as their quick links open them. The app's signing-certificate check
 * runs in each UI update, so under Robolectric (no signing certificate) it ends the map's
 * onResume: the map is created with its controls, and the code runs up to the check.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {
    /** Opens the map of a quick link, which ends at the signing-certificate check. */
    static <T extends RMGenericMapActivity> T openMap(String action, Class<T> map) throws Exception {
        // The destination list is the launching activity; its shadow records the intent the quick
        // link starts instead of running it.
        android.app.Activity from = AppRunner.destinationList();
        QuickLinkFactory.startActivity(from, action);
        // Takes the recorded intent off the shadow's queue; if the quick link started nothing this
        // is null and the next line fails.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(map.getName(), intent.getComponent().getClassName());
        // Lifecycle steps are called one by one rather than through setup(), so that resume can be
        // run on its own and its failure asserted.
        ActivityController<T> controller = Robolectric.buildActivity(map, intent).create().start().postCreate(null);
        RuntimeException end = assertThrows(RuntimeException.class, controller::resume);
        // Checking the top stack frame makes sure the failure is the signature check, not some
        // other RuntimeException thrown earlier in onResume.
        assertEquals("verifyAppSignature", end.getStackTrace()[0].getMethodName());
        // The activity is still returned after the failed resume; its views were built in create.
        return controller.get();
    }

    private static void tap(View v) {
        // Down and up share one timestamp, so the press lasts zero time and is read as a tap, not
        // a long press.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // A View posts its click after ACTION_UP, so the looper has to run before the toggle's
        // state changes; one second also covers work posted with a short delay.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void map3dLinkOpensTheMapWithItsControlsUpToTheSignatureCheck() throws Exception {
        RMMapView map = openMap(QuickLinkFactory.IntentAction3DView, RMMapView.class);
        assertNotNull(map.getGLView());
        assertNotNull(map.findViewById(R.id.btnToggle2D3D));
        assertNotNull(map.findViewById(R.id.compass_overlay));
        // following the user's position is a paid feature
        assertEquals(View.INVISIBLE, map.findViewById(R.id.toggleNavigation).getVisibility());
    }

    @Test
    public void aPositionFromTheLocationManagerLetsTheMapFollowTheUser() throws Exception {
        // Location permissions are granted before the map opens, so the first tap can register
        // with the location manager.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With a purchase token stored, the follow toggle is shown, unlike in the first test where
        // it stays invisible.
        PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, "bought-in-this-test");
        RMMapView map = openMap(QuickLinkFactory.IntentAction3DView, RMMapView.class);
        ToggleButton follow = map.findViewById(R.id.toggleNavigation);
        assertEquals(View.VISIBLE, follow.getVisibility());

        // no position yet: nothing to follow, but the app starts listening to the location manager
        tap(follow);
        // Without a fix the toggle stays unchecked and the tap shows a dialog, which is dismissed
        // before the fix is fed in.
        assertFalse(follow.isChecked());
        ShadowDialog.getLatestDialog().dismiss();

        // The fix carries both wall-clock time and elapsed realtime set to now, as a live GPS fix
        // would.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.6);
        fix.setLongitude(13.0);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The shadow hands the fix to the listeners registered by the first tap; idle() runs their
        // delivery on the main looper.
        Shadows.shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(47.6, ScarpedApp.getInstance().getUserPosition().getLatitude(), 1e-9);

        // With a known position the same tap now switches following on.
        tap(follow);
        assertTrue(follow.isChecked());
        assertEquals(View.GONE, map.findViewById(R.id.TextLookingForUserPos).getVisibility());
        assertEquals(NavigationAPI.NavigationMode.FollowUserNavigation,
                ScarpedApp.getInstance().getNavigationAPI().getCurrentNavigationMode());
    }

    @Test
    public void osmLinkOpensTheTopoMapWithItsControlsUpToTheSignatureCheck() throws Exception {
        // The topo map goes through the same openMap path: it is built up to the failed signature
        // check and then its views are checked.
        RMTopoMap map = openMap(QuickLinkFactory.IntentActionOSM, RMTopoMap.class);
        assertNotNull(map.findViewById(R.id.mapview_placeholder));
        assertNotNull(map.findViewById(R.id.btnGLMap));
        assertNotNull(map.findViewById(R.id.topo_map_routing_overlay));
    }

    @Test
    public void coordinatesArePickedOnTheMapWhichHandsThemBackAndTypedOnesAreShownOnTheMap() throws Exception {
        RMCoordinatesInput input = AppRunner.open(QuickLinkFactory.IntentActionCoordinatesInput, RMCoordinatesInput.class);
        // The form's controls are reached by position under the latitude field's parent: child 2
        // picks on the map and child 3 shows typed coordinates, so reordering the layout changes
        // what these clicks do.
        android.view.ViewGroup form = (android.view.ViewGroup) input.findViewById(R.id.etLatitude).getParent();
        form.getChildAt(2).performClick();
        Intent pick = Shadows.shadowOf(input).getNextStartedActivity();
        assertEquals(RMMapView.class.getName(), pick.getComponent().getClassName());
        assertTrue(pick.getBooleanExtra(PreferenceKeys.InputCoordinateOnMapMode, false));

        // Only created, never resumed, so the signature check is not reached and the input mode
        // can be inspected.
        RMMapView map = Robolectric.buildActivity(RMMapView.class, pick).create().get();
        assertTrue(map.isInInputCoordinatesMode());
        // Called directly, as a click handler would be, with no view.
        map.actionConfirmCoordinateInput(null);
        assertTrue(map.isFinishing());
        assertEquals(RMCoordinatesInput.class.getName(), Shadows.shadowOf(map).getNextStartedActivity().getComponent().getClassName());

        ((android.widget.EditText) input.findViewById(R.id.etLatitude)).setText("47.5");
        ((android.widget.EditText) input.findViewById(R.id.etLongitude)).setText("12.9");
        // Uses the text typed into both fields; idle() runs any posted work before the started
        // intent is read.
        form.getChildAt(3).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent shown = Shadows.shadowOf(input).getNextStartedActivity();
        // the flat globe holds the point: the map opens to fly there
        assertEquals(RMMapView.class.getName(), shown.getComponent().getClassName());
    }
}
