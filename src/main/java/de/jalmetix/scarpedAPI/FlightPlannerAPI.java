/*
 * Wraps a native flight planner built from six shared handles, together with the nested FlightPlan
 * and Point wrappers it hands out. getFlightPlan sends a start point's pointer to native code and
 * wraps the result as an owned FlightPlan. That plan's points come back from getPoints as a
 * non-owning FlightPlanPoints view, whose get in turn yields non-owning Points. Each wrapper frees
 * native memory in delete only when it owns the pointer. Deleting an owner zeroes only its own
 * pointer, not the raw pointers held by views already taken from it.
 */
package de.jalmetix.scarpedAPI;

public class FlightPlannerAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FlightPlannerAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FlightPlannerAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_FlightPlannerAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each of the six handles reaches the native constructor as the raw pointer from its getCPtr.
   * The result is owned, so delete or finalize releases it.
   */
  public FlightPlannerAPI(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configuration, SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t renderer, SWIGTYPE_p_SharedPtrT_GeoProcessingAPI_t geoProcessing, SWIGTYPE_p_SharedPtrT_ShapeDatabaseAPI_t shapeDatabase, SWIGTYPE_p_SharedPtrT_GeographyAPI_t geography, SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_t serverCommunication) {
    this(scarpedAPIJNI.new_FlightPlannerAPI(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configuration), SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t.getCPtr(renderer), SWIGTYPE_p_SharedPtrT_GeoProcessingAPI_t.getCPtr(geoProcessing), SWIGTYPE_p_SharedPtrT_ShapeDatabaseAPI_t.getCPtr(shapeDatabase), SWIGTYPE_p_SharedPtrT_GeographyAPI_t.getCPtr(geography), SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_t.getCPtr(serverCommunication)), true);
  }

  /**
   * Passes both the Vector3f's pointer and the Vector3f itself. The returned plan is marked owned,
   * so the caller's delete releases it.
   */
  public FlightPlannerAPI.FlightPlan getFlightPlan(Vector3f startPoint) {
    return new FlightPlannerAPI.FlightPlan(scarpedAPIJNI.FlightPlannerAPI_getFlightPlan(swigCPtr, this, Vector3f.getCPtr(startPoint), startPoint), true);
  }

  /**
   * Read once from native code when the class initializes, and fixed after that.
   */
  public final static long InvalidFlightPlanID = scarpedAPIJNI.FlightPlannerAPI_InvalidFlightPlanID_get();

  static public class FlightPlan {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected FlightPlan(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(FlightPlannerAPI.FlightPlan obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_FlightPlannerAPI_FlightPlan(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public FlightPlan() {
      this(scarpedAPIJNI.new_FlightPlannerAPI_FlightPlan(), true);
    }

    /**
     * The pointer comes from FlightPlanPoints.getCPtr, so a null value sends 0. The ownership flag
     * of the passed object is left unchanged.
     */
    public void setPoints(FlightPlanPoints value) {
      scarpedAPIJNI.FlightPlannerAPI_FlightPlan_points_set(swigCPtr, this, FlightPlanPoints.getCPtr(value), value);
    }

    public FlightPlanPoints getPoints() {
      long cPtr = scarpedAPIJNI.FlightPlannerAPI_FlightPlan_points_get(swigCPtr, this);
      // A zero pointer becomes null. Otherwise the view is non-owning, so its delete never calls
      // the native release.
      return (cPtr == 0) ? null : new FlightPlanPoints(cPtr, false);
    }

    static public class Point {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected Point(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(FlightPlannerAPI.FlightPlan.Point obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_FlightPlannerAPI_FlightPlan_Point(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      public Point() {
        this(scarpedAPIJNI.new_FlightPlannerAPI_FlightPlan_Point(), true);
      }

      public void setCoordinate(GeodCoordHFloat value) {
        scarpedAPIJNI.FlightPlannerAPI_FlightPlan_Point_coordinate_set(swigCPtr, this, GeodCoordHFloat.getCPtr(value), value);
      }

      /**
       * Same rule as getPoints: 0 gives null, and any other pointer is wrapped without ownership.
       */
      public GeodCoordHFloat getCoordinate() {
        long cPtr = scarpedAPIJNI.FlightPlannerAPI_FlightPlan_Point_coordinate_get(swigCPtr, this);
        return (cPtr == 0) ? null : new GeodCoordHFloat(cPtr, false);
      }

    }

  }

}
