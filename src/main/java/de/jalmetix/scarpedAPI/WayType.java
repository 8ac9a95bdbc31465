/*
 * Lists road and path categories whose int values cross to native code; swigValue() and swigToEnum
 * convert between constants and ints.
 */
package de.jalmetix.scarpedAPI;

public enum WayType {
  unclassified,
  footpath,
  hardPath,
  easyPath,
  lowqTrack,
  highqTrack,
  minorRoad,
  majorRoad;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the int as a direct index, then scans every constant. For example, 3 gives
   * easyPath, and an int with no match throws IllegalArgumentException.
   */
  public static WayType swigToEnum(int swigValue) {
    WayType[] swigValues = WayType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (WayType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + WayType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private WayType() {
    // Each constant here uses this constructor, so the values run from 0 to 7 in declaration
    // order.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private WayType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private WayType(WayType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives outside the enum because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
