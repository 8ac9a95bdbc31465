package de.jalmetix.utils;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.turf.TurfConstants;
import com.mapbox.turf.TurfTransformation;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import de.jalmetix.main.RMTopoMap;
import de.jalmetix.scarpedAPI.ELAAlpinMessageBrokerCallback;
import de.jalmetix.scarpedAPI.ELAAlpinMessageBrokerClient;
import de.jalmetix.scarpedAPI.ELAAlpinMission;
import de.jalmetix.scarpedAPI.ELAAlpinServerRequests;
import de.jalmetix.scarpedAPI.ELAAlpinUser;
import de.jalmetix.scarpedAPI.GenericEntity;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.Ilk;
import de.jalmetix.scarpedAPI.MLTIDArray;
import de.jalmetix.scarpedAPI.MessageBrokerClientAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ServerCommunicationAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.Task;
import de.jalmetix.scarpedAPI.TaskState;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.tracker.MessageBrokerService;

/**
 * Multi-live-tracking (MLT): the engine's message broker client exchanges the positions of the
 * users and devices of a mission, the mission's entities (points of interest, zones) and the
 * tasks, whose tracks the engine keeps in the MLT track group. This class starts and stops the
 * client for the logged-in community user, answers the map screens' questions about users,
 * devices and tasks, puts the mission's entities on the topo map and keeps a log of the broker's
 * events (exported and cleared from the settings).
 *
 * Without the engine's message broker (or before it is started) every question answers "none":
 * no tracks, no users, invalid positions, no labels.
 */
public class MLTServerCommunication {

    private static final String TAG = "MLTServerCommunication";

    /** Log of the broker events; shared with other apps through the FileProvider path "logs/". */
    private static final String LOG_DIRECTORY = "logs";
    private static final String LOG_FILE_NAME = "mlt_log.txt";
    /** The log starts anew when it has grown beyond this size. */
    private static final long LOG_MAX_BYTES = 5L * 1024 * 1024;

    /** Icons (in the images folder of the persistents) for markers without an icon of their own. */
    private static final String DEVICE_ICON = "icon_mlt_device.png";
    private static final String USER_ICON = "icon_mlt_user.png";

    private static final String SOURCE_ENTITIES = "mlt-entities-source";
    private static final String LAYER_ZONES = "mlt-entities-zones";
    private static final String LAYER_POINTS = "mlt-entities-points";
    private static final String LAYER_LABELS = "mlt-entities-labels";
    private static final String PROPERTY_MLT_FEATURE = "isMLTFeature";
    private static final String PROPERTY_ZONE_ENTITY = "isZoneEntity";
    private static final String PROPERTY_TITLE = "title";
    private static final String PROPERTY_COLOR = "color";
    private static final String PROPERTY_HIGHLIGHTED = "highlighted";
    private static final int ZONE_CIRCLE_STEPS = 64;

    private final ScarpedApp scarpedApp;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final File logFile;
    /** Kept as long as the client may call it. */
    private BrokerCallback callback;

    private ELAAlpinServerRequests serverRequests;
    private ELAAlpinMessageBrokerClient client;
    private boolean started = false;
    private boolean helicopterMode = false;
    private BigInteger highlightedEntity = null;

    private WeakReference<RMTopoMap> topoMap = new WeakReference<RMTopoMap>(null);
    private MapboxMap mapboxMap;

    public MLTServerCommunication() {
        scarpedApp = ScarpedApp.getInstance();
        logFile = new File(new File(scarpedApp.getFilesDir(), LOG_DIRECTORY), LOG_FILE_NAME);
        connectToEngine();
        if (mayStart()) {
            startMLT();
        }
    }

