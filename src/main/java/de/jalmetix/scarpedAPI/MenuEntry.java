/*
 * Wraps a native menu entry whose text, link, grid bounds, gravity and bar colour are exposed
 * through getters only. There are no setters, so an entry's values are fixed by the constructor
 * that built it. The eight public constructors form a chain: each one drops the last parameter of
 * the one before, going from thirteen arguments down to six, and each calls its own native
 * constructor. Entries returned by MenuListing.getMenuEntry are built with ownership false and do
 * not free their native object.
 */
package de.jalmetix.scarpedAPI;

public class MenuEntry {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  /**
   * Used when another wrapper hands out an existing native entry; pass false for cMemoryOwn when
   * this wrapper must not free it.
   */
  protected MenuEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MenuEntry obj) {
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
        scarpedAPIJNI.delete_MenuEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getType() {
    return scarpedAPIJNI.MenuEntry_getType(swigCPtr, this);
  }

  public String getLabel() {
    return scarpedAPIJNI.MenuEntry_getLabel(swigCPtr, this);
  }

  public String getSubLabel() {
    return scarpedAPIJNI.MenuEntry_getSubLabel(swigCPtr, this);
  }

  public String getIconBaseName() {
    return scarpedAPIJNI.MenuEntry_getIconBaseName(swigCPtr, this);
  }

  public String getImageBaseName() {
    return scarpedAPIJNI.MenuEntry_getImageBaseName(swigCPtr, this);
  }

  public String getLinkType() {
    return scarpedAPIJNI.MenuEntry_getLinkType(swigCPtr, this);
  }

  public String getLinkData() {
    return scarpedAPIJNI.MenuEntry_getLinkData(swigCPtr, this);
  }

  public long getMinRow() {
    return scarpedAPIJNI.MenuEntry_getMinRow(swigCPtr, this);
  }

  public long getMaxRow() {
    return scarpedAPIJNI.MenuEntry_getMaxRow(swigCPtr, this);
  }

  public long getMinCol() {
    return scarpedAPIJNI.MenuEntry_getMinCol(swigCPtr, this);
  }

  public long getMaxCol() {
    return scarpedAPIJNI.MenuEntry_getMaxCol(swigCPtr, this);
  }

  public String getGravity() {
    return scarpedAPIJNI.MenuEntry_getGravity(swigCPtr, this);
  }

  /**
   * Each call wraps the returned pointer with ownership true, so every Vector4f returned frees its
   * own native object on delete or finalization, apart from this entry.
   */
  public Vector4f getLabelBarColor() {
    return new Vector4f(scarpedAPIJNI.MenuEntry_getLabelBarColor(swigCPtr, this), true);
  }

  /**
   * Full form, including link_data; bar_color is passed as pointer plus wrapper, and a null
   * bar_color becomes pointer 0.
   */
  public MenuEntry(String type, String label, String sub_label, String icon_base_name, String image_base_name, String link, long min_row, long max_row, long min_col, long max_col, String gravity, Vector4f bar_color, String link_data) {
    this(scarpedAPIJNI.new_MenuEntry__SWIG_0(type, label, sub_label, icon_base_name, image_base_name, link, min_row, max_row, min_col, max_col, gravity, Vector4f.getCPtr(bar_color), bar_color, link_data), true);
  }

  /**
   * Drops link_data. From here on, each shorter overload omits one more trailing argument, in the
   * order bar_color, gravity, max_col, min_col, max_row and min_row.
   */
  public MenuEntry(String type, String label, String sub_label, String icon_base_name, String image_base_name, String link, long min_row, long max_row, long min_col, long max_col, String gravity, Vector4f bar_color) {
    this(scarpedAPIJNI.new_MenuEntry__SWIG_1(type, label, sub_label, icon_base_name, image_base_name, link, min_row, max_row, min_col, max_col, gravity, Vector4f.getCPtr(bar_color), bar_color), true);
  }

  public MenuEntry(String type, String label, String sub_label, String icon_base_name, String image_base_name, String link, long min_row, long max_row, long min_col, long max_col, String gravity) {
    this(scarpedAPIJNI.new_MenuEntry__SWIG_2(type, label, sub_label, icon_base_name, image_base_name, link, min_row, max_row, min_col, max_col, gravity), true);
  }

  public MenuEntry(String type, String label, String sub_label, String icon_base_name, String image_base_name, String link, long min_row, long max_row, long min_col, long max_col) {
    this(scarpedAPIJNI.new_MenuEntry__SWIG_3(type, label, sub_label, icon_base_name, image_base_name, link, min_row, max_row, min_col, max_col), true);
  }

  public MenuEntry(String type, String label, String sub_label, String icon_base_name, String image_base_name, String link, long min_row, long max_row, long min_col) {
    this(scarpedAPIJNI.new_MenuEntry__SWIG_4(type, label, sub_label, icon_base_name, image_base_name, link, min_row, max_row, min_col), true);
  }

  public MenuEntry(String type, String label, String sub_label, String icon_base_name, String image_base_name, String link, long min_row, long max_row) {
    this(scarpedAPIJNI.new_MenuEntry__SWIG_5(type, label, sub_label, icon_base_name, image_base_name, link, min_row, max_row), true);
  }

  public MenuEntry(String type, String label, String sub_label, String icon_base_name, String image_base_name, String link, long min_row) {
    this(scarpedAPIJNI.new_MenuEntry__SWIG_6(type, label, sub_label, icon_base_name, image_base_name, link, min_row), true);
  }

  /**
   * Shortest form: type, label, sub_label, both base names and link, with no grid bounds, gravity
   * or colour.
   */
  public MenuEntry(String type, String label, String sub_label, String icon_base_name, String image_base_name, String link) {
    this(scarpedAPIJNI.new_MenuEntry__SWIG_7(type, label, sub_label, icon_base_name, image_base_name, link), true);
  }

}
