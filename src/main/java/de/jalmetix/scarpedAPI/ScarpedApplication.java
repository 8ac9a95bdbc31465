/*
 * Wraps one native application object behind a Java handle. Every method forwards to a
 * scarpedAPIJNI call, passing the native address in swigCPtr together with the wrapper itself. The
 * wrapper either owns that native memory, recorded in swigCMemOwn, and frees it in delete() or on
 * finalization, or it only borrows it. The subsystem getters build their results with ownership
 * false, while the two bounding-box corner getters and every startup overload build theirs with
 * ownership true. The startup overloads differ only in which optional arguments they forward, and
 * each one calls its own native entry point.
 */
package de.jalmetix.scarpedAPI;

public class ScarpedApplication {
    /**
     * Native address of the application object. It becomes 0 once delete() has run, and after that
     * every method forwards 0 as the address.
     */
    private transient long    swigCPtr;

    /**
     * True only when this wrapper must release the native object. delete() clears it, so the
     * release happens at most once.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native address, and cMemoryOwn decides whether delete() will free it. The
     * constructor is protected, so only code in this package or subclasses can wrap a raw address.
     */
    protected ScarpedApplication(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * Unwraps a wrapper so it can be passed to native calls; a null wrapper maps to address 0.
     */
    protected static long getCPtr(ScarpedApplication obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * When the garbage collector finalizes the wrapper, this runs delete(), so an owned native
     * object that was never freed by hand is released at that point. If delete() was already
     * called, this call does nothing, because the pointer is already 0.
     */
    protected void finalize() {
        delete();
    }

    /**
     * Synchronized so that a user thread and the finalizer thread cannot both see an owned,
     * non-zero pointer and free it twice. A borrowed object is not released; the Java side only
     * forgets its address.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                // The flag is cleared before the native release, so any later call skips the
                // release even if it arrives before swigCPtr is zeroed.
                swigCMemOwn = false;
                scarpedAPIJNI.delete_ScarpedApplication(swigCPtr);
            }
            // Zeroing applies to owned and borrowed objects alike and marks the wrapper as
            // detached.
            swigCPtr = 0;
        }
    }

    /**
     * Allocates a new native application and takes ownership of it, so this instance must free it
     * through delete() or finalization.
     */
    public ScarpedApplication() {
        this(scarpedAPIJNI.new_ScarpedApplication(), true);
    }

    public void enableDebugMessages(boolean enable) {
        // Passing this along with the raw address keeps the wrapper strongly reachable for the
        // whole native call, so the finalizer cannot free the object while the call runs. Every
        // method in the class follows the same pattern.
        scarpedAPIJNI.ScarpedApplication_enableDebugMessages(swigCPtr, this, enable);
    }

    /**
     * Returns a borrowed view: with ownership false, the new wrapper never frees the subsystem
     * object, and its lifetime stays with the native side. Each call builds a new Java wrapper
     * around the address the native call returns. The matching isAssetLoaderAPIAvailable() query
     * is not consulted here.
     */
    public AssetLoaderAPI getAssetLoaderAPI() {
        return new AssetLoaderAPI(scarpedAPIJNI.ScarpedApplication_getAssetLoaderAPI__SWIG_0(
                swigCPtr, this), false);
    }

    public ConfigurationAPI getConfigurationAPI() {
        return new ConfigurationAPI(scarpedAPIJNI.ScarpedApplication_getConfigurationAPI__SWIG_0(
                swigCPtr, this), false);
    }

    public DisplayInformationAPI getDisplayInformationAPI() {
        return new DisplayInformationAPI(scarpedAPIJNI.ScarpedApplication_getDisplayInformationAPI(
                swigCPtr, this), false);
    }

    public DynamicRegionsAPI getDynamicRegionsAPI() {
        return new DynamicRegionsAPI(
                scarpedAPIJNI.ScarpedApplication_getDynamicRegionsAPI(swigCPtr, this), false);
    }

    /**
     * The string comes back from the native call on every invocation; nothing is cached on the
     * Java side. The other String getters behave the same way.
     */
    public String getFakeUserAgentString() {
        return scarpedAPIJNI.ScarpedApplication_getFakeUserAgentString(swigCPtr, this);
    }

    public FlightPlannerAPI getFlightPlannerAPI() {
        return new FlightPlannerAPI(
                scarpedAPIJNI.ScarpedApplication_getFlightPlannerAPI__SWIG_0(swigCPtr, this),
                false);
    }

    public GeoProcessingAPI getGeoProcessingAPI() {
        return new GeoProcessingAPI(
                scarpedAPIJNI.ScarpedApplication_getGeoProcessingAPI(swigCPtr, this), false);
    }

    public GeographyAPI getGeographyAPI() {
        return new GeographyAPI(scarpedAPIJNI.ScarpedApplication_getGeographyAPI(swigCPtr, this),
                false);
    }

    public String getHtmlBaseUrl() {
        return scarpedAPIJNI.ScarpedApplication_getHtmlBaseUrl(swigCPtr, this);
    }

    public InternationalizationAPI getInternationalizationAPI() {
        return new InternationalizationAPI(
                scarpedAPIJNI.ScarpedApplication_getInternationalizationAPI(swigCPtr, this), false);
    }

    /**
     * Built with ownership false, like the other subsystem getters, so the returned handle never
     * frees the native object.
     */
    public SWIGTYPE_p_LegacyCollisionAPI getLegacyCollisionAPI() {
        return new SWIGTYPE_p_LegacyCollisionAPI(
                scarpedAPIJNI.ScarpedApplication_getLegacyCollisionAPI__SWIG_0(swigCPtr, this),
                false);
    }

    public String getLoginUrl() {
        return scarpedAPIJNI.ScarpedApplication_getLoginUrl(swigCPtr, this);
    }

    public MenuStructureAPI getMenuStructureAPI() {
        return new MenuStructureAPI(
                scarpedAPIJNI.ScarpedApplication_getMenuStructureAPI(swigCPtr, this), false);
    }

    public MessageBrokerClientAPI getMessageBrokerClientAPI() {
        return new MessageBrokerClientAPI(
                scarpedAPIJNI.ScarpedApplication_getMessageBrokerClientAPI(swigCPtr, this), false);
    }

    public String getMetgisKey() {
        return scarpedAPIJNI.ScarpedApplication_getMetgisKey(swigCPtr, this);
    }

    public NavigationAPI getNavigationAPI() {
        return new NavigationAPI(scarpedAPIJNI.ScarpedApplication_getNavigationAPI(swigCPtr, this),
                false);
    }

    public NetworkAPI getNetworkAPI() {
        return new NetworkAPI(scarpedAPIJNI.ScarpedApplication_getNetworkAPI(swigCPtr, this), false);
    }

    public int getNewsVersion() {
        return scarpedAPIJNI.ScarpedApplication_getNewsVersion(swigCPtr, this);
    }

    public OfflineCoverageAPI getOfflineCoverageAPI() {
        return new OfflineCoverageAPI(
                scarpedAPIJNI.ScarpedApplication_getOfflineCoverageAPI(swigCPtr, this), false);
    }

    public String getPersistentsPath() {
        return scarpedAPIJNI.ScarpedApplication_getPersistentsPath(swigCPtr, this);
    }

    public RegionSelectionAPI getRegionSelectionAPI() {
        return new RegionSelectionAPI(
                scarpedAPIJNI.ScarpedApplication_getRegionSelectionAPI(swigCPtr, this), false);
    }

    public RoutingAPI getRoutingAPI() {
        return new RoutingAPI(scarpedAPIJNI.ScarpedApplication_getRoutingAPI(swigCPtr, this), false);
    }

    public ScarpedRendererAPI getScarpedRendererAPI() {
        return new ScarpedRendererAPI(
                scarpedAPIJNI.ScarpedApplication_getScarpedRendererAPI(swigCPtr, this), false);
    }

    public ServerCommunicationAPI getServerCommunicationAPI() {
        return new ServerCommunicationAPI(scarpedAPIJNI
                .ScarpedApplication_getServerCommunicationAPI(swigCPtr, this), false);
    }

    public ShapeDatabaseAPI getShapeDatabaseAPI() {
        return new ShapeDatabaseAPI(
                scarpedAPIJNI.ScarpedApplication_getShapeDatabaseAPI(swigCPtr, this), false);
    }

    public ShapeLayerAPI getShapeLayerAPI() {
        return new ShapeLayerAPI(scarpedAPIJNI.ScarpedApplication_getShapeLayerAPI(swigCPtr, this),
                false);
    }

    public SplashScreenAPI getSplashScreenAPI() {
        return new SplashScreenAPI(
                scarpedAPIJNI.ScarpedApplication_getSplashScreenAPI(swigCPtr, this), false);
    }

    /**
     * topicName is passed straight to the native call, and the count is computed natively on each
     * call rather than tracked in Java.
     */
    public int getSubscriptionCount(String topicName) {
        return scarpedAPIJNI
                .ScarpedApplication_getSubscriptionCount(swigCPtr, this, topicName);
    }

    public String getTileServerStyleURL() {
        return scarpedAPIJNI.ScarpedApplication_getTileServerStyleURL(swigCPtr, this);
    }

    public int getTopoNavigationBBMaxZoom() {
        return scarpedAPIJNI.ScarpedApplication_getTopoNavigationBBMaxZoom(swigCPtr, this);
    }

    public int getTopoNavigationBBMinZoom() {
        return scarpedAPIJNI.ScarpedApplication_getTopoNavigationBBMinZoom(swigCPtr, this);
    }

    /**
     * Unlike the subsystem getters, this passes ownership true, marking the returned coordinate as
     * the caller's own object rather than a borrowed view into the application.
     */
    public GeodCoordFloat getTopoNavigationBBNorthEast() {
        return new GeodCoordFloat(
                scarpedAPIJNI.ScarpedApplication_getTopoNavigationBBNorthEast(swigCPtr, this), true);
    }

    /**
     * Same ownership handling as getTopoNavigationBBNorthEast(): each call yields a separate
     * wrapper built with ownership true.
     */
    public GeodCoordFloat getTopoNavigationBBSouthWest() {
        return new GeodCoordFloat(
                scarpedAPIJNI.ScarpedApplication_getTopoNavigationBBSouthWest(swigCPtr, this), true);
    }

    public TrackManagerAPI getTrackManagerAPI() {
        return new TrackManagerAPI(
                scarpedAPIJNI.ScarpedApplication_getTrackManagerAPI(swigCPtr, this), false);
    }

    /**
     * One availability query exists for each subsystem getter, and each asks the native side on
     * every call. None of the getters in this class checks these queries before returning a
     * wrapper, so any check is left to the caller.
     */
    public boolean isAssetLoaderAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isAssetLoaderAPIAvailable(swigCPtr, this);
    }

    public boolean isConfigurationAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isConfigurationAPIAvailable(swigCPtr, this);
    }

