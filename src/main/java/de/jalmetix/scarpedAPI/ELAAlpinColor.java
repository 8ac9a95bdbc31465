/*
 * An enum with no constants, so swigToEnum always throws IllegalArgumentException. The values
 * array is empty, the index test fails for every input, and the loop has nothing to match.
 */
package de.jalmetix.scarpedAPI;

public enum ELAAlpinColor {
  ;

  public final int swigValue() {
    return swigValue;
  }

  public static ELAAlpinColor swigToEnum(int swigValue) {
    ELAAlpinColor[] swigValues = ELAAlpinColor.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ELAAlpinColor swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ELAAlpinColor.class + " with value " + swigValue);
  }

  private final int swigValue = 0;
}
