/*
 * Wraps a native message-broker callback on MessageBrokerCallback, with hooks for invitations,
 * deletion by a friend and friend-list changes. The public constructor connects this Java object
 * as a director, so the on… methods can be overridden in Java. The ownership methods move the duty
 * of freeing the native object between Java and native code.
 */
package de.jalmetix.scarpedAPI;

public class SkiAmadeMessageBrokerCallback extends MessageBrokerCallback {
  private transient long swigCPtr;

  protected SkiAmadeMessageBrokerCallback(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.SkiAmadeMessageBrokerCallback_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SkiAmadeMessageBrokerCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_SkiAmadeMessageBrokerCallback(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public void onInvitationReceived(long id, String from) {
    scarpedAPIJNI.SkiAmadeMessageBrokerCallback_onInvitationReceived(swigCPtr, this, id, from);
  }

  public void onDeletedByFriend(String from) {
    scarpedAPIJNI.SkiAmadeMessageBrokerCallback_onDeletedByFriend(swigCPtr, this, from);
  }

  public void onFriendListChanged() {
    scarpedAPIJNI.SkiAmadeMessageBrokerCallback_onFriendListChanged(swigCPtr, this);
  }

  public SkiAmadeMessageBrokerCallback() {
    this(scarpedAPIJNI.new_SkiAmadeMessageBrokerCallback(), true);
    // This call must follow this(...), because it needs the stored swigCPtr and ownership flag.
    scarpedAPIJNI.SkiAmadeMessageBrokerCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    scarpedAPIJNI.SkiAmadeMessageBrokerCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.SkiAmadeMessageBrokerCallback_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Ownership is cleared first, so delete() only zeroes the pointer and never calls
    // delete_SkiAmadeMessageBrokerCallback.
    swigCMemOwn = false;
    delete();
  }

}
