/*
 * Lists outcomes of a data-change request. No constant passes an explicit value, so the SwigNext
 * counter numbers them 0 through 4 in declaration order.
 */
package de.jalmetix.scarpedAPI;

public enum ChangeDataResult {
  CHANGE_DATA_OKAY,
  CHANGE_DATA_FAILURE,
  CHANGE_DATA_FAILURE_NOT_LOGGED_IN,
  CHANGE_DATA_FAILURE_EMAIL_ALREADY_IN_USE,
  CHANGE_DATA_FAILURE_USERNAME_ALREADY_IN_USE;
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * With values 0 to 4, swigToEnum(3) returns CHANGE_DATA_FAILURE_EMAIL_ALREADY_IN_USE straight
   * from index 3. An input of 5 or -1 fails the bounds test, matches nothing in the scan and
   * throws.
   */
  public static ChangeDataResult swigToEnum(int swigValue) {
    ChangeDataResult[] swigValues = ChangeDataResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ChangeDataResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ChangeDataResult.class + " with value " + swigValue);
  }
  
  ChangeDataResult() {
    // The post-increment hands out the current count and then advances it: 0 goes to
    // CHANGE_DATA_OKAY, 1 to CHANGE_DATA_FAILURE, and so on.
    this.swigValue = SwigNext.next++;
  }
  
  ChangeDataResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  ChangeDataResult(ChangeDataResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  
  private final int swigValue;
  
  private static class SwigNext {
    private static int next;
  }
}
