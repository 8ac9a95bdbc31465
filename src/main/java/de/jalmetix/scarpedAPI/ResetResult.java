/*
 * Lists the outcomes of a reset request, each paired with an integer that is exchanged with native
 * code.
 */
package de.jalmetix.scarpedAPI;

public enum ResetResult {
  RESET_OKAY,
  RESET_FAILURE,
  USERNAME_OR_EMAIL_DONT_EXIST;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * The three constants take 0, 1 and 2 from the counter in declaration order, so swigToEnum(1)
   * returns RESET_FAILURE by index, while -1 or 3 fails both checks and throws
   * IllegalArgumentException.
   */
  public static ResetResult swigToEnum(int swigValue) {
    ResetResult[] swigValues = ResetResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ResetResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ResetResult.class + " with value " + swigValue);
  }

  private ResetResult() {
    this.swigValue = SwigNext.next++;
  }
  private ResetResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  private ResetResult(ResetResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  private final int swigValue;
  private static class SwigNext {
    private static int next = 0;
  }
}
