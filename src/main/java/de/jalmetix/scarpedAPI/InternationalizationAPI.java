/*
 * Wraps a native localization object that is built from a shared configuration handle and an
 * optional file base name, and is held by raw address under the same ownership rules as the other
 * wrappers. Each query forwards swigCPtr and this to scarpedAPIJNI. Results that are native
 * objects, the language list and the change-slot connection, come back in wrappers that own them
 * and are released when those wrappers are deleted or finalized, separately from this object.
 */
package de.jalmetix.scarpedAPI;

public class InternationalizationAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected InternationalizationAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(InternationalizationAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_InternationalizationAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Only the native address of configAPI is passed; the two constructors differ just in whether
   * fileBaseName is given.
   */
  public InternationalizationAPI(SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t configAPI, String fileBaseName) {
    this(scarpedAPIJNI.new_InternationalizationAPI__SWIG_0(SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t.getCPtr(configAPI), fileBaseName), true);
  }

  public InternationalizationAPI(SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t configAPI) {
    this(scarpedAPIJNI.new_InternationalizationAPI__SWIG_1(SWIGTYPE_p_boost__shared_ptrT_ConfigurationAPI_t.getCPtr(configAPI)), true);
  }

  public boolean supportsLanguage(String languageID) {
    return scarpedAPIJNI.InternationalizationAPI_supportsLanguage(swigCPtr, this, languageID);
  }

  public boolean selectLanguage(String languageID) {
    return scarpedAPIJNI.InternationalizationAPI_selectLanguage(swigCPtr, this, languageID);
  }

  public String getValue(String stringID) {
    return scarpedAPIJNI.InternationalizationAPI_getValue(swigCPtr, this, stringID);
  }

  public boolean keyExists(String stringID) {
    return scarpedAPIJNI.InternationalizationAPI_keyExists(swigCPtr, this, stringID);
  }

  /**
   * The returned StringArray owns its native array, so it may outlive this object's delete.
   */
  public StringArray listAvailableLanguages() {
    return new StringArray(scarpedAPIJNI.InternationalizationAPI_listAvailableLanguages(swigCPtr, this), true);
  }

  public String getCurrentLanguageID() {
    return scarpedAPIJNI.InternationalizationAPI_getCurrentLanguageID(swigCPtr, this);
  }

  public void reloadStringFiles() {
    scarpedAPIJNI.InternationalizationAPI_reloadStringFiles(swigCPtr, this);
  }

  public String translateLanguageID(String languageID) {
    return scarpedAPIJNI.InternationalizationAPI_translateLanguageID(swigCPtr, this, languageID);
  }

  public String findBestFittingFileLocalization(String basePath, String tryLanguageID) {
    return scarpedAPIJNI.InternationalizationAPI_findBestFittingFileLocalization(swigCPtr, this, basePath, tryLanguageID);
  }

  public String getDefaultLanguageID() {
    return scarpedAPIJNI.InternationalizationAPI_getDefaultLanguageID(swigCPtr, this);
  }

  /**
   * The returned connection wrapper owns its native handle; releasing that wrapper is separate
   * from deleting this object, and slot is passed by address only.
   */
  public SWIGTYPE_p_boost__signals2__connection connectLanguageChangeSlot(SWIGTYPE_p_boost__signals2__signalT_void_fstd__string_const_RF_t__slot_function_type slot) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.InternationalizationAPI_connectLanguageChangeSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fstd__string_const_RF_t__slot_function_type.getCPtr(slot)), true);
  }

}
