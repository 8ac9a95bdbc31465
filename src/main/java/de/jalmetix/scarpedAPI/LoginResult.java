/*
 * Login outcomes are passed across the native boundary as ints from 0 (LOGIN_OKAY) to 4
 * (NOT_ACTIVATED_OR_BLOCKED) and turned back into constants with swigToEnum, which throws
 * IllegalArgumentException for any other int.
 */
package de.jalmetix.scarpedAPI;

public enum LoginResult {
  LOGIN_OKAY,
  LOGIN_FAILURE,
  ALREADY_LOGGED_IN,
  WRONG_USERNAME_PASSWORD_COMBINATION,
  NOT_ACTIVATED_OR_BLOCKED;

  public final int swigValue() {
    return swigValue;
  }

  public static LoginResult swigToEnum(int swigValue) {
    LoginResult[] swigValues = LoginResult.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (LoginResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + LoginResult.class + " with value " + swigValue);
  }

  private LoginResult() {
    this.swigValue = SwigNext.next++;
  }

  /**
   * An explicit value resets the counter to value+1, so constants declared after it continue from
   * there; since no constant gives one, LOGIN_FAILURE simply gets 1.
   */
  private LoginResult(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  private LoginResult(LoginResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
