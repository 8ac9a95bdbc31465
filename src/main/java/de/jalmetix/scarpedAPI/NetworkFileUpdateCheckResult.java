/*
 * Outcome codes for a file update check, each tied to an int used when crossing to native code.
 * Constants without arguments are numbered from 0 by the SwigNext counter, so FileUpdateAvailable
 * is 0 and Unknown is 4.
 */
package de.jalmetix.scarpedAPI;

public enum NetworkFileUpdateCheckResult {
  FileUpdateAvailable,
  FileUpToDate,
  FileDoesNotExist,
  NetworkError,
  Unknown;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the value as an array index first, so 2 hits FileDoesNotExist directly. If that slot
   * holds a different value, it scans every constant. A value with no match, such as 7 or -1,
   * raises IllegalArgumentException.
   */
  public static NetworkFileUpdateCheckResult swigToEnum(int swigValue) {
    NetworkFileUpdateCheckResult[] swigValues = NetworkFileUpdateCheckResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (NetworkFileUpdateCheckResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + NetworkFileUpdateCheckResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private NetworkFileUpdateCheckResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private NetworkFileUpdateCheckResult(int swigValue) {
    this.swigValue = swigValue;
    // Moves the counter past an explicit value, so later argument-less constants keep counting
    // from there.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private NetworkFileUpdateCheckResult(NetworkFileUpdateCheckResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
