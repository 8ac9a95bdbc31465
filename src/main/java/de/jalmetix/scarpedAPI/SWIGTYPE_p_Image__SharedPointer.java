/*
 * Carries a raw pointer between wrapper calls. The boolean constructor argument is not stored, and
 * the no-argument constructor yields 0, the same value getCPtr returns for null.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_Image__SharedPointer {
  private transient long swigCPtr;

  protected SWIGTYPE_p_Image__SharedPointer(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_Image__SharedPointer() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_Image__SharedPointer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
