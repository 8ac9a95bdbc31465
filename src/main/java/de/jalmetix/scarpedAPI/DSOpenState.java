/*
 * Maps the three open states to integer codes used across the native boundary; closed, opened and
 * unknown take 0, 1 and 2 from the running counter in SwigNext.
 */
package de.jalmetix.scarpedAPI;

public enum DSOpenState {
  closed,
  opened,
  unknown;

  public final int swigValue() {
    return swigValue;
  }

  public static DSOpenState swigToEnum(int swigValue) {
    // Fast path: when codes match ordinals, swigToEnum(1) returns opened straight from index 1.
    // Otherwise it scans all constants, and a code such as 5 that matches none throws.
    DSOpenState[] swigValues = DSOpenState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (DSOpenState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + DSOpenState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private DSOpenState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private DSOpenState(int swigValue) {
    this.swigValue = swigValue;
    // Later constants built with the default constructor continue counting from value+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private DSOpenState(DSOpenState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because enum constructors may not touch the enum's own
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
