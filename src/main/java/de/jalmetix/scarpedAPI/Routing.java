/*
 * Wraps a native router object and its nested RouteData record, which pairs source and target
 * strings with a RouteMetaData summary and a RoutePartArray of segments. Both classes hold a
 * native address and an ownership flag, and they forward every call through scarpedAPIJNI. Each
 * frees its native object only when it owns it.
 */
package de.jalmetix.scarpedAPI;

public class Routing {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Routing(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Routing obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_Routing(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Routing() {
    this(scarpedAPIJNI.new_Routing(), true);
  }

  /**
   * The nested record has its own lifecycle, separate from any Routing instance. Constructing one
   * directly allocates a native record that the new object owns.
   */
  public static class RouteData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected RouteData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(RouteData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if(swigCPtr != 0) {
        if(swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_Routing_RouteData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setSource(String value) {
      scarpedAPIJNI.Routing_RouteData_source_set(swigCPtr, this, value);
    }

    public String getSource() {
      return scarpedAPIJNI.Routing_RouteData_source_get(swigCPtr, this);
    }

    public void setTarget(String value) {
      scarpedAPIJNI.Routing_RouteData_target_set(swigCPtr, this, value);
    }

    public String getTarget() {
      return scarpedAPIJNI.Routing_RouteData_target_get(swigCPtr, this);
    }

    public void setMetaData(RouteMetaData value) {
      scarpedAPIJNI.Routing_RouteData_metaData_set(swigCPtr, this, RouteMetaData.getCPtr(value), value);
    }

    public RouteMetaData getMetaData() {
      // A zero address yields null. Otherwise the summary wraps the returned address without
      // ownership, so deleting that view never frees its memory.
      long cPtr = scarpedAPIJNI.Routing_RouteData_metaData_get(swigCPtr, this);
      return (cPtr == 0) ? null : new RouteMetaData(cPtr, false);
    }

    public void setParts(RoutePartArray value) {
      scarpedAPIJNI.Routing_RouteData_parts_set(swigCPtr, this, RoutePartArray.getCPtr(value), value);
    }

    public RoutePartArray getParts() {
      // The array is borrowed in the same way as the summary. RoutePart views taken from it
      // through get are borrowed as well, so none of them frees anything on delete.
      long cPtr = scarpedAPIJNI.Routing_RouteData_parts_get(swigCPtr, this);
      return (cPtr == 0) ? null : new RoutePartArray(cPtr, false);
    }

    public RouteData() {
      this(scarpedAPIJNI.new_Routing_RouteData(), true);
    }

  }

  public void clear() {
  	  // Passes only the stored address and this object. Any state it resets is held on the native
  	  // side.
  	  scarpedAPIJNI.Routing_clear(swigCPtr, this);
  }
}
