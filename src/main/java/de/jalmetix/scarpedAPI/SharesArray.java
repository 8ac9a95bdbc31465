/*
 * Wraps a native growable list of OpenInvite entries, forwarding size, capacity, reserve, clear,
 * add and indexed get and set to scarpedAPIJNI with the stored pointer. Both public constructors
 * create a list this wrapper owns, so delete() or the finalizer frees it.
 */
package de.jalmetix.scarpedAPI;

public class SharesArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SharesArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SharesArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_SharesArray(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public SharesArray() {
    this(scarpedAPIJNI.new_SharesArray__SWIG_0(), true);
  }

  public SharesArray(long n) {
    this(scarpedAPIJNI.new_SharesArray__SWIG_1(n), true);
  }

  /**
   * Sizes are long, but get and set take an int index, so an index above Integer.MAX_VALUE cannot
   * be reached through this class.
   */
  public long size() {
    long jresult = scarpedAPIJNI.SharesArray_size(swigCPtr, this);
    return jresult;
  }

  public long capacity() {
    long jresult = scarpedAPIJNI.SharesArray_capacity(swigCPtr, this);
    return jresult;
  }

  public void reserve(long n) {
    scarpedAPIJNI.SharesArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    boolean jresult = scarpedAPIJNI.SharesArray_isEmpty(swigCPtr, this);
    return jresult;
  }

  public void clear() {
    scarpedAPIJNI.SharesArray_clear(swigCPtr, this);
  }

  public void add(OpenInvite x) {
    scarpedAPIJNI.SharesArray_add(swigCPtr, this, OpenInvite.getCPtr(x), x);
  }

  public OpenInvite get(int i) {
    // The element is wrapped without ownership, so deleting the returned OpenInvite frees nothing
    // in the list.
    OpenInvite jresult = new OpenInvite(scarpedAPIJNI.SharesArray_get(swigCPtr, this, i), false);
    return jresult;
  }

  public void set(int i, OpenInvite x) {
    scarpedAPIJNI.SharesArray_set(swigCPtr, this, i, OpenInvite.getCPtr(x), x);
  }

}
