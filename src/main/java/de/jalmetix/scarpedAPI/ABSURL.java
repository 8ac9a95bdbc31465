/*
 * Maps eight Java constants to integers shared with native code, and swigToEnum turns a native
 * integer back into a constant.
 */
package de.jalmetix.scarpedAPI;

public enum ABSURL {
  Products,
  Service,
  ProtectionHub,
  AProof,
  News,
  Events,
  Media,
  Insurance;

  public final int swigValue() {
    return swigValue;
  }

  public static ABSURL swigToEnum(int swigValue) {
    ABSURL[] swigValues = ABSURL.class.getEnumConstants();
    // Fast path: constant n sits at array slot n with value n, so 3 returns AProof directly. Any
    // other value is found by the loop or throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ABSURL swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ABSURL.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ABSURL() {
    // Constants declared without an argument take the next counter value, so Products gets 0 and
    // Insurance gets 7.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ABSURL(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ABSURL(ABSURL swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
