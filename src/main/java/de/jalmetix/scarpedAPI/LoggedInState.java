/*
 * Login states are exchanged with native code as ints. Each constant takes the next counter value,
 * so NotYetVerified is 0 and LoggedIn is 3, and swigToEnum maps an int back to its constant.
 */
package de.jalmetix.scarpedAPI;

public enum LoggedInState {
  /**
   * Not (yet) logged in, needs to be verified.
   */
  NotYetVerified,
  /**
   * Currently verifying with the server.
   */
  CurrentlyVerifying,
  /**
   * Not logged in.
   */
  NotLoggedIn,
  /**
   * Logged in.
   */
  LoggedIn;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * First tries the constant at index swigValue, which succeeds whenever values equal ordinals, as
   * they do here; otherwise it scans all constants. For example, 2 returns NotLoggedIn and 4
   * throws IllegalArgumentException.
   */
  public static LoggedInState swigToEnum(int swigValue) {
    LoggedInState[] swigValues = LoggedInState.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LoggedInState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LoggedInState.class + " with value " + swigValue);
  }

  private LoggedInState() {
    this.swigValue = SwigNext.next++;
  }

  private LoggedInState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private LoggedInState(LoggedInState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter lives in a nested class because an enum constructor may not read its own enum's
   * non-constant static fields.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
