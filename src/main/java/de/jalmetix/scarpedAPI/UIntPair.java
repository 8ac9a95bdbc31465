/*
 * Wraps a native pair of two values exposed as long, and first and second can be read and written
 * through native accessors. The three public constructors allocate owned native pairs: an empty
 * one, one from two values, or a copy of another pair made through its pointer.
 */
package de.jalmetix.scarpedAPI;

public class UIntPair
{

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;


  protected UIntPair(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UIntPair obj)
  {
    // Returns 0 for null, so a null pair reaches native code as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    // The flag is cleared before the free and the pointer zeroed after it, so delete frees at most
    // once.
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UIntPair(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public void setFirst(long value)
  {
    scarpedAPIJNI.UIntPair_first_set(swigCPtr, this, value);
  }

  public long getFirst()
  {
    return scarpedAPIJNI.UIntPair_first_get(swigCPtr, this);
  }

  public void setSecond(long value)
  {
    scarpedAPIJNI.UIntPair_second_set(swigCPtr, this, value);
  }

  public long getSecond()
  {
    return scarpedAPIJNI.UIntPair_second_get(swigCPtr, this);
  }

  public UIntPair(long first, long second)
  {
    this(scarpedAPIJNI.new_UIntPair__SWIG_1(first, second), true);
  }

  public UIntPair(UIntPair other)
  {
    // If other is null, getCPtr passes 0. The object itself is also passed, which keeps it
    // reachable during the native call.
    this(scarpedAPIJNI.new_UIntPair__SWIG_2(UIntPair.getCPtr(other), other), true);
  }

  public UIntPair()
  {
    this(scarpedAPIJNI.new_UIntPair__SWIG_0(), true);
  }


}
