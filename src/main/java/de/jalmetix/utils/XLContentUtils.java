/*
 * Static facade between the app's screens and a server-requests object, covering account actions
 * (login, registration, profile change, password reset), track syncing and track sharing. Account
 * calls go through one lazily created ServerRequestUpdates instance. It allows one account action
 * at a time and routes each asynchronous result to messages, stored preferences and ScarpedApp's
 * callbacks. Syncs report through one shared SyncTracksProgressUpdates instance, which passes
 * events to weakly held listeners and resets shared static sync flags on the main thread. Profile
 * getters fall back to preference values that onLoggedIn writes and onLoggedOut clears, and open
 * share invites are cached in a map and offered one dialog at a time.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.util.Pair;
import androidx.core.view.MenuItemCompat;

import de.jalmetix.interfaces.IShareProgressCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.ShareActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.BaseServerRequests;
import de.jalmetix.scarpedAPI.ChallengeStats;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.OpenInvite;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ResponseBase;
import de.jalmetix.scarpedAPI.Sex;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.SharesArray;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.StringTimestampPairArray;
import de.jalmetix.scarpedAPI.SyncTracksProgressCallback;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;
import de.jalmetix.scarpedAPI.User;
import de.jalmetix.scarpedAPI.UsersArray;
import de.jalmetix.scarpedAPI.UsersRetrievedCallback;
import de.jalmetix.scarpedAPI.XLContentRequestCallback;
import de.jalmetix.scarpedAPI.XLContentServerRequests;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.utils.AlertDialog.AlertDialog;
import de.jalmetix.utils.AlertDialog.Builder;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Callers use only static members; all state lives in static fields declared further down,
 * initialized in textual order when the class loads.
 */
public class XLContentUtils extends SyncTracksProgressCallback
{

    private static final String TAG = XLContentUtils.class.getName();

    /**
     * Receives the asynchronous results of requests started on baseServerRequests. The
     * accountProcessRunning flag allows one outstanding account action (logged-in check, login,
     * logout, registration, profile change or reset). Each start method does nothing while the
     * flag is set, and each matching result handler clears it as its first step, before any
     * message or app callback can start a new action.
     */
    public static class ServerRequestUpdates extends XLContentRequestCallback
    {
        private BaseServerRequests baseServerRequests;
        /**
         * Set by every account start method and cleared by the matching on...Result handler;
         * accountActionInProgress exposes it through the shared instance.
         */
        protected boolean accountProcessRunning = false;
        /**
         * Identifier passed to the last login, registration or reset call; onResetResult inserts
         * it into the 'user does not exist' message.
         */
        private String account = "";

        public boolean accountProcessRunning()
        {
            return accountProcessRunning;
        }

        /**
         * The field is assigned before the null check, but a null argument still makes
         * construction fail with a RuntimeException.
         */
        public ServerRequestUpdates(BaseServerRequests baseServerRequests)
        {
            this.baseServerRequests = baseServerRequests;
            if (baseServerRequests == null)
            {
                throw (new RuntimeException("Can't create this class without a BaseServerRequests object!!!"));
            }
        }

        public void loggedIn()
        {
            if (!accountProcessRunning)
            {
                accountProcessRunning = true;
                // The answer arrives in onLoggedInResult, which clears the flag again.
                baseServerRequests.loggedInAsync(this);
            }
        }

        public void login(String username, String password)
        {
            // Null or empty credentials are ignored without setting the flag, so no result
            // callback follows and the call has no visible effect.
            if (!accountProcessRunning && username != null && !username.isEmpty() && password != null
                    && !password.isEmpty())
            {
                accountProcessRunning = true;
                account = username;
                baseServerRequests.loginAsync(this, username, password);
            }
        }

        public void loginViaFacebook(String accessToken)
        {
            if (!accountProcessRunning)
            {
                accountProcessRunning = true;
                baseServerRequests.loginViaFacebookAsync(this, accessToken);
            }
        }

        public void logout()
        {
            if (!accountProcessRunning)
            {
                accountProcessRunning = true;
                baseServerRequests.logoutAsync(this);
            }
        }

        public void register(String username, String firstname, String lastname, String mail, String password,
                Sex sex, int height, int weight, int age)
        {
            if (!accountProcessRunning)
            {
                accountProcessRunning = true;
                account = username;
                // The async call takes age before height and weight, the reverse of this method's
                // parameter order, so the arguments are reordered here.
                baseServerRequests.registerUserAsync(this, username, firstname, lastname, mail, password, sex, age,
                        height, weight);
            }
        }

        public void changeProfileData(String username, String first_name, String last_name, String mail,
                String password, Sex sex, int height, int weight, int age)
        {
            if (!accountProcessRunning)
            {
                accountProcessRunning = true;
                // The async call takes username after password, followed by an empty string, and
                // age before height and weight; the arguments are reordered to match.
                baseServerRequests.changeProfileDataAsync(this, first_name, last_name, mail, password, username, "", sex,
                        age, height, weight);
            }
        }

        public void resetPasswordWithUsernameOrMailAddress(String mail)
        {
            if (!accountProcessRunning)
            {
                accountProcessRunning = true;
                account = mail;
                baseServerRequests.resetPasswordWithUsernameOrMailAddressAsync(this, mail);
            }
        }

        public void resetPasswordWithUsername(String username)
        {
            if (!accountProcessRunning)
            {
                accountProcessRunning = true;
                account = username;
                baseServerRequests.resetPasswordWithUsernameAsync(this, username);
            }
        }

        @Override
        public void onLoginResult(LoginResult result)
        {
            // Cleared before the branches below so that messages or ScarpedApp callbacks can start
            // another account action right away.
            accountProcessRunning = false;
            if (LoginResult.LOGIN_OKAY == result)
            {
                scarpedApp.TrackEvent("Login", "LoginOkay", null);
                onLoggedIn();
            }
            else if (result == LoginResult.LOGIN_FAILURE)
            {
                scarpedApp.TrackEvent("Login", "LoginFailure", null);
                presentMessageOnMainThread(CommonUtils.translateString("LogInFailed"), true);
            }
            else if (result == LoginResult.WRONG_USERNAME_PASSWORD_COMBINATION)
            {
                scarpedApp.TrackEvent("Login", "LoginWrongUsernamePasswordCombination", null);
                PreferenceKeys.remove(PreferenceKeys.LoginUsername);
                PreferenceKeys.remove(PreferenceKeys.LoginPassword);
                presentMessageOnMainThread(CommonUtils.translateString("LogInFailedWrongUsernamePW"), true);
            }
            else if (result == LoginResult.NOT_ACTIVATED_OR_BLOCKED)
            {
                scarpedApp.TrackEvent("Login", "LoginNotActivatedOrBlocked", null);
                presentMessageOnMainThread(CommonUtils.translateString("LogInFailedBlockedOrNotActivated"), true);
            }
            // ScarpedApp is notified for every result, including values that match none of the
            // branches above.
            ScarpedApp.getInstance().onLoginResult(result);
        }

        @Override
        public void onLoggedInResult(LoggedInState result)
        {
            accountProcessRunning = false;
            if (result == LoggedInState.LoggedIn)
            {
                onLoggedIn();
            }
            else if (result == LoggedInState.NotLoggedIn)
            {
                XLContentUtils.onLoggedOut();
                // automaticLoginTried is static and only ever set to true in this class, so the
                // automatic attempt happens at most once while the class is loaded.
                if (Config.STORE_CREDENTIALS && !automaticLoginTried)
                {
                    automaticLoginTried = true;
                    // This is the instance login(), which ignores null or empty credentials; when
                    // decryption fails retrievePassword returns an empty string and no login is
                    // sent.
                    login(PreferenceKeys.get(PreferenceKeys.LoginUsername), retrievePassword());
                }
            }
            else
            {
                // CurrentlyVerifying, NotYetVerified or any other state leads to a re-check,
                // throttled to once per ten minutes.
                XLContentUtils.onLoggedInStateUnknown();
            }
            ScarpedApp.getInstance().onLoggedInResult(result);
        }

        @Override
        public void onLogoutResult(ActionResult result)
        {
            accountProcessRunning = false;
            // Credentials and the last logged-in UID are removed whatever the server answered, so
            // a failed logout still leaves no stored login behind.
            PreferenceKeys.remove(PreferenceKeys.LastLoggedInUID);
            PreferenceKeys.remove(PreferenceKeys.LoginUsername);
            PreferenceKeys.remove(PreferenceKeys.LoginPassword);
            XLContentUtils.onLoggedOut();
            if (result.equals(ActionResult.ACTION_OKAY))
            {
                scarpedApp.TrackEvent("Logout", "LogoutOkay", null);
            }
            else
            {
                scarpedApp.TrackEvent("Logout", "LogoutFailure", null);
                // A failed logout also starts the throttled re-check, because the local state has
                // been cleared while the server result is unknown.
                XLContentUtils.onLoggedInStateUnknown();
            }
            ScarpedApp.getInstance().onLogoutResult(result);
        }

        @Override
        public void onUIDActionResponse(UIDActionResponse response)
        {
            ScarpedApp.getInstance().onUIDActionResponse(response);
        }

        @Override
        public void onGroupActionResponse(GroupActionResponse response)
        {
            // Forwarded only when checkResponse accepts the response; a status code of 400 or more
            // shows the server message and drops the response.
            if (checkResponse(response))
            {
                ScarpedApp.getInstance().onGroupActionResponse(response);
            }
        }

        @Override
        public void onGroupsActionResponse(GroupsActionResponse response)
        {
            if (checkResponse(response))
            {
                ScarpedApp.getInstance().onGroupsActionResponse(response);
            }
        }

