/*
 * Gathers string keys for shape classes and special POI categories, and decides whether a category
 * may be grouped. That check is off unless Config.SKIAMADE is set; it then rejects null or empty
 * input and accepts only the five categories in its list.
 */
package de.jalmetix.utils;

import java.util.Arrays;
import java.util.List;

public class ShapeConstants {
  // POI Object classes
  public static final String ShapeClassBus       = "bus";
  public static final String ShapeClassGeography = "geography";
  public static final String ShapeClassLift      = "lift";
  public static final String ShapeClassSlope     = "slope";
  public static final String ShapeClassWebcam    = "webcam";

  // Special POI categories
  public static final String ShapeCategorySnowParks    = "snowparks";
  public static final String ShapeCategoryFunSlopes    = "funslopes";
  public static final String ShapeCategoryWineSkis     = "wineskis";
  public static final String ShapeCategoryFarmerMarkets = "farmermarkets";
  public static final String ShapeCategoryThemeTours   = "themetours";
  public static final String ShapeCategoryHuts         = "huts";
  public static final String ShapeCategoryVisitorTips  = "visitortips";
  public static final String ShapeCategoryLifts        = "lifts";
  public static final String ShapeCategorySlopes       = "slopes";

  /*
   * @param aShapeCategory
   * 
   * @return True if the given shapeCategory is included in the following list:
   * - snowparks
   * - funslopes
   * - wineskis
   * - farmermarkets
   * - themetours
   */
public static boolean isGroupableSkiAmadeShapeCategory (String aShapeCategory){
  // With the flag off, every category is reported as not groupable.
  if(!Config.SKIAMADE) return false;
  if((aShapeCategory == null) || (aShapeCategory.isEmpty())) return false;
  
  
  // List of all ShapeCategories that should be groupable:
  List<String> groupableShapeCategoryList = Arrays.asList(ShapeCategorySnowParks, ShapeCategoryFunSlopes,
                                                          ShapeCategoryWineSkis, ShapeCategoryFarmerMarkets,
                                                          ShapeCategoryThemeTours);
  
  // Matching uses equals, so it is case-sensitive; huts, visitor tips, lifts and slopes are not in
  // the list and are therefore never grouped.
  return groupableShapeCategoryList.contains(aShapeCategory);
}

}
