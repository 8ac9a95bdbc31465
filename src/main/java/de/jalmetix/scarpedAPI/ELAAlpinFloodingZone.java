/*
 * Wraps a native entity subtype with an integer height, read and written through scarpedAPIJNI
 * using the derived pointer, while the parent class keeps its own upcast pointer.
 */
package de.jalmetix.scarpedAPI;

public class ELAAlpinFloodingZone extends GenericEntity {
  private transient long swigCPtr;

  protected ELAAlpinFloodingZone(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.ELAAlpinFloodingZone_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public ELAAlpinFloodingZone(Ilk entity_type) {
    this(scarpedAPIJNI.new_ELAAlpinFloodingZone(entity_type.swigValue()), true);
  }

  protected static long getCPtr(ELAAlpinFloodingZone obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object at most once and only if owned, then zeroes the pointer; the inherited
   * ownership flag is already false when super.delete() runs.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinFloodingZone(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int getHeight() {
    return scarpedAPIJNI.ELAAlpinFloodingZone_height_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    scarpedAPIJNI.ELAAlpinFloodingZone_height_set(swigCPtr, this, value);
  }

}
