/*
 * Wraps a native entity subtype that adds an integer height, read and written through
 * scarpedAPIJNI with the stored native pointer; delete frees the native object only while this
 * wrapper owns it and then calls the parent's delete.
 */
package de.jalmetix.scarpedAPI;

public class ELAAlpinDroneZone extends GenericEntity {
  private transient long swigCPtr;

  protected ELAAlpinDroneZone(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.ELAAlpinDroneZone_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * The Ilk enum is passed as its int value, and this wrapper owns the new native object.
   */
  public ELAAlpinDroneZone(Ilk entity_type) {
    this(scarpedAPIJNI.new_ELAAlpinDroneZone(entity_type.swigValue()), true);
  }

  protected static long getCPtr(ELAAlpinDroneZone obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinDroneZone(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public int getHeight() {
    return scarpedAPIJNI.ELAAlpinDroneZone_height_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    scarpedAPIJNI.ELAAlpinDroneZone_height_set(swigCPtr, this, value);
  }

}
