/*
 * Maps mission states to native integer codes and back; each constant takes the next value from a
 * shared counter, giving NoMission 0, Live 1 and Ended 2.
 */
package de.jalmetix.scarpedAPI;

public enum ELAAlpinMissionState {
  NoMission,
  Live,
  Ended;

  public final int swigValue() {
    return swigValue;
  }

  public static ELAAlpinMissionState swigToEnum(int swigValue) {
    ELAAlpinMissionState[] swigValues = ELAAlpinMissionState.class.getEnumConstants();
    // Index lookup comes first, so code 1 hits Live directly; otherwise a linear scan runs, and an
    // unknown code such as 5 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ELAAlpinMissionState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ELAAlpinMissionState.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ELAAlpinMissionState() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ELAAlpinMissionState(int swigValue) {
    this.swigValue = swigValue;
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ELAAlpinMissionState(ELAAlpinMissionState swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  /**
   * The counter sits in a nested class so the enum constructors can use it, which an enum's own
   * static field would not allow.
   */
  private static class SwigNext {
    private static int next = 0;
  }
}
