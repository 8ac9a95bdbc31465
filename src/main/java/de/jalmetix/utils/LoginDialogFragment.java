/*
 * Presents the login as a dialog and reports its outcome. onCreateDialog inflates a themed layout
 * and picks a mode: if the layout has a WebView, the web login page loads there with a JavaScript
 * bridge and Login gets no view; otherwise Login works with the inflated form. While resumed, the
 * fragment is registered with the app as a request callback listener, so a successful login result
 * or logged-in state reaches onSuccess, which runs the success runnable, starts the success intent
 * and dismisses. Settings from setup or the setters must be in place before the dialog is created
 * and before a result arrives.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import de.jalmetix.interfaces.IOnDismissCallback;
import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMWebView;
import de.jalmetix.package_placeholder.R;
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
import de.jalmetix.utils.AlertDialog.Builder;

/**
 * Implements the whole request callback interface but reacts only to login and logged-in results;
 * every other callback is empty.
 */
public class LoginDialogFragment extends DialogFragment implements IRequestCallbackListener {

    @SuppressWarnings("unused")
    private static final String TAG = LoginDialogFragment.class.getName();

    private android.webkit.WebView mWebView;

    /**
     * Created in onCreateDialog and null until then, so the lifecycle and activity-result
     * forwarding check it first.
     */
    private Login mLogin;
    private AlertDialog mDialog;
    /**
     * Cleared right after it is called by whichever of dismiss or onDismiss runs first while it is
     * set; the boolean passed is true from dismiss and false from onDismiss.
     */
    private IOnDismissCallback mOnDismissCallback;
    private Runnable mOnSuccessRunnable;
    private Intent mOnSuccessIntent;
    /**
     * Read only when the close button caption is chosen in onCreateDialog.
     */
    private boolean mAppStart;

    /** What the dialog does: at app start or not, and what follows a login or closing it. */
    public void setup(boolean appStart, Intent onSuccessIntent, Runnable onSuccessRunnable, IOnDismissCallback onDismissCallback) {
        mAppStart = appStart;
        mOnSuccessIntent = onSuccessIntent;
        mOnSuccessRunnable = onSuccessRunnable;
        mOnDismissCallback = onDismissCallback;
    }

    private void actionClose(View v) {

        // The close button records a tracking event and then goes through dismiss, so the dismiss
        // callback gets true.
        ScarpedApp.getInstance().TrackEvent("Login", "LoginCloseClicked", null);
        dismiss();

    }

    public void dismiss() {

        super.dismiss();

        // Calling and then clearing the field makes the callback fire at most once per setting,
        // although onDismiss below checks the same field when the dialog closes.
        if (mOnDismissCallback != null) {
            mOnDismissCallback.onDismiss(this, true);
            mOnDismissCallback = null;
        }
    }

    /**
     * Steps back in the web login's page history; returns false when there is no WebView or no
     * earlier page, which leaves the back key to the dialog's own handling.
     */
    public boolean goBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results of activities started during login go to Login; before the dialog has been
        // created they are dropped.
        if (mLogin != null) {
            mLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onChangeProfileDataResult(ChangeDataResult result) {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Activity           activity    = getActivity();
        Builder            builder     = new Builder(activity);
        android.view.View  v           = null;

        // With this build flag set, the builder's root view gets a rounded white background.
        if (Config.BERGWACHT) {
            android.view.View rootView = builder.getRootView();
            if (rootView != null) {
                rootView.setBackgroundResource(R.drawable.bg_rounded_white);
            }
        }

        android.content.Context contextThemeWrapper =
                new ContextThemeWrapper(activity, R.style.MyAlertDialogTheme);

        // clone the inflater using the ContextThemeWrapper to get the style customized dialog:
        v = RMLayoutInflater.from(contextThemeWrapper).inflate(R.layout.login_dialog, null);

        // The message is a translated string parsed as HTML, so markup in it is shown styled; the
        // instanceof check also skips a missing view, since null fails it.
        android.view.View tvMessage = v.findViewById(R.id.tvMessage);

        if (tvMessage instanceof TextView) {
            CharSequence          messageText = CommonUtils.translateString("Login_dialog_message");
            android.text.Spanned  spanned     = Html.fromHtml(messageText.toString());

            ((TextView) tvMessage).setText(spanned);
        }

        // Whether the layout holds this WebView decides the mode: web login page or native form.
        mWebView = (android.webkit.WebView) v.findViewById(R.id.webview);

        // activated?
        if (mWebView != null) {

            mWebView.setWebViewClient(new RMWebView.RMWebViewClient(activity, true));
            mWebView.setWebChromeClient(new RMWebView.RMWebChromeClient(activity));
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setAllowFileAccess(true);
            mWebView.getSettings().setUseWideViewPort(false);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setBuiltInZoomControls(false);

            // setDisplayZoomControls exists only from API level 11, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mWebView.getSettings().setDisplayZoomControls(false);
            }

            // add the JAVA - JavaScript communications bridge
            mWebView.addJavascriptInterface(
                    new RMWebView.JavaScriptInterface(activity, (android.view.View) mWebView.getParent(),
                                                      getActivity().getIntent()), "AndroidAPI");

            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.getSettings()
                    .setAppCachePath(ScarpedApp.getInstance().getExternalFilesDir("webcache").toString());
            mWebView.getSettings().setAppCacheEnabled(Config.WEBVIEW_CACHE_ENABLED);
            mWebView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
            // Text zoom is a percentage: the scale factor from resources times 100, rounded, so a
            // factor of 1.15 gives 115.
            mWebView.getSettings().setTextZoom(Math.round(PreferenceKeys.getFloatFromResources(R.dimen.text_zoom_scale) * 100));

            // setAcceptThirdPartyCookies exists only from API level 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
            }

            mWebView.getSettings().setUserAgentString(RMWebView.USER_AGENT_FAKE);

            String loginUrl = ScarpedApp.getInstance().getScarpedApp().getLoginUrl();

            // tell the user about missing internet connectivity
            if (ScarpedApp.getCurrentNetworkState() == RMNetworkReceiver.STATE.DISCONNECTED) {

                String offlineMessage = CommonUtils.translateString("webview_poi_offline_message");

                CommonUtils.presentMessage(offlineMessage, false);
            }

            // The page is loaded even when offline; being offline only adds the message above.
            mWebView.loadUrl(loginUrl);

            // In web mode Login gets no view because the form lives in the page; it is still
            // created so lifecycle calls and activity results reach it.
            mLogin = new Login(RMActivity.getForegroundActivity(), null, savedInstanceState, this);

            // set the view without any scrolling capabilities:
            builder.setViewNoScroll(v);
        } else {

            // In native mode Login receives the inflated layout, which holds the form.
            mLogin = new Login(RMActivity.getForegroundActivity(), v, savedInstanceState, this);

            // set the regular view
            builder.setView(v);
        }

