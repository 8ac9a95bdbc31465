/*
 * Maps the two forecast kinds to integer codes for the native layer and back. Constructors number
 * the constants from 0 in declaration order through a shared counter, so Hourly is 0 and Daily is
 * 1. swigToEnum turns a code back into its constant and throws for any code that no constant
 * carries.
 */
package de.jalmetix.scarpedAPI;

public enum SkiAmadeWeatherForecastType {
  Hourly,
  Daily;

  public final int swigValue() {
    return swigValue;
  }

  public static SkiAmadeWeatherForecastType swigToEnum(int swigValue) {
    SkiAmadeWeatherForecastType[] swigValues = SkiAmadeWeatherForecastType.class.getEnumConstants();
    // Fast path used when a code equals its position: Daily (code 1) is found at index 1 without a
    // scan. A code of 5 fails this test, finds nothing in the loop and reaches the exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SkiAmadeWeatherForecastType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SkiAmadeWeatherForecastType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherForecastType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherForecastType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherForecastType(SkiAmadeWeatherForecastType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
