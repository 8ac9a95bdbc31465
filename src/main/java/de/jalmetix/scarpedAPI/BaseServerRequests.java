package de.jalmetix.scarpedAPI;

import java.util.Date;

/**
 * Class to login and logout the logged in user. It provides method to register user to the server
 */
public class BaseServerRequests {
  /**
   * Address of the native object this wrapper stands for; 0 means there is none, either from the
   * start or after delete() released it. Being transient keeps the raw address out of Java
   * serialization, where it would mean nothing.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native object itself; a wrapper built around a
   * borrowed address leaves it alone.
   */
  private transient boolean swigCMemOwn;

  /**
   * Takes the address as given with no check, so a 0 here yields a wrapper whose every call hands
   * 0 to the native side.
   */
  protected BaseServerRequests(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to address 0 so callers can pass "no object" straight through. Ownership
   * stays with the wrapper; the caller gets only the address.
   */
  protected static long getCPtr(BaseServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs on the garbage collector's schedule, which Java never guarantees, so callers that care
   * about native memory should call delete() themselves. Calling both is harmless because delete()
   * only acts once.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit call racing the finalizer cannot free the same native object
   * twice. A second call finds swigCPtr at 0 and does nothing. After this, every method below
   * passes 0 as the address, so the object must not be used again.
   */
  public  synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is cleared before the native delete, so even if that call reenters this method,
        // the object is not freed a second time.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_BaseServerRequests(swigCPtr);
      }
      // Cleared whether or not this wrapper owned the object, so a non-owning wrapper also stops
      // pointing at memory it never controlled.
      swigCPtr = 0;
    }
  }

  public BaseServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t serverCommunicationAPI, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationAPI) {
    // Passes true because this wrapper asked the native side to create the object and so owns it;
    // delete() or the finalizer will free it. Only the two shared-pointer addresses are passed,
    // not their Java wrappers.
    this(scarpedAPIJNI.new_BaseServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(serverCommunicationAPI), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationAPI)), true);
  }

  /**
   * Creates a new entry per callback in the callback list in BaseServerRequests. This callback will be called every time the user logs-in successful.
   * When the user is already logged-in at this time, the callback will be called immediately.
   * \param[in] callback <em>void callback(long uid);</em>: Callback to be called.
   * \return boost::signals2::connection to disconnect Callback from updates.
   */
  public SWIGTYPE_p_boost__signals2__connection connectUserDataReceivedSlot(SWIGTYPE_p_boost__signals2__signalT_void_fserver_communication__UID_const_RF_t__slot_function_type slot) {
    // Only the slot's address crosses over, not its Java wrapper, so this call does not keep the
    // slot object reachable. The returned connection is created with true, the same ownership flag
    // this class's own constructor takes.
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.BaseServerRequests_connectUserDataReceivedSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fserver_communication__UID_const_RF_t__slot_function_type.getCPtr(slot)), true);
  }

  /**
   * Internal function to set userID after login. When the user is marked as premium, the function also tries to load the premium regions.
   * Additionally, it executes all registered callbacks.
   */
  public void setUserID(long UID) {
    scarpedAPIJNI.BaseServerRequests_setUserID(swigCPtr, this, UID);
  }

  /**
   * Gets actual user token.
   * \retval user token. -1 if the user is not logged in.
   */
  public String getUserToken() {
    return scarpedAPIJNI.BaseServerRequests_getUserToken(swigCPtr, this);
  }

  /**
   * Sets user token.
   * \param[in] user token.
   */
  public void setUserToken(String token) {
    scarpedAPIJNI.BaseServerRequests_setUserToken(swigCPtr, this, token);
  }

  /**
   * Gets the most recent promo regions this account has been logged into.
   * \retval StringTimestampPair array of string/timestamp-pairs.
   */
  public StringTimestampPairArray getPromoRegions() {
    // Created with true, the same ownership flag this class's own constructor takes, so each call
    // yields a separate wrapper.
    return new StringTimestampPairArray(scarpedAPIJNI.BaseServerRequests_getPromoRegions(swigCPtr, this), true);
  }

  /**
   * Sets a variable that protects all loggedIn()-calls made until this flag has been set to TRUE.
   * \param[in] Desired state
   */
  public void setPremium(boolean value) {
    scarpedAPIJNI.BaseServerRequests_setPremium(swigCPtr, this, value);
  }

  /**
   * Gets the premium flag
   * \retval Premium value
   */
  public boolean getPremium() {
    return scarpedAPIJNI.BaseServerRequests_getPremium(swigCPtr, this);
  }

  /**
   * Overridden method to call loggedIn(bool force = false).
   */
  public LoggedInState loggedIn() {
    // Calls a different native entry point from loggedIn(boolean), although the comment above
    // describes it as the force = false case.
    return LoggedInState.swigToEnum(scarpedAPIJNI.BaseServerRequests_loggedIn__SWIG_1(swigCPtr, this));
  }

  /**
   * Queries the server to get the status of the logged in user. This method provides user data to all the getter declared in this class.
   * This method is expensive!
   * \param[in] force Flag. Set to true to force server query for data (use before money spending transactions).
   * \retval Logged in status of user after server query.
   */
  public LoggedInState loggedIn(boolean force) {
    // Result codes come back as plain integers and are mapped to LoggedInState here.
    return LoggedInState.swigToEnum(scarpedAPIJNI.BaseServerRequests_loggedIn__SWIG_0(swigCPtr, this, force));
  }

