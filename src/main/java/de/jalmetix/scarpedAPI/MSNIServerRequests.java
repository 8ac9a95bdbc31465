/*
 * Issues native server requests. Login and logout take plain strings, and explore, getTourIds and
 * getTouristDetails hand back newly owned native collections. getTour instead works on an
 * MSNILocationsArray the caller passes in. The ownership flag is private here, so subclasses
 * cannot change whether this object frees its native peer.
 */
package de.jalmetix.scarpedAPI;

public class MSNIServerRequests {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  protected MSNIServerRequests(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MSNIServerRequests obj) {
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
        scarpedAPIJNI.delete_MSNIServerRequests(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String login(String username, String password) {
    return scarpedAPIJNI.MSNIServerRequests_login(swigCPtr, this, username, password);
  }

  public boolean logout(String session) {
    return scarpedAPIJNI.MSNIServerRequests_logout(swigCPtr, this, session);
  }

  public MSNILocationsArray explore(String query, String category) {
    // The result wrapper owns the native array, so the caller frees it through delete or leaves it
    // to finalization.
    return new MSNILocationsArray(scarpedAPIJNI.MSNIServerRequests_explore__SWIG_0(swigCPtr, this, query, category), true);
  }

  public MSNILocationsArray explore(String query) {
    return new MSNILocationsArray(scarpedAPIJNI.MSNIServerRequests_explore__SWIG_1(swigCPtr, this, query), true);
  }

  /**
   * locstor goes in by its native pointer, not as a copy, so the native call works on the caller's
   * own array; progressstor is handed over as a Java int array, and a null track_manager becomes
   * pointer 0 through getCPtr.
   */
  public boolean getTour(String query, String page, MSNILocationsArray locstor, int[] progressstor, TrackManagerAPI track_manager) {
    return scarpedAPIJNI.MSNIServerRequests_getTour__SWIG_0(swigCPtr, this, query, page, MSNILocationsArray.getCPtr(locstor), locstor, progressstor, TrackManagerAPI.getCPtr(track_manager), track_manager);
  }

  /**
   * Same request without a track manager; this calls a separate native entry point rather than
   * passing a null manager.
   */
  public boolean getTour(String query, String page, MSNILocationsArray locstor, int[] progressstor) {
    return scarpedAPIJNI.MSNIServerRequests_getTour__SWIG_1(swigCPtr, this, query, page, MSNILocationsArray.getCPtr(locstor), locstor, progressstor);
  }

  public StringMap getTouristDetails(String uuid) {
    return new StringMap(scarpedAPIJNI.MSNIServerRequests_getTouristDetails(swigCPtr, this, uuid), true);
  }

  public StringArray getTourIds(String locationId) {
    return new StringArray(scarpedAPIJNI.MSNIServerRequests_getTourIds(swigCPtr, this, locationId), true);
  }

  public MSNIServerRequests() {
    this(scarpedAPIJNI.new_MSNIServerRequests(), true);
  }

}
