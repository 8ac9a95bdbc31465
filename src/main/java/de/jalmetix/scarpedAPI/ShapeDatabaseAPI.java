/*
 * Wraps a native shape database behind a Java object that holds only a raw long handle and an
 * ownership flag. Every public method on it passes that handle and the wrapper itself, with its
 * arguments, to a matching static method on scarpedAPIJNI; long results are wrapped in new Java
 * objects, and the second constructor argument says whether the new wrapper releases the pointee
 * when deleted. A usual query builds FilterExpression and OrderExpression objects with the
 * filterBy… and orderBy… methods, then passes them to a filterShapes overload that returns a
 * ShapeIDArray of matches. The nested record types use the same handle-and-flag scheme, and the
 * two enums map Java constants to the integers exchanged across the boundary.
 */
package de.jalmetix.scarpedAPI;

public class ShapeDatabaseAPI {
  /**
   * True when this wrapper is responsible for releasing the pointee; delete clears it before
   * releasing, so a repeated delete never releases twice.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Handle passed as the first argument of every call; it becomes 0 after delete, and later calls
   * then pass 0.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing handle without allocating anything; cMemoryOwn decides whether delete will
   * release it.
   */
  protected ShapeDatabaseAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Reads another wrapper's handle so it can be passed as an argument; a null wrapper becomes
   * handle 0, which lets callers pass null where a wrapper is expected.
   */
  protected static long getCPtr(ShapeDatabaseAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Shape ids are BigInteger throughout this class, so callers holding a long must convert with
   * BigInteger.valueOf before calling.
   */
  public boolean shapeExists(java.math.BigInteger id) {
    return scarpedAPIJNI.ShapeDatabaseAPI_shapeExists(swigCPtr, this, id);
  }

  public boolean belongsToClass(java.math.BigInteger id, String class_name) {
    return scarpedAPIJNI.ShapeDatabaseAPI_belongsToClass(swigCPtr, this, id, class_name);
  }

  /**
   * Overloads rather than overrides Object.getClass(), because it takes a BigInteger; a call to
   * getClass() with no arguments still returns the Java runtime class, not a shape class name.
   */
  public String getClass(java.math.BigInteger id) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getClass(swigCPtr, this, id);
  }

