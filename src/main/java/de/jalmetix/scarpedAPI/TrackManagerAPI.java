/*
 * Exposes a native track manager to Java: each instance holds the address of a native object in
 * swigCPtr, and every instance method forwards that address, the Java object itself and its
 * arguments to a matching static entry in scarpedAPIJNI. Results come back unchanged or wrapped.
 * Static getters fetch named constants (invalid markers, origin strings and type strings) from
 * native code on each call. Wrapped results are built either owning their native memory, which
 * their own delete or finalize then frees, or not owning it, in which case the Java side never
 * frees it. The nested TrackImage class follows the same address-and-ownership pattern, and delete
 * ends an instance's use because it zeroes the address that every later call passes along.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;
import java.util.Date;

/**
 * Instances come only from an existing native address through the protected constructor, so code
 * outside this package and its subclasses cannot build one from Java. They have to be handed over
 * by other code.
 */
public class TrackManagerAPI {
  /**
   * When true, delete frees the native object. It is cleared just before the free, so one wrapper
   * frees its object at most once. Being transient keeps it out of any Java serialization.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the track manager, or 0 once delete has run. Every instance method passes it
   * as the first native argument, so after delete they all pass 0.
   */
  private transient long swigCPtr;

  /**
   * Stores the address and ownership flag exactly as given, with no check on either. Callers pass
   * cMemoryOwn true only when this wrapper alone is to free the native object.
   */
  protected TrackManagerAPI(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Lets other wrappers in the package unwrap an instance for a native call. A null reference maps
   * to address 0 instead of throwing, e.g. getCPtr(null) returns 0.
   */
  protected static long getCPtr(TrackManagerAPI obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The marker exists only on the native side and is re-read on each call. Nothing in Java caches
   * it, so every call costs one native crossing.
   */
  public static int getInvalidTrackId() {
    return scarpedAPIJNI.TrackManagerAPI_InvalidTrackId_get();
  }

  /**
   * Returned as long. Comparing it with an int index promotes the int automatically, so no cast is
   * needed for the comparison.
   */
  public static long getInvalidTrackIndex() {
    return scarpedAPIJNI.TrackManagerAPI_InvalidTrackIndex_get();
  }

  /**
   * No method in this class takes a user index. This marker therefore serves only values obtained
   * elsewhere.
   */
  public static long getInvalidUserIndex() {
    return scarpedAPIJNI.TrackManagerAPI_InvalidUserIndex_get();
  }

  /**
   * Each origin getter from here down to getOriginUserTracking fetches one native string constant.
   * In this class the String origin parameters of createTrack, copyTrack, setOrigin,
   * getOriginGroup(String) and hasTrackWithOrigin are where such strings can be passed back.
   */
  public static String getOriginGPXImport() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGPXImport_get();
  }

  /**
   * The OriginGroup getters yield group strings rather than single origins. Those are the kind of
   * value taken by getOriginGroupRenderingActive, setOriginGroupRenderingActive, getOriginsInGroup
   * and the groupName forms of getTrackIds.
   */
  public static String getOriginGroupImported() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupImported_get();
  }