        @Override
        public void onRegistrationResult(RegistrationResult result)
        {
            // Messages here go straight to CommonUtils.presentMessage, so unlike the login handler
            // they do not trigger the throttled logged-in re-check.
            accountProcessRunning = false;
            if (result == RegistrationResult.REGISTRATION_FAILURE)
            {
                scarpedApp.TrackEvent("Registration", "RegistrationFailed", null);
                CommonUtils.presentMessage(CommonUtils.translateString("RegistrationFailed"), true);
            }
            else if (result == RegistrationResult.EMAIL_ALREADY_IN_USE)
            {
                scarpedApp.TrackEvent("Registration", "RegistrationEmailAlreadyInUse", null);
                CommonUtils.presentMessage(CommonUtils.translateString("email_already_used_message"), true);
            }
            else if (result == RegistrationResult.USERNAME_ALREADY_IN_USE)
            {
                scarpedApp.TrackEvent("Registration", "RegistrationUsernameAlreadyInUse", null);
                CommonUtils.presentMessage(CommonUtils.translateString("username_already_used"), true);
            }
            else
            {
                scarpedApp.TrackEvent("Registration", "RegistrationSuccessful", null);
            }
            ScarpedApp.getInstance().onRegistrationResult(result);
        }

        @Override
        public void onChangeProfileDataResult(ChangeDataResult result)
        {
            accountProcessRunning = false;
            if (result == ChangeDataResult.CHANGE_DATA_OKAY)
            {
                // Re-caches the changed profile into preferences and records the LoggedIn state.
                XLContentUtils.onLoggedIn();
                CommonUtils.presentMessage("profile_data_changed_message");
            }
            else if (result == ChangeDataResult.CHANGE_DATA_FAILURE_NOT_LOGGED_IN)
            {
                CommonUtils.presentMessage("NotLoggedIn");
            }
            else if (result == ChangeDataResult.CHANGE_DATA_FAILURE_USERNAME_ALREADY_IN_USE)
            {
                CommonUtils.presentMessage("username_already_used");
            }
            else if (result == ChangeDataResult.CHANGE_DATA_FAILURE_EMAIL_ALREADY_IN_USE)
            {
                CommonUtils.presentMessage("email_already_used_message");
            }
            else
            {
                CommonUtils.presentMessage("profile_data_change_failed");
            }
            ScarpedApp.getInstance().onChangeProfileDataResult(result);
        }

        @Override
        public void onResetResult(ResetResult result)
        {
            accountProcessRunning = false;
            if (result == ResetResult.RESET_FAILURE)
            {
                scarpedApp.TrackEvent("PasswordReset", "ResetFailure", null);
                XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("PasswordResetNoUsername"), true);
            }
            else if (result == ResetResult.USERNAME_OR_EMAIL_DONT_EXIST)
            {
                scarpedApp.TrackEvent("PasswordReset", "UsernameOrEmailDontExist", null);
                // The 'does not exist' message is formatted with account, the identifier passed to
                // the reset call that started this request.
                XLContentUtils.presentMessageOnMainThread(
                        String.format(CommonUtils.translateString("UserDoesNotExist"), account), true);
            }
            else if (result == ResetResult.RESET_OKAY)
            {
                scarpedApp.TrackEvent("PasswordReset", "ResetOkay", null);
                XLContentUtils.presentMessageOnMainThread(CommonUtils.translateString("PasswordResetSuccess"));
            }
            ScarpedApp.getInstance().onResetResult(result);
        }

        @Override
        public void onTrackRemovalResponse(ActionResult result)
        {
            // Only failures produce a message; ScarpedApp is notified in every case.
            if (!result.equals(ActionResult.ACTION_OKAY))
            {
                XLContentUtils.presentMessageOnMainThread(
                        CommonUtils.translateString("trackingDeletionFailed"), true);
            }
            ScarpedApp.getInstance().onTrackRemovalResponse(result);
        }

        /**
         * Static, so it is shared by every ServerRequestUpdates instance.
         */
        private static boolean automaticLoginTried = false;

