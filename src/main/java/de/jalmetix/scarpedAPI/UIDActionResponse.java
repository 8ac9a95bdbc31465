/*
 * Extends ActionResponse with a uid field that is held in native memory. The constructor hands an
 * upcast pointer to the superclass and keeps the original pointer for its own accessors. The
 * ownership flag is shared with the superclass.
 */
package de.jalmetix.scarpedAPI;

public class UIDActionResponse extends ActionResponse
{

  private transient long swigCPtr;


  protected UIDActionResponse(long cPtr, boolean cMemoryOwn)
  {
    // The superclass stores the upcast address, because its native functions expect a pointer of
    // the base type.
    super(scarpedAPIJNI.UIDActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UIDActionResponse obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_UIDActionResponse(swigCPtr);
      }

      swigCPtr = 0;
    }
    // super.delete runs only after this class has cleared the shared ownership flag and zeroed its
    // own pointer.
    super.delete();
  }

  public void setUid(long value)
  {
    scarpedAPIJNI.UIDActionResponse_uid_set(swigCPtr, this, value);
  }

  public long getUid()
  {
    return scarpedAPIJNI.UIDActionResponse_uid_get(swigCPtr, this);
  }

  public UIDActionResponse()
  {
    this(scarpedAPIJNI.new_UIDActionResponse(), true);
  }


}
