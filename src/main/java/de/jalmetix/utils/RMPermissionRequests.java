/*
 * Runs an action only once a runtime permission is held, asking the user through an activity
 * result launcher when it is not. performActionThatRequiresPermission either runs the callback at
 * once, shows a rationale dialog, or calls requestPermission. requestPermission stores the
 * callback and permission per activity and launches the request. onPermissionResult takes them
 * back out and then runs the action or explains the denial. Activities must call
 * registerForPermissionRequestResult first, so a launcher exists, and
 * unregisterForPermissionRequestResult when done. Fine location is always requested together with
 * coarse location, and a coarse-only grant can still continue. Granting either location permission
 * first initializes the location manager and location component.
 */
package de.jalmetix.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import de.jalmetix.utils.AlertDialog.Builder;

import java.util.HashMap;
import java.util.Map;

public class RMPermissionRequests {
    // The permission used for locating the user's position
    private static final String fineLocPermission = Manifest.permission.ACCESS_FINE_LOCATION;

    // The lower (or "coarse") location permission
    private static final String coarseLocPermission = Manifest.permission.ACCESS_COARSE_LOCATION;

    public interface PermissionRequestCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    /**
     * All three maps are keyed by activity: launchers live as long as the registration, while
     * callbacks and permissions hold one pending request per activity, so a second request before
     * the result replaces the first.
     */
    public static Map<Activity, PermissionRequestCallback> callbacks = new HashMap<>();
    public static Map<Activity, String> permissions = new HashMap<>();
    public static Map<Activity, ActivityResultLauncher<String[]>> launchers = new HashMap<>();

