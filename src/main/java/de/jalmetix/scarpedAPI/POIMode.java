/*
 * Maps native integer codes to two constants, Site as 0 and Misc as 1, with values assigned from a
 * counter as the constants are built.
 */
package de.jalmetix.scarpedAPI;

public enum POIMode {
  Site,
  Misc;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Looks up position swigValue first and then scans all constants; for example, 1 returns Misc
   * directly, while 2 or a negative value throws IllegalArgumentException.
   */
  public static POIMode swigToEnum(int swigValue) {
    POIMode[] swigValues = POIMode.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (POIMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + POIMode.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private POIMode() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private POIMode(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private POIMode(POIMode swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
