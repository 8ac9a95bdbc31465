/*
 * Wraps a native POI search object so Java can run point-of-interest queries, either synchronously
 * or through a callback, and exposes the native POI and result records as nested wrapper classes.
 * Each wrapper holds a raw native address and an ownership flag. delete frees the native object
 * only when that flag is set, then zeroes the address, and finalize calls delete as a fallback.
 * queryPOIs returns a ResultQueryPOIs that owns its native result: its status and error texts come
 * from ResultBase, and getPois gives the list of hits as a non-owning view.
 */
package de.jalmetix.scarpedAPI;

public class POISearchServerRequests extends BaseDataServerRequests {
  /**
   * Address of the derived native object, kept apart from the base class's pointer, which holds
   * the upcast address; it is zero after delete.
   */
  private transient long swigCPtr;
  /**
   * Ownership of the derived object is tracked only here, because the base is always told that it
   * owns its upcast pointer.
   */
  private transient boolean swigCMemOwnDerived;

  protected POISearchServerRequests(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast address with ownership true, so both layers run their delete,
    // but only this class's flag decides whether delete_POISearchServerRequests is called.
    super(scarpedAPIJNI.POISearchServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(POISearchServerRequests obj) {
    // Null maps to address 0, so native code receives a null pointer instead of Java throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_POISearchServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void abortAllTransfers() {
    // Passing this along with the address keeps the Java object reachable while the native call
    // runs.
    scarpedAPIJNI.POISearchServerRequests_abortAllTransfers(swigCPtr, this);
  }

  public POISearchServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t server_communication_api, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configuration_api, SWIGTYPE_p_SharedPtrT_InternationalizationAPI_t localisation_api) {
    // The three shared-pointer handles are passed as raw addresses, and the new native object is
    // owned by this wrapper.
    this(scarpedAPIJNI.new_POISearchServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(server_communication_api), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configuration_api), SWIGTYPE_p_SharedPtrT_InternationalizationAPI_t.getCPtr(localisation_api)), true);
  }

  public ResultQueryPOIs queryPOIs(String query_term) {
    // The result is created with ownership true, so its native memory is freed by the result's own
    // delete or finalize, independently of this object.
    return new ResultQueryPOIs(scarpedAPIJNI.POISearchServerRequests_queryPOIs(swigCPtr, this, query_term), true);
  }

  public void queryPOIsAsync(String query_term, POISearchServerRequestsCallback callback) {
    // The callback goes in both as a native address and as a Java object; a null callback becomes
    // address 0.
    scarpedAPIJNI.POISearchServerRequests_queryPOIsAsync(swigCPtr, this, query_term, POISearchServerRequestsCallback.getCPtr(callback), callback);
  }

  /**
   * Native POI record: each getter and setter reads or writes a field of the native struct in
   * place rather than caching it in Java.
   */
  public static class POI {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected POI(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(POI obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_POISearchServerRequests_POI(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setCoordinate(GeodCoordFloat value) {
      scarpedAPIJNI.POISearchServerRequests_POI_coordinate_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
    }

    public GeodCoordFloat getCoordinate() {
      long cPtr = scarpedAPIJNI.POISearchServerRequests_POI_coordinate_get(swigCPtr, this);
      // The coordinate wrapper does not own its memory, so it is valid only while this POI is
      // alive; address 0 becomes null.
      return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
    }

    public void setIcon(String value) {
      scarpedAPIJNI.POISearchServerRequests_POI_icon_set(swigCPtr, this, value);
    }

    public String getIcon() {
      return scarpedAPIJNI.POISearchServerRequests_POI_icon_get(swigCPtr, this);
    }

    public void setGid(long value) {
      scarpedAPIJNI.POISearchServerRequests_POI_gid_set(swigCPtr, this, value);
    }

    public long getGid() {
      return scarpedAPIJNI.POISearchServerRequests_POI_gid_get(swigCPtr, this);
    }

    public void setCountry(String value) {
      scarpedAPIJNI.POISearchServerRequests_POI_country_set(swigCPtr, this, value);
    }

    public String getCountry() {
      return scarpedAPIJNI.POISearchServerRequests_POI_country_get(swigCPtr, this);
    }

    public void setRegion(String value) {
      scarpedAPIJNI.POISearchServerRequests_POI_region_set(swigCPtr, this, value);
    }

    public String getRegion() {
      return scarpedAPIJNI.POISearchServerRequests_POI_region_get(swigCPtr, this);
    }

    public void setName(String value) {
      scarpedAPIJNI.POISearchServerRequests_POI_name_set(swigCPtr, this, value);
    }

    public String getName() {
      return scarpedAPIJNI.POISearchServerRequests_POI_name_get(swigCPtr, this);
    }

    public POI() {
      this(scarpedAPIJNI.new_POISearchServerRequests_POI(), true);
    }

  }

  /**
   * Common status part of every result: a numeric code plus two error texts, all stored natively.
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

    @Override
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_POISearchServerRequests_ResultBase(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setCode(int value) {
      scarpedAPIJNI.POISearchServerRequests_ResultBase_code_set(swigCPtr, this, value);
    }

    public int getCode() {
      return scarpedAPIJNI.POISearchServerRequests_ResultBase_code_get(swigCPtr, this);
    }

    public void setErrorMessage(String value) {
      scarpedAPIJNI.POISearchServerRequests_ResultBase_errorMessage_set(swigCPtr, this, value);
    }

    public String getErrorMessage() {
      return scarpedAPIJNI.POISearchServerRequests_ResultBase_errorMessage_get(swigCPtr, this);
    }

    public void setErrorString(String value) {
      scarpedAPIJNI.POISearchServerRequests_ResultBase_errorString_set(swigCPtr, this, value);
    }

    public String getErrorString() {
      return scarpedAPIJNI.POISearchServerRequests_ResultBase_errorString_get(swigCPtr, this);
    }

    public ResultBase() {
      this(scarpedAPIJNI.new_POISearchServerRequests_ResultBase(), true);
    }

  }

  public static class ResultQueryPOIs extends ResultBase {
    /**
     * Derived address; the base keeps the upcast address, which can differ from it.
     */
    private transient long swigCPtr;

    protected ResultQueryPOIs(long cPtr, boolean cMemoryOwn) {
      // Ownership is stored in the base's swigCMemOwn. delete here reads and clears it before
      // calling super.delete, so the base finds the flag false and only zeroes its pointer. The
      // native object is therefore freed exactly once, by the derived delete.
      super(scarpedAPIJNI.POISearchServerRequests_ResultQueryPOIs_SWIGUpcast(cPtr), cMemoryOwn);
      swigCPtr = cPtr;
    }

    protected static long getCPtr(ResultQueryPOIs obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    protected void finalize() {
      delete();
    }

    @Override
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_POISearchServerRequests_ResultQueryPOIs(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }

    public void setPois(POIArray value) {
      scarpedAPIJNI.POISearchServerRequests_ResultQueryPOIs_pois_set(swigCPtr, this, POIArray.getCPtr(value), value);
    }

    public POIArray getPois() {
      long cPtr = scarpedAPIJNI.POISearchServerRequests_ResultQueryPOIs_pois_get(swigCPtr, this);
      // Non-owning view into this result's array, so the result must stay alive while the array is
      // used; address 0 becomes null.
      return (cPtr == 0) ? null : new POIArray(cPtr, false);
    }

    public ResultQueryPOIs() {
      this(scarpedAPIJNI.new_POISearchServerRequests_ResultQueryPOIs(), true);
    }

  }

}
