/*
 * Java mirror of a native enumeration of seven avalanche problem types, each with an int code for
 * JNI calls. All constants use the no-argument constructor, so codes run in declaration order from
 * UnknownSituation as 0 to FavourableSituation as 6.
 */
package de.jalmetix.scarpedAPI;

public enum ABSAvalancheProblemType {
  UnknownSituation,
  DriftingSnow,
  NewSnow,
  WetSnow,
  OldSnow,
  GlidingSnow,
  FavourableSituation;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Index lookup first, then a scan of all constants; a code outside 0–6 throws
   * IllegalArgumentException.
   */
  public static ABSAvalancheProblemType swigToEnum(int swigValue) {
    ABSAvalancheProblemType[] swigValues = ABSAvalancheProblemType.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ABSAvalancheProblemType swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ABSAvalancheProblemType.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ABSAvalancheProblemType() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ABSAvalancheProblemType(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code sets the next automatic code to one past it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ABSAvalancheProblemType(ABSAvalancheProblemType swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
