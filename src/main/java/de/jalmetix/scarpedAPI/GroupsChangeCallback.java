/*
 * Receives group change notifications from native code. The constructor connects this Java object
 * as a director, so native calls to the onGroup methods can reach a subclass's overrides.
 * swigReleaseOwnership and swigTakeOwnership move ownership of the native object between Java and
 * native code. swigDirectorDisconnect drops the wrapper without freeing the native object.
 */
package de.jalmetix.scarpedAPI;

public class GroupsChangeCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GroupsChangeCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GroupsChangeCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_GroupsChangeCallback(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public GroupsChangeCallback() {
    this(scarpedAPIJNI.new_GroupsChangeCallback(), true);
    // Must follow this(...) so swigCPtr and swigCMemOwn are already set when the connection is
    // made.
    scarpedAPIJNI.GroupsChangeCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void onGroupAdded(long gid) {
    scarpedAPIJNI.GroupsChangeCallback_onGroupAdded(swigCPtr, this, gid);
  }

  public void onGroupChanged(long gid) {
    scarpedAPIJNI.GroupsChangeCallback_onGroupChanged(swigCPtr, this, gid);
  }

  public void onGroupInvited(long gid) {
    scarpedAPIJNI.GroupsChangeCallback_onGroupInvited(swigCPtr, this, gid);
  }

  public void onGroupLost(long gid) {
    scarpedAPIJNI.GroupsChangeCallback_onGroupLost(swigCPtr, this, gid);
  }

  public void onGroupsChecked() {
    scarpedAPIJNI.GroupsChangeCallback_onGroupsChecked(swigCPtr, this);
  }

  public void swigReleaseOwnership() {
    // After this, delete only zeros the address; the native side is told of the change in the same
    // step.
    swigCMemOwn = false;
    scarpedAPIJNI.GroupsChangeCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    scarpedAPIJNI.GroupsChangeCallback_change_ownership(this, swigCPtr, true);
  }

  protected void swigDirectorDisconnect() {
    // Clearing the flag first makes the following delete zero the address without calling
    // delete_GroupsChangeCallback.
    swigCMemOwn = false;
    delete();
  }

}
