/*
 * Wraps a native INI settings object that is known only by the raw address in swigCPtr, and every
 * instance method forwards that address and this to a matching static method of scarpedAPIJNI. The
 * ownership flag decides whether delete, called directly or from finalize, releases the native
 * object; after delete the address is zero, and later calls pass zero to the native side. The
 * static methods work on file names and string streams without any instance. Getters, loaders and
 * writers come in overload families, and each arity has its own native entry point.
 */
package de.jalmetix.scarpedAPI;

public class INIFile {
  /**
   * Native address of the wrapped object, where zero means there is none, either because it was
   * never set or because delete released it.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must release the native object; instance() builds wrappers with false,
   * so deleting them never frees that object.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Shared by the public constructors and instance(); the address is stored as given, without any
   * check.
   */
  protected INIFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Supplies the native address for calls into scarpedAPIJNI; a null wrapper maps to address zero.
   */
  protected static long getCPtr(INIFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs when the garbage collector finalizes the wrapper; if delete was already called, swigCPtr
   * is zero and nothing happens.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer cannot both release the object. The
   * flag is cleared before the native release, so a second call finds either a cleared flag or a
   * zero address. For example, the first call on an owned wrapper frees the object and sets the
   * address to 0, and a second call then skips everything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_INIFile(swigCPtr);
      }
      // Zeroed even when the wrapper does not own the object, so a wrapper from instance() stops
      // addressing it without freeing it.
      swigCPtr = 0;
    }
  }

  public INIFile() {
    // The new native object is owned by this wrapper.
    this(scarpedAPIJNI.new_INIFile__SWIG_0(), true);
  }

  public INIFile(INIFile other) {
    // other is passed alongside its address so that it stays reachable, and cannot be finalized,
    // while the native copy is made.
    this(scarpedAPIJNI.new_INIFile__SWIG_1(getCPtr(other), other), true);
  }

  public void clear() {
    scarpedAPIJNI.INIFile_clear(swigCPtr, this);
  }

  /**
   * Each getter pair has a one-argument form and a form with defaultValue, and each calls its own
   * native entry point.
   */
  public boolean getBool(String identifier) {
    return scarpedAPIJNI.INIFile_getBool__SWIG_0(swigCPtr, this, identifier);
  }

  public boolean getBool(String identifier, boolean defaultValue) {
    return scarpedAPIJNI.INIFile_getBool__SWIG_1(swigCPtr, this, identifier, defaultValue);
  }

  public char getChar(String identifier) {
    return scarpedAPIJNI.INIFile_getChar__SWIG_0(swigCPtr, this, identifier);
  }

  public char getChar(String identifier, char defaultValue) {
    return scarpedAPIJNI.INIFile_getChar__SWIG_1(swigCPtr, this, identifier, defaultValue);
  }

  public double getDouble(String identifier) {
    return scarpedAPIJNI.INIFile_getDouble__SWIG_0(swigCPtr, this, identifier);
  }

  public double getDouble(String identifier, double defaultValue) {
    return scarpedAPIJNI.INIFile_getDouble__SWIG_1(swigCPtr, this, identifier, defaultValue);
  }

  public float getFloat(String identifier) {
    return scarpedAPIJNI.INIFile_getFloat__SWIG_0(swigCPtr, this, identifier);
  }

  public float getFloat(String identifier, float defaultValue) {
    return scarpedAPIJNI.INIFile_getFloat__SWIG_1(swigCPtr, this, identifier, defaultValue);
  }

  public int getInt(String identifier) {
    return scarpedAPIJNI.INIFile_getInt__SWIG_0(swigCPtr, this, identifier);
  }

  /**
   * The suffix numbers run opposite to the argument count: two arguments use SWIG_3, three use
   * SWIG_2 and four use SWIG_1. Any new overload must keep this mapping exact.
   */
  public int getInt(String identifier, int defaultValue) {
    return scarpedAPIJNI.INIFile_getInt__SWIG_3(swigCPtr, this, identifier, defaultValue);
  }

  /**
   * minimumValue and maximumValue are only passed through, and any range handling happens on the
   * native side.
   */
  public int getInt(String identifier, int defaultValue, int minimumValue) {
    return scarpedAPIJNI.INIFile_getInt__SWIG_2(swigCPtr, this, identifier, defaultValue, minimumValue);
  }

  public int getInt(String identifier, int defaultValue, int minimumValue, int maximumValue) {
    return scarpedAPIJNI.INIFile_getInt__SWIG_1(swigCPtr, this, identifier, defaultValue, minimumValue, maximumValue);
  }

  /**
   * Mirrors getInt's overloads and its reversed suffix mapping (SWIG_3, SWIG_2, SWIG_1).
   */
  public int getIntHex(String identifier) {
    return scarpedAPIJNI.INIFile_getIntHex__SWIG_0(swigCPtr, this, identifier);
  }

  public int getIntHex(String identifier, int defaultValue) {
    return scarpedAPIJNI.INIFile_getIntHex__SWIG_3(swigCPtr, this, identifier, defaultValue);
  }

  public int getIntHex(String identifier, int defaultValue, int minimumValue) {
    return scarpedAPIJNI.INIFile_getIntHex__SWIG_2(swigCPtr, this, identifier, defaultValue, minimumValue);
  }

  public int getIntHex(String identifier, int defaultValue, int minimumValue, int maximumValue) {
    return scarpedAPIJNI.INIFile_getIntHex__SWIG_1(swigCPtr, this, identifier, defaultValue, minimumValue, maximumValue);
  }

  public String getString(String identifier) {
    return scarpedAPIJNI.INIFile_getString__SWIG_0(swigCPtr, this, identifier);
  }

  public String getString(String identifier, String defaultValue) {
    return scarpedAPIJNI.INIFile_getString__SWIG_1(swigCPtr, this, identifier, defaultValue);
  }

  public boolean getResolveReferences() {
    return scarpedAPIJNI.INIFile_getResolveReferences(swigCPtr, this);
  }

  /**
   * The instance loadINI forms use suffixes 3 to 6; suffixes 0 to 2 belong to the static stream
   * forms further down.
   */
  public boolean loadINI(String filename, boolean merge, String startSection) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_3(swigCPtr, this, filename, merge, startSection);
  }

  public boolean loadINI(String filename, boolean merge) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_4(swigCPtr, this, filename, merge);
  }

  public boolean loadINI(String filename) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_5(swigCPtr, this, filename);
  }

  /**
   * Only the native address of stream is passed, not the wrapper object itself.
   */
  public boolean loadINI(SWIGTYPE_p_std__istream stream) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_6(swigCPtr, this, SWIGTYPE_p_std__istream.getCPtr(stream));
  }

  public boolean loadEncrypted(String filename, String password, boolean merge) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_3(swigCPtr, this, filename, password, merge);
  }

  public boolean loadEncrypted(String filename, String password) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_4(swigCPtr, this, filename, password);
  }

  public boolean loadEncrypted(String filename) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_5(swigCPtr, this, filename);
  }

  /**
   * The returned wrapper owns its native set, so that set is released when the wrapper is deleted
   * or finalized, independently of this INIFile.
   */
  public SWIGTYPE_p_std__setT_std__string_t getGroupedKeys() {
    return new SWIGTYPE_p_std__setT_std__string_t(scarpedAPIJNI.INIFile_getGroupedKeys(swigCPtr, this), true);
  }

  public String resolveReferences(String line) {
    return scarpedAPIJNI.INIFile_resolveReferences(swigCPtr, this, line);
  }

  public boolean isUserSetting(String startSection) {
    return scarpedAPIJNI.INIFile_isUserSetting(swigCPtr, this, startSection);
  }

  public boolean hasParam(String identifier) {
    return scarpedAPIJNI.INIFile_hasParam(swigCPtr, this, identifier);
  }

  public boolean hasGroup(String startSection) {
    return scarpedAPIJNI.INIFile_hasGroup(swigCPtr, this, startSection);
  }

  public String getGroupItemName(String prefix, int i) {
    return scarpedAPIJNI.INIFile_getGroupItemName(swigCPtr, this, prefix, i);
  }

  public void setResolveReferences(boolean resolveReferences) {
    scarpedAPIJNI.INIFile_setResolveReferences(swigCPtr, this, resolveReferences);
  }

  public boolean deleteParam(String identifier) {
    return scarpedAPIJNI.INIFile_deleteParam(swigCPtr, this, identifier);
  }

  public boolean setInt(String identifier, int value) {
    return scarpedAPIJNI.INIFile_setInt(swigCPtr, this, identifier, value);
  }

  public boolean setFloat(String identifier, float value) {
    return scarpedAPIJNI.INIFile_setFloat(swigCPtr, this, identifier, value);
  }

  public boolean setString(String identifier, String value) {
    return scarpedAPIJNI.INIFile_setString(swigCPtr, this, identifier, value);
  }

  public boolean storeUserSettings(String filename, boolean merge, String ignoreGroup) {
    return scarpedAPIJNI.INIFile_storeUserSettings__SWIG_0(swigCPtr, this, filename, merge, ignoreGroup);
  }

  public boolean storeUserSettings(String filename, boolean merge) {
    return scarpedAPIJNI.INIFile_storeUserSettings__SWIG_1(swigCPtr, this, filename, merge);
  }

  public boolean storeUserSettings(String filename) {
    return scarpedAPIJNI.INIFile_storeUserSettings__SWIG_2(swigCPtr, this, filename);
  }

  public boolean writeEncrypted(String fileName, String password) {
    return scarpedAPIJNI.INIFile_writeEncrypted__SWIG_3(swigCPtr, this, fileName, password);
  }

  public boolean writeEncrypted(String fileName) {
    return scarpedAPIJNI.INIFile_writeEncrypted__SWIG_4(swigCPtr, this, fileName);
  }

  public void purgeAllSectionsExceptFor(String keep) {
    scarpedAPIJNI.INIFile_purgeAllSectionsExceptFor(swigCPtr, this, keep);
  }

  public boolean appendINI(String filename, boolean includeDefault) {
    return scarpedAPIJNI.INIFile_appendINI__SWIG_0(swigCPtr, this, filename, includeDefault);
  }

  public boolean appendINI(String filename) {
    return scarpedAPIJNI.INIFile_appendINI__SWIG_1(swigCPtr, this, filename);
  }

  /**
   * Unlike the file-name forms, the stream form returns no success flag.
   */
  public void writeINI(SWIGTYPE_p_std__ostream stream) {
    scarpedAPIJNI.INIFile_writeINI__SWIG_6(swigCPtr, this, SWIGTYPE_p_std__ostream.getCPtr(stream));
  }

  public boolean writeINI(String filename, boolean merge, String defaultSection) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_3(swigCPtr, this, filename, merge, defaultSection);
  }

  public boolean writeINI(String filename, boolean merge) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_4(swigCPtr, this, filename, merge);
  }

  public boolean writeINI(String filename) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_5(swigCPtr, this, filename);
  }

  /**
   * As with getGroupedKeys, the returned StringArray owns its native array.
   */
  public StringArray getKeys() {
    return new StringArray(scarpedAPIJNI.INIFile_getKeys(swigCPtr, this), true);
  }

  public StringArray getGroupSuffixes(String prefix) {
    return new StringArray(scarpedAPIJNI.INIFile_getGroupSuffixes(swigCPtr, this, prefix), true);
  }

  /**
   * Wraps the native address with ownership false, and each call creates a new Java wrapper.
   * Deleting one only zeroes its own address and never releases the native object.
   */
  public static INIFile instance() {
    return new INIFile(scarpedAPIJNI.INIFile_instance(), false);
  }

  /**
   * magicIniID is static native state; no instance address is passed, so the value is not tied to
   * any INIFile.
   */
  public static String getMagicIniID() {
    return scarpedAPIJNI.INIFile_magicIniID_get();
  }

  public static void setMagicIniID(String value) {
    scarpedAPIJNI.INIFile_magicIniID_set(value);
  }

  /**
   * Static and taking an int, so it overloads Object.toString() rather than overriding it.
   */
  public static String toString(int value) {
    return scarpedAPIJNI.INIFile_toString(value);
  }

  /**
   * Static loader that passes only the native address of the caller's stream, so out must stay
   * alive during the call.
   */
  public static boolean loadINI(String filename, SWIGTYPE_p_std__stringstream out, boolean failIfNotFound, String startSection) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_0(filename, SWIGTYPE_p_std__stringstream.getCPtr(out), failIfNotFound, startSection);
  }

  public static boolean loadINI(String filename, SWIGTYPE_p_std__stringstream out, boolean failIfNotFound) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_1(filename, SWIGTYPE_p_std__stringstream.getCPtr(out), failIfNotFound);
  }

  public static boolean loadINI(String filename, SWIGTYPE_p_std__stringstream out) {
    return scarpedAPIJNI.INIFile_loadINI__SWIG_2(filename, SWIGTYPE_p_std__stringstream.getCPtr(out));
  }

  public static boolean loadEncrypted(String filename, SWIGTYPE_p_std__stringstream out, boolean failIfNotFound, String password) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_0(filename, SWIGTYPE_p_std__stringstream.getCPtr(out), failIfNotFound, password);
  }

  public static boolean loadEncrypted(String filename, SWIGTYPE_p_std__stringstream out, boolean failIfNotFound) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_1(filename, SWIGTYPE_p_std__stringstream.getCPtr(out), failIfNotFound);
  }

  public static boolean loadEncrypted(String filename, SWIGTYPE_p_std__stringstream out) {
    return scarpedAPIJNI.INIFile_loadEncrypted__SWIG_2(filename, SWIGTYPE_p_std__stringstream.getCPtr(out));
  }

  public static String collectINI(SWIGTYPE_p_std__stringstream stream) {
    return scarpedAPIJNI.INIFile_collectINI(SWIGTYPE_p_std__stringstream.getCPtr(stream));
  }

  /**
   * Static writers take content by native address; the shorter overloads omit trailing options and
   * map to their own entry points.
   */
  public static boolean writeINI(String filename, SWIGTYPE_p_std__stringstream content, boolean overwrite, String newIniID) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_0(filename, SWIGTYPE_p_std__stringstream.getCPtr(content), overwrite, newIniID);
  }

  public static boolean writeINI(String filename, SWIGTYPE_p_std__stringstream content, boolean overwrite) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_1(filename, SWIGTYPE_p_std__stringstream.getCPtr(content), overwrite);
  }

  public static boolean writeINI(String filename, SWIGTYPE_p_std__stringstream content) {
    return scarpedAPIJNI.INIFile_writeINI__SWIG_2(filename, SWIGTYPE_p_std__stringstream.getCPtr(content));
  }

  public static boolean writeEncrypted(String targetFileName, SWIGTYPE_p_std__stringstream content, boolean overwrite, String password) {
    return scarpedAPIJNI.INIFile_writeEncrypted__SWIG_0(targetFileName, SWIGTYPE_p_std__stringstream.getCPtr(content), overwrite, password);
  }

  public static boolean writeEncrypted(String targetFileName, SWIGTYPE_p_std__stringstream content, boolean overwrite) {
    return scarpedAPIJNI.INIFile_writeEncrypted__SWIG_1(targetFileName, SWIGTYPE_p_std__stringstream.getCPtr(content), overwrite);
  }

  public static boolean writeEncrypted(String targetFileName, SWIGTYPE_p_std__stringstream content) {
    return scarpedAPIJNI.INIFile_writeEncrypted__SWIG_2(targetFileName, SWIGTYPE_p_std__stringstream.getCPtr(content));
  }

  /**
   * Writes its result through the pointer-to-pointer behind outResult; no INIFile wrapper is
   * created here, so the caller must take the object from outResult.
   */
  public static void create(SWIGTYPE_p_p_INIFile outResult, String filename, boolean resolveReferences) {
    scarpedAPIJNI.INIFile_create__SWIG_1(SWIGTYPE_p_p_INIFile.getCPtr(outResult), filename, resolveReferences);
  }

  public static void create(SWIGTYPE_p_p_INIFile outResult, String filename) {
    scarpedAPIJNI.INIFile_create__SWIG_2(SWIGTYPE_p_p_INIFile.getCPtr(outResult), filename);
  }

  public static void create(SWIGTYPE_p_p_INIFile outResult) {
    scarpedAPIJNI.INIFile_create__SWIG_0(SWIGTYPE_p_p_INIFile.getCPtr(outResult));
  }

}
