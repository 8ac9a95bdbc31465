/*
 * Wraps a native configuration object built from an INIFile, a filesystem path and a listener
 * flag. It lets callers add named configurations, subscribe to INI changes, and read the paths and
 * INI data it holds.
 */
package de.jalmetix.scarpedAPI;

public class ConfigurationAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ConfigurationAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ConfigurationAPI obj) {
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
        scarpedAPIJNI.delete_ConfigurationAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ConfigurationAPI(INIFile ini, SWIGTYPE_p_boost__filesystem__path configFile, boolean startListener) {
    this(scarpedAPIJNI.new_ConfigurationAPI(INIFile.getCPtr(ini), ini, SWIGTYPE_p_boost__filesystem__path.getCPtr(configFile), startListener), true);
  }

  public boolean addConfiguration(String userProvidedName) {
    // The one-argument overload calls a separate native entry point rather than passing a value
    // for specialRestriction from Java.
    return scarpedAPIJNI.ConfigurationAPI_addConfiguration__SWIG_1(swigCPtr, this, userProvidedName);
  }

  public boolean addConfiguration(String userProvidedName, boolean specialRestriction) {
    return scarpedAPIJNI.ConfigurationAPI_addConfiguration__SWIG_0(swigCPtr, this, userProvidedName, specialRestriction);
  }

  public SWIGTYPE_p_boost__signals2__connection connectIniChangeSlot(SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type slot) {
    // The returned connection wrapper is created with ownership flag true.
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.ConfigurationAPI_connectIniChangeSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type.getCPtr(slot)), true);
  }

  public PathConfig getPaths() {
    // The PathConfig and INIFile results are created with ownership flag false, unlike the
    // connection wrapper.
    return new PathConfig(scarpedAPIJNI.ConfigurationAPI_getPaths(swigCPtr, this), false);
  }

  public INIFile getConfiguration() {
    return new INIFile(scarpedAPIJNI.ConfigurationAPI_getConfiguration(swigCPtr, this), false);
  }

}
