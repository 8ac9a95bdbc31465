/*
 * Wraps a native server-requests object and its nested event records as Java classes that hold
 * only a native address and forward every call through scarpedAPIJNI. Each wrapper pairs that
 * address with an ownership flag, and delete, called directly or from finalize, frees the native
 * object only when the flag is set. The outer object is built from three native shared handles;
 * events are read through getEvents and change notices go to a registered callback.
 */
package de.jalmetix.scarpedAPI;

public class BerchtesgadenServerRequests {
  /**
   * Native address of the wrapped object; it reads 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object in delete.
   */
  private transient boolean swigCMemOwn;

  protected BerchtesgadenServerRequests(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BerchtesgadenServerRequests obj) {
    // A null wrapper maps to address 0, so the native side gets a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Frees the native object at garbage collection if delete was never called.
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the native delete, so a second call, such as the one from
      // finalize after an explicit delete, cannot free the object twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_BerchtesgadenServerRequests(swigCPtr);
      }
      // Runs for owned and borrowed objects alike, so later calls pass 0 instead of a stale
      // address.
      swigCPtr = 0;
    }
  }

  public BerchtesgadenServerRequests(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configApi, SWIGTYPE_p_SharedPtrT_InternationalizationAPI_t i18nApi, SWIGTYPE_p_SharedPtrT_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t_t pathConditionsSignal) {
    // The handles are unwrapped to raw addresses, and the new native object is owned by this
    // wrapper.
    this(scarpedAPIJNI.new_BerchtesgadenServerRequests(SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configApi), SWIGTYPE_p_SharedPtrT_InternationalizationAPI_t.getCPtr(i18nApi), SWIGTYPE_p_SharedPtrT_boost__signals2__signalT_void_fstd__uint32_t_const_R_PathConditionStatus_const_R_std__string_const_RF_t_t.getCPtr(pathConditionsSignal)), true);
  }

  public BSREventArray getEvents() {
    // Every call builds a new wrapper marked as owner, so each returned array frees its own native
    // copy when deleted.
    return new BSREventArray(scarpedAPIJNI.BerchtesgadenServerRequests_getEvents(swigCPtr, this), true);
  }

  public java.util.Date getPathConditionsLastUpdate() {
    return scarpedAPIJNI.BerchtesgadenServerRequests_getPathConditionsLastUpdate(swigCPtr, this);
  }

  public void registerBerchtesgadenServerRequestsCallback(BerchtesgadenServerRequestsCallback observer) {
    // Both the observer's native address and the Java reference are passed, so the native side can
    // reach the Java object.
    scarpedAPIJNI.BerchtesgadenServerRequests_registerBerchtesgadenServerRequestsCallback(swigCPtr, this, BerchtesgadenServerRequestsCallback.getCPtr(observer), observer);
  }

  public void triggerPathConditionsUpdate() {
    scarpedAPIJNI.BerchtesgadenServerRequests_triggerPathConditionsUpdate(swigCPtr, this);
  }

  public static class Event {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Event(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Returns 0 for null, like the outer class.
     */
    protected static long getCPtr(Event obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          // Runs only while this wrapper owns the event, and only once because the flag was
          // cleared first.
          scarpedAPIJNI.delete_BerchtesgadenServerRequests_Event(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public Event() {
      this(scarpedAPIJNI.new_BerchtesgadenServerRequests_Event(), true);
    }

    public void setDates(BSREventDateArray value) {
      scarpedAPIJNI.BerchtesgadenServerRequests_Event_dates_set(swigCPtr, this, BSREventDateArray.getCPtr(value), value);
    }

    public BSREventDateArray getDates() {
      long cPtr = scarpedAPIJNI.BerchtesgadenServerRequests_Event_dates_get(swigCPtr, this);
      // A zero address becomes null; otherwise the wrapper is built with ownership false, so its
      // delete never frees the native array.
      return (cPtr == 0) ? null : new BSREventDateArray(cPtr, false);
    }

    public void setDescription(String value) {
      scarpedAPIJNI.BerchtesgadenServerRequests_Event_description_set(swigCPtr, this, value);
    }

    public String getDescription() {
      return scarpedAPIJNI.BerchtesgadenServerRequests_Event_description_get(swigCPtr, this);
    }

    public void setTitle(String value) {
      scarpedAPIJNI.BerchtesgadenServerRequests_Event_title_set(swigCPtr, this, value);
    }

    public String getTitle() {
      return scarpedAPIJNI.BerchtesgadenServerRequests_Event_title_get(swigCPtr, this);
    }

    public static class Date {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected Date(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      /**
       * Returns 0 for null, matching the other wrappers.
       */
      protected static long getCPtr(Date obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      @SuppressWarnings("deprecation")
      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            // Frees the native date only once, as the flag is cleared on the line above.
            scarpedAPIJNI.delete_BerchtesgadenServerRequests_Event_Date(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      public Date() {
        this(scarpedAPIJNI.new_BerchtesgadenServerRequests_Event_Date(), true);
      }

      public void setStartDateTimeLocal(java.util.Date value) {
        scarpedAPIJNI.BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_set(swigCPtr, this, value);
      }

      public java.util.Date getStartDateTimeLocal() {
        return scarpedAPIJNI.BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_get(swigCPtr, this);
      }

      public void setEndDateTimeLocal(java.util.Date value) {
        scarpedAPIJNI.BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_set(swigCPtr, this, value);
      }

      public java.util.Date getEndDateTimeLocal() {
        return scarpedAPIJNI.BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_get(swigCPtr, this);
      }

    }

  }

}
