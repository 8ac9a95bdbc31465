/*
 * Holds a native pair of a java.util.Date and an int, named first and second. It can be built
 * empty, from explicit values, or as a copy made from another pair's handle.
 */
package de.jalmetix.scarpedAPI;

public class DSForecastDateCode {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DSForecastDateCode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DSForecastDateCode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_DSForecastDateCode(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DSForecastDateCode() {
    this(scarpedAPIJNI.new_DSForecastDateCode__SWIG_0(), true);
  }

  public DSForecastDateCode(java.util.Date first, int second) {
    this(scarpedAPIJNI.new_DSForecastDateCode__SWIG_1(first, second), true);
  }

  public DSForecastDateCode(DSForecastDateCode other) {
    // Only the other pair's handle is read, so a source that was already deleted passes 0 to the
    // native copy constructor.
    this(scarpedAPIJNI.new_DSForecastDateCode__SWIG_2(DSForecastDateCode.getCPtr(other), other), true);
  }

  public void setFirst(java.util.Date value) {
    // This wrapper stores no Java field for the date, so each getFirst asks the native side again.
    scarpedAPIJNI.DSForecastDateCode_first_set(swigCPtr, this, value);
  }

  public java.util.Date getFirst() {
    return scarpedAPIJNI.DSForecastDateCode_first_get(swigCPtr, this);
  }

  public void setSecond(int value) {
    scarpedAPIJNI.DSForecastDateCode_second_set(swigCPtr, this, value);
  }

  public int getSecond() {
    return scarpedAPIJNI.DSForecastDateCode_second_get(swigCPtr, this);
  }

}