/**
 * Returns the first name of the logged in user from his profile data.
 */
  public String getLoggedInFirstName() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInFirstName(swigCPtr, this);
  }

/**
 * Returns the last name of the logged in user from his profile data.
 */
  public String getLoggedInLastName() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInLastName(swigCPtr, this);
  }

/**
 * Returns the username of the logged in user from his profile data.
 */
  public String getLoggedInUsername() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInUsername(swigCPtr, this);
  }

/**
 * Returns the sex of the logged in user from his profile data.
 */
  public Sex getLoggedInSex() {
    return Sex.swigToEnum(scarpedAPIJNI.BaseServerRequests_getLoggedInSex(swigCPtr, this));
  }

/**
 * Returns the age of the logged in user from his profile data.
 */
  public int getLoggedInAge() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInAge(swigCPtr, this);
  }

/**
 * Returns the height of the logged in user from his profile data.
 */
  public int getLoggedInHeight() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInHeight(swigCPtr, this);
  }

/**
 * Returns the weight of the logged in user from his profile data.
 */
  public int getLoggedInWeight() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInWeight(swigCPtr, this);
  }

/**
 * Returns the password of the logged in user.
 * By default this values is empty.
 * \return Will return an empty string and display a warning message if it has not been set before via loggedIn();
 */
  public String getLoggedInPassword() {
    // The value crosses the native boundary as a Java String, so it stays in the Java heap until
    // collected.
    return scarpedAPIJNI.BaseServerRequests_getLoggedInPassword(swigCPtr, this);
  }

/**
 * Returns email-address of logged in user.
 */
  public String getLoggedInEmail() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInEmail(swigCPtr, this);
  }

/**
 * Returns address of logged in user.
 */
  public String getLoggedInAddress() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInAddress(swigCPtr, this);
  }

/**
 * Asynchronous alternative to getLoggedInProfilePictureURL().
 * The callback method will get the return string.
 */
  public void getLoggedInProfilePictureURLAsync(XLContentRequestCallback callback) {
    // Both the callback's address and the callback object itself are passed. Passing the object
    // keeps it reachable for the duration of this call; this class stores no reference to it
    // afterwards.
    scarpedAPIJNI.BaseServerRequests_getLoggedInProfilePictureURLAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback);
  }

/**
 * Returns the URL of the profile picture for the logged in user
 */
  public String getLoggedInProfilePictureURL() {
    return scarpedAPIJNI.BaseServerRequests_getLoggedInProfilePictureURL(swigCPtr, this);
  }

/**
 * Returns the hostname that was set in the configuration file.
 * \return Will return an empty string and display a warning message if it has not been set before.
 */
  public String getHostName() {
    return scarpedAPIJNI.BaseServerRequests_getHostName(swigCPtr, this);
  }

/**
 * Returns the host that was set in the configuration file.
 * \return Will return an empty string and display a warning message if it has not been set before.
 */
  public String getHost() {
    return scarpedAPIJNI.BaseServerRequests_getHost(swigCPtr, this);
  }

/**
 * Returns the empty string, because the current communication layer does not implemented cookies.
 * \return Empty string.
 */
  public String getCookiePath() {
    return scarpedAPIJNI.BaseServerRequests_getCookiePath(swigCPtr, this);
  }

