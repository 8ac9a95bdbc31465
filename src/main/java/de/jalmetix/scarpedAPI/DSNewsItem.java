/*
 * Wraps one native news record with six fields: headline, short text, detail text, date, title and
 * image URL. Each getter and setter passes the handle swigCPtr and this object to a matching
 * scarpedAPIJNI accessor. Items made with the public constructor own their native record, while
 * those handed out by DSNewsArray.get do not, and delete frees the record only in the owning case.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class DSNewsItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSNewsItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass an item to native calls; a null item becomes handle zero.
   */
  protected static long getCPtr(DSNewsItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public DSNewsItem() {
    this(scarpedAPIJNI.new_DSNewsItem(), true);
  }

  public String getHeadline() {
    return scarpedAPIJNI.DSNewsItem_headline_get(swigCPtr, this);
  }

  public String getShort_text() {
    return scarpedAPIJNI.DSNewsItem_short_text_get(swigCPtr, this);
  }

  public String getDetail_text() {
    return scarpedAPIJNI.DSNewsItem_detail_text_get(swigCPtr, this);
  }

  public Date getDate() {
    return scarpedAPIJNI.DSNewsItem_date_get(swigCPtr, this);
  }

  public String getTitle() {
    return scarpedAPIJNI.DSNewsItem_title_get(swigCPtr, this);
  }

  public String getImageURL() {
    return scarpedAPIJNI.DSNewsItem_imageURL_get(swigCPtr, this);
  }

  public void setHeadline(String value) {
    scarpedAPIJNI.DSNewsItem_headline_set(swigCPtr, this, value);
  }

  public void setShort_text(String value) {
    scarpedAPIJNI.DSNewsItem_short_text_set(swigCPtr, this, value);
  }

  public void setDetail_text(String value) {
    scarpedAPIJNI.DSNewsItem_detail_text_set(swigCPtr, this, value);
  }

  public void setDate(Date value) {
    scarpedAPIJNI.DSNewsItem_date_set(swigCPtr, this, value);
  }

  public void setTitle(String value) {
    scarpedAPIJNI.DSNewsItem_title_set(swigCPtr, this, value);
  }

  public void setImageURL(String value) {
    scarpedAPIJNI.DSNewsItem_imageURL_set(swigCPtr, this, value);
  }

  /**
   * Clearing swigCMemOwn before the native delete and zeroing the handle after it make repeat
   * calls harmless, including the one from finalize.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSNewsItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

}
