/*
 * Wraps a native push notification built from a JSON value handle, optionally together with a ski
 * resort ID. It exposes the message for a given locale, a link for a given resort ID and an
 * emptiness check, all through scarpedAPIJNI with the handle swigCPtr.
 */
package de.jalmetix.scarpedAPI;

public class DSPushNotification {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSPushNotification(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSPushNotification obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public DSPushNotification(SWIGTYPE_p_Json__Value json, String skiresortID) {
    // Both constructors pass the JSON value by its handle through SWIGTYPE_p_Json__Value.getCPtr
    // and create an owning wrapper, so delete or finalize frees the notification.
    this(scarpedAPIJNI.new_DSPushNotification__SWIG_0(SWIGTYPE_p_Json__Value.getCPtr(json), skiresortID), true);
  }

  public String getMessage(String locale) {
    return scarpedAPIJNI.DSPushNotification_getMessage(swigCPtr, this, locale);
  }

  public String getLink(String skiresortID) {
    return scarpedAPIJNI.DSPushNotification_getLink(swigCPtr, this, skiresortID);
  }

  public DSPushNotification(SWIGTYPE_p_Json__Value json) {
    this(scarpedAPIJNI.new_DSPushNotification__SWIG_1(SWIGTYPE_p_Json__Value.getCPtr(json)), true);
  }

  public boolean empty() {
    return scarpedAPIJNI.DSPushNotification_empty(swigCPtr, this);
  }

  /**
   * The ownership check runs before the handle is zeroed, so a wrapper that never owned its object
   * only forgets the handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSPushNotification(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

}
