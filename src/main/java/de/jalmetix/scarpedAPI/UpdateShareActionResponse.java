/*
 * Extends ActionResponse with two fields held in native memory: nid, exchanged as BigInteger, and
 * shareAccepted, a boolean. The constructor gives the superclass an upcast pointer and keeps the
 * original pointer for these accessors. delete frees through this class's native entry point and
 * then calls the superclass cleanup.
 */
package de.jalmetix.scarpedAPI;

public class UpdateShareActionResponse extends ActionResponse
{

  private transient long swigCPtr;


  protected UpdateShareActionResponse(long cPtr, boolean cMemoryOwn)
  {
    // The superclass needs the base-type address for its own native calls, so the pointer is
    // upcast before it is handed over.
    super(scarpedAPIJNI.UpdateShareActionResponse_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UpdateShareActionResponse obj)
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
        scarpedAPIJNI.delete_UpdateShareActionResponse(swigCPtr);
      }

      swigCPtr = 0;
    }
    // Runs after the inherited ownership flag has been cleared here.
    super.delete();
  }

  public void setNid(java.math.BigInteger value)
  {
    // nid is passed as java.math.BigInteger rather than long, and conversion to the native field
    // happens inside scarpedAPIJNI.
    scarpedAPIJNI.UpdateShareActionResponse_nid_set(swigCPtr, this, value);
  }

  public java.math.BigInteger getNid()
  {
    return scarpedAPIJNI.UpdateShareActionResponse_nid_get(swigCPtr, this);
  }

  public void setShareAccepted(boolean value)
  {
    scarpedAPIJNI.UpdateShareActionResponse_shareAccepted_set(swigCPtr, this, value);
  }

  public boolean getShareAccepted()
  {
    return scarpedAPIJNI.UpdateShareActionResponse_shareAccepted_get(swigCPtr, this);
  }

  public UpdateShareActionResponse()
  {
    this(scarpedAPIJNI.new_UpdateShareActionResponse(), true);
  }


}
