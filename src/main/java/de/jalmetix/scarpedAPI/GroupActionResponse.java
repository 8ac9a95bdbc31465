/*
 * Extends ActionResponse with a native group field. The base class receives the address converted
 * by GroupActionResponse_SWIGUpcast, while this class keeps the unconverted address in its own
 * swigCPtr for the GroupActionResponse JNI calls.
 */
package de.jalmetix.scarpedAPI;

public class GroupActionResponse extends ActionResponse {
  private transient long swigCPtr;

  protected GroupActionResponse(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.GroupActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GroupActionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_GroupActionResponse(swigCPtr);
        }
        swigCPtr = 0;
      }
      // Runs on every call, even when this address is already zero, so the base wrapper is always
      // handed its own release step.
      super.delete();
    }
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public GroupActionResponse() {
    this(scarpedAPIJNI.new_GroupActionResponse(), true);
  }

  public Group getGroup() {
    long cPtr = scarpedAPIJNI.GroupActionResponse_group_get(swigCPtr, this);
    // The returned Group does not own its address, so deleting it leaves the native group in
    // place.
    return (cPtr == 0) ? null : new Group(cPtr, false);
  }

  public void setGroup(Group value) {
    scarpedAPIJNI.GroupActionResponse_group_set(swigCPtr, this, Group.getCPtr(value), value);
  }

}
