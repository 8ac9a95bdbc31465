/*
 * Wrappers that each hold a long handle to a native object and forward every accessor and request
 * to static methods of scarpedAPIJNI, passing the handle together with the wrapper itself.
 * ABSServerRequests is built from three shared-pointer handles and hands back avalanche, weather,
 * product and equipment records, arrays of them, and plain strings. The nested record classes
 * expose one getter and setter pair per field. Each wrapper keeps an ownership flag: owned
 * wrappers free their native object in delete, which finalize also calls, while views returned by
 * record getters are built without ownership and only drop their handle. After delete, the handle
 * is zero and every later call passes that zero handle.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class ABSServerRequests extends BaseDataServerRequests {
  /**
   * Handle of the object as this class sees it; zero means released. It is kept apart from the
   * base class's handle, which the constructor obtains from the upcast call.
   */
  private transient long swigCPtr;
  /**
   * Whether delete must free the object behind swigCPtr. It is separate from the base class flag,
   * so each of the two handles is released on its own terms.
   */
  private transient boolean swigCMemOwnDerived;

  protected ABSServerRequests(long cPtr, boolean cMemoryOwn) {
    // The base class gets its own handle from the upcast and is always told it owns it, whatever
    // cMemoryOwn says; only this class's release follows the caller's flag. The upcast runs on the
    // raw cPtr here because super must be called before any field is set.
    super(scarpedAPIJNI.ABSServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass a missing wrapper as a zero handle without a
   * NullPointerException.
   */
  protected static long getCPtr(ABSServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release owned memory. Because delete zeroes the handle, this class's
   * part does nothing more if delete was already called.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Record of the avalanche report returned per region: lower and upper danger levels and colours,
   * a date, header text, paired descriptions, a name and a problem list. Its object-valued getters
   * return non-owning wrappers, so deleting them frees nothing and this record keeps the memory.
   */
  public static class ABSAvalancheData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * cMemoryOwn decides whether delete frees the native object. The public no-argument
     * constructor and ABSServerRequests both pass true.
     */
    protected ABSAvalancheData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(ABSAvalancheData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Clears the ownership flag before the native delete, so a second call cannot free twice. That
     * includes finalize on the collector thread, and synchronized makes the check and clear atomic
     * against that race. A non-owning wrapper only drops its handle.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ABSServerRequests_ABSAvalancheData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setDangerLevelLower(long value) {
      // Passing this alongside the handle keeps the wrapper reachable for the whole native call,
      // so finalize cannot free the object while the call is still running.
      scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_dangerLevelLower_set(swigCPtr, this, value);
    }

    public long getDangerLevelLower() {
      return scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_dangerLevelLower_get(swigCPtr, this);
    }

    public void setDangerLevelUpper(long value) {
      scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_dangerLevelUpper_set(swigCPtr, this, value);
    }

    public long getDangerLevelUpper() {
      return scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_dangerLevelUpper_get(swigCPtr, this);
    }

    public void setDangerColorLower(Vector4f value) {
      // The colour goes over as its handle plus the Java object, not as separate components.
      scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_dangerColorLower_set(swigCPtr, this, Vector4f.getCPtr(value), value);
    }

    public Vector4f getDangerColorLower() {
      long cPtr = scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_dangerColorLower_get(swigCPtr, this);
      // A zero handle maps to null. Otherwise the result is built with ownership false, so calling
      // delete on it only zeroes its own handle and leaves the record's colour in place.
      return (cPtr == 0) ? null : new Vector4f(cPtr, false);
    }

    public void setDangerColorUpper(Vector4f value) {
      scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_dangerColorUpper_set(swigCPtr, this, Vector4f.getCPtr(value), value);
    }

    public Vector4f getDangerColorUpper() {
      long cPtr = scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_dangerColorUpper_get(swigCPtr, this);
      return (cPtr == 0) ? null : new Vector4f(cPtr, false);
    }

    public void setDate(Date value) {
      scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_date_set(swigCPtr, this, value);
    }

    public Date getDate() {
      // The conversion to java.util.Date happens inside the scarpedAPIJNI call; no copying is done
      // on this side.
      return scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_date_get(swigCPtr, this);
    }

    public void setDescHeader(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_descHeader_set(swigCPtr, this, value);
    }

    public String getDescHeader() {
      return scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_descHeader_get(swigCPtr, this);
    }

    public void setDescriptions(StringPairArray value) {
      // The array goes over by handle, like the colours, together with the Java object.
      scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_descriptions_set(swigCPtr, this, StringPairArray.getCPtr(value), value);
    }

    public StringPairArray getDescriptions() {
      long cPtr = scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_descriptions_get(swigCPtr, this);
      // Same rule as the colour getters: null for a zero handle, otherwise a non-owning view.
      return (cPtr == 0) ? null : new StringPairArray(cPtr, false);
    }

    public void setName(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_name_set(swigCPtr, this, value);
    }

    public String getName() {
      return scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_name_get(swigCPtr, this);
    }

    public void setProblems(ABSAvalancheProblemArray value) {
      scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_problems_set(swigCPtr, this, ABSAvalancheProblemArray.getCPtr(value), value);
    }

    public ABSAvalancheProblemArray getProblems() {
      long cPtr = scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_problems_get(swigCPtr, this);
      // Non-owning view of the problem list; entries are of the nested Problem type below.
      return (cPtr == 0) ? null : new ABSAvalancheProblemArray(cPtr, false);
    }

    public ABSAvalancheData() {
      // Creates a fresh native record and takes ownership, so delete or finalize frees it.
      this(scarpedAPIJNI.new_ABSServerRequests_ABSAvalancheData(), true);
    }

    /**
     * One entry of the problem list: an exposition array, lower and upper range flags, a range
     * border string and a problem type. It follows the same ownership and release rules as the
     * enclosing record.
     */
    public static class Problem {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected Problem(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(Problem obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      protected void finalize() {
        delete();
      }

      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_ABSServerRequests_ABSAvalancheData_Problem(swigCPtr);
          }
          swigCPtr = 0;
        }
      }

      public void setExposition(ABSAvalancheExpositionArray value) {
        scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_Problem_exposition_set(swigCPtr, this, ABSAvalancheExpositionArray.getCPtr(value), value);
      }

      public ABSAvalancheExpositionArray getExposition() {
        long cPtr = scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_Problem_exposition_get(swigCPtr, this);
        // A zero handle yields null; otherwise it yields a non-owning view, as with the parent
        // record's getters.
        return (cPtr == 0) ? null : new ABSAvalancheExpositionArray(cPtr, false);
      }

      public void setLowerRange(boolean value) {
        scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_Problem_lowerRange_set(swigCPtr, this, value);
      }

      public boolean getLowerRange() {
        return scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_Problem_lowerRange_get(swigCPtr, this);
      }

      public void setRangeBorder(String value) {
        scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_Problem_rangeBorder_set(swigCPtr, this, value);
      }

      public String getRangeBorder() {
        return scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_Problem_rangeBorder_get(swigCPtr, this);
      }

      public void setType(ABSAvalancheProblemType value) {
        // Stores the enum's integer value. A null type throws NullPointerException in Java before
        // any native call is made.
        scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_Problem_type_set(swigCPtr, this, value.swigValue());
      }

      public ABSAvalancheProblemType getType() {
        // Maps the stored integer back to an enum constant through swigToEnum.
        return ABSAvalancheProblemType.swigToEnum(scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_Problem_type_get(swigCPtr, this));
      }

      public void setUpperRange(boolean value) {
        scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_Problem_upperRange_set(swigCPtr, this, value);
      }

      public boolean getUpperRange() {
        return scarpedAPIJNI.ABSServerRequests_ABSAvalancheData_Problem_upperRange_get(swigCPtr, this);
      }

      public Problem() {
        // Allocates a standalone Problem that this wrapper owns; it is not yet part of any
        // record's list.
        this(scarpedAPIJNI.new_ABSServerRequests_ABSAvalancheData_Problem(), true);
      }

    }

  }

  /**
   * Weather record with creation and forecast dates, icon names, an int precipitation probability
   * and a float temperature. The unit travels as a separate string, so the number alone says
   * nothing about its scale.
   */
  public static class ABSWeatherData {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ABSWeatherData(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(ABSWeatherData obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    /**
     * Same release rule as the other records: the flag is cleared before freeing, and the handle
     * is zeroed either way.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ABSServerRequests_ABSWeatherData(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setCreationDate(Date value) {
      scarpedAPIJNI.ABSServerRequests_ABSWeatherData_creationDate_set(swigCPtr, this, value);
    }

    public Date getCreationDate() {
      return scarpedAPIJNI.ABSServerRequests_ABSWeatherData_creationDate_get(swigCPtr, this);
    }

    public void setForecastDate(Date value) {
      scarpedAPIJNI.ABSServerRequests_ABSWeatherData_forecastDate_set(swigCPtr, this, value);
    }

    public Date getForecastDate() {
      return scarpedAPIJNI.ABSServerRequests_ABSWeatherData_forecastDate_get(swigCPtr, this);
    }

    public void setIconName(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSWeatherData_iconName_set(swigCPtr, this, value);
    }

    public String getIconName() {
      return scarpedAPIJNI.ABSServerRequests_ABSWeatherData_iconName_get(swigCPtr, this);
    }

    public void setPrecipitationIcon(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSWeatherData_precipitationIcon_set(swigCPtr, this, value);
    }

    public String getPrecipitationIcon() {
      return scarpedAPIJNI.ABSServerRequests_ABSWeatherData_precipitationIcon_get(swigCPtr, this);
    }

    public void setPrecipitationProbability(int value) {
      scarpedAPIJNI.ABSServerRequests_ABSWeatherData_precipitationProbability_set(swigCPtr, this, value);
    }

    public int getPrecipitationProbability() {
      return scarpedAPIJNI.ABSServerRequests_ABSWeatherData_precipitationProbability_get(swigCPtr, this);
    }

    public void setTemperature(float value) {
      scarpedAPIJNI.ABSServerRequests_ABSWeatherData_temperature_set(swigCPtr, this, value);
    }

    public float getTemperature() {
      return scarpedAPIJNI.ABSServerRequests_ABSWeatherData_temperature_get(swigCPtr, this);
    }

    public void setTemperatureUnit(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSWeatherData_temperatureUnit_set(swigCPtr, this, value);
    }

    public String getTemperatureUnit() {
      return scarpedAPIJNI.ABSServerRequests_ABSWeatherData_temperatureUnit_get(swigCPtr, this);
    }

    public ABSWeatherData() {
      // New empty weather record owned by this wrapper; its fields hold whatever the native
      // default gives until set.
      this(scarpedAPIJNI.new_ABSServerRequests_ABSWeatherData(), true);
    }

  }

  /**
   * Product record holding a category, item number, name, image name and info URL. isValid reports
   * the native object's own check rather than anything computed here.
   */
  public static class ABSProduct {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ABSProduct(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(ABSProduct obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ABSServerRequests_ABSProduct(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setCategory(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSProduct_category_set(swigCPtr, this, value);
    }

    public String getCategory() {
      return scarpedAPIJNI.ABSServerRequests_ABSProduct_category_get(swigCPtr, this);
    }

    public void setItemNumber(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSProduct_itemNumber_set(swigCPtr, this, value);
    }

    public String getItemNumber() {
      return scarpedAPIJNI.ABSServerRequests_ABSProduct_itemNumber_get(swigCPtr, this);
    }

    public void setName(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSProduct_name_set(swigCPtr, this, value);
    }

    public String getName() {
      return scarpedAPIJNI.ABSServerRequests_ABSProduct_name_get(swigCPtr, this);
    }

    public void setImageName(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSProduct_imageName_set(swigCPtr, this, value);
    }

    public String getImageName() {
      return scarpedAPIJNI.ABSServerRequests_ABSProduct_imageName_get(swigCPtr, this);
    }

    public void setInfoURL(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSProduct_infoURL_set(swigCPtr, this, value);
    }

    public String getInfoURL() {
      return scarpedAPIJNI.ABSServerRequests_ABSProduct_infoURL_get(swigCPtr, this);
    }

    public boolean isValid() {
      return scarpedAPIJNI.ABSServerRequests_ABSProduct_isValid(swigCPtr, this);
    }

    public ABSProduct() {
      // Owned, empty product; pairing it with isValid shows whether the native side considers it
      // filled in.
      this(scarpedAPIJNI.new_ABSServerRequests_ABSProduct__SWIG_0(), true);
    }

    /**
     * The argument order is category, name, imageName, infoURL, itemNumber, which differs from
     * ABSEquipment's constructor. Swapping two strings still compiles but fills the wrong fields.
     */
    public ABSProduct(String category, String name, String imageName, String infoURL, String itemNumber) {
      this(scarpedAPIJNI.new_ABSServerRequests_ABSProduct__SWIG_1(category, name, imageName, infoURL, itemNumber), true);
    }

  }

  /**
   * Equipment record: a long index, the product fields, a beacon address, a last service date and
   * a comment, plus the same isValid check as ABSProduct.
   */
  public static class ABSEquipment {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ABSEquipment(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(ABSEquipment obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ABSServerRequests_ABSEquipment(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setEquipmentIndex(long value) {
      scarpedAPIJNI.ABSServerRequests_ABSEquipment_equipmentIndex_set(swigCPtr, this, value);
    }

    public long getEquipmentIndex() {
      return scarpedAPIJNI.ABSServerRequests_ABSEquipment_equipmentIndex_get(swigCPtr, this);
    }

    public void setCategory(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSEquipment_category_set(swigCPtr, this, value);
    }

    public String getCategory() {
      return scarpedAPIJNI.ABSServerRequests_ABSEquipment_category_get(swigCPtr, this);
    }

    public void setItemNumber(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSEquipment_itemNumber_set(swigCPtr, this, value);
    }

    public String getItemNumber() {
      return scarpedAPIJNI.ABSServerRequests_ABSEquipment_itemNumber_get(swigCPtr, this);
    }

    public void setName(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSEquipment_name_set(swigCPtr, this, value);
    }

    public String getName() {
      return scarpedAPIJNI.ABSServerRequests_ABSEquipment_name_get(swigCPtr, this);
    }

    public void setImageName(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSEquipment_imageName_set(swigCPtr, this, value);
    }

    public String getImageName() {
      return scarpedAPIJNI.ABSServerRequests_ABSEquipment_imageName_get(swigCPtr, this);
    }

    public void setInfoURL(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSEquipment_infoURL_set(swigCPtr, this, value);
    }

    public String getInfoURL() {
      return scarpedAPIJNI.ABSServerRequests_ABSEquipment_infoURL_get(swigCPtr, this);
    }

    public void setBeaconAddress(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSEquipment_beaconAddress_set(swigCPtr, this, value);
    }

    public String getBeaconAddress() {
      return scarpedAPIJNI.ABSServerRequests_ABSEquipment_beaconAddress_get(swigCPtr, this);
    }

    public void setLastServiceDate(Date value) {
      scarpedAPIJNI.ABSServerRequests_ABSEquipment_lastServiceDate_set(swigCPtr, this, value);
    }

    public Date getLastServiceDate() {
      return scarpedAPIJNI.ABSServerRequests_ABSEquipment_lastServiceDate_get(swigCPtr, this);
    }

    public void setComment(String value) {
      scarpedAPIJNI.ABSServerRequests_ABSEquipment_comment_set(swigCPtr, this, value);
    }

    public String getComment() {
      return scarpedAPIJNI.ABSServerRequests_ABSEquipment_comment_get(swigCPtr, this);
    }

    public boolean isValid() {
      return scarpedAPIJNI.ABSServerRequests_ABSEquipment_isValid(swigCPtr, this);
    }

    public ABSEquipment() {
      this(scarpedAPIJNI.new_ABSServerRequests_ABSEquipment__SWIG_0(), true);
    }

    /**
     * The order here is equipmentIndex, category, itemNumber, name, infoURL. There are no
     * parameters for imageName, beaconAddress, service date or comment.
     */
    public ABSEquipment(long equipmentIndex, String category, String itemNumber, String name, String infoURL) {
      this(scarpedAPIJNI.new_ABSServerRequests_ABSEquipment__SWIG_1(equipmentIndex, category, itemNumber, name, infoURL), true);
    }

    /**
     * The product goes over as its handle plus the Java object, which keeps that wrapper reachable
     * during the call. A beacon address is attached at construction.
     */
    public ABSEquipment(long equipmentIndex, ABSProduct product, String beaconAddress) {
      this(scarpedAPIJNI.new_ABSServerRequests_ABSEquipment__SWIG_2(equipmentIndex, ABSProduct.getCPtr(product), product, beaconAddress), true);
    }

  }

  /**
   * Each shared-pointer wrapper is reduced to its raw handle. The resulting object is owned, so
   * delete releases both this class's handle and, through super.delete, the base handle.
   */
  public ABSServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t serverCommunication, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configuration, SWIGTYPE_p_SharedPtrT_InternationalizationAPI_t internalization) {
    this(scarpedAPIJNI.new_ABSServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(serverCommunication), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configuration), SWIGTYPE_p_SharedPtrT_InternationalizationAPI_t.getCPtr(internalization)), true);
  }

  /**
   * Releases this class's handle first, then always calls super.delete, so the base handle from
   * the constructor's upcast is released too, even when this handle was already zero.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        scarpedAPIJNI.delete_ABSServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Every request here that returns an object wraps the result with ownership true. The caller
   * owns it and should delete it or leave it to finalize.
   */
  public ABSEquipment addEquipment(ABSProduct product, String beaconAddress) {
    return new ABSEquipment(scarpedAPIJNI.ABSServerRequests_addEquipment__SWIG_0(swigCPtr, this, ABSProduct.getCPtr(product), product, beaconAddress), true);
  }

  public ABSEquipment addEquipment(String itemNumber, String name, String category) {
    // This overload identifies the product by itemNumber, name and category in that order, rather
    // than by an ABSProduct wrapper.
    return new ABSEquipment(scarpedAPIJNI.ABSServerRequests_addEquipment__SWIG_1(swigCPtr, this, itemNumber, name, category), true);
  }

  public ABSEquipmentArray getAllEquipment() {
    // Owned array wrapper; each call yields a new one, so results from earlier calls are not
    // updated in place.
    return new ABSEquipmentArray(scarpedAPIJNI.ABSServerRequests_getAllEquipment(swigCPtr, this), true);
  }

  public String getAvalancheRegionAtCoords(GeodCoordFloat coords) {
    // Returns a String region id rather than a wrapper, so there is nothing to release. The same
    // id form is what the regionId parameters below take.
    return scarpedAPIJNI.ABSServerRequests_getAvalancheRegionAtCoords(swigCPtr, this, GeodCoordFloat.getCPtr(coords), coords);
  }

  public StringArray getAvalancheRegionIds() {
    return new StringArray(scarpedAPIJNI.ABSServerRequests_getAvalancheRegionIds(swigCPtr, this), true);
  }

  public GeodCoordFloat getCenterCoordForAvalancheRegion(String regionId) {
    // Each call returns a new, owned GeodCoordFloat for the given region id.
    return new GeodCoordFloat(scarpedAPIJNI.ABSServerRequests_getCenterCoordForAvalancheRegion(swigCPtr, this, regionId), true);
  }

  public ABSAvalancheData getCurrentAvalancheDataForRegion(String regionId) {
    return new ABSAvalancheData(scarpedAPIJNI.ABSServerRequests_getCurrentAvalancheDataForRegion(swigCPtr, this, regionId), true);
  }

  public ABSEquipment getEquipment(long index) {
    // Each call builds a new wrapper, so two calls with the same index give two distinct Java
    // objects that are not ==, each owning its own result.
    return new ABSEquipment(scarpedAPIJNI.ABSServerRequests_getEquipment(swigCPtr, this, index), true);
  }

  public StringArray getProductCategories() {
    return new StringArray(scarpedAPIJNI.ABSServerRequests_getProductCategories(swigCPtr, this), true);
  }

  public String getProductCategoryImageName(String categoryName) {
    return scarpedAPIJNI.ABSServerRequests_getProductCategoryImageName(swigCPtr, this, categoryName);
  }

  public ABSProduct getProductInfo(String itemNumber) {
    // The product is looked up by its item number, which is the same string ABSProduct and
    // ABSEquipment carry.
    return new ABSProduct(scarpedAPIJNI.ABSServerRequests_getProductInfo(swigCPtr, this, itemNumber), true);
  }

  public ABSWeatherDataArray getWeatherAtCoord(GeodCoordFloat coord) {
    // Returns an array of weather records for one coordinate; the coordinate goes over by handle
    // plus Java object.
    return new ABSWeatherDataArray(scarpedAPIJNI.ABSServerRequests_getWeatherAtCoord(swigCPtr, this, GeodCoordFloat.getCPtr(coord), coord), true);
  }

  public String getWebsiteURL(ABSURL url) {
    // Sends the enum's integer value, so a null url throws NullPointerException in Java.
    return scarpedAPIJNI.ABSServerRequests_getWebsiteURL(swigCPtr, this, url.swigValue());
  }

  public void linkBeaconToEquipment(long index, String beaconAddress) {
    // Addresses equipment by the same long index that getEquipment and removeEquipment take.
    scarpedAPIJNI.ABSServerRequests_linkBeaconToEquipment(swigCPtr, this, index, beaconAddress);
  }

  public void registerABSServerRequestsCallback(ABSServerRequestsCallback callbackHandler) {
    // The handler is passed by its handle together with the Java object; no field of this class
    // holds a reference to it.
    scarpedAPIJNI.ABSServerRequests_registerABSServerRequestsCallback(swigCPtr, this, ABSServerRequestsCallback.getCPtr(callbackHandler), callbackHandler);
  }

  public void removeEquipment(long index) {
    scarpedAPIJNI.ABSServerRequests_removeEquipment(swigCPtr, this, index);
  }

  public void triggerWeatherUpdate() {
    // Unlike getWeatherAtCoord, this returns nothing, so any refreshed data is not handed back by
    // this call itself.
    scarpedAPIJNI.ABSServerRequests_triggerWeatherUpdate(swigCPtr, this);
  }

  public void updateServiceDateOfEquipment(long index) {
    // Passes only the index and no Date, unlike setLastServiceDate on an ABSEquipment wrapper; the
    // date written is chosen on the native side.
    scarpedAPIJNI.ABSServerRequests_updateServiceDateOfEquipment(swigCPtr, this, index);
  }

}
