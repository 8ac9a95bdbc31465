/*
 * Lists the outcomes of a registration attempt, each paired with an integer so values can cross to
 * and from native code through swigValue and swigToEnum.
 */
package de.jalmetix.scarpedAPI;

public enum RegistrationResult {
  REGISTRATION_OKAY,
  REGISTRATION_FAILURE,
  EMAIL_ALREADY_IN_USE,
  USERNAME_ALREADY_IN_USE,
  REGISTRATION_ALREADY_IN_PROGRESS;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * All five constants use the no-argument constructor, so they are numbered 0 to 4 in order and
   * the index check hits directly: swigToEnum(3) gives USERNAME_ALREADY_IN_USE, while 7 fails both
   * checks and throws.
   */
  public static RegistrationResult swigToEnum(int swigValue) {
    RegistrationResult[] swigValues = RegistrationResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RegistrationResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + RegistrationResult.class + " with value " + swigValue);
  }

  private RegistrationResult() {
    this.swigValue = SwigNext.next++;
  }
  private RegistrationResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }
  private RegistrationResult(RegistrationResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }
  private final int swigValue;
  private static class SwigNext {
    private static int next = 0;
  }
}
