/*
 * Wraps a native entity record by pointer, with each field exposed as a get/set pair forwarding to
 * scarpedAPIJNI. Ilk crosses the boundary as an int: setters send value.swigValue(), and getIlk
 * maps the returned int back through Ilk.swigToEnum. Position is returned as a non-owning
 * GeodCoordFloat view, while the title crosses as a Java String.
 */
package de.jalmetix.scarpedAPI;

public class GenericEntity {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GenericEntity(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GenericEntity obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_GenericEntity(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GenericEntity() {
    this(scarpedAPIJNI.new_GenericEntity__SWIG_0(), true);
  }

  /**
   * value is dereferenced before the native call, so a null Ilk throws NullPointerException and no
   * native object is created.
   */
  public GenericEntity(Ilk value) {
    this(scarpedAPIJNI.new_GenericEntity__SWIG_1(value.swigValue()), true);
  }

  /**
   * A null Ilk also throws NullPointerException here, before anything reaches native code.
   */
  public void setIlk(Ilk value) {
    scarpedAPIJNI.GenericEntity_ilk_set(swigCPtr, this, value.swigValue());
  }

  /**
   * The int read from native code is turned back into an Ilk constant, so the result is whatever
   * Ilk.swigToEnum maps that int to.
   */
  public Ilk getIlk() {
    return Ilk.swigToEnum(scarpedAPIJNI.GenericEntity_ilk_get(swigCPtr, this));
  }

  public void setCreator(long value) {
    scarpedAPIJNI.GenericEntity_creator_set(swigCPtr, this, value);
  }

  public long getCreator() {
    return scarpedAPIJNI.GenericEntity_creator_get(swigCPtr, this);
  }

  public void setElevation(float value) {
    scarpedAPIJNI.GenericEntity_elevation_set(swigCPtr, this, value);
  }

  public float getElevation() {
    return scarpedAPIJNI.GenericEntity_elevation_get(swigCPtr, this);
  }

  public void setIsAccessible(boolean value) {
    scarpedAPIJNI.GenericEntity_isAccessible_set(swigCPtr, this, value);
  }

  public boolean getIsAccessible() {
    return scarpedAPIJNI.GenericEntity_isAccessible_get(swigCPtr, this);
  }

  public void setIsPublic(boolean value) {
    scarpedAPIJNI.GenericEntity_isPublic_set(swigCPtr, this, value);
  }

  public boolean getIsPublic() {
    return scarpedAPIJNI.GenericEntity_isPublic_get(swigCPtr, this);
  }

  public void setRadius(int value) {
    scarpedAPIJNI.GenericEntity_radius_set(swigCPtr, this, value);
  }

  public int getRadius() {
    return scarpedAPIJNI.GenericEntity_radius_get(swigCPtr, this);
  }

  /**
   * The coordinate's pointer is handed over, and the passed object's ownership flag is not
   * changed.
   */
  public void setPosition(GeodCoordFloat value) {
    scarpedAPIJNI.GenericEntity_position_set(swigCPtr, this, GeodCoordFloat.getCPtr(value), value);
  }

  public GeodCoordFloat getPosition() {
    // Returns null for a zero pointer. Otherwise it returns a view without ownership, whose delete
    // leaves the entity's position untouched.
    long cPtr = scarpedAPIJNI.GenericEntity_position_get(swigCPtr, this);
    return (cPtr == 0) ? null : new GeodCoordFloat(cPtr, false);
  }

  public void setTitle(String value) {
    scarpedAPIJNI.GenericEntity_title_set(swigCPtr, this, value);
  }

  public String getTitle() {
    return scarpedAPIJNI.GenericEntity_title_get(swigCPtr, this);
  }

}