    /** Finds the engine's message broker client and registers for its events. */
    private void connectToEngine() {
        ScarpedApplication application = scarpedApp.getScarpedApp();
        if (application == null || !application.isMessageBrokerClientAPIAvailable()) {
            return;
        }
        MessageBrokerClientAPI messageBrokerClientAPI = application.getMessageBrokerClientAPI();
        ServerCommunicationAPI serverCommunicationAPI = application.getServerCommunicationAPI();
        TrackManagerAPI trackManagerAPI = application.getTrackManagerAPI();
        if (messageBrokerClientAPI == null || serverCommunicationAPI == null) {
            return;
        }
        serverRequests = serverCommunicationAPI.getELAAlpinServerRequests(messageBrokerClientAPI, trackManagerAPI);
        if (serverRequests == null) {
            return;
        }
        client = serverRequests.getMessageBrokerClientObject();
        if (client == null) {
            client = messageBrokerClientAPI.getELAAlpinMessageBrokerClient(serverRequests, trackManagerAPI);
        }
        if (client != null) {
            callback = new BrokerCallback(this);
            client.registerMessageBrokerCallback(callback);
            client.setHelicopterMode(helicopterMode);
        }
    }

    /** MLT runs for a logged-in community user who has it switched on. */
    private boolean mayStart() {
        if (client == null) {
            return false;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(scarpedApp);
        boolean enabled = prefs.getBoolean(PreferenceKeys.MultiLiveTrackingEnabled, PreferenceKeys.MultiLiveTrackingEnabledDefaultValue);
        return enabled && getUserId() != scarpedAPI.getInvalidUID() && !PreferenceKeys.get(PreferenceKeys.LoginToken).isEmpty();
    }

    private static long getUserId() {
        return PreferenceKeys.get(PreferenceKeys.LastLoggedInUID);
    }

    private synchronized void startMLT() {
        if (client == null || started) {
            return;
        }
        log("start for user " + getUserId());
        client.start(getUserId(), PreferenceKeys.get(PreferenceKeys.LoginToken));
        started = true;
        // Keeps the process, and so the connection, alive while the app is in the background.
        MessageBrokerService.start();
    }

    // ---- start / stop ----

    public synchronized boolean isMLTStarted() {
        return client != null && started && client.isStarted();
    }

    public synchronized void stopMLT() {
        if (client != null && started) {
            log("stop");
            client.stop();
        }
        started = false;
        MessageBrokerService.stop();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                updateTopoMap();
            }
        });
    }

    /** Stops the connection and opens it again, if MLT may run. */
    public void restartMLT() {
        if (client != null) {
            log("restart");
        }
        stopMLT();
        if (mayStart()) {
            startMLT();
        }
    }

    // ---- settings ----

    public synchronized boolean getHelicopterMode() {
        return client != null ? client.isHelicopterMode() : helicopterMode;
    }

    public synchronized void setHelicopterMode(boolean helicopterMode) {
        this.helicopterMode = helicopterMode;
        if (client != null) {
            client.setHelicopterMode(helicopterMode);
        }
    }

    /** The log of the broker events; it may not exist yet. */
    public File getLogFile() {
        return logFile;
    }

    // ---- tracks and tasks ----

    /** The MLT tracks the engine keeps, with their users; never null. */
    public MLTIDArray getMLTTrackIds() {
        return client != null ? client.getMLTTrackIds() : new MLTIDArray();
    }

    public long getUserIdOfTrack(int trackId) {
        return client != null ? client.getMLTUserForTrack(trackId) : scarpedAPI.getInvalidUID();
    }

    public String getMLTUserNameForTrack(int trackId) {
        return client != null ? nullToEmpty(client.getMLTUserNameForTrack(trackId)) : "";
    }

    /**
     * State of the mission task whose track this is. Tracks without a task of the current mission
     * count as finished.
     */
    public TaskState getTaskState(int trackId) {
        ELAAlpinMission mission = client != null ? client.getCurrentMission() : null;
        if (mission == null) {
            return TaskState.Finished;
        }
        BigInteger taskId = mission.getTaskIDFromTrack(trackId);
        if (taskId == null || taskId.equals(scarpedAPI.getInvalidNID())) {
            return TaskState.Finished;
        }
        Task task = mission.getTask(taskId);
        TaskState state = task != null ? task.getState() : null;
        return state != null ? state : TaskState.Finished;
    }

    // ---- users ----

    /** The users shown on the map; null without the broker. */
    public UIntArray getEnabledMLTUsers() {
        return client != null ? client.getEnabledUsers() : null;
    }

    public boolean isMLTUserEnabled(long uid) {
        return client != null && client.getUserEnabled(uid);
    }

    /** Position of the user's marker; invalid when unknown. */
    public GeodCoordFloat getMLTUserPosition(long uid) {
        GeodCoordFloat position = client != null ? client.getMarkerPositionForUser(uid) : null;
        return position != null ? position : new GeodCoordFloat();
    }

    public String getMLTUserLabelOnMap(long uid) {
        return client != null ? nullToEmpty(client.getMarkerLabelForUser(uid)) : "";
    }

    public int getUserColor(long uid) {
        return client != null ? CommonUtils.getColor(client.getColorForUser(uid)) : Color.BLACK;
    }

    /** File name of the user's marker icon in the images folder. */
    public String getUserIcon(long uid) {
        ELAAlpinUser user = serverRequests != null ? serverRequests.getUser(uid) : null;
        String icon = user != null ? user.getIconName() : null;
        return icon != null && !icon.isEmpty() ? icon : USER_ICON;
    }

    // ---- devices ----

    /** The devices shown on the map; null without the broker. */
    public ShapeIDArray getEnabledMLTDevices() {
        return client != null ? client.getEnabledDevices() : null;
    }

    /** Position of the device's marker; invalid when unknown. */
    public GeodCoordFloat getMLTDevicePosition(BigInteger deviceId) {
        GeodCoordFloat position = client != null ? client.getMarkerPositionForDevice(deviceId) : null;
        return position != null ? position : new GeodCoordFloat();
    }

    public String getMLTDeviceLabelOnMap(BigInteger deviceId) {
        return client != null ? nullToEmpty(client.getMarkerLabelForDevice(deviceId)) : "";
    }

    public int getDeviceColor(BigInteger deviceId) {
        return client != null ? CommonUtils.getColor(client.getColorForDevice(deviceId)) : Color.BLACK;
    }

    /** File name of the device marker icon in the images folder. */
    public String getDeviceIcon(BigInteger deviceId) {
        return DEVICE_ICON;
    }

    // ---- topo map ----

    public void onMapboxMapCreated(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
    }

    /** The style (with its layers) was loaded anew: the entity layers are added to it again. */
    public void onMapboxStyleLoaded() {
        updateTopoMap();
    }

    public void onTopoMapResume(RMTopoMap topoMap) {
        this.topoMap = new WeakReference<RMTopoMap>(topoMap);
        updateTopoMap();
    }

    /**
     * Highlights the MLT element (user, device or entity) of a shape renderable on the map, which
     * the engine highlighted. The invalid renderable id takes back the highlighting of the entities.
     */
    public void updateMLTHighlightingOnTopoMap(BigInteger shapeRenderableId) {
        if (shapeRenderableId == null || shapeRenderableId.equals(scarpedAPI.getInvalidShapeRenderableID())) {
            if (highlightedEntity != null) {
                highlightedEntity = null;
                updateEntityLayers();
            }
            return;
        }
        if (client == null) {
            return;
        }
        long uid = client.getUserFromShapeRenderableID(shapeRenderableId);
        if (uid != scarpedAPI.getInvalidUID()) {
            client.highlightUser(uid);
            clearHighlightedEntity();
            return;
        }
        BigInteger deviceId = client.getDeviceFromShapeRenderableID(shapeRenderableId);
        if (isValidNID(deviceId)) {
            client.highlightDevice(deviceId);
            clearHighlightedEntity();
            return;
        }
        BigInteger entityId = client.getEntityFromShapeRenderableID(shapeRenderableId);
        if (isValidNID(entityId)) {
            client.highlightEntity(entityId);
            highlightedEntity = entityId;
            updateEntityLayers();
        }
    }

    /**
     * A tap on the track of an MLT user (the balloon of the track is shown by the topo map itself):
     * the user is highlighted.
     */
    public void processTrackClickOnTopoMap(int trackId, Point screenPosition, BalloonOverlayView balloonOverlay) {
        if (client == null) {
            return;
        }
        TrackManagerAPI trackManagerAPI = scarpedApp.getTrackManagerAPI();
        if (!TrackManagerAPI.getOriginGroupMLT().equals(trackManagerAPI.getOriginGroup(trackId))) {
            return;
        }
        long uid = getUserIdOfTrack(trackId);
        if (uid != scarpedAPI.getInvalidUID()) {
            client.highlightUser(uid);
            clearHighlightedEntity();
        }
    }

    /**
     * A tap on an MLT feature of the topo map: an entity of the mission shows its balloon (title,
     * description, and its link on a tap). A tap beside every feature does nothing.
     */
    public void processMLTClickOnTopoMap(Feature feature, Point screenPosition, BalloonOverlayView balloonOverlay) {
        if (client == null || feature == null || feature.id() == null || balloonOverlay == null) {
            return;
        }
        final BigInteger entityId;
        try {
            entityId = new BigInteger(feature.id());
        } catch (NumberFormatException e) {
            return;
        }
        client.highlightEntity(entityId);
        highlightedEntity = entityId;
        updateEntityLayers();

        String title = nullToEmpty(client.getLabelForEntity(entityId));
        String description = nullToEmpty(client.getDescriptionForEntity(entityId));
        final String url = client.getURLForEntity(entityId);
        Runnable openUrl = null;
        if (url != null && !url.isEmpty()) {
            openUrl = new Runnable() {
                @Override
                public void run() {
                    RMTopoMap activity = topoMap.get();
                    if (activity != null) {
                        QuickLinkFactory.openUrlExternally(activity, Uri.parse(url));
                    }
                }
            };
        }
        balloonOverlay.init(title, "", description, null, openUrl);
        balloonOverlay.updatePosition(screenPosition);
        balloonOverlay.setVisibility(View.VISIBLE);
    }

    /** Refreshes what MLT shows on the topo map: the markers of users and devices, the entities. */
    private void updateTopoMap() {
        RMTopoMap activity = topoMap.get();
        if (activity != null && !activity.isFinishing()) {
            activity.updateMLTPosLabels();
        }
        updateEntityLayers();
    }

    /** Puts the entities of the current mission into the entity source of the map's style. */
    private void updateEntityLayers() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    updateEntityLayers();
                }
            });
            return;
        }
        MapboxMap map = mapboxMap;
        Style style = map != null ? map.getStyle() : null;
        if (style == null || !style.isFullyLoaded()) {
            return;
        }
        FeatureCollection features = FeatureCollection.fromFeatures(getEntityFeatures());
        GeoJsonSource source = style.getSourceAs(SOURCE_ENTITIES);
        if (source != null) {
            source.setGeoJson(features);
            return;
        }
        style.addSource(new GeoJsonSource(SOURCE_ENTITIES, features));

        FillLayer zones = new FillLayer(LAYER_ZONES, SOURCE_ENTITIES);
        zones.setFilter(Expression.eq(Expression.get(PROPERTY_ZONE_ENTITY), true));
        zones.setProperties(
                PropertyFactory.fillColor(Expression.toColor(Expression.get(PROPERTY_COLOR))),
                PropertyFactory.fillOpacity(Expression.switchCase(Expression.toBool(Expression.get(PROPERTY_HIGHLIGHTED)), Expression.literal(0.6f), Expression.literal(0.3f))));
        style.addLayer(zones);

        CircleLayer points = new CircleLayer(LAYER_POINTS, SOURCE_ENTITIES);
        points.setFilter(Expression.eq(Expression.get(PROPERTY_MLT_FEATURE), true));
        points.setProperties(
                PropertyFactory.circleColor(Expression.toColor(Expression.get(PROPERTY_COLOR))),
                PropertyFactory.circleRadius(Expression.switchCase(Expression.toBool(Expression.get(PROPERTY_HIGHLIGHTED)), Expression.literal(10f), Expression.literal(7f))),
                PropertyFactory.circleStrokeColor(Color.WHITE),
                PropertyFactory.circleStrokeWidth(2f));
        style.addLayer(points);

        SymbolLayer labels = new SymbolLayer(LAYER_LABELS, SOURCE_ENTITIES);
        labels.setProperties(
                PropertyFactory.textField(Expression.get(PROPERTY_TITLE)),
                PropertyFactory.textSize(12f),
                PropertyFactory.textOffset(new Float[] { 0f, 1.5f }),
                PropertyFactory.textColor(Color.BLACK),
                PropertyFactory.textHaloColor(Color.WHITE),
                PropertyFactory.textHaloWidth(1f));
        style.addLayer(labels);
    }

    /** Points of interest and other entities as points; drone and flooding zones as circles. */
    private List<Feature> getEntityFeatures() {
        List<Feature> features = new ArrayList<Feature>();
        ELAAlpinMission mission = client != null && started ? client.getCurrentMission() : null;
        if (mission == null) {
            return features;
        }
        ShapeIDArray entityIds = mission.getEntityIDs();
        for (int i = 0; i < entityIds.size(); i++) {
            BigInteger entityId = entityIds.get(i);
            GenericEntity entity = mission.getEntity(entityId);
            GeodCoordFloat position = entity != null ? entity.getPosition() : null;
            if (position == null || !position.isValid() || entity.getIlk() == Ilk.IlkTask) {
                continue;
            }
            com.mapbox.geojson.Point point = com.mapbox.geojson.Point.fromLngLat(position.getLon(), position.getLat());
            boolean zone = (entity.getIlk() == Ilk.IlkDroneZone || entity.getIlk() == Ilk.IlkFloodingZone) && entity.getRadius() > 0;
            Feature feature = zone
                    ? Feature.fromGeometry(TurfTransformation.circle(point, entity.getRadius(), ZONE_CIRCLE_STEPS, TurfConstants.UNIT_METERS), null, entityId.toString())
                    : Feature.fromGeometry(point, null, entityId.toString());
            feature.addBooleanProperty(zone ? PROPERTY_ZONE_ENTITY : PROPERTY_MLT_FEATURE, true);
            feature.addStringProperty(PROPERTY_TITLE, nullToEmpty(client.getLabelForEntity(entityId)));
            feature.addStringProperty(PROPERTY_COLOR, toCssColor(CommonUtils.getColor(client.getColorForEntity(entityId))));
            feature.addBooleanProperty(PROPERTY_HIGHLIGHTED, entityId.equals(highlightedEntity));
            features.add(feature);
        }
        return features;
    }

    // ---- broker events ----

    /**
     * The broker's events, reported by the engine on its own thread. Only a weak reference to the
     * owner is kept, as the engine keeps the callback.
     */
    private static class BrokerCallback extends ELAAlpinMessageBrokerCallback {
        private final WeakReference<MLTServerCommunication> owner;

        BrokerCallback(MLTServerCommunication owner) {
            this.owner = new WeakReference<MLTServerCommunication>(owner);
        }

        @Override
        public void onMessageBrokerClientStarted() {
            MLTServerCommunication o = owner.get();
            if (o != null) {
                o.log("client started");
                onMissionChanged();
            }
        }

        @Override
        public void onMessageBrokerClientStopped() {
            MLTServerCommunication o = owner.get();
            if (o != null) {
                o.log("client stopped");
                onMissionChanged();
            }
        }

        @Override
        public void onMessageBrokerLogin() {
            log("login");
        }

        @Override
        public void onMessageBrokerLogout() {
            log("logout");
        }

        @Override
        public void onMessageBrokerForcedLogout() {
            MLTServerCommunication o = owner.get();
            if (o != null) {
                o.log("forced logout");
                o.stopMLT();
            }
        }

        @Override
        public void onMessageBrokerError(long errorCode, String errorMessage) {
            log("error " + errorCode + ": " + errorMessage);
        }

        @Override
        public void onPositionMarkerUpdatedForUser(final long userId) {
            final MLTServerCommunication o = owner.get();
            if (o != null) {
                o.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (o.topoMap.get() != null) {
                            RMTopoManager.Companion.onPositionMarkerUpdatedForUser(userId);
                        }
                    }
                });
            }
        }

        @Override
        public void onPositionMarkerUpdatedForDevice(final BigInteger deviceId) {
            final MLTServerCommunication o = owner.get();
            if (o != null) {
                o.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (o.topoMap.get() != null) {
                            RMTopoManager.Companion.getInstance().updateMLTDevicePosLabel(deviceId);
                        }
                    }
                });
            }
        }

        @Override
        public void onMissionJoined() {
            log("mission joined");
            onMissionChanged();
        }

        @Override
        public void onMissionLeft() {
            log("mission left");
            onMissionChanged();
        }

        @Override
        public void onMissionTerminated(BigInteger missionId, String terminationMessage) {
            log("mission " + missionId + " terminated: " + terminationMessage);
            onMissionChanged();
        }

        @Override
        public void onMissionDataChanged(BigInteger missionId) {
            log("mission " + missionId + " changed");
            onMissionChanged();
        }

        @Override
        public void onEntityDataChanged(BigInteger entityId) {
            log("entity " + entityId + " changed");
            onMissionChanged();
        }

        @Override
        public void onEntityRemoved(BigInteger entityId) {
            log("entity " + entityId + " removed");
            onMissionChanged();
        }

        @Override
        public void onDeviceJoined(BigInteger deviceId) {
            log("device " + deviceId + " joined");
            onMissionChanged();
        }

        @Override
        public void onDeviceLeft(BigInteger deviceId) {
            log("device " + deviceId + " left");
            onMissionChanged();
        }

        @Override
        public void onMemberJoined(long memberId) {
            log("member " + memberId + " joined");
            onMissionChanged();
        }

        @Override
        public void onMemberLeft(long memberId) {
            log("member " + memberId + " left");
            onMissionChanged();
        }

        @Override
        public void onTaskStateChanged(BigInteger taskId, long memberId) {
            log("task " + taskId + " state changed by " + memberId);
        }

        private void log(String message) {
            MLTServerCommunication o = owner.get();
            if (o != null) {
                o.log(message);
            }
        }

        private void onMissionChanged() {
            final MLTServerCommunication o = owner.get();
            if (o != null) {
                o.uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        o.updateTopoMap();
                    }
                });
            }
        }
    }

    // ---- log ----

    private synchronized void log(String message) {
        Log.d(TAG, message);
        File dir = logFile.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        boolean append = logFile.length() < LOG_MAX_BYTES;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try (Writer writer = new FileWriter(logFile, append)) {
            writer.write(time + " " + message + "\n");
        } catch (IOException e) {
            Log.w(TAG, "log not written: " + e);
        }
    }

    // ---- helpers ----

    private void clearHighlightedEntity() {
        if (highlightedEntity != null) {
            highlightedEntity = null;
            updateEntityLayers();
        }
    }

    private static boolean isValidNID(BigInteger id) {
        return id != null && !id.equals(scarpedAPI.getInvalidNID());
    }

    /** For the map style, which reads colours as CSS strings. */
    private static String toCssColor(int color) {
        return String.format(Locale.US, "rgba(%d, %d, %d, %.3f)", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
    }

    private static String nullToEmpty(String s) {
        return s != null ? s : "";
    }
}
