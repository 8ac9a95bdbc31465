/*
 * Wraps a native growable array of users and forwards each call, with the stored pointer and this
 * object, to scarpedAPIJNI. The public constructors allocate owned storage, while the protected
 * one adopts an existing pointer. Users passed to add and set go in by their native pointer. Users
 * that get returns are non-owning wrappers.
 */
package de.jalmetix.scarpedAPI;

public class UsersArray
{

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;


  protected UsersArray(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UsersArray obj)
  {
    // Returns 0 for null so that native code receives a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    // Clearing the flag first and zeroing the pointer last makes repeated delete calls, including
    // the one from finalize, free nothing twice.
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UsersArray(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public UsersArray()
  {
    this(scarpedAPIJNI.new_UsersArray__SWIG_0(), true);
  }

  public UsersArray(long value)
  {
    this(scarpedAPIJNI.new_UsersArray__SWIG_1(value), true);
  }

  public void clear()
  {
    scarpedAPIJNI.UsersArray_clear(swigCPtr, this);
  }

  public void add(User value)
  {
    // A null value reaches native code as pointer 0. Passing the object as well keeps it reachable
    // for the duration of the call.
    scarpedAPIJNI.UsersArray_add(swigCPtr, this, User.getCPtr(value), value);
  }

  public User get(int index)
  {
    // The wrapper is created with ownership false, so deleting the returned User never frees an
    // element of this array.
    return new User(scarpedAPIJNI.UsersArray_get(swigCPtr, this, index), false);
  }

  public void set(int index, User value)
  {
    scarpedAPIJNI.UsersArray_set(swigCPtr, this, index, User.getCPtr(value), value);
  }

  public long size()
  {
    return scarpedAPIJNI.UsersArray_size(swigCPtr, this);
  }

  public long capacity()
  {
    return scarpedAPIJNI.UsersArray_capacity(swigCPtr, this);
  }

  public void reserve(long n)
  {
    scarpedAPIJNI.UsersArray_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty()
  {
    return scarpedAPIJNI.UsersArray_isEmpty(swigCPtr, this);
  }


}
