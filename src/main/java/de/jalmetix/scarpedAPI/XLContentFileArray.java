/*
 * Wraps a growable array of XLContentFile entries behind a handle, with the same ownership and
 * delete rules as XLContentFile. Entries go in through add and set, and size and capacity report
 * long counts while get and set take int indices.
 */
package de.jalmetix.scarpedAPI;

public class XLContentFileArray {
	private transient long swigCPtr;
	protected transient boolean swigCMemOwn;
	
	protected XLContentFileArray(long cPtr, boolean cMemoryOwn) {
		swigCMemOwn = cMemoryOwn;
		swigCPtr = cPtr;
	}
	
	protected static long getCPtr(XLContentFileArray obj) {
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
				scarpedAPIJNI.delete_XLContentFileArray(swigCPtr);
			}
			
			swigCPtr = 0;
		}
	}
	
	public XLContentFileArray(long initialCapacity) {
		this(scarpedAPIJNI.new_XLContentFileArray__SWIG_1(initialCapacity), true);
	}
	
	public XLContentFileArray() {
		this(scarpedAPIJNI.new_XLContentFileArray__SWIG_0(), true);
	}
	
	public void add(XLContentFile ctnt) {
		// Both the entry's handle and the entry itself are passed; a null entry gives handle 0.
		scarpedAPIJNI.XLContentFileArray_add(swigCPtr, this, XLContentFile.getCPtr(ctnt), ctnt);
	}
	
	public long capacity() {
		return scarpedAPIJNI.XLContentFileArray_capacity(swigCPtr, this);
	}
	
	public void clear() {
		scarpedAPIJNI.XLContentFileArray_clear(swigCPtr, this);
	}
	
	public XLContentFile get(int index) {
		// The returned wrapper has ownership false, so its delete zeroes only its own handle and
		// never frees the entry.
		return new XLContentFile(scarpedAPIJNI.XLContentFileArray_get(swigCPtr, this, index), false);
	}
	
	public boolean isEmpty() {
		return scarpedAPIJNI.XLContentFileArray_isEmpty(swigCPtr, this);
	}
	
	public void reserve(long newCapacity) {
		scarpedAPIJNI.XLContentFileArray_reserve(swigCPtr, this, newCapacity);
	}
	
	public void set(int index, XLContentFile ctnt) {
		scarpedAPIJNI.XLContentFileArray_set(swigCPtr, this, index, XLContentFile.getCPtr(ctnt), ctnt);
	}
	
	public long size() {
		return scarpedAPIJNI.XLContentFileArray_size(swigCPtr, this);
	}
}
