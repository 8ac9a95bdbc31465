/*
 * Wraps a native request object held through a shared pointer and built from a server
 * communication API and a configuration. The base class receives an upcast shared pointer.
 * swigCMemOwnDerived tracks ownership of this class's own pointer.
 */
package de.jalmetix.scarpedAPI;

public class BaseDataServerRequests extends BaseServerRequests {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  protected BaseDataServerRequests(long cPtr, boolean cMemoryOwn) {
    // Passing true marks the base as owning its upcast pointer whatever cMemoryOwn says. Only the
    // derived flag follows the caller's choice.
    super(scarpedAPIJNI.BaseDataServerRequests_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(BaseDataServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    // One lock covers both steps, so the derived pointer is released and zeroed before
    // super.delete handles the base pointer.
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwnDerived) {
          swigCMemOwnDerived = false;
          scarpedAPIJNI.delete_BaseDataServerRequests(swigCPtr);
        }
        swigCPtr = 0;
      }
      super.delete();
    }
  }

  protected void finalize() {
    delete();
  }

  public BaseDataServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t commApi, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configuration) {
    this(scarpedAPIJNI.new_BaseDataServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(commApi), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configuration)), true);
  }

}