        @Override
        public void onProfilePictureUploadResult(ActionResult result)
        {
            // Clears the flag set by uploadProfileDataAsync; removeProfilePicture uses the same
            // flag.
            profilePictureUploadInProgress = false;
            if (result != ActionResult.ACTION_OKAY)
            {
                CommonUtils.presentMessage("Something wrong while uploading picture, result = " + result);
            }
            else
            {
                // On success the new picture URL is requested from the server, with its answer
                // delivered to this object.
                XLCsr.getLoggedInProfilePictureURLAsync(this);
                // The foreground activity is captured now, and the runnable later refreshes that
                // instance even if another activity has come to the front meanwhile.
                final RMActivity currActivity = RMActivity.getForegroundActivity();
                if (currActivity != null)
                {
                    CommonUtils.runOnMainThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The image loader's memory cache is cleared before updateUI so the
                            // old picture is not drawn from memory.
                            CommonUtils.getImageLoader().clearMemoryCache();
                            currActivity.updateUI();
                        }
                    });
                }
            }
        }

        @Override
        public void onProfilePictureRemoveResult(ActionResult result)
        {
            // Shares the upload flag, so isProfilePictureUploadInProgress also covers removals.
            profilePictureUploadInProgress = false;
            if (result != ActionResult.ACTION_OKAY)
            {
                CommonUtils.presentMessage("Something wrong while removing picture, result = " + result);
            }
            else
            {
                final RMActivity currActivity = RMActivity.getForegroundActivity();
                if (currActivity != null)
                {
                    CommonUtils.runOnMainThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            CommonUtils.getImageLoader().clearMemoryCache();
                            currActivity.updateUI();
                        }
                    });
                }
            }
        }

        @Override
        public void onUpdateShareResponse(UpdateShareActionResponse response)
        {
            if (checkResponse(response))
            {
                // Only an accepted server response with ACTION_OKAY removes the cached invite; a
                // rejected status is handled in the else branch below.
                if (response.getActionResult() == ActionResult.ACTION_OKAY)
                {
                    // The map object itself is the lock, the same one getOpenInvites and
                    // onRetrieveSharesResponse take.
                    synchronized (sOpenInvites)
                    {
                        for (Map.Entry<Pair<BigInteger, Long>, Pair<String, String>> entry : sOpenInvites.entrySet())
                        {
                            if (entry.getKey().first.equals(response.getNid()))
                            {
                                // The loop breaks right after remove; continuing to iterate the
                                // entry set after a structural change would throw
                                // ConcurrentModificationException. Only the first entry with a
                                // matching nid is removed.
                                sOpenInvites.remove(entry.getKey());
                                break;
                            }
                        }
                    }
                }
            }
            else
            {
                // When checkResponse rejects the update, the share dialog is closed and the next
                // invite is offered; a passing status with a non-OK action result does neither.
                dismissAcceptShareDialog();
                presentNextOpenInvite(RMActivity.getForegroundActivity());
            }
            ScarpedApp.getInstance().onUpdateShareResponse(response);
        }

        @Override
        public void onRetrieveSharesResponse(GetSharesResponse response)
        {
            // Cleared before the status check, even for failed responses, so retrieveShares can
            // run again.
            synchronized (mRetrieveSharesInProgressMutex)
            {
                mRetrieveSharesInProgress = false;
            }
            if (checkResponse(response))
            {
                if (response.getActionResult() == ActionResult.ACTION_OKAY)
                {
                    // On success the cache is replaced wholesale: each OpenInvite becomes key
                    // (original nid, sharer uid) with value (sharer name, track name). Two invites
                    // with the same nid and sharer collapse into one entry, the later one winning.
                    SharesArray openInvites = response.getOpen_invites();
                    synchronized (sOpenInvites)
                    {
                        sOpenInvites.clear();
                        for (int i = 0; i < openInvites.size(); i++)
                        {
                            OpenInvite openInvite = openInvites.get(i);
                            sOpenInvites.put(new Pair<BigInteger, Long>(openInvite.getOriginal_nid(),
                                    openInvite.getSharer_uid()),
                                    new Pair<String, String>(openInvite.getSharer_name(), openInvite.getTrack_name()));
                        }
                    }
                }
            }
            ScarpedApp.getInstance().onRetrieveSharesResponse(response);
        }

        @Override
        public void onShareTrackResponse(ShareActionResponse response)
        {
            if (checkResponse(response))
            {
                if (response.getActionResult() == ActionResult.ACTION_OKAY)
                {
                    // Builds a comma-separated list of notified users; uids 5 and 9 named 'a' and
                    // 'b' give 'a, b'. A name still unknown is joined as an empty string, so 5
                    // unknown and 9 as 'b' gives ', b'.
                    UIntArray sharedUsers = response.getNotified_users();
                    String usernames = "";
                    for (int i = 0; i < sharedUsers.size(); i++)
                    {
                        String username = getUsername(sharedUsers.get(i));
                        if (i > 0)
                            usernames += ", ";
                        usernames += username;
                    }
                    // When nobody was notified the 'TrackSharedAlready' message is shown instead
                    // of the success message with the names.
                    if (usernames.isEmpty())
                        presentMessageOnMainThread(CommonUtils.translateString("TrackSharedAlready"));
                    else
                        presentMessageOnMainThread(String.format(CommonUtils.translateString("TrackSharedSuccessfully"),
                                usernames));
                }
                else
                {
                    // A non-OK action result shows the server's status message as an error.
                    presentMessageOnMainThread(response.getStatusMessage(), true);
                }

            }
            ScarpedApp.getInstance().onShareTrackResponse(response);
        }

        @Override
        public void onSendPositionResponse(ActionResponse response)
        {
            // Position responses are passed through to ScarpedApp unchanged, without
            // checkResponse.
            ScarpedApp.getInstance().onSendPositionResponse(response);
        }

        @Override
        public void onUpdatePositionsResponse(long countSent)
        {
            ScarpedApp.getInstance().onUpdatePositionsResponse(countSent);
        }
    }

    /**
     * Returns false only for status codes of 400 and above, after showing the status message as an
     * error. Zero, negative and 1 to 399 pass: 200 gives true with no message, while 404 shows the
     * message and gives false.
     */
    private static boolean checkResponse(ResponseBase response)
    {
        if (response.getStatusCode() != 0)
        {
            if (response.getStatusCode() >= 400)
            {
                presentMessageOnMainThread(response.getStatusMessage(), true);
                return false;
            }
            else
            {
                return true;
            }
        }
        else
        {
            return true;
        }
    }

    /**
     * Shows the status message for any non-zero status code, including 200, and returns nothing,
     * so callers cannot tell success from failure through this call.
     */
    private static void checkResponseLegacy(ResponseBase response)
    {
        if (response.getStatusCode() != 0)
        {
            presentMessageOnMainThread(response.getStatusMessage(), true);
        }
    }

    /**
     * Prefers the server object's current value and falls back to the copy onLoggedIn stored in
     * preferences when the server object has none (null or empty). The other string getters below
     * follow the same rule.
     */
    public static String getLoggedInUsername()
    {
        String loggedInUsername = XLCsr.getLoggedInUsername();
        if (loggedInUsername == null || loggedInUsername.isEmpty()) // use stored
                                                                    // preferences
                                                                    // information
        {
            loggedInUsername = PreferenceKeys.get(PreferenceKeys.LoginUsername);
        }
        return loggedInUsername;
    }

    public static String getLoggedInPassword()
    {
        // The fallback decrypts the stored password, which yields an empty string when nothing is
        // stored or decryption fails.
        String loggedInPassword = XLCsr.getLoggedInPassword();
        if (loggedInPassword == null || loggedInPassword.isEmpty()) // use
                                                                    // stored
                                                                    // preferences
                                                                    // information
        {
            loggedInPassword = retrievePassword();
        }
        return loggedInPassword;
    }

    public static String getLoggedInEmail()
    {
        String loggedInEmail = XLCsr.getLoggedInEmail();
        if (loggedInEmail == null || loggedInEmail.isEmpty()) // use stored
                                                              // preferences
                                                              // information
        {
            loggedInEmail = PreferenceKeys.get(PreferenceKeys.LoginEmail);
        }
        return loggedInEmail;
    }

    public static String getLoggedInFirstName()
    {
        String loggedInFirstName = XLCsr.getLoggedInFirstName();
        if (loggedInFirstName == null || loggedInFirstName.isEmpty()) // use
                                                                      // stored
                                                                      // preferences
                                                                      // information
        {
            loggedInFirstName = PreferenceKeys.get(PreferenceKeys.LoginFirstName);
        }
        return loggedInFirstName;
    }

    public static String getLoggedInLastName()
    {
        String loggedInLastName = XLCsr.getLoggedInLastName();
        if (loggedInLastName == null || loggedInLastName.isEmpty()) // use
                                                                    // stored
                                                                    // preferences
                                                                    // information
        {
            loggedInLastName = PreferenceKeys.get(PreferenceKeys.LoginLastName);
        }
        return loggedInLastName;
    }

    public static String getLoggedInCreationDate()
    {
        // The server date is formatted first; the stored fallback is already a formatted string,
        // since onLoggedIn stores this getter's result.
        String loggedInCreationDate = Utils.getFormatedDate(XLCsr.getLoggedInCreationDate());
        if (loggedInCreationDate == null || loggedInCreationDate.isEmpty()) // use
                                                                            // stored
                                                                            // preferences
                                                                            // information
        {
            loggedInCreationDate = PreferenceKeys.get(PreferenceKeys.LoginCreationDate);
        }
        return loggedInCreationDate;
    }

    public static int getLoggedInGender()
    {
        Sex loggedInSex = XLCsr.getLoggedInSex();
        // Male maps to 1, Female to 2 and anything else to 0, e.g. no sex known yet gives 0. Zero
        // counts as unknown and is replaced by the stored value, which onLoggedIn wrote with the
        // same mapping.
        int loggedInGender = (loggedInSex == Sex.Male) ? 1 : ((loggedInSex == Sex.Female) ? 2 : 0);
        if (loggedInGender == 0) // use stored preferences information
        {
            loggedInGender = PreferenceKeys.get(PreferenceKeys.LoginGender);
        }
        return loggedInGender;
    }

    public static int getLoggedInAge()
    {
        int loggedInAge = XLCsr.getLoggedInAge();
        // Zero counts as missing and is replaced by the stored value; height and weight below use
        // the same rule.
        if (loggedInAge == 0) // use stored preferences information
        {
            loggedInAge = PreferenceKeys.get(PreferenceKeys.LoginAge);
        }
        return loggedInAge;
    }

    public static int getLoggedInHeight()
    {
        int loggedInHeight = XLCsr.getLoggedInHeight();
        if (loggedInHeight == 0) // use stored preferences information
        {
            loggedInHeight = PreferenceKeys.get(PreferenceKeys.LoginHeight);
        }
        return loggedInHeight;
    }

    public static int getLoggedInWeight()
    {
        int loggedInWeight = XLCsr.getLoggedInWeight();
        if (loggedInWeight == 0) // use stored preferences information
        {
            loggedInWeight = PreferenceKeys.get(PreferenceKeys.LoginWeight);
        }
        return loggedInWeight;
    }

    public static ChallengeStats getChallengeStats()
    {
        // Passed straight through from the server object, with no preference fallback.
        return XLCsr.getChallengeStats();
    }

    /**
     * Strict check without side effects: true only when the server object reports LoggedIn, never
     * using the last known or stored state.
     */
    static public boolean isLoggedIn()
    {
        return (LoggedInState.LoggedIn.equals(XLCsr.loggedIn()));
    }

    /**
     * Returns the current login state; while the state is still being verified, the last known state is used.
     */
    public static boolean loggedIn()
    {
        // Besides answering, this call updates the preference cache: LoggedIn re-stores the
        // profile through onLoggedIn and NotLoggedIn clears it through onLoggedOut. Callers such
        // as updateLoggedinIcon therefore write preferences each time.
        LoggedInState state = XLCsr.loggedIn();
        if (LoggedInState.LoggedIn.equals(state))
        {
            onLoggedIn();
        }
        else if (LoggedInState.NotLoggedIn.equals(state))
        {
            onLoggedOut();
        }
        else if (LoggedInState.CurrentlyVerifying.equals(state))
        {
            // While verification runs, the state recorded by loggedInAsync or by the last
            // onLoggedIn or onLoggedOut decides.
            if (LoggedInState.LoggedIn.equals(lastLoggedInState))
            {
                return true;
            }
        }
        else if (LoggedInState.NotYetVerified.equals(state))
        {
            // Before any check has run, a stored last UID other than the invalid one counts as
            // logged in, so the app can show the logged-in view offline after a restart.
            if (PreferenceKeys.get(PreferenceKeys.LastLoggedInUID) != scarpedAPI.getInvalidUID())
            {
                return true;
            }
        }
        else
        {
            // Any other state starts the throttled background re-check and falls through to return
            // false.
            onLoggedInStateUnknown();
        }
        return LoggedInState.LoggedIn.equals(state);
    }

    /**
     * True once lastLoggedInState holds a settled value. loggedInAsync stores the server object's
     * state at request time, which may be NotYetVerified or CurrentlyVerifying, so this can stay
     * false until onLoggedIn or onLoggedOut runs.
     */
    public static boolean loggedInStateChecked()
    {
        return !LoggedInState.NotYetVerified.equals(lastLoggedInState)
                && !LoggedInState.CurrentlyVerifying.equals(lastLoggedInState);
    }

    static public void loggedInAsync()
    {
        // Nothing happens offline, and lastLoggedInState is left as it was.
        if (scarpedApp.isConnectionEstablished(false)) // only trigger this call
                                                       // if connection is
                                                       // established (can't do
                                                       // much without
                                                       // connection)
        {
            initializeRequestCallbacks();
            // Captured before the request so loggedIn() can fall back to it while verification
            // runs. If another account action is already running, the request itself is skipped by
            // ServerRequestUpdates.loggedIn.
            lastLoggedInState = XLCsr.loggedIn();
            sServerRequestUpdates.loggedIn();
        }
    }

    static public void dumpCookies()
    {
        if (Config.DUMP_COOKIES)
        {
            // Cookies are written only when Config.DUMP_COOKIES is set, but the logged-in refresh
            // below runs either way.
            ScarpedApp.dumpCookies(getHost(), getCookiePath());
        }
        XLContentUtils.loggedInAsync();
    }

    static public void readCookies()
    {
        ScarpedApp.readCookies(getHost(), getCookiePath());
        XLContentUtils.loggedInAsync(); // refresh the logged-in state with the restored cookies
    }

    static public void login(String username, String password)
    {
        // Credentials are stored before the connection check, so an offline or failed attempt
        // still saves them for the one automatic login tried in onLoggedInResult.
        if (Config.STORE_CREDENTIALS)
        {
            PreferenceKeys.put(PreferenceKeys.LoginUsername, username);
            storePassword(password);
        }
        if (!scarpedApp.isConnectionEstablished(false)) // only trigger this
                                                        // call if connection is
                                                        // established (can't do
                                                        // much without
                                                        // connection)
        {
            presentMessageOnMainThread(CommonUtils.translateString("cant_perform_action_while_offline"), true);
        }
        else
        {
            initializeRequestCallbacks();
            sServerRequestUpdates.login(username, password);
        }
    }

    static public void loginViaFacebook(String accessToken)
    {
        // Same offline handling as login, but no credentials are stored for this kind of login.
        if (!scarpedApp.isConnectionEstablished(false)) // only trigger this
                                                        // call if connection is
                                                        // established (can't do
                                                        // much without
                                                        // connection)
        {
            presentMessageOnMainThread(CommonUtils.translateString("cant_perform_action_while_offline"), true);
        }
        else
        {
            initializeRequestCallbacks();
            sServerRequestUpdates.loginViaFacebook(accessToken);
        }
    }

    static public void logout()
    {
        logout(false);
    }

    /**
     * Runs without a connection check, unlike login. Clearing local credentials happens in
     * onLogoutResult, not here.
     */
    static public void logout(boolean clearCredentials)
    {
        initializeRequestCallbacks();
        sServerRequestUpdates.logout();
    }

    static public void register(String username, String firstname, String lastname, String mail, String password,
            Sex sex, int height, int weight, int age)
    {
        if (!scarpedApp.isConnectionEstablished(false)) // only trigger this
                                                        // call if connection is
                                                        // established (can't do
                                                        // much without
                                                        // connection)
        {
            presentMessageOnMainThread(CommonUtils.translateString("cant_perform_action_while_offline"), true);
        }
        else
        {
            // The request object is created on demand here, as in changeProfileData and the
            // password resets.
            initializeRequestCallbacks();
            sServerRequestUpdates.register(username, firstname, lastname, mail, password, sex, height, weight, age);
        }
    }

    static public void changeProfileData(String username, String first_name, String last_name, String mail,
            String password, Sex sex, int height, int weight, int age)
    {
        // No connection check, unlike register and the password resets.
        initializeRequestCallbacks();
        sServerRequestUpdates.changeProfileData(username, first_name, last_name, mail, password, sex, height, weight,
                age);
    }

    static public void resetPasswordWithUsernameOrMailAddress(String mail)
    {
        if (!scarpedApp.isConnectionEstablished(false)) // only trigger this
                                                        // call if connection is
                                                        // established (can't do
                                                        // much without
                                                        // connection)
        {
            presentMessageOnMainThread(CommonUtils.translateString("cant_perform_action_while_offline"), true);
        }
        else
        {
            initializeRequestCallbacks();
            sServerRequestUpdates.resetPasswordWithUsernameOrMailAddress(mail);
        }
    }

    static public void resetPasswordWithUsername(String username)
    {
        if (!scarpedApp.isConnectionEstablished(false)) // only trigger this
                                                        // call if connection is
                                                        // established (can't do
                                                        // much without
                                                        // connection)
        {
            presentMessageOnMainThread(CommonUtils.translateString("cant_perform_action_while_offline"), true);
        }
        else
        {
            initializeRequestCallbacks();
            sServerRequestUpdates.resetPasswordWithUsername(username);
        }
    }

    /**
     * Lazily creates the single shared ServerRequestUpdates around XLCsr; the account, share and
     * delete entry points call this before using sServerRequestUpdates.
     */
    private static void initializeRequestCallbacks()
    {
        if (sServerRequestUpdates == null)
        {
            sServerRequestUpdates = new ServerRequestUpdates(XLCsr);
        }
    }

    private static void initializeSyncTracksProgressUpdatesInstance()
    {
        // Uses the listener-list lock, so concurrent callers, such as the sync task's background
        // thread, all get one instance bound to mSyncTrackProgressListeners.
        synchronized (mSyncTrackProgressListeners)
        {
            if (sSyncTracksProgressUpdates == null)
            {
                sSyncTracksProgressUpdates = new SyncTracksProgressUpdates(mSyncTrackProgressListeners);
            }
        }
    }

    public static void registerSyncTrackProgressListener(ISyncTracksProgressCallback listener)
    {
        synchronized (mSyncTrackProgressListeners)
        {
            // Adds the listener only when findInWeakRefArray reports it absent (-1). Entries whose
            // referents were collected stay in the list and are skipped when events are delivered.
            if (CommonUtils.findInWeakRefArray(listener, mSyncTrackProgressListeners) == -1)
            {
                mSyncTrackProgressListeners.add(new WeakReference<ISyncTracksProgressCallback>(listener));
            }
        }
    }

    public static void unregisterSyncTrackProgressListener(ISyncTracksProgressCallback listener)
    {
        synchronized (mSyncTrackProgressListeners)
        {
            // A listener that was never registered gives a negative index and is ignored.
            int index = CommonUtils.findInWeakRefArray(listener, mSyncTrackProgressListeners);
            if (index >= 0)
            {
                mSyncTrackProgressListeners.remove(index);
            }
        }
    }

    /**
     * Sends a track-data event through the same fan-out as a sync, which also refreshes the track
     * through Utils.refreshTrack.
     */
    public static void triggerOnTrackDataUpdated(int trackId)
    {
        initializeSyncTracksProgressUpdatesInstance();
        sSyncTracksProgressUpdates.onTrackDataUpdated(trackId);
    }

    public static void syncTrackAsync(ISyncTracksProgressCallback callback, int trackId)
    {
        // Wraps the single id in a one-element list so the normal sync path, with its in-progress
        // guard, is used.
        IntArray trackIds = new IntArray();
        trackIds.add(trackId);
        syncTracksAsync(callback, trackIds);
    }

    /**
     * AsyncTask to sync Tracks
     */
    private static class SyncTracksAsyncTask extends AsyncTask<Void, Void, Boolean>
    {

        /**
         * Ids to sync. Null (from the no-argument constructor, or a null list passed in) or empty
         * means every track.
         */
        IntArray mTrackIds;

        public SyncTracksAsyncTask()
        {
            super();
        }

        public SyncTracksAsyncTask(int trackId)
        {
            super();
            mTrackIds = new IntArray();
            mTrackIds.add(trackId);
        }

        public SyncTracksAsyncTask(IntArray trackIds)
        {
            super();
            mTrackIds = trackIds;
        }

        @Override
        protected Boolean doInBackground(Void... arg0)
        {
            // Runs on the background thread. Completion is reported through
            // sSyncTracksProgressUpdates.onSyncFinished rather than through the Boolean this
            // returns.
            boolean ret = false;
            initializeSyncTracksProgressUpdatesInstance();
            // With no ids XLCsr syncs all tracks; otherwise only the given ids.
            if (mTrackIds == null || mTrackIds.size() == 0)
                ret = XLCsr.syncTracks(trackManagerAPI, sSyncTracksProgressUpdates);
            else
                ret = XLCsr.syncTracks(trackManagerAPI, sSyncTracksProgressUpdates, mTrackIds);
            return ret;
        }
    }

    /**
     * Holds the most recently created task; mSyncTrackInProgress, not this field, decides whether
     * a new sync may start.
     */
    private static SyncTracksAsyncTask mSyncTracksAsyncTask;

    /**
     * Single reporter shared by every sync and delete request, created by
     * initializeSyncTracksProgressUpdatesInstance.
     */
    private static SyncTracksProgressUpdates sSyncTracksProgressUpdates;

    public static boolean isTrackAssociatedWithServer(int trackId)
    {
        // Checks local existence first, so an id unknown to trackManagerAPI returns false without
        // asking XLCsr.
        return (trackManagerAPI.trackExists(trackId) && XLCsr.isTrackAssociatedWithServer(trackManagerAPI, trackId));
    }

    /**
     * Forwards sync progress from XLCsr to the registered listeners. Per-track events are
     * delivered on the reporting thread. onSyncFinished moves to the main thread, where it clears
     * the in-progress flag, notifies listeners and handles the shared-track dialog.
     */
    private static class SyncTracksProgressUpdates extends SyncTracksProgressCallback
    {

        /**
         * Bound to the main looper, so posted runnables run on the UI thread regardless of which
         * thread reports.
         */
        private Handler uiHandler = new Handler(ScarpedApp.getInstance().getMainLooper());
        /**
         * The same list object as mSyncTrackProgressListeners, so registrations take effect
         * immediately and its lock is shared.
         */
        private final ArrayList<WeakReference<ISyncTracksProgressCallback>> mListeners;
        /**
         * Last track downloaded during the current sync. After a shared-track sync it is offered
         * in the fly-to dialog, then reset to the invalid id.
         */
        private int lastDownloadedTrackId = TrackManagerAPI.getInvalidTrackId();

        public SyncTracksProgressUpdates(ArrayList<WeakReference<ISyncTracksProgressCallback>> listeners)
        {
            mListeners = listeners;
        }

        @Override
        public void onSyncFinished(final boolean success_)
        {
            // The event value is 1 for success and 0 for failure.
            scarpedApp.TrackEvent("TrackManager", "SyncTracksDone", success_ == true ? 1l : 0l);
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // Cleared before listeners run, so a listener may start another sync from its
                    // onSyncFinished.
                    synchronized (mSyncTrackInProgressMutex)
                    {
                        mSyncTrackInProgress = false;
                    }
                    synchronized (mListeners)
                    {
                        Iterator<WeakReference<ISyncTracksProgressCallback>> iterator = mListeners.iterator();
                        while (iterator.hasNext())
                        {
                            WeakReference<ISyncTracksProgressCallback> callback = iterator.next();
                            ISyncTracksProgressCallback realCallback = callback.get();
                            if (realCallback != null)
                            {
                                realCallback.onSyncFinished(success_);
                            }
                        }
                    }
                    // Set only by syncRecentlySharedTrackAsync. On failure the next invite is
                    // offered and an error is shown. On success with a downloaded id, a Yes/No
                    // dialog offers to fly to the track. A successful sync with no download shows
                    // nothing.
                    if (mSyncingRecentlySharedTrack)
                    {
                        dismissAcceptShareDialog();
                        // Copied to locals because the reset block below clears the shared fields
                        // within this same runnable.
                        final String sharedTrackName = mRecentlySharedTrackName;
                        final String sharerName = mRecentlySharedTrackSharerName;
                        if (!success_)
                        {
                            presentNextOpenInvite(RMActivity.getForegroundActivity());
                            CommonUtils.presentMessage(String.format(
                                    CommonUtils.translateString("dialog_message_shared_track_download_failed"),
                                    sharedTrackName, sharerName));
                        }
                        else if (lastDownloadedTrackId != TrackManagerAPI.getInvalidTrackId())
                        {
                            final int trackId = lastDownloadedTrackId;
                            Builder dialogBuilder = new Builder();
                            dialogBuilder.setMessage(String.format(
                                    CommonUtils.translateString("dialog_message_shared_track_download_complete"),
                                    sharedTrackName, sharerName));
                            dialogBuilder.setPositiveButton(CommonUtils.translateString("Yes"),
                                    new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Yes starts the fly-to task for the downloaded track but does
                                    // not present the next invite.
                                    RMFlyToTask.generateFlyToTrack(RMActivity.getForegroundActivity(), trackId)
                                    .execute();
                                }
                            });
                            dialogBuilder.setNegativeButton(CommonUtils.translateString("No"),
                                    new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // No moves on to the next open invite.
                                    presentNextOpenInvite(RMActivity.getForegroundActivity());
                                }
                            });
                            dialogBuilder.show();
                        }
                    }
                    // Resets all shared-track state after every sync, including ordinary ones, so
                    // each sync starts without leftovers.
                    synchronized (mSyncTrackInProgressMutex)
                    {
                        mSyncingRecentlySharedTrack = false;
                        lastDownloadedTrackId = TrackManagerAPI.getInvalidTrackId();
                        mRecentlySharedTrackName = null;
                        mRecentlySharedTrackSharerUid = scarpedAPI.getInvalidUID();
                        mRecentlySharedTrackSharerName = null;
                    }
                }
            });
        }

        @Override
        public void onTrackDownloaded(final int trackId_)
        {
            scarpedApp.TrackEvent("TrackManager", "SyncTracksTrackDownloaded", null);
            // Listeners are called directly on the reporting thread, not posted to the main
            // thread.
            synchronized (mListeners)
            {
                Iterator<WeakReference<ISyncTracksProgressCallback>> iterator = mListeners.iterator();
                while (iterator.hasNext())
                {
                    WeakReference<ISyncTracksProgressCallback> callback = iterator.next();
                    ISyncTracksProgressCallback realCallback = callback.get();
                    if (realCallback != null)
                    {
                        realCallback.onTrackDownloaded(trackId_);
                    }
                }
            }
            // Recorded after the listeners run; when several tracks download in one sync, only the
            // last id survives for the dialog.
            lastDownloadedTrackId = trackId_;
        }

        @Override
        public void onTrackUploaded(final int trackId_)
        {
            scarpedApp.TrackEvent("TrackManager", "SyncTracksTrackUploaded", null);
            RMTrackLog track = Utils.getTrack(trackId_);
            // When the track is not found locally, listeners are not notified of the upload at
            // all.
            if (track == null)
            {
                return;
            }
            // The local track is marked as associated with the server before listeners run, so a
            // listener's isTrackAssociatedWithServer or getUnsyncedLocalTracks call already sees
            // the change.
            track.setAssociatedWithServer(true);
            synchronized (mListeners)
            {
                Iterator<WeakReference<ISyncTracksProgressCallback>> iterator = mListeners.iterator();
                while (iterator.hasNext())
                {
                    WeakReference<ISyncTracksProgressCallback> callback = iterator.next();
                    ISyncTracksProgressCallback realCallback = callback.get();
                    if (realCallback != null)
                    {
                        realCallback.onTrackUploaded(trackId_);
                    }
                }
            }
        }

        @Override
        public void onTrackRemoved(final int trackId_)
        {
            scarpedApp.TrackEvent("TrackManager", "SyncTracksTrackRemoved", null);
            // The track is removed from the local track list before listeners are notified.
            Utils.removeTrackFromTrackList(trackId_);
            synchronized (mListeners)
            {
                Iterator<WeakReference<ISyncTracksProgressCallback>> iterator = mListeners.iterator();
                while (iterator.hasNext())
                {
                    WeakReference<ISyncTracksProgressCallback> callback = iterator.next();
                    ISyncTracksProgressCallback realCallback = callback.get();
                    if (realCallback != null)
                    {
                        realCallback.onTrackRemoved(trackId_);
                    }
                }
            }
        }

        @Override
        public void onTrackDataUpdated(final int trackId_)
        {
            // The track is refreshed before listeners are notified, so they read updated data.
            Utils.refreshTrack(trackId_);
            synchronized (mListeners)
            {
                Iterator<WeakReference<ISyncTracksProgressCallback>> iterator = mListeners.iterator();
                while (iterator.hasNext())
                {
                    WeakReference<ISyncTracksProgressCallback> callback = iterator.next();
                    ISyncTracksProgressCallback realCallback = callback.get();
                    if (realCallback != null)
                    {
                        realCallback.onTrackDataUpdated(trackId_);
                    }
                }
            }
        }
    }

    public static boolean syncTracksRunning()
    {
        // Read under the same mutex that syncTracksAsync and onSyncFinished use to write the flag.
        boolean ret = false;
        synchronized (mSyncTrackInProgressMutex)
        {
            ret = mSyncTrackInProgress;
        }
        return ret;
    }

    public static void syncTracksAsync(ISyncTracksProgressCallback listener)
    {
        syncTracksAsync(listener, null);
    }

    public static void syncTracksAsync(ISyncTracksProgressCallback listener, IntArray trackIds)
    {
        // The listener is registered before any check, so it also receives events from a sync that
        // is already running.
        registerSyncTrackProgressListener(listener);
        if (!scarpedApp.isConnectionEstablished(false))
        {
            // Offline, only this listener is told the sync failed; other registered listeners hear
            // nothing.
            if (listener != null)
            {
                listener.onSyncFinished(false);
            }
        }
        else
        {
            synchronized (mSyncTrackInProgressMutex)
            {
                // A sync already in progress makes the call return without starting another, and
                // the given track ids are dropped.
                if (mSyncTrackInProgress)
                    return;
                mSyncTracksAsyncTask = new SyncTracksAsyncTask(trackIds);
                // Setting the flag and starting the task inside the lock ensures two callers
                // cannot both start a task.
                mSyncTrackInProgress = true;
                mSyncTracksAsyncTask.execute();
            }
        }
    }

    public static void syncRecentlySharedTrackAsync(String trackName, long sharerUid, String sharerName)
    {
        // Offline, or with a sync already running, the shared track is not synced and no
        // completion dialog follows.
        if (scarpedApp.isConnectionEstablished(false))
        {
            synchronized (mSyncTrackInProgressMutex)
            {
                if (mSyncTrackInProgress)
                    return;
                mSyncTracksAsyncTask = new SyncTracksAsyncTask();
                initializeSyncTracksProgressUpdatesInstance();
                // These fields are what onSyncFinished reads to build the shared-track dialog, and
                // it clears them again afterwards.
                mRecentlySharedTrackName = trackName;
                mRecentlySharedTrackSharerUid = sharerUid;
                mRecentlySharedTrackSharerName = sharerName;
                mSyncTrackInProgress = true;
                mSyncingRecentlySharedTrack = true;
                // Called from updateShareState's background thread. The shared-track sync is
                // started directly on XLCsr while the mutex is held, and it reports through the
                // shared reporter.
                XLCsr.syncSharedTrack(trackManagerAPI, trackName, sharerUid, sSyncTracksProgressUpdates);
            }
        }
    }

    public static void deleteTrack(int trackId)
    {
        initializeRequestCallbacks();
        initializeSyncTracksProgressUpdatesInstance();
        // Both callback objects are needed: the server removal result goes to
        // onTrackRemovalResponse, and removal progress goes through the sync reporter.
        XLCsr.deleteTrackAsync(sServerRequestUpdates, trackManagerAPI, trackId, sSyncTracksProgressUpdates);
    }

    public static String getCookiePath()
    {
        return XLCsr.getCookiePath();
    }

    public static String getHost()
    {
        // get host and prepend "http://" if not already existing, and strip all
        // trailing "/"s
        String host = XLCsr.getHost();
        if (!host.startsWith("http://") && !host.startsWith("https://"))
        {
            host = "http://" + host;
        }
        while (host.endsWith("/"))
        {
            host = host.substring(0, host.length() - 1);
        }
        return host;
    }

    private static float FB_MAX_IMAGE_WIDTH = 1920;
    private static float FB_MAX_IMAGE_HEIGHT = 1920;

    static public boolean publishToFacebook(ShareActivity.OpenGraphObjectType objectType, Activity activity,
            String message, ArrayList<String> imagePaths, String title, String description, String description_link,
            final IShareProgressCallback shareCallback)
    {
        // An empty image list reports failure to the callback, if one is given, and returns false.
        if (imagePaths.size() < 1)
        {
            if (shareCallback != null)
            {
                shareCallback.onShareFailure();
            }
            return false;
        }

        new Handler();

        boolean supportedType = objectType.equals(ShareActivity.OpenGraphObjectType.TRACK)
                || objectType.equals(ShareActivity.OpenGraphObjectType.TOUR);

        return false;
    }

    static public void uploadProfileDataAsync(String profilePicPath)
    {
        // Cleared again by onProfilePictureUploadResult.
        profilePictureUploadInProgress = true;
        // copy the picture next to the current profile picture with a "_tmp" suffix and upload that copy
        String newLoggedInProfilePictureURL = getLoggedInProfilePictureURL();
        // Splits on a literal dot (the regex escapes it) and takes the last piece as the
        // extension.
        String[] split = newLoggedInProfilePictureURL.split("\\.");
        String fileExtension = "";
        if (split.length > 0)
        {
            fileExtension = split[split.length - 1];
        }
        // Inserts '_tmp' before the extension, e.g. 'pics/me.jpg' becomes 'pics/me_tmp.jpg'. The
        // chosen picture is copied there and that copy is uploaded.
        newLoggedInProfilePictureURL = newLoggedInProfilePictureURL.substring(0,
                newLoggedInProfilePictureURL.length() - fileExtension.length() - 1)
                + "_tmp." + fileExtension;
        FileUtils.copyFile(profilePicPath, newLoggedInProfilePictureURL);
        XLCsr.uploadProfilePictureAsync(sServerRequestUpdates, newLoggedInProfilePictureURL);
    }

    static public void removeProfilePicture()
    {
        // Shares the upload flag; onProfilePictureRemoveResult clears it.
        profilePictureUploadInProgress = true;
        XLCsr.removeProfilePictureAsync(sServerRequestUpdates);
    }

    static public boolean isProfilePictureUploadInProgress()
    {
        return profilePictureUploadInProgress;
    }

    private static boolean profilePictureUploadInProgress = false;

    public static boolean accountActionInProgress()
    {
        // False until an account, share or delete entry point has created the shared request
        // object.
        return ((sServerRequestUpdates != null) && sServerRequestUpdates.accountProcessRunning());
    }

    /**
     * Adds a "Community" menu item that opens the community login view and whose icon reflects the login state.
     */
    public static MenuItem addLoggedInMenuItem(Menu menu)
    {
        // Returns null when the community feature is off or the app runs under the excluded
        // package name, so callers must handle a missing item.
        if (!Config.ENABLED_COMMUNITY)
            return null;

        if (!ScarpedApp.getInstance().getPackageName().equals("de.jalmetix.everest"))
        {
            // The item opens the community login view through an intent built by QuickLinkFactory.
            Intent intent = QuickLinkFactory.generateIntent(
                    QuickLinkFactory.IntentActionXLContentLogin,
                    CommonUtils.translateString("Community"), "");
            MenuItem item = menu.add(CommonUtils.translateString("Community"));
            item.setIntent(intent);

            MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);

            // Sets the initial icon; callers refresh it later with updateLoggedinIcon.
            updateLoggedinIcon(item);

            return item;
        }

        return null;
    }

    public static void updateLoggedinIcon(MenuItem item)
    {
        if (item != null)
        {
            // Uses loggedIn(), so setting the icon also updates the preference cache as a side
            // effect; a null item is ignored.
            if (loggedIn())
            {
                item.setIcon(scarpedApp.getResources().getDrawable(R.drawable.community_loggedin));
            }
            else
            {
                item.setIcon(scarpedApp.getResources().getDrawable(R.drawable.community_loggedout));
            }
        }
    }

    private static XLContentServerRequests MLTsr;
    /**
     * Static initializers run in textual order: scarpedApp must be set before prefs, XLCsr and
     * trackManagerAPI, which are all derived from it. ScarpedApp.getInstance() must therefore
     * already return the application when this class loads.
     */
    private static ScarpedApp scarpedApp = ScarpedApp.getInstance();
    private static SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
    private static XLContentServerRequests XLCsr = scarpedApp.getScarpedApp()
            .getServerCommunicationAPI().createXLContentServerRequests();
    private static TrackManagerAPI trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();
    /**
     * Guards mSyncTrackInProgress and the shared-track fields below.
     */
    private static final Object mSyncTrackInProgressMutex = new Object();
    private static boolean mSyncTrackInProgress = false;
    /**
     * True only during a sync started by syncRecentlySharedTrackAsync; onSyncFinished reads it to
     * choose the dialog.
     */
    private static boolean mSyncingRecentlySharedTrack = false;
    private static String mRecentlySharedTrackName;
    private static long mRecentlySharedTrackSharerUid = scarpedAPI.getInvalidUID();
    private static String mRecentlySharedTrackSharerName;
    /**
     * Guards mRetrieveSharesInProgress, so only one share retrieval runs at a time.
     */
    private static final Object mRetrieveSharesInProgressMutex = new Object();
    private static boolean mRetrieveSharesInProgress = false;
    /**
     * Weak references, so registering a listener here does not keep it alive.
     */
    private static final ArrayList<WeakReference<ISyncTracksProgressCallback>> mSyncTrackProgressListeners = new ArrayList<WeakReference<ISyncTracksProgressCallback>>();
    private static ServerRequestUpdates sServerRequestUpdates = null;
    /**
     * Open invites keyed by (track nid, sharer uid) with value (sharer name, track name); the map
     * itself serves as its lock.
     */
    private static HashMap<Pair<BigInteger, Long>, Pair<String, String>> sOpenInvites = new HashMap<Pair<BigInteger, Long>, Pair<String, String>>();
    /**
     * Time of the last throttled re-check. It starts at epoch 0, so the first check runs
     * immediately; the Date is changed in place and also serves as the lock.
     */
    private static final Date lastLoggedInCheck = new Date(0);
    /**
     * Last known login state, which loggedIn() falls back to while verification runs.
     */
    private static LoggedInState lastLoggedInState = LoggedInState.NotYetVerified;

    public static XLContentServerRequests getServerRequestsObjectForMLT()
    {
        // Returns MLTsr as it stands; it may be null.
        return MLTsr;
    }

    private static class UsersRetrievedUpdates extends UsersRetrievedCallback
    {
        /**
         * Bound to the main looper, so ScarpedApp.onUsersRetrieved always runs on the UI thread.
         */
        private Handler uiHandler = new Handler(ScarpedApp.getInstance().getMainLooper());

        public UsersRetrievedUpdates()
        {
            super();
        }

        @Override
        public void onUsersRetrieved()
        {
            uiHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    ScarpedApp.getInstance().onUsersRetrieved();
                }
            });
        }
    }

    public static void shareTrack(int trackId, UIntArray users)
    {
        initializeRequestCallbacks();
        BigInteger nid = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI().getNID(trackId);
        // A track without a server nid must be synced first, so the request is not sent and a hint
        // is shown.
        if (nid.equals(scarpedAPI.getInvalidNID()))
        {
            CommonUtils.presentMessage(CommonUtils.translateString("TrackSyncBeforeSharing"), false);
        }
        else
        {
            XLCsr.shareTrackAsync(sServerRequestUpdates, nid, users);
        }
    }

    public static void updateShareState(final BigInteger nid, final boolean accept, final String trackName,
            final long sharerUid,
            final String sharerName)
    {
        // Runs the blocking XLCsr.updateShareState call on a background thread.
        CommonUtils.runOnBackgroundThread(new Runnable()
        {
            @Override
            public void run()
            {
                initializeRequestCallbacks();
                if (accept)
                {
                    // When accepting, an open dialog switches to a 'downloading' state in which
                    // only the neutral button, which sends it to the background, is visible.
                    synchronized (acceptShareDialogMutex)
                    {
                        if (acceptShareDialog != null)
                        {
                            acceptShareDialog.setMessage(CommonUtils
                                    .translateString("message_shared_track_downloading"));
                            acceptShareDialog.setPositiveButtonVisibility(View.GONE);
                            acceptShareDialog.setNegativeButtonVisibility(View.GONE);
                            acceptShareDialog.setNeutralButtonVisibility(View.VISIBLE);
                        }
                    }
                }
                ActionResponse response = XLCsr.updateShareState(nid, accept);
                // The synchronous ActionResponse is copied into an UpdateShareActionResponse
                // carrying the nid and the decision. This lets the same onUpdateShareResponse
                // handler remove the invite or offer the next one.
                UpdateShareActionResponse shareresponse = new UpdateShareActionResponse();
                shareresponse.setActionResult(response.getActionResult());
                shareresponse.setStatusCode(response.getStatusCode());
                shareresponse.setStatusMessage(response.getStatusMessage());
                shareresponse.setNid(nid);
                shareresponse.setShareAccepted(accept);
                // Requires sServerRequestUpdates, which initializeRequestCallbacks created at the
                // start of this runnable.
                sServerRequestUpdates.onUpdateShareResponse(shareresponse);
                // Only an accepted update that came back OK starts the shared-track sync; a
                // declined one never downloads.
                if (accept && response.getActionResult() == ActionResult.ACTION_OKAY)
                {
                    syncRecentlySharedTrackAsync(trackName, sharerUid, sharerName);
                }
            }
        });
    }

    public static void retrieveShares()
    {
        initializeRequestCallbacks();
        synchronized (mRetrieveSharesInProgressMutex)
        {
            // At most one retrieval at a time; onRetrieveSharesResponse clears the flag, even for
            // failed responses.
            if (!mRetrieveSharesInProgress)
            {
                mRetrieveSharesInProgress = true;
                XLCsr.retrieveSharesAsync(sServerRequestUpdates);
            }
        }
    }

    private static void storePassword(String password)
    {
        try
        {
            // Encrypted with AESCrypt before storing. Any failure is swallowed, leaving the
            // previously stored value in place.
            PreferenceKeys.put(PreferenceKeys.LoginPassword, AESCrypt.encrypt(password));
        } catch (Exception e)
        {
        }
    }

    private static String retrievePassword()
    {
        try
        {
            // Returns an empty string when nothing is stored or decryption fails; the instance
            // login() treats empty as no credentials.
            return AESCrypt.decrypt(PreferenceKeys.get(PreferenceKeys.LoginPassword));
        } catch (Exception e)
        {
            return "";
        }
    }

    /**
     * Caches the UID and every profile field in preferences so the getters above and loggedIn()
     * work before the next server check. Each getter already falls back to preferences, so a field
     * the server object lacks keeps its stored value. Premium state is pushed only on a transition
     * into LoggedIn, because lastLoggedInState is compared before it is set at the end.
     */
    protected static void onLoggedIn()
    {
        // LastLoggedInUID is what loggedIn() uses before verification and what getLastLoggedInUID
        // returns when the server object has no UID.
        PreferenceKeys.put(PreferenceKeys.LastLoggedInUID, getLoggedInUID());
        PreferenceKeys.put(PreferenceKeys.SuccessfulLoginPerformed, true);
        if (Config.STORE_CREDENTIALS)
        {
            PreferenceKeys.put(PreferenceKeys.LoginUsername, getLoggedInUsername());
            storePassword(getLoggedInPassword());
        }
        PreferenceKeys.put(PreferenceKeys.LoginEmail, getLoggedInEmail());
        PreferenceKeys.put(PreferenceKeys.LoginFirstName, getLoggedInFirstName());
        PreferenceKeys.put(PreferenceKeys.LoginLastName, getLoggedInLastName());
        PreferenceKeys.put(PreferenceKeys.LoginCreationDate, getLoggedInCreationDate());
        PreferenceKeys.put(PreferenceKeys.LoginGender, getLoggedInGender());
        PreferenceKeys.put(PreferenceKeys.LoginAge, getLoggedInAge());
        PreferenceKeys.put(PreferenceKeys.LoginHeight, getLoggedInHeight());
        PreferenceKeys.put(PreferenceKeys.LoginWeight, getLoggedInWeight());

        // Promotion regions come from the server object; onLoggedOut replaces them with an empty
        // array.
        ScarpedApp.getInstance().updatePRegions(XLCsr.getPromoRegions());

        // The MLT connection is stopped when MLTsr is set but multi live tracking is not active.
        if (MLTsr != null && !scarpedApp.isMultiLiveTrackingActive())
        {
            scarpedApp.getMLTServerCommunication().stopMLT();
        }

        // Compared before the assignment below, so updatePremiumState runs once per transition and
        // not on every loggedIn() call.
        if (lastLoggedInState != LoggedInState.LoggedIn)
        {
            updatePremiumState();
        }
        lastLoggedInState = LoggedInState.LoggedIn;
    }

    /**
     * Nids already shown in a dialog. It is only ever added to, so each invite is offered at most
     * once while the class is loaded, even if its dialog was sent to the background.
     */
    private static HashSet<BigInteger> presentedInvites = new HashSet<BigInteger>();

    private static void dismissAcceptShareDialog()
    {
        // Every read and write of acceptShareDialog takes this lock, because dialogs are changed
        // both from the UI and from updateShareState's background thread.
        synchronized (acceptShareDialogMutex)
        {
            if (acceptShareDialog != null)
            {
                acceptShareDialog.dismiss();
                acceptShareDialog = null;
            }
        }
    }

    public static void presentNextOpenInvite(Activity activity)
    {
        synchronized (acceptShareDialogMutex)
        {
            // Shows at most one dialog: returns while a sync runs or a dialog is already open.
            if (syncTracksRunning() || acceptShareDialog != null)
            {
                return;
            }
        }
        // Iterates a snapshot copy, so the cache may change meanwhile; HashMap order decides which
        // unseen invite comes first.
        for (Map.Entry<Pair<BigInteger, Long>, Pair<String, String>> invite : getOpenInvites().entrySet())
        {
            final BigInteger nid = invite.getKey().first;
            if (presentedInvites.contains(nid))
            {
                continue;
            }
            // Marked as presented before the dialog is built, so a later call skips it whichever
            // button is pressed.
            presentedInvites.add(nid);

            final long sharerUid = (long) invite.getKey().second;
            final String sharerName = invite.getValue().first;
            final String trackName = invite.getValue().second;

            Builder dialogBuilder = new Builder(activity);
            dialogBuilder.setTitle(CommonUtils.translateString("dialog_title_track_shared"));
            dialogBuilder.setMessage(String.format(CommonUtils.translateString("dialog_message_track_shared"),
                    sharerName, trackName));
            // Accept calls updateShareState, which turns this dialog into a download-progress
            // view; onSyncFinished closes it later.
            dialogBuilder.setPositiveButton(CommonUtils.translateString("Accept"), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    updateShareState(nid, true, trackName, sharerUid, sharerName);
                }
            });
            // Decline sends the refusal, closes the dialog and moves on to the next invite.
            dialogBuilder.setNegativeButton(CommonUtils.translateString("Decline"), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    updateShareState(nid, false, trackName, sharerUid, sharerName);
                    dismissAcceptShareDialog();
                    presentNextOpenInvite(RMActivity.getForegroundActivity());
                }
            });
            // The neutral button only closes the dialog; the download, if started, continues.
            dialogBuilder.setNeutralButton(CommonUtils.translateString("dialog_background"),
                    new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dismissAcceptShareDialog();
                }
            });
            // setDismissOnClick(false) keeps the dialog open after Accept so it can show download
            // progress until dismissAcceptShareDialog runs.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setDismissOnClick(false);

            synchronized (acceptShareDialogMutex)
            {
                // Stored under the lock before showing, so the guard at the top blocks a second
                // dialog. The neutral button stays hidden until Accept reveals it.
                acceptShareDialog = dialogBuilder.create();
                acceptShareDialog.setNeutralButtonVisibility(View.GONE);
            }
            dialogBuilder.show();
            // Returns after the first new invite; the next one is offered when this dialog
            // finishes.
            return;
        }
    }

    private static AlertDialog acceptShareDialog;
    private static final Object acceptShareDialogMutex = new Object();

    public static HashMap<Pair<BigInteger, Long>, Pair<String, String>> getOpenInvites()
    {
        synchronized (sOpenInvites)
        {
            // Returns a copy made under the map's lock, so callers can iterate without holding it.
            return new HashMap<Pair<BigInteger, Long>, Pair<String, String>>(sOpenInvites);
        }
    }

    public static ArrayList<Integer> getUnsyncedLocalTracks()
    {
        // Returns an empty list while a sync runs.
        if (XLContentUtils.syncTracksRunning())
        {
            return new ArrayList<Integer>();
        }
        IntArray trackIds = trackManagerAPI.getTrackIds(true);
        ArrayList<Integer> tracks = new ArrayList<Integer>();
        for (int i = 0; i < trackIds.size(); i++)
        {
            int trackId_ = trackIds.get(i);
            // Lists local ids that are not associated with the server, excluding tracks whose
            // origin group equals TrackManagerAPI.getOriginGroupKomoot().
            if (!isTrackAssociatedWithServer(trackId_) &&
                    !trackManagerAPI.getOriginGroup(trackId_).equals(TrackManagerAPI.getOriginGroupKomoot()))
            {
                tracks.add(trackId_);
            }
        }
        return tracks;
    }

    public static String getLoggedInProfilePictureURL()
    {
        return XLCsr.getLoggedInProfilePictureURL();
    }

    public static StringTimestampPairArray getPromoRegions()
    {
        return XLCsr.getPromoRegions();
    }

    /**
     * Re-checks the logged-in state in the background, at most once every ten minutes.
     */
    public static void onLoggedInStateUnknown()
    {
        Date now = new Date();
        synchronized (lastLoggedInCheck)
        {
            // The interval is 1000 * 60 * 10 = 600000 ms, and the comparison is strict. With the
            // last check at t=0, a call at 599999 ms does nothing; at 600001 ms the timestamp is
            // updated and loggedInAsync runs.
            if (lastLoggedInCheck.getTime() + 1000 * 60 * 10 < now.getTime())
            {
                lastLoggedInCheck.setTime(now.getTime());
                XLContentUtils.loggedInAsync();
            }
        }
    }

    public static void presentMessageOnMainThread(String message)
    {
        presentMessageOnMainThread(message, false);
    }

    public static void presentMessageOnMainThread(String message, boolean isError)
    {
        // Error messages also trigger the throttled re-check, sharing its timestamp with
        // onLoggedInStateUnknown, so the two together start at most one check per ten minutes.
        if (isError)
        {
            Date now = new Date();
            synchronized (lastLoggedInCheck)
            {
                if (lastLoggedInCheck.getTime() + 1000 * 60 * 10 < now.getTime())
                {
                    lastLoggedInCheck.setTime(now.getTime());
                    XLContentUtils.loggedInAsync();
                }
            }
        }

        // The message is shown in every case, whether or not a re-check started.
        CommonUtils.presentMessage(message, isError);
    }

    /**
     * Clears the cached profile fields but not LoginUsername, LoginPassword or LastLoggedInUID.
     * onLogoutResult removes all three, and a wrong password removes the credentials, so after a
     * plain not-logged-in answer the automatic login can still use them.
     */
    protected static void onLoggedOut()
    {
        PreferenceKeys.remove(PreferenceKeys.SuccessfulLoginPerformed);
        PreferenceKeys.remove(PreferenceKeys.LoginEmail);
        PreferenceKeys.remove(PreferenceKeys.LoginFirstName);
        PreferenceKeys.remove(PreferenceKeys.LoginLastName);
        PreferenceKeys.remove(PreferenceKeys.LoginCreationDate);
        PreferenceKeys.remove(PreferenceKeys.LoginGender);
        PreferenceKeys.remove(PreferenceKeys.LoginAge);
        PreferenceKeys.remove(PreferenceKeys.LoginHeight);
        PreferenceKeys.remove(PreferenceKeys.LoginWeight);
        // Promotion regions are emptied, mirroring onLoggedIn, which fills them from the server.
        ScarpedApp.getInstance().updatePRegions(new StringTimestampPairArray());
        // updatePremiumState is not called here; the next transition into LoggedIn pushes the
        // premium state again.
        lastLoggedInState = LoggedInState.NotLoggedIn;
    }

    /**
     * Passes the current premium state of the app to the server requests object.
     */
    public static void updatePremiumState()
    {
        XLCsr.setPremium(scarpedApp.fullFeaturesActivated());
    }

    public static void requestUsernames()
    {
        // Uses MLTsr when it is set, otherwise XLCsr; the user lookups below choose their object
        // the same way.
        XLContentServerRequests serverRequestsObject = XLCsr;
        if (MLTsr != null)
        {
            serverRequestsObject = MLTsr;
        }
        // The user list is requested only when the cached username list is empty.
        if (serverRequestsObject.getUsernames().isEmpty())
        {
            serverRequestsObject.requestUserNames();
        }
    }

    public static long getUID(String urUsername)
    {
        XLContentServerRequests serverRequestsObject = XLCsr;
        if (MLTsr != null)
        {
            serverRequestsObject = MLTsr;
        }
        // Unlike requestUsernames, this requests names unconditionally before the lookup.
        serverRequestsObject.requestUserNames();
        return serverRequestsObject.getUID(urUsername);
    }

    public static UIDActionResponse getUIDForMail(String mail)
    {
        UIDActionResponse response = XLCsr.getUIDForMail(mail);
        // Any non-zero status code shows its message, but the response is returned either way for
        // the caller to inspect.
        checkResponseLegacy(response);
        return response;
    }

    public static Pair<Long, String> getUIDFromUsernameOrMail(String usernameOrMail)
    {
        ScarpedApp app = ScarpedApp.getInstance();
        app.getResources();
        // The string is tried as a username first.
        long uid = getUID(usernameOrMail);
        if (uid != scarpedAPI.getInvalidUID())
        {
            return new Pair<Long, String>(uid, usernameOrMail);
        }
        // If that fails and the string contains '@', it is looked up as a mail address. The uid is
        // accepted only if a username is known for it.
        if (usernameOrMail.contains("@"))
        {
            UIDActionResponse response = getUIDForMail(usernameOrMail);
            if (response.getUid() != scarpedAPI.getInvalidUID())
            {
                long mailUid = response.getUid();
                if (!getUsername(mailUid).isEmpty())
                {
                    return new Pair<Long, String>(mailUid, usernameOrMail);
                }
            }
        }
        // Otherwise a 'not found' toast is shown and the invalid UID returned. The pair always
        // carries the input string unchanged.
        CommonUtils.showStyledToastOnMainThread(app,
                String.format(CommonUtils.translateString("FriendTrackerUserNotFound"), usernameOrMail), 0);
        return new Pair<Long, String>(scarpedAPI.getInvalidUID(), usernameOrMail);
    }

    public static long getOwnUID()
    {
        return -1;
    }

    public static long getLastLoggedInUID()
    {
        // When the server object has no valid UID, a background refresh starts and the UID stored
        // by the last onLoggedIn is returned; onLogoutResult removes that stored value.
        long uid = getLoggedInUID();
        if (uid != scarpedAPI.getInvalidUID())
        {
            return uid;
        }
        else
        {
            XLContentUtils.loggedInAsync(); // refresh the logged-in state in the background
            return PreferenceKeys.get(PreferenceKeys.LastLoggedInUID);
        }
    }

    public static long getLoggedInUID()
    {
        return XLCsr.getLoggedInUID();
    }

    public static String getUserFullname(long uid)
    {
        // First and last name joined by a space, e.g. 'Ann' and '' give 'Ann '. An unknown user
        // gives an empty string.
        String name = "";
        User user = getUser(uid);
        if (user != null)
        {
            name += user.getFirstName();
            name += " ";
            name += user.getLastName();
        }
        return name;
    }

    public static String getUserInitials(long uid)
    {
        // First letters of first and last name, e.g. 'Ann' and 'Lee' give 'AL'; empty parts are
        // skipped, and an unknown user gives an empty string.
        String initials = "";
        User user = getUser(uid);
        if (user != null)
        {
            String firstName = user.getFirstName();
            String lastName = user.getLastName();
            if (!firstName.isEmpty())
            {
                initials += firstName.charAt(0);
            }
            if (!lastName.isEmpty())
            {
                initials += lastName.charAt(0);
            }
        }
        return initials;
    }

    public static ArrayList<String> getMLTUsersList()
    {
        XLContentServerRequests serverRequestsObject = XLCsr;
        if (MLTsr != null)
        {
            serverRequestsObject = MLTsr;
        }
        serverRequestsObject.requestUserNames();
        UsersArray userArray = serverRequestsObject.listUsers();
        // Each entry reads 'First Last (x)', where x is the value of getBereitschaft for that
        // user.
        ArrayList<String> usersList = new ArrayList<String>((int) userArray.size());
        for (int i = 0; i < userArray.size(); i++)
        {
            User user = userArray.get(i);
            usersList
            .add(user.getFirstName() + " " + user.getLastName() + " (" + user.getBereitschaft()
                    + ")");
        }
        return usersList;
    }

    public static ArrayList<String> getUsernames()
    {
        XLContentServerRequests serverRequestsObject = XLCsr;
        if (MLTsr != null)
        {
            serverRequestsObject = MLTsr;
        }
        // Names are requested before reading, and the StringArray is copied into a plain list.
        serverRequestsObject.requestUserNames();
        StringArray usernames = serverRequestsObject.getUsernames();
        ArrayList<String> usernameList = new ArrayList<String>((int) usernames.size());
        for (int i = 0; i < usernames.size(); i++)
        {
            usernameList.add(usernames.get(i));
        }
        return usernameList;
    }

    public static String getUsername(long uid)
    {
        XLContentServerRequests serverRequestsObject = XLCsr;
        if (MLTsr != null)
        {
            serverRequestsObject = MLTsr;
        }
        String username = serverRequestsObject.getUsername(uid);
        // An empty name triggers a request so that later calls can find it; this call still
        // returns the empty string.
        if (username.isEmpty())
        {
            serverRequestsObject.requestUserNames();
        }
        return username;
    }

    public static User getUser(long uid)
    {
        XLContentServerRequests serverRequestsObject = XLCsr;
        if (MLTsr != null)
        {
            serverRequestsObject = MLTsr;
        }
        return serverRequestsObject.getUser(uid);
    }

    /**
     * Listener for the automatic upload of unsynced tracks, which drives a retry with a doubling
     * delay. It is registered weakly but held strongly below, so once registered it also hears
     * every other sync's events.
     */
    private static class SyncTracksProgressCallbackForUploadOfUnsyncedTracks implements ISyncTracksProgressCallback
    {
        @Override
        public void onTrackDownloaded(int trackId)
        {
        }

        @Override
        public void onTrackRemoved(int trackId)
        {
        }

        @Override
        public void onTrackUploaded(int trackId)
        {
            // After each upload, stores the hash of the list of tracks still unsynced.
            PreferenceKeys.put(PreferenceKeys.AskForUploadOfUnsyncedTracksLastHashCode, getUnsyncedLocalTracks()
                    .hashCode());
        }

        @Override
        public void onSyncFinished(boolean success_)
        {
            // Success with nothing left to upload, or no longer being logged in, ends the cycle by
            // resetting the delay to 0.
            if (success_ && (getUnsyncedLocalTracks().isEmpty() || !loggedIn()))
            {
                nextUploadUnsyncedTracksRetryDelayOnFailure.set(0); // reset
            }
            else
            {
                final long currentValue = nextUploadUnsyncedTracksRetryDelayOnFailure.get();
                // A delay of 0 means no automatic cycle is active, e.g. for a manual sync this
                // listener only overhears.
                if (currentValue == 0)
                    return; // no upload cycle pending

                // retry after the current delay, doubling the delay for the next attempt
                CommonUtils.runOnMainThread(new Runnable()
                {
                    public void run()
                    {
                        nextUploadUnsyncedTracksRetryDelayOnFailure.getAndSet(currentValue * 2);
                        performAutomaticUnsyncedLocalTracksUpload(nextUploadUnsyncedTracksRetryDelayOnFailure.get());
                    }
                }, currentValue);
            }
        }

        @Override
        public void onTrackDataUpdated(int trackId)
        {
        }
    }

    /**
     * 0 means idle; otherwise it holds the delay in ms before the next retry of the automatic
     * upload.
     */
    private final static AtomicLong nextUploadUnsyncedTracksRetryDelayOnFailure = new AtomicLong(0);
    /**
     * Held strongly here, so its weak registration in the listener list never lapses.
     */
    private final static ISyncTracksProgressCallback uploadUnsyncedTracksCallback = new SyncTracksProgressCallbackForUploadOfUnsyncedTracks();

    public static void performAutomaticUnsyncedLocalTracksUpload()
    {
        // Starts a cycle with a one-minute delay.
        performAutomaticUnsyncedLocalTracksUpload(60 * 1000);
    }

    private static void performAutomaticUnsyncedLocalTracksUpload(long retryTimeout)
    {
        // Acts only when logged in and only when unsynced tracks exist.
        if (loggedIn())
        {
            ArrayList<Integer> unsyncedTrackIds = getUnsyncedLocalTracks();
            if (!unsyncedTrackIds.isEmpty())
            {
                // compareAndSet lets only one cycle begin from idle. Values above 60000 come only
                // from scheduled retries, which always pass even though the delay is already
                // non-zero.
                if (nextUploadUnsyncedTracksRetryDelayOnFailure
                        .compareAndSet(0, retryTimeout) || retryTimeout > 60 * 1000)
                {
                    // start only if no upload is pending yet, or if this is a scheduled retry
                    syncTracksAsync(uploadUnsyncedTracksCallback,
                            CommonUtils.toArray(unsyncedTrackIds));
                }
            }
        }
    }

    /**
     * Progress events delivered by SyncTracksProgressUpdates. onSyncFinished runs on the main
     * thread; the per-track events run on whatever thread reports them.
     */
    public interface ISyncTracksProgressCallback
    {
        public void onSyncFinished(boolean success);

        public void onTrackDataUpdated(int trackId);

        public void onTrackDownloaded(int trackId);

        public void onTrackRemoved(int trackId);

        public void onTrackUploaded(int trackId);
    }

    public interface OnFinishedSyncTracks
    {
        public void onFinished(boolean success);
    }

    /**
     * When the named class is on the classpath, its static getServerRequestsObject supplies
     * primaryServerRequestsObject. If the class is missing, both fields stay null.
     */
    private static Class externalCommunityUtilsClass;
    private static Object primaryServerRequestsObject;
    /**
     * Runs at class load, after the field initializers above it in textual order.
     */
    static
    {
        try
        {
            externalCommunityUtilsClass = Class.forName("de.jalmetix.external.CommunityUtils");
        } catch (ClassNotFoundException e)
        {
            // the external community utils are optional
        }
        if (externalCommunityUtilsClass != null)
        {
            try
            {
                primaryServerRequestsObject = externalCommunityUtilsClass.getMethod("getServerRequestsObject").invoke(
                        null);
            } catch (NoSuchMethodException e)
            {
                // Lookup or call failures are printed and leave primaryServerRequestsObject null.
                e.printStackTrace();
            } catch (InvocationTargetException e)
            {
                e.printStackTrace();
            } catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Arguments alternate type and value, e.g. (String.class, "x", int.class, 5), and an odd count
     * throws. The types select the method by name and parameter list. The result is (true, value)
     * after a successful reflective call and (false, null) when there is no primary object or a
     * reflection exception is caught.
     */
    private static <T> Pair<Boolean, T> callPrimaryServerRequests(String methodName, Object... classesAndValues)
    {
        if (classesAndValues.length % 2 != 0)
        {
            throw (new RuntimeException(
                    "The parameter list has odd length. Please always provide the type's class first, and then the type's second, and then the same for the next parameter, etc..."));
        }
        if (primaryServerRequestsObject != null)
        {
            try
            {
                // Only the even slots, which hold the classes, are read here; the odd slots are
                // skipped.
                ArrayList<Class> classes = new ArrayList<Class>(classesAndValues.length / 2);
                for (int i = 0; i < (classesAndValues.length / 2); i++)
                {
                    classes.add((Class) (classesAndValues[2 * i]));
                }
                T t = (T) primaryServerRequestsObject.getClass().getMethod(methodName,
                        classes.toArray(new Class[classes.size()])).invoke(primaryServerRequestsObject);
                return (new Pair<Boolean, T>(true, t));
            } catch (NoSuchMethodException e)
            {
            } catch (InvocationTargetException e)
            {
            } catch (IllegalAccessException e)
            {
            } catch (ClassCastException e)
            {
            }
        }
        return (new Pair<Boolean, T>(false, null));
    }

}
