/*
 * Holds the three broker outcomes as enum constants carrying integer codes, which are assigned in
 * declaration order from zero unless a constructor sets one explicitly. swigValue gives the code,
 * and swigToEnum turns a code back into a constant or throws IllegalArgumentException.
 */
package de.jalmetix.scarpedAPI;

public enum ELAAlpinMessageBrokerResult {
  ResponseSuccess,
  ResponseAwait,
  ResponseFailure;

  public final int swigValue() {
    return swigValue;
  }

  public static ELAAlpinMessageBrokerResult swigToEnum(int swigValue) {
    ELAAlpinMessageBrokerResult[] swigValues = ELAAlpinMessageBrokerResult.class.getEnumConstants();
    // Fast path when the code equals the constant's position. For example, 1 indexes ResponseAwait
    // directly, and the linear scan below only runs for codes that do not match their index.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ELAAlpinMessageBrokerResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ELAAlpinMessageBrokerResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ELAAlpinMessageBrokerResult() {
    // The counter sits in a nested class because enum constructors may not read non-constant
    // static fields of their own enum.
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ELAAlpinMessageBrokerResult(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code resets the counter, so the next implicit constant continues from that code
    // plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ELAAlpinMessageBrokerResult(ELAAlpinMessageBrokerResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