        View buttonClose = v.findViewById(R.id.ButtonClose);
        if (buttonClose != null) {
            if (buttonClose instanceof TextView) {
                // The caption key depends on mAppStart, so the flag must be set before the dialog
                // is created to have any effect.
                String buttonCaption = mAppStart ? "Login_dialog_appstart_close" : "Login_dialog_close";

                ((TextView) buttonClose).setText(CommonUtils.translateString(buttonCaption));
            }
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionClose(v);
                }
            });
        }

        mDialog = builder.create();

        if (mWebView != null) {
            // Only in web mode is the back key sent to the page history.
            mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return goBack();
                    }
                    return false;
                }
            });
        }

        mDialog.show();

        return mDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

        super.onDismiss(dialog);

        if (mOnDismissCallback != null) {
            mOnDismissCallback.onDismiss(this, false);
            mOnDismissCallback = null;
        }
    }

    @Override
    public void onGroupActionResponse(GroupActionResponse response) {}

    @Override
    public void onGroupsActionResponse(GroupsActionResponse response) {}

    @Override
    public void onLoggedInResult(LoggedInState state) {

        // Only LoggedIn counts; any other state leaves the dialog open.
        if (state.equals(LoggedInState.LoggedIn)) {
            onSuccess();
        }
    }

    @Override
    public void onLoginResult(LoginResult result) {

        // An already logged-in user is treated the same as a fresh successful login.
        if (result.equals(LoginResult.LOGIN_OKAY) || result.equals(LoginResult.ALREADY_LOGGED_IN)) {
            onSuccess();
        }
    }

    @Override
    public void onLogoutResult(ActionResult result) {}

    @Override
    public void onPause() {

        super.onPause();

        if (mLogin != null) {
            mLogin.onPause();
        }

        // Unregistering here and registering again in onResume means results are handled only
        // while the fragment is resumed.
        ScarpedApp.getInstance().unregisterRequestCallbackListener(this);
    }

    @Override
    public void onRegistrationResult(RegistrationResult result) {}

    @Override
    public void onResetResult(ResetResult result) {}

    @Override
    public void onResume() {

        super.onResume();

        if (mLogin != null) {
            mLogin.onResume();
        }
        ScarpedApp.getInstance().registerRequestCallbackListener(this);
    }

    @Override
    public void onRetrieveSharesResponse(GetSharesResponse response) {}

    @Override
    public void onSendPositionResponse(ActionResponse response) {}

    @Override
    public void onShareTrackResponse(ShareActionResponse response) {}

    /**
     * Posts the runnable to the main thread, then starts the success intent from the host
     * activity, then dismisses, which reports the dismiss callback with true. getActivity must not
     * be null when an intent is set.
     */
    protected void onSuccess() {

        if (mOnSuccessRunnable != null) {
            CommonUtils.runOnMainThread(mOnSuccessRunnable);
        }
        if (mOnSuccessIntent != null) {
            getActivity().startActivity(mOnSuccessIntent);  // redirect the user
        }
        dismiss();
    }

    @Override
    public void onTrackRemovalResponse(ActionResult result) {}

    @Override
    public void onUIDActionResponse(UIDActionResponse response) {}

    @Override
    public void onUpdatePositionsResponse(long value) {}

    @Override
    public void onUpdateShareResponse(UpdateShareActionResponse response) {}

    /**
     * Like setup, these setters only affect a later dialog creation or success handling.
     */
    public void setAppStartFlag(boolean flag) {
        mAppStart = flag;
    }

    public void setOnDismissCallback(IOnDismissCallback callback) {
        mOnDismissCallback = callback;
    }

    public void setOnSuccessIntent(Intent intent) {
        mOnSuccessIntent = intent;
    }

    public void setOnSuccessRunnable(Runnable runnable) {
        mOnSuccessRunnable = runnable;
    }
}
