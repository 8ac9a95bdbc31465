/*
 * Receives results of account, profile, group, share and position requests as overridable
 * callbacks on an object held behind a handle. The constructor creates that object and then
 * connects this wrapper to it through director_connect. Each callback picks its scarpedAPIJNI
 * entry point by runtime class: a direct instance uses the plain one, any subclass the
 * SwigExplicit one. Enum results travel as their integer codes and response objects as a handle
 * plus the object, while swigReleaseOwnership and swigTakeOwnership move ownership.
 */
package de.jalmetix.scarpedAPI;

public class XLContentRequestCallback {
	/**
	 * Handle of the callback object; zeroed by delete, after which callbacks pass 0.
	 */
	private transient long swigCPtr;
	/**
	 * True while this wrapper must free the object on delete; cleared by swigReleaseOwnership and
	 * swigDirectorDisconnect.
	 */
	protected transient boolean swigCMemOwn;
	
	protected XLContentRequestCallback(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(XLContentRequestCallback obj) {
		// A null callback maps to handle 0.
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		// Same once-only release as XLContentFile: the handle is zeroed whether or not this
		// wrapper owned the object.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_XLContentRequestCallback(swigCPtr);
			}
			
			swigCPtr = 0;
		}
	}
	
	public XLContentRequestCallback() {
		this(scarpedAPIJNI.new_XLContentRequestCallback(), true);
		// Must follow this(...) because it reads swigCPtr and swigCMemOwn, which that call sets;
		// here the ownership flag is true.
		scarpedAPIJNI.XLContentRequestCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
	}
	
	public boolean isCurrentlyLeavingGroup(long gid) {
		// Same dispatch as the void callbacks, but the boolean from whichever entry point ran is
		// returned, with gid passed unchanged.
		return ((getClass() == XLContentRequestCallback.class) ? scarpedAPIJNI.XLContentRequestCallback_isCurrentlyLeavingGroup(swigCPtr, this, gid) : scarpedAPIJNI.XLContentRequestCallback_isCurrentlyLeavingGroupSwigExplicitXLContentRequestCallback(swigCPtr, this, gid));
	}
	
	public void onChangeProfileDataResult(ChangeDataResult result) {
		// getClass() is compared exactly, so any subclass, even one that does not override this
		// method, takes the else branch.
		if (getClass() == XLContentRequestCallback.class) {
			// The enum is sent as its swigValue code; a null result throws NullPointerException
			// here before any native call.
			scarpedAPIJNI.XLContentRequestCallback_onChangeProfileDataResult(swigCPtr, this, result.swigValue());
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onChangeProfileDataResultSwigExplicitXLContentRequestCallback(swigCPtr, this, result.swigValue());
		}
	}
	
	public void onDeleteUserProfileResult(ActionResult result) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onDeleteUserProfileResult(swigCPtr, this, result.swigValue());
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onDeleteUserProfileResultSwigExplicitXLContentRequestCallback(swigCPtr, this, result.swigValue());
		}
	}
	
	public void onGroupActionResponse(GroupActionResponse response) {
		if (getClass() == XLContentRequestCallback.class) {
			// Both the response handle and the Java response object are forwarded, as in every
			// response-typed callback below.
			scarpedAPIJNI.XLContentRequestCallback_onGroupActionResponse(swigCPtr, this, GroupActionResponse.getCPtr(response), response);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onGroupActionResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, GroupActionResponse.getCPtr(response), response);
		}
	}
	
	public void onGroupsActionResponse(GroupsActionResponse groups) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onGroupsActionResponse(swigCPtr, this, GroupsActionResponse.getCPtr(groups), groups);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onGroupsActionResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, GroupsActionResponse.getCPtr(groups), groups);
		}
	}
	
	public void onLoggedInResult(LoggedInState result) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onLoggedInResult(swigCPtr, this, result.swigValue());
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onLoggedInResultSwigExplicitXLContentRequestCallback(swigCPtr, this, result.swigValue());
		}
	}
	
	public void onLoginResult(LoginResult result) {
		// For a subclass MyCallback whose onLoginResult override calls super.onLoginResult,
		// getClass() returns MyCallback, so the SwigExplicit entry point runs; a plain
		// XLContentRequestCallback takes this first branch.
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onLoginResult(swigCPtr, this, result.swigValue());
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onLoginResultSwigExplicitXLContentRequestCallback(swigCPtr, this, result.swigValue());
		}
	}
	
	/**
	 * Shares ActionResult with onDeleteUserProfileResult, the profile picture callbacks and
	 * onTrackRemovalResponse; only the entry point called tells them apart.
	 */
	public void onLogoutResult(ActionResult result) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onLogoutResult(swigCPtr, this, result.swigValue());
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onLogoutResultSwigExplicitXLContentRequestCallback(swigCPtr, this, result.swigValue());
		}
	}
	
	public void onProfilePictureRemoveResult(ActionResult result) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onProfilePictureRemoveResult(swigCPtr, this, result.swigValue());
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onProfilePictureRemoveResultSwigExplicitXLContentRequestCallback(swigCPtr, this, result.swigValue());
		}
	}
	
	public void onProfilePictureURLReceived(String url) {
		if (getClass() == XLContentRequestCallback.class) {
			// The URL string is handed over as is, with no check for null or empty.
			scarpedAPIJNI.XLContentRequestCallback_onProfilePictureURLReceived(swigCPtr, this, url);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onProfilePictureURLReceivedSwigExplicitXLContentRequestCallback(swigCPtr, this, url);
		}
	}
	
	public void onProfilePictureUploadResult(ActionResult result) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onProfilePictureUploadResult(swigCPtr, this, result.swigValue());
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onProfilePictureUploadResultSwigExplicitXLContentRequestCallback(swigCPtr, this, result.swigValue());
		}
	}
	
	public void onRegistrationResult(RegistrationResult result) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onRegistrationResult(swigCPtr, this, result.swigValue());
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onRegistrationResultSwigExplicitXLContentRequestCallback(swigCPtr, this, result.swigValue());
		}
	}
	
	public void onResetResult(ResetResult result) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onResetResult(swigCPtr, this, result.swigValue());
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onResetResultSwigExplicitXLContentRequestCallback(swigCPtr, this, result.swigValue());
		}
	}
	
	public void onRetrieveSharesResponse(GetSharesResponse response) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onRetrieveSharesResponse(swigCPtr, this, GetSharesResponse.getCPtr(response), response);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onRetrieveSharesResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, GetSharesResponse.getCPtr(response), response);
		}
	}
	
	/**
	 * This, onSetDontFlyHereResponse and onSetGoOverThereResponse all take an ActionResponse and
	 * differ only in the entry points called.
	 */
	public void onSendPositionResponse(ActionResponse response) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onSendPositionResponse(swigCPtr, this, ActionResponse.getCPtr(response), response);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onSendPositionResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, ActionResponse.getCPtr(response), response);
		}
	}
	
	public void onSetDontFlyHereResponse(ActionResponse response) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onSetDontFlyHereResponse(swigCPtr, this, ActionResponse.getCPtr(response), response);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onSetDontFlyHereResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, ActionResponse.getCPtr(response), response);
		}
	}
	
	public void onSetGoOverThereResponse(ActionResponse response) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onSetGoOverThereResponse(swigCPtr, this, ActionResponse.getCPtr(response), response);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onSetGoOverThereResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, ActionResponse.getCPtr(response), response);
		}
	}
	
	public void onShareTrackResponse(ShareActionResponse response) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onShareTrackResponse(swigCPtr, this, ShareActionResponse.getCPtr(response), response);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onShareTrackResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, ShareActionResponse.getCPtr(response), response);
		}
	}
	
	public void onTrackRemovalResponse(ActionResult result) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onTrackRemovalResponse(swigCPtr, this, result.swigValue());
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onTrackRemovalResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, result.swigValue());
		}
	}
	
	public void onUIDActionResponse(UIDActionResponse response) {
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onUIDActionResponse(swigCPtr, this, UIDActionResponse.getCPtr(response), response);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onUIDActionResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, UIDActionResponse.getCPtr(response), response);
		}
	}
	
	public void onUpdatePositionsResponse(long timestamp) {
		// The timestamp is the only argument and is forwarded unchanged as a long.
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onUpdatePositionsResponse(swigCPtr, this, timestamp);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onUpdatePositionsResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, timestamp);
		}
	}
	
	public void onUpdateShareResponse(UpdateShareActionResponse response) {
		// Forwards an UpdateShareActionResponse the same way onShareTrackResponse forwards its
		// ShareActionResponse.
		if (getClass() == XLContentRequestCallback.class) {
			scarpedAPIJNI.XLContentRequestCallback_onUpdateShareResponse(swigCPtr, this, UpdateShareActionResponse.getCPtr(response), response);
		} else {
			scarpedAPIJNI.XLContentRequestCallback_onUpdateShareResponseSwigExplicitXLContentRequestCallback(swigCPtr, this, UpdateShareActionResponse.getCPtr(response), response);
		}
	}
	
	protected void swigDirectorDisconnect() {
		// Clearing ownership first makes the following delete zero the handle without calling
		// delete_XLContentRequestCallback.
		swigCMemOwn = false;
		delete();
	}
	
	public void swigReleaseOwnership() {
		// After this, delete and finalize only zero the handle, and change_ownership receives the
		// same false.
		swigCMemOwn = false;
		scarpedAPIJNI.XLContentRequestCallback_change_ownership(this, swigCPtr, false);
	}
	
	public void swigTakeOwnership() {
		// Setting the flag to true makes delete free the object again, and change_ownership
		// receives true.
		swigCMemOwn = true;
		scarpedAPIJNI.XLContentRequestCallback_change_ownership(this, swigCPtr, true);
	}
}
