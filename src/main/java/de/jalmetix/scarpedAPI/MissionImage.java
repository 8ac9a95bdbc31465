/*
 * Wraps a native mission image that is also a GenericEntity. It keeps its own pointer while the
 * parent keeps the upcast one.
 */
package de.jalmetix.scarpedAPI;

public class MissionImage extends GenericEntity {
  private transient long swigCPtr;

  protected MissionImage(long cPtr, boolean cMemoryOwn) {
    super(scarpedAPIJNI.MissionImage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MissionImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_MissionImage(swigCPtr);
      }
      swigCPtr = 0;
    }
    // swigCMemOwn is inherited and already false at this point, so the parent's delete only clears
    // its pointer instead of freeing the object a second time.
    super.delete();
  }

  public void setImage(ELAAlpinFile e) {
    scarpedAPIJNI.MissionImage_image_set(swigCPtr, this, ELAAlpinFile.getCPtr(e), e);
  }

  public ELAAlpinFile getImage() {
    long cPtr = scarpedAPIJNI.MissionImage_image_get(swigCPtr, this);
    // Returns null for pointer 0, otherwise a non-owning file wrapper.
    return (cPtr == 0) ? null : new ELAAlpinFile(cPtr, false);
  }

  public MissionImage(Ilk pilgrim) {
    this(scarpedAPIJNI.new_MissionImage(pilgrim.swigValue()), true);
  }

}
