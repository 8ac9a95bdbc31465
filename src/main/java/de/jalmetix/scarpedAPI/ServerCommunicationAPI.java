/*
 * A Java handle for a native server-communication object: swigCPtr holds its address and
 * swigCMemOwn records whether this wrapper must free it. Each request-group accessor passes that
 * address to scarpedAPIJNI, along with the native addresses of any helper API objects. It then
 * wraps the returned address in a new owning wrapper, and most accessors turn a zero address into
 * null. delete() frees the native object at most once and then zeroes the address. finalize()
 * calls delete() as a fallback, and any method called after delete() passes address 0 on to native
 * code.
 */
package de.jalmetix.scarpedAPI;

public class ServerCommunicationAPI {
  /**
   * Native address of the wrapped object; it becomes zero once delete() has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object. It is cleared before the free, so a second
   * delete() cannot free the object again.
   */
  protected transient boolean swigCMemOwn;
  
  protected ServerCommunicationAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Returns 0 for a null wrapper, so an absent object reaches native code as address 0.
   */
  protected static long getCPtr(ServerCommunicationAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public SWIGTYPE_p_boost__signals2__connection connectPathConditionUpdateSlot(SWIGTYPE_p_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t__slot_function_type slot) {
    
    // The slot's native address is passed on, and the returned address is wrapped with ownership
    // true. Unlike the create methods, a zero result is not mapped to null here.
    final long l = scarpedAPIJNI.ServerCommunicationAPI_connectPathConditionUpdateSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t__slot_function_type.getCPtr(slot));
    return new SWIGTYPE_p_boost__signals2__connection(l, true);
  }
  
  public DSServerRequests createDSServerRequests(String gpsTrackerAlias) {
    final long l = scarpedAPIJNI.ServerCommunicationAPI_createDSServerRequests(swigCPtr, this, gpsTrackerAlias);
    // A zero address from native code means no object was produced and is reported as null;
    // otherwise the caller gets a wrapper that owns the new object.
    return (l == 0) ? null : new DSServerRequests(l, true);
  }
  
  public MSNIServerRequests createMSNIServerRequests() {
    final long l = scarpedAPIJNI.ServerCommunicationAPI_createMSNIServerRequests(swigCPtr, this);
    return (l == 0) ? null : new MSNIServerRequests(l, true);
  }
  
  public XLContentServerRequests createXLContentServerRequests() {
    final long l = scarpedAPIJNI.ServerCommunicationAPI_createXLContentServerRequests(swigCPtr, this);
    return (l == 0) ? null : new XLContentServerRequests(l, true);
  }
  
  public synchronized void delete() {
    // The zero check makes repeated calls harmless: after the first call swigCPtr is 0 and nothing
    // further happens.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ServerCommunicationAPI(swigCPtr);
      }
      // The address is zeroed even for non-owning wrappers, which detaches the handle without
      // freeing memory it does not own.
      swigCPtr = 0;
    }
  }
  
  /**
   * Runs at garbage collection as a fallback release when delete() was never called.
   */
  protected void finalize() {
    delete();
  }
  
  public ABSServerRequests getABSServerRequests() {
    final long l = scarpedAPIJNI.ServerCommunicationAPI_getABSServerRequests(swigCPtr, this);
    return (l == 0) ? null : new ABSServerRequests(l, true);
  }
  
  public BerchtesgadenServerRequests getBerchtesgadenServerRequests() {
    final long l = scarpedAPIJNI.ServerCommunicationAPI_getBerchtesgadenServerRequests(swigCPtr, this);
    return (l == 0) ? null : new BerchtesgadenServerRequests(l, true);
  }
  
  /**
   * Each helper API is passed as both its native address and its Java object; a null helper
   * becomes address 0 through getCPtr.
   */
  public ELAAlpinServerRequests getELAAlpinServerRequests(MessageBrokerClientAPI mb, TrackManagerAPI tm) {
    final long l = scarpedAPIJNI.ServerCommunicationAPI_getELAAlpinServerRequests(swigCPtr, this, MessageBrokerClientAPI.getCPtr(mb), mb, TrackManagerAPI.getCPtr(tm), tm);
    return (l == 0) ? null : new ELAAlpinServerRequests(l, true);
  }
  
  public KomootServerRequests getKomootServerRequests(TrackManagerAPI tm) {
    final long l = scarpedAPIJNI.ServerCommunicationAPI_getKomootServerRequests(swigCPtr, this, TrackManagerAPI.getCPtr(tm), tm);
    return (l == 0) ? null : new KomootServerRequests(l, true);
  }
  
  public SWIGTYPE_p_SharedPtrT_server_communication__LoginSessionSingleton_t getLoginSessionSingleton() {
    // There is no zero check here: the result is always wrapped, even if native code returns 0.
    return new SWIGTYPE_p_SharedPtrT_server_communication__LoginSessionSingleton_t(scarpedAPIJNI.ServerCommunicationAPI_getLoginSessionSingleton(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_SharedPtrT_server_communication__MiscellaneousServerRequests_t getMiscellaneousServerRequests(TrackManagerAPI tm) {
    return new SWIGTYPE_p_SharedPtrT_server_communication__MiscellaneousServerRequests_t(scarpedAPIJNI.ServerCommunicationAPI_getMiscellaneousServerRequests(swigCPtr, this, TrackManagerAPI.getCPtr(tm), tm), true);
  }
  
  public POISearchServerRequests getPOISearchServerRequests() {
    final long l = scarpedAPIJNI.ServerCommunicationAPI_getPOISearchServerRequests(swigCPtr, this);
    return (l == 0) ? null : new POISearchServerRequests(l, true);
  }
  
  public RoutingServerRequests getRoutingServerRequests(ScarpedRendererAPI renderer) {
    final long l = scarpedAPIJNI.ServerCommunicationAPI_getRoutingServerRequests(swigCPtr, this, ScarpedRendererAPI.getCPtr(renderer), renderer);
    return (l == 0) ? null : new RoutingServerRequests(l, true);
  }
  
  public SkiAmadeServerRequests getSkiAmadeServerRequests(DynamicRegionsAPI dynReg, MessageBrokerClientAPI mb, TrackManagerAPI tm) {
    final long l = scarpedAPIJNI.ServerCommunicationAPI_getSkiAmadeServerRequests(swigCPtr, this, DynamicRegionsAPI.getCPtr(dynReg), dynReg, MessageBrokerClientAPI.getCPtr(mb), mb, TrackManagerAPI.getCPtr(tm), tm);
    return (l == 0) ? null : new SkiAmadeServerRequests(l, true);
  }
  
}
