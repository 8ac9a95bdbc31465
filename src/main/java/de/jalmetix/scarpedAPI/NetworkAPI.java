/*
 * Java front for a native network object. Every method forwards to a static call in scarpedAPIJNI,
 * passing the stored native pointer together with this wrapper. The queueHTTPGet overloads start
 * downloads and hand back NetworkTransferHandle wrappers that own their native transfer.
 * checkIfUpdateAvailableAsync returns nothing and hands a NetworkRequestsCallback to the native
 * side. delete, which finalize also runs, releases the native object once if this wrapper owns it,
 * then zeroes the pointer.
 */
package de.jalmetix.scarpedAPI;

public class NetworkAPI {
  /**
   * Address of the native object held as a long; 0 means there is no object, either because none
   * was given or because delete has already run.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for deleting the native object; delete clears it before
   * the native call.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Only the package and subclasses can wrap an existing native pointer, and cMemoryOwn decides
   * whether delete will free it.
   */
  protected NetworkAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers pass this object to native calls; a null wrapper becomes pointer 0.
   */
  protected static long getCPtr(NetworkAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims the wrapper, so an owned native object is released
   * even without an explicit call.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the first call frees an owned native object and sets the pointer
   * to 0, so later calls, including the one from finalize, do nothing. For an object this wrapper
   * does not own, only the pointer is dropped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native delete so the flag never claims an object that
        // has already been released.
        swigCMemOwn = false;
        scarpedAPIJNI.delete_NetworkAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void disableProxy() {
    scarpedAPIJNI.NetworkAPI_disableProxy(swigCPtr, this);
  }

  public void enableProxy(String proxyHost, long proxyPort, String proxyUsername, String proxyPassword) {
    scarpedAPIJNI.NetworkAPI_enableProxy(swigCPtr, this, proxyHost, proxyPort, proxyUsername, proxyPassword);
  }

  /**
   * Sixteen overloads cover the URL alone, with headers, with a target file name, or with both,
   * each followed by optional priority, forceTransfer and verifyCRC32 in that order. Dropping
   * trailing arguments selects a different native entry rather than filling defaults in Java. A
   * native result of 0 yields null; any other address becomes a handle created with ownership
   * true, so that handle's delete or finalize frees the transfer.
   */
  public NetworkTransferHandle queueHTTPGet(String url, float priority, boolean forceTransfer, boolean verifyCRC32) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_0(swigCPtr, this, url, priority, forceTransfer, verifyCRC32);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, float priority, boolean forceTransfer) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_1(swigCPtr, this, url, priority, forceTransfer);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, float priority) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_2(swigCPtr, this, url, priority);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  /**
   * Shortest form: only the URL is sent, and priority, forceTransfer and verifyCRC32 are left to
   * the native side.
   */
  public NetworkTransferHandle queueHTTPGet(String url) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_3(swigCPtr, this, url);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  /**
   * Adds targetFileName between url and priority; the trailing arguments keep the same order and
   * are dropped one by one in the three overloads below.
   */
  public NetworkTransferHandle queueHTTPGet(String url, String targetFileName, float priority, boolean forceTransfer, boolean verifyCRC32) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_4(swigCPtr, this, url, targetFileName, priority, forceTransfer, verifyCRC32);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, String targetFileName, float priority, boolean forceTransfer) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_5(swigCPtr, this, url, targetFileName, priority, forceTransfer);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, String targetFileName, float priority) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_6(swigCPtr, this, url, targetFileName, priority);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, String targetFileName) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_7(swigCPtr, this, url, targetFileName);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, StringPairArray headers, float priority, boolean forceTransfer, boolean verifyCRC32) {
    // headers travels both as its native pointer, which is 0 when headers is null, and as the Java
    // object itself.
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_8(swigCPtr, this, url, StringPairArray.getCPtr(headers), headers, priority, forceTransfer, verifyCRC32);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, StringPairArray headers, float priority, boolean forceTransfer) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_9(swigCPtr, this, url, StringPairArray.getCPtr(headers), headers, priority, forceTransfer);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, StringPairArray headers, float priority) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_10(swigCPtr, this, url, StringPairArray.getCPtr(headers), headers, priority);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, StringPairArray headers) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_11(swigCPtr, this, url, StringPairArray.getCPtr(headers), headers);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  /**
   * Fullest form, with headers and a target file; the three shorter overloads below drop
   * verifyCRC32, then forceTransfer, then priority.
   */
  public NetworkTransferHandle queueHTTPGet(String url, StringPairArray headers, String targetFileName, float priority, boolean forceTransfer, boolean verifyCRC32) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_12(swigCPtr, this, url, StringPairArray.getCPtr(headers), headers, targetFileName, priority, forceTransfer, verifyCRC32);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, StringPairArray headers, String targetFileName, float priority, boolean forceTransfer) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_13(swigCPtr, this, url, StringPairArray.getCPtr(headers), headers, targetFileName, priority, forceTransfer);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, StringPairArray headers, String targetFileName, float priority) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_14(swigCPtr, this, url, StringPairArray.getCPtr(headers), headers, targetFileName, priority);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  public NetworkTransferHandle queueHTTPGet(String url, StringPairArray headers, String targetFileName) {
    long cPtr = scarpedAPIJNI.NetworkAPI_queueHTTPGet__SWIG_15(swigCPtr, this, url, StringPairArray.getCPtr(headers), headers, targetFileName);
    return (cPtr == 0) ? null : new NetworkTransferHandle(cPtr, true);
  }

  /**
   * Has no return value, so any result has to come back through callback, whose native pointer is
   * 0 when callback is null. This form also sends remoteCrc32Hash, which the three-argument form
   * below omits.
   */
  public void checkIfUpdateAvailableAsync(String url, String remoteCrc32Hash, String localFilePath, NetworkRequestsCallback callback) {
    scarpedAPIJNI.NetworkAPI_checkIfUpdateAvailableAsync__SWIG_1(swigCPtr, this, url, remoteCrc32Hash, localFilePath, NetworkRequestsCallback.getCPtr(callback), callback);
  }

  public void checkIfUpdateAvailableAsync(String url, String localFilePath, NetworkRequestsCallback callback) {
    scarpedAPIJNI.NetworkAPI_checkIfUpdateAvailableAsync__SWIG_0(swigCPtr, this, url, localFilePath, NetworkRequestsCallback.getCPtr(callback), callback);
  }

  /**
   * Takes a local file path rather than a URL and returns the string the native side computes for
   * it.
   */
  public String getMd5Sum(String filepath) {
    return scarpedAPIJNI.NetworkAPI_getMd5Sum(swigCPtr, this, filepath);
  }

  public boolean isProxyEnabled() {
    return scarpedAPIJNI.NetworkAPI_isProxyEnabled(swigCPtr, this);
  }

}
