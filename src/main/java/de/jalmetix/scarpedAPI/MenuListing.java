/*
 * Wraps a native ordered list of MenuEntry objects together with two display sizes, an icon size
 * in DiP and a text size in points. Entries are addressed by int index for get, set, insert and
 * remove, and can also be appended or cleared as a whole. Every call forwards to scarpedAPIJNI
 * with this object's pointer.
 */
package de.jalmetix.scarpedAPI;

public class MenuListing {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MenuListing(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MenuListing obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_MenuListing(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public float getIconSizeDiP() {
    return scarpedAPIJNI.MenuListing_getIconSizeDiP(swigCPtr, this);
  }

  public void setIconSizeDiP(float size) {
    scarpedAPIJNI.MenuListing_setIconSizeDiP(swigCPtr, this, size);
  }

  public float getTextSizePt() {
    return scarpedAPIJNI.MenuListing_getTextSizePt(swigCPtr, this);
  }

  public void setTextSizePt(float size) {
    scarpedAPIJNI.MenuListing_setTextSizePt(swigCPtr, this, size);
  }

  public int getMenuEntryCount() {
    return scarpedAPIJNI.MenuListing_getMenuEntryCount(swigCPtr, this);
  }

  /**
   * The entry comes back with ownership false, so deleting it never frees the native entry held by
   * the list.
   */
  public MenuEntry getMenuEntry(int idx) {
    return new MenuEntry(scarpedAPIJNI.MenuListing_getMenuEntry(swigCPtr, this, idx), false);
  }

  public void setMenuEntry(int idx, MenuEntry mentry) {
    scarpedAPIJNI.MenuListing_setMenuEntry(swigCPtr, this, idx, MenuEntry.getCPtr(mentry), mentry);
  }

  public void appendMenuEntry(MenuEntry mentry) {
    scarpedAPIJNI.MenuListing_appendMenuEntry(swigCPtr, this, MenuEntry.getCPtr(mentry), mentry);
  }

  public void insertMenuEntry(int idx, MenuEntry mentry) {
    scarpedAPIJNI.MenuListing_insertMenuEntry(swigCPtr, this, idx, MenuEntry.getCPtr(mentry), mentry);
  }

  public void clearMenuEntries() {
    scarpedAPIJNI.MenuListing_clearMenuEntries(swigCPtr, this);
  }

  public void removeMenuEntry(int idx) {
    scarpedAPIJNI.MenuListing_removeMenuEntry(swigCPtr, this, idx);
  }

  /**
   * Unlike the other mutators, this passes only the raw pointer of the opaque vector wrapper, not
   * the wrapper itself.
   */
  public void setMenuEntries(SWIGTYPE_p_std__vectorT_MenuEntry_t mentries) {
    scarpedAPIJNI.MenuListing_setMenuEntries(swigCPtr, this, SWIGTYPE_p_std__vectorT_MenuEntry_t.getCPtr(mentries));
  }

  /**
   * The public constructor owns the new native list and frees it in delete.
   */
  public MenuListing() {
    this(scarpedAPIJNI.new_MenuListing(), true);
  }

}
