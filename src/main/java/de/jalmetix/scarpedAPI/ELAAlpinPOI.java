/*
 * Wraps a native point of interest whose description, image, color and mode are read and written
 * through scarpedAPIJNI; enum values cross as integers via swigValue and come back through
 * swigToEnum.
 */
package de.jalmetix.scarpedAPI;

public class ELAAlpinPOI extends GenericEntity {
  private transient long swigCPtr;

  protected ELAAlpinPOI(long cPtr, boolean cMemoryOwn) {
    // The superclass gets the pointer upcast to its native base type, while swigCPtr keeps the
    // derived pointer that every accessor here uses.
    super(scarpedAPIJNI.ELAAlpinPOI_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ELAAlpinPOI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived native object only when this wrapper owns it, then zeroes the pointer so
   * repeat calls do nothing, then lets the superclass release its part.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ELAAlpinPOI(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ELAAlpinPOI(Ilk ilkArg0) {
    this(scarpedAPIJNI.new_ELAAlpinPOI(ilkArg0.swigValue()), true);
  }

  public void setImage(ELAAlpinFile imageArg0) {
    scarpedAPIJNI.ELAAlpinPOI_image_set(swigCPtr, this, ELAAlpinFile.getCPtr(imageArg0), imageArg0);
  }

  public void setDescription(String descriptionArg0) {
    scarpedAPIJNI.ELAAlpinPOI_description_set(swigCPtr, this, descriptionArg0);
  }

  public void setColor(ELAAlpinColor colorArg0) {
    scarpedAPIJNI.ELAAlpinPOI_color_set(swigCPtr, this, colorArg0.swigValue());
  }

  public String getDescription() {
    return scarpedAPIJNI.ELAAlpinPOI_description_get(swigCPtr, this);
  }

  public ELAAlpinFile getImage() {
    long cPtr = scarpedAPIJNI.ELAAlpinPOI_image_get(swigCPtr, this);
    // A zero pointer means no image; otherwise the wrapper does not own the image, so deleting it
    // leaves the native image alone.
    return (cPtr == 0) ? null : new ELAAlpinFile(cPtr, false);
  }

  public void setMode(POIMode modeArg0) {
    scarpedAPIJNI.ELAAlpinPOI_mode_set(swigCPtr, this, modeArg0.swigValue());
  }

  public POIMode getMode() {
    return POIMode.swigToEnum(scarpedAPIJNI.ELAAlpinPOI_mode_get(swigCPtr, this));
  }

  public ELAAlpinColor getColor() {
    return ELAAlpinColor.swigToEnum(scarpedAPIJNI.ELAAlpinPOI_color_get(swigCPtr, this));
  }

}
