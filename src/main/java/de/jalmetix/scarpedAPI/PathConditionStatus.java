/*
 * Maps the native path condition status codes to Java constants, and each constant reads its int
 * value from native code when the enum class initialises. swigValue gives that code back, and
 * swigToEnum turns a code into its constant.
 */
package de.jalmetix.scarpedAPI;

public enum PathConditionStatus {
  unknown(scarpedAPIJNI.PathConditionStatus_unknown_get()),
  green(scarpedAPIJNI.PathConditionStatus_green_get()),
  yellow(scarpedAPIJNI.PathConditionStatus_yellow_get()),
  red(scarpedAPIJNI.PathConditionStatus_red_get()),
  red_and_blocked(scarpedAPIJNI.PathConditionStatus_red_and_blocked_get());

  public final int swigValue() {
    return swigValue;
  }

  public static PathConditionStatus swigToEnum(int swigValue) {
    PathConditionStatus[] swigValues = PathConditionStatus.class.getEnumConstants();
    // Fast path: if a constant's value equals its position, for example value 2 at index 2, it is
    // returned directly. Otherwise a linear scan runs, and IllegalArgumentException is thrown when
    // nothing matches.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (PathConditionStatus swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + PathConditionStatus.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private PathConditionStatus() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private PathConditionStatus(int swigValue) {
    this.swigValue = swigValue;
    // next is set to the following value so that a constant without an explicit value would
    // continue the sequence. It lives in a nested class because an enum constructor cannot read
    // the enum's own non-constant static fields.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private PathConditionStatus(PathConditionStatus swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
