/*
 * Lists three route weightings, each holding an integer code that swigValue returns and swigToEnum
 * maps back to a constant.
 */
package de.jalmetix.scarpedAPI;

public enum Weighting {

  Fastest,

  Shortest,

  LowestEnergy;

  public final int swigValue() {
    return swigValue;
  }

  public static Weighting swigToEnum(int swigValue) {
    Weighting[] swigValues = Weighting.class.getEnumConstants();
    // Codes run 0, 1, 2 in declaration order, so the index lookup hits; the scan handles
    // out-of-order codes, and -1 or 3 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Weighting swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Weighting.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private Weighting() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private Weighting(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private Weighting(Weighting swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    /**
     * Held in a nested class because enum constructors cannot read the enum's own static fields.
     */
    private static int next = 0;
  }
}
