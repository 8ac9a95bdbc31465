/*
 * An enum of three sex values, each carrying an int code, with swigToEnum to map a code back to
 * its constant.
 */
package de.jalmetix.scarpedAPI;

public enum Sex {
  SexUndefined,
  Female,
  Male;
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * First tries the code as an array index, which works when codes run 0, 1, 2 in declaration
   * order. Otherwise it scans every constant. An unknown code such as 3 or -1 throws
   * IllegalArgumentException.
   */
  public static Sex swigToEnum(int swigValue) {
    Sex[] swigValues = Sex.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (Sex swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + Sex.class + " with value " + swigValue);
  }
  
  private Sex() {
    // Without an explicit value, each code continues from the previous one: SexUndefined gets 0,
    // Female 1 and Male 2.
    this.swigValue = SwigNext.next++;
  }
  
  private Sex(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  
  private Sex(Sex swigEnum) {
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
