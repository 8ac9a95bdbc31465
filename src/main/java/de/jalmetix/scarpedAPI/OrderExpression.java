/*
 * Holds a native pointer and its ownership flag and offers only lifetime management: delete frees
 * the native object once if it is owned, and finalize calls delete.
 */
package de.jalmetix.scarpedAPI;

public class OrderExpression {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  protected OrderExpression(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(OrderExpression obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_OrderExpression(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
