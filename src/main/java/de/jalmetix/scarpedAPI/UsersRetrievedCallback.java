/*
 * Wraps a native callback object behind a JNI handle so Java code can create it, fire
 * onUsersRetrieved and release it. The no-argument constructor allocates the native object, takes
 * ownership and then connects this Java instance to it. delete, finalize and
 * swigDirectorDisconnect free the native side at most once. The two ownership methods move the
 * duty of freeing between Java and native code.
 */
package de.jalmetix.scarpedAPI;

public class UsersRetrievedCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected UsersRetrievedCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(UsersRetrievedCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public void delete() {
    // The lock plus zeroing the handle makes repeated calls harmless: only the first call on an
    // owned wrapper frees, and later calls see 0.
    synchronized(this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_UsersRetrievedCallback(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }
  
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Clearing the flag first means a later delete only drops the handle; the native call is told
    // about the change as well.
    scarpedAPIJNI.UsersRetrievedCallback_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.UsersRetrievedCallback_change_ownership(this, swigCPtr, true);
  }
  public void onUsersRetrieved() {
    scarpedAPIJNI.UsersRetrievedCallback_onUsersRetrieved(swigCPtr, this);
  }
  
  public UsersRetrievedCallback() {
    this(scarpedAPIJNI.new_UsersRetrievedCallback(), true);
    // This runs after this(...) so swigCPtr already holds the newly created handle that the
    // connect call needs.
    scarpedAPIJNI.UsersRetrievedCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
}
