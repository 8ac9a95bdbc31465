/*
 * Wraps a native server-request object and several native weather records through JNI calls in
 * scarpedAPIJNI. Each wrapper stores the native address as a long plus an ownership flag, and its
 * instance methods pass that address and `this` to a matching native function. The outer class
 * builds its native object from shared-pointer handles and a TrackManagerAPI, then fetches current
 * weather for a region, exposes the message broker client, registers a callback and triggers
 * weather updates. The nested classes wrap region weather with per-location maps and forecast
 * sets, single forecasts, forecast texts, and current weather with indexed forecasts. Native
 * memory is released by delete(), called either directly or from finalize, and delete() leaves the
 * stored address at 0.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class SkiAmadeServerRequests extends BaseDataServerRequests {
  /**
   * True only while this wrapper must free the derived native object itself; kept apart from the
   * base class's flag because the base always receives true for its upcast handle.
   */
  private transient boolean swigCMemOwnDerived;
  /**
   * Native address of the derived object; 0 means there is none, or it has already been released
   * by delete().
   */
  private transient long swigCPtr;

  /**
   * The upcast turns the derived address into the base-class handle before super runs, so base
   * methods work on the same native object; cMemoryOwn only decides whether this class frees the
   * derived handle.
   */
  protected SkiAmadeServerRequests(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.SkiAmadeServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, so callers can pass null straight into native calls as a
   * null pointer.
   */
  protected static long getCPtr(SkiAmadeServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete() when the collector reclaims a wrapper that was never deleted; because delete()
   * zeroes the address, an explicit delete followed by finalization frees nothing twice.
   */
  @Override
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized, and the flag is cleared before the native delete, so two threads, or a delete
   * followed by finalize, can never free the native object twice. The address is zeroed even when
   * not owned, so later calls see no object, and super.delete() always runs so the base handle is
   * released too.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_SkiAmadeServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Each handle is unwrapped through its getCPtr, so a null argument reaches native code as
   * address 0; the TrackManagerAPI object is also passed alongside its address. The new wrapper
   * owns the native object it creates.
   */
  public SkiAmadeServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t pServerCommunicationAPI, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t pConfigurationAPI, SWIGTYPE_p_SharedPtrT_DynamicRegionsAPI_t pDynamicRegionsAPI, SWIGTYPE_p_SharedPtrT_MessageBrokerClientAPI_t pSkiAmadeMessageBrokerClientAPI, TrackManagerAPI pTrackManagerAPI) {
    this(scarpedAPIJNI.new_SkiAmadeServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(pServerCommunicationAPI), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(pConfigurationAPI), SWIGTYPE_p_SharedPtrT_DynamicRegionsAPI_t.getCPtr(pDynamicRegionsAPI), SWIGTYPE_p_SharedPtrT_MessageBrokerClientAPI_t.getCPtr(pSkiAmadeMessageBrokerClientAPI), TrackManagerAPI.getCPtr(pTrackManagerAPI), pTrackManagerAPI), true);
  }

  /**
   * The result wrapper is created with ownership true, so it frees its native weather data on
   * delete() or finalization, independently of this object.
   */
  public SkiAmadeCurrentWeatherData getCurrentWeatherData(String region) {
    return new SkiAmadeCurrentWeatherData(scarpedAPIJNI.SkiAmadeServerRequests_getCurrentWeatherData(swigCPtr, this, region), true);
  }

  /**
   * Returns null when the native side reports address 0; otherwise the new wrapper owns the
   * returned native handle.
   */
  public SkiAmadeMessageBrokerClient getMessageBrokerClientObject() {
    long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_getMessageBrokerClientObject(swigCPtr, this);
    return (cPtr == 0) ? null : new SkiAmadeMessageBrokerClient(cPtr, true);
  }

  /**
   * Both the callback's address and the Java object are handed over; a null cb arrives as address
   * 0.
   */
  public void registerSkiAmadeServerRequestsCallback(SkiAmadeServerRequestsCallback cb) {
    scarpedAPIJNI.SkiAmadeServerRequests_registerSkiAmadeServerRequestsCallback(swigCPtr, this, SkiAmadeServerRequestsCallback.getCPtr(cb), cb);
  }

  public void triggerWeatherUpdate() {
    scarpedAPIJNI.SkiAmadeServerRequests_triggerWeatherUpdate(swigCPtr, this);
  }

  /**
   * Native region weather record. Its collection getters return non-owning views into this record,
   * so those views must not be used after this record is deleted.
   */
  public static class SkiAmadeRegionWeatherData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected SkiAmadeRegionWeatherData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(SkiAmadeRegionWeatherData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    /**
     * Same release pattern as the outer class, but with no base handle to release afterwards.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates a fresh native record that this wrapper owns and frees on delete().
     */
    public SkiAmadeRegionWeatherData() {
      this(scarpedAPIJNI.new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData(), true);
    }

    public String getName() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_name_get(swigCPtr, this);
    }

    public void setName(String value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_name_set(swigCPtr, this, value);
    }

    public String getRegionName() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_regionName_get(swigCPtr, this);
    }

    public void setRegionName(String value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_regionName_set(swigCPtr, this, value);
    }

    /**
     * Wraps the map inside this record with ownership false, so deleting the view never frees it;
     * a 0 address yields null.
     */
    public SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t getMapLocationToSnowHeight() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToSnowHeight_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t(cPtr, false);
    }

    /**
     * The value's address is passed, not a Java copy, and a null value is sent as address 0.
     */
    public void setMapLocationToSnowHeight(SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToSnowHeight_set(swigCPtr, this, SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t.getCPtr(value));
    }

    /**
     * Non-owning view of the forecast-text set held by this record; null when the native address
     * is 0.
     */
    public SWIGTYPE_p_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecastText_t getForecastTexts() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_forecastTexts_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecastText_t(cPtr, false);
    }

    public void setForecastTexts(SWIGTYPE_p_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecastText_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_forecastTexts_set(swigCPtr, this, SWIGTYPE_p_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecastText_t.getCPtr(value));
    }

    /**
     * Daily and hourly forecasts share one map type; only the native field read differs.
     */
    public SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t getMapLocationToDailyForecasts() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToDailyForecasts_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t(cPtr, false);
    }

    public void setMapLocationToDailyForecasts(SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToDailyForecasts_set(swigCPtr, this, SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t.getCPtr(value));
    }

    /**
     * Same non-owning view rule as the daily map: valid only while this record is alive.
     */
    public SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t getMapLocationToHourlyForecasts() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToHourlyForecasts_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t(cPtr, false);
    }

    public void setMapLocationToHourlyForecasts(SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToHourlyForecasts_set(swigCPtr, this, SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_std__setT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t_t.getCPtr(value));
    }

    /**
     * One forecast entry: date, temperature range, weather code and forecast type, each read and
     * written directly on the native struct.
     */
    public static class SkiAmadeWeatherForecast {
      protected transient boolean swigCMemOwn;
      private transient long swigCPtr;

      protected SkiAmadeWeatherForecast(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(SkiAmadeWeatherForecast obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      @Override
      @SuppressWarnings("deprecation")
      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      /**
       * Allocates a new native forecast owned by this wrapper.
       */
      public SkiAmadeWeatherForecast() {
        this(scarpedAPIJNI.new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast(), true);
      }

      /**
       * The Date conversion is done by the native accessor; each call returns a fresh Java object
       * rather than a live link to the field.
       */
      public Date getDate() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date_get(swigCPtr, this);
      }

      public void setDate(Date value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date_set(swigCPtr, this, value);
      }

      public float getTempMax() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax_get(swigCPtr, this);
      }

      public void setTempMax(float value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax_set(swigCPtr, this, value);
      }

      public float getTempMin() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin_get(swigCPtr, this);
      }

      public void setTempMin(float value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin_set(swigCPtr, this, value);
      }

      public int getWeatherCode() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode_get(swigCPtr, this);
      }

      public void setWeatherCode(int value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode_set(swigCPtr, this, value);
      }

      /**
       * The native int is mapped to the Java enum through swigToEnum.
       */
      public SkiAmadeWeatherForecastType getType() {
        return SkiAmadeWeatherForecastType.swigToEnum(scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_type_get(swigCPtr, this));
      }

      /**
       * value.swigValue() runs before the native call, so a null value throws NullPointerException
       * and the field stays unchanged.
       */
      public void setType(SkiAmadeWeatherForecastType value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_type_set(swigCPtr, this, value.swigValue());
      }

    }

    /**
     * Dated forecast text entry, the element type of the region record's forecast-text set.
     */
    public static class SkiAmadeWeatherForecastText {
      protected transient boolean swigCMemOwn;
      private transient long swigCPtr;

      protected SkiAmadeWeatherForecastText(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(SkiAmadeWeatherForecastText obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      @Override
      @SuppressWarnings("deprecation")
      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      /**
       * Allocates a new native forecast-text entry owned by this wrapper.
       */
      public SkiAmadeWeatherForecastText() {
        this(scarpedAPIJNI.new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText(), true);
      }

      public Date getDate() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_date_get(swigCPtr, this);
      }

      public void setDate(Date value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_date_set(swigCPtr, this, value);
      }

      public String getForecastText() {
        return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_forecastText_get(swigCPtr, this);
      }

      public void setForecastText(String value) {
        scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_forecastText_set(swigCPtr, this, value);
      }

    }

  }

  /**
   * Native current-weather record for one region, as returned by getCurrentWeatherData.
   */
  public static class SkiAmadeCurrentWeatherData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected SkiAmadeCurrentWeatherData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(SkiAmadeCurrentWeatherData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    /**
     * Same release pattern: ownership flag cleared first, address zeroed afterwards.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public SkiAmadeCurrentWeatherData() {
      this(scarpedAPIJNI.new_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData(), true);
    }

    public Date getDate() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_get(swigCPtr, this);
    }

    public void setDate(Date value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_set(swigCPtr, this, value);
    }

    public int getWeatherCode() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode_get(swigCPtr, this);
    }

    public void setWeatherCode(int value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode_set(swigCPtr, this, value);
    }

    public String getText() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text_get(swigCPtr, this);
    }

    public void setText(String value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text_set(swigCPtr, this, value);
    }

    /**
     * Non-owning view of the native forecast vector; getForecast and getNumberOfForecasts offer
     * indexed access without handling the vector type.
     */
    public SWIGTYPE_p_std__vectorT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t getForecasts() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t(cPtr, false);
    }

    public void setForecasts(SWIGTYPE_p_std__vectorT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_server_communication__SkiAmadeServerRequests__SkiAmadeRegionWeatherData__SkiAmadeWeatherForecast_t.getCPtr(value));
    }

    /**
     * Non-owning view of the per-location temperature map; getTemperatureForLocation reads a
     * single entry instead.
     */
    public SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t getMapLocationToCurrentTemperatures() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t(cPtr, false);
    }

    public void setMapLocationToCurrentTemperatures(SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures_set(swigCPtr, this, SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t.getCPtr(value));
    }

    public SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t getMapLocationToSnowHeight() {
      long cPtr = scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight_get(swigCPtr, this);
      return (cPtr == 0) ? null : new SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t(cPtr, false);
    }

    public void setMapLocationToSnowHeight(SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t value) {
      scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight_set(swigCPtr, this, SWIGTYPE_p_std__mapT_server_communication__SkiAmadeWeatherLocation_float_t.getCPtr(value));
    }

    /**
     * The index is not checked in Java, so bound it with getNumberOfForecasts. Unlike the
     * collection views, the returned wrapper is created with ownership true and frees its native
     * object on delete().
     */
    public SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast getForecast(int index_forecast) {
      return new SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast(scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getForecast(swigCPtr, this, index_forecast), true);
    }

    public int getNumberOfForecasts() {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getNumberOfForecasts(swigCPtr, this);
    }

    /**
     * loc.swigValue() is evaluated first, so a null location throws NullPointerException before
     * any native call.
     */
    public float getTemperatureForLocation(SkiAmadeWeatherLocation loc) {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getTemperatureForLocation(swigCPtr, this, loc.swigValue());
    }

    /**
     * Reads one entry of the snow-height data for the given location; a null location fails in
     * Java the same way.
     */
    public float getSnowHeight(SkiAmadeWeatherLocation loc) {
      return scarpedAPIJNI.SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getSnowHeight(swigCPtr, this, loc.swigValue());
    }

  }

}