  /**
   * Each filterBy… method returns a new FilterExpression created with ownership true, so that
   * object releases the expression when it is deleted or finalized, independently of this database
   * wrapper.
   */
  public FilterExpression filterByAttributeValueEquals(String attribute_name, String value) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByAttributeValueEquals(swigCPtr, this, attribute_name, value), true);
  }

  /**
   * Value is a double here and in the greater-or-equal variant, while the equality filter compares
   * with a String.
   */
  public FilterExpression filterByAttributeValueLessOrEqual(String attribute_name, double value) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByAttributeValueLessOrEqual(swigCPtr, this, attribute_name, value), true);
  }

  public FilterExpression filterByAttributeValueGreaterOrEqual(String attribute_name, double value) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByAttributeValueGreaterOrEqual(swigCPtr, this, attribute_name, value), true);
  }

  public FilterExpression filterByAttributeExists(String attribute_name) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByAttributeExists(swigCPtr, this, attribute_name), true);
  }

  public FilterExpression filterByClassNameEquals(String class_name) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByClassNameEquals(swigCPtr, this, class_name), true);
  }

  /**
   * The StringArray is passed both as its handle and as the Java object, which keeps the Java
   * object reachable for the length of the call; a null classes argument passes handle 0.
   */
  public FilterExpression filterByClassNameIn(StringArray classes) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByClassNameIn(swigCPtr, this, StringArray.getCPtr(classes), classes), true);
  }

  /**
   * Status is a Java short, the same type getOpenStatus returns for a single shape.
   */
  public FilterExpression filterByOpenStatus(short status) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByOpenStatus(swigCPtr, this, status), true);
  }

  public FilterExpression filterByShapeCategoryEquals(String shapecategory_name) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByShapeCategoryEquals(swigCPtr, this, shapecategory_name), true);
  }

  /**
   * The two filterByFreeformText overloads reach separate entry points; the one-argument form
   * omits search_distance_and_height, so its behaviour for that flag is decided by the callee, not
   * here.
   */
  public FilterExpression filterByFreeformText(String query, boolean search_distance_and_height) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByFreeformText__SWIG_0(swigCPtr, this, query, search_distance_and_height), true);
  }

  public FilterExpression filterByFreeformText(String query) {
    return new FilterExpression(scarpedAPIJNI.ShapeDatabaseAPI_filterByFreeformText__SWIG_1(swigCPtr, this, query), true);
  }

  /**
   * Each orderBy… method returns a new OrderExpression with ownership true; the descending flag is
   * passed unchanged, so false keeps the callee's default direction.
   */
  public OrderExpression orderByName(boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByName(swigCPtr, this, descending), true);
  }

  /**
   * Four orderByDistance overloads exist: two take a GeodCoordDouble plus a distance range, two
   * take a Vector3d in world metres, and each pair differs only by min_square_relation; Java picks
   * the overload from the static argument types.
   */
  public OrderExpression orderByDistance(GeodCoordDouble gcrd_query, double distance_range, float min_square_relation, boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDistance__SWIG_3(swigCPtr, this, GeodCoordDouble.getCPtr(gcrd_query), gcrd_query, distance_range, min_square_relation, descending), true);
  }

  /**
   * Same as the geodetic overload above but without min_square_relation, so it reaches a different
   * entry point.
   */
  public OrderExpression orderByDistance(GeodCoordDouble gcrd, double distance_range, boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDistance__SWIG_1(swigCPtr, this, GeodCoordDouble.getCPtr(gcrd), gcrd, distance_range, descending), true);
  }

  public OrderExpression orderByAscent(boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByAscent(swigCPtr, this, descending), true);
  }

  public OrderExpression orderByDescent(boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDescent(swigCPtr, this, descending), true);
  }

  /**
   * World-metre variant; the Vector3d is passed as its handle and object, and a null vector passes
   * handle 0.
   */
  public OrderExpression orderByDistance(Vector3d queryPointWorldMeters, float min_square_relation, boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDistance__SWIG_2(swigCPtr, this, Vector3d.getCPtr(queryPointWorldMeters), queryPointWorldMeters, min_square_relation, descending), true);
  }

  public OrderExpression orderByDistance(Vector3d queryPointWorldMeters, boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDistance__SWIG_0(swigCPtr, this, Vector3d.getCPtr(queryPointWorldMeters), queryPointWorldMeters, descending), true);
  }

  public OrderExpression orderByDifficulty(boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDifficulty(swigCPtr, this, descending), true);
  }

  public OrderExpression orderByLength(boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByLength(swigCPtr, this, descending), true);
  }

  public OrderExpression orderByDuration(boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByDuration(swigCPtr, this, descending), true);
  }

  /**
   * The attribute-based orders take the attribute name as a plain String; orderByOrderAttribute
   * takes no name at all.
   */
  public OrderExpression orderByFirstOccurenceOf(String attribute_name, boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByFirstOccurenceOf(swigCPtr, this, attribute_name, descending), true);
  }

  public OrderExpression orderByNumberAttribute(String attribute_name, boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByNumberAttribute(swigCPtr, this, attribute_name, descending), true);
  }

  public OrderExpression orderByOrderAttribute(boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByOrderAttribute(swigCPtr, this, descending), true);
  }

  public OrderExpression orderByStringAttribute(String attribute_name, boolean descending) {
    return new OrderExpression(scarpedAPIJNI.ShapeDatabaseAPI_orderByStringAttribute(swigCPtr, this, attribute_name, descending), true);
  }

  /**
   * The callee produces a java.util.Date directly, so no handle wrapper is involved.
   */
  public java.util.Date getOpenStatusDate() {
    return scarpedAPIJNI.ShapeDatabaseAPI_getOpenStatusDate(swigCPtr, this);
  }

  public short getOpenStatus(java.math.BigInteger id) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getOpenStatus(swigCPtr, this, id);
  }

  /**
   * The caller supplies the result array and it is passed as its handle plus the object; the
   * method's own return value is a separate String.
   */
  public String getShapeGeometry(java.math.BigInteger id, Vector3fArray result) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getShapeGeometry(swigCPtr, this, id, Vector3fArray.getCPtr(result), result);
  }

  /**
   * Same input pattern as getShapeGeometry with an extra srs string, but nothing is returned, so
   * any output can only arrive through the result argument.
   */
  public void getShapeGeometryInSrs(java.math.BigInteger id, Vector3fArray result, String srs) {
    scarpedAPIJNI.ShapeDatabaseAPI_getShapeGeometryInSrs(swigCPtr, this, id, Vector3fArray.getCPtr(result), result, srs);
  }

  /**
   * Three calcDistance overloads select different entry points by their second argument: a
   * world-metre Vector3d, a GeodCoordDouble with a query time, or a Camera.
   */
  public double calcDistance(java.math.BigInteger id, Vector3d cursorPosWorldMeters) {
    return scarpedAPIJNI.ShapeDatabaseAPI_calcDistance__SWIG_1(swigCPtr, this, id, Vector3d.getCPtr(cursorPosWorldMeters), cursorPosWorldMeters);
  }

  public double calcDistance(java.math.BigInteger id, GeodCoordDouble gcrd_query, double querytime) {
    return scarpedAPIJNI.ShapeDatabaseAPI_calcDistance__SWIG_2(swigCPtr, this, id, GeodCoordDouble.getCPtr(gcrd_query), gcrd_query, querytime);
  }

  public double calcDistance(java.math.BigInteger id, Camera cam) {
    return scarpedAPIJNI.ShapeDatabaseAPI_calcDistance__SWIG_0(swigCPtr, this, id, Camera.getCPtr(cam), cam);
  }

  /**
   * String-expression filterShapes overloads; Java overload resolution picks this one for
   * filterShapes(expr, true) and the long variant for filterShapes(expr, 10), so the literal's
   * type decides the meaning of the second argument.
   */
  public ShapeIDArray filterShapes(String expression_str, boolean orderByDistance) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_0(swigCPtr, this, expression_str, orderByDistance), true);
  }

  public ShapeIDArray filterShapes(String expression_str, long maxNumberOfShapes) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_4(swigCPtr, this, expression_str, maxNumberOfShapes), true);
  }

  /**
   * With two longs the first is startIndex and the second maxNumberOfShapes, so filterShapes(expr,
   * 20, 10) passes startIndex 20 and limit 10, while filterShapes(expr, 10) passes only a limit of
   * 10.
   */
  public ShapeIDArray filterShapes(String expression_str, long startIndex, long maxNumberOfShapes) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_3(swigCPtr, this, expression_str, startIndex, maxNumberOfShapes), true);
  }

  public ShapeIDArray filterShapes(String expression_str, long startIndex, long maxNumberOfShapes, boolean orderByDistance) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_2(swigCPtr, this, expression_str, startIndex, maxNumberOfShapes, orderByDistance), true);
  }

  public ShapeIDArray filterShapes(String expression_str) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_1(swigCPtr, this, expression_str), true);
  }

  /**
   * Expression-object overloads; the FilterExpression and OrderExpression are only read through
   * their handles and stay owned by their Java wrappers, and a null order passes handle 0.
   */
  public ShapeIDArray filterShapes(FilterExpression expression, OrderExpression order, long startIndex, long maxNumberOfShapes) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_8(swigCPtr, this, FilterExpression.getCPtr(expression), expression, OrderExpression.getCPtr(order), order, startIndex, maxNumberOfShapes), true);
  }

  public ShapeIDArray filterShapes(FilterExpression expression, OrderExpression order, long maxNumberOfShapes) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_9(swigCPtr, this, FilterExpression.getCPtr(expression), expression, OrderExpression.getCPtr(order), order, maxNumberOfShapes), true);
  }

  public ShapeIDArray filterShapes(FilterExpression expression, long startIndex, long maxNumberOfShapes) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_6(swigCPtr, this, FilterExpression.getCPtr(expression), expression, startIndex, maxNumberOfShapes), true);
  }

  public ShapeIDArray filterShapes(FilterExpression expression, long maxNumberOfShapes) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_7(swigCPtr, this, FilterExpression.getCPtr(expression), expression, maxNumberOfShapes), true);
  }

  /**
   * Every filterShapes overload returns a new ShapeIDArray created with ownership true, so each
   * result must be deleted or left to finalization separately.
   */
  public ShapeIDArray filterShapes(FilterExpression expression) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_filterShapes__SWIG_5(swigCPtr, this, FilterExpression.getCPtr(expression), expression), true);
  }

  /**
   * Takes no arguments besides the handle, so it targets whatever filtering this database instance
   * is doing rather than a specific result array.
   */
  public void cancelFilterShapes() {
    scarpedAPIJNI.ShapeDatabaseAPI_cancelFilterShapes(swigCPtr, this);
  }

  /**
   * Returns an owning GeodCoordHArray, unlike getShapeGeometry, which writes into a
   * caller-supplied array.
   */
  public GeodCoordHArray getShapeGeometryInGeodCoordinates(java.math.BigInteger id) {
    return new GeodCoordHArray(scarpedAPIJNI.ShapeDatabaseAPI_getShapeGeometryInGeodCoordinates(swigCPtr, this, id), true);
  }

  /**
   * Returns an owning group_camera_t built from the handle the callee returns; the group id is a
   * long, not a BigInteger like shape ids.
   */
  public group_camera_t getGroupCamera(long groupID) {
    return new group_camera_t(scarpedAPIJNI.ShapeDatabaseAPI_getGroupCamera(swigCPtr, this, groupID), true);
  }

  public String getGroupName(long groupID) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getGroupName(swigCPtr, this, groupID);
  }

  /**
   * Overloads take either a StringArray of search categories or a single category String;
   * startIndices is passed by handle in both, and a null startIndices passes 0.
   */
  public OrderGroupArray getGroupOrder(StringArray searchCategories, SizeTypeArray startIndices) {
    return new OrderGroupArray(scarpedAPIJNI.ShapeDatabaseAPI_getGroupOrder__SWIG_1(swigCPtr, this, StringArray.getCPtr(searchCategories), searchCategories, SizeTypeArray.getCPtr(startIndices), startIndices), true);
  }

  public OrderGroupArray getGroupOrder(String searchCategory, SizeTypeArray startIndices) {
    return new OrderGroupArray(scarpedAPIJNI.ShapeDatabaseAPI_getGroupOrder__SWIG_0(swigCPtr, this, searchCategory, SizeTypeArray.getCPtr(startIndices), startIndices), true);
  }

  /**
   * Same signature as the single-category getGroupOrder but reaches a separate entry point, so the
   * two are not interchangeable by this code's evidence alone.
   */
  public OrderGroupArray getGroupOrderForSearchCategory(String searchCategory, SizeTypeArray startIndices) {
    return new OrderGroupArray(scarpedAPIJNI.ShapeDatabaseAPI_getGroupOrderForSearchCategory(swigCPtr, this, searchCategory, SizeTypeArray.getCPtr(startIndices), startIndices), true);
  }

  /**
   * The three id conversions all use BigInteger on both sides; the ungrouped and plain
   * shape-to-renderable lookups are distinct entry points.
   */
  public java.math.BigInteger getShapeIDFromShapeRenderableID(java.math.BigInteger renderable_id) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getShapeIDFromShapeRenderableID(swigCPtr, this, renderable_id);
  }

  public java.math.BigInteger getUngroupedShapeRenderableIDFromShapeID(java.math.BigInteger id) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getUngroupedShapeRenderableIDFromShapeID(swigCPtr, this, id);
  }

  public java.math.BigInteger getShapeRenderableIDFromShapeID(java.math.BigInteger id) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getShapeRenderableIDFromShapeID(swigCPtr, this, id);
  }

  /**
   * Returns an owning Vector4f; the highlight variant below follows the same pattern with a
   * different entry point.
   */
  public Vector4f getShapeColor(java.math.BigInteger shapeID) {
    return new Vector4f(scarpedAPIJNI.ShapeDatabaseAPI_getShapeColor(swigCPtr, this, shapeID), true);
  }

  public Vector4f getShapeHighlightColor(java.math.BigInteger shapeID) {
    return new Vector4f(scarpedAPIJNI.ShapeDatabaseAPI_getShapeHighlightColor(swigCPtr, this, shapeID), true);
  }

  /**
   * The count comes back as a long, while getShapeRenderableIDs returns the ids themselves in an
   * owning ShapeIDArray.
   */
  public long getShapeRenderableCount(String category) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getShapeRenderableCount(swigCPtr, this, category);
  }

  public ShapeIDArray getShapeRenderableIDs(String category) {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_getShapeRenderableIDs(swigCPtr, this, category), true);
  }

  /**
   * The integer from the callee is turned into a constant by PathRenderStyle.swigToEnum, which
   * throws IllegalArgumentException if the integer matches no constant.
   */
  public PathRenderStyle getPathRenderingStyle() {
    return PathRenderStyle.swigToEnum(scarpedAPIJNI.ShapeDatabaseAPI_getPathRenderingStyle(swigCPtr, this));
  }

  /**
   * Takes a path-condition renderable id and returns an owning path_condition_t.
   */
  public path_condition_t getPathCondition(java.math.BigInteger pathConditionRenderableID) {
    return new path_condition_t(scarpedAPIJNI.ShapeDatabaseAPI_getPathCondition(swigCPtr, this, pathConditionRenderableID), true);
  }

  /**
   * Most list… methods here return StringArray wrappers created with ownership true; the two
   * listSearchCategoriesContaining… methods below are the exceptions.
   */
  public StringArray listClassesInCategory(String search_category_name) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listClassesInCategory(swigCPtr, this, search_category_name), true);
  }

  public StringArray listSearchCategories() {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSearchCategories(swigCPtr, this), true);
  }

  // The native side keeps ownership of the returned arrays
  public StringArray listSearchCategoriesContainingClass(String class_name) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSearchCategoriesContainingClass(swigCPtr, this, class_name), false);
  }

  /**
   * Created with ownership false like the class-based variant above, so deleting the returned
   * array does not release it through this flag.
   */
  public StringArray listSearchCategoriesContainingShape(java.math.BigInteger shape_id) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSearchCategoriesContainingShape(swigCPtr, this, shape_id), false);
  }

  public StringArray listClassAttributes(String class_name) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listClassAttributes(swigCPtr, this, class_name), true);
  }

  public StringArray listSearchableClassAttributes(String class_name) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSearchableClassAttributes(swigCPtr, this, class_name), true);
  }

  /**
   * The shared-attribute queries take a StringArray of class names, passed as handle and object; a
   * null array passes handle 0.
   */
  public StringArray listSharedClassAttributes(StringArray class_name) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSharedClassAttributes(swigCPtr, this, StringArray.getCPtr(class_name), class_name), true);
  }

  public StringArray listSharedSearchableClassAttributes(StringArray class_name) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSharedSearchableClassAttributes(swigCPtr, this, StringArray.getCPtr(class_name), class_name), true);
  }

  /// get the values an Attribute uses for this class (if enumeration)
  public StringArray listAttributeEnumerationValues(String class_name, String attribute_name) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listAttributeEnumerationValues(swigCPtr, this, class_name, attribute_name), true);
  }

  /// get the values that a specific attribute uses for a set of classes
  public StringArray listSharedAttributeEnumerationValues(StringArray class_names, String attribute_name) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listSharedAttributeEnumerationValues(swigCPtr, this, StringArray.getCPtr(class_names), class_names, attribute_name), true);
  }

  /**
   * The region-based overload takes a region id and a flag; the one-argument overload takes a
   * search category name instead and reaches another entry point.
   */
  public StringArray listShapeCategories(String region_id, boolean whole_region_and_subregions) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listShapeCategories__SWIG_0(swigCPtr, this, region_id, whole_region_and_subregions), true);
  }

  public StringArray listShapeCategories(String search_category_name) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_listShapeCategories__SWIG_1(swigCPtr, this, search_category_name), true);
  }

  public String getShapeCategoryIcon(String shape_category) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getShapeCategoryIcon(swigCPtr, this, shape_category);
  }

  /**
   * Four getFlyToInformation overloads cover every combination of the optional Camera and
   * do_not_check_altitude flag; each returns an owning FlyToInformation.
   */
  public FlyToInformation getFlyToInformation(java.math.BigInteger id, Camera poseForCalculatingMinDistance, boolean do_not_check_altitude) {
    return new FlyToInformation(scarpedAPIJNI.ShapeDatabaseAPI_getFlyToInformation__SWIG_0(swigCPtr, this, id, Camera.getCPtr(poseForCalculatingMinDistance), poseForCalculatingMinDistance, do_not_check_altitude), true);
  }

  public FlyToInformation getFlyToInformation(java.math.BigInteger id, boolean do_not_check_altitude) {
    return new FlyToInformation(scarpedAPIJNI.ShapeDatabaseAPI_getFlyToInformation__SWIG_2(swigCPtr, this, id, do_not_check_altitude), true);
  }

  public FlyToInformation getFlyToInformation(java.math.BigInteger id, Camera poseForCalculatingMinDistance) {
    return new FlyToInformation(scarpedAPIJNI.ShapeDatabaseAPI_getFlyToInformation__SWIG_1(swigCPtr, this, id, Camera.getCPtr(poseForCalculatingMinDistance), poseForCalculatingMinDistance), true);
  }

  public FlyToInformation getFlyToInformation(java.math.BigInteger id) {
    return new FlyToInformation(scarpedAPIJNI.ShapeDatabaseAPI_getFlyToInformation__SWIG_3(swigCPtr, this, id), true);
  }

  /**
   * The slot function is passed only as a handle, without the Java object, and the returned
   * connection wrapper is created with ownership true.
   */
  public SWIGTYPE_p_boost__signals2__connection connectShapesChangeSlot(SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type f) {
    return new SWIGTYPE_p_boost__signals2__connection(scarpedAPIJNI.ShapeDatabaseAPI_connectShapesChangeSlot(swigCPtr, this, SWIGTYPE_p_boost__signals2__signalT_void_fF_t__slot_function_type.getCPtr(f)), true);
  }

  /**
   * Returns all path conditions in one owning PathConditionArray, as opposed to getPathCondition,
   * which looks up one by renderable id.
   */
  public PathConditionArray getPathConditions() {
    return new PathConditionArray(scarpedAPIJNI.ShapeDatabaseAPI_getPathConditions(swigCPtr, this), true);
  }

  /**
   * Both blend-icon lookups take a BigInteger id and a short lod; the shape variant's parameter is
   * also named renderableID but goes to a different entry point.
   */
  public StringArray getBlendIconNameFromRenderable(java.math.BigInteger renderableID, short lod) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_getBlendIconNameFromRenderable(swigCPtr, this, renderableID, lod), true);
  }

  public StringArray getBlendIconNameFromShape(java.math.BigInteger renderableID, short lod) {
    return new StringArray(scarpedAPIJNI.ShapeDatabaseAPI_getBlendIconNameFromShape(swigCPtr, this, renderableID, lod), true);
  }

  /**
   * Passes the callback as handle and object; this wrapper stores no Java reference to it after
   * the call returns.
   */
  public void registerOpenStatesUpdateCallback(OpenStatesUpdateCallback callback) {
    scarpedAPIJNI.ShapeDatabaseAPI_registerOpenStatesUpdateCallback(swigCPtr, this, OpenStatesUpdateCallback.getCPtr(callback), callback);
  }

  /*
    Returns the current language ID.
   */
  public String getCurrentLanguageID() {
    return scarpedAPIJNI.ShapeDatabaseAPI_getCurrentLanguageID(swigCPtr, this);
  }

  /**
   * The load_modifiers flag is forwarded unchanged; nothing cached on the Java side needs
   * refreshing, because this wrapper holds no state except the handle.
   */
  public void reload(boolean load_modifiers) {
    scarpedAPIJNI.ShapeDatabaseAPI_reload(swigCPtr, this, load_modifiers);
  }

  /*
    Translate names of attributes, classes and search_categories into the current language.
  */
  public String translateAttributeName(String attribute_name) {
    return scarpedAPIJNI.ShapeDatabaseAPI_translateAttributeName(swigCPtr, this, attribute_name);
  }

  public String translateClassName(String class_name) {
    return scarpedAPIJNI.ShapeDatabaseAPI_translateClassName(swigCPtr, this, class_name);
  }

  public String translateSearchCategoryName(String search_category_name) {
    return scarpedAPIJNI.ShapeDatabaseAPI_translateSearchCategoryName(swigCPtr, this, search_category_name);
  }

  /*
    Changes the language for translations of shape names, class names and attribute names.
   */
  public boolean selectLanguage(String language_id) {
    return scarpedAPIJNI.ShapeDatabaseAPI_selectLanguage(swigCPtr, this, language_id);
  }

  /// Loads the local TOC database in `databaseDir`
  public boolean loadLocalTOCDatabase(String databaseDir) {
    return scarpedAPIJNI.ShapeDatabaseAPI_loadLocalTOCDatabase(swigCPtr, this, databaseDir);
  }

  /**
   * Sends the constant's integer from swigValue(); a null newStyle throws NullPointerException
   * before any call is made.
   */
  public void setPathRenderingStyle(PathRenderStyle newStyle) {
    scarpedAPIJNI.ShapeDatabaseAPI_setPathRenderingStyle(swigCPtr, this, newStyle.swigValue());
  }

  /**
   * A 0 handle becomes null, otherwise an owning ShapeObject is built, so callers must check for
   * null before use.
   */
  public ShapeObject getShapeObject(java.math.BigInteger id) {
    long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_getShapeObject(swigCPtr, this, id);
    return (cPtr == 0) ? null : new ShapeObject(cPtr, true);
  }

  /**
     Returns whether rendering for `attributeName` is currently enabled.
  */
  public boolean isRenderingEnabled(String attributeName) {
    return scarpedAPIJNI.ShapeDatabaseAPI_isRenderingEnabled(swigCPtr, this, attributeName);
  }

  /**
   * The four rendering switches all key on an attribute name; enable and disable report their
   * outcome as a boolean.
   */
  public boolean isRenderingSwitchable(String attributeName) {
    return scarpedAPIJNI.ShapeDatabaseAPI_isRenderingSwitchable(swigCPtr, this, attributeName);
  }

  public boolean enableShapeRendering(String attributeName) {
    return scarpedAPIJNI.ShapeDatabaseAPI_enableShapeRendering(swigCPtr, this, attributeName);
  }

  public boolean disableShapeRendering(String attributeName) {
    return scarpedAPIJNI.ShapeDatabaseAPI_disableShapeRendering(swigCPtr, this, attributeName);
  }

  /**
   * Takes no data, so whatever it triggers depends only on the database instance behind the
   * handle.
   */
  public void shapesChanged() {
    scarpedAPIJNI.ShapeDatabaseAPI_shapesChanged(swigCPtr, this);
  }

  /**
   * The argument is a BigInteger named shapeIndex and the group id comes back as a long, the type
   * getGroupName and getGroupCamera take.
   */
  public long getGroupID(java.math.BigInteger shapeIndex) {
    return scarpedAPIJNI.ShapeDatabaseAPI_getGroupID(swigCPtr, this, shapeIndex);
  }

  public ShapeIDArray getShapeIDsForRouting() {
    return new ShapeIDArray(scarpedAPIJNI.ShapeDatabaseAPI_getShapeIDsForRouting(swigCPtr, this), true);
  }

  /**
   * Writes the callback field directly by handle, a separate path from
   * registerOpenStatesUpdateCallback; a null value passes handle 0.
   */
  public void setM_openStatesUpdateCallback(OpenStatesUpdateCallback value) {
    scarpedAPIJNI.ShapeDatabaseAPI_m_openStatesUpdateCallback_set(swigCPtr, this, OpenStatesUpdateCallback.getCPtr(value), value);
  }

  /**
   * Returns null for a 0 handle, otherwise a new non-owning wrapper on every call, so two calls
   * never yield the same Java object.
   */
  public OpenStatesUpdateCallback getM_openStatesUpdateCallback() {
    long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_m_openStatesUpdateCallback_get(swigCPtr, this);
    return (cPtr == 0) ? null : new OpenStatesUpdateCallback(cPtr, false);
  }

  /**
   * Finalization routes through delete, so an owning wrapper that is never deleted explicitly is
   * still released when collected.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete and finalization cannot both release the handle; a
   * non-owning wrapper only has its handle zeroed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        scarpedAPIJNI.delete_ShapeDatabaseAPI(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Holds a camera position and yaw-pitch-roll pair, read and written field by field through its
   * own handle.
   */
  public static class group_camera_t {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected group_camera_t(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(group_camera_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Passes the GeodCoordHFloat by handle; a null value passes 0.
     */
    public void setCamPos(GeodCoordHFloat value) {
      scarpedAPIJNI.ShapeDatabaseAPI_group_camera_t_camPos_set(swigCPtr, this, GeodCoordHFloat.getCPtr(value), value);
    }

    /**
     * The field is returned as a non-owning wrapper, or null for a 0 handle, so deleting it does
     * not release the camera's storage through this flag.
     */
    public GeodCoordHFloat getCamPos() {
      long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_group_camera_t_camPos_get(swigCPtr, this);
      return (cPtr == 0) ? null : new GeodCoordHFloat(cPtr, false);
    }

    public void setCamYPR(Vector3f value) {
      scarpedAPIJNI.ShapeDatabaseAPI_group_camera_t_camYPR_set(swigCPtr, this, Vector3f.getCPtr(value), value);
    }

    /**
     * Same non-owning pattern as getCamPos, for the Vector3f field.
     */
    public Vector3f getCamYPR() {
      long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_group_camera_t_camYPR_get(swigCPtr, this);
      return (cPtr == 0) ? null : new Vector3f(cPtr, false);
    }

    /// Constructor
    public group_camera_t() {
      // Allocates a fresh record through the callee and takes ownership of it.
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_group_camera_t(), true);
    }

    protected void finalize() {
      delete();
    }

    /**
     * Same release rule as the outer delete: release once when owning, then zero the handle.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ShapeDatabaseAPI_group_camera_t(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  /**
  Represents the current status of a path condition, and its visual representation
  */
  public static class path_condition_t {
    /**
     * Its status, status text and renderables are read and written through the handle;
     * getRenderableID has no matching setter.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected path_condition_t(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(path_condition_t obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /// Retrieves the renderable ID used for the path condition
    public java.math.BigInteger getRenderableID() {
      return scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_getRenderableID(swigCPtr, this);
    }

    /**
     * Status crosses as an int via swigValue(); getStatus maps it back with swigToEnum, which
     * throws for an unknown integer.
     */
    public void setStatus(PathConditionStatus value) {
      scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_status_set(swigCPtr, this, value.swigValue());
    }

    public PathConditionStatus getStatus() {
      return PathConditionStatus.swigToEnum(scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_status_get(swigCPtr, this));
    }

    public void setStatusText(String value) {
      scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_statusText_set(swigCPtr, this, value);
    }

    public String getStatusText() {
      return scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_statusText_get(swigCPtr, this);
    }

    /**
     * Stores the PathConditionRenderableArray by handle; a null value passes 0.
     */
    public void setRenderables(PathConditionRenderableArray value) {
      scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_renderables_set(swigCPtr, this, PathConditionRenderableArray.getCPtr(value), value);
    }

    /**
     * Returns a non-owning view of the renderables field, or null when the handle is 0.
     */
    public PathConditionRenderableArray getRenderables() {
      long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_renderables_get(swigCPtr, this);
      return (cPtr == 0) ? null : new PathConditionRenderableArray(cPtr, false);
    }

    /**
     * Holds a renderable id, an icon id, a line id and a base colour, each reached through
     * accessors on its handle.
     */
    public static class path_condition_renderable_t {
      protected transient boolean swigCMemOwn;
      private transient long swigCPtr;

      protected path_condition_renderable_t(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
      }

      protected static long getCPtr(path_condition_renderable_t obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
      }

      /// ID of the normal renderable used for the path condition
      public void setRenderableID(java.math.BigInteger value) {
        scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID_set(swigCPtr, this, value);
      }

      public java.math.BigInteger getRenderableID() {
        return scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID_get(swigCPtr, this);
      }

      /// ID of the icon renderable
      public void setIconRenderableID(java.math.BigInteger value) {
        scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID_set(swigCPtr, this, value);
      }

      public java.math.BigInteger getIconRenderableID() {
        return scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID_get(swigCPtr, this);
      }

      /// ID of the line renderable
      public void setLineRenderableID(java.math.BigInteger value) {
        scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID_set(swigCPtr, this, value);
      }

      public java.math.BigInteger getLineRenderableID() {
        return scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID_get(swigCPtr, this);
      }

      /**
       * The colour is passed by handle; getBaseColor returns a non-owning Vector4f, or null for a
       * 0 handle.
       */
      public void setBaseColor(Vector4f value) {
        scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor_set(swigCPtr, this, Vector4f.getCPtr(value), value);
      }

      public Vector4f getBaseColor() {
        long cPtr = scarpedAPIJNI.ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor_get(swigCPtr, this);
        return (cPtr == 0) ? null : new Vector4f(cPtr, false);
      }

      /// Empty constructor
      public path_condition_renderable_t() {
        // Allocates an empty record and owns it.
        this(scarpedAPIJNI.new_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t__SWIG_0(), true);
      }

      /// Generates a path_condition_renderable_t for specified renderable and icon IDs
      public path_condition_renderable_t(java.math.BigInteger renderbleID, java.math.BigInteger iconRenderableID, Vector4f baseColorVec3) {
        // Takes a renderable id, an icon id and a colour; no line renderable id is passed here, so
        // it is set separately through setLineRenderableID if needed.
        this(scarpedAPIJNI.new_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t__SWIG_1(renderbleID, iconRenderableID, Vector4f.getCPtr(baseColorVec3), baseColorVec3), true);
      }

      protected void finalize() {
        delete();
      }

      /**
       * Releases only when owning, which is the case for both public constructors above.
       */
      public synchronized void delete() {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t(swigCPtr);
          }
          swigCPtr = 0;
        }
      }
    }

    /// Constructor
    public path_condition_t() {
      // Each of the three constructors allocates through a different entry point and takes
      // ownership.
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_path_condition_t__SWIG_0(), true);
    }

    /// Generates a path_condition_t for specified render and icon IDs
    public path_condition_t(java.math.BigInteger geoTypeID, java.math.BigInteger iconRenderableID, Vector4f baseColorVec3) {
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_path_condition_t__SWIG_1(geoTypeID, iconRenderableID, Vector4f.getCPtr(baseColorVec3), baseColorVec3), true);
    }

    /// Creates a path_condition_t with the given status and status text
    public path_condition_t(PathConditionStatus status, String statusText) {
      // The status is converted with swigValue(), so a null status throws NullPointerException
      // before allocation.
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_path_condition_t__SWIG_2(status.swigValue(), statusText), true);
    }

    protected void finalize() {
      delete();
    }

    /**
     * Wrappers returned by getPathCondition are owning, so their delete releases the record.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ShapeDatabaseAPI_path_condition_t(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  /**
   * Holds an order index, a group id and a group name, each stored through its handle.
   */
  public static class OrderGroup {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected OrderGroup(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(OrderGroup obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
       The order index.
    */
    public void setOrderIndex(int value) {
      scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_orderIndex_set(swigCPtr, this, value);
    }

    public int getOrderIndex() {
      return scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_orderIndex_get(swigCPtr, this);
    }

    /**
       Group ID
    */
    public void setGroupID(long value) {
      scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_groupID_set(swigCPtr, this, value);
    }

    public long getGroupID() {
      return scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_groupID_get(swigCPtr, this);
    }

    /**
       Group name
    */
    public void setGroupName(String value) {
      scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_groupName_set(swigCPtr, this, value);
    }

    public String getGroupName() {
      return scarpedAPIJNI.ShapeDatabaseAPI_OrderGroup_groupName_get(swigCPtr, this);
    }

    /// Constructor
    public OrderGroup() {
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_OrderGroup__SWIG_0(), true);
    }

    /// Constructor. Takes the order index, group id and name.
    public OrderGroup(int index, long group_id, String group_name) {
      // Allocates a record with all three fields set in one call and takes ownership.
      this(scarpedAPIJNI.new_ShapeDatabaseAPI_OrderGroup__SWIG_1(index, group_id, group_name), true);
    }

    protected void finalize() {
      delete();
    }

    /**
     * Release rule shared with the other records: flag cleared first, handle always zeroed.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          scarpedAPIJNI.delete_ShapeDatabaseAPI_OrderGroup(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
  }

  /**
   * All three constants use the no-argument constructor, so they get values 0, 1 and 2 in
   * declaration order: normal 0, path_condition 1, difficulty 2.
   */
  public enum PathRenderStyle {
    normal,
    path_condition,
    difficulty;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries a direct array lookup first, then a linear scan, then throws; for example
     * swigToEnum(2) passes the bounds check and swigValues[2].swigValue is 2, giving difficulty,
     * while swigToEnum(5) fails the bounds check, finds no match in the scan and throws.
     */
    public static PathRenderStyle swigToEnum(int swigValue) {
      PathRenderStyle[] swigValues = PathRenderStyle.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (PathRenderStyle swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + PathRenderStyle.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private PathRenderStyle() {
      // Takes the current counter value and then increments it, which is how the declaration order
      // becomes 0, 1, 2.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private PathRenderStyle(int swigValue) {
      // Sets an explicit value and moves the counter past it, so constants declared after it
      // continue from value plus one.
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private PathRenderStyle(PathRenderStyle swigEnum) {
      // Copies another constant's value and advances the counter the same way as the
      // explicit-value constructor.
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read a non-constant
     * static field of its own enum; the nested class is initialized on first use and is available
     * during constant construction.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

  /**
   * Constants take values in declaration order through the same counter scheme: Easy 0, Medium 1,
   * Hard 2, Unknown 3.
   */
  public enum Difficulty {
    Easy,
    Medium,
    Hard,
    Unknown;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Same lookup as PathRenderStyle.swigToEnum: swigToEnum(3) returns Unknown on the fast path,
     * and swigToEnum(-1) fails the non-negative check, finds nothing in the scan and throws
     * IllegalArgumentException.
     */
    public static Difficulty swigToEnum(int swigValue) {
      Difficulty[] swigValues = Difficulty.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (Difficulty swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + Difficulty.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private Difficulty() {
      // Each constant takes the next counter value, so adding a constant before Unknown would
      // shift Unknown's value.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private Difficulty(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private Difficulty(Difficulty swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * This counter is separate from the one in PathRenderStyle, so the two enums number their
     * constants independently from 0.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