/**
 * Returns the time at which the currently logged in user was created as a \ref DateTime object. The result depends on the server request \ref getUser() (includes required json data) and must not be invoked if \ref loggedIn() returned LoggedInState::NOT_LOGGED_IN beforehand.
 * \return \ref DateTime of the time of creation of the user.
 */
  public Date getLoggedInCreationDate() {
    // Unlike the other getters, the native side returns a java.util.Date directly, with no enum or
    // wrapper conversion here.
    return scarpedAPIJNI.BaseServerRequests_getLoggedInCreationDate(swigCPtr, this);
  }

/**
 * Returns the UID of the logged in user.
 * \return Will return -1 and display a warning message if it has not been set before via \ref loggedIn() (note that \ref loggedIn() will not be called within this method so it has to be called beforehand).
 */
  public long getLoggedInUID() {
    // No login check happens in Java here; the value is whatever the native side holds at the time
    // of the call.
    return scarpedAPIJNI.BaseServerRequests_getLoggedInUID(swigCPtr, this);
  }

/**
 * Returns the LoggedInState of the server request currently waiting for completion or if the request already finished, its initially requested status.
 * \return Current LoggedInState of the BaseServerRequests session.
 */
  public LoggedInState getLoggedInState() {
    return LoggedInState.swigToEnum(scarpedAPIJNI.BaseServerRequests_getLoggedInState(swigCPtr, this));
  }

/**
 * Asynchronous alternative to loggedIn().
 * The callback method will get the LoggedInState.
 */
  public void loggedInAsync(XLContentRequestCallback callback) {
    // Returns at once; the LoggedInState reaches the caller only through the callback, as with the
    // other Async methods.
    scarpedAPIJNI.BaseServerRequests_loggedInAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback);
  }

/**
 * Asynchronous alternative to login().
 * The callback method will get the LoginResult.
 * A subscriber will get the LoginResult as well.
 */
  public void loginAsync(XLContentRequestCallback callback, String username, String password) {
    // username and password are forwarded unchanged; no encoding or validation happens in Java.
    scarpedAPIJNI.BaseServerRequests_loginAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username, password);
  }

/**
 * Asynchronous alternative to register(). The string parameters need to be UTF-8 encoded.
 * The callback method will get the RegistrationResult.
 */
  public void registerUserAsync(XLContentRequestCallback callback, String username, String firstname, String lastname) {
    // Each registerUserAsync overload calls its own native entry point rather than delegating to
    // the fullest overload, so defaults for omitted fields come from the native side.
    scarpedAPIJNI.BaseServerRequests_registerUserAsync__SWIG_6(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username, firstname, lastname);
  }

/**
 * Overridden convenience method without password.
 */
  public void registerUserAsync(XLContentRequestCallback callback, String username, String firstname, String lastname, String email) {
    scarpedAPIJNI.BaseServerRequests_registerUserAsync__SWIG_5(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username, firstname, lastname, email);
  }

/**
 * Overridden convenience registerAsync method with all parameters!
 */
  public void registerUserAsync(XLContentRequestCallback callback, String username, String firstname, String lastname, String email, String password, Sex sex, int age, int height, int weight) {
    // sex.swigValue() is evaluated before the native call, so a null Sex throws
    // NullPointerException here and no request is sent. The same applies to every overload that
    // takes a Sex.
    scarpedAPIJNI.BaseServerRequests_registerUserAsync__SWIG_0(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username, firstname, lastname, email, password, sex.swigValue(), age, height, weight);
  }

/**
 * Overridden convenience softreg method without sex and age.
 */
  public void registerUserAsync(XLContentRequestCallback callback, String username, String firstname, String lastname, String email, String password) {
    scarpedAPIJNI.BaseServerRequests_registerUserAsync__SWIG_4(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username, firstname, lastname, email, password);
  }

/**
 * Overridden convenience softreg method without age.
 */
  public void registerUserAsync(XLContentRequestCallback callback, String username, String firstname, String lastname, String email, String password, Sex sex) {
    // Omits age, height and weight, leaving them to the native side's defaults.
    scarpedAPIJNI.BaseServerRequests_registerUserAsync__SWIG_3(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username, firstname, lastname, email, password, sex.swigValue());
  }

/**
 * Overridden convenience softreg method without height and weight.
 */
  public void registerUserAsync(XLContentRequestCallback callback, String username, String firstname, String lastname, String email, String password, Sex sex, int age) {
    scarpedAPIJNI.BaseServerRequests_registerUserAsync__SWIG_2(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username, firstname, lastname, email, password, sex.swigValue(), age);
  }

