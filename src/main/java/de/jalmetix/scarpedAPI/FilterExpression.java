/*
 * Builds boolean filter expressions in native code: a leaf comes from the boolean or default
 * constructor, and FilterAnd, FilterOr, FilterXor and FilterNot each combine this expression, with
 * another where one is given, into a new one.
 */
package de.jalmetix.scarpedAPI;

public class FilterExpression {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FilterExpression(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FilterExpression obj) {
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
        scarpedAPIJNI.delete_FilterExpression(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FilterExpression(boolean equalsArg0) {
    // Chooses the native overload that takes the boolean.
    this(scarpedAPIJNI.new_FilterExpression__SWIG_0(equalsArg0), true);
  }

  public FilterExpression() {
    this(scarpedAPIJNI.new_FilterExpression__SWIG_1(), true);
  }

  public FilterExpression FilterAnd(FilterExpression expression) {
    // The result is a new owning wrapper, so every combinator result needs its own delete or
    // finalize; a null operand is passed as pointer 0.
    return new FilterExpression(scarpedAPIJNI.FilterExpression_FilterAnd(swigCPtr, this, FilterExpression.getCPtr(expression), expression), true);
  }

  public FilterExpression FilterOr(FilterExpression expression) {
    return new FilterExpression(scarpedAPIJNI.FilterExpression_FilterOr(swigCPtr, this, FilterExpression.getCPtr(expression), expression), true);
  }

  public FilterExpression FilterXor(FilterExpression expression) {
    return new FilterExpression(scarpedAPIJNI.FilterExpression_FilterXor(swigCPtr, this, FilterExpression.getCPtr(expression), expression), true);
  }

  public FilterExpression FilterNot() {
    // Takes only this expression as operand.
    return new FilterExpression(scarpedAPIJNI.FilterExpression_FilterNot(swigCPtr, this), true);
  }

}
