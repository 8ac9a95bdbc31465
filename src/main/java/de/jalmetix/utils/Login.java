package de.jalmetix.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.main.RMActivity;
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

/**
 * Login implements IRequestCallbackListener so that, once onResume registers it with ScarpedApp,
 * it receives account request results. It refreshes its own views for each one and then forwards
 * login, logged-in, logout and reset results to mCallback.
 */
public class Login implements IRequestCallbackListener {
	@SuppressWarnings("unused")
	private static final String TAG = Login.class.getName();

	private static String emailPermission = "email";

	/**
	 * Receives login, logged-in-state, logout and reset results only after this class has updated
	 * its own views. It may be null, and every use checks for that.
	 */
	private final IRequestCallbackListener mCallback;

	/**
	 * actionLogin, showToast and actionRegister use this activity without a null check, so those
	 * methods need a non-null activity; only onLoginResult guards it.
	 */
	private final RMActivity mActivity;
	/**
	 * Every view field is looked up in mMainView. Any of them stays null when mMainView is null or
	 * the layout lacks that id, which is why updateUI checks each one before touching it.
	 */
	private View mGroupLoggedInAs;
	private TextView mLoggedInUsername;
	private View mGroupUsername;
	private EditText mUsername;
	private View mGroupPassword;
	private EditText mPassword;
	private View mGroupShowPassword;
	private CheckBox mShowPassword;
	private View mIvShowPassword;
	private View mButtonLogIn;
	private View mButtonLogOut;
	private View mButtonRegister;
	private View mButtonForgotPassword;
	private TextView mText3DRMLogin;
	private TextView mTextFacebookLogin;
	private TextView mTextRegistrationHint;
	private TextView mTextLoginResult;
	private View mProgressBarLogin;

	private ScarpedApp scarpedApp = ScarpedApp.getInstance();

	/**
	 * actionLogin clears this flag. onLoginResult reads it to choose between the single Facebook
	 * failure message and the detailed per-result messages.
	 */
	private boolean facebookLogin = false;

	/**
	 * Set only when actionLogin passes the connection check and cleared in onLoginResult. While it
	 * is true, updateUI shows the progress bar, so a click made while offline never shows the bar.
	 */
	private boolean loginProcessRunning = false;

	/**
	 * Tracks only the eye icon's toggle. The checkbox keeps its own checked state, so each control
	 * flips the input type on its own.
	 */
	private boolean showPassword = false;