/**
 * Overridden convenience softreg method with without weight.
 */
  public void registerUserAsync(XLContentRequestCallback callback, String username, String firstname, String lastname, String email, String password, Sex sex, int age, int height) {
    scarpedAPIJNI.BaseServerRequests_registerUserAsync__SWIG_1(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username, firstname, lastname, email, password, sex.swigValue(), age, height);
  }

/**
 * Asynchronous registration via Facebook-token.
 * The login result will be invoked on callback.
 */
  public void loginViaFacebookAsync(XLContentRequestCallback callback, String token) {
    scarpedAPIJNI.BaseServerRequests_loginViaFacebookAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, token);
  }

/**
 * Asynchronous alternative of changeProfileData().
 * The callback will return a ChangeDataResult.
 * \param[in] first name. Set empty string to keep old data.
 * \param[in] last name Set empty string to keep old data.
 * \param[in] e-mail address. Set empty string to keep old data.
 * \param[in] password. Set empty string to keep old data.
 * \param[in] username. Set empty string to keep old data.
 * \param[in] token. Set empty string to keep old data.
 * \param[in] sex. Set SEX_UNSPECIFIED to keep old data.
 * \param[in] age. Set AGE_UNSPECIFIED to keep old data.
 * \param[in] height Set PHYSICALDATA_UNSPECIFIED to keep old data.
 * \param[in] weight Set PHYSICALDATA_UNSPECIFIED to keep old data.
 * \return ChangeDataResult
 */
  public void changeProfileDataAsync(XLContentRequestCallback callback, String first, String last, String email, String password, String username) {
    // This overload has no token, sex, age, height or weight, so those fields are not sent and
    // keep whatever the native side does with them.
    scarpedAPIJNI.BaseServerRequests_changeProfileDataAsync__SWIG_5(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, first, last, email, password, username);
  }

/**
 * Convenience override of overridden method with all parameters.
 */
  public void changeProfileDataAsync(XLContentRequestCallback callback, String first, String last, String email, String password, String username, String token, Sex sex, int age, int height, int weight) {
    // The "keep old data" markers (SEX_UNSPECIFIED, AGE_UNSPECIFIED, PHYSICALDATA_UNSPECIFIED)
    // must be passed explicitly here. Passing null for sex throws NullPointerException before any
    // request is sent.
    scarpedAPIJNI.BaseServerRequests_changeProfileDataAsync__SWIG_0(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, first, last, email, password, username, token, sex.swigValue(), age, height, weight);
  }

/**
 * Convenience override of overridden method without weight change.
 */
  public void changeProfileDataAsync(XLContentRequestCallback callback, String first, String last, String email, String password, String username, String token, Sex sex, int age, int height) {
    scarpedAPIJNI.BaseServerRequests_changeProfileDataAsync__SWIG_1(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, first, last, email, password, username, token, sex.swigValue(), age, height);
  }

/**
 * Convenience override of overridden method without weight and height change.
 */
  public void changeProfileDataAsync(XLContentRequestCallback callback, String first, String last, String email, String password, String username, String token, Sex sex, int age) {
    scarpedAPIJNI.BaseServerRequests_changeProfileDataAsync__SWIG_2(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, first, last, email, password, username, token, sex.swigValue(), age);
  }

/**
 * Convenience override of overridden method without age, height and weight change.
 */
  public void changeProfileDataAsync(XLContentRequestCallback callback, String first, String last, String email, String password, String username, String token, Sex sex) {
    scarpedAPIJNI.BaseServerRequests_changeProfileDataAsync__SWIG_3(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, first, last, email, password, username, token, sex.swigValue());
  }

/**
 * Convenience override of overridden method without sex, age, height and weight change.
 */
  public void changeProfileDataAsync(XLContentRequestCallback callback, String first, String last, String email, String password, String username, String token) {
    scarpedAPIJNI.BaseServerRequests_changeProfileDataAsync__SWIG_4(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, first, last, email, password, username, token);
  }

/**
 * Convenience override of overridden method without token, sex, age, height and weight change.
 */
  public ChangeDataResult changeProfileData(String first, String last, String email, String password, String username) {
    // Blocking counterpart of the five-string changeProfileDataAsync; the call waits for the
    // native result before mapping it to ChangeDataResult.
    return ChangeDataResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_changeProfileData__SWIG_5(swigCPtr, this, first, last, email, password, username));
  }

