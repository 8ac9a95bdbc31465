/*
 * Wraps a raw pointer without ownership: it has no delete and no finalizer, and the boolean
 * constructor argument is not stored. A null handle maps to 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_LegacyCollisionAPI {
  private transient long swigCPtr;

  protected SWIGTYPE_p_LegacyCollisionAPI(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_LegacyCollisionAPI() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_LegacyCollisionAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