	public Login(final RMActivity mActivity, View mMainView, final Bundle mSavedInstanceState,
			IRequestCallbackListener callback) {
		this.mActivity = mActivity;
		mCallback = callback;

		// Each lookup is guarded, so a null mMainView leaves every view field null. A later
		// listener or updateUI step is then skipped rather than failing.
		if (mMainView != null) {
			mGroupLoggedInAs = mMainView.findViewById(R.id.GroupLoggedInAs);
			mGroupUsername = mMainView.findViewById(R.id.GroupUsername);
			mGroupPassword = mMainView.findViewById(R.id.GroupPassword);
			mGroupShowPassword = mMainView.findViewById(R.id.show_password_group);
			mIvShowPassword = mMainView.findViewById(R.id.ivShowPassword);
			mButtonLogIn = mMainView.findViewById(R.id.ButtonLogIn);
			mButtonLogOut = mMainView.findViewById(R.id.ButtonLogOut);
			mButtonRegister = mMainView.findViewById(R.id.ButtonRegister);
			mButtonForgotPassword = mMainView.findViewById(R.id.ButtonForgotPassword);
			mText3DRMLogin = (TextView) mMainView.findViewById(R.id.RM3DLoginText);
			mTextFacebookLogin = (TextView) mMainView.findViewById(R.id.FacebookLoginText);
			mTextRegistrationHint = (TextView) mMainView.findViewById(R.id.tv_registration_hint);
			mProgressBarLogin = mMainView.findViewById(R.id.progressBarLogin);
		}

		if (mButtonLogIn != null) {
			mButtonLogIn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View button) {
					actionLogin(button);
				}
			});
		}
		if (mButtonForgotPassword != null) {
			mButtonForgotPassword.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View button) {
					actionForgotPassword(button);
				}
			});
		}
		if (mButtonLogOut != null) {
			mButtonLogOut.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View button) {
					actionLogout(button);
				}
			});
		}
		if (mButtonRegister != null) {
			mButtonRegister.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View button) {
					actionRegister(button);
				}
			});
		}


		if (mMainView != null)
			mShowPassword = (CheckBox) mMainView.findViewById(R.id.show_password);
		if (mShowPassword != null)
			mShowPassword.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					onShowPasswordCheckBoxClicked(arg0);
				}
			});

		if (mMainView != null) {
			mLoggedInUsername = (TextView) mMainView.findViewById(R.id.loggedInUsername);
			mUsername = (EditText) mMainView.findViewById(R.id.username);
			mPassword = (EditText) mMainView.findViewById(R.id.password);
		}

		// Using default username
		if (mUsername != null) {
			// Config.STORE_CREDENTIALS chooses the stored login username over the last logged-in
			// user as the prefill. The password field is never prefilled here.
			if (Config.STORE_CREDENTIALS)
				mUsername.setText(PreferenceKeys.get(PreferenceKeys.LoginUsername));
			else {
				String lastUser = PreferenceKeys.get(PreferenceKeys.LastLoggedInUser);
				mUsername.setText(lastUser);
			}
		}

		if (mPassword != null) {
			// The keyboard's Send action starts the same login as the button. Returning false
			// leaves the event unconsumed, so the editor's default handling for the action still
			// runs.
			mPassword.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent arg2) {
					if (actionId == EditorInfo.IME_ACTION_SEND) {
						actionLogin(v);
					}
					return false;
				}
			});

		}

		if (mMainView != null)
			mTextLoginResult = (TextView) mMainView.findViewById(R.id.TextLoginResult);

		// The eye icon drives toggleShowPasswordButton, which, unlike the checkbox handler, also
		// keeps the cursor position.
		Utils.setOnClickListenerWithNullCheck(mIvShowPassword, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleShowPasswordButton();
			}
		});
	}

	private void onFacebookLoginFailed() {
		if (mTextLoginResult != null)
			mTextLoginResult.setText(CommonUtils.translateString("FacebookLoginFailed"));
	}

	/**
	 * The layout is chosen from XLContentUtils.loggedIn() at call time, not from a result
	 * argument.
	 */
	private void showToast() {
		final boolean loggedIn = XLContentUtils.loggedIn();

		RMLayoutInflater inflater = RMLayoutInflater.from(mActivity);
		View layout;
		if (loggedIn)
			layout = inflater.inflate(R.layout.toast_logged_in,
					null);
		else
			layout = inflater.inflate(R.layout.toast_logged_out,
					null);

		Toast toast = new Toast(mActivity);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Sends whatever text is in the username field, which may be a user name or a mail address.
	 * onResetResult later reads the same field again when it builds its message.
	 */
	public void actionForgotPassword(View button) {
		scarpedApp.TrackEvent("Login", "ForgotPasswordClicked", null);
		XLContentUtils.resetPasswordWithUsernameOrMailAddress(mUsername.getText()
				.toString());
	}

	public void actionLogin(View button) {
		scarpedApp.TrackEvent("Login", "LoginClicked", null);
		// When the connection check fails, no request is sent and loginProcessRunning keeps its
		// value. The keyboard is still hidden below in either case.
		if (mActivity.checkInternetConnection(true)) {
			this.loginProcessRunning = true;
			XLContentUtils.login(mUsername.getText().toString(),
					mPassword.getText().toString());
			// Marks this as a credential login, so onLoginResult shows the detailed failure text
			// rather than the Facebook message.
			facebookLogin = false;
			updateUI();
		}
		// Uses the login button's window token even when the keyboard's Send action started the
		// login, so mButtonLogIn must exist.
		InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mButtonLogIn.getApplicationWindowToken(), 0);
	}

	public void actionLogout(View button) {
		scarpedApp.TrackEvent("Login", "LogoutClicked", null);
		XLContentUtils.logout();
		// The view refreshes right away. onLogoutResult refreshes again and notifies mCallback
		// when the result arrives.
		updateUI();
	}

	public void actionRegister(View button) {
		scarpedApp.TrackEvent("Login", "RegisterClicked", null);
		// Opens the registration screen through QuickLinkFactory, titled with the translated
		// "Register" string.
		QuickLinkFactory.startActivity(mActivity, QuickLinkFactory.IntentActionXLContentRegistration,
				CommonUtils.translateString("Register"), "", null);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onChangeProfileDataResult(ChangeDataResult result) {
	}

	@Override
	public void onGroupActionResponse(GroupActionResponse response) {
	}

	@Override
	public void onGroupsActionResponse(GroupsActionResponse response) {
	}

	/**
	 * Refreshes the views first, then forwards the state. Because updateUI itself reports LoggedIn
	 * to mCallback when logged in, the callback can receive LoggedIn twice here.
	 */
	@Override
	public void onLoggedInResult(LoggedInState loginState) {
		updateUI();
		if (mCallback != null) {
			mCallback.onLoggedInResult(loginState);
		}
	}

	@Override
	public void onLoginResult(LoginResult loginResult) {
		// The flag is cleared before updateUI so that this refresh already hides the progress bar.
		// The activity then refreshes its own UI as well.
		loginProcessRunning = false;
		updateUI();
		if (mActivity != null)
			mActivity.updateUI();

		// On the Facebook path only a failure writes text. On the credential path, each failure
		// kind maps to its own translated message, and any other result, including LOGIN_OKAY,
		// clears the text.
		if (facebookLogin) {
			if (loginResult != LoginResult.LOGIN_OKAY) {
				onFacebookLoginFailed();
			}
		} else {
			if (mTextLoginResult != null) {
				if (loginResult == LoginResult.LOGIN_FAILURE) {
					mTextLoginResult.setText(CommonUtils.translateString("LogInFailed"));
				} else if (loginResult == LoginResult.WRONG_USERNAME_PASSWORD_COMBINATION) {
					mTextLoginResult
							.setText(CommonUtils.translateString("LogInFailedWrongUsernamePW"));
				} else if (loginResult == LoginResult.NOT_ACTIVATED_OR_BLOCKED) {
					mTextLoginResult
							.setText(CommonUtils.translateString("LogInFailedBlockedOrNotActivated"));
				} else {
					mTextLoginResult.setText("");
				}
			}
		}

		// The toast follows every successful login, whichever path started it.
		if (loginResult == LoginResult.LOGIN_OKAY) {
			showToast();
		}

		if (mCallback != null) {
			mCallback.onLoginResult(loginResult);
		}
	}

	@Override
	public void onLogoutResult(ActionResult actionResult) {
		updateUI();
		if (mCallback != null) {
			mCallback.onLogoutResult(actionResult);
		}
	}

	/**
	 * Undoes the registration made in onResume. Callers must keep the two calls paired with the
	 * activity lifecycle.
	 */
	public void onPause() {
		ScarpedApp.getInstance().unregisterRequestCallbackListener(this);
	}

	@Override
	public void onRegistrationResult(RegistrationResult registrationResult) {
	}

	@Override
	public void onResetResult(ResetResult resetResult) {
		// Refreshes first, then maps the reset result to a message. For
		// USERNAME_OR_EMAIL_DONT_EXIST, the translated string is the format pattern and the
		// username field's current text is its argument, so edits made after the request change
		// the message.
		updateUI();
		if (mTextLoginResult != null) {
			if (resetResult == ResetResult.RESET_FAILURE) {
				mTextLoginResult.setText(CommonUtils.translateString("PasswordResetFailure"));
			} else if (resetResult == ResetResult.USERNAME_OR_EMAIL_DONT_EXIST) {
				mTextLoginResult
						.setText(String.format(
								CommonUtils.translateString("UserDoesNotExist"),
								mUsername.getText().toString()));
			} else if (resetResult == ResetResult.RESET_OKAY) {
				mTextLoginResult.setText(CommonUtils.translateString("PasswordResetSuccess"));
			} else {
				mTextLoginResult.setText("");
			}
		}

		if (mCallback != null) {
			mCallback.onResetResult(resetResult);
		}
	}

	/**
	 * Registering before updateUI lets the view reflect any account change made while paused, and
	 * makes later results arrive here.
	 */
	public void onResume() {
		ScarpedApp.getInstance().registerRequestCallbackListener(this);
		updateUI();
	}

	@Override
	public void onRetrieveSharesResponse(GetSharesResponse retrieveSharesResult) {
	}

	@Override
	public void onSendPositionResponse(ActionResponse sendPositionsResult) {
	}

	@Override
	public void onShareTrackResponse(ShareActionResponse shareTrackResult) {
	}

	/**
	 * Tracks 1 when the box is checked and 0 when it is not, then switches between visible and
	 * masked password input. Unlike toggleShowPasswordButton, this does not restore the cursor
	 * position.
	 */
	public void onShowPasswordCheckBoxClicked(View view) {

		scarpedApp.TrackEvent("Login", "ShowPasswordClicked",
				mShowPassword.isChecked() ? 1l : 0l);

		if (mShowPassword.isChecked()) {
			mPassword.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			mPassword.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

	}

	@Override
	public void onTrackRemovalResponse(ActionResult actionResult) {
	}

	@Override
	public void onUIDActionResponse(UIDActionResponse response) {
	}

	@Override
	public void onUpdatePositionsResponse(long duration) {
	}

	@Override
	public void onUpdateShareResponse(UpdateShareActionResponse updateShareResult) {
	}

	/**
	 * The flag flips before tracking, so the logged value is the new state: the first click logs 1
	 * and shows the text.
	 */
	public void toggleShowPasswordButton() {
		showPassword = !showPassword;
		scarpedApp.TrackEvent("Login", "ShowPasswordClicked", showPassword ? 1l : 0l);

		// The selection end is saved before setInputType and restored after it. For example, a
		// cursor after the fifth character stays after the fifth character when visibility
		// changes.
		int selectionEnd = mPassword.getSelectionEnd();
		if (showPassword) {
			mPassword.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			mPassword.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		mPassword.setSelection(selectionEnd);
	}

	/**
	 * Visibility is chosen entirely by XLContentUtils.loggedIn(). The logged-in branch shows the
	 * user name and logout button, and the other branch shows the login form. Both branches then
	 * share the enabling and progress-bar steps below.
	 */
	public void updateUI() {
		boolean loggedIn = XLContentUtils.loggedIn();
		if (loggedIn) {
			if (mGroupLoggedInAs != null)
				mGroupLoggedInAs.setVisibility(View.VISIBLE);
			if (mLoggedInUsername != null)
				mLoggedInUsername.setText(XLContentUtils.getLoggedInUsername());
			if (mGroupUsername != null)
				mGroupUsername.setVisibility(View.GONE);
			if (mGroupPassword != null)
				mGroupPassword.setVisibility(View.GONE);
			if (mGroupShowPassword != null)
				mGroupShowPassword.setVisibility(View.GONE);
			if (mButtonLogIn != null)
				mButtonLogIn.setVisibility(View.GONE);
			if (mButtonLogOut != null)
				mButtonLogOut.setVisibility(View.VISIBLE);
			if (mButtonRegister != null)
				mButtonRegister.setVisibility(View.GONE);
			if (mButtonForgotPassword != null)
				mButtonForgotPassword.setVisibility(View.GONE);
			if (mText3DRMLogin != null)
				mText3DRMLogin.setVisibility(View.GONE);

			if (mTextFacebookLogin != null)
				mTextFacebookLogin.setVisibility(View.GONE);

			if (mTextRegistrationHint != null)
				mTextRegistrationHint.setVisibility(View.GONE);

			// The 3DRM label text is set even while the view is hidden, so it is already correct
			// if another part of the code shows it.
			if (mText3DRMLogin != null)
				mText3DRMLogin.setText(CommonUtils.translateString("LogOut"));
			if (mTextLoginResult != null)
				mTextLoginResult.setText("");
			// Runs on every refresh while logged in, including those triggered from onResume,
			// onLoginResult and onLogoutResult.
			if (mCallback != null) {
				mCallback.onLoggedInResult(LoggedInState.LoggedIn);
			}
		} else {
			if (mGroupLoggedInAs != null)
				mGroupLoggedInAs.setVisibility(View.GONE);
			if (mLoggedInUsername != null)
				mLoggedInUsername.setText(CommonUtils.translateString("NotLoggedIn"));
			if (mGroupUsername != null)
				mGroupUsername.setVisibility(View.VISIBLE);
			if (mGroupPassword != null)
				mGroupPassword.setVisibility(View.VISIBLE);
			if (mGroupShowPassword != null)
				mGroupShowPassword.setVisibility(View.VISIBLE);
			if (mButtonLogIn != null)
				mButtonLogIn.setVisibility(View.VISIBLE);
			if (mButtonLogOut != null)
				mButtonLogOut.setVisibility(View.GONE);
			if (mButtonRegister != null)
				mButtonRegister.setVisibility(View.VISIBLE);
			if (mButtonForgotPassword != null)
				mButtonForgotPassword.setVisibility(View.VISIBLE);
			if (mText3DRMLogin != null)
				mText3DRMLogin.setVisibility(View.VISIBLE);

			// Facebook login text stays hidden
			if (mTextFacebookLogin != null) {
				mTextFacebookLogin.setVisibility(View.GONE);
			}

			if (mTextRegistrationHint != null)
				mTextRegistrationHint.setVisibility(View.VISIBLE);

			if (mText3DRMLogin != null)
				mText3DRMLogin.setText(CommonUtils.translateString("LoginVia3DRM"));
		}

		// Login, logout and register are all disabled while any account action is in progress,
		// whichever branch ran above. This blocks overlapping requests from this screen.
		boolean accountActionInProgress = XLContentUtils.accountActionInProgress();
		if (mButtonLogIn != null)
			mButtonLogIn.setEnabled(!accountActionInProgress);

		if (mButtonLogOut != null)
			mButtonLogOut.setEnabled(!accountActionInProgress);

		if (mButtonRegister != null)
			mButtonRegister.setEnabled(!accountActionInProgress);
		// The progress bar follows only loginProcessRunning, not accountActionInProgress, so
		// logout or reset activity never shows it.
		Utils.setVisibilityWithNullCheck(mProgressBarLogin, loginProcessRunning ? View.VISIBLE : View.GONE);
	}
}
