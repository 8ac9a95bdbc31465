/*
 * Holds four invite fields in a native struct. Each getter and setter reads or writes its field
 * through JNI, and the wrapper keeps no Java copy of the values. The public constructor allocates
 * an owned native instance, which delete or finalize releases.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class OpenInvite {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  protected OpenInvite(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OpenInvite obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_OpenInvite(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The id is exchanged as BigInteger, so it is not limited to the range of long, while the sharer
   * uid uses a plain long.
   */
  public void setOriginal_nid(BigInteger value) {
    scarpedAPIJNI.OpenInvite_original_nid_set(swigCPtr, this, value);
  }

  public BigInteger getOriginal_nid() {
    return scarpedAPIJNI.OpenInvite_original_nid_get(swigCPtr, this);
  }

  public void setTrack_name(String value) {
    scarpedAPIJNI.OpenInvite_track_name_set(swigCPtr, this, value);
  }

  public String getTrack_name() {
    return scarpedAPIJNI.OpenInvite_track_name_get(swigCPtr, this);
  }

  public void setSharer_uid(long value) {
    scarpedAPIJNI.OpenInvite_sharer_uid_set(swigCPtr, this, value);
  }

  public long getSharer_uid() {
    return scarpedAPIJNI.OpenInvite_sharer_uid_get(swigCPtr, this);
  }

  public void setSharer_name(String value) {
    scarpedAPIJNI.OpenInvite_sharer_name_set(swigCPtr, this, value);
  }

  public String getSharer_name() {
    return scarpedAPIJNI.OpenInvite_sharer_name_get(swigCPtr, this);
  }

  public OpenInvite() {
    this(scarpedAPIJNI.new_OpenInvite(), true);
  }

}
