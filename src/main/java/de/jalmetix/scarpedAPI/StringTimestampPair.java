/*
 * Pair of a string and a java.util.Date held natively. Both values go to and come from
 * scarpedAPIJNI directly, with no conversion in this class. The constructors create an owned
 * native pair: empty, from two values, or copied from another pair's handle.
 */
package de.jalmetix.scarpedAPI;

import java.util.Date;

public class StringTimestampPair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected StringTimestampPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(StringTimestampPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the pair only when owned and then zeroes the handle. After this, the getters and setters
   * pass handle 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_StringTimestampPair(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringTimestampPair() {
    this(scarpedAPIJNI.new_StringTimestampPair__SWIG_0(), true);
  }

  public StringTimestampPair(String first, Date second) {
    this(scarpedAPIJNI.new_StringTimestampPair__SWIG_1(first, second), true);
  }

  public StringTimestampPair(StringTimestampPair other) {
    // A null other is sent as handle 0 through getCPtr.
    this(scarpedAPIJNI.new_StringTimestampPair__SWIG_2(StringTimestampPair.getCPtr(other), other), true);
  }

  public void setFirst(String value) {
    scarpedAPIJNI.StringTimestampPair_first_set(swigCPtr, this, value);
  }

  public String getFirst() {
    return scarpedAPIJNI.StringTimestampPair_first_get(swigCPtr, this);
  }

  public void setSecond(Date value) {
    scarpedAPIJNI.StringTimestampPair_second_set(swigCPtr, this, value);
  }

  public Date getSecond() {
    return scarpedAPIJNI.StringTimestampPair_second_get(swigCPtr, this);
  }

}
