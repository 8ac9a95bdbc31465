/*
 * Java mirror of a native enumeration of eight compass directions, each carrying an int code for
 * JNI calls. All constants use the no-argument constructor, so codes follow declaration order: N
 * is 0, NE 1, through NW 7.
 */
package de.jalmetix.scarpedAPI;

public enum ABSAvalancheExposition {
  N,
  NE,
  E,
  SE,
  S,
  SW,
  W,
  NW;

  public final int swigValue() {
    return swigValue;
  }

  /**
   * Tries the code as an array index first, then scans all constants; an unknown code such as 8
   * throws IllegalArgumentException.
   */
  public static ABSAvalancheExposition swigToEnum(int swigValue) {
    ABSAvalancheExposition[] swigValues = ABSAvalancheExposition.class.getEnumConstants();
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ABSAvalancheExposition swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + ABSAvalancheExposition.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private ABSAvalancheExposition() {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private ABSAvalancheExposition(int swigValue) {
    this.swigValue = swigValue;
    // An explicit code resets the shared counter, so later constants continue counting from it.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private ABSAvalancheExposition(ABSAvalancheExposition swigEnum) {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext {
    private static int next = 0;
  }
}
