package de.jalmetix.utils;

import java.math.BigInteger;

/**
 * Entry for the search autocompletion
 */
public class SearchData extends RMBaseObject {
  /**
   * Category and icon path may be null.
   */
  private String mCategory;
  private String mIconPath;

  /**
   * Class for holding searchable entry <br>
   * ID, name, category, icon path, HTML information<br>
   * 
   * @param inIDString
   *          ID
   * @param inName
   *          Name
   * @param inCategory
   *          Category
   * @param inIconPath
   *          Icon Path
   * @param inDescription
   *          Description
   */
  public SearchData(BigInteger inIDString, String inName, String inCategory, String inIconPath, String inDescription) {
    // The name goes to the base class and is also stored in mName; the description is kept as
    // mHTMLInfo.
    super(inName);

    mID = inIDString;
    mName = inName;
    mHTMLInfo = inDescription;
    mCategory = inCategory;
    mIconPath = inIconPath;
  }

  /**
   * Returns the POI category
   * 
   * @return String <br>
   *         <nil> if no category was assigned <br>
   *         POI category else
   */
  public String getCategory() {
    return mCategory;
  }

  /**
   * Returns the POI icon path
   * 
   * @return String <br>
   *         Icon path, <nil> if none was assigned
   */
  @Override
  public String getIconPath() {
    return mIconPath;
  }
}
