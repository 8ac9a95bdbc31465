/*
 * A Java view of a native track record whose fields are read and written one at a time through
 * paired scarpedAPIJNI getters and setters. The no-argument constructor allocates a fresh native
 * record that this wrapper owns. The protected constructor wraps an existing address, owned or
 * not. Nothing is cached in Java, so each getter reflects the native state at the moment of the
 * call.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

public class ServerTrack {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  /**
   * Creates and owns a new native record, which delete() or finalize() later frees.
   */
  public ServerTrack() {
    this(scarpedAPIJNI.new_ServerTrack(), true);
  }
  
  protected ServerTrack(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ServerTrack obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Frees the native record only when owned, then clears the address so later calls become no-ops.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ServerTrack(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  protected void finalize() {
    delete();
  }
  
  public String getComment() {
    return scarpedAPIJNI.ServerTrack_comment_get(swigCPtr, this);
  }
  
  public long getFid() {
    return scarpedAPIJNI.ServerTrack_fid_get(swigCPtr, this);
  }
  
  public UIntArray getImagesFids() {
    final long l = scarpedAPIJNI.ServerTrack_imagesFids_get(swigCPtr, this);
    // The result is wrapped with ownership false, so deleting the returned UIntArray leaves the
    // native array alone; a zero address yields null.
    return (l == 0) ? null : new UIntArray(l, false);
  }
  
  public Date getModDate() {
    return scarpedAPIJNI.ServerTrack_modDate_get(swigCPtr, this);
  }
  
  public String getName() {
    return scarpedAPIJNI.ServerTrack_name_get(swigCPtr, this);
  }
  
  /**
   * The nid comes back as a BigInteger, which can hold values outside the signed long range.
   */
  public BigInteger getNid() {
    return scarpedAPIJNI.ServerTrack_nid_get(swigCPtr, this);
  }
  
  public boolean getPublished() {
    return scarpedAPIJNI.ServerTrack_published_get(swigCPtr, this);
  }
  
  public long getSharer_uid() {
    return scarpedAPIJNI.ServerTrack_sharer_uid_get(swigCPtr, this);
  }
  
  public long getTitleImageFid() {
    return scarpedAPIJNI.ServerTrack_titleImageFid_get(swigCPtr, this);
  }
  
  public String getType() {
    return scarpedAPIJNI.ServerTrack_type_get(swigCPtr, this);
  }
  
  public SWIGTYPE_p_boost__uuids__uuid getUuid() {
    // Unlike getImagesFids, the uuid result is wrapped with ownership true and has no null check.
    return new SWIGTYPE_p_boost__uuids__uuid(scarpedAPIJNI.ServerTrack_uuid_get(swigCPtr, this), true);
  }
  
  public boolean isShare() {
    return scarpedAPIJNI.ServerTrack_isShare(swigCPtr, this);
  }
  
  public void setComment(String comment) {
    scarpedAPIJNI.ServerTrack_comment_set(swigCPtr, this, comment);
  }
  
  public void setFid(long fid) {
    scarpedAPIJNI.ServerTrack_fid_set(swigCPtr, this, fid);
  }
  
  public void setImagesFids(UIntArray imagesFids) {
    // Passes both the array's native address and its Java object; a null array is passed as
    // address 0.
    scarpedAPIJNI.ServerTrack_imagesFids_set(swigCPtr, this, UIntArray.getCPtr(imagesFids), imagesFids);
  }
  
  public void setModDate(Date modDate) {
    scarpedAPIJNI.ServerTrack_modDate_set(swigCPtr, this, modDate);
  }
  
  public void setName(String name) {
    scarpedAPIJNI.ServerTrack_name_set(swigCPtr, this, name);
  }
  
  public void setNid(BigInteger nid) {
    scarpedAPIJNI.ServerTrack_nid_set(swigCPtr, this, nid);
  }
  
  public void setPublished(boolean published) {
    scarpedAPIJNI.ServerTrack_published_set(swigCPtr, this, published);
  }
  
  public void setSharer_uid(long sharer_uid) {
    scarpedAPIJNI.ServerTrack_sharer_uid_set(swigCPtr, this, sharer_uid);
  }
  
  public void setTitleImageFid(long titleImageFid) {
    scarpedAPIJNI.ServerTrack_titleImageFid_set(swigCPtr, this, titleImageFid);
  }
  
  public void setType(String type) {
    scarpedAPIJNI.ServerTrack_type_set(swigCPtr, this, type);
  }
  
  public void setUuid(SWIGTYPE_p_boost__uuids__uuid uuid) {
    scarpedAPIJNI.ServerTrack_uuid_set(swigCPtr, this, SWIGTYPE_p_boost__uuids__uuid.getCPtr(uuid));
  }
  
}
