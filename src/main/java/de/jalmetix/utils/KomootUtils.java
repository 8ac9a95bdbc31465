package de.jalmetix.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.KomootServerRequests;
import de.jalmetix.scarpedAPI.KomootServerRequestsCallback;
import de.jalmetix.scarpedAPI.ServerCommunicationAPI;
import de.jalmetix.utils.AlertDialog.Builder;

/**
 * Uploads tracks to the user's Komoot account through the engine's Komoot server requests. The
 * Komoot user name and access token are kept per community user in the preferences; the user
 * enters them once.
 */
public final class KomootUtils {

    /** Preference key prefix of the access token, followed by the community user id. */
    private static final String KomootAccessToken = "KOMOOT_ACCESS_TOKEN_FOR_";

    private static KomootServerRequests sServerRequests;
    /** Kept so the engine's reference to the callback stays valid. */
    private static KomootServerRequestsCallback sCallback;

    private KomootUtils() {
    }

    private static synchronized KomootServerRequests getServerRequests() {
        if (sServerRequests == null) {
            ScarpedApp app = ScarpedApp.getInstance();
            ServerCommunicationAPI serverCommunicationAPI = app.getServerCommunicationAPI();
            if (serverCommunicationAPI != null) {
                sServerRequests = serverCommunicationAPI.getKomootServerRequests(app.getTrackManagerAPI());
            }
        }
        return sServerRequests;
    }

    private static synchronized KomootServerRequestsCallback getCallback() {
        if (sCallback == null) {
            sCallback = new KomootServerRequestsCallback() {
                @Override
                public void onCompleteTourUpload(KomootServerRequests.ResultBase result, int uploadedId) {
                    if (result != null && result.getCode() == 0) {
                        CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("komoot_upload_successful"));
                    } else {
                        String error = result != null ? result.getErrorMessage() : null;
                        CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("RequestFailed")
                                + (error != null && !error.isEmpty() ? ": " + error : ""));
                    }
                }

                @Override
                public void onCompleteTourDownload(KomootServerRequests.ResultBase result, int downloadedTrackId) {
                }

                @Override
                public void onToursListUpdated(KomootServerRequests.ResultBase result, IntArray tourIds) {
                }
            };
        }
        return sCallback;
    }

    private static String userKey() {
        return Long.toString(PreferenceKeys.get(PreferenceKeys.LastLoggedInUID));
    }

    /**
     * Hands the user's Komoot user name and access token to the engine, then calls done. Without
     * stored ones the user is asked for them first; cancelling ends without calling done.
     */
    public static void setUserAccessToken(final Activity activity, final IOperationDone done) {
        final KomootServerRequests serverRequests = getServerRequests();
        if (serverRequests == null) {
            CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("RequestFailed"));
            return;
        }
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance());
        final String userKey = userKey();
        String userName = prefs.getString(PreferenceKeys.KomootUsername + userKey, PreferenceKeys.KomootUsernameDefaultValue);
        String accessToken = prefs.getString(KomootAccessToken + userKey, "");
        if (!userName.isEmpty() && !accessToken.isEmpty()) {
            serverRequests.setUserAccessToken(userName, accessToken);
            if (done != null) {
                done.operationDone();
            }
            return;
        }

        LinearLayout fields = new LinearLayout(activity);
        fields.setOrientation(LinearLayout.VERTICAL);
        final EditText etUserName = new EditText(activity);
        etUserName.setHint(CommonUtils.translateString("komoot_username"));
        etUserName.setText(userName);
        etUserName.setSingleLine(true);
        etUserName.addTextChangedListener(new TextWatcherForbidNewLine());
        fields.addView(etUserName);
        final EditText etAccessToken = new EditText(activity);
        etAccessToken.setHint(CommonUtils.translateString("komoot_access_token"));
        etAccessToken.setSingleLine(true);
        etAccessToken.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fields.addView(etAccessToken);

        Builder builder = new Builder(activity);
        builder.setTitle(CommonUtils.translateString("GroupKomoot"));
        builder.setView(fields);
        builder.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newUserName = etUserName.getText().toString().trim();
                String newAccessToken = etAccessToken.getText().toString().trim();
                if (newUserName.isEmpty() || newAccessToken.isEmpty()) {
                    return;
                }
                prefs.edit()
                        .putString(PreferenceKeys.KomootUsername + userKey, newUserName)
                        .putString(KomootAccessToken + userKey, newAccessToken)
                        .apply();
                serverRequests.setUserAccessToken(newUserName, newAccessToken);
                if (done != null) {
                    done.operationDone();
                }
            }
        });
        builder.setNegativeButton(CommonUtils.translateString("Cancel"), (DialogInterface.OnClickListener) null);
        builder.show();
    }

    /** Uploads the track in the background; the user is told the result. */
    public static void uploadTrack(int trackId) {
        KomootServerRequests serverRequests = getServerRequests();
        if (serverRequests == null) {
            CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("RequestFailed"));
            return;
        }
        serverRequests.uploadTrackAsync(trackId, getCallback());
    }
}
