/*
 * Wraps a native shape object by its raw address and forwards each read-only query, such as
 * attributes, category, ID and name, to scarpedAPIJNI with that address and this wrapper. delete()
 * frees native memory only when this wrapper owns it, and finalize() calls delete() as a fallback.
 */
package de.jalmetix.scarpedAPI;

public class ShapeObject {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected ShapeObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShapeObject obj) {
    // Gives 0 for a null wrapper instead of throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void delete() {
    // Synchronized and repeatable: the pointer is zeroed after the first call, so a second call,
    // or finalize after a manual delete, frees nothing.
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ShapeObject(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  public String getAttributeValue(String key) {
    String jresult = scarpedAPIJNI.ShapeObject_getAttributeValue(swigCPtr, this, key);
    return jresult;
  }

  public String getCategory() {
    String jresult = scarpedAPIJNI.ShapeObject_getCategory(swigCPtr, this);
    return jresult;
  }

  public java.math.BigInteger getID() {
    java.math.BigInteger jresult = scarpedAPIJNI.ShapeObject_getID(swigCPtr, this);
    return jresult;
  }

  public String getIconFilename() {
    String jresult = scarpedAPIJNI.ShapeObject_getIconFilename(swigCPtr, this);
    return jresult;
  }

  public String getName() {
    String jresult = scarpedAPIJNI.ShapeObject_getName(swigCPtr, this);
    return jresult;
  }

  public int getSortIndex() {
    int jresult = scarpedAPIJNI.ShapeObject_getSortIndex(swigCPtr, this);
    return jresult;
  }

  public boolean hasAttribute(String key) {
    boolean jresult = scarpedAPIJNI.ShapeObject_hasAttribute(swigCPtr, this, key);
    return jresult;
  }

  public StringArray listAttributes() {
    // Passes true, so the returned StringArray owns its native memory and frees it when deleted.
    StringArray jresult = new StringArray(scarpedAPIJNI.ShapeObject_listAttributes(swigCPtr, this), true);
    return jresult;
  }

}
