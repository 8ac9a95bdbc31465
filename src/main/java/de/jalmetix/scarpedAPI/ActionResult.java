/*
 * Lists the outcomes of a native action, from success through network, server, parse and local
 * failure. Each constant is bound to an integer that crosses the JNI boundary.
 */
package de.jalmetix.scarpedAPI;

public enum ActionResult {
  ACTION_OKAY,
  ACTION_NETWORK_FAILURE,
  ACTION_SERVER_FAILURE,
  ACTION_PARSE_RESPONSE_FAILURE,
  ACTION_LOCAL_FAILURE;

  public final int swigValue() {
    return swigValue;
  }

  public static ActionResult swigToEnum(int swigValue) {
    ActionResult[] swigValues = ActionResult.class.getEnumConstants();
    // Constants declared without values get 0 to 4 in order, so value 2 hits its slot and returns
    // ACTION_SERVER_FAILURE at once. Values such as 5 or -1 fail the check, find no match in the
    // loop and throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ActionResult swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ActionResult.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ActionResult() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ActionResult(int swigValue) {
    this.swigValue = swigValue;
    // An explicitly numbered constant resets the counter, so later unnumbered constants continue
    // from value+1.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ActionResult(ActionResult swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
