/*
 * Friend states are exchanged with native code as ints: Deactivated is 0, Activated 1 and Pending
 * 2, taken from the counter that each no-argument constructor increments.
 */
package de.jalmetix.scarpedAPI;

public enum MLTFriendStatus {
  Deactivated,
  Activated,
  Pending;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the index lookup first, then a full scan, then throws IllegalArgumentException. For
   * example, 1 gives Activated, while -1 fails the index check, matches nothing and throws.
   */
  public static MLTFriendStatus swigToEnum(int swigValue) {
    MLTFriendStatus[] swigValues = MLTFriendStatus.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (MLTFriendStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + MLTFriendStatus.class + " with value " + swigValue);
  }

  private MLTFriendStatus() {
    this.swigValue = SwigNext.next++;
  }

  private MLTFriendStatus(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private MLTFriendStatus(MLTFriendStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
