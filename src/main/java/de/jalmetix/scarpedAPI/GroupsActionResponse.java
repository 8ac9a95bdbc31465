package de.jalmetix.scarpedAPI;

public class GroupsActionResponse extends ActionResponse {
  private transient long swigCPtr;

  /**
   * The base class receives the upcast pointer while this class keeps the original. Ownership is
   * tracked once, in the base.
   */
  protected GroupsActionResponse(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.GroupsActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GroupsActionResponse obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_GroupsActionResponse(swigCPtr);
        }
        swigCPtr = 0;
      }
      // Always called, so the base pointer is cleared and freed if owned, even on repeated calls.
      super.delete();
    }
  }

  @SuppressWarnings("deprecation")
protected void finalize() {
    delete();
  }

  public GroupsActionResponse() {
    this(scarpedAPIJNI.new_GroupsActionResponse(), true);
  }

  public GroupArray getGroups() {
    long cPtr = scarpedAPIJNI.GroupsActionResponse_groups_get(swigCPtr, this);
    // Non-owning view; it must not be used after this response is deleted.
    return (cPtr == 0) ? null : new GroupArray(cPtr, false);
  }

  public void setGroups(GroupArray value) {
    scarpedAPIJNI.GroupsActionResponse_groups_set(swigCPtr, this, GroupArray.getCPtr(value), value);
  }

}
