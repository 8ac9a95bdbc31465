/*
 * Names the route kinds, each with an integer code for the native side. No explicit values are
 * given, so the codes follow declaration order: NoRoute is 0, Hike is 1 and MTB is 2.
 */
package de.jalmetix.scarpedAPI;

public enum RouteType {
  NoRoute,
  Hike,
  MTB;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the code as an array index, so 2 finds MTB directly. Otherwise it falls back to a
   * linear scan, and it throws if no constant has the code.
   */
  public static RouteType swigToEnum(int swigValue) {
    RouteType[] swigValues = RouteType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RouteType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RouteType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private RouteType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private RouteType(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private RouteType(RouteType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
