/*
 * Wraps a native server-requests object so Java code can call it through scarpedAPIJNI: each
 * instance method forwards swigCPtr and the wrapper itself to one native entry point, then turns
 * the result into a Java enum, string, number or wrapper object. Track operations such as upload,
 * import, delete and sync take a TrackManagerAPI, and some overloads also take a progress
 * callback. The Async variants return nothing and hand an XLContentRequestCallback to native code
 * instead. The native object lives until delete runs, either explicitly or from finalize; after
 * that swigCPtr is 0, and super.delete() is called in every case.
 */
package de.jalmetix.scarpedAPI;

import java.math.BigInteger;

public class XLContentServerRequests extends BaseDataServerRequests {
 /**
  * Records whether this wrapper must free the native object itself. It is kept separate from the
  * ownership flag passed to the base constructor, which is always true.
  */
 private transient boolean swigCMemOwnDerived;
 /**
  * Raw address of the native object, passed as the first argument of every native call; it is 0
  * once delete has run.
  */
 private transient long swigCPtr;

 /**
  * The base class receives the pointer produced by the native upcast call rather than cPtr itself,
  * so the two levels hold separate pointers and separate ownership flags.
  */
 protected XLContentServerRequests(long cPtr, boolean cMemoryOwn) {
  super(scarpedAPIJNI.XLContentServerRequests_SWIGSmartPtrUpcast(cPtr), true);
  swigCMemOwnDerived = cMemoryOwn;
  swigCPtr = cPtr;
 }

 /**
  * Builds the native object from the two shared-pointer handles and marks this wrapper as its
  * owner, so delete or finalization frees it.
  */
 public XLContentServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t comAPI, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationAPI) {
  this(scarpedAPIJNI.new_XLContentServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(comAPI), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationAPI)), true);
 }

 /**
  * Gives 0 for a null wrapper, so a null argument reaches native code as address 0.
  */
 protected static long getCPtr(XLContentServerRequests obj) {
  return (obj == null) ? 0 : obj.swigCPtr;
 }

 public void abortAllTransfers() {
  scarpedAPIJNI.XLContentServerRequests_abortAllTransfers(swigCPtr, this);
 }

/**
 * Synchronized so two threads cannot both pass the checks and free the native object twice.
 */
