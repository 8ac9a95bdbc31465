/*
 * Maps the three weather heights to integer codes for the native layer, assigned in declaration
 * order: Valley 0, Middle 1, Mountain 2. swigToEnum reverses the mapping and rejects unknown codes
 * with IllegalArgumentException.
 */
package de.jalmetix.scarpedAPI;

public enum SkiAmadeWeatherLocation {
  Valley,
  Middle,
  Mountain;

  public final int swigValue() {
    return swigValue;
  }

  public static SkiAmadeWeatherLocation swigToEnum(int swigValue) {
    SkiAmadeWeatherLocation[] swigValues = SkiAmadeWeatherLocation.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (SkiAmadeWeatherLocation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + SkiAmadeWeatherLocation.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherLocation() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherLocation(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private SkiAmadeWeatherLocation(SkiAmadeWeatherLocation swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class because an enum constructor may not read the enum's own
   * non-constant static fields. It advances once per constant as the constants are built.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