/**
 * Synchronous alternative of changeProfileDataAsync().
 * \param[in] first name. Set empty string to keep old data.
 * \param[in] last name Set empty string to keep old data.
 * \param[in] e-mail address. Set empty string to keep old data.
 * \param[in] password. Set empty string to keep old data.
 * \param[in] username. Set empty string to keep old data.
 * \param[in] token. Set empty string to keep old data.
 * \param[in] sex. Set SEX_UNSPECIFIED to keep old data.
 * \param[in] age. Set AGE_UNSPECIFIED to keep old data.
 * \param[in] height Set PHYSICALDATA_UNSPECIFIED to keep old data.
 * \param[in] weight Set PHYSICALDATA_UNSPECIFIED to keep old data.
 * \return ChangeDataResult
 */
  public ChangeDataResult changeProfileData(String first, String last, String email, String password, String username, String token, Sex sex, int age, int height, int weight) {
    // Blocks the calling thread until the native request finishes, so avoid calling it from a
    // thread that must stay responsive.
    return ChangeDataResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_changeProfileData__SWIG_0(swigCPtr, this, first, last, email, password, username, token, sex.swigValue(), age, height, weight));
  }

/**
 * Convenience override of overridden method without weight change.
 */
  public ChangeDataResult changeProfileData(String first, String last, String email, String password, String username, String token, Sex sex, int age, int height) {
    return ChangeDataResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_changeProfileData__SWIG_1(swigCPtr, this, first, last, email, password, username, token, sex.swigValue(), age, height));
  }

/**
 * Convenience override of overridden method without weight and height change.
 */
  public ChangeDataResult changeProfileData(String first, String last, String email, String password, String username, String token, Sex sex, int age) {
    return ChangeDataResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_changeProfileData__SWIG_2(swigCPtr, this, first, last, email, password, username, token, sex.swigValue(), age));
  }

/**
 * Convenience override of overridden method without age, height and weight change.
 */
  public ChangeDataResult changeProfileData(String first, String last, String email, String password, String username, String token, Sex sex) {
    return ChangeDataResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_changeProfileData__SWIG_3(swigCPtr, this, first, last, email, password, username, token, sex.swigValue()));
  }

/**
 * Convenience override of overridden method without sex, age, height and weight change.
 */
  public ChangeDataResult changeProfileData(String first, String last, String email, String password, String username, String token) {
    return ChangeDataResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_changeProfileData__SWIG_4(swigCPtr, this, first, last, email, password, username, token));
  }

/**
 * Change the profile picture of the current user.
 * \param[in] FID.
 * \return ActionResult
 */
  public ActionResult changeProfilePictureFID(long FID) {
    // The FID is passed through as a long with no range check in Java.
    return ActionResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_changeProfilePictureFID(swigCPtr, this, FID));
  }

/**
 * Async version of deleteUserProfile(). The callback method  will get the ActionResult.
 */
  public void deleteUserProfileAsync(XLContentRequestCallback callback) {
    scarpedAPIJNI.BaseServerRequests_deleteUserProfileAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback);
  }

/**
 * Deletes the currently logged in user and automatically logs him out if successful.
 * \return ActionResult
 */
  public ActionResult deleteUserProfile() {
    // Blocking; see deleteUserProfileAsync for the callback form.
    return ActionResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_deleteUserProfile(swigCPtr, this));
  }

/**
 * Login via user token.
 */
  public LoginResult loginViaToken(String token) {
    // Blocking; loginViaTokenAsync is the callback form.
    return LoginResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_loginViaToken(swigCPtr, this, token));
  }

/**
 * Asynchronous version of loginViaToken()
 */
  public void loginViaTokenAsync(XLContentRequestCallback callback, String token) {
    scarpedAPIJNI.BaseServerRequests_loginViaTokenAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, token);
  }

/**
 * Requests a creation of a new token and user password to prepare a user password reset
 * \param[in] callback The callback will be called with a ResetPasswordResult return value.
 *            To get all other return parameters from this reset password request you need to connect
 *            to the boost signal exposed by connectResetPasswordSlot().
 * \param[in] username The username of the user for whom we reset password.
 */
  public void resetPasswordWithUsernameAsync(XLContentRequestCallback callback, String username) {
    scarpedAPIJNI.BaseServerRequests_resetPasswordWithUsernameAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username);
  }

