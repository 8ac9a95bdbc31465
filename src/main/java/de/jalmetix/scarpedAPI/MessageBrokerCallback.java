/*
 * Listener for message broker events. The constructor creates the native peer and then registers
 * this Java instance with it. Each event method that a subclass does not override forwards to the
 * native implementation. swigReleaseOwnership and swigTakeOwnership move ownership between the two
 * sides by changing both the Java flag and the native record of it.
 */
package de.jalmetix.scarpedAPI;

public class MessageBrokerCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected MessageBrokerCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(MessageBrokerCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_MessageBrokerCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Clearing ownership first makes delete only forget the pointer, so the native object is not
   * freed from here.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public MessageBrokerCallback() {
    this(scarpedAPIJNI.new_MessageBrokerCallback(), true);
    // This must run after this(...) has set the pointer, since it hands swigCPtr and the ownership
    // flag to the native side together with this.
    scarpedAPIJNI.MessageBrokerCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  public void onMessageBrokerClientStarted() {
    scarpedAPIJNI.MessageBrokerCallback_onMessageBrokerClientStarted(swigCPtr, this);
  }
  
  public void onMessageBrokerClientStopped() {
    scarpedAPIJNI.MessageBrokerCallback_onMessageBrokerClientStopped(swigCPtr, this);
  }
  
  public void onMessageBrokerLogin() {
    scarpedAPIJNI.MessageBrokerCallback_onMessageBrokerLogin(swigCPtr, this);
  }
  
  public void onMessageBrokerLogout() {
    scarpedAPIJNI.MessageBrokerCallback_onMessageBrokerLogout(swigCPtr, this);
  }
  
  public void onPositionMarkerUpdatedForUser(long user_id) {
    scarpedAPIJNI.MessageBrokerCallback_onPositionMarkerUpdatedForUser(swigCPtr, this, user_id);
  }
  
  public void onMessageBrokerError(long error_code, String error_message) {
    scarpedAPIJNI.MessageBrokerCallback_onMessageBrokerError(swigCPtr, this, error_code, error_message);
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.MessageBrokerCallback_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.MessageBrokerCallback_change_ownership(this, swigCPtr, true);
  }
  
}
