/*
 * Pair of two strings stored natively, with a getter and setter for each half that read and write
 * the native fields through scarpedAPIJNI. All three public constructors create a native pair
 * owned by this wrapper. The copy constructor builds it from another pair's handle.
 */
package de.jalmetix.scarpedAPI;

public class StringPair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Only an owning wrapper frees the native pair. Pairs returned by StringPairArray.get are built
   * without ownership, so here they just lose their handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StringPair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringPair() {
    this(scarpedAPIJNI.new_StringPair__SWIG_0(), true);
  }

  public StringPair(String first, String second) {
    this(scarpedAPIJNI.new_StringPair__SWIG_1(first, second), true);
  }

  public StringPair(StringPair other) {
    this(scarpedAPIJNI.new_StringPair__SWIG_2(StringPair.getCPtr(other), other), true);
  }

  public void setFirst(String value) {
    scarpedAPIJNI.StringPair_first_set(swigCPtr, this, value);
  }

  public String getFirst() {
    return scarpedAPIJNI.StringPair_first_get(swigCPtr, this);
  }

  public void setSecond(String value) {
    scarpedAPIJNI.StringPair_second_set(swigCPtr, this, value);
  }

  public String getSecond() {
    return scarpedAPIJNI.StringPair_second_get(swigCPtr, this);
  }

}
