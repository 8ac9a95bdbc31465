/*
 * A growable native array of shape IDs, exposed to Java as BigInteger values. Each operation
 * (size, capacity, reserve, indexed get and set, add and clear) is forwarded to scarpedAPIJNI.
 * Arrays made by the public constructors, or returned by ShapeLayerAPI list methods, are owned by
 * their wrapper and freed by delete() or finalize().
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class ShapeIDArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ShapeIDArray() {
    this(scarpedAPIJNI.new_ShapeIDArray__SWIG_0(), true);
  }
  
  /**
   * Allocates an owned native array built from the given size.
   */
  public ShapeIDArray(long size) {
    this(scarpedAPIJNI.new_ShapeIDArray__SWIG_1(size), true);
  }
  
  protected ShapeIDArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ShapeIDArray obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Appends the value, which is handed to native code as a BigInteger.
   */
  public void add(BigInteger arg0) {
    scarpedAPIJNI.ShapeIDArray_add(swigCPtr, this, arg0);
  }
  
  public long capacity() {
    return scarpedAPIJNI.ShapeIDArray_capacity(swigCPtr, this);
  }
  
  public void clear() {
    scarpedAPIJNI.ShapeIDArray_clear(swigCPtr, this);
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ShapeIDArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The index is an int, while size() returns a long count.
   */
  public BigInteger get(int arg0) {
    return scarpedAPIJNI.ShapeIDArray_get(swigCPtr, this, arg0);
  }
  
  public boolean isEmpty() {
    return scarpedAPIJNI.ShapeIDArray_isEmpty(swigCPtr, this);
  }
  
  public void reserve(long arg0) {
    scarpedAPIJNI.ShapeIDArray_reserve(swigCPtr, this, arg0);
  }
  
  public void set(int arg0, BigInteger arg1) {
    scarpedAPIJNI.ShapeIDArray_set(swigCPtr, this, arg0, arg1);
  }
  
  public long size() {
    return scarpedAPIJNI.ShapeIDArray_size(swigCPtr, this);
  }
  
}
