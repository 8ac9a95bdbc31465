/*
 * Wraps a native array whose elements are exchanged as Java long values, with each method
 * forwarding the stored pointer and this object to scarpedAPIJNI. The public constructors allocate
 * owned storage. The protected constructor adopts an existing pointer. delete frees the storage at
 * most once, and finalize calls delete.
 */
package de.jalmetix.scarpedAPI;

public class UIntArray
{

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;


  protected UIntArray(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UIntArray obj)
  {
    // A null array becomes pointer 0 when passed to native code.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    // Ownership is dropped before the native free and the pointer zeroed after it, which makes
    // repeated calls harmless.
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UIntArray(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public UIntArray()
  {
    this(scarpedAPIJNI.new_UIntArray__SWIG_0(), true);
  }

  public UIntArray(long value)
  {
    // The long argument selects a separate native constructor.
    this(scarpedAPIJNI.new_UIntArray__SWIG_1(value), true);
  }

  public void clear()
  {
    scarpedAPIJNI.UIntArray_clear(swigCPtr, this);
  }

  public void add(long value)
  {
    scarpedAPIJNI.UIntArray_add(swigCPtr, this, value);
  }

  public long get(int index)
  {
    // The index is an int while size returns a long.
    return scarpedAPIJNI.UIntArray_get(swigCPtr, this, index);
  }

  public void set(int index, long value)
  {
    scarpedAPIJNI.UIntArray_set(swigCPtr, this, index, value);
  }

  public long size()
  {
    return scarpedAPIJNI.UIntArray_size(swigCPtr, this);
  }

  public long capacity()
  {
    return scarpedAPIJNI.UIntArray_capacity(swigCPtr, this);
  }

  public void reserve(long n)
  {
    scarpedAPIJNI.UIntArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty()
  {
    return scarpedAPIJNI.UIntArray_isEmpty(swigCPtr, this);
  }


}
