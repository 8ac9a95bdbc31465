/*
 * Wraps a native navigation object so Java code can steer a map camera, feed it user positions and
 * pass on touch, mouse and gesture input. The instance holds only a native address in swigCPtr,
 * and every method forwards that address, plus this, to a matching static method in scarpedAPIJNI.
 * The return value is either a primitive or a new wrapper around another native address.
 * swigCMemOwn decides whether delete() frees the native object or only forgets it. After delete()
 * the address is 0, and any later call hands 0 to the native side. MultiTouchFingerState wraps one
 * native finger record, and the three enums map Java constants to the native integers the calls
 * expect.
 */
package de.jalmetix.scarpedAPI;

public class NavigationAPI {
  /**
   * Native address of the wrapped object; 0 means none is attached or it was released by delete().
   * It is transient, so Java serialization never writes a raw address.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for freeing the native object; delete() clears it before
   * freeing, so the object is freed at most once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Takes an existing native address as is, with no check; cMemoryOwn = true hands the freeing
   * duty to this wrapper.
   */
  protected NavigationAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets other wrappers pass a NavigationAPI to native calls; a null reference becomes address 0
   * instead of throwing.
   */
  protected static long getCPtr(NavigationAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Passes the callback both as a native address and as the Java object, which keeps the callback
   * reachable for the duration of the call.
   */
  public void animateLookAt(int point__Screen, int center__Screen, StatusCallback animationFinishedCB) {
    scarpedAPIJNI.NavigationAPI_animateLookAt__SWIG_0(swigCPtr, this, point__Screen, center__Screen, StatusCallback.getCPtr(animationFinishedCB), animationFinishedCB);
  }

  /**
   * Calls a separate native entry point rather than passing a null callback, so the two overloads
   * must stay bound to their own suffixes.
   */
  public void animateLookAt(int point__Screen, int center__Screen) {
    scarpedAPIJNI.NavigationAPI_animateLookAt__SWIG_1(swigCPtr, this, point__Screen, center__Screen);
  }

  public void animateModeChange(boolean newValue, StatusCallback animationFinishedCB) {
    scarpedAPIJNI.NavigationAPI_animateModeChange__SWIG_0(swigCPtr, this, newValue, StatusCallback.getCPtr(animationFinishedCB), animationFinishedCB);
  }

  public void animateModeChange(boolean newValue) {
    scarpedAPIJNI.NavigationAPI_animateModeChange__SWIG_1(swigCPtr, this, newValue);
  }

  /**
   * Only the path's native address crosses over; the duration is passed unchanged as a double.
   */
  public void applyPath(SWIGTYPE_p_boost__shared_ptrT_NavigationPath_t path, double duration) {
    scarpedAPIJNI.NavigationAPI_applyPath(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_NavigationPath_t.getCPtr(path), duration);
  }

  public void cancelTransition() {
    scarpedAPIJNI.NavigationAPI_cancelTransition(swigCPtr, this);
  }

  /**
   * The returned wrapper is created with ownership true, so the Java side frees the native builder
   * when delete() or finalize() runs on it.
   */
  public SWIGTYPE_p_boost__shared_ptrT_NavigationPathBuilder_t createPathBuilder() {
    return new SWIGTYPE_p_boost__shared_ptrT_NavigationPathBuilder_t(scarpedAPIJNI.NavigationAPI_createPathBuilder(swigCPtr, this), true);
  }

  /**
   * Synchronized so two threads, or a thread and the finalizer, cannot both pass the checks and
   * free the same native object twice.
   */
  public void delete() {
    synchronized (this) {
      // A zero address means it was already released or never set; a second delete() therefore
      // does nothing.
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          // Ownership is dropped before the native free, so even a re-entrant call finds nothing
          // left to free.
          swigCMemOwn = false;
          scarpedAPIJNI.delete_NavigationAPI(swigCPtr);
        }
        // A non-owning wrapper skips the free but still forgets the address, so it stops referring
        // to memory it never controlled.
        swigCPtr = 0;
      }
    }
  }

  public void enable2DNavigation(boolean enabled, boolean satellite) {
    scarpedAPIJNI.NavigationAPI_enable2DNavigation__SWIG_0(swigCPtr, this, enabled, satellite);
  }

  public void enable2DNavigation(boolean enabled) {
    scarpedAPIJNI.NavigationAPI_enable2DNavigation__SWIG_1(swigCPtr, this, enabled);
  }

  public void enableUserTracking(boolean enable) {
    scarpedAPIJNI.NavigationAPI_enableUserTracking(swigCPtr, this, enable);
  }

  /**
   * Runs delete() when the garbage collector reclaims an unreleased wrapper; calling delete()
   * explicitly first makes this a no-op.
   */
  protected void finalize() {
    delete();
  }

  public void fixCameraAtTerrainHeight(boolean enabled__BVar) {
    scarpedAPIJNI.NavigationAPI_fixCameraAtTerrainHeight(swigCPtr, this, enabled__BVar);
  }

  /**
   * Screen-point overloads bind to the suffixes _2 and _3, while the geographic overloads below
   * use _0 and _1; the suffix order does not follow the order of the methods.
   */
  public void flyTo(int point__Screen, int center__Screen, float distance__Meter, StatusCallback animationFinishedCB) {
    scarpedAPIJNI.NavigationAPI_flyTo__SWIG_2(swigCPtr, this, point__Screen, center__Screen, distance__Meter, StatusCallback.getCPtr(animationFinishedCB), animationFinishedCB);
  }

  public void flyTo(int point__Screen, int center__Screen, float distance__Meter) {
    scarpedAPIJNI.NavigationAPI_flyTo__SWIG_3(swigCPtr, this, point__Screen, center__Screen, distance__Meter);
  }

  /**
   * The coordinate is passed both as an address and as the Java object, keeping it reachable while
   * the native call runs.
   */
  public void flyTo(GeodCoordFloat geoPosition, float autoHeight__Meter, float duration__Sec, StatusCallback animationFinishedCB) {
    scarpedAPIJNI.NavigationAPI_flyTo__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(geoPosition), geoPosition, autoHeight__Meter, duration__Sec, StatusCallback.getCPtr(animationFinishedCB), animationFinishedCB);
  }

  public void flyTo(GeodCoordFloat geoPosition, float autoHeight__Meter, float duration__Sec) {
    scarpedAPIJNI.NavigationAPI_flyTo__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(geoPosition), geoPosition, autoHeight__Meter, duration__Sec);
  }

  public void flyToCameraPos(GeodCoordDouble geoPosition__Meter, double heading__Deg, float pitch__Deg, float fovVert__Deg, double duration__Sec, StatusCallback animationFinishedCB) {
    scarpedAPIJNI.NavigationAPI_flyToCameraPos__SWIG_0(swigCPtr, this, GeodCoordDouble.getCPtr(geoPosition__Meter), geoPosition__Meter, heading__Deg, pitch__Deg, fovVert__Deg, duration__Sec, StatusCallback.getCPtr(animationFinishedCB), animationFinishedCB);
  }

  public void flyToCameraPos(GeodCoordDouble geoPosition__Meter, double heading__Deg, float pitch__Deg, float fovVert__Deg, double duration__Sec) {
    scarpedAPIJNI.NavigationAPI_flyToCameraPos__SWIG_1(swigCPtr, this, GeodCoordDouble.getCPtr(geoPosition__Meter), geoPosition__Meter, heading__Deg, pitch__Deg, fovVert__Deg, duration__Sec);
  }

  public void flyToUserPosition(StatusCallback animationFinishedCB) {
    scarpedAPIJNI.NavigationAPI_flyToUserPosition__SWIG_0(swigCPtr, this, StatusCallback.getCPtr(animationFinishedCB), animationFinishedCB);
  }

  public void flyToUserPosition() {
    scarpedAPIJNI.NavigationAPI_flyToUserPosition__SWIG_1(swigCPtr, this);
  }

  public boolean followPath(SWIGTYPE_p_boost__shared_ptrT_NavigationPath_t path) {
    return scarpedAPIJNI.NavigationAPI_followPath(swigCPtr, this, SWIGTYPE_p_boost__shared_ptrT_NavigationPath_t.getCPtr(path));
  }

  public boolean getAlternativeGestureHandling() {
    return scarpedAPIJNI.NavigationAPI_getAlternativeGestureHandling(swigCPtr, this);
  }

  /**
   * Wrapped with ownership false: deleting the returned Camera frees nothing and only clears its
   * own address.
   */
  public Camera getCamera() {
    return new Camera(scarpedAPIJNI.NavigationAPI_getCamera(swigCPtr, this), false);
  }

  public GeodCoordDouble getCameraTarget() {
    // Wrapped with ownership true, so the returned coordinate owns its native memory and frees it
    // in delete() or finalize().
    return new GeodCoordDouble(scarpedAPIJNI.NavigationAPI_getCameraTarget(swigCPtr, this), true);
  }

  public NavigationMode getCurrentNavigationMode() {
    // The native integer is mapped back through swigToEnum, which throws IllegalArgumentException
    // if no constant carries that value.
    return NavigationMode.swigToEnum(scarpedAPIJNI.NavigationAPI_getCurrentNavigationMode(swigCPtr, this));
  }

  public float getFOV() {
    return scarpedAPIJNI.NavigationAPI_getFOV(swigCPtr, this);
  }

  public float getHeading() {
    return scarpedAPIJNI.NavigationAPI_getHeading(swigCPtr, this);
  }

  public boolean getPhoneAsCameraMode() {
    return scarpedAPIJNI.NavigationAPI_getPhoneAsCameraMode(swigCPtr, this);
  }

  public float getPitch() {
    return scarpedAPIJNI.NavigationAPI_getPitch(swigCPtr, this);
  }

  public float getUserHeading() {
    return scarpedAPIJNI.NavigationAPI_getUserHeading(swigCPtr, this);
  }

  public GeodCoordDouble getUserPosition() {
    // Like getCameraTarget, each call yields a new owning wrapper, so repeated calls create
    // separate objects to release.
    return new GeodCoordDouble(scarpedAPIJNI.NavigationAPI_getUserPosition(swigCPtr, this), true);
  }

  public double getUserPositionHeight() {
    return scarpedAPIJNI.NavigationAPI_getUserPositionHeight(swigCPtr, this);
  }

  public SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t getUserTrack() {
    // The returned track wrapper owns its native handle and frees it when deleted.
    return new SWIGTYPE_p_boost__shared_ptrT_LineString3T_float_t_t(scarpedAPIJNI.NavigationAPI_getUserTrack(swigCPtr, this), true);
  }

  public GeodCoordDouble getVirtualUserPosition() {
    return new GeodCoordDouble(scarpedAPIJNI.NavigationAPI_getVirtualUserPosition(swigCPtr, this), true);
  }

  public double getVirtualUserPositionHeight() {
    return scarpedAPIJNI.NavigationAPI_getVirtualUserPositionHeight(swigCPtr, this);
  }

  public void handleVirtualUserPositionCollision() {
    scarpedAPIJNI.NavigationAPI_handleVirtualUserPositionCollision(swigCPtr, this);
  }

  public boolean hasCameraChanged(boolean checkTarget__BVar) {
    // The no-argument overload uses its own native entry point rather than a default value chosen
    // here.
    return scarpedAPIJNI.NavigationAPI_hasCameraChanged__SWIG_0(swigCPtr, this, checkTarget__BVar);
  }

  public boolean hasCameraChanged() {
    return scarpedAPIJNI.NavigationAPI_hasCameraChanged__SWIG_1(swigCPtr, this);
  }

  public boolean isFixCameraAtTerrainHeight() {
    return scarpedAPIJNI.NavigationAPI_isFixCameraAtTerrainHeight(swigCPtr, this);
  }

  public boolean isUserTrackingEnabled() {
    return scarpedAPIJNI.NavigationAPI_isUserTrackingEnabled(swigCPtr, this);
  }

  /**
   * Four overloads map to suffixes _0, _2, _1 and _3 in this order: with accuracy, coordinate
   * object gives _0 and lon/lat gives _1; without accuracy, coordinate object gives _2 and lon/lat
   * gives _3.
   */
  public boolean isValidUserPosition(GeodCoordDouble geoPosition__Meter, double gpsAccuracy__Meter) {
    return scarpedAPIJNI.NavigationAPI_isValidUserPosition__SWIG_0(swigCPtr, this, GeodCoordDouble.getCPtr(geoPosition__Meter), geoPosition__Meter, gpsAccuracy__Meter);
  }

  public boolean isValidUserPosition(GeodCoordDouble geoPosition__Meter) {
    return scarpedAPIJNI.NavigationAPI_isValidUserPosition__SWIG_2(swigCPtr, this, GeodCoordDouble.getCPtr(geoPosition__Meter), geoPosition__Meter);
  }

  public boolean isValidUserPosition(double lon__Meter, double lat__Meter, double gpsAccuracy__Meter) {
    return scarpedAPIJNI.NavigationAPI_isValidUserPosition__SWIG_1(swigCPtr, this, lon__Meter, lat__Meter, gpsAccuracy__Meter);
  }

  public boolean isValidUserPosition(double lon__Meter, double lat__Meter) {
    return scarpedAPIJNI.NavigationAPI_isValidUserPosition__SWIG_3(swigCPtr, this, lon__Meter, lat__Meter);
  }

  public void jumpToUserPosition() {
    scarpedAPIJNI.NavigationAPI_jumpToUserPosition(swigCPtr, this);
  }

  public void rereadConfiguration() {
    scarpedAPIJNI.NavigationAPI_rereadConfiguration(swigCPtr, this);
  }

  public void resetStatusCallback() {
    scarpedAPIJNI.NavigationAPI_resetStatusCallback(swigCPtr, this);
  }

  public void setAlternativeGestureHandling(boolean alternative) {
    scarpedAPIJNI.NavigationAPI_setAlternativeGestureHandling(swigCPtr, this, alternative);
  }

  /**
   * Three setCamera overloads: a full Camera, a position with angles, or a position with angles
   * applied through a DynamicRegionsAPI plus an activate flag.
   */
  public void setCamera(Camera camera) {
    scarpedAPIJNI.NavigationAPI_setCamera__SWIG_0(swigCPtr, this, Camera.getCPtr(camera), camera);
  }

  public void setCamera(GeodCoordFloat geoPosition__Meter, float heading__Deg, float pitch__Deg, float fovVert__Deg) {
    scarpedAPIJNI.NavigationAPI_setCamera__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(geoPosition__Meter), geoPosition__Meter, heading__Deg, pitch__Deg, fovVert__Deg);
  }

  /**
   * Both the regions object and the coordinate go across as address and Java object, keeping each
   * reachable during the call.
   */
  public void setCamera(DynamicRegionsAPI dynamicRegionAPI, GeodCoordFloat geoPosition, float heading__Deg, float pitch__Deg, float fovVert__Deg, boolean activate) {
    scarpedAPIJNI.NavigationAPI_setCamera__SWIG_2(swigCPtr, this, DynamicRegionsAPI.getCPtr(dynamicRegionAPI), dynamicRegionAPI, GeodCoordFloat.getCPtr(geoPosition), geoPosition, heading__Deg, pitch__Deg, fovVert__Deg, activate);
  }

  /**
   * Overloads drop trailing arguments, duration first and then autoHeight, and each overload calls
   * its own native entry point.
   */
  public void setCameraTarget(GeodCoordFloat geoPosition__Meter, float heading__Deg, float pitch__Deg, float autoHeight__Meter, float duration__Sec) {
    scarpedAPIJNI.NavigationAPI_setCameraTarget__SWIG_0(swigCPtr, this, GeodCoordFloat.getCPtr(geoPosition__Meter), geoPosition__Meter, heading__Deg, pitch__Deg, autoHeight__Meter, duration__Sec);
  }

  public void setCameraTarget(GeodCoordFloat geoPosition__Meter, float heading__Deg, float pitch__Deg, float autoHeight__Meter) {
    scarpedAPIJNI.NavigationAPI_setCameraTarget__SWIG_1(swigCPtr, this, GeodCoordFloat.getCPtr(geoPosition__Meter), geoPosition__Meter, heading__Deg, pitch__Deg, autoHeight__Meter);
  }

  public void setCameraTarget(GeodCoordFloat geoPosition__Meter, float heading__Deg, float pitch__Deg) {
    scarpedAPIJNI.NavigationAPI_setCameraTarget__SWIG_2(swigCPtr, this, GeodCoordFloat.getCPtr(geoPosition__Meter), geoPosition__Meter, heading__Deg, pitch__Deg);
  }

  public void setFOV(float fov__Deg) {
    scarpedAPIJNI.NavigationAPI_setFOV(swigCPtr, this, fov__Deg);
  }

  public void setHeading(float heading__Deg) {
    scarpedAPIJNI.NavigationAPI_setHeading(swigCPtr, this, heading__Deg);
  }

  public void setPhoneAsCameraMode(boolean newValue) {
    scarpedAPIJNI.NavigationAPI_setPhoneAsCameraMode(swigCPtr, this, newValue);
  }

  public void setPitch(float pitch__Deg) {
    scarpedAPIJNI.NavigationAPI_setPitch(swigCPtr, this, pitch__Deg);
  }

  public void setUserHeading(float heading__Deg) {
    scarpedAPIJNI.NavigationAPI_setUserHeading(swigCPtr, this, heading__Deg);
  }

  /**
   * Two overloads accept the same position either as separate lon/lat values or as a
   * GeodCoordDouble, each with a GPS accuracy.
   */
  public void setUserPosition(double lon__Meter, double lat__Meter, double gpsAccuracy__Meter) {
    scarpedAPIJNI.NavigationAPI_setUserPosition__SWIG_0(swigCPtr, this, lon__Meter, lat__Meter, gpsAccuracy__Meter);
  }

  public void setUserPosition(GeodCoordDouble geoPosition__Meter, double gpsAccuracy__Meter) {
    scarpedAPIJNI.NavigationAPI_setUserPosition__SWIG_1(swigCPtr, this, GeodCoordDouble.getCPtr(geoPosition__Meter), geoPosition__Meter, gpsAccuracy__Meter);
  }

  public void submitCameraMovementLockEnabled(boolean enabled) {
    scarpedAPIJNI.NavigationAPI_submitCameraMovementLockEnabled(swigCPtr, this, enabled);
  }

  public void submitDoubleTapGesture(int positionX, int positionY) {
    scarpedAPIJNI.NavigationAPI_submitDoubleTapGesture(swigCPtr, this, positionX, positionY);
  }

  public void submitDragGesture(int positionX, int positionY, int dragX, int dragY) {
    scarpedAPIJNI.NavigationAPI_submitDragGesture(swigCPtr, this, positionX, positionY, dragX, dragY);
  }

  /**
   * Only the address of the touch-state vector is passed, so the native side reads the vector in
   * place rather than a Java copy.
   */
  public void submitFingerDown(long timeStamp, long touchID, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t touchStates) {
    scarpedAPIJNI.NavigationAPI_submitFingerDown(swigCPtr, this, timeStamp, touchID, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t.getCPtr(touchStates));
  }

  public void submitFingerMotion(long timeStamp, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t touchStates) {
    scarpedAPIJNI.NavigationAPI_submitFingerMotion(swigCPtr, this, timeStamp, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t.getCPtr(touchStates));
  }

  public void submitFingerUp(long timeStamp, long touchID, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t touchStates) {
    scarpedAPIJNI.NavigationAPI_submitFingerUp(swigCPtr, this, timeStamp, touchID, SWIGTYPE_p_std__vectorT_NavigationAPI__MultiTouchFingerState_t.getCPtr(touchStates));
  }

  public void submitFlickGesture(int positionX, int positionY, int dragX, int dragY) {
    scarpedAPIJNI.NavigationAPI_submitFlickGesture(swigCPtr, this, positionX, positionY, dragX, dragY);
  }

  /**
   * Both enums are turned into their native integers; a null argument throws NullPointerException
   * before the native call is made.
   */
  public void submitMouseButtonEvent(int positionX, int positionY, MouseButton mouseButton, MouseButtonEvent buttonEvent) {
    scarpedAPIJNI.NavigationAPI_submitMouseButtonEvent(swigCPtr, this, positionX, positionY, mouseButton.swigValue(), buttonEvent.swigValue());
  }

  /**
   * buttonState is forwarded as a raw int and is not checked against MouseButton here.
   */
  public void submitMouseMoveEvent(int positionX, int positionY, int dragX, int dragY, int buttonState) {
    scarpedAPIJNI.NavigationAPI_submitMouseMoveEvent(swigCPtr, this, positionX, positionY, dragX, dragY, buttonState);
  }

  public void submitMouseWheelEvent(int positionY, int wheelDelta) {
    scarpedAPIJNI.NavigationAPI_submitMouseWheelEvent(swigCPtr, this, positionY, wheelDelta);
  }

  public void submitPinchZoomGesture(int positionX, int positionY, int drag1X, int drag1Y, int drag2X, int drag2Y, int delta1X, int delta1Y, float scale) {
    scarpedAPIJNI.NavigationAPI_submitPinchZoomGesture(swigCPtr, this, positionX, positionY, drag1X, drag1Y, drag2X, drag2Y, delta1X, delta1Y, scale);
  }

  public void submitSingleTapGesture(int positionX, int positionY) {
    scarpedAPIJNI.NavigationAPI_submitSingleTapGesture(swigCPtr, this, positionX, positionY);
  }

  public void submitTwoFingerDragGesture(int positionX, int positionY, int dragX, int dragY) {
    scarpedAPIJNI.NavigationAPI_submitTwoFingerDragGesture(swigCPtr, this, positionX, positionY, dragX, dragY);
  }

  public void submitTwoFingerRotateGesture(int positionX, int positionY, float angleDeg, float distance0Meter) {
    scarpedAPIJNI.NavigationAPI_submitTwoFingerRotateGesture(swigCPtr, this, positionX, positionY, angleDeg, distance0Meter);
  }

  /**
   * The mode is sent as its native integer; a null mode throws NullPointerException before the
   * call.
   */
  public boolean switchNavigationMode(NavigationMode mode) {
    return scarpedAPIJNI.NavigationAPI_switchNavigationMode(swigCPtr, this, mode.swigValue());
  }

  public boolean switchToDefaultNavigationMode() {
    return scarpedAPIJNI.NavigationAPI_switchToDefaultNavigationMode(swigCPtr, this);
  }

  public void turnNorth() {
    scarpedAPIJNI.NavigationAPI_turnNorth(swigCPtr, this);
  }

  public void turnToHeading(float heading__Deg) {
    scarpedAPIJNI.NavigationAPI_turnToHeading(swigCPtr, this, heading__Deg);
  }

  public boolean updateCamera() {
    return scarpedAPIJNI.NavigationAPI_updateCamera(swigCPtr, this);
  }

  /**
   * Wraps one native record of finger data whose fields are read and written directly on the
   * native side, with no Java-side copy.
   */
  public static class MultiTouchFingerState {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;
    
    /**
     * Same ownership rule as the outer class: true means delete() frees the native record.
     */
    protected MultiTouchFingerState(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    protected static long getCPtr(MultiTouchFingerState obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    /**
     * Mirrors the outer delete(): synchronized, runs at most once, and frees the record only when
     * this wrapper owns it.
     */
    public void delete() {
      synchronized (this) {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_NavigationAPI_MultiTouchFingerState(swigCPtr);
          }
          swigCPtr = 0;
        }
      }
    }

    protected void finalize() {
      delete();
    }

    /**
     * Allocates a new native record and takes ownership of it, so it is freed by delete() or
     * finalize().
     */
    public MultiTouchFingerState() {
      this(scarpedAPIJNI.new_NavigationAPI_MultiTouchFingerState(), true);
    }

    /**
     * Each getter is a native read of the current field value, so it reflects any change made
     * through the setters.
     */
    public int getDX() {
      return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_dX_get(swigCPtr, this);
    }

    public int getDY() {
      return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_dY_get(swigCPtr, this);
    }

    public int getFingerID() {
      return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_FingerID_get(swigCPtr, this);
    }

    public float getPressure() {
      return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_pressure_get(swigCPtr, this);
    }

    public int getX() {
      return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_x_get(swigCPtr, this);
    }

    public int getY() {
      return scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_y_get(swigCPtr, this);
    }

    /**
     * Each setter writes straight into the native record; there is no range check on the Java
     * side.
     */
    public void setDX(int value) {
      scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_dX_set(swigCPtr, this, value);
    }

    public void setDY(int value) {
      scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_dY_set(swigCPtr, this, value);
    }

    public void setFingerID(int value) {
      scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_FingerID_set(swigCPtr, this, value);
    }

    public void setPressure(float value) {
      scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_pressure_set(swigCPtr, this, value);
    }

    public void setX(int value) {
      scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_x_set(swigCPtr, this, value);
    }

    public void setY(int value) {
      scarpedAPIJNI.NavigationAPI_MultiTouchFingerState_y_set(swigCPtr, this, value);
    }

  }

  /**
   * Unlike the other two enums, the integer for each constant is fetched from the native library
   * when this enum class is initialized.
   */
  public enum MouseButton {
    /**
     * Passing an explicit value sets SwigNext.next to value + 1, which would number any later
     * constant without its own value.
     */
    LeftButton(scarpedAPIJNI.NavigationAPI_LeftButton_get()),
    MiddleButton(scarpedAPIJNI.NavigationAPI_MiddleButton_get()),
    RightButton(scarpedAPIJNI.NavigationAPI_RightButton_get());

    /**
     * Returns the integer that native calls expect; the ordinal is not used.
     */
    public final int swigValue() {
      return swigValue;
    }

    /**
     * First tries the value as an array index, which succeeds when values equal ordinals.
     * Otherwise it scans all constants, and it throws if none matches.
     */
    public static MouseButton swigToEnum(int swigValue) {
      MouseButton[] swigValues = MouseButton.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (MouseButton swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + MouseButton.class + " with value " + swigValue);
    }

    /**
     * Takes the next free number and advances the counter.
     */
    private MouseButton() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Records the given value and makes the counter continue right after it.
     */
    private MouseButton(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    /**
     * Copies another constant's value so two constants can share one native integer; the counter
     * then continues after it.
     */
    private MouseButton(MouseButton swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Enum constructors cannot touch the enum's own static fields, so the counter lives here.
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * The three constants use the no-argument constructor, so they get 0, 1 and 2 in declaration
   * order.
   */
  public enum MouseButtonEvent {
    MouseClick,
    MouseDoubleClick,
    MouseRelease;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Example: swigToEnum(1) passes the bounds check, finds index 1 holding value 1 and returns
     * MouseDoubleClick. swigToEnum(3) fails the bounds check, the scan finds nothing, and it
     * throws IllegalArgumentException.
     */
    public static MouseButtonEvent swigToEnum(int swigValue) {
      MouseButtonEvent[] swigValues = MouseButtonEvent.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (MouseButtonEvent swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + MouseButtonEvent.class + " with value " + swigValue);
    }

    /**
     * The counter starts at 0, so MouseClick gets 0 and each later constant adds 1.
     */
    private MouseButtonEvent() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Kept for the same explicit-value numbering as MouseButton, though no constant here passes a
     * value.
     */
    private MouseButtonEvent(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private MouseButtonEvent(MouseButtonEvent swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * Plays the same counter role as the holder in MouseButton.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * The eight constants get 0 through 7 from the counter, so TransitionMode is 7.
   * getCurrentNavigationMode works only while the native side uses the same integers.
   */
  public enum NavigationMode {
    DefaultNavigation,
    BypassNavigation,
    POINavigation,
    FreeNavigation,
    HelicopterNavigation,
    MapNavigation,
    FollowUserNavigation,
    TransitionMode;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Because values equal ordinals, the indexed fast path answers every value from 0 to 7. For
     * example, 4 returns HelicopterNavigation, while 8 or −1 falls through the scan and throws.
     */
    public static NavigationMode swigToEnum(int swigValue) {
      NavigationMode[] swigValues = NavigationMode.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (NavigationMode swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + NavigationMode.class + " with value " + swigValue);
    }

    /**
     * Numbering follows declaration order, so inserting or reordering constants shifts every later
     * value sent to the native side.
     */
    private NavigationMode() {
      this.swigValue = SwigNext.next++;
    }

    private NavigationMode(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    private NavigationMode(NavigationMode swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
