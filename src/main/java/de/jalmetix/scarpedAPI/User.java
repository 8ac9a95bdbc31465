/*
 * Wraps a native user record with four string fields, each read and written through its own native
 * getter and setter. There is no public constructor, so instances come from a pointer, such as the
 * non-owning wrappers that UsersArray.get returns. delete frees native memory only when this
 * wrapper owns it.
 */
package de.jalmetix.scarpedAPI;

public class User
{

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;


  protected User(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(User obj)
  {
    // A null user becomes pointer 0 in native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize()
  {
    delete();
  }

  public synchronized void delete()
  {
    // Ownership is cleared before the free and the pointer zeroed after it, so deleting a borrowed
    // or already deleted user does nothing.
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_User(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  public void setFirstName(String value)
  {
    // The Java string is converted at the native boundary, and native code holds the stored value.
    scarpedAPIJNI.User_firstName_set(swigCPtr, this, value);
  }

  public String getFirstName()
  {
    return scarpedAPIJNI.User_firstName_get(swigCPtr, this);
  }

  public void setLastName(String value)
  {
    scarpedAPIJNI.User_lastName_set(swigCPtr, this, value);
  }

  public String getLastName()
  {
    return scarpedAPIJNI.User_lastName_get(swigCPtr, this);
  }

  public void setUsername(String value)
  {
    scarpedAPIJNI.User_username_set(swigCPtr, this, value);
  }

  public String getUsername()
  {
    return scarpedAPIJNI.User_username_get(swigCPtr, this);
  }

  public void setBereitschaft(String value)
  {
    scarpedAPIJNI.User_bereitschaft_set(swigCPtr, this, value);
  }

  public String getBereitschaft()
  {
    return scarpedAPIJNI.User_bereitschaft_get(swigCPtr, this);
  }

  public boolean empty()
  {
    // Native code decides what counts as empty.
    return scarpedAPIJNI.User_empty(swigCPtr, this);
  }


}