public synchronized void delete() {
  if (swigCPtr != 0) {
   if (swigCMemOwnDerived) {
    // The flag is cleared before the native free, so a repeated call, such as finalize after an
    // explicit delete, skips the free.
    swigCMemOwnDerived = false;
    scarpedAPIJNI.delete_XLContentServerRequests(swigCPtr);
   }
   // Zeroed even when this wrapper did not own the object, so later calls pass 0 instead of the
   // old address.
   swigCPtr = 0;
  }
  // Runs on every call, including repeated ones, so the base class's own cleanup is reached
  // whatever this class's flags say.
  super.delete();
 }

 /**
  * Each overload calls its own native entry point (__SWIG_1 here, __SWIG_0 for the form with a
  * progress callback) instead of delegating in Java, so any default for the missing callback is
  * decided natively. The returned int is mapped to an ActionResult constant.
  */
 public ActionResult deleteTrack(TrackManagerAPI tracksManager, int tackId) {
  return ActionResult.swigToEnum(scarpedAPIJNI.XLContentServerRequests_deleteTrack__SWIG_1(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, tackId));
 }

 public ActionResult deleteTrack(TrackManagerAPI tracksManager, int tackId, SyncTracksProgressCallback progressCallback) {
  return ActionResult.swigToEnum(scarpedAPIJNI.XLContentServerRequests_deleteTrack__SWIG_0(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, tackId, SyncTracksProgressCallback.getCPtr(progressCallback), progressCallback));
 }

 /**
  * Returns at once in Java with no result; the callback wrapper and its address are handed to
  * native code together with the track manager and id.
  */
 public void deleteTrackAsync(XLContentRequestCallback callback, TrackManagerAPI tracksManager, int tackId) {
  scarpedAPIJNI.XLContentServerRequests_deleteTrackAsync__SWIG_1(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, TrackManagerAPI.getCPtr(tracksManager), tracksManager, tackId);
 }

 public void deleteTrackAsync(XLContentRequestCallback callback, TrackManagerAPI tracksManager, int tackId, SyncTracksProgressCallback progressCallback) {
  scarpedAPIJNI.XLContentServerRequests_deleteTrackAsync__SWIG_0(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, TrackManagerAPI.getCPtr(tracksManager), tracksManager, tackId, SyncTracksProgressCallback.getCPtr(progressCallback), progressCallback);
 }

 /**
  * Called by the garbage collector; because delete can be called more than once, an object already
  * deleted explicitly is not freed again.
  */
 protected void finalize() {
  delete();
 }

 /**
  * An address of 0 becomes null; otherwise the new BaseServerRequests wrapper is marked as owning
  * what it points to.
  */
 public BaseServerRequests getBasePointer() {
  long cPtr = scarpedAPIJNI.XLContentServerRequests_getBasePointer(swigCPtr, this);
  return (cPtr == 0) ? null : new BaseServerRequests(cPtr, true);
 }

 public String getTokenMLT() {
  return scarpedAPIJNI.XLContentServerRequests_getTokenMLT(swigCPtr, this);
 }

 /**
  * Returns a plain number, whereas getUIDForMail wraps the native response in a UIDActionResponse.
  */
 public long getUID(String mail) {
  return scarpedAPIJNI.XLContentServerRequests_getUID(swigCPtr, this, mail);
 }

 public UIDActionResponse getUIDForMail(String mail) {
  // The returned wrapper is created with ownership of the native response, as are the other object
  // results in this class except getBasePointer's null case.
  return new UIDActionResponse(scarpedAPIJNI.XLContentServerRequests_getUIDForMail(swigCPtr, this, mail), true);
 }

 public User getUser(long uid) {
  return new User(scarpedAPIJNI.XLContentServerRequests_getUser(swigCPtr, this, uid), true);
 }

 public String getUsername(long uid) {
  return scarpedAPIJNI.XLContentServerRequests_getUsername(swigCPtr, this, uid);
 }

 public StringArray getUsernames() {
  return new StringArray(scarpedAPIJNI.XLContentServerRequests_getUsernames(swigCPtr, this), true);
 }

 /**
  * Asks native code for the count through its own call instead of reading it from a getUsernames
  * array.
  */
 public long getUsernamesCount() {
  return scarpedAPIJNI.XLContentServerRequests_getUsernamesCount(swigCPtr, this);
 }

 /**
  * Three overloads map to three native entry points: ids only, ids plus a progress callback, and
  * both plus assignUser. Each returns a new IntArray that owns the native result.
  */
 public IntArray importTracks(TrackManagerAPI tracksManager, IntArray tackIds) {
  return new IntArray(scarpedAPIJNI.XLContentServerRequests_importTracks__SWIG_2(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, IntArray.getCPtr(tackIds), tackIds), true);
 }

 public IntArray importTracks(TrackManagerAPI tracksManager, IntArray tackIds, SyncTracksProgressCallback progressCallback) {
  return new IntArray(scarpedAPIJNI.XLContentServerRequests_importTracks__SWIG_1(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, IntArray.getCPtr(tackIds), tackIds, SyncTracksProgressCallback.getCPtr(progressCallback), progressCallback), true);
 }

 public IntArray importTracks(TrackManagerAPI tracksManager, IntArray tackIds, SyncTracksProgressCallback progressCallback, boolean assignUser) {
  return new IntArray(scarpedAPIJNI.XLContentServerRequests_importTracks__SWIG_0(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, IntArray.getCPtr(tackIds), tackIds, SyncTracksProgressCallback.getCPtr(progressCallback), progressCallback, assignUser), true);
 }

 public boolean isTrackAssociatedWithServer(TrackManagerAPI tracksManager, int trackId) {
  return scarpedAPIJNI.XLContentServerRequests_isTrackAssociatedWithServer(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, trackId);
 }

 public UsersArray listUsers() {
  return new UsersArray(scarpedAPIJNI.XLContentServerRequests_listUsers(swigCPtr, this), true);
 }

 public void registerUsersRetrievedCallback(UsersRetrievedCallback callback) {
  scarpedAPIJNI.XLContentServerRequests_registerUsersRetrievedCallback(swigCPtr, this, UsersRetrievedCallback.getCPtr(callback), callback);
 }

 public void removeProfilePictureAsync(XLContentRequestCallback callback) {
  scarpedAPIJNI.XLContentServerRequests_removeProfilePictureAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback);
 }

 /**
  * Returns nothing. This class hands native code a UsersRetrievedCallback only through
  * registerUsersRetrievedCallback.
  */
 public void requestUserNames() {
  scarpedAPIJNI.XLContentServerRequests_requestUserNames(swigCPtr, this);
 }

 public GetSharesResponse retrieveShares() {
  return new GetSharesResponse(scarpedAPIJNI.XLContentServerRequests_retrieveShares(swigCPtr, this), true);
 }

 public void retrieveSharesAsync(XLContentRequestCallback callback) {
  scarpedAPIJNI.XLContentServerRequests_retrieveSharesAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback);
 }

 public void setTokenMLT(String token) {
  scarpedAPIJNI.XLContentServerRequests_setTokenMLT(swigCPtr, this, token);
 }

 /**
  * shareId is a BigInteger here and in updateShareState, but a long in syncSharedTrack. The user
  * ids are passed as a UIntArray address along with the wrapper.
  */
 public ShareActionResponse shareTrack(BigInteger shareId, UIntArray userIds) {
  return new ShareActionResponse(scarpedAPIJNI.XLContentServerRequests_shareTrack(swigCPtr, this, shareId, UIntArray.getCPtr(userIds), userIds), true);
 }

 public void shareTrackAsync(XLContentRequestCallback callback, BigInteger shareId, UIntArray userIds) {
  scarpedAPIJNI.XLContentServerRequests_shareTrackAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, shareId, UIntArray.getCPtr(userIds), userIds);
 }

 /**
  * The int comes straight from native code, with no enum mapping, unlike deleteTrack.
  */
 public int syncSharedTrack(TrackManagerAPI tracksManager, String trackName, long shareId) {
  return scarpedAPIJNI.XLContentServerRequests_syncSharedTrack__SWIG_1(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, trackName, shareId);
 }

 public int syncSharedTrack(TrackManagerAPI tracksManager, String trackName, long shareId, SyncTracksProgressCallback progressCallback) {
  return scarpedAPIJNI.XLContentServerRequests_syncSharedTrack__SWIG_0(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, trackName, shareId, SyncTracksProgressCallback.getCPtr(progressCallback), progressCallback);
 }

 public boolean syncTracks(TrackManagerAPI tracksManager) {
  return scarpedAPIJNI.XLContentServerRequests_syncTracks__SWIG_2(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager);
 }

 public boolean syncTracks(TrackManagerAPI tracksManager, SyncTracksProgressCallback progressCallback) {
  return scarpedAPIJNI.XLContentServerRequests_syncTracks__SWIG_1(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, SyncTracksProgressCallback.getCPtr(progressCallback), progressCallback);
 }

 /**
  * The fullest overload also passes an IntArray named firstSharedTrack by address; the boolean is
  * returned from native code unchanged.
  */
 public boolean syncTracks(TrackManagerAPI tracksManager, SyncTracksProgressCallback progressCallback, IntArray firstSharedTrack) {
  return scarpedAPIJNI.XLContentServerRequests_syncTracks__SWIG_0(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, SyncTracksProgressCallback.getCPtr(progressCallback), progressCallback, IntArray.getCPtr(firstSharedTrack), firstSharedTrack);
 }

 /**
  * goOffline is forwarded unchanged, and the ActionResponse wrapper owns the native result.
  */
 public ActionResponse updateShareState(BigInteger shareId, boolean goOffline) {
  return new ActionResponse(scarpedAPIJNI.XLContentServerRequests_updateShareState(swigCPtr, this, shareId, goOffline), true);
 }

 public void updateShareStateAsync(XLContentRequestCallback callback, BigInteger shareId, boolean goOffline) {
  scarpedAPIJNI.XLContentServerRequests_updateShareStateAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, shareId, goOffline);
 }

 /**
  * Synchronous counterpart of uploadProfilePictureAsync; the native int is mapped through
  * ActionResult.swigToEnum.
  */
 public ActionResult uploadProfilePicture(String fileName) {
  return ActionResult.swigToEnum(scarpedAPIJNI.XLContentServerRequests_uploadProfilePicture(swigCPtr, this, fileName));
 }

 public void uploadProfilePictureAsync(XLContentRequestCallback callback, String fileName) {
  scarpedAPIJNI.XLContentServerRequests_uploadProfilePictureAsync(swigCPtr, this, XLContentRequestCallback.getCPtr(callback), callback, fileName);
 }

 /**
  * Two overloads map to two native entry points, the second adding a progress callback. Ids go in
  * as an IntArray and come back as a new owning IntArray.
  */
 public IntArray uploadTracks(TrackManagerAPI tracksManager, IntArray tackIds) {
  return new IntArray(scarpedAPIJNI.XLContentServerRequests_uploadTracks__SWIG_1(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, IntArray.getCPtr(tackIds), tackIds), true);
 }

 public IntArray uploadTracks(TrackManagerAPI tracksManager, IntArray tackIds, SyncTracksProgressCallback progressCallback) {
  return new IntArray(scarpedAPIJNI.XLContentServerRequests_uploadTracks__SWIG_0(swigCPtr, this, TrackManagerAPI.getCPtr(tracksManager), tracksManager, IntArray.getCPtr(tackIds), tackIds, SyncTracksProgressCallback.getCPtr(progressCallback), progressCallback), true);
 }

}