    public boolean isDisplayInformationAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isDisplayInformationAPIAvailable(swigCPtr, this);
    }

    public boolean isDynamicRegionsAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isDynamicRegionsAPIAvailable(swigCPtr, this);
    }

    public boolean isFlightPlannerAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isFlightPlannerAPIAvailable(swigCPtr, this);
    }

    public boolean isGeoProcessingAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isGeoProcessingAPIAvailable(swigCPtr, this);
    }

    public boolean isGeographyAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isGeographyAPIAvailable(swigCPtr, this);
    }

    public boolean isInternationalizationAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isInternationalizationAPIAvailable(swigCPtr, this);
    }

    public boolean isLegacyCollisionAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isLegacyCollisionAPIAvailable(swigCPtr, this);
    }

    public boolean isMenuStructureAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isMenuStructureAPIAvailable(swigCPtr, this);
    }

    public boolean isMessageBrokerClientAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isMessageBrokerClientAPIAvailable(swigCPtr, this);
    }

    public boolean isNavigationAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isNavigationAPIAvailable(swigCPtr, this);
    }

    public boolean isNetworkAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isNetworkAPIAvailable(swigCPtr, this);
    }

    public boolean isOfflineCoverageAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isOfflineCoverageAPIAvailable(swigCPtr, this);
    }

    public boolean isRegionSelectionAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isRegionSelectionAPIAvailable(swigCPtr, this);
    }

    public boolean isRoutingAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isRoutingAPIAvailable(swigCPtr, this);
    }

    public boolean isScarpedRendererAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isScarpedRendererAPIAvailable(swigCPtr, this);
    }

    public boolean isServerCommunicationAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isServerCommunicationAPIAvailable(swigCPtr, this);
    }

    public boolean isShapeDatabaseAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isShapeDatabaseAPIAvailable(swigCPtr, this);
    }

    public boolean isShapeLayerAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isShapeLayerAPIAvailable(swigCPtr, this);
    }

    public boolean isSplashScreenAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isSplashScreenAPIAvailable(swigCPtr, this);
    }

    public boolean isTrackManagerAPIAvailable() {
        return scarpedAPIJNI.ScarpedApplication_isTrackManagerAPIAvailable(swigCPtr, this);
    }

    /**
     * Returns the native result unchanged. It does not call delete(), so the wrapper and its
     * address stay in place after shutdown until delete() or finalization releases them.
     */
    public boolean shutdown() {
        return scarpedAPIJNI.ScarpedApplication_shutdown(swigCPtr, this);
    }

    public void shutdownGL() {
        scarpedAPIJNI.ScarpedApplication_shutdownGL(swigCPtr, this);
    }

    /**
     * Minimal startup overload. Each overload calls its own numbered native entry: this one calls
     * _3; with parameters, _6; plus usePersistent, _5; plus the callback, _4; with only
     * usePersistent, _2; plus checkForUpdates, _1; plus the callback, _0. The suffixes do not
     * follow parameter count. The orientation travels as its swigValue() integer, so a null
     * pOrientation throws NullPointerException before the native call, and every result wrapper is
     * built with ownership true.
     */
    public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long width, long height,
                                                                   DisplayInformationAPI.DisplayOrientation pOrientation) {
        return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(
                scarpedAPIJNI.ScarpedApplication_startup__SWIG_3(swigCPtr, this, width, height,
                        pOrientation.swigValue()), true);
    }

    /**
     * The subsystem parameters are passed both as an address from getCPtr and as the Java object,
     * so the object stays reachable for the duration of the call, just as this does.
     */
    public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long width, long height,
                                                                   DisplayInformationAPI.DisplayOrientation pOrientation,
                                                                   SubsystemParameters pSubsystemParameters) {
        return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(
                scarpedAPIJNI.ScarpedApplication_startup__SWIG_6(swigCPtr, this, width, height,
                        pOrientation.swigValue(),
                        SubsystemParameters.getCPtr(pSubsystemParameters), pSubsystemParameters), true);
    }

    /**
     * Adds the usePersistent flag to the parameters variant and calls entry _5.
     */
    public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long width, long height,
                                                                   DisplayInformationAPI.DisplayOrientation pOrientation,
                                                                   SubsystemParameters pSubsystemParameters,
                                                                   boolean usePersistent) {
        return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(
                scarpedAPIJNI.ScarpedApplication_startup__SWIG_5(swigCPtr, this, width, height,
                        pOrientation.swigValue(),
                        SubsystemParameters.getCPtr(pSubsystemParameters), pSubsystemParameters,
                        usePersistent), true);
    }

    /**
     * The callback is handed over as an address plus its Java object. That argument keeps it
     * reachable only while this call runs; any longer lifetime depends on references the caller
     * keeps.
     */
    public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long width, long height,
                                                                   DisplayInformationAPI.DisplayOrientation pOrientation,
                                                                   SubsystemParameters pSubsystemParameters,
                                                                   boolean usePersistent,
                                                                   SyncPersistentsProgressCallback callback) {
        return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(
                scarpedAPIJNI.ScarpedApplication_startup__SWIG_4(swigCPtr, this, width, height,
                        pOrientation.swigValue(),
                        SubsystemParameters.getCPtr(pSubsystemParameters), pSubsystemParameters,
                        usePersistent, SyncPersistentsProgressCallback
                                .getCPtr(callback),
                        callback), true);
    }

    /**
     * Takes usePersistent without subsystem parameters and calls entry _2.
     */
    public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long width, long height,
                                                                   DisplayInformationAPI.DisplayOrientation pOrientation,
                                                                   boolean usePersistent) {
        return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(
                scarpedAPIJNI.ScarpedApplication_startup__SWIG_2(swigCPtr, this, width, height,
                        pOrientation.swigValue(), usePersistent), true);
    }

    /**
     * Adds checkForUpdates to the persistent-only variant and calls entry _1.
     */
    public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long width, long height,
                                                                   DisplayInformationAPI.DisplayOrientation pOrientation,
                                                                   boolean usePersistent, boolean checkForUpdates) {
        return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(
                scarpedAPIJNI.ScarpedApplication_startup__SWIG_1(swigCPtr, this, width, height,
                        pOrientation.swigValue(), usePersistent, checkForUpdates), true);
    }

    /**
     * The fullest overload without subsystem parameters: it adds the progress callback to the _1
     * arguments and calls entry _0.
     */
    public SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t startup(long width, long height,
                                                                   DisplayInformationAPI.DisplayOrientation pOrientation,
                                                                   boolean usePersistent, boolean checkForUpdates,
                                                                   SyncPersistentsProgressCallback callback) {
        return new SWIGTYPE_p_boost__shared_ptrT_SplashScreenAPI_t(
                scarpedAPIJNI.ScarpedApplication_startup__SWIG_0(swigCPtr, this, width, height,
                        pOrientation.swigValue(), usePersistent, checkForUpdates,
                        SyncPersistentsProgressCallback.getCPtr(callback), callback), true);
    }

    /**
     * Like every other method, this forwards only the address and this, so after delete() it
     * passes 0.
     */
    public void startupGL() {
        scarpedAPIJNI.ScarpedApplication_startupGL(swigCPtr, this);
    }

    /**
     * Takes no timeout argument, and the Java side adds no waiting of its own; whatever this call
     * does happens in the native entry.
     */
    public void waitForStartupFinished() {
        scarpedAPIJNI.ScarpedApplication_waitForStartupFinished(swigCPtr, this);
    }

}
