/*
 * Wraps a native routing-requests object behind a JNI address and forwards each operation to
 * scarpedAPIJNI, passing both the raw address and this wrapper. The nested classes wrap native
 * result records and route records in the same way: an address plus an ownership flag that decides
 * whether delete or finalize frees native memory. The route calls return owning ResultRoute
 * objects. getRoute and two of the colour getters return non-owning views. routeAsync passes a
 * RoutingServerRequestsCallback to the native side and returns nothing. After delete the address
 * is zero, so any later call passes zero to native code.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

public class RoutingServerRequests extends BaseDataServerRequests {
  /**
   * Native address of this object as its own type. It is kept apart from the base class's address
   * because the constructor gives the base an upcast address, which can differ from this one.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native object through this class. It is separate from the
   * base class's flag, which the constructor always sets to true.
   */
  private transient boolean swigCMemOwnDerived;

  protected RoutingServerRequests(long cPtr, boolean cMemoryOwn) {
    // The base gets the upcast address with ownership true, whatever cMemoryOwn is. delete below
    // frees through this class first and then always calls super.delete.
    super(scarpedAPIJNI.RoutingServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RoutingServerRequests obj) {
    // A null wrapper maps to 0, so a missing argument reaches native code as a null address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public RoutingServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t communicationAPI, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationAPI, SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t rendererAPI) {
    // Each of the three shared-pointer handles is unwrapped to its raw address, with 0 for null.
    // This wrapper owns the native object that is created.
    this(scarpedAPIJNI.new_RoutingServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(communicationAPI), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationAPI), SWIGTYPE_p_SharedPtrT_ScarpedRendererAPI_t.getCPtr(rendererAPI)), true);
  }

  public void abortAllTransfers() {
    scarpedAPIJNI.RoutingServerRequests_abortAllTransfers(swigCPtr, this);
  }

  /**
   * Native status record with an error string, a numeric code and an error message. The public
   * constructor creates it as owning.
   */
  public static class ResultBase {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ResultBase(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(ResultBase obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Repeat calls are harmless. The first call frees the native record only if it is owned and
     * then zeroes the address. Any later call finds 0 and does nothing. The lock keeps two threads
     * from both passing the checks.
     */
    public void delete() {
      synchronized (this) {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_RoutingServerRequests_ResultBase(swigCPtr);
          }
          swigCPtr = 0;
        }
      }
    }

    public ResultBase() {
      this(scarpedAPIJNI.new_RoutingServerRequests_ResultBase(), true);
    }

    public String getErrorString() {
      return scarpedAPIJNI.RoutingServerRequests_ResultBase_errorString_get(swigCPtr, this);
    }

    public void setErrorString(String value) {
      scarpedAPIJNI.RoutingServerRequests_ResultBase_errorString_set(swigCPtr, this, value);
    }

    public int getCode() {
      return scarpedAPIJNI.RoutingServerRequests_ResultBase_code_get(swigCPtr, this);
    }

    public void setCode(int value) {
      scarpedAPIJNI.RoutingServerRequests_ResultBase_code_set(swigCPtr, this, value);
    }

    public String getErrorMessage() {
      return scarpedAPIJNI.RoutingServerRequests_ResultBase_errorMessage_get(swigCPtr, this);
    }

    public void setErrorMessage(String value) {
      scarpedAPIJNI.RoutingServerRequests_ResultBase_errorMessage_set(swigCPtr, this, value);
    }

    /**
     * The garbage collector may call this, so an owning wrapper that was never deleted is freed
     * only when it is collected. Calling delete explicitly frees the memory sooner.
     */
    protected void finalize() {
      delete();
    }
  }

  public static class ResultRoute extends ResultBase {
    private transient long swigCPtr;

    protected ResultRoute(long cPtr, boolean cMemoryOwn) {
      // The base receives the upcast address with the same ownership flag, so one swigCMemOwn
      // field serves both levels.
      super(scarpedAPIJNI.RoutingServerRequests_ResultRoute_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
    }

    protected static long getCPtr(ResultRoute obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Frees through the ResultRoute destructor and clears swigCMemOwn. When super.delete runs, it
     * finds the shared flag false and only zeroes its own address, so the object is not freed
     * twice. Example: for an owning result, this block frees it and clears the flag, and the base
     * then clears its address. A second delete finds both addresses zero and does nothing.
     */
    public void delete() {
      synchronized (this) {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_RoutingServerRequests_ResultRoute(swigCPtr);
          }
          swigCPtr = 0;
        }
        super.delete();
      }
    }

    public ResultRoute() {
      this(scarpedAPIJNI.new_RoutingServerRequests_ResultRoute(), true);
    }

    public long getRouteID() {
      return scarpedAPIJNI.RoutingServerRequests_ResultRoute_routeID_get(swigCPtr, this);
    }

    public void setRouteID(long value) {
      scarpedAPIJNI.RoutingServerRequests_ResultRoute_routeID_set(swigCPtr, this, value);
    }

    protected void finalize() {
      delete();
    }
  }

  /**
   * Native route record. Numeric fields are read and written straight through. Object fields come
   * back as wrappers around native addresses.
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

    public void delete() {
      synchronized (this) {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_RoutingServerRequests_RouteData(swigCPtr);
          }
          swigCPtr = 0;
        }
      }
    }

    public RouteData() {
      this(scarpedAPIJNI.new_RoutingServerRequests_RouteData(), true);
    }

    public String getName() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_name_get(swigCPtr, this);
    }

    public void setName(String value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_name_set(swigCPtr, this, value);
    }

    /**
     * Returns null when the native field address is 0. Otherwise it returns a non-owning wrapper,
     * so deleting or collecting that wrapper frees nothing.
     */
    public GeodCoordHArray getPoints() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_points_get(swigCPtr, this);
      return (cPtr == 0) ? null : new GeodCoordHArray(cPtr, false);
    }

    public void setPoints(GeodCoordHArray value) {
      // The value goes in both as an address (0 for null) and as an object. Passing the object
      // keeps the Java wrapper reachable until the native call returns.
      scarpedAPIJNI.RoutingServerRequests_RouteData_points_set(swigCPtr, this, GeodCoordHArray.getCPtr(value), value);
    }

    /**
     * Same null and non-owning rule as getPoints.
     */
    public WaypointArray getWaypoints() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_waypoints_get(swigCPtr, this);
      return (cPtr == 0) ? null : new WaypointArray(cPtr, false);
    }

    public void setWaypoints(WaypointArray value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_waypoints_set(swigCPtr, this, WaypointArray.getCPtr(value), value);
    }

    public float getDistance() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_distance_get(swigCPtr, this);
    }

    public void setDistance(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_distance_set(swigCPtr, this, value);
    }

    /**
     * Same null and non-owning rule as getPoints.
     */
    public WayTypeDistanceMap getDistancePerWayType() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_distancePerWayType_get(swigCPtr, this);
      return (cPtr == 0) ? null : new WayTypeDistanceMap(cPtr, false);
    }

    public void setDistancePerWayType(WayTypeDistanceMap value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_distancePerWayType_set(swigCPtr, this, WayTypeDistanceMap.getCPtr(value), value);
    }

    public float getAscent() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_ascent_get(swigCPtr, this);
    }

    public void setAscent(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_ascent_set(swigCPtr, this, value);
    }

    public float getDescent() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_descent_get(swigCPtr, this);
    }

    public void setDescent(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_descent_set(swigCPtr, this, value);
    }

    public float getEnergy() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_energy_get(swigCPtr, this);
    }

    public void setEnergy(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_energy_set(swigCPtr, this, value);
    }

    public BigInteger getDurationMS() {
      // BigInteger carries the value across JNI here, not long.
      return scarpedAPIJNI.RoutingServerRequests_RouteData_durationMS_get(swigCPtr, this);
    }

    public void setDurationMS(BigInteger value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_durationMS_set(swigCPtr, this, value);
    }

    public Date getCreationDateTime() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_creationDateTime_get(swigCPtr, this);
    }

    public void setCreationDateTime(Date value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_creationDateTime_set(swigCPtr, this, value);
    }

    /**
     * Same null and non-owning rule as getPoints; getBboxMax below follows the same rule.
     */
    public GeodCoordFloat getBboxMin() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_bboxMin_get(swigCPtr, this);
      return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
    }

    public void setBboxMin(GeodCoordFloat value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_bboxMin_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
    }

    public GeodCoordFloat getBboxMax() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_bboxMax_get(swigCPtr, this);
      return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
    }

    public void setBboxMax(GeodCoordFloat value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_bboxMax_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
    }

    public float getElevationMin() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_elevationMin_get(swigCPtr, this);
    }

    public void setElevationMin(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_elevationMin_set(swigCPtr, this, value);
    }

    public float getElevationMax() {
      return scarpedAPIJNI.RoutingServerRequests_RouteData_elevationMax_get(swigCPtr, this);
    }

    public void setElevationMax(float value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_elevationMax_set(swigCPtr, this, value);
    }

    /**
     * Same null and non-owning rule as getPoints; getSegmentsWayType below follows the same rule.
     */
    public SlopeSegments getSegmentsSlope() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_segmentsSlope_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SlopeSegments(cPtr, false);
    }

    public void setSegmentsSlope(SlopeSegments value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_segmentsSlope_set(swigCPtr, this, SlopeSegments.getCPtr(value), value);
    }

    public WayTypeSegments getSegmentsWayType() {
      long cPtr = scarpedAPIJNI.RoutingServerRequests_RouteData_segmentsWayType_get(swigCPtr, this);
      return (cPtr == 0) ? null : new WayTypeSegments(cPtr, false);
    }

    public void setSegmentsWayType(WayTypeSegments value) {
      scarpedAPIJNI.RoutingServerRequests_RouteData_segmentsWayType_set(swigCPtr, this, WayTypeSegments.getCPtr(value), value);
    }

    /**
     * Native pair of an index and a slope value. The public constructor creates it as owning, and
     * it frees its memory the same way as RouteData.
     */
    public static class SlopeSegment {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected SlopeSegment(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(SlopeSegment obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      public void delete() {
        synchronized (this) {
          if (swigCPtr != 0) {
            if (swigCMemOwn) {
              swigCMemOwn = false;
              scarpedAPIJNI.delete_RoutingServerRequests_RouteData_SlopeSegment(swigCPtr);
            }
            swigCPtr = 0;
          }
        }
      }

      public SlopeSegment() {
        this(scarpedAPIJNI.new_RoutingServerRequests_RouteData_SlopeSegment(), true);
      }

      public long getIndex() {
        return scarpedAPIJNI.RoutingServerRequests_RouteData_SlopeSegment_index_get(swigCPtr, this);
      }

      public void setIndex(long value) {
        scarpedAPIJNI.RoutingServerRequests_RouteData_SlopeSegment_index_set(swigCPtr, this, value);
      }

      public float getSlope() {
        return scarpedAPIJNI.RoutingServerRequests_RouteData_SlopeSegment_slope_get(swigCPtr, this);
      }

      public void setSlope(float value) {
        scarpedAPIJNI.RoutingServerRequests_RouteData_SlopeSegment_slope_set(swigCPtr, this, value);
      }

      protected void finalize() {
        delete();
      }
    }

    /**
     * Native pair of an index and a WayType. It manages its memory in the same way as
     * SlopeSegment.
     */
    public static class WayTypeSegment {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected WayTypeSegment(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(WayTypeSegment obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      public void delete() {
        synchronized (this) {
          if (swigCPtr != 0) {
            if (swigCMemOwn) {
              swigCMemOwn = false;
              scarpedAPIJNI.delete_RoutingServerRequests_RouteData_WayTypeSegment(swigCPtr);
            }
            swigCPtr = 0;
          }
        }
      }

      public WayTypeSegment() {
        this(scarpedAPIJNI.new_RoutingServerRequests_RouteData_WayTypeSegment(), true);
      }

      public long getIndex() {
        return scarpedAPIJNI.RoutingServerRequests_RouteData_WayTypeSegment_index_get(swigCPtr, this);
      }

      public void setIndex(long value) {
        scarpedAPIJNI.RoutingServerRequests_RouteData_WayTypeSegment_index_set(swigCPtr, this, value);
      }

      public WayType getType() {
        // The native int is turned back into the Java enum by WayType.swigToEnum.
        return WayType.swigToEnum(scarpedAPIJNI.RoutingServerRequests_RouteData_WayTypeSegment_type_get(swigCPtr, this));
      }

      public void setType(WayType value) {
        // value.swigValue() dereferences the argument, so a null value throws NullPointerException
        // before any native call.
        scarpedAPIJNI.RoutingServerRequests_RouteData_WayTypeSegment_type_set(swigCPtr, this, value.swigValue());
      }

      protected void finalize() {
        delete();
      }
    }

    protected void finalize() {
      delete();
    }
  }

  /**
   * Turns a server-side ID, given as a BigInteger, into the local route ID that the other methods
   * take.
   */
  public long getRouteID(BigInteger serverID) {
    return scarpedAPIJNI.RoutingServerRequests_getRouteID(swigCPtr, this, serverID);
  }

  public void deleteRoute(long routeID) {
    scarpedAPIJNI.RoutingServerRequests_deleteRoute(swigCPtr, this, routeID);
  }

  public RouteData getRoute(long routeID) {
    // Wrapped as non-owning, so deleting or collecting this RouteData never frees the native
    // record. Unlike the field getters, it never returns null: a 0 address still gives a wrapper.
    return new RouteData(scarpedAPIJNI.RoutingServerRequests_getRoute(swigCPtr, this, routeID), false);
  }

  public String getName(long routeID) {
    return scarpedAPIJNI.RoutingServerRequests_getName(swigCPtr, this, routeID);
  }

  public void setName(long routeID, String name) {
    scarpedAPIJNI.RoutingServerRequests_setName(swigCPtr, this, routeID, name);
  }

  public SizeTypeArray getRouteIDs() {
    // Owning: the native ID array is freed when this wrapper is deleted or collected.
    return new SizeTypeArray(scarpedAPIJNI.RoutingServerRequests_getRouteIDs(swigCPtr, this), true);
  }

  public void persistRoute(long routeID) {
    scarpedAPIJNI.RoutingServerRequests_persistRoute(swigCPtr, this, routeID);
  }

  public ResultRoute route(WaypointArray waypoints, RouteType routeType, Weighting weight) {
    // Returns an owning ResultRoute. Null waypoints becomes address 0. routeType and weight are
    // dereferenced, so null for either throws NullPointerException. This overload calls a separate
    // native entry from the one that takes weightings.
    return new ResultRoute(scarpedAPIJNI.RoutingServerRequests_route__SWIG_1(swigCPtr, this, WaypointArray.getCPtr(waypoints), waypoints, routeType.swigValue(), weight.swigValue()), true);
  }

  public ResultRoute route(WaypointArray waypoints, RouteType routeType, Weighting weight, WayTypePrioMap weightings) {
    // Same as the overload above, with a WayTypePrioMap added. It goes in as an address plus an
    // object, like the waypoints.
    return new ResultRoute(scarpedAPIJNI.RoutingServerRequests_route__SWIG_0(swigCPtr, this, WaypointArray.getCPtr(waypoints), waypoints, routeType.swigValue(), weight.swigValue(), WayTypePrioMap.getCPtr(weightings), weightings), true);
  }

  public void routeAsync(WaypointArray waypoints, RouteType routeType, Weighting weight, RoutingServerRequestsCallback callback) {
    // Nothing is returned here. The callback goes in both as an address and as an object, so the
    // native side receives the caller's callback object itself.
    scarpedAPIJNI.RoutingServerRequests_routeAsync__SWIG_0(swigCPtr, this, WaypointArray.getCPtr(waypoints), waypoints, routeType.swigValue(), weight.swigValue(), RoutingServerRequestsCallback.getCPtr(callback), callback);
  }

  public void routeAsync(WaypointArray waypoints, RouteType routeType, Weighting weight, WayTypePrioMap weightings, RoutingServerRequestsCallback callback) {
    scarpedAPIJNI.RoutingServerRequests_routeAsync__SWIG_1(swigCPtr, this, WaypointArray.getCPtr(waypoints), waypoints, routeType.swigValue(), weight.swigValue(), WayTypePrioMap.getCPtr(weightings), weightings, RoutingServerRequestsCallback.getCPtr(callback), callback);
  }

  public void getSeries(long routeID, FloatArray distances, FloatArray elevations, FloatArray slope, WayTypeArray wayType) {
    // The four arrays go in by native address, so the native call works on the caller's array
    // objects and not on copies.
    scarpedAPIJNI.RoutingServerRequests_getSeries(swigCPtr, this, routeID, FloatArray.getCPtr(distances), distances, FloatArray.getCPtr(elevations), elevations, FloatArray.getCPtr(slope), slope, WayTypeArray.getCPtr(wayType), wayType);
  }

  public void setTrackManagerAPI(TrackManagerAPI trackManagerAPI) {
    scarpedAPIJNI.RoutingServerRequests_setTrackManagerAPI(swigCPtr, this, TrackManagerAPI.getCPtr(trackManagerAPI), trackManagerAPI);
  }

  public void setGeographyAPI(GeographyAPI geographyAPI) {
    scarpedAPIJNI.RoutingServerRequests_setGeographyAPI(swigCPtr, this, GeographyAPI.getCPtr(geographyAPI), geographyAPI);
  }

  /**
   * Rendering modes are sent to native code as ints. The constructors below assign the numbers.
   */
  public enum RenderMode {
    SingleColor,
    WayType,
    Slope;

    public final int swigValue() {
      return swigValue;
    }

    public static RenderMode swigToEnum(int swigValue) {
      RenderMode[] swigValues = RenderMode.class.getEnumConstants();
      // Fast path: when the value is a valid index and the constant at that index has that value,
      // it is returned directly. Otherwise a linear scan runs, and no match throws. Example: the
      // constants hold 0, 1 and 2, so swigToEnum(2) returns Slope by index. swigToEnum(7) fails
      // the range check, matches no constant and throws IllegalArgumentException.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (RenderMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + RenderMode.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private RenderMode() {
      // All three constants use this constructor. It numbers them from the shared counter in
      // declaration order: SingleColor 0, WayType 1, Slope 2. Reordering or inserting constants
      // changes the ints sent to native code.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private RenderMode(int swigValue) {
      this.swigValue = swigValue;
      // An explicit value also moves the counter, so any later constant without an argument
      // continues from value+1.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private RenderMode(RenderMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      // Copies another constant's value and continues counting after it.
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a holder class because an enum constructor may not read the enum's own
     * non-constant static fields. The holder is initialised on first use, before the first
     * constant needs it.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public Vector4f getSingleColor() {
    // Non-owning view; getWayTypeColor below is also non-owning.
    return new Vector4f(scarpedAPIJNI.RoutingServerRequests_getSingleColor(swigCPtr, this), false);
  }

  public Vector4f getWayTypeColor(WayType wayType) {
    return new Vector4f(scarpedAPIJNI.RoutingServerRequests_getWayTypeColor(swigCPtr, this, wayType.swigValue()), false);
  }

  public Vector4f getSlopeColor(float slope) {
    // Owning, unlike the two colour getters above: deleting or collecting this wrapper frees the
    // native colour.
    return new Vector4f(scarpedAPIJNI.RoutingServerRequests_getSlopeColor(swigCPtr, this, slope), true);
  }

  public void setRenderMode(RenderMode renderMode) {
    scarpedAPIJNI.RoutingServerRequests_setRenderMode(swigCPtr, this, renderMode.swigValue());
  }

  public RenderMode getRenderMode() {
    // A native value that matches no constant makes swigToEnum throw IllegalArgumentException.
    return RenderMode.swigToEnum(scarpedAPIJNI.RoutingServerRequests_getRenderMode(swigCPtr, this));
  }

  public void enableRendering() {
    // Takes no route ID and calls a separate native entry from the per-route overload below;
    // disableRendering has the same pair.
    scarpedAPIJNI.RoutingServerRequests_enableRendering__SWIG_0(swigCPtr, this);
  }

  public void enableRendering(long routeID) {
    scarpedAPIJNI.RoutingServerRequests_enableRendering__SWIG_1(swigCPtr, this, routeID);
  }

  public void disableRendering() {
    scarpedAPIJNI.RoutingServerRequests_disableRendering__SWIG_0(swigCPtr, this);
  }

  public void disableRendering(long routeID) {
    scarpedAPIJNI.RoutingServerRequests_disableRendering__SWIG_1(swigCPtr, this, routeID);
  }

  public boolean isRenderingEnabled(long routeID) {
    return scarpedAPIJNI.RoutingServerRequests_isRenderingEnabled(swigCPtr, this, routeID);
  }

  public int getCorrespondingTrackId(long routeID) {
    return scarpedAPIJNI.RoutingServerRequests_getCorrespondingTrackId(swigCPtr, this, routeID);
  }

  /**
   * Frees the native object only if swigCMemOwnDerived is set, then clears the address.
   * super.delete always runs afterwards, even when this address was already zero, so base cleanup
   * still happens on a repeat call.
   */
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwnDerived) {
          swigCMemOwnDerived = false;
          scarpedAPIJNI.delete_RoutingServerRequests(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
  }

  protected void finalize() {
    delete();
  }
}
