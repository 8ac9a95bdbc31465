/*
 * Stores a native address handed in through the constructor, ignoring the boolean argument. It
 * never frees the target, and getCPtr gives 0 for a null holder.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_MultiTouchFingerState {
  private transient long swigCPtr;

  protected SWIGTYPE_p_MultiTouchFingerState(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_MultiTouchFingerState() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_MultiTouchFingerState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
