/*
 * Wraps a native identifier made of a long uid and an int trackId, which is the element type of
 * MLTIDArray; the getters and setters read and write the native fields.
 */
package de.jalmetix.scarpedAPI;

public class MLTTrackId {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public MLTTrackId() {
    this(scarpedAPIJNI.new_MLTTrackId__SWIG_0(), true);
  }

  /**
   * Creates a native object, owned by this wrapper, that holds both values; the no-argument
   * constructor leaves their initial values to native code.
   */
  public MLTTrackId(long uid, int trackId) {
    this(scarpedAPIJNI.new_MLTTrackId__SWIG_1(uid, trackId), true);
  }

  protected MLTTrackId(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MLTTrackId obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only an owned wrapper frees the native memory; wrappers from MLTIDArray.get are not owned, so
   * deleting them leaves the array element intact.
   */
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_MLTTrackId(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  public int getTrackId() {
    return scarpedAPIJNI.MLTTrackId_trackId_get(swigCPtr, this);
  }

  public long getUid() {
    return scarpedAPIJNI.MLTTrackId_uid_get(swigCPtr, this);
  }

  public void setTrackId(int trackId) {
    scarpedAPIJNI.MLTTrackId_trackId_set(swigCPtr, this, trackId);
  }

  public void setUid(long uid) {
    scarpedAPIJNI.MLTTrackId_uid_set(swigCPtr, this, uid);
  }

  protected void finalize() {
    delete();
  }

}
