/*
 * Wraps a content file object held behind the long handle swigCPtr, and each method forwards that
 * handle and this wrapper to the matching scarpedAPIJNI call. Public constructors create the
 * object and take ownership, so delete, called directly or from finalize, frees it at most once
 * and then zeroes the handle. Paths come back as wrappers, and toBinary and fromBinary hand over
 * stream handles.
 */
package de.jalmetix.scarpedAPI;

public class XLContentFile {
	private transient long swigCPtr;
	/**
	 * True only when this wrapper must free the object; entries fetched through
	 * XLContentFileArray.get carry false.
	 */
	protected transient boolean swigCMemOwn;
	
	protected XLContentFile(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(XLContentFile obj) {
		// A null wrapper yields handle 0.
		return (obj == null) ? 0 : obj.swigCPtr;
	}
	
	@SuppressWarnings("deprecation")
	protected void finalize() {
		delete();
	}
	
	public synchronized void delete() {
		if (swigCPtr != 0) {
			if (swigCMemOwn) {
				// Ownership is dropped before freeing and the handle is zeroed afterwards, so a
				// later delete or finalize does nothing.
				swigCMemOwn = false;
				scarpedAPIJNI.delete_XLContentFile(swigCPtr);
			}
			
			swigCPtr = 0;
		}
	}
	
	public XLContentFile(long fid, SWIGTYPE_p_boost__filesystem__path basePath, SWIGTYPE_p_boost__filesystem__path path, boolean recurse) {
		// Each public constructor passes ownership true, which makes this wrapper responsible for
		// the object it creates.
		this(scarpedAPIJNI.new_XLContentFile__SWIG_0(fid, SWIGTYPE_p_boost__filesystem__path.getCPtr(basePath), SWIGTYPE_p_boost__filesystem__path.getCPtr(path), recurse), true);
	}
	
	public XLContentFile(long fid, SWIGTYPE_p_boost__filesystem__path basePath, SWIGTYPE_p_boost__filesystem__path path) {
		this(scarpedAPIJNI.new_XLContentFile__SWIG_1(fid, SWIGTYPE_p_boost__filesystem__path.getCPtr(basePath), SWIGTYPE_p_boost__filesystem__path.getCPtr(path)), true);
	}
	
	public XLContentFile(SWIGTYPE_p_boost__filesystem__path basePath, SWIGTYPE_p_boost__filesystem__path path) {
		this(scarpedAPIJNI.new_XLContentFile__SWIG_2(SWIGTYPE_p_boost__filesystem__path.getCPtr(basePath), SWIGTYPE_p_boost__filesystem__path.getCPtr(path)), true);
	}
	
	public XLContentFile() {
		this(scarpedAPIJNI.new_XLContentFile__SWIG_3(), true);
	}
	
	public void flagDeleted() {
		scarpedAPIJNI.XLContentFile_flagDeleted(swigCPtr, this);
	}
	
	public void fromBinary(SWIGTYPE_p_std__istream str) {
		scarpedAPIJNI.XLContentFile_fromBinary(swigCPtr, this, SWIGTYPE_p_std__istream.getCPtr(str));
	}
	
	public SWIGTYPE_p_boost__filesystem__path getBasePath() {
		return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.XLContentFile_getBasePath(swigCPtr, this), false);
	}
	
	public long getFID() {
		return scarpedAPIJNI.XLContentFile_getFID(swigCPtr, this);
	}
	
	public SWIGTYPE_p_boost__filesystem__path getPath() {
		// Built with ownership true, unlike getBasePath and getRelativePath, so deleting the
		// returned path frees it.
		return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.XLContentFile_getPath(swigCPtr, this), true);
	}
	
	public String getPathString() {
		return scarpedAPIJNI.XLContentFile_getPathString(swigCPtr, this);
	}
	
	public SWIGTYPE_p_boost__filesystem__path getRelativePath() {
		return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.XLContentFile_getRelativePath(swigCPtr, this), false);
	}
	
	public boolean isDeleted() {
		return scarpedAPIJNI.XLContentFile_isDeleted(swigCPtr, this);
	}
	
	public boolean isValid() {
		return scarpedAPIJNI.XLContentFile_isValid(swigCPtr, this);
	}
	
	public void resetFID() {
		scarpedAPIJNI.XLContentFile_resetFID(swigCPtr, this);
	}
	
	public void setFID(long fid) {
		scarpedAPIJNI.XLContentFile_setFID(swigCPtr, this, fid);
	}
	
	public void toBinary(SWIGTYPE_p_std__ostream str) {
		scarpedAPIJNI.XLContentFile_toBinary(swigCPtr, this, SWIGTYPE_p_std__ostream.getCPtr(str));
	}
}
