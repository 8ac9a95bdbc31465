/*
 * Maps webcam kinds to int codes: each constant takes its code from a shared counter, and
 * swigToEnum turns a code back into a constant.
 */
package de.jalmetix.scarpedAPI;

public enum DSWebcamType {
  Unknown,
  Image,
  iFrame,
  Feratel;
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * First tries the code as an index and accepts that constant only if its code matches, then
   * scans all constants, then throws. For example, 2 returns iFrame directly, while 7 fails both
   * steps.
   */
  public static DSWebcamType swigToEnum(int swigValue) {
    DSWebcamType[] swigValues = DSWebcamType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DSWebcamType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DSWebcamType.class + " with value " + swigValue);
  }
  
  @SuppressWarnings("unused")
  private DSWebcamType() {
    // Unknown through Feratel take 0 to 3 in declaration order.
    this.swigValue = SwigNext.next++;
  }
  
  @SuppressWarnings("unused")
  private DSWebcamType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  @SuppressWarnings("unused")
  private DSWebcamType(DSWebcamType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  /**
   * The counter lives in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
