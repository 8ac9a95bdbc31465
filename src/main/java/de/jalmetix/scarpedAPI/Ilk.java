/*
 * Six kinds numbered 0 to 5 in declaration order, because each constant uses the no-argument
 * constructor, which takes SwigNext.next and then increments it. swigToEnum maps a number back to
 * its constant.
 */
package de.jalmetix.scarpedAPI;

public enum Ilk {
  IlkCloud,
  IlkDroneZone,
  IlkFloodingZone,
  IlkPOI,
  IlkMissionImage,
  IlkTask;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries a direct index lookup first and then a linear scan. For example, 3 gives IlkPOI at once,
   * while 6 or -1 throws.
   */
  public static Ilk swigToEnum(int swigValue) {
    Ilk[] swigValues = Ilk.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Ilk swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Ilk.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Ilk() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Ilk(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Ilk(Ilk swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter needs a nested holder class because enum constructors may not refer to the enum's
   * own non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