  public static String getOriginGroupKomoot() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupKomoot_get();
  }

  public static String getOriginGroupMLT() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupMLT_get();
  }

  public static String getOriginGroupOwn() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupOwn_get();
  }

  public static String getOriginGroupRouting() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupRouting_get();
  }

  public static String getOriginGroupShared() {
    return scarpedAPIJNI.TrackManagerAPI_OriginGroupShared_get();
  }

  public static String getOriginIGCImport() {
    return scarpedAPIJNI.TrackManagerAPI_OriginIGCImport_get();
  }

  public static String getOriginImportedTask() {
    return scarpedAPIJNI.TrackManagerAPI_OriginImportedTask_get();
  }

  public static String getOriginKomootTourPlanned() {
    return scarpedAPIJNI.TrackManagerAPI_OriginKomootTourPlanned_get();
  }

  public static String getOriginKomootTourRecorded() {
    return scarpedAPIJNI.TrackManagerAPI_OriginKomootTourRecorded_get();
  }

  public static String getOriginKomootTourUnknown() {
    return scarpedAPIJNI.TrackManagerAPI_OriginKomootTourUnknown_get();
  }

  public static String getOriginMLTSession() {
    return scarpedAPIJNI.TrackManagerAPI_OriginMLTSession_get();
  }

  public static String getOriginMLTSessionProvisional() {
    return scarpedAPIJNI.TrackManagerAPI_OriginMLTSessionProvisional_get();
  }

  public static String getOriginPlanned() {
    return scarpedAPIJNI.TrackManagerAPI_OriginPlanned_get();
  }

  public static String getOriginRouting() {
    return scarpedAPIJNI.TrackManagerAPI_OriginRouting_get();
  }

  public static String getOriginShared() {
    return scarpedAPIJNI.TrackManagerAPI_OriginShared_get();
  }

  public static String getOriginUndefined() {
    return scarpedAPIJNI.TrackManagerAPI_OriginUndefined_get();
  }

  public static String getOriginUserTracking() {
    return scarpedAPIJNI.TrackManagerAPI_OriginUserTracking_get();
  }

  /**
   * Each type getter from here down to getTypeViaFerrata fetches a native type string. setType,
   * getType and getDefaultTrackType exchange plain strings of the same kind, while getTypeList and
   * getTranslatedTypeList return StringArray wrappers that own their native memory.
   */
  public static String getTypeAlpineSkiing() {
    return scarpedAPIJNI.TrackManagerAPI_TypeAlpineSkiing_get();
  }

  public static String getTypeAlpineTour() {
    return scarpedAPIJNI.TrackManagerAPI_TypeAlpineTour_get();
  }

  public static String getTypeBicycle() {
    return scarpedAPIJNI.TrackManagerAPI_TypeBicycle_get();
  }

  public static String getTypeBikeNHike() {
    return scarpedAPIJNI.TrackManagerAPI_TypeBikeNHike_get();
  }

  public static String getTypeEBike() {
    return scarpedAPIJNI.TrackManagerAPI_TypeEBike_get();
  }

  public static String getTypeFlight() {
    return scarpedAPIJNI.TrackManagerAPI_TypeFlight_get();
  }

  public static String getTypeHike() {
    return scarpedAPIJNI.TrackManagerAPI_TypeHike_get();
  }

  public static String getTypeJogging() {
    return scarpedAPIJNI.TrackManagerAPI_TypeJogging_get();
  }

  public static String getTypeLanglauf() {
    return scarpedAPIJNI.TrackManagerAPI_TypeLanglauf_get();
  }

  public static String getTypeMTB() {
    return scarpedAPIJNI.TrackManagerAPI_TypeMTB_get();
  }

  public static String getTypeMountainHike() {
    return scarpedAPIJNI.TrackManagerAPI_TypeMountainHike_get();
  }

  public static String getTypeOther() {
    return scarpedAPIJNI.TrackManagerAPI_TypeOther_get();
  }

  public static String getTypeRacingCycle() {
    return scarpedAPIJNI.TrackManagerAPI_TypeRacingCycle_get();
  }

  public static String getTypeSkiTour() {
    return scarpedAPIJNI.TrackManagerAPI_TypeSkiTour_get();
  }

  public static String getTypeSnowshoeing() {
    return scarpedAPIJNI.TrackManagerAPI_TypeSnowshoeing_get();
  }

  public static String getTypeUndefined() {
    return scarpedAPIJNI.TrackManagerAPI_TypeUndefined_get();
  }

  public static String getTypeViaFerrata() {
    return scarpedAPIJNI.TrackManagerAPI_TypeViaFerrata_get();
  }

  /**
   * The five addImage overloads each reach their own native entry, __SWIG_0 to __SWIG_4. Dropping
   * useGivenCoord or location selects a shorter entry, so defaults for the missing arguments are
   * decided natively. Both the image address and the image object are passed, which keeps image
   * reachable, and so not finalized, while the call runs.
   */
  public String addImage(int trackId, XLContentFile image, GeodCoordHFloat location, boolean useGivenCoord) {
    return scarpedAPIJNI.TrackManagerAPI_addImage__SWIG_0(swigCPtr, this, trackId, XLContentFile.getCPtr(image), image, GeodCoordHFloat.getCPtr(location), location, useGivenCoord);
  }

  public String addImage(int trackId, XLContentFile image, GeodCoordHFloat location) {
    return scarpedAPIJNI.TrackManagerAPI_addImage__SWIG_1(swigCPtr, this, trackId, XLContentFile.getCPtr(image), image, GeodCoordHFloat.getCPtr(location), location);
  }

  public String addImage(int trackId, XLContentFile image) {
    return scarpedAPIJNI.TrackManagerAPI_addImage__SWIG_2(swigCPtr, this, trackId, XLContentFile.getCPtr(image), image);
  }

  /**
   * Takes a location string in place of an XLContentFile. The string crosses unchanged and the
   * String result comes straight from native code.
   */
  public String addImage(int trackId, String imageLocation, GeodCoordHFloat location) {
    return scarpedAPIJNI.TrackManagerAPI_addImage__SWIG_3(swigCPtr, this, trackId, imageLocation, GeodCoordHFloat.getCPtr(location), location);
  }

  public String addImage(int trackId, String imageLocation) {
    return scarpedAPIJNI.TrackManagerAPI_addImage__SWIG_4(swigCPtr, this, trackId, imageLocation);
  }

  /**
   * Matches addImage parameter for parameter but calls a separate family of native entries. Any
   * difference between the two lies in native behaviour that Java does not see.
   */
  public String addImageSimpleCopy(int trackId, XLContentFile image, GeodCoordHFloat location, boolean useGivenCoord) {
    return scarpedAPIJNI.TrackManagerAPI_addImageSimpleCopy__SWIG_0(swigCPtr, this, trackId, XLContentFile.getCPtr(image), image, GeodCoordHFloat.getCPtr(location), location, useGivenCoord);
  }

  public String addImageSimpleCopy(int trackId, XLContentFile image, GeodCoordHFloat location) {
    return scarpedAPIJNI.TrackManagerAPI_addImageSimpleCopy__SWIG_1(swigCPtr, this, trackId, XLContentFile.getCPtr(image), image, GeodCoordHFloat.getCPtr(location), location);
  }

  public String addImageSimpleCopy(int trackId, XLContentFile image) {
    return scarpedAPIJNI.TrackManagerAPI_addImageSimpleCopy__SWIG_2(swigCPtr, this, trackId, XLContentFile.getCPtr(image), image);
  }

  public String addImageSimpleCopy(int trackId, String imageLocation, GeodCoordHFloat location) {
    return scarpedAPIJNI.TrackManagerAPI_addImageSimpleCopy__SWIG_3(swigCPtr, this, trackId, imageLocation, GeodCoordHFloat.getCPtr(location), location);
  }

  public String addImageSimpleCopy(int trackId, String imageLocation) {
    return scarpedAPIJNI.TrackManagerAPI_addImageSimpleCopy__SWIG_4(swigCPtr, this, trackId, imageLocation);
  }

  /**
   * The seven addSample overloads drop the trailing booleans one at a time, from rawSample down to
   * interpolate. The shortest form passes only position, both accuracies and the Date, leaving
   * every flag to the native default. The boolean result is whatever the native call returns.
   */
  public boolean addSample(int trackId, float latitude, float longitude, float height, float hAccuracy, float vAccuracy, Date millisec, boolean interpolate, boolean filter, boolean smooth, boolean updateStatistics, boolean trackIfNotRecording, boolean rawSample) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_0(swigCPtr, this, trackId, latitude, longitude, height, hAccuracy, vAccuracy, millisec, interpolate, filter, smooth, updateStatistics, trackIfNotRecording, rawSample);
  }

  public boolean addSample(int trackId, float latitude, float longitude, float height, float hAccuracy, float vAccuracy, Date millisec, boolean interpolate, boolean filter, boolean smooth, boolean updateStatistics, boolean trackIfNotRecording) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_1(swigCPtr, this, trackId, latitude, longitude, height, hAccuracy, vAccuracy, millisec, interpolate, filter, smooth, updateStatistics, trackIfNotRecording);
  }

  public boolean addSample(int trackId, float latitude, float longitude, float height, float hAccuracy, float vAccuracy, Date millisec, boolean interpolate, boolean filter, boolean smooth, boolean updateStatistics) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_2(swigCPtr, this, trackId, latitude, longitude, height, hAccuracy, vAccuracy, millisec, interpolate, filter, smooth, updateStatistics);
  }

  public boolean addSample(int trackId, float latitude, float longitude, float height, float hAccuracy, float vAccuracy, Date millisec, boolean interpolate, boolean filter, boolean smooth) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_3(swigCPtr, this, trackId, latitude, longitude, height, hAccuracy, vAccuracy, millisec, interpolate, filter, smooth);
  }

  public boolean addSample(int trackId, float latitude, float longitude, float height, float hAccuracy, float vAccuracy, Date millisec, boolean interpolate, boolean filter) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_4(swigCPtr, this, trackId, latitude, longitude, height, hAccuracy, vAccuracy, millisec, interpolate, filter);
  }

  public boolean addSample(int trackId, float latitude, float longitude, float height, float hAccuracy, float vAccuracy, Date millisec, boolean interpolate) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_5(swigCPtr, this, trackId, latitude, longitude, height, hAccuracy, vAccuracy, millisec, interpolate);
  }

  /**
   * Shortest form: no interpolate, filter, smooth, updateStatistics, trackIfNotRecording or
   * rawSample flag crosses, so all of them take native defaults.
   */
  public boolean addSample(int trackId, float latitude, float longitude, float height, float hAccuracy, float vAccuracy, Date millisec) {
    return scarpedAPIJNI.TrackManagerAPI_addSample__SWIG_6(swigCPtr, this, trackId, latitude, longitude, height, hAccuracy, vAccuracy, millisec);
  }

  /**
   * The samples vector is an opaque native handle. Only its address crosses, not the Java object,
   * unlike the XLContentFile and GeodCoord arguments elsewhere in this class. The shorter overload
   * omits rawSamples and reaches its own entry.
   */
  public void addSamples(int trackId, SWIGTYPE_p_std__vectorT_TrackSample_t samples, boolean rawSamples) {
    scarpedAPIJNI.TrackManagerAPI_addSamples__SWIG_0(swigCPtr, this, trackId, SWIGTYPE_p_std__vectorT_TrackSample_t.getCPtr(samples), rawSamples);
  }

  public void addSamples(int trackId, SWIGTYPE_p_std__vectorT_TrackSample_t samples) {
    scarpedAPIJNI.TrackManagerAPI_addSamples__SWIG_1(swigCPtr, this, trackId, SWIGTYPE_p_std__vectorT_TrackSample_t.getCPtr(samples));
  }

  /**
   * Hands over an opaque native TrackLog by address and returns the int chosen natively. The log
   * is not copied on the Java side.
   */
  public int addTrack(SWIGTYPE_p_TrackLog log) {
    return scarpedAPIJNI.TrackManagerAPI_addTrack(swigCPtr, this, SWIGTYPE_p_TrackLog.getCPtr(log));
  }

  /**
   * Returns nothing, so any results reach the caller only through the float arrays or the native
   * time behind t. The arrays are ordinary Java arrays and must be allocated by the caller before
   * the call.
   */
  public void calculateLatLonHeight(int trackId, long sampleIndex, float[] latitude, float[] longitude, float[] height, float[] hAccuracy, float[] vAccuracy, SWIGTYPE_p_boost__posix_time__ptime t) {
    scarpedAPIJNI.TrackManagerAPI_calculateLatLonHeight(swigCPtr, this, trackId, sampleIndex, latitude, longitude, height, hAccuracy, vAccuracy, SWIGTYPE_p_boost__posix_time__ptime.getCPtr(t));
  }

  /**
   * Same shape as calculateLatLonHeight but without the accuracy arrays and the time handle.
   */
  public void calculateLatLonHeightShort(int trackId, long sampleIndex, float[] latitude, float[] longitude, float[] height) {
    scarpedAPIJNI.TrackManagerAPI_calculateLatLonHeightShort(swigCPtr, this, trackId, sampleIndex, latitude, longitude, height);
  }

  /**
   * The one-argument overload reaches its own native entry, so the rawSamples value it implies is
   * fixed natively, not in Java.
   */
  public long calculateSampleCount(int trackId, boolean rawSamples) {
    return scarpedAPIJNI.TrackManagerAPI_calculateSampleCount__SWIG_0(swigCPtr, this, trackId, rawSamples);
  }

  public long calculateSampleCount(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_calculateSampleCount__SWIG_1(swigCPtr, this, trackId);
  }

  /**
   * The returned native pair is wrapped with ownership true, so the UIntPair wrapper is the one
   * responsible for it. location is passed both by address and as an object, keeping it reachable
   * during the call.
   */
  public UIntPair calculateWaypointNeighbors(int trackId, GeodCoordFloat location) {
    return new UIntPair(scarpedAPIJNI.TrackManagerAPI_calculateWaypointNeighbors(swigCPtr, this, trackId, GeodCoordFloat.getCPtr(location), location), true);
  }

  public void clearTrackSamples(int trackId) {
    scarpedAPIJNI.TrackManagerAPI_clearTrackSamples(swigCPtr, this, trackId);
  }

  /**
   * updateSequence is an opaque native size_t handle passed by address rather than by value. The
   * coordinate array that comes back is wrapped with ownership true.
   */
  public GeodCoordHArray collectSampleCoordinatesForDEMHeightUpdate(int trackId, SWIGTYPE_p_size_t updateSequence) {
    return new GeodCoordHArray(scarpedAPIJNI.TrackManagerAPI_collectSampleCoordinatesForDEMHeightUpdate(swigCPtr, this, trackId, SWIGTYPE_p_size_t.getCPtr(updateSequence)), true);
  }

  /**
   * The Date crosses unchanged. The TrackSamplesArray is wrapped with ownership true, so it is
   * released through that wrapper rather than through this manager.
   */
  public TrackSamplesArray collectSamplesSince(int trackId, Date date) {
    return new TrackSamplesArray(scarpedAPIJNI.TrackManagerAPI_collectSamplesSince(swigCPtr, this, trackId, date), true);
  }

  /**
   * Returns the native int unchanged. origin is a plain string like the origin getters above, and
   * Java does not validate it.
   */
  public int copyTrack(int originalTrackId, String origin) {
    return scarpedAPIJNI.TrackManagerAPI_copyTrack(swigCPtr, this, originalTrackId, origin);
  }

  /**
   * The eight createTrack overloads form two chains. Name plus origin, with optional recording,
   * start time and statistics, reaches native entries 4 to 7. Name plus showInList, with an
   * optional uuid handle or r, g, b colour, reaches entries 0 to 3. Each returns the native int
   * with no Java default or check.
   */
  public int createTrack(String name, String origin, boolean recording, Date startTime, TrackStatistics statistics) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_4(swigCPtr, this, name, origin, recording, startTime, TrackStatistics.getCPtr(statistics), statistics);
  }

  public int createTrack(String name, String origin, boolean recording, Date startTime) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_5(swigCPtr, this, name, origin, recording, startTime);
  }

  public int createTrack(String name, String origin, boolean recording) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_6(swigCPtr, this, name, origin, recording);
  }

  public int createTrack(String name, String origin) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_7(swigCPtr, this, name, origin);
  }

  /**
   * The uuid is an opaque native optional handle passed by address only.
   */
  public int createTrack(String name, boolean showInList, SWIGTYPE_p_boost__optionalT_boost__uuids__uuid_t uuid) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_0(swigCPtr, this, name, showInList, SWIGTYPE_p_boost__optionalT_boost__uuids__uuid_t.getCPtr(uuid));
  }

  /**
   * Colour components cross as three separate ints, and no range check happens in Java.
   */
  public int createTrack(String name, boolean showInList, int r, int g, int b) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_3(swigCPtr, this, name, showInList, r, g, b);
  }

  public int createTrack(String name, boolean showInList) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_1(swigCPtr, this, name, showInList);
  }

  public int createTrack(String name) {
    return scarpedAPIJNI.TrackManagerAPI_createTrack__SWIG_2(swigCPtr, this, name);
  }

  /**
   * Takes a texture string and returns a String produced natively. Nothing is wrapped or owned on
   * the Java side.
   */
  public String createTrackImageRenderable(int trackId, String texture) {
    return scarpedAPIJNI.TrackManagerAPI_createTrackImageRenderable(swigCPtr, this, trackId, texture);
  }

  /**
   * cutPoints and startStopRanges cross by address together with their wrappers, which keeps both
   * reachable during the call. The shorter overload omits timeIndexedCuts and lets its native
   * entry choose the value.
   */
  public int cutTrack(int trackIndex, UIntArray cutPoints, UIntArray startStopRanges, String name, boolean timeIndexedCuts) {
    return scarpedAPIJNI.TrackManagerAPI_cutTrack__SWIG_0(swigCPtr, this, trackIndex, UIntArray.getCPtr(cutPoints), cutPoints, UIntArray.getCPtr(startStopRanges), startStopRanges, name, timeIndexedCuts);
  }

  public int cutTrack(int trackIndex, UIntArray cutPoints, UIntArray startStopRanges, String name) {
    return scarpedAPIJNI.TrackManagerAPI_cutTrack__SWIG_1(swigCPtr, this, trackIndex, UIntArray.getCPtr(cutPoints), cutPoints, UIntArray.getCPtr(startStopRanges), startStopRanges, name);
  }

  /**
   * Frees the native object only when this wrapper owns it, then zeroes the address either way.
   * Worked case: with swigCPtr 5000 and ownership true, the first call clears the flag, frees 5000
   * and sets 0. A second call sees 0 and does nothing. A non-owning wrapper only drops its
   * address. Locking on this stops two threads from both passing the ownership check and freeing
   * twice.
   */
  public void delete() {
    synchronized (this) {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          // Clearing the flag before the native free means a repeated or re-entrant call cannot
          // free the same address again.
          swigCMemOwn = false;
          scarpedAPIJNI.delete_TrackManagerAPI(swigCPtr);
        }
        // Zeroing happens for owning and non-owning wrappers alike, after which every instance
        // method passes 0 to the native side.
        swigCPtr = 0;
      }
    }
  }

  /**
   * Acts on one track inside the native manager. It is unrelated to delete, which releases this
   * wrapper's own native object.
   */
  public void deleteTrack(int trackIndex) {
    scarpedAPIJNI.TrackManagerAPI_deleteTrack(swigCPtr, this, trackIndex);
  }

  /**
   * Returns a String from native code. Compare isTrackRenderingEnabled, which reports a boolean
   * for the same trackId.
   */
  public String ensureTrackRenderingEnabled(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_ensureTrackRenderingEnabled(swigCPtr, this, trackId);
  }

  /**
   * The result comes back as a Java String. The one-argument overload reaches a separate entry and
   * leaves withImages to the native default.
   */
  public String exportGPXTrack(int trackId, boolean withImages) {
    return scarpedAPIJNI.TrackManagerAPI_exportGPXTrack__SWIG_0(swigCPtr, this, trackId, withImages);
  }

  public String exportGPXTrack(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_exportGPXTrack__SWIG_1(swigCPtr, this, trackId);
  }

  /**
   * Takes an output file name and returns a String from native code rather than a boolean.
   */
  public String exportGPXTrackToFile(int trackId, String outFileName) {
    return scarpedAPIJNI.TrackManagerAPI_exportGPXTrackToFile(swigCPtr, this, trackId, outFileName);
  }

  /**
   * Unlike addSample it takes no track id and a single accuracy value, so its result depends only
   * on these arguments and on state held inside the native manager.
   */
  public boolean filterSample(float latitude, float longitude, float height, float accuracy, Date millisec) {
    return scarpedAPIJNI.TrackManagerAPI_filterSample(swigCPtr, this, latitude, longitude, height, accuracy, millisec);
  }

  /**
   * Lets garbage collection release an owned native object if delete was never called. Collection
   * timing is unspecified and it may not happen at all, so an explicit delete is how native memory
   * gets freed at a known point.
   */
  protected void finalize() {
    delete();
  }

  /**
   * The four findClosestPoint overloads pair by coordinate type: a GeodCoordFloat query yields a
   * GeodCoordFloat and a GeodCoordHFloat query yields a GeodCoordHFloat. Each result is wrapped
   * with ownership true, and dropping refine selects another native entry.
   */
  public GeodCoordFloat findClosestPoint(int trackId, GeodCoordFloat location, boolean refine) {
    return new GeodCoordFloat(scarpedAPIJNI.TrackManagerAPI_findClosestPoint__SWIG_0(swigCPtr, this, trackId, GeodCoordFloat.getCPtr(location), location, refine), true);
  }

  public GeodCoordFloat findClosestPoint(int trackId, GeodCoordFloat location) {
    return new GeodCoordFloat(scarpedAPIJNI.TrackManagerAPI_findClosestPoint__SWIG_1(swigCPtr, this, trackId, GeodCoordFloat.getCPtr(location), location), true);
  }

  public GeodCoordHFloat findClosestPoint(int trackId, GeodCoordHFloat location, boolean refine) {
    return new GeodCoordHFloat(scarpedAPIJNI.TrackManagerAPI_findClosestPoint__SWIG_2(swigCPtr, this, trackId, GeodCoordHFloat.getCPtr(location), location, refine), true);
  }

  public GeodCoordHFloat findClosestPoint(int trackId, GeodCoordHFloat location) {
    return new GeodCoordHFloat(scarpedAPIJNI.TrackManagerAPI_findClosestPoint__SWIG_3(swigCPtr, this, trackId, GeodCoordHFloat.getCPtr(location), location), true);
  }

  /**
   * Returns the native int unchanged. Java does not compare it with the invalid-id marker.
   */
  public int findDuplicateTrack(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_findDuplicateTrack(swigCPtr, this, trackId);
  }

  /**
   * One lookup takes an opaque native uuid handle and the other a BigInteger nid.
   * getTrackIDfromNID below also takes a BigInteger but calls a separate native entry.
   */
  public int findTrackID(SWIGTYPE_p_boost__uuids__uuid uuid) {
    return scarpedAPIJNI.TrackManagerAPI_findTrackID__SWIG_0(swigCPtr, this, SWIGTYPE_p_boost__uuids__uuid.getCPtr(uuid));
  }

  public int findTrackID(BigInteger nid) {
    return scarpedAPIJNI.TrackManagerAPI_findTrackID__SWIG_1(swigCPtr, this, nid);
  }

  /**
   * The per-track getters and setters from here on take either a trackIndex or a trackId. Both are
   * ints forwarded unchanged, and no Java code converts one into the other.
   */
  public boolean getAllowReFilterSmoothing(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getAllowReFilterSmoothing(swigCPtr, this, trackIndex);
  }

  public String getAuthor(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getAuthor(swigCPtr, this, trackIndex);
  }

  /**
   * Returns the native string. getStorageLocation and setStorageLocation below deal with the
   * related current location.
   */
  public String getBaseStorageLocation() {
    return scarpedAPIJNI.TrackManagerAPI_getBaseStorageLocation(swigCPtr, this);
  }

  public String getComment(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getComment(swigCPtr, this, trackIndex);
  }

  /**
   * Needs a DynamicRegionsAPI, passed by address together with its wrapper. The returned UIntArray
   * is wrapped with ownership true.
   */
  public UIntArray getContainingRegions(int trackIndex, DynamicRegionsAPI regions) {
    return new UIntArray(scarpedAPIJNI.TrackManagerAPI_getContainingRegions(swigCPtr, this, trackIndex, DynamicRegionsAPI.getCPtr(regions), regions), true);
  }

  /**
   * Returns a Date produced natively. setCreationTime takes a Date the other way.
   */
  public Date getCreationTime(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getCreationTime(swigCPtr, this, trackIndex);
  }

  public int getCurrentRoutingTrack() {
    return scarpedAPIJNI.TrackManagerAPI_getCurrentRoutingTrack(swigCPtr, this);
  }

  /**
   * Unlike most results here, this TrackStatistics is wrapped with ownership false, so its delete
   * and finalize never free the native statistics object. getTrackStatistics below does the same.
   */
  public TrackStatistics getCurrentTrackStatistics(int trackId) {
    return new TrackStatistics(scarpedAPIJNI.TrackManagerAPI_getCurrentTrackStatistics(swigCPtr, this, trackId), false);
  }

  /**
   * Returns the native int. setCurrentlyRecordingTrack and resetCurrentlyRecordingTrack change
   * what this reports.
   */
  public int getCurrentlyRecordingTrack() {
    return scarpedAPIJNI.TrackManagerAPI_getCurrentlyRecordingTrack(swigCPtr, this);
  }

  /**
   * Returns a fresh Vector4f wrapper with ownership true on each call.
   */
  public Vector4f getCurrentlyRecordingTrackColor() {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getCurrentlyRecordingTrackColor(swigCPtr, this), true);
  }

  /**
   * Returned as long. getMaxSupportedFilterSmootherVersion reports the upper value natively, and
   * setDefaultFilterSmootherVersion accepts any long without a Java range check.
   */
  public long getDefaultFilterSmootherVersion() {
    return scarpedAPIJNI.TrackManagerAPI_getDefaultFilterSmootherVersion(swigCPtr, this);
  }

  public String getDefaultTrackType() {
    return scarpedAPIJNI.TrackManagerAPI_getDefaultTrackType(swigCPtr, this);
  }

  public String getDescription(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getDescription(swigCPtr, this, trackIndex);
  }

  /**
   * loc is passed by address and as an object, so the native side works on the very GeodCoordFloat
   * the caller holds. The long result is the native return unchanged.
   */
  public long getFirstSample(int trackIndex, GeodCoordFloat loc) {
    return scarpedAPIJNI.TrackManagerAPI_getFirstSample(swigCPtr, this, trackIndex, GeodCoordFloat.getCPtr(loc), loc);
  }

  public Date getFirstSampleTimestamp(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getFirstSampleTimestamp(swigCPtr, this, trackIndex);
  }

  /**
   * camera crosses by address with its wrapper. The two flags cross unchanged, and the
   * FlyToInformation is wrapped with ownership true.
   */
  public FlyToInformation getFlyToInfo(int trackIndex, Camera camera, boolean moveOnly, boolean sameOrientation) {
    return new FlyToInformation(scarpedAPIJNI.TrackManagerAPI_getFlyToInfo(swigCPtr, this, trackIndex, Camera.getCPtr(camera), camera, moveOnly, sameOrientation), true);
  }

  public GeodCoordHFloat getImageCoordinates(XLContentFile image) {
    return new GeodCoordHFloat(scarpedAPIJNI.TrackManagerAPI_getImageCoordinates(swigCPtr, this, XLContentFile.getCPtr(image), image), true);
  }

  /**
   * Builds an owning TrackImage, the nested class below, around the native result for the given
   * BigInteger renderable id.
   */
  public TrackImage getImageForRenderable(BigInteger id) {
    return new TrackImage(scarpedAPIJNI.TrackManagerAPI_getImageForRenderable(swigCPtr, this, id), true);
  }

  /**
   * The path comes back as an owning opaque native path handle. getImageThumbnailPathString gives
   * the same query's answer as a Java String.
   */
  public SWIGTYPE_p_boost__filesystem__path getImageThumbnailPath(XLContentFile image) {
    return new SWIGTYPE_p_boost__filesystem__path(scarpedAPIJNI.TrackManagerAPI_getImageThumbnailPath(swigCPtr, this, XLContentFile.getCPtr(image), image), true);
  }

  public String getImageThumbnailPathString(XLContentFile image) {
    return scarpedAPIJNI.TrackManagerAPI_getImageThumbnailPathString(swigCPtr, this, XLContentFile.getCPtr(image), image);
  }

  /**
   * Ownership false: the returned array never frees its native storage. getValidImages below
   * returns an owning array instead.
   */
  public XLContentFileArray getImages(int trackIndex) {
    return new XLContentFileArray(scarpedAPIJNI.TrackManagerAPI_getImages(swigCPtr, this, trackIndex), false);
  }

  /**
   * Same shape as getFirstSample: loc crosses by address and the long result is passed back
   * unchanged.
   */
  public long getLastSample(int trackIndex, GeodCoordFloat loc) {
    return scarpedAPIJNI.TrackManagerAPI_getLastSample(swigCPtr, this, trackIndex, GeodCoordFloat.getCPtr(loc), loc);
  }

  public long getMaxSupportedFilterSmootherVersion() {
    return scarpedAPIJNI.TrackManagerAPI_getMaxSupportedFilterSmootherVersion(swigCPtr, this);
  }

  public Date getModificationTime(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getModificationTime(swigCPtr, this, trackIndex);
  }

  /**
   * Returns a BigInteger from native code. setNID accepts one the other way.
   */
  public BigInteger getNID(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getNID(swigCPtr, this, trackIndex);
  }

  public String getName(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getName(swigCPtr, this, trackIndex);
  }

  /**
   * Returned as long.
   */
  public long getNumberOfTracks() {
    return scarpedAPIJNI.TrackManagerAPI_getNumberOfTracks(swigCPtr, this);
  }

  public String getOrigin(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getOrigin(swigCPtr, this, trackIndex);
  }

  /**
   * Overloaded on int versus String. An int selects a track and a String selects an origin value,
   * and each reaches its own native entry.
   */
  public String getOriginGroup(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getOriginGroup__SWIG_0(swigCPtr, this, trackIndex);
  }

  public String getOriginGroup(String trackOrigin) {
    return scarpedAPIJNI.TrackManagerAPI_getOriginGroup__SWIG_1(swigCPtr, this, trackOrigin);
  }

  public boolean getOriginGroupRenderingActive(String group) {
    return scarpedAPIJNI.TrackManagerAPI_getOriginGroupRenderingActive(swigCPtr, this, group);
  }

  /**
   * Returns a StringArray wrapped with ownership true. getOriginsInGroup does the same for one
   * group.
   */
  public StringArray getOriginList() {
    return new StringArray(scarpedAPIJNI.TrackManagerAPI_getOriginList(swigCPtr, this), true);
  }

  public StringArray getOriginsInGroup(String group) {
    return new StringArray(scarpedAPIJNI.TrackManagerAPI_getOriginsInGroup(swigCPtr, this, group), true);
  }

  public String getRegion(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getRegion(swigCPtr, this, trackIndex);
  }

  public boolean getRenderingTrackImages() {
    return scarpedAPIJNI.TrackManagerAPI_getRenderingTrackImages(swigCPtr, this);
  }

  /**
   * The native int becomes a RouteType through RouteType.swigToEnum. setRouteType sends
   * type.swigValue() back, so both directions use the same integer codes.
   */
  public RouteType getRouteType(int trackIndex) {
    return RouteType.swigToEnum(scarpedAPIJNI.TrackManagerAPI_getRouteType(swigCPtr, this, trackIndex));
  }

  /**
   * Same integer-to-enum conversion as getRouteType, using Weighting.swigToEnum.
   */
  public Weighting getRouteWeighting(int trackIndex) {
    return Weighting.swigToEnum(scarpedAPIJNI.TrackManagerAPI_getRouteWeighting(swigCPtr, this, trackIndex));
  }

  /**
   * Takes raw lat, lon, elev and time floats with no track id and returns the native int.
   */
  public int getRouting(float lat, float lon, float elev, float time) {
    return scarpedAPIJNI.TrackManagerAPI_getRouting(swigCPtr, this, lat, lon, elev, time);
  }

  public float getSamplingDistance(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_getSamplingDistance(swigCPtr, this, trackId);
  }

  /**
   * The ten getSeries overloads split in two. Five fill latitudes, longitudes and heights, and
   * five also fill accuracies. Within each set, smooth, filter, interpolate and step are dropped
   * in turn. The FloatArray wrappers cross by address, so native code works on their storage, and
   * step is a long.
   */
  public boolean getSeries(int trackIndex, FloatArray latitudes, FloatArray longitudes, FloatArray heights, long step, boolean interpolate, boolean filter, boolean smooth) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_0(swigCPtr, this, trackIndex, FloatArray.getCPtr(latitudes), latitudes, FloatArray.getCPtr(longitudes), longitudes, FloatArray.getCPtr(heights), heights, step, interpolate, filter, smooth);
  }

  public boolean getSeries(int trackIndex, FloatArray latitudes, FloatArray longitudes, FloatArray heights, long step, boolean interpolate, boolean filter) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_1(swigCPtr, this, trackIndex, FloatArray.getCPtr(latitudes), latitudes, FloatArray.getCPtr(longitudes), longitudes, FloatArray.getCPtr(heights), heights, step, interpolate, filter);
  }

  public boolean getSeries(int trackIndex, FloatArray latitudes, FloatArray longitudes, FloatArray heights, long step, boolean interpolate) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_2(swigCPtr, this, trackIndex, FloatArray.getCPtr(latitudes), latitudes, FloatArray.getCPtr(longitudes), longitudes, FloatArray.getCPtr(heights), heights, step, interpolate);
  }

  public boolean getSeries(int trackIndex, FloatArray latitudes, FloatArray longitudes, FloatArray heights, long step) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_3(swigCPtr, this, trackIndex, FloatArray.getCPtr(latitudes), latitudes, FloatArray.getCPtr(longitudes), longitudes, FloatArray.getCPtr(heights), heights, step);
  }

  public boolean getSeries(int trackIndex, FloatArray latitudes, FloatArray longitudes, FloatArray heights) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_4(swigCPtr, this, trackIndex, FloatArray.getCPtr(latitudes), latitudes, FloatArray.getCPtr(longitudes), longitudes, FloatArray.getCPtr(heights), heights);
  }

  /**
   * First of the forms that also take accuracies. Otherwise it mirrors the overloads above.
   */
  public boolean getSeries(int trackIndex, FloatArray latitudes, FloatArray longitudes, FloatArray heights, FloatArray accuracies, long step, boolean interpolate, boolean filter, boolean smooth) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_5(swigCPtr, this, trackIndex, FloatArray.getCPtr(latitudes), latitudes, FloatArray.getCPtr(longitudes), longitudes, FloatArray.getCPtr(heights), heights, FloatArray.getCPtr(accuracies), accuracies, step, interpolate, filter, smooth);
  }

  public boolean getSeries(int trackIndex, FloatArray latitudes, FloatArray longitudes, FloatArray heights, FloatArray accuracies, long step, boolean interpolate, boolean filter) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_6(swigCPtr, this, trackIndex, FloatArray.getCPtr(latitudes), latitudes, FloatArray.getCPtr(longitudes), longitudes, FloatArray.getCPtr(heights), heights, FloatArray.getCPtr(accuracies), accuracies, step, interpolate, filter);
  }

  public boolean getSeries(int trackIndex, FloatArray latitudes, FloatArray longitudes, FloatArray heights, FloatArray accuracies, long step, boolean interpolate) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_7(swigCPtr, this, trackIndex, FloatArray.getCPtr(latitudes), latitudes, FloatArray.getCPtr(longitudes), longitudes, FloatArray.getCPtr(heights), heights, FloatArray.getCPtr(accuracies), accuracies, step, interpolate);
  }

  public boolean getSeries(int trackIndex, FloatArray latitudes, FloatArray longitudes, FloatArray heights, FloatArray accuracies, long step) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_8(swigCPtr, this, trackIndex, FloatArray.getCPtr(latitudes), latitudes, FloatArray.getCPtr(longitudes), longitudes, FloatArray.getCPtr(heights), heights, FloatArray.getCPtr(accuracies), accuracies, step);
  }

  public boolean getSeries(int trackIndex, FloatArray latitudes, FloatArray longitudes, FloatArray heights, FloatArray accuracies) {
    return scarpedAPIJNI.TrackManagerAPI_getSeries__SWIG_9(swigCPtr, this, trackIndex, FloatArray.getCPtr(latitudes), latitudes, FloatArray.getCPtr(longitudes), longitudes, FloatArray.getCPtr(heights), heights, FloatArray.getCPtr(accuracies), accuracies);
  }

  /**
   * Returned as long. increaseStepCount below adds a long delta to it.
   */
  public long getStepCount(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_getStepCount(swigCPtr, this, trackId);
  }

  public String getStorageLocation() {
    return scarpedAPIJNI.TrackManagerAPI_getStorageLocation(swigCPtr, this);
  }

  public int getTitleImageIndex(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getTitleImageIndex(swigCPtr, this, trackIndex);
  }

  public Vector4f getTrackColor(int trackIndex) {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getTrackColor(swigCPtr, this, trackIndex), true);
  }

  /**
   * Takes a trackId, while getTrackIconCullDistance takes nothing and returns one manager-wide
   * float.
   */
  public float getTrackCullDistance(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_getTrackCullDistance(swigCPtr, this, trackId);
  }

  /**
   * The two-argument form reaches entry __SWIG_1 and the three-argument form entry __SWIG_0. The
   * fallbackToType value implied by the shorter form is therefore set natively.
   */
  public Vector4f getTrackGroupColor(String group, String type) {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getTrackGroupColor__SWIG_1(swigCPtr, this, group, type), true);
  }

  public Vector4f getTrackGroupColor(String group, String type, boolean fallbackToType) {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getTrackGroupColor__SWIG_0(swigCPtr, this, group, type, fallbackToType), true);
  }

  public Vector4f getTrackHighlightColor(int trackId) {
    return new Vector4f(scarpedAPIJNI.TrackManagerAPI_getTrackHighlightColor(swigCPtr, this, trackId), true);
  }

  /**
   * Takes a BigInteger nid and returns the native int. It is a different native entry from
   * findTrackID(BigInteger).
   */
  public int getTrackIDfromNID(BigInteger nid) {
    return scarpedAPIJNI.TrackManagerAPI_getTrackIDfromNID(swigCPtr, this, nid);
  }

  /**
   * Maps a BigInteger shape renderable id back to a track int natively.
   */
  public int getTrackIDfromShapeRenderableID(BigInteger shapeRenderableId) {
    return scarpedAPIJNI.TrackManagerAPI_getTrackIDfromShapeRenderableID(swigCPtr, this, shapeRenderableId);
  }

  public float getTrackIconCullDistance() {
    return scarpedAPIJNI.TrackManagerAPI_getTrackIconCullDistance(swigCPtr, this);
  }

  /**
   * The seven getTrackIds overloads take no group, one group name, or a StringArray of group names
   * with optional groupsAnd and ignoreImportedTrackTask flags. Each returns an IntArray wrapped
   * with ownership true.
   */
  public IntArray getTrackIds(boolean ignoreImportedTrackTask) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_0(swigCPtr, this, ignoreImportedTrackTask), true);
  }

  public IntArray getTrackIds() {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_1(swigCPtr, this), true);
  }

  public IntArray getTrackIds(String groupName, boolean ignoreImportedTrackTask, boolean flag) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_2(swigCPtr, this, groupName, ignoreImportedTrackTask, flag), true);
  }

  public IntArray getTrackIds(String groupName, boolean ignoreImportedTrackTask) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_3(swigCPtr, this, groupName, ignoreImportedTrackTask), true);
  }

  public IntArray getTrackIds(String groupName) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_4(swigCPtr, this, groupName), true);
  }

  /**
   * The StringArray crosses by address with its wrapper, and the flags are left to the native
   * entry __SWIG_7.
   */
  public IntArray getTrackIds(StringArray groupNames) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_7(swigCPtr, this, StringArray.getCPtr(groupNames), groupNames), true);
  }

  public IntArray getTrackIds(StringArray groupNames, boolean groupsAnd, boolean ignoreImportedTrackTask) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_5(swigCPtr, this, StringArray.getCPtr(groupNames), groupNames, groupsAnd, ignoreImportedTrackTask), true);
  }

  public IntArray getTrackIds(StringArray groupNames, boolean groupsAnd) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_getTrackIds__SWIG_6(swigCPtr, this, StringArray.getCPtr(groupNames), groupNames, groupsAnd), true);
  }

  /**
   * Returns a BigInteger for an int named index. getTrackRenderableIds returns a whole
   * ShapeIDArray for a trackIndex.
   */
  public BigInteger getTrackRenderableId(int index) {
    return scarpedAPIJNI.TrackManagerAPI_getTrackRenderableId(swigCPtr, this, index);
  }

  public ShapeIDArray getTrackRenderableIds(int trackIndex) {
    return new ShapeIDArray(scarpedAPIJNI.TrackManagerAPI_getTrackRenderableIds(swigCPtr, this, trackIndex), true);
  }

  public boolean getTrackRenderingActive(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_getTrackRenderingActive(swigCPtr, this, trackId);
  }

  /**
   * Ownership false, as in getCurrentTrackStatistics: the wrapper never frees the native
   * statistics object.
   */
  public TrackStatistics getTrackStatistics(int trackId) {
    return new TrackStatistics(scarpedAPIJNI.TrackManagerAPI_getTrackStatistics(swigCPtr, this, trackId), false);
  }

  /**
   * Returns an owning opaque handle to a native map from strings to inner maps keyed by time. This
   * class offers no accessors for it.
   */
  public SWIGTYPE_p_std__mapT_std__string_std__mapT_boost__posix_time__ptime_int_t_t getTracksByAuthor() {
    return new SWIGTYPE_p_std__mapT_std__string_std__mapT_boost__posix_time__ptime_int_t_t(scarpedAPIJNI.TrackManagerAPI_getTracksByAuthor(swigCPtr, this), true);
  }

  public StringArray getTranslatedTypeList(String language) {
    return new StringArray(scarpedAPIJNI.TrackManagerAPI_getTranslatedTypeList(swigCPtr, this, language), true);
  }

  public String getType(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_getType(swigCPtr, this, trackIndex);
  }

  public StringArray getTypeGroupList() {
    return new StringArray(scarpedAPIJNI.TrackManagerAPI_getTypeGroupList(swigCPtr, this), true);
  }

  public StringArray getTypeList() {
    return new StringArray(scarpedAPIJNI.TrackManagerAPI_getTypeList(swigCPtr, this), true);
  }

  /**
   * Each call wraps a new native uuid handle with ownership true.
   */
  public SWIGTYPE_p_boost__uuids__uuid getUuid(int trackIndex) {
    return new SWIGTYPE_p_boost__uuids__uuid(scarpedAPIJNI.TrackManagerAPI_getUuid(swigCPtr, this, trackIndex), true);
  }

  /**
   * Ownership true here, unlike getImages, so this array wrapper is responsible for its native
   * storage.
   */
  public XLContentFileArray getValidImages(int trackId) {
    return new XLContentFileArray(scarpedAPIJNI.TrackManagerAPI_getValidImages(swigCPtr, this, trackId), true);
  }

  public WayTypePrioMap getWayTypePrios(int trackIndex) {
    return new WayTypePrioMap(scarpedAPIJNI.TrackManagerAPI_getWayTypePrios(swigCPtr, this, trackIndex), true);
  }

  /**
   * Ownership false: the returned WaypointArray never frees native memory. setWaypoints passes an
   * array the other way by address.
   */
  public WaypointArray getWaypoints(int trackIndex) {
    return new WaypointArray(scarpedAPIJNI.TrackManagerAPI_getWaypoints(swigCPtr, this, trackIndex), false);
  }

  public boolean hasTrackWithOrigin(String trackOrigin) {
    return scarpedAPIJNI.TrackManagerAPI_hasTrackWithOrigin(swigCPtr, this, trackOrigin);
  }

  public boolean imagesExist() {
    return scarpedAPIJNI.TrackManagerAPI_imagesExist(swigCPtr, this);
  }

  /**
   * Returns an IntArray wrapped with ownership true. The shorter overloads leave keepGPSTrackNID,
   * and then setMltType, to their native entries.
   */
  public IntArray importGPXTrack(String inFileName, boolean setMltType, SWIGTYPE_p_std__vectorT_boost__uuids__uuid_t keepGPSTrackNID) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_importGPXTrack__SWIG_0(swigCPtr, this, inFileName, setMltType, SWIGTYPE_p_std__vectorT_boost__uuids__uuid_t.getCPtr(keepGPSTrackNID)), true);
  }

  public IntArray importGPXTrack(String inFileName, boolean setMltType) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_importGPXTrack__SWIG_1(swigCPtr, this, inFileName, setMltType), true);
  }

  public IntArray importGPXTrack(String inFileName) {
    return new IntArray(scarpedAPIJNI.TrackManagerAPI_importGPXTrack__SWIG_2(swigCPtr, this, inFileName), true);
  }

  /**
   * Returns one int instead of an array. The uuid handle crosses by address only.
   */
  public int importIGCTrack(String inFileName, SWIGTYPE_p_boost__uuids__uuid keepGPSTrackNID) {
    return scarpedAPIJNI.TrackManagerAPI_importIGCTrack(swigCPtr, this, inFileName, SWIGTYPE_p_boost__uuids__uuid.getCPtr(keepGPSTrackNID));
  }

  /**
   * delta is a long and crosses without a Java range check.
   */
  public void increaseStepCount(int trackId, long delta) {
    scarpedAPIJNI.TrackManagerAPI_increaseStepCount(swigCPtr, this, trackId, delta);
  }

  public boolean isFavourite(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_isFavourite(swigCPtr, this, trackIndex);
  }

  public boolean isKeepOriginalHeights(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_isKeepOriginalHeights(swigCPtr, this, trackIndex);
  }

  /**
   * isTemporaryTrack takes a trackIndex, whereas makeTemporary takes a trackId. Both are plain
   * ints forwarded unchanged.
   */
  public boolean isTemporaryTrack(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_isTemporaryTrack(swigCPtr, this, trackIndex);
  }

  public boolean isTrackRenderingEnabled(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_isTrackRenderingEnabled(swigCPtr, this, trackId);
  }

  public void makeTemporary(int trackId) {
    scarpedAPIJNI.TrackManagerAPI_makeTemporary(swigCPtr, this, trackId);
  }

  /**
   * Both sets are opaque native handles passed by address. Nothing is returned to Java.
   */
  public void onDEMVersionsChecked(SWIGTYPE_p_std__setT_int_t trackHandles, SWIGTYPE_p_std__setT_std__string_t demVersions) {
    scarpedAPIJNI.TrackManagerAPI_onDEMVersionsChecked(swigCPtr, this, SWIGTYPE_p_std__setT_int_t.getCPtr(trackHandles), SWIGTYPE_p_std__setT_std__string_t.getCPtr(demVersions));
  }

  public void onTrackSetupComplete(int trackId) {
    scarpedAPIJNI.TrackManagerAPI_onTrackSetupComplete(swigCPtr, this, trackId);
  }

  public void persistTrack(int trackId) {
    scarpedAPIJNI.TrackManagerAPI_persistTrack(swigCPtr, this, trackId);
  }

  /**
   * The callback crosses by address and as an object. This class keeps no Java field referring to
   * it, so holding the callback afterwards is up to the caller.
   */
  public void registerTrackChangeCallback(TrackChangeCallback callback) {
    scarpedAPIJNI.TrackManagerAPI_registerTrackChangeCallback(swigCPtr, this, TrackChangeCallback.getCPtr(callback), callback);
  }

  /**
   * The shorter overload omits deleteFile and reaches its own native entry.
   */
  public void removeImage(int trackId, XLContentFile image, boolean deleteFile) {
    scarpedAPIJNI.TrackManagerAPI_removeImage__SWIG_0(swigCPtr, this, trackId, XLContentFile.getCPtr(image), image, deleteFile);
  }

  public void removeImage(int trackId, XLContentFile image) {
    scarpedAPIJNI.TrackManagerAPI_removeImage__SWIG_1(swigCPtr, this, trackId, XLContentFile.getCPtr(image), image);
  }

  /**
   * The three removeImages overloads drop allowModificationTimeChange and then deleteFiles, each
   * reaching a separate native entry.
   */
  public void removeImages(int trackId, boolean deleteFiles, boolean allowModificationTimeChange) {
    scarpedAPIJNI.TrackManagerAPI_removeImages__SWIG_0(swigCPtr, this, trackId, deleteFiles, allowModificationTimeChange);
  }

  public void removeImages(int trackId, boolean deleteFiles) {
    scarpedAPIJNI.TrackManagerAPI_removeImages__SWIG_1(swigCPtr, this, trackId, deleteFiles);
  }

  public void removeImages(int trackId) {
    scarpedAPIJNI.TrackManagerAPI_removeImages__SWIG_2(swigCPtr, this, trackId);
  }

  /**
   * keepSamplesDuringSeconds is a long passed unchanged.
   */
  public void removeOldSamples(int trackId, long keepSamplesDuringSeconds) {
    scarpedAPIJNI.TrackManagerAPI_removeOldSamples(swigCPtr, this, trackId, keepSamplesDuringSeconds);
  }

  /**
   * Both reset methods report a boolean from native code. They take no track argument.
   */
  public boolean resetCurrentRoutingTrack() {
    return scarpedAPIJNI.TrackManagerAPI_resetCurrentRoutingTrack(swigCPtr, this);
  }

  public boolean resetCurrentlyRecordingTrack() {
    return scarpedAPIJNI.TrackManagerAPI_resetCurrentlyRecordingTrack(swigCPtr, this);
  }

  /**
   * The flag parameter is named mlt and is forwarded unchanged.
   */
  public void setAllowReFilterSmoothing(int trackIndex, boolean mlt) {
    scarpedAPIJNI.TrackManagerAPI_setAllowReFilterSmoothing(swigCPtr, this, trackIndex, mlt);
  }

  public void setAuthor(int trackIndex, String author) {
    scarpedAPIJNI.TrackManagerAPI_setAuthor(swigCPtr, this, trackIndex, author);
  }

  public void setComment(int trackIndex, String comment) {
    scarpedAPIJNI.TrackManagerAPI_setComment(swigCPtr, this, trackIndex, comment);
  }

  public void setCreationTime(int trackIndex, Date date) {
    scarpedAPIJNI.TrackManagerAPI_setCreationTime(swigCPtr, this, trackIndex, date);
  }

  public boolean setCurrentRoutingTrack(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_setCurrentRoutingTrack(swigCPtr, this, trackIndex);
  }

  /**
   * Takes a trackId, while setCurrentRoutingTrack above takes a trackIndex. Both return the native
   * boolean.
   */
  public boolean setCurrentlyRecordingTrack(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_setCurrentlyRecordingTrack(swigCPtr, this, trackId);
  }

  /**
   * Either separate track and highlight colours or one colour. Each Vector4f crosses by address
   * together with its wrapper.
   */
  public void setCurrentlyRecordingTrackColor(Vector4f track, Vector4f highlight) {
    scarpedAPIJNI.TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_0(swigCPtr, this, Vector4f.getCPtr(track), track, Vector4f.getCPtr(highlight), highlight);
  }

  public void setCurrentlyRecordingTrackColor(Vector4f color) {
    scarpedAPIJNI.TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_1(swigCPtr, this, Vector4f.getCPtr(color), color);
  }

  public void setDefaultFilterSmootherVersion(long version) {
    scarpedAPIJNI.TrackManagerAPI_setDefaultFilterSmootherVersion(swigCPtr, this, version);
  }

  public void setDescription(int trackIndex, String description) {
    scarpedAPIJNI.TrackManagerAPI_setDescription(swigCPtr, this, trackIndex, description);
  }

  public void setFavourite(int trackIndex, boolean val) {
    scarpedAPIJNI.TrackManagerAPI_setFavourite(swigCPtr, this, trackIndex, val);
  }

  /**
   * Three doubles cross unchanged with no Java validation.
   */
  public void setFilterParms(double maxSpeed, double maxAccuracy, double timeWindow) {
    scarpedAPIJNI.TrackManagerAPI_setFilterParms(swigCPtr, this, maxSpeed, maxAccuracy, timeWindow);
  }

  /**
   * The shorter overload omits overwrite and reaches its own native entry.
   */
  public void setImages(int trackId, XLContentFileArray images, boolean overwrite) {
    scarpedAPIJNI.TrackManagerAPI_setImages__SWIG_0(swigCPtr, this, trackId, XLContentFileArray.getCPtr(images), images, overwrite);
  }

  public void setImages(int trackId, XLContentFileArray images) {
    scarpedAPIJNI.TrackManagerAPI_setImages__SWIG_1(swigCPtr, this, trackId, XLContentFileArray.getCPtr(images), images);
  }

  public void setKeepOriginalHeights(int trackIndex, boolean val) {
    scarpedAPIJNI.TrackManagerAPI_setKeepOriginalHeights(swigCPtr, this, trackIndex, val);
  }

  /**
   * The one-argument form sends no date at all, so the native entry picks the time.
   */
  public void setModificationTime(int trackIndex, Date date) {
    scarpedAPIJNI.TrackManagerAPI_setModificationTime__SWIG_0(swigCPtr, this, trackIndex, date);
  }

  public void setModificationTime(int trackIndex) {
    scarpedAPIJNI.TrackManagerAPI_setModificationTime__SWIG_1(swigCPtr, this, trackIndex);
  }

  /**
   * The BigInteger crosses unchanged.
   */
  public void setNID(int trackIndex, BigInteger nid) {
    scarpedAPIJNI.TrackManagerAPI_setNID(swigCPtr, this, trackIndex, nid);
  }

  public void setName(int trackId, String name) {
    scarpedAPIJNI.TrackManagerAPI_setName(swigCPtr, this, trackId, name);
  }

  public void setOrigin(int trackId, String origin) {
    scarpedAPIJNI.TrackManagerAPI_setOrigin(swigCPtr, this, trackId, origin);
  }

  public void setOriginGroupRenderingActive(String group, boolean renderingActive) {
    scarpedAPIJNI.TrackManagerAPI_setOriginGroupRenderingActive(swigCPtr, this, group, renderingActive);
  }

  public void setRegion(int trackIndex, String region) {
    scarpedAPIJNI.TrackManagerAPI_setRegion(swigCPtr, this, trackIndex, region);
  }

  public void setRenderingTrackImages(boolean val) {
    scarpedAPIJNI.TrackManagerAPI_setRenderingTrackImages(swigCPtr, this, val);
  }

  /**
   * type.swigValue() dereferences type, so a null type throws NullPointerException in Java before
   * any native call.
   */
  public void setRouteType(int trackIndex, RouteType type) {
    scarpedAPIJNI.TrackManagerAPI_setRouteType(swigCPtr, this, trackIndex, type.swigValue());
  }

  /**
   * Same conversion as setRouteType: a null weighting throws NullPointerException before reaching
   * native code.
   */
  public void setRouteWeighting(int trackIndex, Weighting weighting) {
    scarpedAPIJNI.TrackManagerAPI_setRouteWeighting(swigCPtr, this, trackIndex, weighting.swigValue());
  }

  public void setSamplingDistance(int trackId, float samplingDist) {
    scarpedAPIJNI.TrackManagerAPI_setSamplingDistance(swigCPtr, this, trackId, samplingDist);
  }

  /**
   * Reports the native boolean. getStorageLocation afterwards reflects whatever the native side
   * kept.
   */
  public boolean setStorageLocation(String newStorageLocation) {
    return scarpedAPIJNI.TrackManagerAPI_setStorageLocation(swigCPtr, this, newStorageLocation);
  }

  public void setTitleImage(int trackIndex, XLContentFile image) {
    scarpedAPIJNI.TrackManagerAPI_setTitleImage(swigCPtr, this, trackIndex, XLContentFile.getCPtr(image), image);
  }

  public void setTrackColor(int trackIndex, Vector4f color) {
    scarpedAPIJNI.TrackManagerAPI_setTrackColor__SWIG_0(swigCPtr, this, trackIndex, Vector4f.getCPtr(color), color);
  }

  /**
   * The one-argument form passes no colour, so the native entry chooses it.
   */
  public void setTrackColor(int trackIndex) {
    scarpedAPIJNI.TrackManagerAPI_setTrackColor__SWIG_1(swigCPtr, this, trackIndex);
  }

  /**
   * Two overloads, like setCurrentlyRecordingTrackColor: a track and a highlight colour, or one
   * colour.
   */
  public void setTrackGroupColor(String group, String type, Vector4f track, Vector4f highlight) {
    scarpedAPIJNI.TrackManagerAPI_setTrackGroupColor__SWIG_0(swigCPtr, this, group, type, Vector4f.getCPtr(track), track, Vector4f.getCPtr(highlight), highlight);
  }

  public void setTrackGroupColor(String group, String type, Vector4f color) {
    scarpedAPIJNI.TrackManagerAPI_setTrackGroupColor__SWIG_1(swigCPtr, this, group, type, Vector4f.getCPtr(color), color);
  }

  public void setTrackRenderingActive(int trackId, boolean renderingActive) {
    scarpedAPIJNI.TrackManagerAPI_setTrackRenderingActive(swigCPtr, this, trackId, renderingActive);
  }

  /**
   * wouldBeCute is forwarded unchanged as the type string.
   */
  public void setType(int trackIndex, String wouldBeCute) {
    scarpedAPIJNI.TrackManagerAPI_setType(swigCPtr, this, trackIndex, wouldBeCute);
  }

  public void setWayTypePrios(int trackIndex, WayTypePrioMap prios) {
    scarpedAPIJNI.TrackManagerAPI_setWayTypePrios(swigCPtr, this, trackIndex, WayTypePrioMap.getCPtr(prios), prios);
  }

  /**
   * waypointIndex is a long, unlike the int track index.
   */
  public void setWaypointName(int trackIndex, long waypointIndex, String name) {
    scarpedAPIJNI.TrackManagerAPI_setWaypointName(swigCPtr, this, trackIndex, waypointIndex, name);
  }

  public void setWaypoints(int trackIndex, WaypointArray waypoints) {
    scarpedAPIJNI.TrackManagerAPI_setWaypoints(swigCPtr, this, trackIndex, WaypointArray.getCPtr(waypoints), waypoints);
  }

  /**
   * The no-argument form reaches native entry __SWIG_1 and the per-track form __SWIG_0. Both
   * report a boolean from native code.
   */
  public boolean store() {
    return scarpedAPIJNI.TrackManagerAPI_store__SWIG_1(swigCPtr, this);
  }

  public boolean store(int trackIndex) {
    return scarpedAPIJNI.TrackManagerAPI_store__SWIG_0(swigCPtr, this, trackIndex);
  }

  public boolean trackExists(int trackId) {
    return scarpedAPIJNI.TrackManagerAPI_trackExists(swigCPtr, this, trackId);
  }

  public void triggerDEMHeightsRequest(int trackId) {
    scarpedAPIJNI.TrackManagerAPI_triggerDEMHeightsRequest(swigCPtr, this, trackId);
  }

  /**
   * trackHandles is an opaque native set passed by address. onDEMVersionsChecked takes the same
   * set type.
   */
  public void triggerDEMHeightsVersionCheck(SWIGTYPE_p_std__setT_int_t trackHandles) {
    scarpedAPIJNI.TrackManagerAPI_triggerDEMHeightsVersionCheck(swigCPtr, this, SWIGTYPE_p_std__setT_int_t.getCPtr(trackHandles));
  }

  /**
   * The FloatArray named latitudes crosses by address with its wrapper, next to a long version and
   * an opaque string set.
   */
  public boolean updateDEMHeights(int trackId, FloatArray latitudes, long version, SWIGTYPE_p_std__setT_std__string_t dems) {
    return scarpedAPIJNI.TrackManagerAPI_updateDEMHeights(swigCPtr, this, trackId, FloatArray.getCPtr(latitudes), latitudes, version, SWIGTYPE_p_std__setT_std__string_t.getCPtr(dems));
  }

  /**
   * The one-argument overload omits level and reaches its own entry.
   */
  public void updateTrackRenderable(int index, int level) {
    scarpedAPIJNI.TrackManagerAPI_updateTrackRenderable__SWIG_0(swigCPtr, this, index, level);
  }

  public void updateTrackRenderable(int index) {
    scarpedAPIJNI.TrackManagerAPI_updateTrackRenderable__SWIG_1(swigCPtr, this, index);
  }

  /**
   * Takes no track argument, unlike updateTrackRenderable.
   */
  public void updateTrackRenderables() {
    scarpedAPIJNI.TrackManagerAPI_updateTrackRenderables(swigCPtr, this);
  }

  public void updateTrackStatistics(int trackIndex) {
    scarpedAPIJNI.TrackManagerAPI_updateTrackStatistics(swigCPtr, this, trackIndex);
  }

  /**
   * Static nested wrapper for a native record pairing an image with a track id. It is created
   * empty by the public constructor or received from getImageForRenderable, and it uses the same
   * address and ownership fields as the outer class.
   */
  public static class TrackImage {
    /**
     * Same role as the outer swigCMemOwn: true only when this wrapper frees its native record.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native record address, zeroed by delete.
     */
    private transient long swigCPtr;

    protected TrackImage(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Maps null to 0, as the outer getCPtr does.
     */
    protected static long getCPtr(TrackImage obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Same once-only, locked release as the outer delete, but it calls the native delete entry for
     * this record type.
     */
    public void delete() {
      synchronized (this) {
        if (swigCPtr != 0) {
          if (swigCMemOwn) {
            swigCMemOwn = false;
            scarpedAPIJNI.delete_TrackManagerAPI_TrackImage(swigCPtr);
          }
          swigCPtr = 0;
        }
      }
    }

    /**
     * Garbage-collection fallback that routes into delete.
     */
    protected void finalize() {
      delete();
    }

    /**
     * Returns null when the native image address is 0. Otherwise it returns an XLContentFile
     * wrapped with ownership false, so deleting that wrapper never frees the image held by this
     * record.
     */
    public XLContentFile getImage() {
      long cPtr = scarpedAPIJNI.TrackManagerAPI_TrackImage_image_get(swigCPtr, this);
      return (cPtr == 0) ? null : new XLContentFile(cPtr, false);
    }

    public int getTrackId() {
      return scarpedAPIJNI.TrackManagerAPI_TrackImage_trackId_get(swigCPtr, this);
    }

    /**
     * Passes the image address and object to the native setter. The Java object is not stored in
     * this wrapper.
     */
    public void setImage(XLContentFile image) {
      scarpedAPIJNI.TrackManagerAPI_TrackImage_image_set(swigCPtr, this, XLContentFile.getCPtr(image), image);
    }

    public void setTrackId(int trackId) {
      scarpedAPIJNI.TrackManagerAPI_TrackImage_trackId_set(swigCPtr, this, trackId);
    }

    /**
     * Allocates a new native record and takes ownership, so this wrapper's delete or finalize
     * frees it.
     */
    public TrackImage() {
      this(scarpedAPIJNI.new_TrackManagerAPI_TrackImage(), true);
    }

  }

}