/**
 * Requests a creation of a new token and user password to prepare a user password reset
 * \param[in] callback The callback will be called with a ResetPasswordResult return value.
 *            To get all other return parameters from this reset password request you need to connect
 *            to the boost signal exposed by connectResetPasswordSlot().
 * \param[in] emailAddress The email address of the user for whom we reset password.
 */
  public void resetPasswordWithMailAddressAsync(XLContentRequestCallback callback, String emailAddress) {
    scarpedAPIJNI.BaseServerRequests_resetPasswordWithMailAddressAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, emailAddress);
  }

/**
 * Requests a creation of a new token and user password to prepare a user password reset
 * \param[in] callback The callback will be called with a ResetPasswordResult return value.
 *            To get all other return parameters from this reset password request you need to connect
 *            to the boost signal exposed by connectResetPasswordSlot().
 * \param[in] query The query String of whom we want to reset password. Either an email address and a username.
 */
  public void resetPasswordWithUsernameOrMailAddressAsync(XLContentRequestCallback callback, String query) {
    scarpedAPIJNI.BaseServerRequests_resetPasswordWithUsernameOrMailAddressAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, query);
  }

/**
 * Calls the server with the user name filled in to start the process of resetting a password.
 * \param[in] username Name of user to change password.
 * \returns ResetResult of the communication layer. Possible values are NETWORK_FAIL, PASS_RESET and UNKNOWN_USER
 */
  public ResetResult resetPasswordWithUsername(String username) {
    // Blocking; the Async variants above report through a callback instead.
    return ResetResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_resetPasswordWithUsername(swigCPtr, this, username));
  }

/**
 * Calls the server with the User email-Address filled in to start the process of resetting a password.
 * \param[in] e-mail address.
 * \returns ResetResult of the communication layer. Possible values are NETWORK_FAIL, PASS_RESET and UNKNOWN_USER
 */
  public ResetResult resetPasswordWithMailAddress(String emailAddress) {
    return ResetResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_resetPasswordWithMailAddress(swigCPtr, this, emailAddress));
  }

/**
 * Calls the server with id. This is first tried as mail address and then as user name
 * to reset the password.
 * \param[in] query username or e-mail address.
 * \returns ResetResult of the communication layer. Possible values are NETWORK_FAIL, PASS_RESET and UNKNOWN_USER
 */
  public ResetResult resetPasswordWithUsernameOrMailAddress(String query) {
    return ResetResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_resetPasswordWithUsernameOrMailAddress(swigCPtr, this, query));
  }

/**
 * Convenience overridden method with enum.
 * Sends a login request via the communication interface.
 * The login result will be returned.
 * The parameters need to be UTF-8 encoded.
 * \param[in] username Name of user to log in.
 * \param[in] password Password of the user.
 * \returns LoginResult of the communication layer. Possible values are NETWORK_FAIL, LOGIN_SUCCESFUL and BAD_PASS
 */
  public LoginResult login(String username, String password) {
    // Blocking counterpart of loginAsync. Unlike loginAsync, nothing in this wrapper forwards the
    // result to other subscribers; it is only returned.
    return LoginResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_login(swigCPtr, this, username, password));
  }

/**
 * Asynchronous registration via user token and session.
 * \param[in] sessionID
 * \param[in] token
 */
  public void loginViaSessionAsync(XLContentRequestCallback callback, String token, String sessionID) {
    // Parameter order is token, then sessionID, which is the reverse of the order in the comment
    // above.
    scarpedAPIJNI.BaseServerRequests_loginViaSessionAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, token, sessionID);
  }

/**
 * Asynchronous alternative to loginAsMyDolomitiUser().
 * The login result will be invoked on callback.
 */
  public void loginAsMyDolomitiUserAsync(XLContentRequestCallback callback, String username) {
    scarpedAPIJNI.BaseServerRequests_loginAsMyDolomitiUserAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, username);
  }

/**
 * Overridden method to login as "mydolomitiuser". This is a helper method for the MyDolomiti events.
 * In this case, the client uses a shared username for all event visitors at the location.
 * Every event and every day, this username is replaced with a new one having the same properties as before.
 */
  public LoginResult loginAsMyDolomitiUser(String username) {
    return LoginResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_loginAsMyDolomitiUser(swigCPtr, this, username));
  }

