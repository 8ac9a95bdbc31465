package de.jalmetix.scarpedAPI;

/**
 * Object describing a file / resource
 */
public class ELAAlpinFile {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native object; it is cleared before the native delete, so
   * a second delete call cannot free it twice.
   */
  protected transient boolean swigCMemOwn;

  protected ELAAlpinFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ELAAlpinFile() {
    this(scarpedAPIJNI.new_ELAAlpinFile(), true);
  }

  protected static long getCPtr(ELAAlpinFile obj) {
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
        scarpedAPIJNI.delete_ELAAlpinFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getFid() {
    return scarpedAPIJNI.ELAAlpinFile_fid_get(swigCPtr, this);
  }

  public String getUri() {
    return scarpedAPIJNI.ELAAlpinFile_uri_get(swigCPtr, this);
  }

  public void setFid(long value) {
    scarpedAPIJNI.ELAAlpinFile_fid_set(swigCPtr, this, value);
  }

  public void setUri(String value) {
    scarpedAPIJNI.ELAAlpinFile_uri_set(swigCPtr, this, value);
  }

}
