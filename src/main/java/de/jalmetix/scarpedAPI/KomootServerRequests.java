package de.jalmetix.scarpedAPI;

/**
 * Requests to the Komoot server: tours list update, tour download and track upload.
 */
public class KomootServerRequests extends BaseDataServerRequests {
    /**
     * Ownership flag for this class's own native pointer only; the base class keeps a separate
     * pointer and flag of its own.
     */
    private transient boolean swigCMemOwnDerived;
    private transient long swigCPtr;

    protected KomootServerRequests(long cPtr, boolean cMemoryOwn) {
        // The base always receives ownership true for the upcast pointer, so it frees that in its
        // own delete whatever cMemoryOwn says; only swigCPtr follows cMemoryOwn.
        super(scarpedAPIJNI.KomootServerRequests_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public KomootServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t serverCommunicationApi, SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t configurationApi, SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t trackManagerApi) {
        // The three API handles are passed as native pointers, and this wrapper owns the newly
        // created native object.
        this(scarpedAPIJNI.new_KomootServerRequests(SWIGTYPE_p_SharedPtrT_ServerCommunicationAPI_const_t.getCPtr(serverCommunicationApi), SWIGTYPE_p_SharedPtrT_ConfigurationAPI_t.getCPtr(configurationApi), SWIGTYPE_p_SharedPtrT_TrackManagerAPI_t.getCPtr(trackManagerApi)), true);
    }

  /**
   * Returns 0 for null, so native calls receive a null pointer rather than a Java exception being
   * thrown here.
   */
  protected static long getCPtr(KomootServerRequests obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

    /**
     * Runs under the object lock so two threads cannot free the same native object. It can be
     * called more than once, including from finalize, because the pointer is zeroed after the
     * first release.
     */
    public void delete() {
        synchronized (this) {
            if (swigCPtr != 0) {
                if (swigCMemOwnDerived) {
                  swigCMemOwnDerived = false;
                  scarpedAPIJNI.delete_KomootServerRequests(swigCPtr);
                }
                swigCPtr = 0;
            }
      // The base release runs on every call, after this class's pointer is cleared, so the base
      // frees its upcast pointer as well.
      super.delete();
    }
  }

    /**
     * This class contains the results passed to the callbacks. The <code>code</code> can be used for error handling.
     */
    public static class ResultBase {
        protected transient boolean swigCMemOwn;
        private transient long swigCPtr;

        public ResultBase() {
            this(scarpedAPIJNI.new_KomootServerRequests_ResultBase(), true);
        }

        /**
         * A wrapper built with cMemoryOwn false only views native memory held elsewhere; its
         * delete just zeroes the pointer.
         */
        protected ResultBase(long cPtr, boolean cMemoryOwn) {
            swigCMemOwn = cMemoryOwn;
            swigCPtr = cPtr;
        }

        protected static long getCPtr(ResultBase obj) {
            return (obj == null) ? 0 : obj.swigCPtr;
        }

        public void delete() {
            synchronized (this) {
                if (swigCPtr != 0) {
                    if (swigCMemOwn) {
                        swigCMemOwn = false;
                        scarpedAPIJNI.delete_KomootServerRequests_ResultBase(swigCPtr);
                    }
                    swigCPtr = 0;
                }
            }
        }

        public int getCode() {
            return scarpedAPIJNI.KomootServerRequests_ResultBase_code_get(swigCPtr, this);
        }

        public String getErrorMessage() {
            return (scarpedAPIJNI.KomootServerRequests_ResultBase_errorMessage_get(swigCPtr, this));
        }

        public String getErrorString() {
            return (scarpedAPIJNI.KomootServerRequests_ResultBase_errorString_get(swigCPtr, this));
        }

        public void setCode(int code) {
            scarpedAPIJNI.KomootServerRequests_ResultBase_code_set(swigCPtr, this, code);
        }

        public void setErrorMessage(String errorMessage) {
            scarpedAPIJNI.KomootServerRequests_ResultBase_errorMessage_set(swigCPtr, this, errorMessage);
        }

        public void setErrorString(String errorString) {
            scarpedAPIJNI.KomootServerRequests_ResultBase_errorString_set(swigCPtr, this, errorString);
        }

        protected void finalize() {
            delete();
        }
    }

    /**
     * This method requests a current list of all available tours for the logged in user.
     *
     * @param callback class to receive asynchronous updates on this action.
     */
    public void updateToursListAsync(KomootServerRequestsCallback callback) {
        // Results arrive later through the callback's on* methods. A null callback is passed on as
        // a 0 pointer.
        scarpedAPIJNI.KomootServerRequests_updateToursListAsync(swigCPtr, this, KomootServerRequestsCallback.getCPtr(callback), callback);
    }

  /**
   * This method downloads a tour of the user to the app.
   * @param callback    class to receive asynchronous updates on this action.
   * @param tourId      ID on the Komoot server of the tour that is supposed to be downloaded.
   */
  public void completeTourDownloadAsync(int tourId, KomootServerRequestsCallback callback) {
    // This overload calls a separate native entry point that takes no forceReload argument.
    scarpedAPIJNI.KomootServerRequests_completeTourDownloadAsync__SWIG_1(swigCPtr, this, tourId, KomootServerRequestsCallback.getCPtr(callback), callback);
  }

  /**
   * This method uploads a recorded track onto the server.
   * @param trackId    the unique ID of the track that is supposed to be uploaded.
   * @param callback   class to receive asynchronous updates on this action.
   */
  public void uploadTrackAsync(int trackId, KomootServerRequestsCallback callback) {
    scarpedAPIJNI.KomootServerRequests_uploadTrackAsync(swigCPtr, this, trackId, KomootServerRequestsCallback.getCPtr(callback), callback);
  }

  /**
   * This method downloads a tour of the user to the app.
   * @param callback    class to receive asynchronous updates on this action.
   * @param tourId      ID on the Komoot server of the tour that is supposed to be downloaded.
   * @param forceReload if this is <code>true</code>, the file will always be downloaded from the server, even if it was already
   		downloaded previously.
   */
  public void completeTourDownloadAsync(int tourId, KomootServerRequestsCallback callback, boolean forceReload) {
    // Same request as the two-argument overload, plus forceReload.
    scarpedAPIJNI.KomootServerRequests_completeTourDownloadAsync__SWIG_0(swigCPtr, this, tourId, KomootServerRequestsCallback.getCPtr(callback), callback, forceReload);
  }

  protected void finalize() {
    // Native memory is freed here at garbage collection only if delete was not already called.
    delete();
  }

  /**
   * This method sets the data needed to verify with the Komoot API.
   * @param userName    user name of the Komoot user.
   * @param accessToken access token given by the Komoot API.
   */
  public void setUserAccessToken(String userName, String accessToken) {
    scarpedAPIJNI.KomootServerRequests_setUserAccessToken(swigCPtr, this, userName, accessToken);
  }
}
