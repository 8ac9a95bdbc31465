/*
 * Handle on one native transfer, as returned by NetworkAPI.queueHTTPGet. Each query passes the
 * stored pointer to a scarpedAPIJNI call and wraps the answer, turning error ints into
 * TransferError and native pointers into typed wrappers. Callers can poll state, progress and byte
 * counts, cancel the transfer, or connect slots for completion and error. delete, which finalize
 * also runs, frees the transfer once if this handle owns it, and every handle made by queueHTTPGet
 * does.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class NetworkTransferHandle {
  private transient long swigCPtr;
  /**
   * Private here, unlike in the other wrappers, so subclasses cannot change ownership directly.
   */
  private transient boolean swigCMemOwn;

  protected NetworkTransferHandle(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NetworkTransferHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_NetworkTransferHandle(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean hasTransferFinished() {
    return scarpedAPIJNI.NetworkTransferHandle_hasTransferFinished(swigCPtr, this);
  }

  public boolean isTransferCancelled() {
    return scarpedAPIJNI.NetworkTransferHandle_isTransferCancelled(swigCPtr, this);
  }

  public boolean hasTransferFailed() {
    return scarpedAPIJNI.NetworkTransferHandle_hasTransferFailed(swigCPtr, this);
  }

  public boolean hasTransferSucceeded() {
    return scarpedAPIJNI.NetworkTransferHandle_hasTransferSucceeded(swigCPtr, this);
  }

  /**
   * Byte counts come back as BigInteger, which holds values beyond the signed range of long.
   */
  public BigInteger getTransmittedBytes() {
    return scarpedAPIJNI.NetworkTransferHandle_getTransmittedBytes(swigCPtr, this);
  }

  public BigInteger getTotalBytesToBeTransmitted() {
    return scarpedAPIJNI.NetworkTransferHandle_getTotalBytesToBeTransmitted(swigCPtr, this);
  }

  public float getProgress() {
    return scarpedAPIJNI.NetworkTransferHandle_getProgress(swigCPtr, this);
  }

  /**
   * The native int maps through TransferError.swigToEnum, so 3 gives NetworkError and an unknown
   * code throws IllegalArgumentException.
   */
  public TransferError getErrorCode() {
    return TransferError.swigToEnum(scarpedAPIJNI.NetworkTransferHandle_getErrorCode(swigCPtr, this));
  }

  public String getURL() {
    return scarpedAPIJNI.NetworkTransferHandle_getURL(swigCPtr, this);
  }

  public boolean hasTargetFile() {
    return scarpedAPIJNI.NetworkTransferHandle_hasTargetFile(swigCPtr, this);
  }

  public String getTargetFileName() {
    return scarpedAPIJNI.NetworkTransferHandle_getTargetFileName(swigCPtr, this);
  }

  /**
   * The buffer wrapper is built with ownership false, so it does not free the data; getCRC32 below
   * passes true instead.
   */
  public SWIGTYPE_p_utils__ByteBuffer getData() {
    return new SWIGTYPE_p_utils__ByteBuffer(scarpedAPIJNI.NetworkTransferHandle_getData(swigCPtr, this), false);
  }

  public SWIGTYPE_p_utils__Crc32Type getCRC32() {
    return new SWIGTYPE_p_utils__Crc32Type(scarpedAPIJNI.NetworkTransferHandle_getCRC32(swigCPtr, this), true);
  }

  public boolean finishTransfer() {
    return scarpedAPIJNI.NetworkTransferHandle_finishTransfer(swigCPtr, this);
  }

  public long getRequestFileSize() {
    return scarpedAPIJNI.NetworkTransferHandle_getRequestFileSize(swigCPtr, this);
  }

  public void cancelTransfer() {
    scarpedAPIJNI.NetworkTransferHandle_cancelTransfer(swigCPtr, this);
  }

  /**
   * Passes the slot's native pointer and wraps the returned connection with ownership true;
   * connectTransferErrorSlot below works the same way for the error signal.
   */
  public SWIGTYPE_p_boost__signals2__connection connectTransferCompleteSlot(SWIGTYPE_p_boost__signals2__signalT_void_fNetworkTransferHandle_RF_t__slot_function_type slot) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.NetworkTransferHandle_connectTransferCompleteSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fNetworkTransferHandle_RF_t__slot_function_type.getCPtr(slot)), true);
  }

  public SWIGTYPE_p_boost__signals2__connection connectTransferErrorSlot(SWIGTYPE_p_boost__signals2__signalT_void_fNetworkTransferHandle_RF_t__slot_function_type slot) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.NetworkTransferHandle_connectTransferErrorSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fNetworkTransferHandle_RF_t__slot_function_type.getCPtr(slot)), true);
  }

  /**
   * Error codes numbered from 0 in declaration order, from NoError as 0 through FileError as 5,
   * using the same counter scheme as NetworkFileUpdateCheckResult.
   */
  public enum TransferError {
    NoError,
    Canceled,
    DNSError,
    NetworkError,
    URLError,
    FileError;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Checks the index fast path first, then does a full scan, then throws
     * IllegalArgumentException; for example, 6 matches nothing and throws.
     */
    public static TransferError swigToEnum(int swigValue) {
      TransferError[] swigValues = TransferError.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (TransferError swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + TransferError.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private TransferError() {
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private TransferError(int swigValue) {
      this.swigValue = swigValue;
      // Resets the counter so any later argument-less constant continues from swigValue plus one.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private TransferError(TransferError swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
