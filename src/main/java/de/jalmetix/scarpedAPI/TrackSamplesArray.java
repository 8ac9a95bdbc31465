/*
 * Wraps a native growable array of track samples behind a raw pointer and forwards each operation
 * to scarpedAPIJNI together with this object. The public constructors allocate native storage and
 * mark it owned, so delete, or finalize when the collector runs it, releases that storage once.
 * The protected constructor lets other wrappers adopt an existing pointer, with or without
 * ownership. Element wrappers returned by get never own their native memory.
 */
package de.jalmetix.scarpedAPI;

public class TrackSamplesArray
{

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;


  protected TrackSamplesArray(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so a missing object reaches native code as a null pointer.
   */
  protected static long getCPtr(TrackSamplesArray obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    // Ownership is cleared before the native free and the pointer is zeroed after it, so a second
    // delete, such as the one finalize makes, does nothing.
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_TrackSamplesArray(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public TrackSamplesArray()
  {
    this(scarpedAPIJNI.new_TrackSamplesArray__SWIG_0(), true);
  }

  public TrackSamplesArray(long value)
  {
    // The long argument goes to a native constructor that is separate from the no-argument one.
    this(scarpedAPIJNI.new_TrackSamplesArray__SWIG_1(value), true);
  }

  public void clear()
  {
    scarpedAPIJNI.TrackSamplesArray_clear(swigCPtr, this);
  }

  public void add(SwigableTrackSample value)
  {
    scarpedAPIJNI.TrackSamplesArray_add(swigCPtr, this, SwigableTrackSample.getCPtr(value), value);
  }

  public SwigableTrackSample get(int index)
  {
    // The element wrapper is built with ownership false, so deleting it never frees memory held by
    // the array.
    return new SwigableTrackSample(scarpedAPIJNI.TrackSamplesArray_get(swigCPtr, this, index), false);
  }

  public void set(int index, SwigableTrackSample value)
  {
    scarpedAPIJNI.TrackSamplesArray_set(swigCPtr, this, index, SwigableTrackSample.getCPtr(value), value);
  }

  public long size()
  {
    return scarpedAPIJNI.TrackSamplesArray_size(swigCPtr, this);
  }

  public long capacity()
  {
    return scarpedAPIJNI.TrackSamplesArray_capacity(swigCPtr, this);
  }

  public void reserve(long n)
  {
    scarpedAPIJNI.TrackSamplesArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty()
  {
    return scarpedAPIJNI.TrackSamplesArray_isEmpty(swigCPtr, this);
  }


}
