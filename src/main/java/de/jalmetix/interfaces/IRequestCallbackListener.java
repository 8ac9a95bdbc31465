/*
 * Declares one callback for each kind of community server request, each handed the typed result or
 * response object of that request; none has a default body, so a listener must implement them all.
 * RMActivity implements every one, refreshing its screen on login and logout results and ignoring
 * the rest unless a screen overrides them.
 */
package de.jalmetix.interfaces;

import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.ChangeDataResult;
import de.jalmetix.scarpedAPI.GetSharesResponse;
import de.jalmetix.scarpedAPI.GroupActionResponse;
import de.jalmetix.scarpedAPI.GroupsActionResponse;
import de.jalmetix.scarpedAPI.LoggedInState;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.scarpedAPI.RegistrationResult;
import de.jalmetix.scarpedAPI.ResetResult;
import de.jalmetix.scarpedAPI.ShareActionResponse;
import de.jalmetix.scarpedAPI.UIDActionResponse;
import de.jalmetix.scarpedAPI.UpdateShareActionResponse;

/**
 * Results of the community account requests (login, registration, shares, groups, positions).
 * Listeners register with ScarpedApp.registerRequestCallbackListener.
 */
public interface IRequestCallbackListener {
    void onLoginResult(LoginResult result);

    void onLoggedInResult(LoggedInState state);

    /**
     * Logout and track removal both report an ActionResult, so only the method called tells them
     * apart.
     */
    void onLogoutResult(ActionResult result);

    void onRegistrationResult(RegistrationResult result);

    void onResetResult(ResetResult result);

    void onChangeProfileDataResult(ChangeDataResult result);

    void onUIDActionResponse(UIDActionResponse response);

    void onGroupActionResponse(GroupActionResponse response);

    void onGroupsActionResponse(GroupsActionResponse response);

    void onShareTrackResponse(ShareActionResponse response);

    void onUpdateShareResponse(UpdateShareActionResponse response);

    void onRetrieveSharesResponse(GetSharesResponse response);

    void onSendPositionResponse(ActionResponse response);

    /**
     * The only callback that gets a bare long instead of a result object.
     */
    void onUpdatePositionsResponse(long value);

    void onTrackRemovalResponse(ActionResult result);
}
