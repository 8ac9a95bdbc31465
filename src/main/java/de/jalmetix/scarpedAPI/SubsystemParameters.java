/*
 * Wraps a native parameters object that holds paths, language, region, proxy and naming settings,
 * reached only through the handle in swigCPtr. Every getter and setter passes that handle, plus
 * this object, to scarpedAPIJNI, so the native object is read and changed in place. swigCMemOwn
 * decides whether delete() frees the native object, and finalize() calls delete() as a fallback.
 * Path-valued getters return either owning results or non-owning views, and a view must not be
 * used after this object is deleted.
 */
package de.jalmetix.scarpedAPI;

public class SubsystemParameters {
	/**
	 * Native address of the wrapped object. It is 0 once delete() has run, and any call made after
	 * that passes a zero handle.
	 */
	private transient long swigCPtr;
	/**
	 * True when this wrapper must free the native object. It is cleared before freeing, so a
	 * second delete() cannot free the object twice.
	 */
	protected transient boolean swigCMemOwn;
	
	/**
	 * For internal use only.
	 */
	protected SubsystemParameters(long pCPtr, boolean pCMemOwn) {
		swigCMemOwn = pCMemOwn;
		swigCPtr = pCPtr;
	}
	
	/**
	 * For internal use only.
	 */
	protected static long getCPtr(SubsystemParameters obj) {
		// A null wrapper maps to handle 0, so callers can pass null on to native code.
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		// A zero handle marks an object that is already released, which makes delete() safe to
		// call again.
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				swigCMemOwn = false;
				scarpedAPIJNI.delete_SubsystemParameters(swigCPtr);
			}
			// The handle is zeroed even when this wrapper does not own the object, so a borrowed
			// view is detached without freeing memory it does not own.
			swigCPtr = 0;
		}
	}
	
	public void setCoverageStoragePaths(SWIGTYPE_p_std__vectorT_boost__filesystem__path_t paths) {
		// This overload takes an existing native path vector by its handle.
		scarpedAPIJNI.SubsystemParameters_setCoverageStoragePaths__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__vectorT_boost__filesystem__path_t.getCPtr(paths));
	}
	
	public void setCoverageStoragePaths(StringArray paths) {
		// This overload takes a StringArray and passes both its handle and the object itself.
		scarpedAPIJNI.SubsystemParameters_setCoverageStoragePaths__SWIG_1(swigCPtr, this, StringArray.getCPtr(paths), paths);
	}
	
	public SWIGTYPE_p_boost__filesystem__path startupSettingsPath() {
		// The true flag means the returned path wrapper owns its native result and frees it on
		// delete().
		return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.SubsystemParameters_startupSettingsPath(swigCPtr, this), true);
	}
	
	public SWIGTYPE_p_std__vectorT_boost__filesystem__path_t getCoverageStoragePaths() {
		// The false flag makes the returned vector a view into native memory, and it becomes
		// invalid once this object is deleted.
		return new SWIGTYPE_p_std__vectorT_boost__filesystem__path_t(scarpedAPIJNI.SubsystemParameters_getCoverageStoragePaths(swigCPtr, this), false);
	}
	
	public SWIGTYPE_p_boost__filesystem__path getM_basePath() {
		return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.SubsystemParameters_m_basePath_get(swigCPtr, this), true);
	}
	
	public SWIGTYPE_p_boost__filesystem__path getM_configPath() {
		return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.SubsystemParameters_m_configPath_get(swigCPtr, this), true);
	}
	
	public SWIGTYPE_p_std__vectorT_boost__filesystem__path_t getM_coverageStoragePaths() {
		long cPtr = scarpedAPIJNI.SubsystemParameters_m_coverageStoragePaths_get(swigCPtr, this);
		// Returns null instead of a wrapper around handle 0. The returned wrapper does not own the
		// vector.
		return (cPtr == 0) ? null : new SWIGTYPE_p_std__vectorT_boost__filesystem__path_t(cPtr, false);
	}
	
	public String getM_desiredLanguage() {
		return scarpedAPIJNI.SubsystemParameters_m_desiredLanguage_get(swigCPtr, this);
	}
	
	public String getM_initialRegion() {
		return scarpedAPIJNI.SubsystemParameters_m_initialRegion_get(swigCPtr, this);
	}
	
	public String getM_preferredAppStringsSuffix() {
		return scarpedAPIJNI.SubsystemParameters_m_preferredAppStringsSuffix_get(swigCPtr, this);
	}
	
	public boolean getM_proVersion() {
		return scarpedAPIJNI.SubsystemParameters_m_proVersion_get(swigCPtr, this);
	}
	
	public String getM_proxyHostName() {
		return scarpedAPIJNI.SubsystemParameters_m_proxyHostName_get(swigCPtr, this);
	}
	
	public int getM_proxyPort() {
		return scarpedAPIJNI.SubsystemParameters_m_proxyPort_get(swigCPtr, this);
	}
	
	public String getM_registryAppName() {
		return scarpedAPIJNI.SubsystemParameters_m_registryAppName_get(swigCPtr, this);
	}
	
	public void setBasePath(String path) {
		scarpedAPIJNI.SubsystemParameters_setBasePath(swigCPtr, this, path);
	}
	
	public void setDesiredLanguage(String lang) {
		scarpedAPIJNI.SubsystemParameters_setDesiredLanguage(swigCPtr, this, lang);
	}
	
	public void setM_basePath(SWIGTYPE_p_boost__filesystem__path basePath) {
		scarpedAPIJNI.SubsystemParameters_m_basePath_set(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(basePath));
	}
	
	public void setM_configPath(SWIGTYPE_p_boost__filesystem__path configPath) {
		scarpedAPIJNI.SubsystemParameters_m_configPath_set(swigCPtr, this, SWIGTYPE_p_boost__filesystem__path.getCPtr(configPath));
	}
	
	public void setM_coverageStoragePaths(SWIGTYPE_p_std__vectorT_boost__filesystem__path_t coverageStoragePaths) {
		scarpedAPIJNI.SubsystemParameters_m_coverageStoragePaths_set(swigCPtr, this, SWIGTYPE_p_std__vectorT_boost__filesystem__path_t.getCPtr(coverageStoragePaths));
	}
	
	public void setM_desiredLanguage(String desiredLanguage) {
		scarpedAPIJNI.SubsystemParameters_m_desiredLanguage_set(swigCPtr, this, desiredLanguage);
	}
	
	public void setM_initialRegion(String initialRegion) {
		scarpedAPIJNI.SubsystemParameters_m_initialRegion_set(swigCPtr, this, initialRegion);
	}
	
	public void setM_preferredAppStringsSuffix(String preferredAppStringsSuffix) {
		scarpedAPIJNI.SubsystemParameters_m_preferredAppStringsSuffix_set(swigCPtr, this, preferredAppStringsSuffix);
	}
	
	public void setM_proVersion(boolean proVersion) {
		scarpedAPIJNI.SubsystemParameters_m_proVersion_set(swigCPtr, this, proVersion);
	}
	
	public void setM_proxyHostName(String proxyHostName) {
		scarpedAPIJNI.SubsystemParameters_m_proxyHostName_set(swigCPtr, this, proxyHostName);
	}
	
	public void setM_proxyPort(int proxyPort) {
		scarpedAPIJNI.SubsystemParameters_m_proxyPort_set(swigCPtr, this, proxyPort);
	}
	
	public void setM_registryAppName(String registryAppName) {
		scarpedAPIJNI.SubsystemParameters_m_registryAppName_set(swigCPtr, this, registryAppName);
	}
	
	public SubsystemParameters() {
		// Allocates a fresh native object and takes ownership of it.
		this(scarpedAPIJNI.new_SubsystemParameters(), true);
	}
	
}
