/*
 * Lists the kinds of movement and gives each one an int code for exchange with native code.
 * Constants declared without arguments take consecutive codes from SwigNext.next, which starts at
 * 0, so Unknown is 0 and Helicopter is 4. swigToEnum maps a code back to its constant.
 */
package de.jalmetix.scarpedAPI;

public enum TypeOfMovement
{
  Unknown,
  Foot,
  Bike,
  Car,
  Helicopter;

  public final int swigValue()
  {
    return swigValue;
  }

  public static TypeOfMovement swigToEnum(int swigValue)
  {
    TypeOfMovement[] swigValues = TypeOfMovement.class.getEnumConstants();
    // Fast path: when codes equal ordinals, as they do here, the array index gives the constant
    // directly. Otherwise a linear scan finds it, and an unknown code throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TypeOfMovement swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    throw new IllegalArgumentException("No enum " + TypeOfMovement.class + " with value " + swigValue);
  }

  @SuppressWarnings("unused")
  private TypeOfMovement()
  {
    this.swigValue = SwigNext.next++;
  }

  @SuppressWarnings("unused")
  private TypeOfMovement(int swigValue)
  {
    this.swigValue = swigValue;
    // Resetting the counter makes any constants after an explicit code continue from that code
    // plus one.
    SwigNext.next = swigValue+1;
  }

  @SuppressWarnings("unused")
  private TypeOfMovement(TypeOfMovement swigEnum)
  {
    this.swigValue = swigEnum.swigValue;
    SwigNext.next = this.swigValue+1;
  }

  private final int swigValue;

  private static class SwigNext
  {
    /**
     * Kept in a nested class because enum constructors cannot read the enum's own static fields
     * during initialization.
     */
    private static int next = 0;
  }
}
