/*
 * Gates community content behind a login: a Login helper receives the lifecycle and
 * activity-result calls, and this activity listens for request callbacks but reacts only to login,
 * logout, reset and logged-in-state results. onResume refreshes the UI and runs initializeLoginUI,
 * which either confirms a logout when the intent carries LOGOUT or shows the login dialog when no
 * one is logged in. Many paths end by finishing the activity: a successful login, a dismissal
 * reported through onDismiss, any outcome of the logout question, or the runnable handed to the
 * login dialog.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import de.jalmetix.interfaces.IRequestCallbackListener;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ActionResponse;
import de.jalmetix.scarpedAPI.ActionResult;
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
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Login;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.XLContentUtils;

/**
 * Activity class for the community content screen
 */
public class XLContentLogin extends RMActivity implements IRequestCallbackListener {

	@SuppressWarnings("unused")
	private static final String TAG = "de.jalmetix.main.XLContentLogin";

	private ScarpedApp scarpedApp;

    private Login mLogin;
    
    private View mRootView;
    
    public XLContentLogin() {
    	this.scarpedApp = ScarpedApp.getInstance();
    }

    @Override
    protected void adjustActionBar() {
    	super.adjustActionBar();
    	
    	final ActionBar actionBar = getSupportActionBar();
    	if (actionBar != null) {
    		actionBar.setSubtitle(CommonUtils.translateString("Community"));  
    	}
    }

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);

		setContentView(R.layout.xlcontent_login);
		
		// The Login helper works on the content view and the saved state and reports back to this
		// activity as its listener; it must exist before onResume, onPause and onActivityResult,
		// which forward to it.
		this.mLogin = new Login(this, this.findViewById(android.R.id.content), savedInstanceState, this);
		this.mRootView = findViewById(R.id.rm_root_layout);
	}

	/**
	 * Called from onResume and after a logout result. With LOGOUT set, a logged-in user is asked
	 * to confirm, and every dialog outcome (yes, no, cancel, dismiss) finishes the activity; a
	 * user who is not logged in gets a toast and the activity finishes at once.
	 */
	protected void initializeLoginUI() {
		
		// modify the UI according to whether we're logged in
		if (getIntent().getBooleanExtra("LOGOUT", false)) {
			if (XLContentUtils.loggedIn()) {
				Builder builder = new Builder(this);
				builder.setMessage(CommonUtils.translateString("LogoutQ"));
				builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						XLContentUtils.logout();
						
						CommonUtils.showStyledToastOnMainThread(XLContentLogin.this, CommonUtils.translateString("SuccessfullyLoggedOut"), Toast.LENGTH_LONG);
						finish();						
					}});
				builder.setNegativeButton(CommonUtils.translateString("No"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();						
					}});
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						finish();						
					}
				});
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();						
					}
				});
				builder.show();				
			} else {
				CommonUtils.showStyledToastOnMainThread(XLContentLogin.this, CommonUtils.translateString("NotLoggedIn"), Toast.LENGTH_LONG);
 				finish();
			}
		} else {
			// Without LOGOUT, the content stays invisible until the user is logged in, and the
			// login dialog gets a runnable that finishes this activity.
			if (this.mRootView != null) {
				this.mRootView.setVisibility(XLContentUtils.loggedIn() ? View.VISIBLE : View.INVISIBLE);
			}
	
			// if not logged in, present the log-in dialog
			if (!XLContentUtils.loggedIn()) {
				performShowLoginDialog(false, null, new Runnable() {
					@Override
					public void run() {
						XLContentLogin.this.finish();
					}
				});
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The Login helper sees the result first, then the superclass.
		this.mLogin.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		forceNotOverLockScreen = true;
		
		// call super only after forceNotOverLockScreen has been set to true!
		super.onCreate(savedInstanceState);		
	}

	@Override
	public void onDismiss(final Object requester, final boolean resultCode) {
		super.onDismiss(requester ,  resultCode);
		finish();
	}
	
	/**
	 * The group, share, position and UID callbacks come with the listener interface and do nothing
	 * on this screen.
	 */
	@Override
	public void onGroupActionResponse(GroupActionResponse groupActionResponse) {}	

	@Override
	public void onGroupsActionResponse(GroupsActionResponse groupsActionResponse) {}

	@Override
	public void onLoggedInResult(LoggedInState loggedInState) {
        this.updateUI();
	}

	@Override
	public void onLoginResult(LoginResult loginResult) {
        this.updateUI();        
        // Only a successful login closes the screen; other results keep it open after the UI
        // refresh.
        if (loginResult == LoginResult.LOGIN_OKAY) {
        	finish();
        }
    }

	@Override
	public void onLogoutResult(ActionResult actionResult) {
        // update UI
		updateUI();
		// Re-evaluates the screen; since nothing here removes the LOGOUT extra, a screen opened
		// for logout now finds no one logged in, shows the NotLoggedIn toast and finishes.
		initializeLoginUI();
	}

	@Override
	protected void onPause() {
        super.onPause();
        this.mLogin.onPause();
    }
	
	@Override
	public void onRegistrationResult(RegistrationResult registrationResult) {
	}
	
	@Override
	public void onResetResult(ResetResult resetResult) {
		this.updateUI();
	}

	@Override
	protected void onResume() {
        super.onResume();
        this.mLogin.onResume();
        
		this.updateUI();	        
		// modify the UI according to whether we're logged in
		initializeLoginUI();
	}

	@Override
	public void onRetrieveSharesResponse(GetSharesResponse getSharesResponse) {}

	@Override
	public void onSendPositionResponse(ActionResponse actionResponse) {}

	@Override
	public void onShareTrackResponse(ShareActionResponse shareActionResponse) {}

	@Override
	public void onTrackRemovalResponse(ActionResult actionResult) {}

	@Override
	public void onUIDActionResponse(UIDActionResponse uidActionResponse) {}	

	@Override
	public void onUpdatePositionsResponse(long timestamp) {}

	@Override
	public void onUpdateShareResponse(UpdateShareActionResponse updateShareActionResponse) {}

    /**
     * Always call the super during updateUI
     */
    @Override
    public void updateUI() {
    	// The logged-in icon on the menu item is refreshed before the superclass update runs.
    	XLContentUtils.updateLoggedinIcon(this.MenuItemLoggedIn);
    	super.updateUI();
    }

}
