/*
 * Wraps a native array whose elements cross the boundary as Java short values, forwarding the
 * stored pointer and this object to scarpedAPIJNI on every call. The public constructors allocate
 * owned native storage. delete frees that storage at most once, and finalize calls delete.
 */
package de.jalmetix.scarpedAPI;

public class UCharArray
{

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;


  protected UCharArray(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UCharArray obj)
  {
    // Returns 0 for null, which native code receives as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    // The flag is cleared before the free and the pointer zeroed after it, so repeated delete
    // calls free nothing twice.
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UCharArray(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public UCharArray()
  {
    this(scarpedAPIJNI.new_UCharArray__SWIG_0(), true);
  }

  public UCharArray(long value)
  {
    // Passes the long to a different native constructor from the no-argument one.
    this(scarpedAPIJNI.new_UCharArray__SWIG_1(value), true);
  }

  public void clear()
  {
    scarpedAPIJNI.UCharArray_clear(swigCPtr, this);
  }

  public void add(short value)
  {
    scarpedAPIJNI.UCharArray_add(swigCPtr, this, value);
  }

  public short get(int index)
  {
    // Returns a plain value and not a wrapper, so the caller has no ownership to manage.
    return scarpedAPIJNI.UCharArray_get(swigCPtr, this, index);
  }

  public void set(int index, short value)
  {
    scarpedAPIJNI.UCharArray_set(swigCPtr, this, index, value);
  }

  public long size()
  {
    return scarpedAPIJNI.UCharArray_size(swigCPtr, this);
  }

  public long capacity()
  {
    return scarpedAPIJNI.UCharArray_capacity(swigCPtr, this);
  }

  public void reserve(long n)
  {
    scarpedAPIJNI.UCharArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty()
  {
    return scarpedAPIJNI.UCharArray_isEmpty(swigCPtr, this);
  }


}