/**
 * Overridden method to login via user token and session. This is a helper method to hook user token.
 * \param[in] sessionID
 * \param[in] token
 */
  public LoginResult loginViaSession(String token, String sessionID) {
    return LoginResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_loginViaSession(swigCPtr, this, token, sessionID));
  }

/**
 * Login via Facebook-token.
 * The login result will be returned.
 */
  public LoginResult loginViaFacebook(String token) {
    return LoginResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_loginViaFacebook(swigCPtr, this, token));
  }

/**
 * Notifies the server to log this user out.
 * Calls the corresponding method of the communication interface.
 * Will be invoked and auto invoked when user tries to login another registered user in login().
 */
  public ActionResult logout() {
    // Calls a separate native entry point from logout(boolean); the Java code does not pass false
    // explicitly.
    return ActionResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_logout__SWIG_1(swigCPtr, this));
  }

/**
 * Notifies the server to log this user out.
 * Calls the corresponding method of the communication interface.
 * Will be invoked and auto invoked when user tries to login another registered user in login().
 * \param[in] force Flag. Set to true to force logout irrespective of actual mode.
 */
  public ActionResult logout(boolean force) {
    // Blocking; logoutAsync is the callback form and takes no force flag.
    return ActionResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_logout__SWIG_0(swigCPtr, this, force));
  }

/**
 * Asynchronous alternative to logout().
 * The callback method will get the ActionResult.
 */
  public void logoutAsync(XLContentRequestCallback callback) {
    scarpedAPIJNI.BaseServerRequests_logoutAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback);
  }

/**
 * Overridden convenience registerAsync method with all parameters!
 */
  public RegistrationResult registerUser(String username, String firstname, String lastname, String email, String password, Sex sex, int age, int height, int weight) {
    // Blocking counterpart of the ten-argument registerUserAsync. A null Sex throws
    // NullPointerException before the request is sent.
    return RegistrationResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_registerUser__SWIG_0(swigCPtr, this, username, firstname, lastname, email, password, sex.swigValue(), age, height, weight));
  }

/**
 * Overriddenconvenience softreg method without weight.
 */
  public RegistrationResult registerUser(String username, String firstname, String lastname, String email, String password, Sex sex, int age, int height) {
    return RegistrationResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_registerUser__SWIG_1(swigCPtr, this, username, firstname, lastname, email, password, sex.swigValue(), age, height));
  }

/**
 * Overridden convenience softreg method without height and weight.
 */
  public RegistrationResult registerUser(String username, String firstname, String lastname, String email, String password, Sex sex, int age) {
    return RegistrationResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_registerUser__SWIG_2(swigCPtr, this, username, firstname, lastname, email, password, sex.swigValue(), age));
  }

/**
 * Overridden convenience softreg method without age.
 */
  public RegistrationResult registerUser(String username, String firstname, String lastname, String email, String password, Sex sex) {
    return RegistrationResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_registerUser__SWIG_3(swigCPtr, this, username, firstname, lastname, email, password, sex.swigValue()));
  }

/**
 * Overridden convenience softreg method without sex and age.
 */
  public RegistrationResult registerUser(String username, String firstname, String lastname, String email, String password) {
    return RegistrationResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_registerUser__SWIG_4(swigCPtr, this, username, firstname, lastname, email, password));
  }

/**
 * Overridden convenience method without password
 */
  public RegistrationResult registerUser(String username, String firstname, String lastname, String email) {
    // Each shorter registerUser overload calls its own native entry point, so omitted fields are
    // defaulted on the native side, not here.
    return RegistrationResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_registerUser__SWIG_5(swigCPtr, this, username, firstname, lastname, email));
  }

/**
 * Overridden convenience method without email & password
 */
  public RegistrationResult registerUser(String username, String firstname, String lastname) {
    return RegistrationResult.swigToEnum(scarpedAPIJNI.BaseServerRequests_registerUser__SWIG_6(swigCPtr, this, username, firstname, lastname));
  }

/**
 * Returns challenge stats for the current logged in user.
 */
  public ChallengeStats getChallengeStats() {
    // Created with true, the same ownership flag this class's own constructor takes, so each call
    // yields a fresh ChallengeStats wrapper.
    return new ChallengeStats(scarpedAPIJNI.BaseServerRequests_getChallengeStats(swigCPtr, this), true);
  }

}
