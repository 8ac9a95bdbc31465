/*
 * Wraps a native offline-coverage manager through JNI. Each public method passes the stored native
 * pointer, together with this wrapper, to a matching scarpedAPIJNI function and returns the
 * result, turning integer status codes into enum constants. Most operations have two overloads,
 * one taking a string coverage ID and one taking a numeric index, and getCoverageIndex and
 * getCoverageID convert between the two. The native object is freed by delete, called directly or
 * from finalize, and only if this wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class OfflineCoverageAPI {
  /**
   * Address of the native object, sent first in every JNI call; it is zero after delete.
   */
  private transient long swigCPtr;

  /**
   * True when this wrapper must free the native object; delete clears it before freeing, so the
   * free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  protected OfflineCoverageAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OfflineCoverageAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the wrapper is garbage-collected, so owned native memory is released even if
   * delete was never called.
   */
  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeatable: the first call frees the native object only if it is owned, and
   * every call zeroes the pointer, so a second call or a later finalize does nothing. Any method
   * called afterwards passes a zero pointer to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_OfflineCoverageAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Status codes from the native status getters, numbered by declaration order from 0: Available
   * is 0 and NotDownloaded is 5.
   */
  public enum CoverageStatus {
    Available,
    Downloading,
    Outdated,
    Dead,
    Error,
    NotDownloaded;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the constant at position swigValue first, which succeeds whenever values follow
     * declaration order, and falls back to a linear scan. For example, 3 returns Dead directly,
     * while 7 or -1 match nothing and throw IllegalArgumentException.
     */
    public static CoverageStatus swigToEnum(int swigValue) {
      CoverageStatus[] swigValues = CoverageStatus.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (CoverageStatus swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + CoverageStatus.class + " with value " + swigValue);
    }

    /**
     * Every constant here uses this form, which takes the counter's current value and then
     * advances it, giving 0, 1, 2 and so on.
     */
    @SuppressWarnings("unused")
    private CoverageStatus() {
      this.swigValue = SwigNext.next++;
    }

    /**
     * Sets an explicit value and moves the counter to value plus one, so later constants continue
     * from there; the copy form below does the same with another constant's value.
     */
    @SuppressWarnings("unused")
    private CoverageStatus(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private CoverageStatus(CoverageStatus swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  public static String getInvalidOfflineCoverageID() { return scarpedAPIJNI.OfflineCoverageAPI_InvalidOfflineCoverageID_get(); }

  public static long getInvalidOfflineCoverageIndex() { return scarpedAPIJNI.OfflineCoverageAPI_InvalidOfflineCoverageIndex_get(); }

  /**
   * Like every operation here, passes this along with the pointer, which keeps the wrapper
   * reachable during the native call so finalize cannot free the object in the meantime.
   */
  public void downloadCoverage(String coverageID) {
    scarpedAPIJNI.OfflineCoverageAPI_downloadCoverage__SWIG_0(swigCPtr, this, coverageID);
  }

  public void downloadCoverage(long coverageIndex) {
    scarpedAPIJNI.OfflineCoverageAPI_downloadCoverage__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public boolean isDownloadRunning() {
    return scarpedAPIJNI.OfflineCoverageAPI_isDownloadRunning(swigCPtr, this);
  }

  public void stopCoverageDownload(String coverageID) {
    scarpedAPIJNI.OfflineCoverageAPI_stopCoverageDownload__SWIG_0(swigCPtr, this, coverageID);
  }

  public void stopCoverageDownload(long coverageIndex) {
    scarpedAPIJNI.OfflineCoverageAPI_stopCoverageDownload__SWIG_1(swigCPtr, this, coverageIndex);
  }

  /**
   * A null listener is sent as pointer 0. This class keeps no Java reference to the listener, so
   * if the listener is collected while it still owns its native object, its finalize deletes that
   * object.
   */
  public void setOfflineCoverageDownloadListener(OfflineCoverageDownloadCallback listener) {
    scarpedAPIJNI.OfflineCoverageAPI_setOfflineCoverageDownloadListener(swigCPtr, this, OfflineCoverageDownloadCallback.getCPtr(listener), listener);
  }

  public void disableCoverage(String coverageID) {
    scarpedAPIJNI.OfflineCoverageAPI_disableCoverage__SWIG_0(swigCPtr, this, coverageID);
  }

  public void disableCoverage(long coverageIndex) {
    scarpedAPIJNI.OfflineCoverageAPI_disableCoverage__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public void enableCoverage(String coverageID) {
    scarpedAPIJNI.OfflineCoverageAPI_enableCoverage__SWIG_0(swigCPtr, this, coverageID);
  }

  public void enableCoverage(long coverageIndex) {
    scarpedAPIJNI.OfflineCoverageAPI_enableCoverage__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public void removeCoverage(String coverageID) {
    scarpedAPIJNI.OfflineCoverageAPI_removeCoverage__SWIG_0(swigCPtr, this, coverageID);
  }

  public void removeCoverage(long coverageIndex) {
    scarpedAPIJNI.OfflineCoverageAPI_removeCoverage__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public boolean isCoverageAvailable(String coverageID) {
    return scarpedAPIJNI.OfflineCoverageAPI_isCoverageAvailable__SWIG_0(swigCPtr, this, coverageID);
  }

  public boolean isCoverageAvailable(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_isCoverageAvailable__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public long getCoverageCount() {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageCount(swigCPtr, this);
  }

  public long getCoverageIndex(String coverageID) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageIndex(swigCPtr, this, coverageID);
  }

  public String getCoverageID(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageID(swigCPtr, this, coverageIndex);
  }

  public String getCoverageName(String coverageID) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageName__SWIG_0(swigCPtr, this, coverageID);
  }

  public String getCoverageName(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageName__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public String getAssociatedRegion(String coverageID) {
    return scarpedAPIJNI.OfflineCoverageAPI_getAssociatedRegion__SWIG_0(swigCPtr, this, coverageID);
  }

  public String getAssociatedRegion(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getAssociatedRegion__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public String getRealAssociatedRegion(String coverageID) {
    return scarpedAPIJNI.OfflineCoverageAPI_getRealAssociatedRegion__SWIG_0(swigCPtr, this, coverageID);
  }

  public String getRealAssociatedRegion(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getRealAssociatedRegion__SWIG_1(swigCPtr, this, coverageIndex);
  }

  /**
   * Returned as BigInteger, so the value is not limited to the range of long;
   * getCoverageBytesDownloaded does the same.
   */
  public BigInteger getCoverageSize(String coverageID) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageSize__SWIG_0(swigCPtr, this, coverageID);
  }

  public BigInteger getCoverageSize(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageSize__SWIG_1(swigCPtr, this, coverageIndex);
  }

  /**
   * The native int goes through CoverageStatus.swigToEnum, so any code outside 0 to 5 throws
   * IllegalArgumentException here.
   */
  public CoverageStatus getCoverageStatus(String coverageID) {
    return CoverageStatus.swigToEnum(scarpedAPIJNI.OfflineCoverageAPI_getCoverageStatus__SWIG_0(swigCPtr, this, coverageID));
  }

  public CoverageStatus getCoverageStatus(long coverageIndex) {
    return CoverageStatus.swigToEnum(scarpedAPIJNI.OfflineCoverageAPI_getCoverageStatus__SWIG_1(swigCPtr, this, coverageIndex));
  }

  public CoverageStatus getIndexStatus() {
    return CoverageStatus.swigToEnum(scarpedAPIJNI.OfflineCoverageAPI_getIndexStatus(swigCPtr, this));
  }

  public NetworkTransferHandle.TransferError getCoverageError(String coverageID) {
    return NetworkTransferHandle.TransferError.swigToEnum(scarpedAPIJNI.OfflineCoverageAPI_getCoverageError__SWIG_0(swigCPtr, this, coverageID));
  }

  public NetworkTransferHandle.TransferError getCoverageError(long coverageIndex) {
    return NetworkTransferHandle.TransferError.swigToEnum(scarpedAPIJNI.OfflineCoverageAPI_getCoverageError__SWIG_1(swigCPtr, this, coverageIndex));
  }

  public BigInteger getCoverageBytesDownloaded(String coverageID) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_0(swigCPtr, this, coverageID);
  }

  public BigInteger getCoverageBytesDownloaded(long coverageIndex) {
    return scarpedAPIJNI.OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_1(swigCPtr, this, coverageIndex);
  }

  public void loadLocalIndex(String datapath) {
    scarpedAPIJNI.OfflineCoverageAPI_loadLocalIndex__SWIG_0(swigCPtr, this, datapath);
  }

  public void loadLocalIndex() {
    scarpedAPIJNI.OfflineCoverageAPI_loadLocalIndex__SWIG_1(swigCPtr, this);
  }

  public void requestIndex() {
    scarpedAPIJNI.OfflineCoverageAPI_requestIndex(swigCPtr, this);
  }

  public void setCoverageDownloadPaths(StringArray paths) {
    scarpedAPIJNI.OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_0(swigCPtr, this, StringArray.getCPtr(paths), paths);
  }

  /**
   * Passes only the raw pointer of its opaque argument, whereas the StringArray overload also
   * passes the wrapper object.
   */
  public void setCoverageDownloadPaths(SWIGTYPE_p_std__vectorT_boost__filesystem__path_t paths) {
    scarpedAPIJNI.OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_1(swigCPtr, this, SWIGTYPE_p_std__vectorT_boost__filesystem__path_t.getCPtr(paths));
  }

  public int getObsoleteCoverageCount() {
    return scarpedAPIJNI.OfflineCoverageAPI_getObsoleteCoverageCount(swigCPtr, this);
  }

  public void removeObsoleteCoverages() {
    scarpedAPIJNI.OfflineCoverageAPI_removeObsoleteCoverages(swigCPtr, this);
  }

}