    /**
     * Nothing happens unless the permission is actually granted. Location permissions set up
     * location services before the callback, which is run through runOnMainThread with the given
     * delay.
     */
    private static void executeAction(AppCompatActivity activity, String permission, PermissionRequestCallback callback, int _delay) {
        int permCheck = ContextCompat.checkSelfPermission(activity, permission);

        if (permCheck == PackageManager.PERMISSION_GRANTED) {
            if (permission.equals(fineLocPermission) || permission.equals(coarseLocPermission)) {
                onLocationPermissionGranted();
            }

            CommonUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    callback.onPermissionGranted();
                }
            }, _delay);
        }
    }

    private static String getPermissionRequestMessage(Activity activity, String permission) {
        switch(permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                // The "upgrade" text is used when coarse location is already granted and only fine
                // location is missing.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    return "permission_rationale_upgrade_ACCESS_FINE_LOCATION";
                }
                return "permission_rationale_ACCESS_FINE_LOCATION";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "permission_rationale_WRITE_EXTERNAL_STORAGE";
        }

        return "permission_rationale_GENERIC";
    }

    private static void onLocationPermissionGranted() {
        // Initialize LocationManager here
        ScarpedApp.getInstance().initializeLocationManager();
        RMMapboxManager.Companion.setupLocationComponent();
    }

    static void onPermissionResult(final AppCompatActivity activity,Map isGrantedMap) {
        final String permission = permissions.remove(activity);
        final PermissionRequestCallback callback = callbacks.remove(activity);

        // A result with no pending request, for example after unregistering, is dropped.
        if (permission == null || callback == null) return;

        boolean isGranted,hasFinePermission;
        isGranted = hasFinePermission = false;

        // A result has more than one entry only when fine and coarse location were requested
        // together.
        if(isGrantedMap.size()>1)
        {
            isGranted = Boolean.TRUE.equals(isGrantedMap.get(permission)); // if this allows getting location
            // hasFinePermission holds the coarse grant. For example, the user picks approximate
            // location: the map is {fine: false, coarse: true}, so isGranted is false and
            // hasFinePermission is true, which gives the "restricted" text and a continue button.
            // It is also set when coarse location was granted earlier.
            hasFinePermission = Boolean.TRUE.equals(isGrantedMap.get(Manifest.permission.ACCESS_COARSE_LOCATION)); // this is a fallback
            if(!hasFinePermission && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                hasFinePermission = true; // set back to true if we already had coarse permission

        }
        else
        {
            // A single-entry map gives its only value; an empty map leaves isGranted false.
            for(Object key : isGrantedMap.keySet()) {
                isGranted = Boolean.TRUE.equals(isGrantedMap.get(key)); // simply get the only result here
            }
        }



        if (isGranted) {
            executeAction(activity, permission, callback, 500);
        } else {
            // After a denial, a false rationale flag is taken to mean the system prompt will not
            // appear again, so the dialog points to app settings instead of asking again.
            boolean showSettingsButton = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);

            Builder alert = new Builder(activity);

            String msg = "";
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) && hasFinePermission)
                msg =  CommonUtils.translateString("permission_denied_feature_restricted");
            else
                msg =  CommonUtils.translateString("permission_denied_feature_unavailable");

            if (showSettingsButton)
                msg += " " + CommonUtils.translateString("permission_denied_app_settings");

            alert.setMessage(CommonUtils.translateString(msg));

            if (showSettingsButton) {
                // Both branches use the same label; only this one opens the app settings, while
                // the other asks again with the same callback.
                alert.setPositiveButton(CommonUtils.translateString("btnGivePermission"), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        QuickLinkFactory.startActivity(activity, QuickLinkFactory.IntentActionAndroidAppSettings);
                    }
                });
            } else {
                alert.setPositiveButton(CommonUtils.translateString("btnGivePermission"), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission(activity, permission, callback);
                    }
                });
            }

            // With coarse location held, the negative button continues instead of cancelling.
            if(hasFinePermission)
            {
                // either one of rough or fine permission is sufficient, so now we have rough permission but would need fine
                alert.setNegativeButton(CommonUtils.translateString("dialog_continue"), new OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with the rough location permission
                        executeAction(activity, coarseLocPermission, callback, 0);
                    }
                });
            }
            else
            {
                alert.setNegativeButton(CommonUtils.translateString("Cancel"), new OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onPermissionDenied();
                    }
                });
            }


            alert.show();
        }
    }

    public static void performActionThatRequiresPermission(final AppCompatActivity activity, final String permission, final PermissionRequestCallback callback) {
        // Fast path: an already granted permission skips all dialogs and runs with no delay.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            executeAction(activity, permission, callback, 0);
            return;
        }

        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            Builder builder = new Builder(activity);
            builder.setMessage(CommonUtils.translateString(getPermissionRequestMessage(activity, permission)));
            // OK has no listener; the request starts from the dismiss listener, so it follows
            // however the dialog is closed.
            builder.setPositiveButton(CommonUtils.translateString("okLabel"), null);

            final AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    requestPermission(activity, permission, callback);
                }
            });
            dialog.show();
        }
        else {
            requestPermission(activity, permission, callback);
        }
    }

    public static void registerForPermissionRequestResult(AppCompatActivity activity) {
        // The lambda sends every result of this launcher to onPermissionResult for this activity,
        // which looks up the request stored for it.
        ActivityResultLauncher<String[]> launcher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                isGranted -> RMPermissionRequests.onPermissionResult(activity,isGranted)
        );

        launchers.put(activity, launcher);
    }

    private static void requestPermission(AppCompatActivity activity, String permission, PermissionRequestCallback callback) {
        // These entries are stored before launching so that onPermissionResult can find them when
        // the result arrives.
        callbacks.put(activity, callback);
        permissions.put(activity, permission);

        ActivityResultLauncher<String[]> launcher = launchers.get(activity);
        // Without a registered launcher nothing is launched, and the stored entries stay until
        // unregister or the next request.
        if (launcher != null) {
            if(permission.equals(fineLocPermission))
            {
                // if we are in location processes then request rough and fine locaction permission
                String[] multiplePermissions = {permission,coarseLocPermission}; // request multiple permissions at once
                launcher.launch(multiplePermissions);
            }
            else {
                launcher.launch(new String[]{permission});
            }

        }
    }

    /** Also drops a request still pending for the activity, whose callback belongs to it. */
    public static void unregisterForPermissionRequestResult(AppCompatActivity activity) {
        // Removing the launcher means later requests from this activity launch nothing.
        launchers.remove(activity);
        callbacks.remove(activity);
        permissions.remove(activity);
    }
}
