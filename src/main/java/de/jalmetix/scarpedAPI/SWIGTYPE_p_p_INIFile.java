/*
 * Stores a native address in a transient long and exposes it only through getCPtr, which maps null
 * to 0.
 */
package de.jalmetix.scarpedAPI;

public class SWIGTYPE_p_p_INIFile {
  private transient long swigCPtr;

  protected SWIGTYPE_p_p_INIFile(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_p_INIFile() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_p_INIFile obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
