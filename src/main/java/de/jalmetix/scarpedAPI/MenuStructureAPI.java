/*
 * Answers menu lookups on a native menu structure. Main, sub and quick-link menus come back as
 * MenuListing wrappers that do not own their native lists, so deleting them frees nothing. There
 * is no public constructor; instances come only through the protected one, from pointers handed
 * over by other wrappers.
 */
package de.jalmetix.scarpedAPI;

public class MenuStructureAPI {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MenuStructureAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MenuStructureAPI obj) {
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
        scarpedAPIJNI.delete_MenuStructureAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean hasQuickLinkMenu(String name) {
    return scarpedAPIJNI.MenuStructureAPI_hasQuickLinkMenu(swigCPtr, this, name);
  }

  /**
   * The no-argument overload calls a separate native entry point rather than passing a fixed
   * with_quick_links value.
   */
  public MenuListing getMainMenu(boolean with_quick_links) {
    return new MenuListing(scarpedAPIJNI.MenuStructureAPI_getMainMenu__SWIG_0(swigCPtr, this, with_quick_links), false);
  }

  public MenuListing getMainMenu() {
    return new MenuListing(scarpedAPIJNI.MenuStructureAPI_getMainMenu__SWIG_1(swigCPtr, this), false);
  }

  public MenuListing getSubMenu(String id) {
    return new MenuListing(scarpedAPIJNI.MenuStructureAPI_getSubMenu(swigCPtr, this, id), false);
  }

  public MenuListing getQuickLinkMenu(String tour) {
    return new MenuListing(scarpedAPIJNI.MenuStructureAPI_getQuickLinkMenu(swigCPtr, this, tour), false);
  }

}
