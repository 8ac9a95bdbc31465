/*
 * Each setter passes the stored native pointer and this to scarpedAPIJNI, and nothing here reads
 * values back. swigCMemOwn decides whether delete frees the native object. delete zeroes the
 * pointer afterwards, so a repeat call, or the finalizer after an explicit delete, does nothing.
 */
package de.jalmetix.scarpedAPI;

/**
 * Screen size and the network rules the renderer follows.
 */
public class DisplayInformationAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DisplayInformationAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DisplayInformationAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DisplayInformationAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setResolution(int width, int height) {
    scarpedAPIJNI.DisplayInformationAPI_setResolution(swigCPtr, this, width, height);
  }

  public void connectionsAllowed(boolean allowed) {
    scarpedAPIJNI.DisplayInformationAPI_connectionsAllowed(swigCPtr, this, allowed);
  }

  public void streamingAllowed(boolean allowed) {
    scarpedAPIJNI.DisplayInformationAPI_streamingAllowed(swigCPtr, this, allowed);
  }

  public static enum DisplayOrientation {
    Portrait,
    Landscape;

    public final int swigValue() {
      return swigValue;
    }

    public static DisplayOrientation swigToEnum(int swigValue) {
      DisplayOrientation[] swigValues = DisplayOrientation.class.getEnumConstants();
      // Constants are numbered in declaration order, so value 1 is found directly at index 1. The
      // loop covers any other numbering, and a value such as 2 or -1 throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (DisplayOrientation swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + DisplayOrientation.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private DisplayOrientation() {
      this.swigValue = SwigNext.next++;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields; Portrait gets 0 and Landscape gets 1.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
