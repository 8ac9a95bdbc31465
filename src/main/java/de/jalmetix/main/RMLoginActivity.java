package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResult;
import de.jalmetix.scarpedAPI.LoginResult;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Login;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

/**
 * Shows either the login form or the user's profile options, depending on
 * XLContentUtils.loggedIn(). A progress bar stays up while a logout is pending.
 */
public class RMLoginActivity extends RMActivity {

    private boolean logoutProcessRunning = false;

    private TextView tvUserName;
    private ImageView ivPhoto;
    private View progressBarLogout;
    private View grpProfileOptions;
    private View grpLogin;
    private View grpUserData;
    private Login loginFragment;
    private View rootLogin;
    private View loginFragmentButtonClose;
    private View loginFragmentTextResult;

    /** Called when the edit profile button is clicked
     */
    public void actionEditProfile(View view) {
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMyProfileEditData);
    }

    /** Called when the logout button is clicked
     */
    public void actionLogout(View view) {
        XLContentUtils.logout();
        // Set after the request and cleared in onLogoutResult; while true, updateUI keeps
        // progressBarLogout visible.
        logoutProcessRunning = true;
        updateUI();
    }

    /** One of the "BaseActivity" Lifecycle methods.
     * Initialize the controller for the login view.
     */
    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        // since login prompt is always visible on this screen, we don't need dialogs
        allowShowingPromptDialogs = false;

        // Create the content view
        setContentView(R.layout.rm_login_activity);

        tvUserName = (TextView) findViewById(R.id.tvUserName);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        progressBarLogout = findViewById(R.id.progressBarLogout);
        rootLogin = findViewById(R.id.rootLogin);
        // The login form is embedded in this screen, so its pause and resume calls are forwarded
        // by hand in onPause and onResume.
        loginFragment = new Login(this, rootLogin, savedInstanceState, this);

        // The form's close button and result text are hidden here because this screen shows the
        // login state itself.
        loginFragmentButtonClose = findViewById(R.id.ButtonClose);
        Utils.setVisibilityWithNullCheck(loginFragmentButtonClose, View.GONE);
        loginFragmentTextResult = findViewById(R.id.TextLoginResult);
        Utils.setVisibilityWithNullCheck(loginFragmentTextResult, View.GONE);

        grpLogin = findViewById(R.id.grpLogin);
        grpUserData = findViewById(R.id.grpUserData);
        grpProfileOptions = findViewById(R.id.grpProfileOptions);

        // in order to get a call-back notifying us about the login result
        scarpedApp.registerRequestCallbackListener(this);

        // add hint about subscribing to updates under the login fragment
        Utils.setTextWithNullCheck((TextView)findViewById(R.id.hint_text), "  " + CommonUtils.translateString("community_hints_subscription_disclaimer_v2"));
    }

    /**
     * RMActivity.onLoginResult callback
     */
    @Override
    public void onLoginResult(LoginResult result) {
        // as soon as we have a result, we can show it
        updateUI();

        // call super version
        super.onLoginResult(result);
    }

    /**
     * RMActivity.onLogoutResult callback
     */
    @Override
    public void onLogoutResult(ActionResult result) {
        // as soon as we have a result, we can show it
        logoutProcessRunning = false;
        // The flag is cleared before updateUI so the progress bar is hidden in the same pass.
        updateUI();

        // call super version
        super.onLogoutResult(result);
    }

    /**
     * Called when Activity gets paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The null check covers lifecycle calls that arrive before initialize has created the
        // form.
        if (loginFragment != null) {
            loginFragment.onPause();
        }
    }

    /**
     * Called when Activity gets resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loginFragment != null) {
            loginFragment.onResume();
        }
        // Refreshes on every resume so that logins or logouts done on other screens show up here.
        updateUI();
    }

    /**
     * Called when Activity gets restarted after being stopped.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        // register again for login result call-backs
        scarpedApp.registerRequestCallbackListener(this);
    }

    /**
     * Called when Activity gets stopped.
     */
    @Override
    public void onStop() {
        // unregister for login result call-backs
        scarpedApp.unregisterRequestCallbackListener(this);
        // The listener removed above is added in initialize and again in onRestart.
        super.onStop();
    }

    @Override
    public void updateUI() {
        if (XLContentUtils.loggedIn()) {
            // show profile options group and hide login
            scarpedApp.loadUserNameAndPhoto(tvUserName, ivPhoto);

            Utils.setVisibilityWithNullCheck(grpUserData, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(grpLogin, View.GONE);
            Utils.setVisibilityWithNullCheck(grpProfileOptions, View.VISIBLE);
        } else {
            // show login group and hide profile options
            if (loginFragment != null) {
                loginFragment.updateUI();
            }

            // INVISIBLE rather than GONE keeps the user data group's space in the layout, so the
            // login group does not move.
            Utils.setVisibilityWithNullCheck(grpUserData, View.INVISIBLE);
            Utils.setVisibilityWithNullCheck(grpLogin, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(grpProfileOptions, View.GONE);
        }

        // Independent of login state: the bar follows only logoutProcessRunning.
        Utils.setVisibilityWithNullCheck(progressBarLogout, logoutProcessRunning ? View.VISIBLE : View.INVISIBLE);
    }
}
