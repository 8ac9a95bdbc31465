/*
 * Stand-in for the native engine's JNI class (SWIG's scarpedAPIJNI). The engine itself, a C++
 * library with its renderer, is not rebuilt here: this plain Java class answers the calls that
 * the wrappers of de.jalmetix.scarpedAPI make.
 *  - Every object made through the layer (new_X) gets a handle; delete_X forgets it.
 *  - Struct fields, std::vector and std::map wrappers keep what is stored in them and give it
 *    back; an object stored in a field or a container is copied, as the C++ value would be.
 *  - Each enum constant getter gives the constant's position in its enum.
 *  - Start-up completes at once: the splash screen API reports SplashFinished, then progress 1.0.
 *  - An API object handed out by a getter (also the server-request objects) is the same object
 *    on every call.
 *  - Navigation keeps the user position and the navigation mode that it is given. Its terrain is
 *    a flat globe: every coordinate within latitude ±90° and longitude ±180° is valid, also as a
 *    user position or a fly-to target; a coordinate that was never set is not.
 *  - Tracks are kept in memory: what a job stores on a track (name, type, origin, samples, step
 *    count, pictures, ...) is given back, also as a GPX export, and GPX text is read into tracks.
 *    Their statistics, the chart's series and a cut are computed from the stored samples.
 *  - The content server is this machine (HTML_BASE_URL). The persistents (the downloaded pages,
 *    images and data) lie in the app's files directory, "persistents/", empty unless given.
 *  - The Berchtesgaden server's events and path conditions are those handed to receiveEvents and
 *    receivePathCondition; a shape's renderable id is its shape id.
 *  - The account server knows no user: it answers "not logged in", refuses each login,
 *    registration and profile change, knows no account to reset, and lets a logout end.
 *  - A transfer that is queued stays queued (nothing is fetched) until it is cancelled, which
 *    finishes it.
 *  - Everything the engine would compute, render, load or fetch answers plainly: empty, false,
 *    zero, an invalid index. A director (callback) object is kept and, but for the account
 *    and Berchtesgaden servers' answers, never called.
 */
package de.jalmetix.scarpedAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("unused")
public class scarpedAPIJNI {
  /** The engine's content server is this machine. */
  static final String HTML_BASE_URL = "http://localhost/html/";
  /** The engine's invalid region index: the largest unsigned 32-bit value. */
  static final long INVALID_INDEX = 0xFFFFFFFFL;

  /** A field or container element that holds an object (by its handle), not a number. */
  private static final class Ref {
    final long h;
    Ref(long h) { this.h = h; }
  }

  private static final AtomicLong handles = new AtomicLong();
  /** Fields of each object; handle 0 holds the static (global) variables. */
  private static final Map<Long, Map<String, Object>> objects = new ConcurrentHashMap<>();
  private static final Map<Long, List<Object>> lists = new ConcurrentHashMap<>();
  private static final Map<Long, Map<Object, Object>> maps = new ConcurrentHashMap<>();
  private static final Map<Long, Object> directors = new ConcurrentHashMap<>();

  private static long create() {
    long h = handles.incrementAndGet();
    objects.put(h, new ConcurrentHashMap<>());
    return h;
  }

  private static long copy(long from) {
    long h = create();
    Map<String, Object> f = objects.get(from);
    if (from != 0 && f != null) f.forEach((k, v) -> objects.get(h).put(k, dup(v)));
    List<Object> l = lists.get(from);
    if (l != null) synchronized (l) { for (Object o : l) list(h).add(dup(o)); }
    Map<Object, Object> m = maps.get(from);
    if (m != null) synchronized (m) { m.forEach((k, v) -> map(h).put(k, dup(v))); }
    return h;
  }

  private static Object dup(Object o) {
    return o instanceof Ref ? new Ref(copy(((Ref) o).h)) : o;
  }

  /**
   * The account server is a sign-in service that this machine does not have: it knows no user.
   * Its answers (not logged in, login and registration refused, no such user) come later on the
   * main thread, as the engine's would after its request.
   */
  private static void answer(Runnable r) {
    new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
  }

  private static void delete(long h) {
    objects.remove(h);
    lists.remove(h);
    maps.remove(h);
    directors.remove(h);
  }

  private static Map<String, Object> fields(long h) {
    return objects.computeIfAbsent(h, k -> new ConcurrentHashMap<>());
  }

  private static void put(long h, String key, Object value) {
    if (value == null) fields(h).remove(key); else fields(h).put(key, value);
  }

  private static Object get(long h, String key, Object fallback) {
    Object v = fields(h).get(key);
    return v == null ? fallback : v;
  }

  /** A struct member that is itself an object: made on first use, then always the same one. */
  private static long member(long h, String key) {
    return ((Ref) fields(h).computeIfAbsent(key, k -> new Ref(create()))).h;
  }

  private static List<Object> list(long h) {
    return lists.computeIfAbsent(h, k -> Collections.synchronizedList(new ArrayList<>()));
  }

  private static void resize(long h, long n) {
    List<Object> l = list(h);
    while (l.size() < n) l.add(null);
  }

  private static Map<Object, Object> map(long h) {
    return maps.computeIfAbsent(h, k -> Collections.synchronizedMap(new TreeMap<>()));
  }

  private static Object mapGet(long h, Object key) {
    Map<Object, Object> m = map(h);
    synchronized (m) {
      if (!m.containsKey(key)) throw new IndexOutOfBoundsException("key not found");
      return m.get(key);
    }
  }

  /** The stand-in's terrain is a flat globe: a coordinate is valid within the geographic range. */
  private static boolean valid(double lat, double lon) { return Math.abs(lat) <= 90 && Math.abs(lon) <= 180; }

  /** A queued transfer of the URL: it stays queued, nothing is fetched. */
  private static long transfer(String url) {
    long h = create();
    put(h, "NetworkTransferHandle_url", url);
    return h;
  }

  /** The track store: each track (by id) is an object whose fields hold its data and whose list holds its samples. */
  private static final Map<Integer, Long> tracks = new ConcurrentHashMap<>();
  private static final java.util.concurrent.atomic.AtomicInteger trackIds = new java.util.concurrent.atomic.AtomicInteger();

  /** TrackManagerAPI's string constants: each its own name without its kind (OriginGroupOwn gives "Own"). */
  private static String trackConstant(String name) { return name.replaceFirst("^(OriginGroup|Origin|Type)", ""); }

  /** The engine's origin groups, by the names of their origins. */
  private static String originGroup(String origin) {
    for (String[] g : new String[][] {{"Own", "UserTracking", "Undefined"}, {"Routing", "Routing", "Planned"},
        {"Imported", "GPXImport", "IGCImport", "ImportedTask"}, {"Shared", "Shared"},
        {"Komoot", "KomootTourPlanned", "KomootTourRecorded", "KomootTourUnknown"}, {"MLT", "MLTSession", "MLTSessionProvisional"}})
      for (int k = 1; k < g.length; k++) if (g[k].equals(origin)) return g[0];
    return "";
  }

  private static long track(int id) { Long h = tracks.get(id); return h == null ? -1 : h; }

  private static List<Object> samples(int id) { return list(track(id)); }

  private static int createTrack(String name, String origin) {
    int id = trackIds.incrementAndGet();
    long h = create();
    put(h, "Name", name);
    put(h, "Origin", origin);
    put(h, "CreationTime", new java.util.Date());
    tracks.put(id, h);
    return id;
  }

  private static boolean addSample(int id, float lat, float lon, float height, java.util.Date time) {
    if (!tracks.containsKey(id)) return false;
    long h = create();
    put(h, "SwigableTrackSample_lat", lat);
    put(h, "SwigableTrackSample_lon", lon);
    put(h, "SwigableTrackSample_elevation", height);
    put(h, "SwigableTrackSample_timestamp", time);
    samples(id).add(new Ref(h));
    return true;
  }

  /** Writes the sample's position into the coordinate (NaN without such a sample); gives its index. */
  private static long sampleCoord(int id, int index, long coord) {
    List<Object> l = samples(id);
    long h = index >= 0 && index < l.size() ? ref(l.get(index)) : -1;
    put(coord, "GeodCoordFloat_lat", h < 0 ? Float.NaN : get(h, "SwigableTrackSample_lat", 0f));
    put(coord, "GeodCoordFloat_lon", h < 0 ? Float.NaN : get(h, "SwigableTrackSample_lon", 0f));
    return h < 0 ? INVALID_INDEX : index;
  }

  /** Keeps a copy of the picture with the track (the caller may delete its file); gives the copy's path. */
  private static String addImage(int id, String path) {
    if (!tracks.containsKey(id)) return "";
    java.io.File source = new java.io.File(path), copy = new java.io.File(source.getParentFile(), "track" + id + "_" + source.getName());
    try {
      java.nio.file.Files.copy(source.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    } catch (java.io.IOException e) {
      return "";
    }
    long h = create();
    put(h, "XLContentFile_path", copy.getAbsolutePath());
    list(member(track(id), "images")).add(new Ref(h));
    return copy.getAbsolutePath();
  }

  /** A copy of the track's pictures (XLContentFileArray). */
  private static long images(int id) {
    long h = create();
    for (Object o : list(member(track(id), "images"))) list(h).add(dup(o));
    return h;
  }

  /** A stored track in the GPX format: its name and samples (position, height, time). */
  private static String gpx(int id) {
    StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"engine stand-in\"><trk><name>")
        .append(((String) get(track(id), "Name", "")).replace("&", "&amp;").replace("<", "&lt;")).append("</name><trkseg>\n");
    java.text.SimpleDateFormat utc = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US);
    utc.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
    for (Object o : samples(id))
      b.append("<trkpt lat=\"").append(lat(o)).append("\" lon=\"").append(lon(o)).append("\"><ele>").append(ele(o)).append("</ele><time>")
          .append(utc.format(new java.util.Date(time(o)))).append("</time></trkpt>\n");
    return b.append("</trkseg></trk></gpx>\n").toString();
  }

  /** The samples' fields: position, height and time (the epoch when a GPX point gives none). */
  private static float lat(Object o) { return f(get(ref(o), "SwigableTrackSample_lat", 0f)); }
  private static float lon(Object o) { return f(get(ref(o), "SwigableTrackSample_lon", 0f)); }
  private static float ele(Object o) { return f(get(ref(o), "SwigableTrackSample_elevation", 0f)); }
  private static long time(Object o) { return ((java.util.Date) get(ref(o), "SwigableTrackSample_timestamp", new java.util.Date(0))).getTime(); }

  /** The great-circle distance in metres between two samples (haversine, mean earth radius). */
  private static float distance(Object a, Object b) {
    double dLat = Math.toRadians(lat(b) - lat(a)), dLon = Math.toRadians(lon(b) - lon(a));
    double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat(a))) * Math.cos(Math.toRadians(lat(b))) * Math.pow(Math.sin(dLon / 2), 2);
    return (float) (2 * 6371000 * Math.asin(Math.sqrt(h)));
  }

  /** The speed in m/s on the way to the sample from the one before (0 for the first or without time between them). */
  private static float speed(List<Object> l, int i) {
    long dt = i == 0 ? 0 : time(l.get(i)) - time(l.get(i - 1));
    return dt > 0 ? distance(l.get(i - 1), l.get(i)) * 1000f / dt : 0;
  }

  /**
   * A track's statistics computed from its samples, in the units that the app reads: metres,
   * seconds and m/s. The samples carry no heart rate and nothing gives the energy expenditure,
   * so those stay 0, as do the elevations of a track without samples.
   */
  private static long statistics(int id) {
    long h = create();
    List<Object> l = new ArrayList<>(samples(id));
    float length = 0, inMotion = 0, up = 0, down = 0, maxSpeed = 0;
    float min = l.isEmpty() ? 0 : Float.MAX_VALUE, max = l.isEmpty() ? 0 : -Float.MAX_VALUE;
    for (int i = 0; i < l.size(); i++) {
      min = Math.min(min, ele(l.get(i)));
      max = Math.max(max, ele(l.get(i)));
      if (i == 0) continue;
      length += distance(l.get(i - 1), l.get(i));
      float climb = ele(l.get(i)) - ele(l.get(i - 1));
      if (climb > 0) up += climb; else down -= climb;
      float speed = speed(l, i);
      maxSpeed = Math.max(maxSpeed, speed);
      if (speed > TrackStatistics_SPEED_IN_MOTION_THRESHOLD_get()) inMotion += (time(l.get(i)) - time(l.get(i - 1))) / 1000f;
    }
    float duration = l.size() < 2 ? 0 : (time(l.get(l.size() - 1)) - time(l.get(0))) / 1000f;
    put(h, "Length", length);
    put(h, "Duration", duration);
    put(h, "DurationInMotion", inMotion);
    put(h, "ElevationUp", up);
    put(h, "ElevationDown", down);
    put(h, "ElevationMin", min);
    put(h, "ElevationMax", max);
    put(h, "Elevation", l.isEmpty() ? 0f : ele(l.get(l.size() - 1)));
    put(h, "Speed", l.isEmpty() ? 0f : speed(l, l.size() - 1));
    put(h, "MaxSpeed", maxSpeed);
    put(h, "AverageSpeed", duration > 0 ? length / duration : 0f);
    return h;
  }

  /** The chart's series from the sample index on: distance from the start (m), speed (m/s), height (m) and heart rate (none: 0). */
  private static boolean series(int id, long from, long distances, long speeds, long heights, long heartRates) {
    List<Object> l = new ArrayList<>(samples(id));
    float distance = 0;
    for (int i = 0; i < l.size(); i++) {
      if (i > 0) distance += distance(l.get(i - 1), l.get(i));
      if (i < from) continue;
      list(distances).add(distance);
      list(speeds).add(speed(l, i));
      list(heights).add(ele(l.get(i)));
      list(heartRates).add(0f);
    }
    return tracks.containsKey(id);
  }

  /**
   * A new track (the name given, the origin and type of the cut one) with the samples of each
   * range from begins[k] to ends[k]: with both limits when inclusive, else only those between
   * them. Without a sample to keep there is no new track.
   */
  private static int cut(int id, long begins, long ends, String name, boolean inclusive) {
    List<Object> l = new ArrayList<>(samples(id)), kept = new ArrayList<>();
    for (int k = 0; k < list(begins).size(); k++)
      for (long i = l(list(begins).get(k)) + (inclusive ? 0 : 1); i <= l(list(ends).get(k)) - (inclusive ? 0 : 1) && i < l.size(); i++) kept.add(dup(l.get((int) i)));
    if (kept.isEmpty()) return TrackManagerAPI_InvalidTrackId_get();
    int cut = createTrack(name, TrackManagerAPI_getOrigin(0, null, id));
    put(track(cut), "Type", TrackManagerAPI_getType(0, null, id));
    samples(cut).addAll(kept);
    return cut;
  }

  /**
   * Reads GPX text: each <trk> becomes a track with its <name> and, as recording stores them, one
   * sample per <trkpt> (lat, lon, <ele>, <time>). Gives the new tracks' ids: none for text that
   * holds no track or is no GPX.
   */
  private static long importGPX(String text) {
    long ids = create();
    org.w3c.dom.Element gpx;
    try {
      gpx = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new org.xml.sax.InputSource(new java.io.StringReader(text))).getDocumentElement();
    } catch (Exception e) {
      return ids;
    }
    if (!"gpx".equals(gpx.getTagName())) return ids;
    org.w3c.dom.NodeList trks = gpx.getElementsByTagName("trk");
    for (int t = 0; t < trks.getLength(); t++) {
      org.w3c.dom.Element trk = (org.w3c.dom.Element) trks.item(t);
      int id = createTrack(child(trk, "name", ""), TrackManagerAPI_OriginGPXImport_get());
      org.w3c.dom.NodeList points = trk.getElementsByTagName("trkpt");
      for (int p = 0; p < points.getLength(); p++) {
        org.w3c.dom.Element point = (org.w3c.dom.Element) points.item(p);
        String time = child(point, "time", null);
        addSample(id, Float.parseFloat(point.getAttribute("lat")), Float.parseFloat(point.getAttribute("lon")), Float.parseFloat(child(point, "ele", "0")),
            new java.util.Date(time == null ? 0 : java.time.OffsetDateTime.parse(time).toInstant().toEpochMilli()));
      }
      list(ids).add(id);
    }
    return ids;
  }

  /** The text of the element's first child element with that name, or the fallback. */
  private static String child(org.w3c.dom.Element e, String name, String fallback) {
    for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (name.equals(n.getNodeName())) return n.getTextContent().trim();
    return fallback;
  }

  /** The ids of all tracks, or of those with the given origin or origin group, in creation order. */
  private static long trackIds(String originOrGroup) {
    long h = create();
    new TreeMap<>(tracks).forEach((id, t) -> {
      String origin = (String) get(t, "Origin", "");
      if (originOrGroup == null || originOrGroup.equals(origin) || originOrGroup.equals(originGroup(origin))) list(h).add(id);
    });
    return h;
  }

  private static long ref(Object o) { return o == null ? 0 : ((Ref) o).h; }
  private static long l(Object o) { return o == null ? 0 : ((Number) o).longValue(); }
  private static int i(Object o) { return o == null ? 0 : ((Number) o).intValue(); }
  private static short s(Object o) { return o == null ? 0 : ((Number) o).shortValue(); }
  private static float f(Object o) { return o == null ? 0 : ((Number) o).floatValue(); }
  private static double d(Object o) { return o == null ? 0 : ((Number) o).doubleValue(); }
  private static boolean z(Object o) { return o != null && (Boolean) o; }
  private static char c(Object o) { return o == null ? 0 : (Character) o; }

  public static void delete_ABSAvalancheExpositionArray(long a0) { delete(a0); }
  public static long new_ABSAvalancheExpositionArray__SWIG_0() { return create(); }
  public static long new_ABSAvalancheExpositionArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static boolean ABSAvalancheExpositionArray_isEmpty(long a0, ABSAvalancheExpositionArray a1) { return list(a0).isEmpty(); }
  public static long ABSAvalancheExpositionArray_size(long a0, ABSAvalancheExpositionArray a1) { return list(a0).size(); }
  public static long ABSAvalancheExpositionArray_capacity(long a0, ABSAvalancheExpositionArray a1) { return list(a0).size(); }
  public static void ABSAvalancheExpositionArray_reserve(long a0, ABSAvalancheExpositionArray a1, long a2) {}
  public static void ABSAvalancheExpositionArray_clear(long a0, ABSAvalancheExpositionArray a1) { list(a0).clear(); }
  public static int ABSAvalancheExpositionArray_get(long a0, ABSAvalancheExpositionArray a1, int a2) { return i(list(a0).get(a2)); }
  public static void ABSAvalancheExpositionArray_set(long a0, ABSAvalancheExpositionArray a1, int a2, int a3) { list(a0).set(a2, a3); }
  public static void ABSAvalancheExpositionArray_add(long a0, ABSAvalancheExpositionArray a1, int a2) { list(a0).add(a2); }
  public static void delete_ABSAvalancheProblemArray(long a0) { delete(a0); }
  public static long new_ABSAvalancheProblemArray__SWIG_0() { return create(); }
  public static long new_ABSAvalancheProblemArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static boolean ABSAvalancheProblemArray_isEmpty(long a0, ABSAvalancheProblemArray a1) { return list(a0).isEmpty(); }
  public static long ABSAvalancheProblemArray_size(long a0, ABSAvalancheProblemArray a1) { return list(a0).size(); }
  public static long ABSAvalancheProblemArray_capacity(long a0, ABSAvalancheProblemArray a1) { return list(a0).size(); }
  public static void ABSAvalancheProblemArray_reserve(long a0, ABSAvalancheProblemArray a1, long a2) {}
  public static void ABSAvalancheProblemArray_clear(long a0, ABSAvalancheProblemArray a1) { list(a0).clear(); }
  public static long ABSAvalancheProblemArray_get(long a0, ABSAvalancheProblemArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void ABSAvalancheProblemArray_set(long a0, ABSAvalancheProblemArray a1, int a2, long a3, ABSServerRequests.ABSAvalancheData.Problem a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void ABSAvalancheProblemArray_add(long a0, ABSAvalancheProblemArray a1, long a2, ABSServerRequests.ABSAvalancheData.Problem a3) { list(a0).add(new Ref(copy(a2))); }
  public static void delete_ABSEquipmentArray(long a0) { delete(a0); }
  public static long new_ABSEquipmentArray__SWIG_0() { return create(); }
  public static long new_ABSEquipmentArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static boolean ABSEquipmentArray_isEmpty(long a0, ABSEquipmentArray a1) { return list(a0).isEmpty(); }
  public static long ABSEquipmentArray_size(long a0, ABSEquipmentArray a1) { return list(a0).size(); }
  public static long ABSEquipmentArray_capacity(long a0, ABSEquipmentArray a1) { return list(a0).size(); }
  public static void ABSEquipmentArray_reserve(long a0, ABSEquipmentArray a1, long a2) {}
  public static void ABSEquipmentArray_clear(long a0, ABSEquipmentArray a1) { list(a0).clear(); }
  public static long ABSEquipmentArray_get(long a0, ABSEquipmentArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void ABSEquipmentArray_set(long a0, ABSEquipmentArray a1, int a2, long a3, ABSServerRequests.ABSEquipment a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void ABSEquipmentArray_add(long a0, ABSEquipmentArray a1, long a2, ABSServerRequests.ABSEquipment a3) { list(a0).add(new Ref(copy(a2))); }
  public static long ABSServerRequests_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static void delete_ABSServerRequests_ABSAvalancheData(long a0) { delete(a0); }
  public static void ABSServerRequests_ABSAvalancheData_dangerLevelLower_set(long a0, ABSServerRequests.ABSAvalancheData a1, long a2) { put(a0, "ABSServerRequests_ABSAvalancheData_dangerLevelLower", a2); }
  public static long ABSServerRequests_ABSAvalancheData_dangerLevelLower_get(long a0, ABSServerRequests.ABSAvalancheData a1) { return l(get(a0, "ABSServerRequests_ABSAvalancheData_dangerLevelLower", 0)); }
  public static void ABSServerRequests_ABSAvalancheData_dangerLevelUpper_set(long a0, ABSServerRequests.ABSAvalancheData a1, long a2) { put(a0, "ABSServerRequests_ABSAvalancheData_dangerLevelUpper", a2); }
  public static long ABSServerRequests_ABSAvalancheData_dangerLevelUpper_get(long a0, ABSServerRequests.ABSAvalancheData a1) { return l(get(a0, "ABSServerRequests_ABSAvalancheData_dangerLevelUpper", 0)); }
  public static void ABSServerRequests_ABSAvalancheData_dangerColorLower_set(long a0, ABSServerRequests.ABSAvalancheData a1, long a2, Vector4f a3) { put(a0, "ABSServerRequests_ABSAvalancheData_dangerColorLower", new Ref(copy(a2))); }
  public static long ABSServerRequests_ABSAvalancheData_dangerColorLower_get(long a0, ABSServerRequests.ABSAvalancheData a1) { return member(a0, "ABSServerRequests_ABSAvalancheData_dangerColorLower"); }
  public static void ABSServerRequests_ABSAvalancheData_dangerColorUpper_set(long a0, ABSServerRequests.ABSAvalancheData a1, long a2, Vector4f a3) { put(a0, "ABSServerRequests_ABSAvalancheData_dangerColorUpper", new Ref(copy(a2))); }
  public static long ABSServerRequests_ABSAvalancheData_dangerColorUpper_get(long a0, ABSServerRequests.ABSAvalancheData a1) { return member(a0, "ABSServerRequests_ABSAvalancheData_dangerColorUpper"); }
  public static void ABSServerRequests_ABSAvalancheData_date_set(long a0, ABSServerRequests.ABSAvalancheData a1, java.util.Date a2) { put(a0, "ABSServerRequests_ABSAvalancheData_date", a2); }
  public static java.util.Date ABSServerRequests_ABSAvalancheData_date_get(long a0, ABSServerRequests.ABSAvalancheData a1) { return (java.util.Date) get(a0, "ABSServerRequests_ABSAvalancheData_date", new java.util.Date(0)); }
  public static void ABSServerRequests_ABSAvalancheData_descHeader_set(long a0, ABSServerRequests.ABSAvalancheData a1, String a2) { put(a0, "ABSServerRequests_ABSAvalancheData_descHeader", a2); }
  public static String ABSServerRequests_ABSAvalancheData_descHeader_get(long a0, ABSServerRequests.ABSAvalancheData a1) { return (String) get(a0, "ABSServerRequests_ABSAvalancheData_descHeader", ""); }
  public static void ABSServerRequests_ABSAvalancheData_descriptions_set(long a0, ABSServerRequests.ABSAvalancheData a1, long a2, StringPairArray a3) { put(a0, "ABSServerRequests_ABSAvalancheData_descriptions", new Ref(copy(a2))); }
  public static long ABSServerRequests_ABSAvalancheData_descriptions_get(long a0, ABSServerRequests.ABSAvalancheData a1) { return member(a0, "ABSServerRequests_ABSAvalancheData_descriptions"); }
  public static void ABSServerRequests_ABSAvalancheData_name_set(long a0, ABSServerRequests.ABSAvalancheData a1, String a2) { put(a0, "ABSServerRequests_ABSAvalancheData_name", a2); }
  public static String ABSServerRequests_ABSAvalancheData_name_get(long a0, ABSServerRequests.ABSAvalancheData a1) { return (String) get(a0, "ABSServerRequests_ABSAvalancheData_name", ""); }
  public static void ABSServerRequests_ABSAvalancheData_problems_set(long a0, ABSServerRequests.ABSAvalancheData a1, long a2, ABSAvalancheProblemArray a3) { put(a0, "ABSServerRequests_ABSAvalancheData_problems", new Ref(copy(a2))); }
  public static long ABSServerRequests_ABSAvalancheData_problems_get(long a0, ABSServerRequests.ABSAvalancheData a1) { return member(a0, "ABSServerRequests_ABSAvalancheData_problems"); }
  public static long new_ABSServerRequests_ABSAvalancheData() { return create(); }
  public static void delete_ABSServerRequests_ABSAvalancheData_Problem(long a0) { delete(a0); }
  public static void ABSServerRequests_ABSAvalancheData_Problem_exposition_set(long a0, ABSServerRequests.ABSAvalancheData.Problem a1, long a2, ABSAvalancheExpositionArray a3) { put(a0, "ABSServerRequests_ABSAvalancheData_Problem_exposition", new Ref(copy(a2))); }
  public static long ABSServerRequests_ABSAvalancheData_Problem_exposition_get(long a0, ABSServerRequests.ABSAvalancheData.Problem a1) { return member(a0, "ABSServerRequests_ABSAvalancheData_Problem_exposition"); }
  public static void ABSServerRequests_ABSAvalancheData_Problem_lowerRange_set(long a0, ABSServerRequests.ABSAvalancheData.Problem a1, boolean a2) { put(a0, "ABSServerRequests_ABSAvalancheData_Problem_lowerRange", a2); }
  public static boolean ABSServerRequests_ABSAvalancheData_Problem_lowerRange_get(long a0, ABSServerRequests.ABSAvalancheData.Problem a1) { return z(get(a0, "ABSServerRequests_ABSAvalancheData_Problem_lowerRange", false)); }
  public static void ABSServerRequests_ABSAvalancheData_Problem_rangeBorder_set(long a0, ABSServerRequests.ABSAvalancheData.Problem a1, String a2) { put(a0, "ABSServerRequests_ABSAvalancheData_Problem_rangeBorder", a2); }
  public static String ABSServerRequests_ABSAvalancheData_Problem_rangeBorder_get(long a0, ABSServerRequests.ABSAvalancheData.Problem a1) { return (String) get(a0, "ABSServerRequests_ABSAvalancheData_Problem_rangeBorder", ""); }
  public static void ABSServerRequests_ABSAvalancheData_Problem_type_set(long a0, ABSServerRequests.ABSAvalancheData.Problem a1, int a2) { put(a0, "ABSServerRequests_ABSAvalancheData_Problem_type", a2); }
  public static int ABSServerRequests_ABSAvalancheData_Problem_type_get(long a0, ABSServerRequests.ABSAvalancheData.Problem a1) { return i(get(a0, "ABSServerRequests_ABSAvalancheData_Problem_type", 0)); }
  public static void ABSServerRequests_ABSAvalancheData_Problem_upperRange_set(long a0, ABSServerRequests.ABSAvalancheData.Problem a1, boolean a2) { put(a0, "ABSServerRequests_ABSAvalancheData_Problem_upperRange", a2); }
  public static boolean ABSServerRequests_ABSAvalancheData_Problem_upperRange_get(long a0, ABSServerRequests.ABSAvalancheData.Problem a1) { return z(get(a0, "ABSServerRequests_ABSAvalancheData_Problem_upperRange", false)); }
  public static long new_ABSServerRequests_ABSAvalancheData_Problem() { return create(); }
  public static void delete_ABSServerRequests_ABSWeatherData(long a0) { delete(a0); }
  public static void ABSServerRequests_ABSWeatherData_creationDate_set(long a0, ABSServerRequests.ABSWeatherData a1, java.util.Date a2) { put(a0, "ABSServerRequests_ABSWeatherData_creationDate", a2); }
  public static java.util.Date ABSServerRequests_ABSWeatherData_creationDate_get(long a0, ABSServerRequests.ABSWeatherData a1) { return (java.util.Date) get(a0, "ABSServerRequests_ABSWeatherData_creationDate", new java.util.Date(0)); }
  public static void ABSServerRequests_ABSWeatherData_forecastDate_set(long a0, ABSServerRequests.ABSWeatherData a1, java.util.Date a2) { put(a0, "ABSServerRequests_ABSWeatherData_forecastDate", a2); }
  public static java.util.Date ABSServerRequests_ABSWeatherData_forecastDate_get(long a0, ABSServerRequests.ABSWeatherData a1) { return (java.util.Date) get(a0, "ABSServerRequests_ABSWeatherData_forecastDate", new java.util.Date(0)); }
  public static void ABSServerRequests_ABSWeatherData_iconName_set(long a0, ABSServerRequests.ABSWeatherData a1, String a2) { put(a0, "ABSServerRequests_ABSWeatherData_iconName", a2); }
  public static String ABSServerRequests_ABSWeatherData_iconName_get(long a0, ABSServerRequests.ABSWeatherData a1) { return (String) get(a0, "ABSServerRequests_ABSWeatherData_iconName", ""); }
  public static void ABSServerRequests_ABSWeatherData_precipitationIcon_set(long a0, ABSServerRequests.ABSWeatherData a1, String a2) { put(a0, "ABSServerRequests_ABSWeatherData_precipitationIcon", a2); }
  public static String ABSServerRequests_ABSWeatherData_precipitationIcon_get(long a0, ABSServerRequests.ABSWeatherData a1) { return (String) get(a0, "ABSServerRequests_ABSWeatherData_precipitationIcon", ""); }
  public static void ABSServerRequests_ABSWeatherData_precipitationProbability_set(long a0, ABSServerRequests.ABSWeatherData a1, int a2) { put(a0, "ABSServerRequests_ABSWeatherData_precipitationProbability", a2); }
  public static int ABSServerRequests_ABSWeatherData_precipitationProbability_get(long a0, ABSServerRequests.ABSWeatherData a1) { return i(get(a0, "ABSServerRequests_ABSWeatherData_precipitationProbability", 0)); }
  public static void ABSServerRequests_ABSWeatherData_temperature_set(long a0, ABSServerRequests.ABSWeatherData a1, float a2) { put(a0, "ABSServerRequests_ABSWeatherData_temperature", a2); }
  public static float ABSServerRequests_ABSWeatherData_temperature_get(long a0, ABSServerRequests.ABSWeatherData a1) { return f(get(a0, "ABSServerRequests_ABSWeatherData_temperature", 0)); }
  public static void ABSServerRequests_ABSWeatherData_temperatureUnit_set(long a0, ABSServerRequests.ABSWeatherData a1, String a2) { put(a0, "ABSServerRequests_ABSWeatherData_temperatureUnit", a2); }
  public static String ABSServerRequests_ABSWeatherData_temperatureUnit_get(long a0, ABSServerRequests.ABSWeatherData a1) { return (String) get(a0, "ABSServerRequests_ABSWeatherData_temperatureUnit", ""); }
  public static long new_ABSServerRequests_ABSWeatherData() { return create(); }
  public static void delete_ABSServerRequests_ABSProduct(long a0) { delete(a0); }
  public static void ABSServerRequests_ABSProduct_category_set(long a0, ABSServerRequests.ABSProduct a1, String a2) { put(a0, "ABSServerRequests_ABSProduct_category", a2); }
  public static String ABSServerRequests_ABSProduct_category_get(long a0, ABSServerRequests.ABSProduct a1) { return (String) get(a0, "ABSServerRequests_ABSProduct_category", ""); }
  public static void ABSServerRequests_ABSProduct_itemNumber_set(long a0, ABSServerRequests.ABSProduct a1, String a2) { put(a0, "ABSServerRequests_ABSProduct_itemNumber", a2); }
  public static String ABSServerRequests_ABSProduct_itemNumber_get(long a0, ABSServerRequests.ABSProduct a1) { return (String) get(a0, "ABSServerRequests_ABSProduct_itemNumber", ""); }
  public static void ABSServerRequests_ABSProduct_name_set(long a0, ABSServerRequests.ABSProduct a1, String a2) { put(a0, "ABSServerRequests_ABSProduct_name", a2); }
  public static String ABSServerRequests_ABSProduct_name_get(long a0, ABSServerRequests.ABSProduct a1) { return (String) get(a0, "ABSServerRequests_ABSProduct_name", ""); }
  public static void ABSServerRequests_ABSProduct_imageName_set(long a0, ABSServerRequests.ABSProduct a1, String a2) { put(a0, "ABSServerRequests_ABSProduct_imageName", a2); }
  public static String ABSServerRequests_ABSProduct_imageName_get(long a0, ABSServerRequests.ABSProduct a1) { return (String) get(a0, "ABSServerRequests_ABSProduct_imageName", ""); }
  public static void ABSServerRequests_ABSProduct_infoURL_set(long a0, ABSServerRequests.ABSProduct a1, String a2) { put(a0, "ABSServerRequests_ABSProduct_infoURL", a2); }
  public static String ABSServerRequests_ABSProduct_infoURL_get(long a0, ABSServerRequests.ABSProduct a1) { return (String) get(a0, "ABSServerRequests_ABSProduct_infoURL", ""); }
  public static boolean ABSServerRequests_ABSProduct_isValid(long a0, ABSServerRequests.ABSProduct a1) { return false; }
  public static long new_ABSServerRequests_ABSProduct__SWIG_0() { return create(); }
  public static long new_ABSServerRequests_ABSProduct__SWIG_1(String a0, String a1, String a2, String a3, String a4) { long h = create(); put(h, "ABSServerRequests_ABSProduct_category", a0); put(h, "ABSServerRequests_ABSProduct_name", a1); put(h, "ABSServerRequests_ABSProduct_imageName", a2); put(h, "ABSServerRequests_ABSProduct_infoURL", a3); put(h, "ABSServerRequests_ABSProduct_itemNumber", a4); return h; }
  public static void delete_ABSServerRequests_ABSEquipment(long a0) { delete(a0); }
  public static void ABSServerRequests_ABSEquipment_equipmentIndex_set(long a0, ABSServerRequests.ABSEquipment a1, long a2) { put(a0, "ABSServerRequests_ABSEquipment_equipmentIndex", a2); }
  public static long ABSServerRequests_ABSEquipment_equipmentIndex_get(long a0, ABSServerRequests.ABSEquipment a1) { return l(get(a0, "ABSServerRequests_ABSEquipment_equipmentIndex", 0)); }
  public static void ABSServerRequests_ABSEquipment_category_set(long a0, ABSServerRequests.ABSEquipment a1, String a2) { put(a0, "ABSServerRequests_ABSEquipment_category", a2); }
  public static String ABSServerRequests_ABSEquipment_category_get(long a0, ABSServerRequests.ABSEquipment a1) { return (String) get(a0, "ABSServerRequests_ABSEquipment_category", ""); }
  public static void ABSServerRequests_ABSEquipment_itemNumber_set(long a0, ABSServerRequests.ABSEquipment a1, String a2) { put(a0, "ABSServerRequests_ABSEquipment_itemNumber", a2); }
  public static String ABSServerRequests_ABSEquipment_itemNumber_get(long a0, ABSServerRequests.ABSEquipment a1) { return (String) get(a0, "ABSServerRequests_ABSEquipment_itemNumber", ""); }
  public static void ABSServerRequests_ABSEquipment_name_set(long a0, ABSServerRequests.ABSEquipment a1, String a2) { put(a0, "ABSServerRequests_ABSEquipment_name", a2); }
  public static String ABSServerRequests_ABSEquipment_name_get(long a0, ABSServerRequests.ABSEquipment a1) { return (String) get(a0, "ABSServerRequests_ABSEquipment_name", ""); }
  public static void ABSServerRequests_ABSEquipment_imageName_set(long a0, ABSServerRequests.ABSEquipment a1, String a2) { put(a0, "ABSServerRequests_ABSEquipment_imageName", a2); }
  public static String ABSServerRequests_ABSEquipment_imageName_get(long a0, ABSServerRequests.ABSEquipment a1) { return (String) get(a0, "ABSServerRequests_ABSEquipment_imageName", ""); }
  public static void ABSServerRequests_ABSEquipment_infoURL_set(long a0, ABSServerRequests.ABSEquipment a1, String a2) { put(a0, "ABSServerRequests_ABSEquipment_infoURL", a2); }
  public static String ABSServerRequests_ABSEquipment_infoURL_get(long a0, ABSServerRequests.ABSEquipment a1) { return (String) get(a0, "ABSServerRequests_ABSEquipment_infoURL", ""); }
  public static void ABSServerRequests_ABSEquipment_beaconAddress_set(long a0, ABSServerRequests.ABSEquipment a1, String a2) { put(a0, "ABSServerRequests_ABSEquipment_beaconAddress", a2); }
  public static String ABSServerRequests_ABSEquipment_beaconAddress_get(long a0, ABSServerRequests.ABSEquipment a1) { return (String) get(a0, "ABSServerRequests_ABSEquipment_beaconAddress", ""); }
  public static void ABSServerRequests_ABSEquipment_lastServiceDate_set(long a0, ABSServerRequests.ABSEquipment a1, java.util.Date a2) { put(a0, "ABSServerRequests_ABSEquipment_lastServiceDate", a2); }
  public static java.util.Date ABSServerRequests_ABSEquipment_lastServiceDate_get(long a0, ABSServerRequests.ABSEquipment a1) { return (java.util.Date) get(a0, "ABSServerRequests_ABSEquipment_lastServiceDate", new java.util.Date(0)); }
  public static void ABSServerRequests_ABSEquipment_comment_set(long a0, ABSServerRequests.ABSEquipment a1, String a2) { put(a0, "ABSServerRequests_ABSEquipment_comment", a2); }
  public static String ABSServerRequests_ABSEquipment_comment_get(long a0, ABSServerRequests.ABSEquipment a1) { return (String) get(a0, "ABSServerRequests_ABSEquipment_comment", ""); }
  public static boolean ABSServerRequests_ABSEquipment_isValid(long a0, ABSServerRequests.ABSEquipment a1) { return false; }
  public static long new_ABSServerRequests_ABSEquipment__SWIG_0() { return create(); }
  public static long new_ABSServerRequests_ABSEquipment__SWIG_1(long a0, String a1, String a2, String a3, String a4) { long h = create(); put(h, "ABSServerRequests_ABSEquipment_equipmentIndex", a0); put(h, "ABSServerRequests_ABSEquipment_category", a1); put(h, "ABSServerRequests_ABSEquipment_itemNumber", a2); put(h, "ABSServerRequests_ABSEquipment_name", a3); put(h, "ABSServerRequests_ABSEquipment_infoURL", a4); return h; }
  public static long new_ABSServerRequests_ABSEquipment__SWIG_2(long a0, long a1, ABSServerRequests.ABSProduct a2, String a3) { long h = create(); put(h, "ABSServerRequests_ABSEquipment_equipmentIndex", a0); put(h, "ABSServerRequests_ABSEquipment_beaconAddress", a3); return h; }
  public static long new_ABSServerRequests(long a0, long a1, long a2) { return create(); }
  public static void delete_ABSServerRequests(long a0) { delete(a0); }
  public static long ABSServerRequests_addEquipment__SWIG_0(long a0, ABSServerRequests a1, long a2, ABSServerRequests.ABSProduct a3, String a4) { return 0; }
  public static long ABSServerRequests_addEquipment__SWIG_1(long a0, ABSServerRequests a1, String a2, String a3, String a4) { return 0; }
  public static long ABSServerRequests_getAllEquipment(long a0, ABSServerRequests a1) { return 0; }
  public static String ABSServerRequests_getAvalancheRegionAtCoords(long a0, ABSServerRequests a1, long a2, GeodCoordFloat a3) { return ""; }
  public static long ABSServerRequests_getAvalancheRegionIds(long a0, ABSServerRequests a1) { return 0; }
  public static long ABSServerRequests_getCenterCoordForAvalancheRegion(long a0, ABSServerRequests a1, String a2) { return 0; }
  public static long ABSServerRequests_getCurrentAvalancheDataForRegion(long a0, ABSServerRequests a1, String a2) { return 0; }
  public static long ABSServerRequests_getEquipment(long a0, ABSServerRequests a1, long a2) { return 0; }
  public static long ABSServerRequests_getProductCategories(long a0, ABSServerRequests a1) { return 0; }
  public static String ABSServerRequests_getProductCategoryImageName(long a0, ABSServerRequests a1, String a2) { return ""; }
  public static long ABSServerRequests_getProductInfo(long a0, ABSServerRequests a1, String a2) { return 0; }
  public static long ABSServerRequests_getWeatherAtCoord(long a0, ABSServerRequests a1, long a2, GeodCoordFloat a3) { return 0; }
  public static String ABSServerRequests_getWebsiteURL(long a0, ABSServerRequests a1, int a2) { return ""; }
  public static void ABSServerRequests_linkBeaconToEquipment(long a0, ABSServerRequests a1, long a2, String a3) {}
  public static void ABSServerRequests_registerABSServerRequestsCallback(long a0, ABSServerRequests a1, long a2, ABSServerRequestsCallback a3) {}
  public static void ABSServerRequests_removeEquipment(long a0, ABSServerRequests a1, long a2) {}
  public static void ABSServerRequests_triggerWeatherUpdate(long a0, ABSServerRequests a1) {}
  public static void ABSServerRequests_updateServiceDateOfEquipment(long a0, ABSServerRequests a1, long a2) {}
  public static void delete_ABSServerRequestsCallback(long a0) { delete(a0); }
  public static void ABSServerRequestsCallback_onAvalanchesUpdated(long a0, ABSServerRequestsCallback a1) {}
  public static void ABSServerRequestsCallback_onWeatherUpdated(long a0, ABSServerRequestsCallback a1) {}
  public static long new_ABSServerRequestsCallback() { return create(); }
  public static void ABSServerRequestsCallback_director_connect(ABSServerRequestsCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void ABSServerRequestsCallback_change_ownership(ABSServerRequestsCallback a0, long a1, boolean a2) {}
  public static void delete_ABSWeatherDataArray(long a0) { delete(a0); }
  public static void ABSWeatherDataArray_add(long a0, ABSWeatherDataArray a1, long a2, ABSServerRequests.ABSWeatherData a3) { list(a0).add(new Ref(copy(a2))); }
  public static long ABSWeatherDataArray_capacity(long a0, ABSWeatherDataArray a1) { return list(a0).size(); }
  public static void ABSWeatherDataArray_clear(long a0, ABSWeatherDataArray a1) { list(a0).clear(); }
  public static long ABSWeatherDataArray_get(long a0, ABSWeatherDataArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean ABSWeatherDataArray_isEmpty(long a0, ABSWeatherDataArray a1) { return list(a0).isEmpty(); }
  public static void ABSWeatherDataArray_reserve(long a0, ABSWeatherDataArray a1, long a2) {}
  public static void ABSWeatherDataArray_set(long a0, ABSWeatherDataArray a1, int a2, long a3, ABSServerRequests.ABSWeatherData a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long ABSWeatherDataArray_size(long a0, ABSWeatherDataArray a1) { return list(a0).size(); }
  public static long new_ABSWeatherDataArray__SWIG_0() { return create(); }
  public static long new_ABSWeatherDataArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long ActionResponse_SWIGUpcast(long a0) { return a0; }
  public static void delete_ActionResponse(long a0) { delete(a0); }
  public static int ActionResponse_actionResult_get(long a0, ActionResponse a1) { return i(get(a0, "ActionResponse_actionResult", 0)); }
  public static void ActionResponse_actionResult_set(long a0, ActionResponse a1, int a2) { put(a0, "ActionResponse_actionResult", a2); }
  public static long new_ActionResponse() { return create(); }
  public static void delete_AssetLoaderAPI(long a0) { delete(a0); }
  public static boolean AssetLoaderAPI_loadAsset(long a0, AssetLoaderAPI a1, String a2, String a3, long a4) { return false; }
  public static boolean AssetLoaderAPI_loadImage(long a0, AssetLoaderAPI a1, String a2, long a3) { return false; }
  public static boolean AssetLoaderAPI_loadTexture(long a0, AssetLoaderAPI a1, String a2, long a3) { return false; }
  public static boolean AssetLoaderAPI_extractFile(long a0, AssetLoaderAPI a1, String a2, String a3) { return false; }
  public static boolean AssetLoaderAPI_isFullyInitialized(long a0, AssetLoaderAPI a1) { return false; }
  public static void AssetLoaderAPI_renameFolderEntries__SWIG_0(long a0, AssetLoaderAPI a1, long a2, boolean a3) {}
  public static void AssetLoaderAPI_renameFolderEntries__SWIG_1(long a0, AssetLoaderAPI a1, long a2) {}
  public static void delete_AugmentedRealityRendererAPI(long a0) { delete(a0); }
  public static void AugmentedRealityRendererAPI_setCameraParameters(long a0, AugmentedRealityRendererAPI a1, float a2, float a3, float a4, float a5) {}
  public static void AugmentedRealityRendererAPI_renderAugmentedRealityDisplay__SWIG_0(long a0, AugmentedRealityRendererAPI a1, double a2, double a3, double a4, double a5, double a6, double a7, long a8) {}
  public static void AugmentedRealityRendererAPI_renderAugmentedRealityDisplay__SWIG_1(long a0, AugmentedRealityRendererAPI a1, double a2, double a3, double a4, double a5, double a6, double a7) {}
  public static boolean AugmentedRealityRendererAPI_redrawRequested(long a0, AugmentedRealityRendererAPI a1) { return false; }
  public static void delete_BSREventArray(long a0) { delete(a0); }
  public static void BSREventArray_add(long a0, BSREventArray a1, long a2, BerchtesgadenServerRequests.Event a3) { list(a0).add(new Ref(copy(a2))); }
  public static long BSREventArray_capacity(long a0, BSREventArray a1) { return list(a0).size(); }
  public static void BSREventArray_clear(long a0, BSREventArray a1) { list(a0).clear(); }
  public static long BSREventArray_get(long a0, BSREventArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean BSREventArray_isEmpty(long a0, BSREventArray a1) { return list(a0).isEmpty(); }
  public static void BSREventArray_reserve(long a0, BSREventArray a1, long a2) {}
  public static void BSREventArray_set(long a0, BSREventArray a1, int a2, long a3, BerchtesgadenServerRequests.Event a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long BSREventArray_size(long a0, BSREventArray a1) { return list(a0).size(); }
  public static long new_BSREventArray__SWIG_0() { return create(); }
  public static long new_BSREventArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void delete_BSREventDateArray(long a0) { delete(a0); }
  public static void BSREventDateArray_add(long a0, BSREventDateArray a1, long a2, BerchtesgadenServerRequests.Event.Date a3) { list(a0).add(new Ref(copy(a2))); }
  public static long BSREventDateArray_capacity(long a0, BSREventDateArray a1) { return list(a0).size(); }
  public static void BSREventDateArray_clear(long a0, BSREventDateArray a1) { list(a0).clear(); }
  public static long BSREventDateArray_get(long a0, BSREventDateArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean BSREventDateArray_isEmpty(long a0, BSREventDateArray a1) { return list(a0).isEmpty(); }
  public static void BSREventDateArray_reserve(long a0, BSREventDateArray a1, long a2) {}
  public static void BSREventDateArray_set(long a0, BSREventDateArray a1, int a2, long a3, BerchtesgadenServerRequests.Event.Date a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long BSREventDateArray_size(long a0, BSREventDateArray a1) { return list(a0).size(); }
  public static long new_BSREventDateArray__SWIG_0() { return create(); }
  public static long new_BSREventDateArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long BaseDataServerRequests_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static void delete_BaseDataServerRequests(long a0) { delete(a0); }
  public static long new_BaseDataServerRequests(long a0, long a1) { return create(); }
  public static void delete_BaseServerRequests(long a0) { delete(a0); }
  public static long new_BaseServerRequests(long a0, long a1) { return create(); }
  public static long BaseServerRequests_connectUserDataReceivedSlot(long a0, BaseServerRequests a1, long a2) { return 0; }
  public static void BaseServerRequests_setUserID(long a0, BaseServerRequests a1, long a2) {}
  public static String BaseServerRequests_getUserToken(long a0, BaseServerRequests a1) { return ""; }
  public static void BaseServerRequests_setUserToken(long a0, BaseServerRequests a1, String a2) {}
  public static long BaseServerRequests_getPromoRegions(long a0, BaseServerRequests a1) { return 0; }
  public static void BaseServerRequests_setPremium(long a0, BaseServerRequests a1, boolean a2) {}
  public static boolean BaseServerRequests_getPremium(long a0, BaseServerRequests a1) { return false; }
  public static int BaseServerRequests_loggedIn__SWIG_1(long a0, BaseServerRequests a1) { return 0; }
  public static int BaseServerRequests_loggedIn__SWIG_0(long a0, BaseServerRequests a1, boolean a2) { return 0; }
  public static String BaseServerRequests_getLoggedInFirstName(long a0, BaseServerRequests a1) { return ""; }
  public static String BaseServerRequests_getLoggedInLastName(long a0, BaseServerRequests a1) { return ""; }
  public static String BaseServerRequests_getLoggedInUsername(long a0, BaseServerRequests a1) { return ""; }
  public static int BaseServerRequests_getLoggedInSex(long a0, BaseServerRequests a1) { return 0; }
  public static int BaseServerRequests_getLoggedInAge(long a0, BaseServerRequests a1) { return 0; }
  public static int BaseServerRequests_getLoggedInHeight(long a0, BaseServerRequests a1) { return 0; }
  public static int BaseServerRequests_getLoggedInWeight(long a0, BaseServerRequests a1) { return 0; }
  public static String BaseServerRequests_getLoggedInPassword(long a0, BaseServerRequests a1) { return ""; }
  public static String BaseServerRequests_getLoggedInEmail(long a0, BaseServerRequests a1) { return ""; }
  public static String BaseServerRequests_getLoggedInAddress(long a0, BaseServerRequests a1) { return ""; }
  public static void BaseServerRequests_getLoggedInProfilePictureURLAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3) {}
  public static String BaseServerRequests_getLoggedInProfilePictureURL(long a0, BaseServerRequests a1) { return ""; }
  public static String BaseServerRequests_getHostName(long a0, BaseServerRequests a1) { return ""; }
  public static String BaseServerRequests_getHost(long a0, BaseServerRequests a1) { return ""; }
  public static String BaseServerRequests_getCookiePath(long a0, BaseServerRequests a1) { return ""; }
  public static java.util.Date BaseServerRequests_getLoggedInCreationDate(long a0, BaseServerRequests a1) { return new java.util.Date(0); }
  public static long BaseServerRequests_getLoggedInUID(long a0, BaseServerRequests a1) { return 0; }
  public static int BaseServerRequests_getLoggedInState(long a0, BaseServerRequests a1) { return 0; }
  public static void BaseServerRequests_loggedInAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3) { answer(() -> a3.onLoggedInResult(LoggedInState.NotLoggedIn)); }
  public static void BaseServerRequests_loginAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5) { answer(() -> a3.onLoginResult(LoginResult.LOGIN_FAILURE)); }
  public static void BaseServerRequests_registerUserAsync__SWIG_6(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6) { answer(() -> a3.onRegistrationResult(RegistrationResult.REGISTRATION_FAILURE)); }
  public static void BaseServerRequests_registerUserAsync__SWIG_5(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7) { answer(() -> a3.onRegistrationResult(RegistrationResult.REGISTRATION_FAILURE)); }
  public static void BaseServerRequests_registerUserAsync__SWIG_0(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8, int a9, int a10, int a11, int a12) { answer(() -> a3.onRegistrationResult(RegistrationResult.REGISTRATION_FAILURE)); }
  public static void BaseServerRequests_registerUserAsync__SWIG_4(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8) { answer(() -> a3.onRegistrationResult(RegistrationResult.REGISTRATION_FAILURE)); }
  public static void BaseServerRequests_registerUserAsync__SWIG_3(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8, int a9) { answer(() -> a3.onRegistrationResult(RegistrationResult.REGISTRATION_FAILURE)); }
  public static void BaseServerRequests_registerUserAsync__SWIG_2(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8, int a9, int a10) { answer(() -> a3.onRegistrationResult(RegistrationResult.REGISTRATION_FAILURE)); }
  public static void BaseServerRequests_registerUserAsync__SWIG_1(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8, int a9, int a10, int a11) { answer(() -> a3.onRegistrationResult(RegistrationResult.REGISTRATION_FAILURE)); }
  public static void BaseServerRequests_loginViaFacebookAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4) { answer(() -> a3.onLoginResult(LoginResult.LOGIN_FAILURE)); }
  public static void BaseServerRequests_changeProfileDataAsync__SWIG_5(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8) { answer(() -> a3.onChangeProfileDataResult(ChangeDataResult.CHANGE_DATA_FAILURE_NOT_LOGGED_IN)); }
  public static void BaseServerRequests_changeProfileDataAsync__SWIG_0(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8, String a9, int a10, int a11, int a12, int a13) { answer(() -> a3.onChangeProfileDataResult(ChangeDataResult.CHANGE_DATA_FAILURE_NOT_LOGGED_IN)); }
  public static void BaseServerRequests_changeProfileDataAsync__SWIG_1(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8, String a9, int a10, int a11, int a12) { answer(() -> a3.onChangeProfileDataResult(ChangeDataResult.CHANGE_DATA_FAILURE_NOT_LOGGED_IN)); }
  public static void BaseServerRequests_changeProfileDataAsync__SWIG_2(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8, String a9, int a10, int a11) { answer(() -> a3.onChangeProfileDataResult(ChangeDataResult.CHANGE_DATA_FAILURE_NOT_LOGGED_IN)); }
  public static void BaseServerRequests_changeProfileDataAsync__SWIG_3(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8, String a9, int a10) { answer(() -> a3.onChangeProfileDataResult(ChangeDataResult.CHANGE_DATA_FAILURE_NOT_LOGGED_IN)); }
  public static void BaseServerRequests_changeProfileDataAsync__SWIG_4(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5, String a6, String a7, String a8, String a9) { answer(() -> a3.onChangeProfileDataResult(ChangeDataResult.CHANGE_DATA_FAILURE_NOT_LOGGED_IN)); }
  public static int BaseServerRequests_changeProfileData__SWIG_5(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6) { return 0; }
  public static int BaseServerRequests_changeProfileData__SWIG_0(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6, String a7, int a8, int a9, int a10, int a11) { return 0; }
  public static int BaseServerRequests_changeProfileData__SWIG_1(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6, String a7, int a8, int a9, int a10) { return 0; }
  public static int BaseServerRequests_changeProfileData__SWIG_2(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6, String a7, int a8, int a9) { return 0; }
  public static int BaseServerRequests_changeProfileData__SWIG_3(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6, String a7, int a8) { return 0; }
  public static int BaseServerRequests_changeProfileData__SWIG_4(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6, String a7) { return 0; }
  public static int BaseServerRequests_changeProfilePictureFID(long a0, BaseServerRequests a1, long a2) { return 0; }
  public static void BaseServerRequests_deleteUserProfileAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3) {}
  public static int BaseServerRequests_deleteUserProfile(long a0, BaseServerRequests a1) { return 0; }
  public static int BaseServerRequests_loginViaToken(long a0, BaseServerRequests a1, String a2) { return 0; }
  public static void BaseServerRequests_loginViaTokenAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4) { answer(() -> a3.onLoginResult(LoginResult.LOGIN_FAILURE)); }
  public static void BaseServerRequests_resetPasswordWithUsernameAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4) { answer(() -> a3.onResetResult(ResetResult.USERNAME_OR_EMAIL_DONT_EXIST)); }
  public static void BaseServerRequests_resetPasswordWithMailAddressAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4) { answer(() -> a3.onResetResult(ResetResult.USERNAME_OR_EMAIL_DONT_EXIST)); }
  public static void BaseServerRequests_resetPasswordWithUsernameOrMailAddressAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4) { answer(() -> a3.onResetResult(ResetResult.USERNAME_OR_EMAIL_DONT_EXIST)); }
  public static int BaseServerRequests_resetPasswordWithUsername(long a0, BaseServerRequests a1, String a2) { return 0; }
  public static int BaseServerRequests_resetPasswordWithMailAddress(long a0, BaseServerRequests a1, String a2) { return 0; }
  public static int BaseServerRequests_resetPasswordWithUsernameOrMailAddress(long a0, BaseServerRequests a1, String a2) { return 0; }
  public static int BaseServerRequests_login(long a0, BaseServerRequests a1, String a2, String a3) { return 0; }
  public static void BaseServerRequests_loginViaSessionAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5) { answer(() -> a3.onLoginResult(LoginResult.LOGIN_FAILURE)); }
  public static void BaseServerRequests_loginAsMyDolomitiUserAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3, String a4) { answer(() -> a3.onLoginResult(LoginResult.LOGIN_FAILURE)); }
  public static int BaseServerRequests_loginAsMyDolomitiUser(long a0, BaseServerRequests a1, String a2) { return 0; }
  public static int BaseServerRequests_loginViaSession(long a0, BaseServerRequests a1, String a2, String a3) { return 0; }
  public static int BaseServerRequests_loginViaFacebook(long a0, BaseServerRequests a1, String a2) { return 0; }
  public static int BaseServerRequests_logout__SWIG_1(long a0, BaseServerRequests a1) { return 0; }
  public static int BaseServerRequests_logout__SWIG_0(long a0, BaseServerRequests a1, boolean a2) { return 0; }
  public static void BaseServerRequests_logoutAsync(long a0, BaseServerRequests a1, long a2, XLContentRequestCallback a3) { answer(() -> a3.onLogoutResult(ActionResult.ACTION_OKAY)); }
  public static int BaseServerRequests_registerUser__SWIG_0(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6, int a7, int a8, int a9, int a10) { return 0; }
  public static int BaseServerRequests_registerUser__SWIG_1(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6, int a7, int a8, int a9) { return 0; }
  public static int BaseServerRequests_registerUser__SWIG_2(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6, int a7, int a8) { return 0; }
  public static int BaseServerRequests_registerUser__SWIG_3(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6, int a7) { return 0; }
  public static int BaseServerRequests_registerUser__SWIG_4(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5, String a6) { return 0; }
  public static int BaseServerRequests_registerUser__SWIG_5(long a0, BaseServerRequests a1, String a2, String a3, String a4, String a5) { return 0; }
  public static int BaseServerRequests_registerUser__SWIG_6(long a0, BaseServerRequests a1, String a2, String a3, String a4) { return 0; }
  public static long BaseServerRequests_getChallengeStats(long a0, BaseServerRequests a1) { return 0; }
  public static void delete_BerchtesgadenServerRequests(long a0) { delete(a0); }
  public static long new_BerchtesgadenServerRequests(long a0, long a1, long a2) { return create(); }
  public static long BerchtesgadenServerRequests_getEvents(long a0, BerchtesgadenServerRequests a1) { return copy(member(a0, "events")); }
  public static java.util.Date BerchtesgadenServerRequests_getPathConditionsLastUpdate(long a0, BerchtesgadenServerRequests a1) { return (java.util.Date) get(a0, "pathConditionsLastUpdate", new java.util.Date(0)); }
  public static void BerchtesgadenServerRequests_registerBerchtesgadenServerRequestsCallback(long a0, BerchtesgadenServerRequests a1, long a2, BerchtesgadenServerRequestsCallback a3) { list(member(a0, "callbacks")).add(a3); }

  /**
   * The Berchtesgaden server is not reached from here: its answers are those handed to
   * receiveEvents and receivePathCondition (as a test does). The engine keeps them and tells the
   * registered callbacks afterwards on the main thread.
   */
  public static void receiveEvents(BerchtesgadenServerRequests requests, BSREventArray events) {
    long h = BerchtesgadenServerRequests.getCPtr(requests);
    put(h, "events", new Ref(copy(BSREventArray.getCPtr(events))));
    for (Object c : list(member(h, "callbacks"))) answer(((BerchtesgadenServerRequestsCallback) c)::onEventsUpdated);
  }

  /** A path condition from the server (the engine's path conditions signal): the path's renderable id, its status and text. */
  public static void receivePathCondition(BerchtesgadenServerRequests requests, long renderableID, PathConditionStatus status, String statusText) {
    long h = BerchtesgadenServerRequests.getCPtr(requests);
    long pc = create();
    put(pc, "ShapeDatabaseAPI_path_condition_t_renderableID", java.math.BigInteger.valueOf(renderableID));
    put(pc, "ShapeDatabaseAPI_path_condition_t_status", status.swigValue());
    put(pc, "ShapeDatabaseAPI_path_condition_t_statusText", statusText);
    list(member(0, "pathConditions")).add(new Ref(pc));
    put(h, "pathConditionsLastUpdate", new java.util.Date());
    for (Object c : list(member(h, "callbacks"))) answer(((BerchtesgadenServerRequestsCallback) c)::onPathConditionsUpdated);
  }
  public static void BerchtesgadenServerRequests_triggerPathConditionsUpdate(long a0, BerchtesgadenServerRequests a1) {}
  public static void delete_BerchtesgadenServerRequests_Event(long a0) { delete(a0); }
  public static long new_BerchtesgadenServerRequests_Event() { return create(); }
  public static void BerchtesgadenServerRequests_Event_dates_set(long a0, BerchtesgadenServerRequests.Event a1, long a2, BSREventDateArray a3) { put(a0, "BerchtesgadenServerRequests_Event_dates", new Ref(copy(a2))); }
  public static long BerchtesgadenServerRequests_Event_dates_get(long a0, BerchtesgadenServerRequests.Event a1) { return member(a0, "BerchtesgadenServerRequests_Event_dates"); }
  public static void BerchtesgadenServerRequests_Event_description_set(long a0, BerchtesgadenServerRequests.Event a1, String a2) { put(a0, "BerchtesgadenServerRequests_Event_description", a2); }
  public static String BerchtesgadenServerRequests_Event_description_get(long a0, BerchtesgadenServerRequests.Event a1) { return (String) get(a0, "BerchtesgadenServerRequests_Event_description", ""); }
  public static void BerchtesgadenServerRequests_Event_title_set(long a0, BerchtesgadenServerRequests.Event a1, String a2) { put(a0, "BerchtesgadenServerRequests_Event_title", a2); }
  public static String BerchtesgadenServerRequests_Event_title_get(long a0, BerchtesgadenServerRequests.Event a1) { return (String) get(a0, "BerchtesgadenServerRequests_Event_title", ""); }
  public static void delete_BerchtesgadenServerRequests_Event_Date(long a0) { delete(a0); }
  public static long new_BerchtesgadenServerRequests_Event_Date() { return create(); }
  public static void BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_set(long a0, BerchtesgadenServerRequests.Event.Date a1, java.util.Date a2) { put(a0, "BerchtesgadenServerRequests_Event_Date_startDateTimeLocal", a2); }
  public static java.util.Date BerchtesgadenServerRequests_Event_Date_startDateTimeLocal_get(long a0, BerchtesgadenServerRequests.Event.Date a1) { return (java.util.Date) get(a0, "BerchtesgadenServerRequests_Event_Date_startDateTimeLocal", new java.util.Date(0)); }
  public static void BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_set(long a0, BerchtesgadenServerRequests.Event.Date a1, java.util.Date a2) { put(a0, "BerchtesgadenServerRequests_Event_Date_endDateTimeLocal", a2); }
  public static java.util.Date BerchtesgadenServerRequests_Event_Date_endDateTimeLocal_get(long a0, BerchtesgadenServerRequests.Event.Date a1) { return (java.util.Date) get(a0, "BerchtesgadenServerRequests_Event_Date_endDateTimeLocal", new java.util.Date(0)); }
  public static void delete_BerchtesgadenServerRequestsCallback(long a0) { delete(a0); }
  public static long new_BerchtesgadenServerRequestsCallback() { return create(); }
  public static void BerchtesgadenServerRequestsCallback_director_connect(BerchtesgadenServerRequestsCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void BerchtesgadenServerRequestsCallback_onEventsUpdated(long a0, BerchtesgadenServerRequestsCallback a1) {}
  public static void BerchtesgadenServerRequestsCallback_onPathConditionsUpdated(long a0, BerchtesgadenServerRequestsCallback a1) {}
  public static void BerchtesgadenServerRequestsCallback_change_ownership(BerchtesgadenServerRequestsCallback a0, long a1, boolean a2) {}
  public static void delete_BoolVector(long a0) { delete(a0); }
  public static void BoolVector_add(long a0, BoolVector a1, boolean a2) { list(a0).add(a2); }
  public static boolean BoolVector_get(long a0, BoolVector a1, int a2) { return z(list(a0).get(a2)); }
  public static boolean BoolVector_isEmpty(long a0, BoolVector a1) { return list(a0).isEmpty(); }
  public static long new_BoolVector__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long new_BoolVector__SWIG_0() { return create(); }
  public static long BoolVector_size(long a0, BoolVector a1) { return list(a0).size(); }
  public static long BoolVector_capacity(long a0, BoolVector a1) { return list(a0).size(); }
  public static void BoolVector_reserve(long a0, BoolVector a1, long a2) {}
  public static void BoolVector_clear(long a0, BoolVector a1) { list(a0).clear(); }
  public static void BoolVector_set(long a0, BoolVector a1, int a2, boolean a3) { list(a0).set(a2, a3); }
  public static void delete_Camera(long a0) { delete(a0); }
  public static int Camera_cfLeft_get() { return 0; }
  public static int Camera_cfRight_get() { return 1; }
  public static int Camera_cfBottom_get() { return 2; }
  public static int Camera_cfTop_get() { return 3; }
  public static int Camera_cfNear_get() { return 4; }
  public static int Camera_cfFar_get() { return 5; }
  public static int Camera_cpLeft_get() { return 0; }
  public static int Camera_cpRight_get() { return 1; }
  public static int Camera_cpBottom_get() { return 2; }
  public static int Camera_cpTop_get() { return 3; }
  public static int Camera_cpNear_get() { return 4; }
  public static int Camera_cpFar_get() { return 5; }
  public static long new_Camera() { return create(); }
  public static void Camera_setTiling__SWIG_0(long a0, Camera a1, double a2, double a3, double a4, double a5) {}
  public static void Camera_setTiling__SWIG_1(long a0, Camera a1, double a2, double a3, double a4) {}
  public static void Camera_setTiling__SWIG_2(long a0, Camera a1, double a2, double a3) {}
  public static void Camera_setTiling__SWIG_3(long a0, Camera a1, double a2) {}
  public static void Camera_setTiling__SWIG_4(long a0, Camera a1) {}
  public static boolean Camera_isDirty(long a0, Camera a1) { return false; }
  public static void Camera_resetDirty(long a0, Camera a1) {}
  public static void Camera_setResolution__SWIG_0(long a0, Camera a1, int a2, int a3, int a4, int a5, double a6) {}
  public static void Camera_setResolution__SWIG_1(long a0, Camera a1, int a2, int a3, int a4, int a5) {}
  public static void Camera_setResolution__SWIG_2(long a0, Camera a1, int a2, int a3, int a4) {}
  public static void Camera_setResolution__SWIG_3(long a0, Camera a1, int a2, int a3) {}
  public static void Camera_activate(long a0, Camera a1) {}
  public static void Camera_draw(long a0, Camera a1) {}
  public static void Camera_setPosition(long a0, Camera a1, long a2, Vector3d a3) {}
  public static void Camera_setLookAt(long a0, Camera a1, long a2, Vector3d a3, long a4, Vector3d a5, long a6, Vector3d a7) {}
  public static void Camera_setFoV(long a0, Camera a1, double a2) {}
  public static void Camera_setModelViewMatrix(long a0, Camera a1, long a2) {}
  public static void Camera_setProjectionMatrix(long a0, Camera a1, long a2) {}
  public static void Camera_setOrientation(long a0, Camera a1, long a2) {}
  public static void Camera_setFocalLength(long a0, Camera a1, double a2) {}
  public static void Camera_setDistanceRange(long a0, Camera a1, double a2, double a3) {}
  public static void Camera_setOrthogonal(long a0, Camera a1, double a2) {}
  public static void Camera_setSeparation(long a0, Camera a1, double a2) {}
  public static void Camera_setTargetRoll(long a0, Camera a1, long a2, Vector3d a3, long a4, Vector3d a5, double a6) {}
  public static void Camera_setExternalProjectionMatrix(long a0, Camera a1, boolean a2) {}
  public static long Camera_getPosition(long a0, Camera a1) { return 0; }
  public static long Camera_getClipPlane(long a0, Camera a1, int a2) { return 0; }
  public static double Camera_clipEdge__SWIG_0(long a0, Camera a1, long a2, Vector3d a3, long a4, Vector3d a5, int a6) { return 0; }
  public static double Camera_clipEdge__SWIG_1(long a0, Camera a1, long a2, Vector3d a3, long a4, Vector3d a5) { return 0; }
  public static int Camera_getClippingFlags(long a0, Camera a1, long a2, Vector3d a3) { return 0; }
  public static long Camera_getClippedCamera(long a0, Camera a1, long a2, long a3, long a4, long a5) { return 0; }
  public static long Camera_getModelViewMatrix(long a0, Camera a1) { return 0; }
  public static long Camera_getModelViewMatrixf(long a0, Camera a1) { return 0; }
  public static long Camera_getProjectionMatrix(long a0, Camera a1) { return 0; }
  public static long Camera_getProjectionMatrixf(long a0, Camera a1) { return 0; }
  public static long Camera_getOrientation(long a0, Camera a1) { return 0; }
  public static long Camera_getOrientationf(long a0, Camera a1) { return 0; }
  public static void Camera_getResolution(long a0, Camera a1, long a2, long a3) {}
  public static int Camera_getResolutionX(long a0, Camera a1) { return 0; }
  public static int Camera_getResolutionY(long a0, Camera a1) { return 0; }
  public static void Camera_getDistanceRange__SWIG_0(long a0, Camera a1, long a2, long a3) {}
  public static void Camera_getDistanceRange__SWIG_1(long a0, Camera a1, long a2, long a3) {}
  public static double Camera_getFoV(long a0, Camera a1) { return 0; }
  public static double Camera_getFocalLength(long a0, Camera a1) { return 0; }
  public static double Camera_getOrthogonal(long a0, Camera a1) { return 0; }
  public static double Camera_getSeparation(long a0, Camera a1) { return 0; }
  public static long Camera_getForwardVector(long a0, Camera a1) { return 0; }
  public static long Camera_getRightVector(long a0, Camera a1) { return 0; }
  public static long Camera_getUpVector(long a0, Camera a1) { return 0; }
  public static long Camera_getRayDirection(long a0, Camera a1, long a2) { return 0; }
  public static void Camera_setDeviceRotation(long a0, Camera a1, double a2) {}
  public static double Camera_getDeviceRotation(long a0, Camera a1) { return 0; }
  public static long Camera_getEyePosition(long a0, Camera a1) { return 0; }
  public static long Camera_getViewRay(long a0, Camera a1, int a2, int a3) { return 0; }
  public static void Camera_getPixelProjection__SWIG_0(long a0, Camera a1, long a2, long a3, double a4) {}
  public static void Camera_getPixelProjection__SWIG_1(long a0, Camera a1, long a2, long a3) {}
  public static void Camera_getPixelProjection__SWIG_2(long a0, Camera a1, long a2, long a3, float a4) {}
  public static void Camera_getPixelProjection__SWIG_3(long a0, Camera a1, long a2, long a3) {}
  public static long Camera_unprojectFromDevice__SWIG_0(long a0, Camera a1, long a2, Vector3d a3) { return 0; }
  public static long Camera_unprojectFromDevice__SWIG_1(long a0, Camera a1, int a2, int a3, long a4) { return 0; }
  public static long Camera_projectToDevice(long a0, Camera a1, long a2, Vector3d a3) { return 0; }
  public static long Camera_projectToScreen(long a0, Camera a1, long a2, Vector3d a3) { return 0; }
  public static long Camera_projectToWindow(long a0, Camera a1, long a2, Vector3d a3) { return 0; }
  public static float Camera_rescaleWindowSpaceToEyeSpaceDepth(long a0, Camera a1, float a2) { return 0; }
  public static float Camera_rescaleClipSpaceToEyeSpaceDepth(long a0, Camera a1, float a2) { return 0; }
  public static void delete_ChallengeStats(long a0) { delete(a0); }
  public static void ChallengeStats_distance_set(long a0, ChallengeStats a1, java.math.BigInteger a2) { put(a0, "ChallengeStats_distance", a2); }
  public static java.math.BigInteger ChallengeStats_distance_get(long a0, ChallengeStats a1) { return (java.math.BigInteger) get(a0, "ChallengeStats_distance", java.math.BigInteger.ZERO); }
  public static void ChallengeStats_descent_set(long a0, ChallengeStats a1, java.math.BigInteger a2) { put(a0, "ChallengeStats_descent", a2); }
  public static java.math.BigInteger ChallengeStats_descent_get(long a0, ChallengeStats a1) { return (java.math.BigInteger) get(a0, "ChallengeStats_descent", java.math.BigInteger.ZERO); }
  public static void ChallengeStats_seconds_set(long a0, ChallengeStats a1, java.math.BigInteger a2) { put(a0, "ChallengeStats_seconds", a2); }
  public static java.math.BigInteger ChallengeStats_seconds_get(long a0, ChallengeStats a1) { return (java.math.BigInteger) get(a0, "ChallengeStats_seconds", java.math.BigInteger.ZERO); }
  public static long new_ChallengeStats() { return create(); }
  public static void delete_CombinedRoutePart(long a0) { delete(a0); }
  public static long new_CombinedRoutePart__SWIG_0() { return create(); }
  public static long new_CombinedRoutePart__SWIG_1(long a0, RoutePart a1) { return create(); }
  public static boolean CombinedRoutePart_combine(long a0, CombinedRoutePart a1, long a2, RoutePart a3) { return false; }
  public static void CombinedRoutePart_databaseID_set(long a0, CombinedRoutePart a1, String a2) { put(a0, "CombinedRoutePart_databaseID", a2); }
  public static String CombinedRoutePart_databaseID_get(long a0, CombinedRoutePart a1) { return (String) get(a0, "CombinedRoutePart_databaseID", ""); }
  public static void CombinedRoutePart_duration_set(long a0, CombinedRoutePart a1, double a2) { put(a0, "CombinedRoutePart_duration", a2); }
  public static double CombinedRoutePart_duration_get(long a0, CombinedRoutePart a1) { return d(get(a0, "CombinedRoutePart_duration", 0)); }
  public static void CombinedRoutePart_endCoord_set(long a0, CombinedRoutePart a1, long a2, GeodCoordFloat a3) { put(a0, "CombinedRoutePart_endCoord", new Ref(copy(a2))); }
  public static long CombinedRoutePart_endCoord_get(long a0, CombinedRoutePart a1) { return member(a0, "CombinedRoutePart_endCoord"); }
  public static void CombinedRoutePart_endHeight_set(long a0, CombinedRoutePart a1, double a2) { put(a0, "CombinedRoutePart_endHeight", a2); }
  public static double CombinedRoutePart_endHeight_get(long a0, CombinedRoutePart a1) { return d(get(a0, "CombinedRoutePart_endHeight", 0)); }
  public static void CombinedRoutePart_length_set(long a0, CombinedRoutePart a1, double a2) { put(a0, "CombinedRoutePart_length", a2); }
  public static double CombinedRoutePart_length_get(long a0, CombinedRoutePart a1) { return d(get(a0, "CombinedRoutePart_length", 0)); }
  public static void CombinedRoutePart_shapeClass_set(long a0, CombinedRoutePart a1, String a2) { put(a0, "CombinedRoutePart_shapeClass", a2); }
  public static String CombinedRoutePart_shapeClass_get(long a0, CombinedRoutePart a1) { return (String) get(a0, "CombinedRoutePart_shapeClass", ""); }
  public static void CombinedRoutePart_shapes_set(long a0, CombinedRoutePart a1, long a2, ShapeIDArray a3) { put(a0, "CombinedRoutePart_shapes", new Ref(copy(a2))); }
  public static long CombinedRoutePart_shapes_get(long a0, CombinedRoutePart a1) { return member(a0, "CombinedRoutePart_shapes"); }
  public static void CombinedRoutePart_startCoord_set(long a0, CombinedRoutePart a1, long a2, GeodCoordFloat a3) { put(a0, "CombinedRoutePart_startCoord", new Ref(copy(a2))); }
  public static long CombinedRoutePart_startCoord_get(long a0, CombinedRoutePart a1) { return member(a0, "CombinedRoutePart_startCoord"); }
  public static void CombinedRoutePart_startHeight_set(long a0, CombinedRoutePart a1, double a2) { put(a0, "CombinedRoutePart_startHeight", a2); }
  public static double CombinedRoutePart_startHeight_get(long a0, CombinedRoutePart a1) { return d(get(a0, "CombinedRoutePart_startHeight", 0)); }
  public static void delete_CombinedRoutePartArray(long a0) { delete(a0); }
  public static long new_CombinedRoutePartArray__SWIG_0() { return create(); }
  public static long new_CombinedRoutePartArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static boolean CombinedRoutePartArray_isEmpty(long a0, CombinedRoutePartArray a1) { return list(a0).isEmpty(); }
  public static void CombinedRoutePartArray_add(long a0, CombinedRoutePartArray a1, long a2, CombinedRoutePart a3) { list(a0).add(new Ref(copy(a2))); }
  public static void CombinedRoutePartArray_set(long a0, CombinedRoutePartArray a1, int a2, long a3, CombinedRoutePart a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long CombinedRoutePartArray_get(long a0, CombinedRoutePartArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void CombinedRoutePartArray_reserve(long a0, CombinedRoutePartArray a1, long a2) {}
  public static void CombinedRoutePartArray_clear(long a0, CombinedRoutePartArray a1) { list(a0).clear(); }
  public static long CombinedRoutePartArray_size(long a0, CombinedRoutePartArray a1) { return list(a0).size(); }
  public static long CombinedRoutePartArray_capacity(long a0, CombinedRoutePartArray a1) { return list(a0).size(); }
  public static void delete_ConfigurationAPI(long a0) { delete(a0); }
  public static long new_ConfigurationAPI(long a0, INIFile a1, long a2, boolean a3) { return create(); }
  public static boolean ConfigurationAPI_addConfiguration__SWIG_1(long a0, ConfigurationAPI a1, String a2) { return false; }
  public static boolean ConfigurationAPI_addConfiguration__SWIG_0(long a0, ConfigurationAPI a1, String a2, boolean a3) { return false; }
  public static long ConfigurationAPI_connectIniChangeSlot(long a0, ConfigurationAPI a1, long a2) { return 0; }
  public static long ConfigurationAPI_getPaths(long a0, ConfigurationAPI a1) { return 0; }
  public static long ConfigurationAPI_getConfiguration(long a0, ConfigurationAPI a1) { return 0; }
  public static void delete_DSForecastDateCode(long a0) { delete(a0); }
  public static long new_DSForecastDateCode__SWIG_0() { return create(); }
  public static long new_DSForecastDateCode__SWIG_1(java.util.Date a0, int a1) { long h = create(); put(h, "DSForecastDateCode_first", a0); put(h, "DSForecastDateCode_second", a1); return h; }
  public static long new_DSForecastDateCode__SWIG_2(long a0, DSForecastDateCode a1) { return copy(a0); }
  public static void DSForecastDateCode_first_set(long a0, DSForecastDateCode a1, java.util.Date a2) { put(a0, "DSForecastDateCode_first", a2); }
  public static java.util.Date DSForecastDateCode_first_get(long a0, DSForecastDateCode a1) { return (java.util.Date) get(a0, "DSForecastDateCode_first", new java.util.Date(0)); }
  public static void DSForecastDateCode_second_set(long a0, DSForecastDateCode a1, int a2) { put(a0, "DSForecastDateCode_second", a2); }
  public static int DSForecastDateCode_second_get(long a0, DSForecastDateCode a1) { return i(get(a0, "DSForecastDateCode_second", 0)); }
  public static void delete_DSForecastDateCodesArray(long a0) { delete(a0); }
  public static long new_DSForecastDateCodesArray__SWIG_0() { return create(); }
  public static long new_DSForecastDateCodesArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static boolean DSForecastDateCodesArray_isEmpty(long a0, DSForecastDateCodesArray a1) { return list(a0).isEmpty(); }
  public static void DSForecastDateCodesArray_add(long a0, DSForecastDateCodesArray a1, long a2, DSForecastDateCode a3) { list(a0).add(new Ref(copy(a2))); }
  public static void DSForecastDateCodesArray_set(long a0, DSForecastDateCodesArray a1, int a2, long a3, DSForecastDateCode a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long DSForecastDateCodesArray_get(long a0, DSForecastDateCodesArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void DSForecastDateCodesArray_reserve(long a0, DSForecastDateCodesArray a1, long a2) {}
  public static void DSForecastDateCodesArray_clear(long a0, DSForecastDateCodesArray a1) { list(a0).clear(); }
  public static long DSForecastDateCodesArray_size(long a0, DSForecastDateCodesArray a1) { return list(a0).size(); }
  public static long DSForecastDateCodesArray_capacity(long a0, DSForecastDateCodesArray a1) { return list(a0).size(); }
  public static void delete_DSJsonUpdatesCallback(long a0) { delete(a0); }
  public static void DSJsonUpdatesCallback_onLiftUpdates(long a0, DSJsonUpdatesCallback a1, int a2) {}
  public static void DSJsonUpdatesCallback_onSkiCircuitsUpdates(long a0, DSJsonUpdatesCallback a1, int a2) {}
  public static void DSJsonUpdatesCallback_onSlopeUpdates(long a0, DSJsonUpdatesCallback a1, int a2) {}
  public static void DSJsonUpdatesCallback_onWebcamUpdates(long a0, DSJsonUpdatesCallback a1, int a2) {}
  public static void DSJsonUpdatesCallback_onNewsUpdates(long a0, DSJsonUpdatesCallback a1) {}
  public static void DSJsonUpdatesCallback_onWeatherUpdates(long a0, DSJsonUpdatesCallback a1, int a2) {}
  public static void DSJsonUpdatesCallback_onCompleted(long a0, DSJsonUpdatesCallback a1) {}
  public static long new_DSJsonUpdatesCallback() { return create(); }
  public static void DSJsonUpdatesCallback_director_connect(DSJsonUpdatesCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void DSJsonUpdatesCallback_change_ownership(DSJsonUpdatesCallback a0, long a1, boolean a2) {}
  public static void delete_DSLift(long a0) { delete(a0); }
  public static long new_DSLift() { return create(); }
  public static void DSLift_rid_set(long a0, DSLift a1, int a2) { put(a0, "DSLift_rid", a2); }
  public static int DSLift_rid_get(long a0, DSLift a1) { return i(get(a0, "DSLift_rid", 0)); }
  public static void DSLift_rid_skiresort_set(long a0, DSLift a1, int a2) { put(a0, "DSLift_rid_skiresort", a2); }
  public static int DSLift_rid_skiresort_get(long a0, DSLift a1) { return i(get(a0, "DSLift_rid_skiresort", 0)); }
  public static void DSLift_pid_set(long a0, DSLift a1, long a2) { put(a0, "DSLift_pid", a2); }
  public static long DSLift_pid_get(long a0, DSLift a1) { return l(get(a0, "DSLift_pid", 0)); }
  public static void DSLift_typeCode_set(long a0, DSLift a1, long a2) { put(a0, "DSLift_typeCode", a2); }
  public static long DSLift_typeCode_get(long a0, DSLift a1) { return l(get(a0, "DSLift_typeCode", 0)); }
  public static void DSLift_state_set(long a0, DSLift a1, int a2) { put(a0, "DSLift_state", a2); }
  public static int DSLift_state_get(long a0, DSLift a1) { return i(get(a0, "DSLift_state", 0)); }
  public static void DSLift_seasenStart_set(long a0, DSLift a1, java.util.Date a2) { put(a0, "DSLift_seasenStart", a2); }
  public static java.util.Date DSLift_seasenStart_get(long a0, DSLift a1) { return (java.util.Date) get(a0, "DSLift_seasenStart", new java.util.Date(0)); }
  public static void DSLift_seasenEnd_set(long a0, DSLift a1, java.util.Date a2) { put(a0, "DSLift_seasenEnd", a2); }
  public static java.util.Date DSLift_seasenEnd_get(long a0, DSLift a1) { return (java.util.Date) get(a0, "DSLift_seasenEnd", new java.util.Date(0)); }
  public static void DSLift_openStart_set(long a0, DSLift a1, java.util.Date a2) { put(a0, "DSLift_openStart", a2); }
  public static java.util.Date DSLift_openStart_get(long a0, DSLift a1) { return (java.util.Date) get(a0, "DSLift_openStart", new java.util.Date(0)); }
  public static void DSLift_openEnd_set(long a0, DSLift a1, java.util.Date a2) { put(a0, "DSLift_openEnd", a2); }
  public static java.util.Date DSLift_openEnd_get(long a0, DSLift a1) { return (java.util.Date) get(a0, "DSLift_openEnd", new java.util.Date(0)); }
  public static void DSLift_number_set(long a0, DSLift a1, long a2) { put(a0, "DSLift_number", a2); }
  public static long DSLift_number_get(long a0, DSLift a1) { return l(get(a0, "DSLift_number", 0)); }
  public static void DSLift_capacity_set(long a0, DSLift a1, long a2) { put(a0, "DSLift_capacity", a2); }
  public static long DSLift_capacity_get(long a0, DSLift a1) { return l(get(a0, "DSLift_capacity", 0)); }
  public static void DSLift_name_set(long a0, DSLift a1, String a2) { put(a0, "DSLift_name", a2); }
  public static String DSLift_name_get(long a0, DSLift a1) { return (String) get(a0, "DSLift_name", ""); }
  public static void DSLift_typeName_set(long a0, DSLift a1, String a2) { put(a0, "DSLift_typeName", a2); }
  public static String DSLift_typeName_get(long a0, DSLift a1) { return (String) get(a0, "DSLift_typeName", ""); }
  public static void DSLift_infoText_set(long a0, DSLift a1, String a2) { put(a0, "DSLift_infoText", a2); }
  public static String DSLift_infoText_get(long a0, DSLift a1) { return (String) get(a0, "DSLift_infoText", ""); }
  public static boolean DSLift_isValid(long a0, DSLift a1) { return false; }
  public static void delete_DSLiftsArray(long a0) { delete(a0); }
  public static long new_DSLiftsArray__SWIG_0() { return create(); }
  public static long new_DSLiftsArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static boolean DSLiftsArray_isEmpty(long a0, DSLiftsArray a1) { return list(a0).isEmpty(); }
  public static void DSLiftsArray_add(long a0, DSLiftsArray a1, long a2, DSLift a3) { list(a0).add(new Ref(copy(a2))); }
  public static void DSLiftsArray_set(long a0, DSLiftsArray a1, int a2, long a3, DSLift a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long DSLiftsArray_get(long a0, DSLiftsArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void DSLiftsArray_reserve(long a0, DSLiftsArray a1, long a2) {}
  public static void DSLiftsArray_clear(long a0, DSLiftsArray a1) { list(a0).clear(); }
  public static long DSLiftsArray_size(long a0, DSLiftsArray a1) { return list(a0).size(); }
  public static long DSLiftsArray_capacity(long a0, DSLiftsArray a1) { return list(a0).size(); }
  public static long new_DSNewsArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void DSNewsArray_add(long a0, DSNewsArray a1, long a2, DSNewsItem a3) { list(a0).add(new Ref(copy(a2))); }
  public static long DSNewsArray_size(long a0, DSNewsArray a1) { return list(a0).size(); }
  public static long DSNewsArray_get(long a0, DSNewsArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void DSNewsArray_clear(long a0, DSNewsArray a1) { list(a0).clear(); }
  public static long DSNewsArray_capacity(long a0, DSNewsArray a1) { return list(a0).size(); }
  public static void DSNewsArray_reserve(long a0, DSNewsArray a1, long a2) {}
  public static long new_DSNewsArray__SWIG_0() { return create(); }
  public static boolean DSNewsArray_isEmpty(long a0, DSNewsArray a1) { return list(a0).isEmpty(); }
  public static void DSNewsArray_set(long a0, DSNewsArray a1, int a2, long a3, DSNewsItem a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void delete_DSNewsArray(long a0) { delete(a0); }
  public static long new_DSNewsItem() { return create(); }
  public static String DSNewsItem_headline_get(long a0, DSNewsItem a1) { return (String) get(a0, "DSNewsItem_headline", ""); }
  public static String DSNewsItem_short_text_get(long a0, DSNewsItem a1) { return (String) get(a0, "DSNewsItem_short_text", ""); }
  public static String DSNewsItem_detail_text_get(long a0, DSNewsItem a1) { return (String) get(a0, "DSNewsItem_detail_text", ""); }
  public static java.util.Date DSNewsItem_date_get(long a0, DSNewsItem a1) { return (java.util.Date) get(a0, "DSNewsItem_date", new java.util.Date(0)); }
  public static String DSNewsItem_title_get(long a0, DSNewsItem a1) { return (String) get(a0, "DSNewsItem_title", ""); }
  public static String DSNewsItem_imageURL_get(long a0, DSNewsItem a1) { return (String) get(a0, "DSNewsItem_imageURL", ""); }
  public static void DSNewsItem_headline_set(long a0, DSNewsItem a1, String a2) { put(a0, "DSNewsItem_headline", a2); }
  public static void DSNewsItem_short_text_set(long a0, DSNewsItem a1, String a2) { put(a0, "DSNewsItem_short_text", a2); }
  public static void DSNewsItem_detail_text_set(long a0, DSNewsItem a1, String a2) { put(a0, "DSNewsItem_detail_text", a2); }
  public static void DSNewsItem_date_set(long a0, DSNewsItem a1, java.util.Date a2) { put(a0, "DSNewsItem_date", a2); }
  public static void DSNewsItem_title_set(long a0, DSNewsItem a1, String a2) { put(a0, "DSNewsItem_title", a2); }
  public static void DSNewsItem_imageURL_set(long a0, DSNewsItem a1, String a2) { put(a0, "DSNewsItem_imageURL", a2); }
  public static void delete_DSNewsItem(long a0) { delete(a0); }
  public static void delete_DSOpenStateUpdatesCallback(long a0) { delete(a0); }
  public static void DSOpenStateUpdatesCallback_onLiftOpenStateUpdate(long a0, DSOpenStateUpdatesCallback a1, int a2, short a3) {}
  public static void DSOpenStateUpdatesCallback_onSlopeOpenStateUpdate(long a0, DSOpenStateUpdatesCallback a1, int a2, short a3) {}
  public static void DSOpenStateUpdatesCallback_onCompleted(long a0, DSOpenStateUpdatesCallback a1) {}
  public static long new_DSPushNotification__SWIG_0(long a0, String a1) { return create(); }
  public static String DSPushNotification_getMessage(long a0, DSPushNotification a1, String a2) { return ""; }
  public static String DSPushNotification_getLink(long a0, DSPushNotification a1, String a2) { return ""; }
  public static long new_DSPushNotification__SWIG_1(long a0) { return create(); }
  public static boolean DSPushNotification_empty(long a0, DSPushNotification a1) { return false; }
  public static void delete_DSPushNotification(long a0) { delete(a0); }
  public static long new_DSPushNotificationCallback() { return create(); }
  public static void DSPushNotificationCallback_director_connect(DSPushNotificationCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void delete_DSPushNotificationCallback(long a0) { delete(a0); }
  public static void DSPushNotificationCallback_onPushNotificationReceived(long a0, DSPushNotificationCallback a1, long a2, DSPushNotification a3) {}
  public static void DSPushNotificationCallback_onPushNotificationReceivedSwigExplicitDSPushNotificationCallback(long a0, DSPushNotificationCallback a1, long a2, DSPushNotification a3) {}
  public static void DSPushNotificationCallback_change_ownership(DSPushNotificationCallback a0, long a1, boolean a2) {}
  public static long new_DSRegionLiftData() { return create(); }
  public static long DSRegionLiftData_lifts_get(long a0, DSRegionLiftData a1) { return member(a0, "DSRegionLiftData_lifts"); }
  public static int DSRegionLiftData_skiresortRID_get(long a0, DSRegionLiftData a1) { return i(get(a0, "DSRegionLiftData_skiresortRID", 0)); }
  public static long DSRegionLiftData_openLiftCount_get(long a0, DSRegionLiftData a1) { return l(get(a0, "DSRegionLiftData_openLiftCount", 0)); }
  public static void DSRegionLiftData_lifts_set(long a0, DSRegionLiftData a1, long a2, DSLiftsArray a3) { put(a0, "DSRegionLiftData_lifts", new Ref(copy(a2))); }
  public static void DSRegionLiftData_skiresortRID_set(long a0, DSRegionLiftData a1, int a2) { put(a0, "DSRegionLiftData_skiresortRID", a2); }
  public static void DSRegionLiftData_openLiftCount_set(long a0, DSRegionLiftData a1, long a2) { put(a0, "DSRegionLiftData_openLiftCount", a2); }
  public static void delete_DSRegionLiftData(long a0) { delete(a0); }
  public static long new_DSRegionLiftsDataArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void DSRegionLiftsDataArray_add(long a0, DSRegionLiftsDataArray a1, long a2, DSRegionLiftData a3) { list(a0).add(new Ref(copy(a2))); }
  public static long DSRegionLiftsDataArray_size(long a0, DSRegionLiftsDataArray a1) { return list(a0).size(); }
  public static long DSRegionLiftsDataArray_get(long a0, DSRegionLiftsDataArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void DSRegionLiftsDataArray_clear(long a0, DSRegionLiftsDataArray a1) { list(a0).clear(); }
  public static long DSRegionLiftsDataArray_capacity(long a0, DSRegionLiftsDataArray a1) { return list(a0).size(); }
  public static void DSRegionLiftsDataArray_reserve(long a0, DSRegionLiftsDataArray a1, long a2) {}
  public static long new_DSRegionLiftsDataArray__SWIG_0() { return create(); }
  public static boolean DSRegionLiftsDataArray_isEmpty(long a0, DSRegionLiftsDataArray a1) { return list(a0).isEmpty(); }
  public static void DSRegionLiftsDataArray_set(long a0, DSRegionLiftsDataArray a1, int a2, long a3, DSRegionLiftData a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void delete_DSRegionLiftsDataArray(long a0) { delete(a0); }
  public static long new_DSRegionSlopeData() { return create(); }
  public static long DSRegionSlopeData_slopes_get(long a0, DSRegionSlopeData a1) { return member(a0, "DSRegionSlopeData_slopes"); }
  public static void DSRegionSlopeData_slopes_set(long a0, DSRegionSlopeData a1, long a2, DSSlopesArray a3) { put(a0, "DSRegionSlopeData_slopes", new Ref(copy(a2))); }
  public static void delete_DSRegionSlopeData(long a0) { delete(a0); }
  public static long new_DSRegionSlopesDataArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void DSRegionSlopesDataArray_add(long a0, DSRegionSlopesDataArray a1, long a2, DSRegionSlopeData a3) { list(a0).add(new Ref(copy(a2))); }
  public static long DSRegionSlopesDataArray_size(long a0, DSRegionSlopesDataArray a1) { return list(a0).size(); }
  public static long DSRegionSlopesDataArray_get(long a0, DSRegionSlopesDataArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void DSRegionSlopesDataArray_clear(long a0, DSRegionSlopesDataArray a1) { list(a0).clear(); }
  public static long DSRegionSlopesDataArray_capacity(long a0, DSRegionSlopesDataArray a1) { return list(a0).size(); }
  public static void DSRegionSlopesDataArray_reserve(long a0, DSRegionSlopesDataArray a1, long a2) {}
  public static long new_DSRegionSlopesDataArray__SWIG_0() { return create(); }
  public static boolean DSRegionSlopesDataArray_isEmpty(long a0, DSRegionSlopesDataArray a1) { return list(a0).isEmpty(); }
  public static void DSRegionSlopesDataArray_set(long a0, DSRegionSlopesDataArray a1, int a2, long a3, DSRegionSlopeData a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void delete_DSRegionSlopesDataArray(long a0) { delete(a0); }
  public static void delete_DSRegionWeatherData(long a0) { delete(a0); }
  public static void DSRegionWeatherData_name_set(long a0, DSRegionWeatherData a1, String a2) { put(a0, "DSRegionWeatherData_name", a2); }
  public static String DSRegionWeatherData_name_get(long a0, DSRegionWeatherData a1) { return (String) get(a0, "DSRegionWeatherData_name", ""); }
  public static void DSRegionWeatherData_id_set(long a0, DSRegionWeatherData a1, int a2) { put(a0, "DSRegionWeatherData_id", a2); }
  public static int DSRegionWeatherData_id_get(long a0, DSRegionWeatherData a1) { return i(get(a0, "DSRegionWeatherData_id", 0)); }
  public static void DSRegionWeatherData_slopesOpen_set(long a0, DSRegionWeatherData a1, long a2) { put(a0, "DSRegionWeatherData_slopesOpen", a2); }
  public static long DSRegionWeatherData_slopesOpen_get(long a0, DSRegionWeatherData a1) { return l(get(a0, "DSRegionWeatherData_slopesOpen", 0)); }
  public static void DSRegionWeatherData_slopesTotal_set(long a0, DSRegionWeatherData a1, long a2) { put(a0, "DSRegionWeatherData_slopesTotal", a2); }
  public static long DSRegionWeatherData_slopesTotal_get(long a0, DSRegionWeatherData a1) { return l(get(a0, "DSRegionWeatherData_slopesTotal", 0)); }
  public static void DSRegionWeatherData_valleySnowDepthCentiMeters_set(long a0, DSRegionWeatherData a1, long a2) { put(a0, "DSRegionWeatherData_valleySnowDepthCentiMeters", a2); }
  public static long DSRegionWeatherData_valleySnowDepthCentiMeters_get(long a0, DSRegionWeatherData a1) { return l(get(a0, "DSRegionWeatherData_valleySnowDepthCentiMeters", 0)); }
  public static void DSRegionWeatherData_mountainSnowDepthCentiMeters_set(long a0, DSRegionWeatherData a1, long a2) { put(a0, "DSRegionWeatherData_mountainSnowDepthCentiMeters", a2); }
  public static long DSRegionWeatherData_mountainSnowDepthCentiMeters_get(long a0, DSRegionWeatherData a1) { return l(get(a0, "DSRegionWeatherData_mountainSnowDepthCentiMeters", 0)); }
  public static void DSRegionWeatherData_valleyTemperature_set(long a0, DSRegionWeatherData a1, float a2) { put(a0, "DSRegionWeatherData_valleyTemperature", a2); }
  public static float DSRegionWeatherData_valleyTemperature_get(long a0, DSRegionWeatherData a1) { return f(get(a0, "DSRegionWeatherData_valleyTemperature", 0)); }
  public static void DSRegionWeatherData_mountainTemperature_set(long a0, DSRegionWeatherData a1, float a2) { put(a0, "DSRegionWeatherData_mountainTemperature", a2); }
  public static float DSRegionWeatherData_mountainTemperature_get(long a0, DSRegionWeatherData a1) { return f(get(a0, "DSRegionWeatherData_mountainTemperature", 0)); }
  public static void DSRegionWeatherData_valleyWindSpeed_set(long a0, DSRegionWeatherData a1, float a2) { put(a0, "DSRegionWeatherData_valleyWindSpeed", a2); }
  public static float DSRegionWeatherData_valleyWindSpeed_get(long a0, DSRegionWeatherData a1) { return f(get(a0, "DSRegionWeatherData_valleyWindSpeed", 0)); }
  public static void DSRegionWeatherData_mountainWindSpeed_set(long a0, DSRegionWeatherData a1, float a2) { put(a0, "DSRegionWeatherData_mountainWindSpeed", a2); }
  public static float DSRegionWeatherData_mountainWindSpeed_get(long a0, DSRegionWeatherData a1) { return f(get(a0, "DSRegionWeatherData_mountainWindSpeed", 0)); }
  public static void DSRegionWeatherData_valleyWeatherCode_set(long a0, DSRegionWeatherData a1, int a2) { put(a0, "DSRegionWeatherData_valleyWeatherCode", a2); }
  public static int DSRegionWeatherData_valleyWeatherCode_get(long a0, DSRegionWeatherData a1) { return i(get(a0, "DSRegionWeatherData_valleyWeatherCode", 0)); }
  public static void DSRegionWeatherData_mountainWeatherCode_set(long a0, DSRegionWeatherData a1, int a2) { put(a0, "DSRegionWeatherData_mountainWeatherCode", a2); }
  public static int DSRegionWeatherData_mountainWeatherCode_get(long a0, DSRegionWeatherData a1) { return i(get(a0, "DSRegionWeatherData_mountainWeatherCode", 0)); }
  public static void DSRegionWeatherData_forecastDateCodes_set(long a0, DSRegionWeatherData a1, long a2, DSForecastDateCodesArray a3) { put(a0, "DSRegionWeatherData_forecastDateCodes", new Ref(copy(a2))); }
  public static long DSRegionWeatherData_forecastDateCodes_get(long a0, DSRegionWeatherData a1) { return member(a0, "DSRegionWeatherData_forecastDateCodes"); }
  public static long new_DSRegionWeatherData() { return create(); }
  public static void delete_DSRegionWeatherDataArray(long a0) { delete(a0); }
  public static long DSRegionWeatherDataArray_get(long a0, DSRegionWeatherDataArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void DSRegionWeatherDataArray_set(long a0, DSRegionWeatherDataArray a1, int a2, long a3, DSRegionWeatherData a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long DSRegionWeatherDataArray_capacity(long a0, DSRegionWeatherDataArray a1) { return list(a0).size(); }
  public static void DSRegionWeatherDataArray_reserve(long a0, DSRegionWeatherDataArray a1, long a2) {}
  public static long new_DSRegionWeatherDataArray__SWIG_0() { return create(); }
  public static long DSRegionWeatherDataArray_size(long a0, DSRegionWeatherDataArray a1) { return list(a0).size(); }
  public static boolean DSRegionWeatherDataArray_isEmpty(long a0, DSRegionWeatherDataArray a1) { return list(a0).isEmpty(); }
  public static void DSRegionWeatherDataArray_clear(long a0, DSRegionWeatherDataArray a1) { list(a0).clear(); }
  public static void DSRegionWeatherDataArray_add(long a0, DSRegionWeatherDataArray a1, long a2, DSRegionWeatherData a3) { list(a0).add(new Ref(copy(a2))); }
  public static long new_DSRegionWeatherDataArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void delete_DSRegionWebcamData(long a0) { delete(a0); }
  public static void DSRegionWebcamData_webcams_set(long a0, DSRegionWebcamData a1, long a2, DSWebcamsArray a3) { put(a0, "DSRegionWebcamData_webcams", new Ref(copy(a2))); }
  public static long DSRegionWebcamData_webcams_get(long a0, DSRegionWebcamData a1) { return member(a0, "DSRegionWebcamData_webcams"); }
  public static long new_DSRegionWebcamData() { return create(); }
  public static void delete_DSRegionWebcamDataArray(long a0) { delete(a0); }
  public static long DSRegionWebcamDataArray_get(long a0, DSRegionWebcamDataArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void DSRegionWebcamDataArray_set(long a0, DSRegionWebcamDataArray a1, int a2, long a3, DSRegionWebcamData a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long DSRegionWebcamDataArray_capacity(long a0, DSRegionWebcamDataArray a1) { return list(a0).size(); }
  public static void DSRegionWebcamDataArray_reserve(long a0, DSRegionWebcamDataArray a1, long a2) {}
  public static long new_DSRegionWebcamDataArray__SWIG_0() { return create(); }
  public static long DSRegionWebcamDataArray_size(long a0, DSRegionWebcamDataArray a1) { return list(a0).size(); }
  public static boolean DSRegionWebcamDataArray_isEmpty(long a0, DSRegionWebcamDataArray a1) { return list(a0).isEmpty(); }
  public static void DSRegionWebcamDataArray_clear(long a0, DSRegionWebcamDataArray a1) { list(a0).clear(); }
  public static void DSRegionWebcamDataArray_add(long a0, DSRegionWebcamDataArray a1, long a2, DSRegionWebcamData a3) { list(a0).add(new Ref(copy(a2))); }
  public static long new_DSRegionWebcamDataArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long DSServerRequests_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static void delete_DSServerRequests(long a0) { delete(a0); }
  public static void DSServerRequests_addJsonUpdatesCallback(long a0, DSServerRequests a1, long a2, DSJsonUpdatesCallback a3) {}
  public static void DSServerRequests_addOpenStateUpdatesCallback(long a0, DSServerRequests a1, long a2, DSOpenStateUpdatesCallback a3) {}
  public static long DSServerRequests_getLift(long a0, DSServerRequests a1, long a2) { return 0; }
  public static long DSServerRequests_getLiftData(long a0, DSServerRequests a1, int a2) { return 0; }
  public static long DSServerRequests_getLoggedInUserID(long a0, DSServerRequests a1) { return 0; }
  public static int DSServerRequests_getMaxCircuitRegionID(long a0, DSServerRequests a1) { return 0; }
  public static int DSServerRequests_getMaxRegionID(long a0, DSServerRequests a1) { return 0; }
  public static int DSServerRequests_getMinCircuitRegionID(long a0, DSServerRequests a1) { return 0; }
  public static int DSServerRequests_getMinRegionID(long a0, DSServerRequests a1) { return 0; }
  public static long DSServerRequests_getNews(long a0, DSServerRequests a1) { return 0; }
  public static long DSServerRequests_getRegionSkiCircuits(long a0, DSServerRequests a1, int a2) { return 0; }
  public static String DSServerRequests_getSkiresortName(long a0, DSServerRequests a1, int a2) { return ""; }
  public static long DSServerRequests_getSlope(long a0, DSServerRequests a1, long a2) { return 0; }
  public static long DSServerRequests_getSlopeData(long a0, DSServerRequests a1, int a2) { return 0; }
  public static long DSServerRequests_getUpdateInterval(long a0, DSServerRequests a1) { return 0; }
  public static long DSServerRequests_getWeatherData(long a0, DSServerRequests a1, int a2) { return 0; }
  public static long DSServerRequests_getWebcamData(long a0, DSServerRequests a1, int a2) { return 0; }
  public static void DSServerRequests_registerPushNotificationCallback(long a0, DSServerRequests a1, long a2, DSPushNotificationCallback a3) {}
  public static void DSServerRequests_removeJsonUpdatesCallback(long a0, DSServerRequests a1, long a2, DSJsonUpdatesCallback a3) {}
  public static void DSServerRequests_removeOpenStateUpdatesCallback(long a0, DSServerRequests a1, long a2, DSOpenStateUpdatesCallback a3) {}
  public static void DSServerRequests_selectLanguage(long a0, DSServerRequests a1, String a2) {}
  public static void DSServerRequests_setGcmRegistrationToken__SWIG_0(long a0, DSServerRequests a1, String a2, String a3) {}
  public static void DSServerRequests_setGcmRegistrationToken__SWIG_1(long a0, DSServerRequests a1, String a2) {}
  public static void DSServerRequests_setIOSDeviceID__SWIG_0(long a0, DSServerRequests a1, String a2, String a3) {}
  public static void DSServerRequests_setIOSDeviceID__SWIG_1(long a0, DSServerRequests a1, String a2) {}
  public static void DSServerRequests_startUpdates(long a0, DSServerRequests a1) {}
  public static void DSServerRequests_stopUpdates(long a0, DSServerRequests a1) {}
  public static String DSServerRequests_EndPointSkipass_get() { return (String) get(0, "DSServerRequests_EndPointSkipass", ""); }
  public static String DSServerRequests_EndPointProfile_get() { return (String) get(0, "DSServerRequests_EndPointProfile", ""); }
  public static String DSServerRequests_EndPointCheckSkiPerformance_get() { return (String) get(0, "DSServerRequests_EndPointCheckSkiPerformance", ""); }
  public static String DSServerRequests_getDirectLoginUrl(long a0, DSServerRequests a1) { return ""; }
  public static String DSServerRequests_getRegisterUrl(long a0, DSServerRequests a1) { return ""; }
  public static String DSServerRequests_getForgotPasswordUrl(long a0, DSServerRequests a1) { return ""; }
  public static String DSServerRequests_getSkipassPurchaseURL(long a0, DSServerRequests a1) { return ""; }
  public static String DSServerRequests_getDirectLoginPostFields__SWIG_0(long a0, DSServerRequests a1, String a2) { return ""; }
  public static String DSServerRequests_getDirectLoginPostFields__SWIG_1(long a0, DSServerRequests a1) { return ""; }
  public static String DSServerRequests_LiftBaseFilter_get() { return (String) get(0, "DSServerRequests_LiftBaseFilter", ""); }
  public static String DSServerRequests_LiftStatusFilter_get() { return (String) get(0, "DSServerRequests_LiftStatusFilter", ""); }
  public static String DSServerRequests_LiftTypeFilter_get() { return (String) get(0, "DSServerRequests_LiftTypeFilter", ""); }
  public static String DSServerRequests_SlopeBaseFilter_get() { return (String) get(0, "DSServerRequests_SlopeBaseFilter", ""); }
  public static String DSServerRequests_SlopeStatusFilter_get() { return (String) get(0, "DSServerRequests_SlopeStatusFilter", ""); }
  public static String DSServerRequests_SnowparkBaseFilter_get() { return (String) get(0, "DSServerRequests_SnowparkBaseFilter", ""); }
  public static String DSServerRequests_SnowparkStatusFilter_get() { return (String) get(0, "DSServerRequests_SnowparkStatusFilter", ""); }
  public static String DSServerRequests_CompletedFilter_get() { return (String) get(0, "DSServerRequests_CompletedFilter", ""); }
  public static String DSServerRequests_WeatherFilter_get() { return (String) get(0, "DSServerRequests_WeatherFilter", ""); }
  public static String DSServerRequests_WebcamsFilter_get() { return (String) get(0, "DSServerRequests_WebcamsFilter", ""); }
  public static String DSServerRequests_NewsFilter_get() { return (String) get(0, "DSServerRequests_NewsFilter", ""); }
  public static String DSServerRequests_SkiCircuitsFilter_get() { return (String) get(0, "DSServerRequests_SkiCircuitsFilter", ""); }
  public static String DSServerRequests_SkiAreasFilter_get() { return (String) get(0, "DSServerRequests_SkiAreasFilter", ""); }
  public static void delete_DSSkiCircuit(long a0) { delete(a0); }
  public static void DSSkiCircuit_pid_set(long a0, DSSkiCircuit a1, long a2) { put(a0, "DSSkiCircuit_pid", a2); }
  public static long DSSkiCircuit_pid_get(long a0, DSSkiCircuit a1) { return l(get(a0, "DSSkiCircuit_pid", 0)); }
  public static void DSSkiCircuit_title_set(long a0, DSSkiCircuit a1, String a2) { put(a0, "DSSkiCircuit_title", a2); }
  public static String DSSkiCircuit_title_get(long a0, DSSkiCircuit a1) { return (String) get(a0, "DSSkiCircuit_title", ""); }
  public static void DSSkiCircuit_colorKey_set(long a0, DSSkiCircuit a1, String a2) { put(a0, "DSSkiCircuit_colorKey", a2); }
  public static String DSSkiCircuit_colorKey_get(long a0, DSSkiCircuit a1) { return (String) get(a0, "DSSkiCircuit_colorKey", ""); }
  public static void DSSkiCircuit_colorString_set(long a0, DSSkiCircuit a1, String a2) { put(a0, "DSSkiCircuit_colorString", a2); }
  public static String DSSkiCircuit_colorString_get(long a0, DSSkiCircuit a1) { return (String) get(a0, "DSSkiCircuit_colorString", ""); }
  public static void DSSkiCircuit_clockwise_set(long a0, DSSkiCircuit a1, boolean a2) { put(a0, "DSSkiCircuit_clockwise", a2); }
  public static boolean DSSkiCircuit_clockwise_get(long a0, DSSkiCircuit a1) { return z(get(a0, "DSSkiCircuit_clockwise", false)); }
  public static void DSSkiCircuit_state_set(long a0, DSSkiCircuit a1, int a2) { put(a0, "DSSkiCircuit_state", a2); }
  public static int DSSkiCircuit_state_get(long a0, DSSkiCircuit a1) { return i(get(a0, "DSSkiCircuit_state", 0)); }
  public static void DSSkiCircuit_updateDate_set(long a0, DSSkiCircuit a1, java.util.Date a2) { put(a0, "DSSkiCircuit_updateDate", a2); }
  public static java.util.Date DSSkiCircuit_updateDate_get(long a0, DSSkiCircuit a1) { return (java.util.Date) get(a0, "DSSkiCircuit_updateDate", new java.util.Date(0)); }
  public static void DSSkiCircuit_info_text_set(long a0, DSSkiCircuit a1, String a2) { put(a0, "DSSkiCircuit_info_text", a2); }
  public static String DSSkiCircuit_info_text_get(long a0, DSSkiCircuit a1) { return (String) get(a0, "DSSkiCircuit_info_text", ""); }
  public static void DSSkiCircuit_associatedRegionID_set(long a0, DSSkiCircuit a1, long a2) { put(a0, "DSSkiCircuit_associatedRegionID", a2); }
  public static long DSSkiCircuit_associatedRegionID_get(long a0, DSSkiCircuit a1) { return l(get(a0, "DSSkiCircuit_associatedRegionID", 0)); }
  public static long new_DSSkiCircuit() { return create(); }
  public static void delete_DSSkiCircuitArray(long a0) { delete(a0); }
  public static long new_DSSkiCircuitArray__SWIG_0() { return create(); }
  public static long new_DSSkiCircuitArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long DSSkiCircuitArray_capacity(long a0, DSSkiCircuitArray a1) { return list(a0).size(); }
  public static void DSSkiCircuitArray_reserve(long a0, DSSkiCircuitArray a1, long a2) {}
  public static boolean DSSkiCircuitArray_isEmpty(long a0, DSSkiCircuitArray a1) { return list(a0).isEmpty(); }
  public static void DSSkiCircuitArray_clear(long a0, DSSkiCircuitArray a1) { list(a0).clear(); }
  public static void DSSkiCircuitArray_add(long a0, DSSkiCircuitArray a1, long a2, DSSkiCircuit a3) { list(a0).add(new Ref(copy(a2))); }
  public static long DSSkiCircuitArray_get(long a0, DSSkiCircuitArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void DSSkiCircuitArray_set(long a0, DSSkiCircuitArray a1, int a2, long a3, DSSkiCircuit a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long DSSkiCircuitArray_size(long a0, DSSkiCircuitArray a1) { return list(a0).size(); }
  public static void delete_DSSlope(long a0) { delete(a0); }
  public static void DSSlope_pid_set(long a0, DSSlope a1, long a2) { put(a0, "DSSlope_pid", a2); }
  public static long DSSlope_pid_get(long a0, DSSlope a1) { return l(get(a0, "DSSlope_pid", 0)); }
  public static void DSSlope_rid_set(long a0, DSSlope a1, int a2) { put(a0, "DSSlope_rid", a2); }
  public static int DSSlope_rid_get(long a0, DSSlope a1) { return i(get(a0, "DSSlope_rid", 0)); }
  public static void DSSlope_rid_skiresort_set(long a0, DSSlope a1, int a2) { put(a0, "DSSlope_rid_skiresort", a2); }
  public static int DSSlope_rid_skiresort_get(long a0, DSSlope a1) { return i(get(a0, "DSSlope_rid_skiresort", 0)); }
  public static void DSSlope_state_set(long a0, DSSlope a1, int a2) { put(a0, "DSSlope_state", a2); }
  public static int DSSlope_state_get(long a0, DSSlope a1) { return i(get(a0, "DSSlope_state", 0)); }
  public static void DSSlope_number_set(long a0, DSSlope a1, long a2) { put(a0, "DSSlope_number", a2); }
  public static long DSSlope_number_get(long a0, DSSlope a1) { return l(get(a0, "DSSlope_number", 0)); }
  public static void DSSlope_difficulty_set(long a0, DSSlope a1, int a2) { put(a0, "DSSlope_difficulty", a2); }
  public static int DSSlope_difficulty_get(long a0, DSSlope a1) { return i(get(a0, "DSSlope_difficulty", 0)); }
  public static void DSSlope_name_set(long a0, DSSlope a1, String a2) { put(a0, "DSSlope_name", a2); }
  public static String DSSlope_name_get(long a0, DSSlope a1) { return (String) get(a0, "DSSlope_name", ""); }
  public static void DSSlope_typeName_set(long a0, DSSlope a1, String a2) { put(a0, "DSSlope_typeName", a2); }
  public static String DSSlope_typeName_get(long a0, DSSlope a1) { return (String) get(a0, "DSSlope_typeName", ""); }
  public static boolean DSSlope_isValid(long a0, DSSlope a1) { return false; }
  public static long new_DSSlope() { return create(); }
  public static void delete_DSSlopesArray(long a0) { delete(a0); }
  public static long new_DSSlopesArray__SWIG_0() { return create(); }
  public static long new_DSSlopesArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long DSSlopesArray_capacity(long a0, DSSlopesArray a1) { return list(a0).size(); }
  public static void DSSlopesArray_reserve(long a0, DSSlopesArray a1, long a2) {}
  public static boolean DSSlopesArray_isEmpty(long a0, DSSlopesArray a1) { return list(a0).isEmpty(); }
  public static void DSSlopesArray_clear(long a0, DSSlopesArray a1) { list(a0).clear(); }
  public static void DSSlopesArray_add(long a0, DSSlopesArray a1, long a2, DSSlope a3) { list(a0).add(new Ref(copy(a2))); }
  public static long DSSlopesArray_get(long a0, DSSlopesArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void DSSlopesArray_set(long a0, DSSlopesArray a1, int a2, long a3, DSSlope a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long DSSlopesArray_size(long a0, DSSlopesArray a1) { return list(a0).size(); }
  public static void delete_DSWebcam(long a0) { delete(a0); }
  public static void DSWebcam_pid_set(long a0, DSWebcam a1, long a2) { put(a0, "DSWebcam_pid", a2); }
  public static long DSWebcam_pid_get(long a0, DSWebcam a1) { return l(get(a0, "DSWebcam_pid", 0)); }
  public static void DSWebcam_id_set(long a0, DSWebcam a1, long a2) { put(a0, "DSWebcam_id", a2); }
  public static long DSWebcam_id_get(long a0, DSWebcam a1) { return l(get(a0, "DSWebcam_id", 0)); }
  public static void DSWebcam_name_set(long a0, DSWebcam a1, String a2) { put(a0, "DSWebcam_name", a2); }
  public static String DSWebcam_name_get(long a0, DSWebcam a1) { return (String) get(a0, "DSWebcam_name", ""); }
  public static void DSWebcam_type_set(long a0, DSWebcam a1, int a2) { put(a0, "DSWebcam_type", a2); }
  public static int DSWebcam_type_get(long a0, DSWebcam a1) { return i(get(a0, "DSWebcam_type", 0)); }
  public static void DSWebcam_url_set(long a0, DSWebcam a1, String a2) { put(a0, "DSWebcam_url", a2); }
  public static String DSWebcam_url_get(long a0, DSWebcam a1) { return (String) get(a0, "DSWebcam_url", ""); }
  public static long new_DSWebcam() { return create(); }
  public static void delete_DSWebcamsArray(long a0) { delete(a0); }
  public static long new_DSWebcamsArray__SWIG_0() { return create(); }
  public static long new_DSWebcamsArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long DSWebcamsArray_capacity(long a0, DSWebcamsArray a1) { return list(a0).size(); }
  public static void DSWebcamsArray_reserve(long a0, DSWebcamsArray a1, long a2) {}
  public static boolean DSWebcamsArray_isEmpty(long a0, DSWebcamsArray a1) { return list(a0).isEmpty(); }
  public static void DSWebcamsArray_clear(long a0, DSWebcamsArray a1) { list(a0).clear(); }
  public static void DSWebcamsArray_add(long a0, DSWebcamsArray a1, long a2, DSWebcam a3) { list(a0).add(new Ref(copy(a2))); }
  public static long DSWebcamsArray_get(long a0, DSWebcamsArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void DSWebcamsArray_set(long a0, DSWebcamsArray a1, int a2, long a3, DSWebcam a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long DSWebcamsArray_size(long a0, DSWebcamsArray a1) { return list(a0).size(); }
  public static long ELAAlpinDroneZone_SWIGUpcast(long a0) { return a0; }
  public static long new_ELAAlpinDroneZone(int a0) { return create(); }
  public static void delete_ELAAlpinDroneZone(long a0) { delete(a0); }
  public static int ELAAlpinDroneZone_height_get(long a0, ELAAlpinDroneZone a1) { return i(get(a0, "ELAAlpinDroneZone_height", 0)); }
  public static void ELAAlpinDroneZone_height_set(long a0, ELAAlpinDroneZone a1, int a2) { put(a0, "ELAAlpinDroneZone_height", a2); }
  public static long new_ELAAlpinFile() { return create(); }
  public static void delete_ELAAlpinFile(long a0) { delete(a0); }
  public static long ELAAlpinFile_fid_get(long a0, ELAAlpinFile a1) { return l(get(a0, "ELAAlpinFile_fid", 0)); }
  public static String ELAAlpinFile_uri_get(long a0, ELAAlpinFile a1) { return (String) get(a0, "ELAAlpinFile_uri", ""); }
  public static void ELAAlpinFile_fid_set(long a0, ELAAlpinFile a1, long a2) { put(a0, "ELAAlpinFile_fid", a2); }
  public static void ELAAlpinFile_uri_set(long a0, ELAAlpinFile a1, String a2) { put(a0, "ELAAlpinFile_uri", a2); }
  public static long ELAAlpinFloodingZone_SWIGUpcast(long a0) { return a0; }
  public static long new_ELAAlpinFloodingZone(int a0) { return create(); }
  public static void delete_ELAAlpinFloodingZone(long a0) { delete(a0); }
  public static int ELAAlpinFloodingZone_height_get(long a0, ELAAlpinFloodingZone a1) { return i(get(a0, "ELAAlpinFloodingZone_height", 0)); }
  public static void ELAAlpinFloodingZone_height_set(long a0, ELAAlpinFloodingZone a1, int a2) { put(a0, "ELAAlpinFloodingZone_height", a2); }
  public static long ELAAlpinMessageBrokerCallback_SWIGUpcast(long a0) { return a0; }
  public static long new_ELAAlpinMessageBrokerCallback() { return create(); }
  public static void ELAAlpinMessageBrokerCallback_director_connect(ELAAlpinMessageBrokerCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void delete_ELAAlpinMessageBrokerCallback(long a0) { delete(a0); }
  public static void ELAAlpinMessageBrokerCallback_change_ownership(ELAAlpinMessageBrokerCallback a0, long a1, boolean a2) {}
  public static void ELAAlpinMessageBrokerCallback_onCreateEntityResult(long a0, ELAAlpinMessageBrokerCallback a1, int a2, int a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onCreateMissionResult(long a0, ELAAlpinMessageBrokerCallback a1, int a2, int a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onDeviceBlocked(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2, long a3, String a4, long a5) {}
  public static void ELAAlpinMessageBrokerCallback_onDeviceDataChanged(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerCallback_onDeviceJoined(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerCallback_onDeviceLeft(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerCallback_onEntityDataChanged(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerCallback_onEntityRemoved(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerCallback_onExpelMemberResult(long a0, ELAAlpinMessageBrokerCallback a1, int a2, int a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onInviteMembersResult(long a0, ELAAlpinMessageBrokerCallback a1, int a2, int a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onJoinMissionResult(long a0, ELAAlpinMessageBrokerCallback a1, int a2, int a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onJoiningMission(long a0, ELAAlpinMessageBrokerCallback a1) {}
  public static void ELAAlpinMessageBrokerCallback_onLeaveMissionResult(long a0, ELAAlpinMessageBrokerCallback a1, int a2, int a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberActiveChanged(long a0, ELAAlpinMessageBrokerCallback a1, long a2) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberDataChanged(long a0, ELAAlpinMessageBrokerCallback a1, long a2) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberDemoted(long a0, ELAAlpinMessageBrokerCallback a1, long a2, long a3) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberExpelled(long a0, ELAAlpinMessageBrokerCallback a1, long a2, long a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberInvited(long a0, ELAAlpinMessageBrokerCallback a1, long a2) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberJoinRequestDenied(long a0, ELAAlpinMessageBrokerCallback a1, long a2, long a3) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberJoinRequestReceived(long a0, ELAAlpinMessageBrokerCallback a1, long a2) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberJoined(long a0, ELAAlpinMessageBrokerCallback a1, long a2) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberLeft(long a0, ELAAlpinMessageBrokerCallback a1, long a2) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberPromoted(long a0, ELAAlpinMessageBrokerCallback a1, long a2, long a3) {}
  public static void ELAAlpinMessageBrokerCallback_onMemberRejectedInvitation(long a0, ELAAlpinMessageBrokerCallback a1, long a2, String a3) {}
  public static void ELAAlpinMessageBrokerCallback_onMessageBrokerForcedLogout(long a0, ELAAlpinMessageBrokerCallback a1) {}
  public static void ELAAlpinMessageBrokerCallback_onMissionCreated(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerCallback_onMissionDataChanged(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerCallback_onMissionExpulsion(long a0, ELAAlpinMessageBrokerCallback a1, long a2, String a3) {}
  public static void ELAAlpinMessageBrokerCallback_onMissionInvitation(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2, String a3, long a4) {}
  public static void ELAAlpinMessageBrokerCallback_onMissionJoinRequestDenied(long a0, ELAAlpinMessageBrokerCallback a1, long a2) {}
  public static void ELAAlpinMessageBrokerCallback_onMissionJoined(long a0, ELAAlpinMessageBrokerCallback a1) {}
  public static void ELAAlpinMessageBrokerCallback_onMissionLeft(long a0, ELAAlpinMessageBrokerCallback a1) {}
  public static void ELAAlpinMessageBrokerCallback_onMissionTerminated(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2, String a3) {}
  public static void ELAAlpinMessageBrokerCallback_onMissionTerminating(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2, long a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onPositionMarkerUpdatedForDevice(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerCallback_onRejectMissionResult(long a0, ELAAlpinMessageBrokerCallback a1, int a2, int a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onTaskDataChanged(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerCallback_onTaskStateChanged(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2, long a3) {}
  public static void ELAAlpinMessageBrokerCallback_onTaskTrackReceived(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerCallback_onTerminateMissionResult(long a0, ELAAlpinMessageBrokerCallback a1, int a2, int a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onTerminateVeto(long a0, ELAAlpinMessageBrokerCallback a1, long a2, String a3) {}
  public static void ELAAlpinMessageBrokerCallback_onUpdateMissionResult(long a0, ELAAlpinMessageBrokerCallback a1, int a2, int a3, String a4) {}
  public static void ELAAlpinMessageBrokerCallback_onUsersAssignedToTask(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2, long a3, UIntArray a4) {}
  public static void ELAAlpinMessageBrokerCallback_onUsersUnassignedFromTask(long a0, ELAAlpinMessageBrokerCallback a1, java.math.BigInteger a2, long a3, UIntArray a4) {}
  public static long ELAAlpinMessageBrokerClient_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static void delete_ELAAlpinMessageBrokerClient(long a0) { delete(a0); }
  public static long new_ELAAlpinMessageBrokerClient(long a0, long a1, long a2, long a3, long a4, ELAAlpinServerRequests a5, long a6) { return create(); }
  public static void ELAAlpinMessageBrokerClient_registerMessageBrokerCallback(long a0, ELAAlpinMessageBrokerClient a1, long a2, ELAAlpinMessageBrokerCallback a3) {}
  public static void ELAAlpinMessageBrokerClient_start__SWIG_0(long a0, ELAAlpinMessageBrokerClient a1, long a2, String a3) {}
  public static void ELAAlpinMessageBrokerClient_start__SWIG_1(long a0, ELAAlpinMessageBrokerClient a1, long a2, String a3, String a4) {}
  public static void ELAAlpinMessageBrokerClient_stop(long a0, ELAAlpinMessageBrokerClient a1) {}
  public static void ELAAlpinMessageBrokerClient_setLogToFile(long a0, ELAAlpinMessageBrokerClient a1, boolean a2) {}
  public static boolean ELAAlpinMessageBrokerClient_isCreateMissionInProgress(long a0, ELAAlpinMessageBrokerClient a1) { return false; }
  public static boolean ELAAlpinMessageBrokerClient_isJoinMissionInProgress(long a0, ELAAlpinMessageBrokerClient a1) { return false; }
  public static boolean ELAAlpinMessageBrokerClient_isLeaveMissionInProgress(long a0, ELAAlpinMessageBrokerClient a1) { return false; }
  public static boolean ELAAlpinMessageBrokerClient_isCreateEntityInProgress(long a0, ELAAlpinMessageBrokerClient a1) { return false; }
  public static boolean ELAAlpinMessageBrokerClient_isTerminateMissionInProgress(long a0, ELAAlpinMessageBrokerClient a1) { return false; }
  public static boolean ELAAlpinMessageBrokerClient_isUpdatingMission(long a0, ELAAlpinMessageBrokerClient a1) { return false; }
  public static long ELAAlpinMessageBrokerClient_getActiveMissions(long a0, ELAAlpinMessageBrokerClient a1) { return 0; }
  public static java.math.BigInteger ELAAlpinMessageBrokerClient_getJoinMissionID(long a0, ELAAlpinMessageBrokerClient a1) { return java.math.BigInteger.ZERO; }
  public static long ELAAlpinMessageBrokerClient_getMission(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return 0; }
  public static long ELAAlpinMessageBrokerClient_getCurrentMission(long a0, ELAAlpinMessageBrokerClient a1) { return 0; }
  public static void ELAAlpinMessageBrokerClient_sendPosition(long a0, ELAAlpinMessageBrokerClient a1, float a2, float a3, float a4, long a5) {}
  public static void ELAAlpinMessageBrokerClient_sendCreateMission(long a0, ELAAlpinMessageBrokerClient a1, String a2, String a3, String a4, long a5, UIntArray a6, long a7, ShapeIDArray a8) {}
  public static void ELAAlpinMessageBrokerClient_sendJoinMission(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerClient_sendRejectMission(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2, String a3) {}
  public static void ELAAlpinMessageBrokerClient_sendCreateEntity(long a0, ELAAlpinMessageBrokerClient a1, long a2, GenericEntity a3, String a4) {}
  public static void ELAAlpinMessageBrokerClient_sendLeaveMission(long a0, ELAAlpinMessageBrokerClient a1, String a2) {}
  public static void ELAAlpinMessageBrokerClient_sendExpelMember(long a0, ELAAlpinMessageBrokerClient a1, long a2, String a3) {}
  public static void ELAAlpinMessageBrokerClient_sendTerminateMission(long a0, ELAAlpinMessageBrokerClient a1, String a2) {}
  public static void ELAAlpinMessageBrokerClient_sendInviteMember(long a0, ELAAlpinMessageBrokerClient a1, long a2) {}
  public static void ELAAlpinMessageBrokerClient_sendResignAsManager(long a0, ELAAlpinMessageBrokerClient a1) {}
  public static void ELAAlpinMessageBrokerClient_sendPromoteManager(long a0, ELAAlpinMessageBrokerClient a1, long a2) {}
  public static void ELAAlpinMessageBrokerClient_sendProgressTaskState(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerClient_sendEquipDevice(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2, boolean a3) {}
  public static void ELAAlpinMessageBrokerClient_sendTerminateVeto(long a0, ELAAlpinMessageBrokerClient a1, String a2) {}
  public static void ELAAlpinMessageBrokerClient_updateMission(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2, int a3, String a4, String a5, String a6, java.util.Date a7, long a8, UIntArray a9, long a10, UIntArray a11, long a12, ShapeIDArray a13) {}
  public static void ELAAlpinMessageBrokerClient_highlightDevice(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerClient_highlightEntity(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) {}
  public static void ELAAlpinMessageBrokerClient_highlightUser(long a0, ELAAlpinMessageBrokerClient a1, long a2) {}
  public static java.math.BigInteger ELAAlpinMessageBrokerClient_getDeviceFromShapeRenderableID(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger ELAAlpinMessageBrokerClient_getEntityFromShapeRenderableID(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return java.math.BigInteger.ZERO; }
  public static long ELAAlpinMessageBrokerClient_getUserFromShapeRenderableID(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return 0; }
  public static long ELAAlpinMessageBrokerClient_getAllUserDevicePositions(long a0, ELAAlpinMessageBrokerClient a1, long a2) { return 0; }
  public static long ELAAlpinMessageBrokerClient_getAllDevicePositions(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return 0; }
  public static long ELAAlpinMessageBrokerClient_getMarkerPositionForDevice(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return 0; }
  public static String ELAAlpinMessageBrokerClient_getMarkerLabelForDevice(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return ""; }
  public static long ELAAlpinMessageBrokerClient_getColorForDevice(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return 0; }
  public static String ELAAlpinMessageBrokerClient_getLabelForEntity(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return ""; }
  public static String ELAAlpinMessageBrokerClient_getDescriptionForEntity(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return ""; }
  public static String ELAAlpinMessageBrokerClient_getURLForEntity(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return ""; }
  public static long ELAAlpinMessageBrokerClient_getColorForEntity(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return 0; }
  public static boolean ELAAlpinMessageBrokerClient_currentUserIsManager(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return false; }
  public static long ELAAlpinMessageBrokerClient_getEnabledDevices(long a0, ELAAlpinMessageBrokerClient a1) { return 0; }
  public static void ELAAlpinMessageBrokerClient_setDeviceEnabled(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2, boolean a3) {}
  public static boolean ELAAlpinMessageBrokerClient_getDeviceEnabled(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2) { return false; }
  public static boolean ELAAlpinMessageBrokerClient_getUserEnabled(long a0, ELAAlpinMessageBrokerClient a1, long a2) { return false; }
  public static void ELAAlpinMessageBrokerClient_setUserEnabled(long a0, ELAAlpinMessageBrokerClient a1, long a2, boolean a3) {}
  public static long ELAAlpinMessageBrokerClient_getRGBValues(long a0, ELAAlpinMessageBrokerClient a1, int a2) { return 0; }
  public static void ELAAlpinMessageBrokerClient_setHelicopterMode(long a0, ELAAlpinMessageBrokerClient a1, boolean a2) {}
  public static boolean ELAAlpinMessageBrokerClient_isHelicopterMode(long a0, ELAAlpinMessageBrokerClient a1) { return false; }
  public static long ELAAlpinMessageBrokerClient_getMLTUserForTrack(long a0, ELAAlpinMessageBrokerClient a1, int a2) { return 0; }
  public static String ELAAlpinMessageBrokerClient_getMLTUserNameForTrack(long a0, ELAAlpinMessageBrokerClient a1, int a2) { return ""; }
  public static void ELAAlpinMessageBrokerClient_onFileDownloaded(long a0, ELAAlpinMessageBrokerClient a1, long a2, String a3) {}
  public static void ELAAlpinMessageBrokerClient_onImageUploadedForNode(long a0, ELAAlpinMessageBrokerClient a1, java.math.BigInteger a2, long a3) {}
  public static long new_ELAAlpinMission__SWIG_0() { return create(); }
  public static long new_ELAAlpinMission__SWIG_1(java.math.BigInteger a0, String a1, String a2, String a3, java.util.Date a4, long a5, UIntArray a6, long a7, UIntArray a8, long a9, UIntArray a10, long a11, ShapeIDArray a12) { return create(); }
  public static void delete_ELAAlpinMission(long a0) { delete(a0); }
  public static java.math.BigInteger ELAAlpinMission_missionID_get(long a0, ELAAlpinMission a1) { return (java.math.BigInteger) get(a0, "ELAAlpinMission_missionID", java.math.BigInteger.ZERO); }
  public static String ELAAlpinMission_title_get(long a0, ELAAlpinMission a1) { return (String) get(a0, "ELAAlpinMission_title", ""); }
  public static String ELAAlpinMission_description_get(long a0, ELAAlpinMission a1) { return (String) get(a0, "ELAAlpinMission_description", ""); }
  public static String ELAAlpinMission_objectDescription_get(long a0, ELAAlpinMission a1) { return (String) get(a0, "ELAAlpinMission_objectDescription", ""); }
  public static long ELAAlpinMission_getTaskIDs(long a0, ELAAlpinMission a1) { return 0; }
  public static long ELAAlpinMission_getTaskIDsOfUser(long a0, ELAAlpinMission a1, long a2) { return 0; }
  public static long ELAAlpinMission_getEntityIDs(long a0, ELAAlpinMission a1) { return 0; }
  public static long ELAAlpinMission_getEntity(long a0, ELAAlpinMission a1, java.math.BigInteger a2) { return 0; }
  public static long ELAAlpinMission_getManagers(long a0, ELAAlpinMission a1) { return 0; }
  public static long ELAAlpinMission_getTeam(long a0, ELAAlpinMission a1) { return 0; }
  public static int ELAAlpinMission_state_get(long a0, ELAAlpinMission a1) { return i(get(a0, "ELAAlpinMission_state", 0)); }
  public static java.util.Date ELAAlpinMission_created_get(long a0, ELAAlpinMission a1) { return (java.util.Date) get(a0, "ELAAlpinMission_created", new java.util.Date(0)); }
  public static long ELAAlpinMission_getPendingInvites(long a0, ELAAlpinMission a1) { return 0; }
  public static boolean ELAAlpinMission_isManager(long a0, ELAAlpinMission a1, long a2) { return false; }
  public static java.util.Date ELAAlpinMission_getJoinDateOfUser(long a0, ELAAlpinMission a1, long a2) { return new java.util.Date(0); }
  public static java.util.Date ELAAlpinMission_getLeaveDateOfUser(long a0, ELAAlpinMission a1, long a2) { return new java.util.Date(0); }
  public static void ELAAlpinMission_missionID_set(long a0, ELAAlpinMission a1, java.math.BigInteger a2) { put(a0, "ELAAlpinMission_missionID", a2); }
  public static void ELAAlpinMission_title_set(long a0, ELAAlpinMission a1, String a2) { put(a0, "ELAAlpinMission_title", a2); }
  public static void ELAAlpinMission_description_set(long a0, ELAAlpinMission a1, String a2) { put(a0, "ELAAlpinMission_description", a2); }
  public static void ELAAlpinMission_objectDescription_set(long a0, ELAAlpinMission a1, String a2) { put(a0, "ELAAlpinMission_objectDescription", a2); }
  public static long ELAAlpinMission_getDevices(long a0, ELAAlpinMission a1) { return 0; }
  public static long ELAAlpinMission_getTask(long a0, ELAAlpinMission a1, java.math.BigInteger a2) { return 0; }
  public static void ELAAlpinMission_state_set(long a0, ELAAlpinMission a1, int a2) { put(a0, "ELAAlpinMission_state", a2); }
  public static void ELAAlpinMission_created_set(long a0, ELAAlpinMission a1, java.util.Date a2) { put(a0, "ELAAlpinMission_created", a2); }
  public static long ELAAlpinMission_entities_get(long a0, ELAAlpinMission a1) { return member(a0, "ELAAlpinMission_entities"); }
  public static void ELAAlpinMission_entities_set(long a0, ELAAlpinMission a1, long a2) { put(a0, "ELAAlpinMission_entities", a2); }
  public static void ELAAlpinMission_equippedDevices_set(long a0, ELAAlpinMission a1, long a2) { put(a0, "ELAAlpinMission_equippedDevices", a2); }
  public static long ELAAlpinMission_equippedDevices_get(long a0, ELAAlpinMission a1) { return member(a0, "ELAAlpinMission_equippedDevices"); }
  public static long ELAAlpinMission_userJoinAndLeaveDates_get(long a0, ELAAlpinMission a1) { return member(a0, "ELAAlpinMission_userJoinAndLeaveDates"); }
  public static void ELAAlpinMission_userJoinAndLeaveDates_set(long a0, ELAAlpinMission a1, long a2) { put(a0, "ELAAlpinMission_userJoinAndLeaveDates", a2); }
  public static java.math.BigInteger ELAAlpinMission_getTaskIDFromTrack(long a0, ELAAlpinMission a1, int a2) { return java.math.BigInteger.ZERO; }
  public static long ELAAlpinPOI_SWIGUpcast(long a0) { return a0; }
  public static void delete_ELAAlpinPOI(long a0) { delete(a0); }
  public static long new_ELAAlpinPOI(int a0) { return create(); }
  public static void ELAAlpinPOI_image_set(long a0, ELAAlpinPOI a1, long a2, ELAAlpinFile a3) { put(a0, "ELAAlpinPOI_image", new Ref(copy(a2))); }
  public static void ELAAlpinPOI_description_set(long a0, ELAAlpinPOI a1, String a2) { put(a0, "ELAAlpinPOI_description", a2); }
  public static void ELAAlpinPOI_color_set(long a0, ELAAlpinPOI a1, int a2) { put(a0, "ELAAlpinPOI_color", a2); }
  public static String ELAAlpinPOI_description_get(long a0, ELAAlpinPOI a1) { return (String) get(a0, "ELAAlpinPOI_description", ""); }
  public static long ELAAlpinPOI_image_get(long a0, ELAAlpinPOI a1) { return member(a0, "ELAAlpinPOI_image"); }
  public static void ELAAlpinPOI_mode_set(long a0, ELAAlpinPOI a1, int a2) { put(a0, "ELAAlpinPOI_mode", a2); }
  public static int ELAAlpinPOI_mode_get(long a0, ELAAlpinPOI a1) { return i(get(a0, "ELAAlpinPOI_mode", 0)); }
  public static int ELAAlpinPOI_color_get(long a0, ELAAlpinPOI a1) { return i(get(a0, "ELAAlpinPOI_color", 0)); }
  public static long ELAAlpinServerRequests_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static void delete_ELAAlpinServerRequests(long a0) { delete(a0); }
  public static long new_ELAAlpinServerRequests(long a0, long a1, long a2, long a3, TrackManagerAPI a4) { return create(); }
  public static long ELAAlpinServerRequests_connectDeviceDataReceivedSlot(long a0, ELAAlpinServerRequests a1, long a2) { return 0; }
  public static void ELAAlpinServerRequests_registerELAAlpinServerRequestsCallback(long a0, ELAAlpinServerRequests a1, long a2, ELAAlpinServerRequestsCallback a3) {}
  public static long ELAAlpinServerRequests_getMessageBrokerClientObject(long a0, ELAAlpinServerRequests a1) { return 0; }
  public static java.math.BigInteger ELAAlpinServerRequests_createEntity(long a0, ELAAlpinServerRequests a1, String a2, String a3, long a4) { return java.math.BigInteger.ZERO; }
  public static void ELAAlpinServerRequests_setDeviceLastActivity(long a0, ELAAlpinServerRequests a1, java.math.BigInteger a2, java.util.Date a3) {}
  public static boolean ELAAlpinServerRequests_isMissionActive(long a0, ELAAlpinServerRequests a1, java.math.BigInteger a2) { return false; }
  public static void ELAAlpinServerRequests_setUserLastActivity(long a0, ELAAlpinServerRequests a1, long a2, java.util.Date a3) {}
  public static long ELAAlpinServerRequests_getDevice(long a0, ELAAlpinServerRequests a1, java.math.BigInteger a2) { return 0; }
  public static void ELAAlpinServerRequests_setUserActive(long a0, ELAAlpinServerRequests a1, long a2, boolean a3) {}
  public static void ELAAlpinServerRequests_requestUsersAsync(long a0, ELAAlpinServerRequests a1) {}
  public static void ELAAlpinServerRequests_requestDevicesAsync(long a0, ELAAlpinServerRequests a1) {}
  public static void ELAAlpinServerRequests_requestVocabulariesAsync(long a0, ELAAlpinServerRequests a1) {}
  public static long ELAAlpinServerRequests_getUser(long a0, ELAAlpinServerRequests a1, long a2) { return 0; }
  public static long ELAAlpinServerRequests_getAllUsers(long a0, ELAAlpinServerRequests a1) { return 0; }
  public static void ELAAlpinServerRequests_uploadImageForEntity(long a0, ELAAlpinServerRequests a1, String a2, java.math.BigInteger a3) {}
  public static long ELAAlpinServerRequests_getUsersInRegion(long a0, ELAAlpinServerRequests a1, java.math.BigInteger a2) { return 0; }
  public static long ELAAlpinServerRequests_getUsersInTeam(long a0, ELAAlpinServerRequests a1, long a2) { return 0; }
  public static void ELAAlpinServerRequests_requestMissionsAsync(long a0, ELAAlpinServerRequests a1) {}
  public static void ELAAlpinServerRequests_requestMissionAsync(long a0, ELAAlpinServerRequests a1, java.math.BigInteger a2) {}
  public static long ELAAlpinServerRequests_setUserEquippedDevice(long a0, ELAAlpinServerRequests a1, long a2, java.math.BigInteger a3) { return 0; }
  public static long ELAAlpinServerRequests_getAllDevices(long a0, ELAAlpinServerRequests a1) { return 0; }
  public static long ELAAlpinServerRequests_getDeviceByISSI(long a0, ELAAlpinServerRequests a1, long a2) { return 0; }
  public static long ELAAlpinServerRequests_getDevicesInRegion(long a0, ELAAlpinServerRequests a1, java.math.BigInteger a2) { return 0; }
  public static void ELAAlpinServerRequests_downloadFile__SWIG_0(long a0, ELAAlpinServerRequests a1, long a2, String a3, boolean a4) {}
  public static void ELAAlpinServerRequests_downloadFile__SWIG_1(long a0, ELAAlpinServerRequests a1, long a2, String a3) {}
  public static void ELAAlpinServerRequests_loginAsync(long a0, ELAAlpinServerRequests a1, long a2, XLContentRequestCallback a3, String a4, String a5) {}
  public static void ELAAlpinServerRequests_loggedInAsync(long a0, ELAAlpinServerRequests a1, long a2, XLContentRequestCallback a3) {}
  public static long ELAAlpinServerRequests_getRetryDelay(long a0, ELAAlpinServerRequests a1) { return 0; }
  public static String ELAAlpinServerRequests_getFileURL(long a0, ELAAlpinServerRequests a1, long a2, String a3) { return ""; }
  public static long ELAAlpinServerRequests_getRetryMessageQueue(long a0, ELAAlpinServerRequests a1) { return 0; }
  public static void delete_ELAAlpinServerRequestsCallback(long a0) { delete(a0); }
  public static void ELAAlpinServerRequestsCallback_onMissionRetrieved(long a0, ELAAlpinServerRequestsCallback a1, java.math.BigInteger a2, int a3) {}
  public static void ELAAlpinServerRequestsCallback_onMissionsRetrieved(long a0, ELAAlpinServerRequestsCallback a1, int a2) {}
  public static void ELAAlpinServerRequestsCallback_onUsersRetrieved(long a0, ELAAlpinServerRequestsCallback a1, int a2) {}
  public static void ELAAlpinServerRequestsCallback_onDevicesRetrieved(long a0, ELAAlpinServerRequestsCallback a1, int a2) {}
  public static void ELAAlpinServerRequestsCallback_onVocabulariesRetrieved(long a0, ELAAlpinServerRequestsCallback a1, int a2) {}
  public static long new_ELAAlpinServerRequestsCallback() { return create(); }
  public static void ELAAlpinServerRequestsCallback_director_connect(ELAAlpinServerRequestsCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void ELAAlpinServerRequestsCallback_change_ownership(ELAAlpinServerRequestsCallback a0, long a1, boolean a2) {}
  public static void delete_ELAAlpinUser(long a0) { delete(a0); }
  public static long new_ELAAlpinUser__SWIG_1(long a0, long a1, java.math.BigInteger a2, long a3, String a4, String a5, String a6, String a7) { return create(); }
  public static long new_ELAAlpinUser__SWIG_0() { return create(); }
  public static void ELAAlpinUser_uid_set(long a0, ELAAlpinUser a1, long a2) { put(a0, "ELAAlpinUser_uid", a2); }
  public static long ELAAlpinUser_uid_get(long a0, ELAAlpinUser a1) { return l(get(a0, "ELAAlpinUser_uid", 0)); }
  public static void ELAAlpinUser_teamID_set(long a0, ELAAlpinUser a1, long a2) { put(a0, "ELAAlpinUser_teamID", a2); }
  public static long ELAAlpinUser_teamID_get(long a0, ELAAlpinUser a1) { return l(get(a0, "ELAAlpinUser_teamID", 0)); }
  public static void ELAAlpinUser_teamName_set(long a0, ELAAlpinUser a1, String a2) { put(a0, "ELAAlpinUser_teamName", a2); }
  public static String ELAAlpinUser_teamName_get(long a0, ELAAlpinUser a1) { return (String) get(a0, "ELAAlpinUser_teamName", ""); }
  public static void ELAAlpinUser_regionID_set(long a0, ELAAlpinUser a1, java.math.BigInteger a2) { put(a0, "ELAAlpinUser_regionID", a2); }
  public static java.math.BigInteger ELAAlpinUser_regionID_get(long a0, ELAAlpinUser a1) { return (java.math.BigInteger) get(a0, "ELAAlpinUser_regionID", java.math.BigInteger.ZERO); }
  public static void ELAAlpinUser_regionName_set(long a0, ELAAlpinUser a1, String a2) { put(a0, "ELAAlpinUser_regionName", a2); }
  public static String ELAAlpinUser_regionName_get(long a0, ELAAlpinUser a1) { return (String) get(a0, "ELAAlpinUser_regionName", ""); }
  public static void ELAAlpinUser_firstName_set(long a0, ELAAlpinUser a1, String a2) { put(a0, "ELAAlpinUser_firstName", a2); }
  public static String ELAAlpinUser_firstName_get(long a0, ELAAlpinUser a1) { return (String) get(a0, "ELAAlpinUser_firstName", ""); }
  public static void ELAAlpinUser_lastName_set(long a0, ELAAlpinUser a1, String a2) { put(a0, "ELAAlpinUser_lastName", a2); }
  public static String ELAAlpinUser_lastName_get(long a0, ELAAlpinUser a1) { return (String) get(a0, "ELAAlpinUser_lastName", ""); }
  public static void ELAAlpinUser_radioName_set(long a0, ELAAlpinUser a1, String a2) { put(a0, "ELAAlpinUser_radioName", a2); }
  public static String ELAAlpinUser_radioName_get(long a0, ELAAlpinUser a1) { return (String) get(a0, "ELAAlpinUser_radioName", ""); }
  public static void ELAAlpinUser_lastActivity_set(long a0, ELAAlpinUser a1, java.util.Date a2) { put(a0, "ELAAlpinUser_lastActivity", a2); }
  public static java.util.Date ELAAlpinUser_lastActivity_get(long a0, ELAAlpinUser a1) { return (java.util.Date) get(a0, "ELAAlpinUser_lastActivity", new java.util.Date(0)); }
  public static void ELAAlpinUser_joinedMissionTS_set(long a0, ELAAlpinUser a1, java.util.Date a2) { put(a0, "ELAAlpinUser_joinedMissionTS", a2); }
  public static java.util.Date ELAAlpinUser_joinedMissionTS_get(long a0, ELAAlpinUser a1) { return (java.util.Date) get(a0, "ELAAlpinUser_joinedMissionTS", new java.util.Date(0)); }
  public static void ELAAlpinUser_equippedDeviceNID_set(long a0, ELAAlpinUser a1, java.math.BigInteger a2) { put(a0, "ELAAlpinUser_equippedDeviceNID", a2); }
  public static java.math.BigInteger ELAAlpinUser_equippedDeviceNID_get(long a0, ELAAlpinUser a1) { return (java.math.BigInteger) get(a0, "ELAAlpinUser_equippedDeviceNID", java.math.BigInteger.ZERO); }
  public static void ELAAlpinUser_skill_set(long a0, ELAAlpinUser a1, long a2) { put(a0, "ELAAlpinUser_skill", a2); }
  public static long ELAAlpinUser_skill_get(long a0, ELAAlpinUser a1) { return l(get(a0, "ELAAlpinUser_skill", 0)); }
  public static void ELAAlpinUser_active_set(long a0, ELAAlpinUser a1, boolean a2) { put(a0, "ELAAlpinUser_active", a2); }
  public static boolean ELAAlpinUser_active_get(long a0, ELAAlpinUser a1) { return z(get(a0, "ELAAlpinUser_active", false)); }
  public static String ELAAlpinUser_getMarkerLabel(long a0, ELAAlpinUser a1) { return ""; }
  public static String ELAAlpinUser_getIconName(long a0, ELAAlpinUser a1) { return ""; }
  public static void delete_FilterExpression(long a0) { delete(a0); }
  public static long new_FilterExpression__SWIG_0(boolean a0) { return create(); }
  public static long new_FilterExpression__SWIG_1() { return create(); }
  public static long FilterExpression_FilterAnd(long a0, FilterExpression a1, long a2, FilterExpression a3) { return 0; }
  public static long FilterExpression_FilterOr(long a0, FilterExpression a1, long a2, FilterExpression a3) { return 0; }
  public static long FilterExpression_FilterXor(long a0, FilterExpression a1, long a2, FilterExpression a3) { return 0; }
  public static long FilterExpression_FilterNot(long a0, FilterExpression a1) { return 0; }
  public static void delete_FlightPlanPoints(long a0) { delete(a0); }
  public static long new_FlightPlanPoints__SWIG_0() { return create(); }
  public static long new_FlightPlanPoints__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long FlightPlanPoints_size(long a0, FlightPlanPoints a1) { return list(a0).size(); }
  public static long FlightPlanPoints_capacity(long a0, FlightPlanPoints a1) { return list(a0).size(); }
  public static void FlightPlanPoints_reserve(long a0, FlightPlanPoints a1, long a2) {}
  public static boolean FlightPlanPoints_isEmpty(long a0, FlightPlanPoints a1) { return list(a0).isEmpty(); }
  public static void FlightPlanPoints_clear(long a0, FlightPlanPoints a1) { list(a0).clear(); }
  public static void FlightPlanPoints_add(long a0, FlightPlanPoints a1, long a2, FlightPlannerAPI.FlightPlan.Point a3) { list(a0).add(new Ref(copy(a2))); }
  public static long FlightPlanPoints_get(long a0, FlightPlanPoints a1, int a2) { return ref(list(a0).get(a2)); }
  public static void FlightPlanPoints_set(long a0, FlightPlanPoints a1, int a2, long a3, FlightPlannerAPI.FlightPlan.Point a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void delete_FlightPlannerAPI(long a0) { delete(a0); }
  public static long new_FlightPlannerAPI(long a0, long a1, long a2, long a3, long a4, long a5) { return create(); }
  public static long FlightPlannerAPI_getFlightPlan(long a0, FlightPlannerAPI a1, long a2, Vector3f a3) { return 0; }
  public static long FlightPlannerAPI_InvalidFlightPlanID_get() { return l(get(0, "FlightPlannerAPI_InvalidFlightPlanID", 0)); }
  public static void delete_FlightPlannerAPI_FlightPlan(long a0) { delete(a0); }
  public static long new_FlightPlannerAPI_FlightPlan() { return create(); }
  public static void FlightPlannerAPI_FlightPlan_points_set(long a0, FlightPlannerAPI.FlightPlan a1, long a2, FlightPlanPoints a3) { put(a0, "FlightPlannerAPI_FlightPlan_points", new Ref(copy(a2))); }
  public static long FlightPlannerAPI_FlightPlan_points_get(long a0, FlightPlannerAPI.FlightPlan a1) { return member(a0, "FlightPlannerAPI_FlightPlan_points"); }
  public static void delete_FlightPlannerAPI_FlightPlan_Point(long a0) { delete(a0); }
  public static long new_FlightPlannerAPI_FlightPlan_Point() { return create(); }
  public static void FlightPlannerAPI_FlightPlan_Point_coordinate_set(long a0, FlightPlannerAPI.FlightPlan.Point a1, long a2, GeodCoordHFloat a3) { put(a0, "FlightPlannerAPI_FlightPlan_Point_coordinate", new Ref(copy(a2))); }
  public static long FlightPlannerAPI_FlightPlan_Point_coordinate_get(long a0, FlightPlannerAPI.FlightPlan.Point a1) { return member(a0, "FlightPlannerAPI_FlightPlan_Point_coordinate"); }
  public static void delete_FlightPlannerCallback(long a0) { delete(a0); }
  public static long new_FlightPlannerCallback() { return create(); }
  public static void delete_FloatArray(long a0) { delete(a0); }
  public static long new_FloatArray__SWIG_0() { return create(); }
  public static long new_FloatArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long FloatArray_size(long a0, FloatArray a1) { return list(a0).size(); }
  public static long FloatArray_capacity(long a0, FloatArray a1) { return list(a0).size(); }
  public static void FloatArray_reserve(long a0, FloatArray a1, long a2) {}
  public static boolean FloatArray_isEmpty(long a0, FloatArray a1) { return list(a0).isEmpty(); }
  public static void FloatArray_clear(long a0, FloatArray a1) { list(a0).clear(); }
  public static void FloatArray_add(long a0, FloatArray a1, float a2) { list(a0).add(a2); }
  public static float FloatArray_get(long a0, FloatArray a1, int a2) { return f(list(a0).get(a2)); }
  public static void FloatArray_set(long a0, FloatArray a1, int a2, float a3) { list(a0).set(a2, a3); }
  public static void delete_FlyToInformation(long a0) { delete(a0); }
  public static long new_FlyToInformation() { return create(); }
  public static void FlyToInformation_trackId_set(long a0, FlyToInformation a1, int a2) { put(a0, "FlyToInformation_trackId", a2); }
  public static int FlyToInformation_trackId_get(long a0, FlyToInformation a1) { return i(get(a0, "FlyToInformation_trackId", 0)); }
  public static void FlyToInformation_targetPosition_set(long a0, FlyToInformation a1, long a2, GeodCoordFloat a3) { put(a0, "FlyToInformation_targetPosition", new Ref(copy(a2))); }
  public static long FlyToInformation_targetPosition_get(long a0, FlyToInformation a1) { return member(a0, "FlyToInformation_targetPosition"); }
  public static void FlyToInformation_targetHeight_set(long a0, FlyToInformation a1, float a2) { put(a0, "FlyToInformation_targetHeight", a2); }
  public static float FlyToInformation_targetHeight_get(long a0, FlyToInformation a1) { return f(get(a0, "FlyToInformation_targetHeight", 0)); }
  public static void FlyToInformation_toFirstPosition_set(long a0, FlyToInformation a1, boolean a2) { put(a0, "FlyToInformation_toFirstPosition", a2); }
  public static boolean FlyToInformation_toFirstPosition_get(long a0, FlyToInformation a1) { return z(get(a0, "FlyToInformation_toFirstPosition", false)); }
  public static void FlyToInformation_toLastPosition_set(long a0, FlyToInformation a1, boolean a2) { put(a0, "FlyToInformation_toLastPosition", a2); }
  public static boolean FlyToInformation_toLastPosition_get(long a0, FlyToInformation a1) { return z(get(a0, "FlyToInformation_toLastPosition", false)); }
  public static void FlyToInformation_shapeId_set(long a0, FlyToInformation a1, java.math.BigInteger a2) { put(a0, "FlyToInformation_shapeId", a2); }
  public static java.math.BigInteger FlyToInformation_shapeId_get(long a0, FlyToInformation a1) { return (java.math.BigInteger) get(a0, "FlyToInformation_shapeId", java.math.BigInteger.ZERO); }
  public static void FlyToInformation_distance_set(long a0, FlyToInformation a1, float a2) { put(a0, "FlyToInformation_distance", a2); }
  public static float FlyToInformation_distance_get(long a0, FlyToInformation a1) { return f(get(a0, "FlyToInformation_distance", 0)); }
  public static boolean FlyToInformation_isValid(long a0, FlyToInformation a1) { return GeodCoordFloat_isValid(FlyToInformation_targetPosition_get(a0, a1), null); }
  public static void delete_GenericEntity(long a0) { delete(a0); }
  public static long new_GenericEntity__SWIG_0() { return create(); }
  public static long new_GenericEntity__SWIG_1(int a0) { return create(); }
  public static void GenericEntity_ilk_set(long a0, GenericEntity a1, int a2) { put(a0, "GenericEntity_ilk", a2); }
  public static int GenericEntity_ilk_get(long a0, GenericEntity a1) { return i(get(a0, "GenericEntity_ilk", 0)); }
  public static void GenericEntity_creator_set(long a0, GenericEntity a1, long a2) { put(a0, "GenericEntity_creator", a2); }
  public static long GenericEntity_creator_get(long a0, GenericEntity a1) { return l(get(a0, "GenericEntity_creator", 0)); }
  public static void GenericEntity_elevation_set(long a0, GenericEntity a1, float a2) { put(a0, "GenericEntity_elevation", a2); }
  public static float GenericEntity_elevation_get(long a0, GenericEntity a1) { return f(get(a0, "GenericEntity_elevation", 0)); }
  public static void GenericEntity_isAccessible_set(long a0, GenericEntity a1, boolean a2) { put(a0, "GenericEntity_isAccessible", a2); }
  public static boolean GenericEntity_isAccessible_get(long a0, GenericEntity a1) { return z(get(a0, "GenericEntity_isAccessible", false)); }
  public static void GenericEntity_isPublic_set(long a0, GenericEntity a1, boolean a2) { put(a0, "GenericEntity_isPublic", a2); }
  public static boolean GenericEntity_isPublic_get(long a0, GenericEntity a1) { return z(get(a0, "GenericEntity_isPublic", false)); }
  public static void GenericEntity_radius_set(long a0, GenericEntity a1, int a2) { put(a0, "GenericEntity_radius", a2); }
  public static int GenericEntity_radius_get(long a0, GenericEntity a1) { return i(get(a0, "GenericEntity_radius", 0)); }
  public static void GenericEntity_position_set(long a0, GenericEntity a1, long a2, GeodCoordFloat a3) { put(a0, "GenericEntity_position", new Ref(copy(a2))); }
  public static long GenericEntity_position_get(long a0, GenericEntity a1) { return member(a0, "GenericEntity_position"); }
  public static void GenericEntity_title_set(long a0, GenericEntity a1, String a2) { put(a0, "GenericEntity_title", a2); }
  public static String GenericEntity_title_get(long a0, GenericEntity a1) { return (String) get(a0, "GenericEntity_title", ""); }
  public static void delete_GenericMessageBrokerClient(long a0) { delete(a0); }
  public static long new_GenericMessageBrokerClient(long a0, long a1, long a2, long a3, long a4) { return create(); }
  public static boolean GenericMessageBrokerClient_isStarted(long a0, GenericMessageBrokerClient a1) { return false; }
  public static boolean GenericMessageBrokerClient_isLoggedIn(long a0, GenericMessageBrokerClient a1) { return false; }
  public static void GenericMessageBrokerClient_start(long a0, GenericMessageBrokerClient a1, long a2, String a3) {}
  public static void GenericMessageBrokerClient_stop(long a0, GenericMessageBrokerClient a1) {}
  public static void GenericMessageBrokerClient_setLogToFile(long a0, GenericMessageBrokerClient a1, boolean a2) {}
  public static long GenericMessageBrokerClient_getEnabledUsers(long a0, GenericMessageBrokerClient a1) { return 0; }
  public static long GenericMessageBrokerClient_getMarkerPositionForUser(long a0, GenericMessageBrokerClient a1, long a2) { return 0; }
  public static String GenericMessageBrokerClient_getMarkerLabelForUser(long a0, GenericMessageBrokerClient a1, long a2) { return ""; }
  public static long GenericMessageBrokerClient_getColorForUser(long a0, GenericMessageBrokerClient a1, long a2) { return 0; }
  public static int GenericMessageBrokerClient_getTrackIdOfUser(long a0, GenericMessageBrokerClient a1, long a2) { return 0; }
  public static long GenericMessageBrokerClient_getMLTTrackIds(long a0, GenericMessageBrokerClient a1) { return 0; }
  public static long GenericMessageBrokerClient_getUIDOfMLTTrack(long a0, GenericMessageBrokerClient a1, int a2) { return 0; }
  public static void delete_GeoProcessingAPI(long a0) { delete(a0); }
  public static boolean GeoProcessingAPI_getHeightFieldSample__SWIG_1(long a0, GeoProcessingAPI a1, long a2, GeodCoordFloat a3, float[] a4) { return false; }
  public static boolean GeoProcessingAPI_getHeightFieldSample__SWIG_0(long a0, GeoProcessingAPI a1, long a2, GeodCoordFloat a3, float[] a4, boolean a5) { return false; }
  public static boolean GeoProcessingAPI_getValueFromGrid(long a0, GeoProcessingAPI a1, long a2, GeodCoordFloat a3, String a4, float[] a5) { return false; }
  public static long GeoProcessingAPI_projectOntoHeightfield__SWIG_2(long a0, GeoProcessingAPI a1, long a2) { return 0; }
  public static long GeoProcessingAPI_projectOntoHeightfield__SWIG_1(long a0, GeoProcessingAPI a1, long a2, float a3) { return 0; }
  public static long GeoProcessingAPI_projectOntoHeightfield__SWIG_0(long a0, GeoProcessingAPI a1, long a2, float a3, float a4) { return 0; }
  public static long GeoProcessingAPI_sampleCartesianLineString__SWIG_1(long a0, GeoProcessingAPI a1, long a2, Vector3fArray a3, float a4) { return 0; }
  public static long GeoProcessingAPI_sampleCartesianLineString__SWIG_0(long a0, GeoProcessingAPI a1, long a2, Vector3fArray a3, float a4, int a5) { return 0; }
  public static long GeoProcessingAPI_sampleLineString__SWIG_1(long a0, GeoProcessingAPI a1, long a2, float a3) { return 0; }
  public static long GeoProcessingAPI_sampleLineString__SWIG_0(long a0, GeoProcessingAPI a1, long a2, float a3, int a4) { return 0; }
  public static void delete_GeodCoordArray(long a0) { delete(a0); }
  public static void GeodCoordArray_add(long a0, GeodCoordArray a1, long a2, GeodCoordFloat a3) { list(a0).add(new Ref(copy(a2))); }
  public static long GeodCoordArray_capacity(long a0, GeodCoordArray a1) { return list(a0).size(); }
  public static void GeodCoordArray_clear(long a0, GeodCoordArray a1) { list(a0).clear(); }
  public static long GeodCoordArray_get(long a0, GeodCoordArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean GeodCoordArray_isEmpty(long a0, GeodCoordArray a1) { return list(a0).isEmpty(); }
  public static void GeodCoordArray_reserve(long a0, GeodCoordArray a1, long a2) {}
  public static void GeodCoordArray_set(long a0, GeodCoordArray a1, int a2, long a3, GeodCoordFloat a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long GeodCoordArray_size(long a0, GeodCoordArray a1) { return list(a0).size(); }
  public static long new_GeodCoordArray__SWIG_0() { return create(); }
  public static long new_GeodCoordArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void delete_GeodCoordDouble(long a0) { delete(a0); }
  public static void GeodCoordDouble_lat_set(long a0, GeodCoordDouble a1, double a2) { put(a0, "GeodCoordDouble_lat", a2); }
  public static double GeodCoordDouble_lat_get(long a0, GeodCoordDouble a1) { return d(get(a0, "GeodCoordDouble_lat", 0)); }
  public static void GeodCoordDouble_lon_set(long a0, GeodCoordDouble a1, double a2) { put(a0, "GeodCoordDouble_lon", a2); }
  public static double GeodCoordDouble_lon_get(long a0, GeodCoordDouble a1) { return d(get(a0, "GeodCoordDouble_lon", 0)); }
  public static boolean GeodCoordDouble_isValid(long a0, GeodCoordDouble a1) { return valid(d(get(a0, "GeodCoordDouble_lat", Double.NaN)), d(get(a0, "GeodCoordDouble_lon", Double.NaN))); }
  public static long new_GeodCoordDouble__SWIG_0() { return create(); }
  public static long new_GeodCoordDouble__SWIG_1(double a0, double a1) { long h = create(); put(h, "GeodCoordDouble_lat", a0); put(h, "GeodCoordDouble_lon", a1); return h; }
  public static void delete_GeodCoordFloat(long a0) { delete(a0); }
  public static void GeodCoordFloat_lat_set(long a0, GeodCoordFloat a1, float a2) { put(a0, "GeodCoordFloat_lat", a2); }
  public static float GeodCoordFloat_lat_get(long a0, GeodCoordFloat a1) { return f(get(a0, "GeodCoordFloat_lat", 0)); }
  public static void GeodCoordFloat_lon_set(long a0, GeodCoordFloat a1, float a2) { put(a0, "GeodCoordFloat_lon", a2); }
  public static float GeodCoordFloat_lon_get(long a0, GeodCoordFloat a1) { return f(get(a0, "GeodCoordFloat_lon", 0)); }
  public static boolean GeodCoordFloat_isValid(long a0, GeodCoordFloat a1) { return valid(d(get(a0, "GeodCoordFloat_lat", Double.NaN)), d(get(a0, "GeodCoordFloat_lon", Double.NaN))); }
  public static long new_GeodCoordFloat__SWIG_0() { return create(); }
  public static long new_GeodCoordFloat__SWIG_1(float a0, float a1) { long h = create(); put(h, "GeodCoordFloat_lat", a0); put(h, "GeodCoordFloat_lon", a1); return h; }
  public static void delete_GeodCoordHArray(long a0) { delete(a0); }
  public static void GeodCoordHArray_add(long a0, GeodCoordHArray a1, long a2, GeodCoordHFloat a3) { list(a0).add(new Ref(copy(a2))); }
  public static long GeodCoordHArray_capacity(long a0, GeodCoordHArray a1) { return list(a0).size(); }
  public static void GeodCoordHArray_clear(long a0, GeodCoordHArray a1) { list(a0).clear(); }
  public static long GeodCoordHArray_get(long a0, GeodCoordHArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean GeodCoordHArray_isEmpty(long a0, GeodCoordHArray a1) { return list(a0).isEmpty(); }
  public static void GeodCoordHArray_reserve(long a0, GeodCoordHArray a1, long a2) {}
  public static void GeodCoordHArray_set(long a0, GeodCoordHArray a1, int a2, long a3, GeodCoordHFloat a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long GeodCoordHArray_size(long a0, GeodCoordHArray a1) { return list(a0).size(); }
  public static long new_GeodCoordHArray__SWIG_0() { return create(); }
  public static long new_GeodCoordHArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void delete_GeodCoordHDouble(long a0) { delete(a0); }
  public static void GeodCoordHDouble_geodCoord_set(long a0, GeodCoordHDouble a1, long a2, GeodCoordDouble a3) { put(a0, "GeodCoordHDouble_geodCoord", new Ref(copy(a2))); }
  public static long GeodCoordHDouble_geodCoord_get(long a0, GeodCoordHDouble a1) { return member(a0, "GeodCoordHDouble_geodCoord"); }
  public static void GeodCoordHDouble_height_set(long a0, GeodCoordHDouble a1, double a2) { put(a0, "GeodCoordHDouble_height", a2); }
  public static double GeodCoordHDouble_height_get(long a0, GeodCoordHDouble a1) { return d(get(a0, "GeodCoordHDouble_height", 0)); }
  public static boolean GeodCoordHDouble_isValid(long a0, GeodCoordHDouble a1) { return GeodCoordDouble_isValid(GeodCoordHDouble_geodCoord_get(a0, a1), null); }
  public static long new_GeodCoordHDouble__SWIG_1(double a0, double a1, double a2) { long h = new_GeodCoordHDouble__SWIG_2(a0, a1); put(h, "GeodCoordHDouble_height", a2); return h; }
  public static long new_GeodCoordHDouble__SWIG_2(double a0, double a1) { long h = create(); put(h, "GeodCoordHDouble_geodCoord", new Ref(new_GeodCoordDouble__SWIG_1(a0, a1))); return h; }
  public static long new_GeodCoordHDouble__SWIG_0() { return create(); }
  public static long new_GeodCoordHDouble__SWIG_4(long a0, GeodCoordDouble a1) { long h = create(); put(h, "GeodCoordHDouble_geodCoord", new Ref(copy(a0))); return h; }
  public static long new_GeodCoordHDouble__SWIG_3(long a0, GeodCoordDouble a1, double a2) { long h = new_GeodCoordHDouble__SWIG_4(a0, a1); put(h, "GeodCoordHDouble_height", a2); return h; }
  public static void delete_GeodCoordHFloat(long a0) { delete(a0); }
  public static void GeodCoordHFloat_geodCoord_set(long a0, GeodCoordHFloat a1, long a2, GeodCoordFloat a3) { put(a0, "GeodCoordHFloat_geodCoord", new Ref(copy(a2))); }
  public static long GeodCoordHFloat_geodCoord_get(long a0, GeodCoordHFloat a1) { return member(a0, "GeodCoordHFloat_geodCoord"); }
  public static void GeodCoordHFloat_height_set(long a0, GeodCoordHFloat a1, float a2) { put(a0, "GeodCoordHFloat_height", a2); }
  public static float GeodCoordHFloat_height_get(long a0, GeodCoordHFloat a1) { return f(get(a0, "GeodCoordHFloat_height", 0)); }
  public static boolean GeodCoordHFloat_isValid(long a0, GeodCoordHFloat a1) { return GeodCoordFloat_isValid(GeodCoordHFloat_geodCoord_get(a0, a1), null); }
  public static long new_GeodCoordHFloat__SWIG_1(float a0, float a1, float a2) { long h = new_GeodCoordHFloat__SWIG_2(a0, a1); put(h, "GeodCoordHFloat_height", a2); return h; }
  public static long new_GeodCoordHFloat__SWIG_2(float a0, float a1) { long h = create(); put(h, "GeodCoordHFloat_geodCoord", new Ref(new_GeodCoordFloat__SWIG_1(a0, a1))); return h; }
  public static long new_GeodCoordHFloat__SWIG_0() { return create(); }
  public static long new_GeodCoordHFloat__SWIG_4(long a0, GeodCoordFloat a1) { long h = create(); put(h, "GeodCoordHFloat_geodCoord", new Ref(copy(a0))); return h; }
  public static long new_GeodCoordHFloat__SWIG_3(long a0, GeodCoordFloat a1, float a2) { long h = new_GeodCoordHFloat__SWIG_4(a0, a1); put(h, "GeodCoordHFloat_height", a2); return h; }
  public static void delete_GeographyAPI(long a0) { delete(a0); }
  public static long GeographyAPI_getGeodeticDatum(long a0, GeographyAPI a1) { return 0; }
  public static long GeographyAPI_getRenderSpaceDatum(long a0, GeographyAPI a1) { return 0; }
  public static long GeographyAPI_transformGKtoGeodetic(long a0, GeographyAPI a1, double a2, double a3) { return 0; }
  public static long GeographyAPI_transformGeodeticToCartesian__SWIG_1(long a0, GeographyAPI a1, double a2, double a3) { return 0; }
  public static long GeographyAPI_transformGeodeticToCartesian__SWIG_0(long a0, GeographyAPI a1, double a2, double a3, double a4) { return 0; }
  public static boolean GeographyAPI_transformGeodeticToGK(long a0, GeographyAPI a1, long a2, GeodCoordDouble a3, double[] a4, double[] a5) { return false; }
  public static boolean GeographyAPI_transformGeodeticToSpecificUTMZone(long a0, GeographyAPI a1, double a2, double a3, long a4, boolean a5, double[] a6, double[] a7) { return false; }
  public static boolean GeographyAPI_transformGeodeticToUTM(long a0, GeographyAPI a1, double a2, double a3, double[] a4, double[] a5, long[] a6) { return false; }
  public static long GeographyAPI_transformUTMtoCartesian(long a0, GeographyAPI a1, long a2, Vector3d a3, long a4) { return 0; }
  public static long GeographyAPI_transformUTMtoGeodetic(long a0, GeographyAPI a1, long a2, Vector3d a3, long a4) { return 0; }
  public static long new_GeographyAPI() { return create(); }
  public static long GetSharesResponse_SWIGUpcast(long a0) { return a0; }
  public static void delete_GetSharesResponse(long a0) { delete(a0); }
  public static long GetSharesResponse_open_invites_get(long a0, GetSharesResponse a1) { return member(a0, "GetSharesResponse_open_invites"); }
  public static void GetSharesResponse_open_invites_set(long a0, GetSharesResponse a1, long a2, SharesArray a3) { put(a0, "GetSharesResponse_open_invites", new Ref(copy(a2))); }
  public static long new_GetSharesResponse() { return create(); }
  public static void delete_Group(long a0) { delete(a0); }
  public static long new_Group__SWIG_0() { return create(); }
  public static long new_Group__SWIG_1(long a0) { long h = create(); put(h, "Group_gid", a0); return h; }
  public static long Group_gid_get(long a0, Group a1) { return l(get(a0, "Group_gid", 0)); }
  public static java.util.Date Group_getLastStateChangeTimestamp(long a0, Group a1, long a2) { return new java.util.Date(0); }
  public static long Group_members_get(long a0, Group a1) { return member(a0, "Group_members"); }
  public static String Group_name_get(long a0, Group a1) { return (String) get(a0, "Group_name", ""); }
  public static long Group_getOwner(long a0, Group a1) { return 0; }
  public static int Group_getTypeOfMovement(long a0, Group a1, long a2) { return 0; }
  public static boolean Group_hasAccepted(long a0, Group a1, long a2) { return false; }
  public static boolean Group_isActive(long a0, Group a1, long a2) { return false; }
  public static boolean Group_isMember(long a0, Group a1, long a2) { return false; }
  public static boolean Group_isOwner(long a0, Group a1, long a2) { return false; }
  public static long Group_listMembers(long a0, Group a1) { return 0; }
  public static void Group_gid_set(long a0, Group a1, long a2) { put(a0, "Group_gid", a2); }
  public static void Group_members_set(long a0, Group a1, long a2, GroupMembersMap a3) { put(a0, "Group_members", new Ref(copy(a2))); }
  public static void Group_name_set(long a0, Group a1, String a2) { put(a0, "Group_name", a2); }
  public static long GroupActionResponse_SWIGUpcast(long a0) { return a0; }
  public static void delete_GroupActionResponse(long a0) { delete(a0); }
  public static long new_GroupActionResponse() { return create(); }
  public static long GroupActionResponse_group_get(long a0, GroupActionResponse a1) { return member(a0, "GroupActionResponse_group"); }
  public static void GroupActionResponse_group_set(long a0, GroupActionResponse a1, long a2, Group a3) { put(a0, "GroupActionResponse_group", new Ref(copy(a2))); }
  public static void delete_GroupArray(long a0) { delete(a0); }
  public static long new_GroupArray__SWIG_0() { return create(); }
  public static long new_GroupArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void GroupArray_add(long a0, GroupArray a1, long a2, Group a3) { list(a0).add(new Ref(copy(a2))); }
  public static long GroupArray_capacity(long a0, GroupArray a1) { return list(a0).size(); }
  public static void GroupArray_clear(long a0, GroupArray a1) { list(a0).clear(); }
  public static long GroupArray_get(long a0, GroupArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean GroupArray_isEmpty(long a0, GroupArray a1) { return list(a0).isEmpty(); }
  public static void GroupArray_reserve(long a0, GroupArray a1, long a2) {}
  public static void GroupArray_set(long a0, GroupArray a1, int a2, long a3, Group a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long GroupArray_size(long a0, GroupArray a1) { return list(a0).size(); }
  public static void delete_GroupMembersMap(long a0) { delete(a0); }
  public static long new_GroupMembersMap__SWIG_0() { return create(); }
  public static long new_GroupMembersMap__SWIG_1(long a0, GroupMembersMap a1) { return copy(a0); }
  public static void GroupMembersMap_clear(long a0, GroupMembersMap a1) { map(a0).clear(); }
  public static void GroupMembersMap_del(long a0, GroupMembersMap a1, long a2) { map(a0).remove(a2); }
  public static boolean GroupMembersMap_empty(long a0, GroupMembersMap a1) { return map(a0).isEmpty(); }
  public static long GroupMembersMap_get(long a0, GroupMembersMap a1, long a2) { return ref(mapGet(a0, a2)); }
  public static boolean GroupMembersMap_has_key(long a0, GroupMembersMap a1, long a2) { return false; }
  public static void GroupMembersMap_set(long a0, GroupMembersMap a1, long a2, long a3, GroupMembership a4) { map(a0).put(a2, new Ref(copy(a3))); }
  public static long GroupMembersMap_size(long a0, GroupMembersMap a1) { return map(a0).size(); }
  public static void delete_GroupMembership(long a0) { delete(a0); }
  public static long new_GroupMembership() { return create(); }
  public static boolean GroupMembership_accepted_get(long a0, GroupMembership a1) { return z(get(a0, "GroupMembership_accepted", false)); }
  public static boolean GroupMembership_active_get(long a0, GroupMembership a1) { return z(get(a0, "GroupMembership_active", false)); }
  public static java.util.Date GroupMembership_last_state_change_get(long a0, GroupMembership a1) { return (java.util.Date) get(a0, "GroupMembership_last_state_change", new java.util.Date(0)); }
  public static boolean GroupMembership_owner_get(long a0, GroupMembership a1) { return z(get(a0, "GroupMembership_owner", false)); }
  public static int GroupMembership_typeOfMovement_get(long a0, GroupMembership a1) { return i(get(a0, "GroupMembership_typeOfMovement", 0)); }
  public static void GroupMembership_accepted_set(long a0, GroupMembership a1, boolean a2) { put(a0, "GroupMembership_accepted", a2); }
  public static void GroupMembership_active_set(long a0, GroupMembership a1, boolean a2) { put(a0, "GroupMembership_active", a2); }
  public static void GroupMembership_last_state_change_set(long a0, GroupMembership a1, java.util.Date a2) { put(a0, "GroupMembership_last_state_change", a2); }
  public static void GroupMembership_owner_set(long a0, GroupMembership a1, boolean a2) { put(a0, "GroupMembership_owner", a2); }
  public static void GroupMembership_typeOfMovement_set(long a0, GroupMembership a1, int a2) { put(a0, "GroupMembership_typeOfMovement", a2); }
  public static long GroupsActionResponse_SWIGUpcast(long a0) { return a0; }
  public static void delete_GroupsActionResponse(long a0) { delete(a0); }
  public static long new_GroupsActionResponse() { return create(); }
  public static long GroupsActionResponse_groups_get(long a0, GroupsActionResponse a1) { return member(a0, "GroupsActionResponse_groups"); }
  public static void GroupsActionResponse_groups_set(long a0, GroupsActionResponse a1, long a2, GroupArray a3) { put(a0, "GroupsActionResponse_groups", new Ref(copy(a2))); }
  public static void delete_GroupsChangeCallback(long a0) { delete(a0); }
  public static long new_GroupsChangeCallback() { return create(); }
  public static void GroupsChangeCallback_director_connect(GroupsChangeCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void GroupsChangeCallback_onGroupAdded(long a0, GroupsChangeCallback a1, long a2) {}
  public static void GroupsChangeCallback_onGroupChanged(long a0, GroupsChangeCallback a1, long a2) {}
  public static void GroupsChangeCallback_onGroupInvited(long a0, GroupsChangeCallback a1, long a2) {}
  public static void GroupsChangeCallback_onGroupLost(long a0, GroupsChangeCallback a1, long a2) {}
  public static void GroupsChangeCallback_onGroupsChecked(long a0, GroupsChangeCallback a1) {}
  public static void GroupsChangeCallback_change_ownership(GroupsChangeCallback a0, long a1, boolean a2) {}
  public static void delete_INIFile(long a0) { delete(a0); }
  public static long new_INIFile__SWIG_0() { return create(); }
  public static long new_INIFile__SWIG_1(long a0, INIFile a1) { return copy(a0); }
  public static void INIFile_clear(long a0, INIFile a1) {}
  public static boolean INIFile_getBool__SWIG_0(long a0, INIFile a1, String a2) { return false; }
  public static boolean INIFile_getBool__SWIG_1(long a0, INIFile a1, String a2, boolean a3) { return false; }
  public static char INIFile_getChar__SWIG_0(long a0, INIFile a1, String a2) { return 0; }
  public static char INIFile_getChar__SWIG_1(long a0, INIFile a1, String a2, char a3) { return 0; }
  public static double INIFile_getDouble__SWIG_0(long a0, INIFile a1, String a2) { return 0; }
  public static double INIFile_getDouble__SWIG_1(long a0, INIFile a1, String a2, double a3) { return 0; }
  public static float INIFile_getFloat__SWIG_0(long a0, INIFile a1, String a2) { return 0; }
  public static float INIFile_getFloat__SWIG_1(long a0, INIFile a1, String a2, float a3) { return 0; }
  public static int INIFile_getInt__SWIG_0(long a0, INIFile a1, String a2) { return 0; }
  public static int INIFile_getInt__SWIG_3(long a0, INIFile a1, String a2, int a3) { return 0; }
  public static int INIFile_getInt__SWIG_2(long a0, INIFile a1, String a2, int a3, int a4) { return 0; }
  public static int INIFile_getInt__SWIG_1(long a0, INIFile a1, String a2, int a3, int a4, int a5) { return 0; }
  public static int INIFile_getIntHex__SWIG_0(long a0, INIFile a1, String a2) { return 0; }
  public static int INIFile_getIntHex__SWIG_3(long a0, INIFile a1, String a2, int a3) { return 0; }
  public static int INIFile_getIntHex__SWIG_2(long a0, INIFile a1, String a2, int a3, int a4) { return 0; }
  public static int INIFile_getIntHex__SWIG_1(long a0, INIFile a1, String a2, int a3, int a4, int a5) { return 0; }
  public static String INIFile_getString__SWIG_0(long a0, INIFile a1, String a2) { return ""; }
  public static String INIFile_getString__SWIG_1(long a0, INIFile a1, String a2, String a3) { return ""; }
  public static boolean INIFile_getResolveReferences(long a0, INIFile a1) { return false; }
  public static boolean INIFile_loadINI__SWIG_3(long a0, INIFile a1, String a2, boolean a3, String a4) { return false; }
  public static boolean INIFile_loadINI__SWIG_4(long a0, INIFile a1, String a2, boolean a3) { return false; }
  public static boolean INIFile_loadINI__SWIG_5(long a0, INIFile a1, String a2) { return false; }
  public static boolean INIFile_loadINI__SWIG_6(long a0, INIFile a1, long a2) { return false; }
  public static boolean INIFile_loadEncrypted__SWIG_3(long a0, INIFile a1, String a2, String a3, boolean a4) { return false; }
  public static boolean INIFile_loadEncrypted__SWIG_4(long a0, INIFile a1, String a2, String a3) { return false; }
  public static boolean INIFile_loadEncrypted__SWIG_5(long a0, INIFile a1, String a2) { return false; }
  public static long INIFile_getGroupedKeys(long a0, INIFile a1) { return 0; }
  public static String INIFile_resolveReferences(long a0, INIFile a1, String a2) { return ""; }
  public static boolean INIFile_isUserSetting(long a0, INIFile a1, String a2) { return false; }
  public static boolean INIFile_hasParam(long a0, INIFile a1, String a2) { return false; }
  public static boolean INIFile_hasGroup(long a0, INIFile a1, String a2) { return false; }
  public static String INIFile_getGroupItemName(long a0, INIFile a1, String a2, int a3) { return ""; }
  public static void INIFile_setResolveReferences(long a0, INIFile a1, boolean a2) {}
  public static boolean INIFile_deleteParam(long a0, INIFile a1, String a2) { return false; }
  public static boolean INIFile_setInt(long a0, INIFile a1, String a2, int a3) { return false; }
  public static boolean INIFile_setFloat(long a0, INIFile a1, String a2, float a3) { return false; }
  public static boolean INIFile_setString(long a0, INIFile a1, String a2, String a3) { return false; }
  public static boolean INIFile_storeUserSettings__SWIG_0(long a0, INIFile a1, String a2, boolean a3, String a4) { return false; }
  public static boolean INIFile_storeUserSettings__SWIG_1(long a0, INIFile a1, String a2, boolean a3) { return false; }
  public static boolean INIFile_storeUserSettings__SWIG_2(long a0, INIFile a1, String a2) { return false; }
  public static boolean INIFile_writeEncrypted__SWIG_3(long a0, INIFile a1, String a2, String a3) { return false; }
  public static boolean INIFile_writeEncrypted__SWIG_4(long a0, INIFile a1, String a2) { return false; }
  public static void INIFile_purgeAllSectionsExceptFor(long a0, INIFile a1, String a2) {}
  public static boolean INIFile_appendINI__SWIG_0(long a0, INIFile a1, String a2, boolean a3) { return false; }
  public static boolean INIFile_appendINI__SWIG_1(long a0, INIFile a1, String a2) { return false; }
  public static void INIFile_writeINI__SWIG_6(long a0, INIFile a1, long a2) {}
  public static boolean INIFile_writeINI__SWIG_3(long a0, INIFile a1, String a2, boolean a3, String a4) { return false; }
  public static boolean INIFile_writeINI__SWIG_4(long a0, INIFile a1, String a2, boolean a3) { return false; }
  public static boolean INIFile_writeINI__SWIG_5(long a0, INIFile a1, String a2) { return false; }
  public static long INIFile_getKeys(long a0, INIFile a1) { return 0; }
  public static long INIFile_getGroupSuffixes(long a0, INIFile a1, String a2) { return 0; }
  public static long INIFile_instance() { return 0; }
  public static String INIFile_magicIniID_get() { return (String) get(0, "INIFile_magicIniID", ""); }
  public static void INIFile_magicIniID_set(String a0) { put(0, "INIFile_magicIniID", a0); }
  public static String INIFile_toString(int a0) { return ""; }
  public static boolean INIFile_loadINI__SWIG_0(String a0, long a1, boolean a2, String a3) { return false; }
  public static boolean INIFile_loadINI__SWIG_1(String a0, long a1, boolean a2) { return false; }
  public static boolean INIFile_loadINI__SWIG_2(String a0, long a1) { return false; }
  public static boolean INIFile_loadEncrypted__SWIG_0(String a0, long a1, boolean a2, String a3) { return false; }
  public static boolean INIFile_loadEncrypted__SWIG_1(String a0, long a1, boolean a2) { return false; }
  public static boolean INIFile_loadEncrypted__SWIG_2(String a0, long a1) { return false; }
  public static String INIFile_collectINI(long a0) { return ""; }
  public static boolean INIFile_writeINI__SWIG_0(String a0, long a1, boolean a2, String a3) { return false; }
  public static boolean INIFile_writeINI__SWIG_1(String a0, long a1, boolean a2) { return false; }
  public static boolean INIFile_writeINI__SWIG_2(String a0, long a1) { return false; }
  public static boolean INIFile_writeEncrypted__SWIG_0(String a0, long a1, boolean a2, String a3) { return false; }
  public static boolean INIFile_writeEncrypted__SWIG_1(String a0, long a1, boolean a2) { return false; }
  public static boolean INIFile_writeEncrypted__SWIG_2(String a0, long a1) { return false; }
  public static void INIFile_create__SWIG_1(long a0, String a1, boolean a2) {}
  public static void INIFile_create__SWIG_2(long a0, String a1) {}
  public static void INIFile_create__SWIG_0(long a0) {}
  public static void delete_IntArray(long a0) { delete(a0); }
  public static long new_IntArray__SWIG_0() { return create(); }
  public static long new_IntArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long IntArray_size(long a0, IntArray a1) { return list(a0).size(); }
  public static int IntArray_get(long a0, IntArray a1, int a2) { return i(list(a0).get(a2)); }
  public static void IntArray_set(long a0, IntArray a1, int a2, int a3) { list(a0).set(a2, a3); }
  public static void IntArray_reserve(long a0, IntArray a1, long a2) {}
  public static void IntArray_clear(long a0, IntArray a1) { list(a0).clear(); }
  public static void IntArray_add(long a0, IntArray a1, int a2) { list(a0).add(a2); }
  public static long IntArray_capacity(long a0, IntArray a1) { return list(a0).size(); }
  public static boolean IntArray_isEmpty(long a0, IntArray a1) { return list(a0).isEmpty(); }
  public static void delete_InternationalizationAPI(long a0) { delete(a0); }
  public static long new_InternationalizationAPI__SWIG_0(long a0, String a1) { return create(); }
  public static long new_InternationalizationAPI__SWIG_1(long a0) { return create(); }
  public static boolean InternationalizationAPI_supportsLanguage(long a0, InternationalizationAPI a1, String a2) { return false; }
  public static boolean InternationalizationAPI_selectLanguage(long a0, InternationalizationAPI a1, String a2) { return false; }
  public static String InternationalizationAPI_getValue(long a0, InternationalizationAPI a1, String a2) { return ""; }
  public static boolean InternationalizationAPI_keyExists(long a0, InternationalizationAPI a1, String a2) { return false; }
  public static long InternationalizationAPI_listAvailableLanguages(long a0, InternationalizationAPI a1) { return 0; }
  public static String InternationalizationAPI_getCurrentLanguageID(long a0, InternationalizationAPI a1) { return ""; }
  public static void InternationalizationAPI_reloadStringFiles(long a0, InternationalizationAPI a1) {}
  public static String InternationalizationAPI_translateLanguageID(long a0, InternationalizationAPI a1, String a2) { return ""; }
  /** No localized copies are known: the best fit for a file is the file itself. */
  public static String InternationalizationAPI_findBestFittingFileLocalization(long a0, InternationalizationAPI a1, String a2, String a3) { return a2; }
  public static String InternationalizationAPI_getDefaultLanguageID(long a0, InternationalizationAPI a1) { return ""; }
  public static long InternationalizationAPI_connectLanguageChangeSlot(long a0, InternationalizationAPI a1, long a2) { return 0; }
  public static long KomootServerRequests_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static long new_KomootServerRequests(long a0, long a1, long a2) { return create(); }
  public static void delete_KomootServerRequests(long a0) { delete(a0); }
  public static long new_KomootServerRequests_ResultBase() { return create(); }
  public static void delete_KomootServerRequests_ResultBase(long a0) { delete(a0); }
  public static int KomootServerRequests_ResultBase_code_get(long a0, KomootServerRequests.ResultBase a1) { return i(get(a0, "KomootServerRequests_ResultBase_code", 0)); }
  public static String KomootServerRequests_ResultBase_errorMessage_get(long a0, KomootServerRequests.ResultBase a1) { return (String) get(a0, "KomootServerRequests_ResultBase_errorMessage", ""); }
  public static String KomootServerRequests_ResultBase_errorString_get(long a0, KomootServerRequests.ResultBase a1) { return (String) get(a0, "KomootServerRequests_ResultBase_errorString", ""); }
  public static void KomootServerRequests_ResultBase_code_set(long a0, KomootServerRequests.ResultBase a1, int a2) { put(a0, "KomootServerRequests_ResultBase_code", a2); }
  public static void KomootServerRequests_ResultBase_errorMessage_set(long a0, KomootServerRequests.ResultBase a1, String a2) { put(a0, "KomootServerRequests_ResultBase_errorMessage", a2); }
  public static void KomootServerRequests_ResultBase_errorString_set(long a0, KomootServerRequests.ResultBase a1, String a2) { put(a0, "KomootServerRequests_ResultBase_errorString", a2); }
  public static void KomootServerRequests_updateToursListAsync(long a0, KomootServerRequests a1, long a2, KomootServerRequestsCallback a3) {}
  public static void KomootServerRequests_completeTourDownloadAsync__SWIG_1(long a0, KomootServerRequests a1, int a2, long a3, KomootServerRequestsCallback a4) {}
  public static void KomootServerRequests_uploadTrackAsync(long a0, KomootServerRequests a1, int a2, long a3, KomootServerRequestsCallback a4) {}
  public static void KomootServerRequests_completeTourDownloadAsync__SWIG_0(long a0, KomootServerRequests a1, int a2, long a3, KomootServerRequestsCallback a4, boolean a5) {}
  public static void KomootServerRequests_setUserAccessToken(long a0, KomootServerRequests a1, String a2, String a3) {}
  public static long new_KomootServerRequestsCallback() { return create(); }
  public static void KomootServerRequestsCallback_director_connect(KomootServerRequestsCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void delete_KomootServerRequestsCallback(long a0) { delete(a0); }
  public static void KomootServerRequestsCallback_onCompleteTourDownload(long a0, KomootServerRequestsCallback a1, long a2, KomootServerRequests.ResultBase a3, int a4) {}
  public static void KomootServerRequestsCallback_onCompleteTourUpload(long a0, KomootServerRequestsCallback a1, long a2, KomootServerRequests.ResultBase a3, int a4) {}
  public static void KomootServerRequestsCallback_onToursListUpdated(long a0, KomootServerRequestsCallback a1, long a2, KomootServerRequests.ResultBase a3, long a4, IntArray a5) {}
  public static void KomootServerRequestsCallback_change_ownership(KomootServerRequestsCallback a0, long a1, boolean a2) {}
  public static long new_MLTFriendListEntry__SWIG_0() { return create(); }
  public static long new_MLTFriendListEntry__SWIG_1(String a0, int a1, boolean a2) { return create(); }
  public static void delete_MLTFriendListEntry(long a0) { delete(a0); }
  public static String MLTFriendListEntry_name_get(long a0, MLTFriendListEntry a1) { return (String) get(a0, "MLTFriendListEntry_name", ""); }
  public static boolean MLTFriendListEntry_online_get(long a0, MLTFriendListEntry a1) { return z(get(a0, "MLTFriendListEntry_online", false)); }
  public static int MLTFriendListEntry_status_get(long a0, MLTFriendListEntry a1) { return i(get(a0, "MLTFriendListEntry_status", 0)); }
  public static void MLTFriendListEntry_name_set(long a0, MLTFriendListEntry a1, String a2) { put(a0, "MLTFriendListEntry_name", a2); }
  public static void MLTFriendListEntry_online_set(long a0, MLTFriendListEntry a1, boolean a2) { put(a0, "MLTFriendListEntry_online", a2); }
  public static void MLTFriendListEntry_status_set(long a0, MLTFriendListEntry a1, int a2) { put(a0, "MLTFriendListEntry_status", a2); }
  public static long new_MLTFriendPair__SWIG_0() { return create(); }
  public static long new_MLTFriendPair__SWIG_1(long a0, long a1, MLTFriendListEntry a2) { long h = create(); put(h, "MLTFriendPair_first", a0); put(h, "MLTFriendPair_second", new Ref(copy(a1))); return h; }
  public static long new_MLTFriendPair__SWIG_2(long a0, MLTFriendPair a1) { return copy(a0); }
  public static void delete_MLTFriendPair(long a0) { delete(a0); }
  public static long MLTFriendPair_first_get(long a0, MLTFriendPair a1) { return l(get(a0, "MLTFriendPair_first", 0)); }
  public static long MLTFriendPair_second_get(long a0, MLTFriendPair a1) { return member(a0, "MLTFriendPair_second"); }
  public static void MLTFriendPair_first_set(long a0, MLTFriendPair a1, long a2) { put(a0, "MLTFriendPair_first", a2); }
  public static void MLTFriendPair_second_set(long a0, MLTFriendPair a1, long a2, MLTFriendListEntry a3) { put(a0, "MLTFriendPair_second", new Ref(copy(a2))); }
  public static long new_MLTFriendsArray__SWIG_0() { return create(); }
  public static long new_MLTFriendsArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void MLTFriendsArray_add(long a0, MLTFriendsArray a1, long a2, MLTFriendPair a3) { list(a0).add(new Ref(copy(a2))); }
  public static long MLTFriendsArray_capacity(long a0, MLTFriendsArray a1) { return list(a0).size(); }
  public static void MLTFriendsArray_clear(long a0, MLTFriendsArray a1) { list(a0).clear(); }
  public static void delete_MLTFriendsArray(long a0) { delete(a0); }
  public static long MLTFriendsArray_get(long a0, MLTFriendsArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean MLTFriendsArray_isEmpty(long a0, MLTFriendsArray a1) { return list(a0).isEmpty(); }
  public static void MLTFriendsArray_reserve(long a0, MLTFriendsArray a1, long a2) {}
  public static void MLTFriendsArray_set(long a0, MLTFriendsArray a1, int a2, long a3, MLTFriendPair a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long MLTFriendsArray_size(long a0, MLTFriendsArray a1) { return list(a0).size(); }
  public static long new_MLTIDArray__SWIG_0() { return create(); }
  public static long new_MLTIDArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void MLTIDArray_add(long a0, MLTIDArray a1, long a2, MLTTrackId a3) { list(a0).add(new Ref(copy(a2))); }
  public static long MLTIDArray_capacity(long a0, MLTIDArray a1) { return list(a0).size(); }
  public static void MLTIDArray_clear(long a0, MLTIDArray a1) { list(a0).clear(); }
  public static void delete_MLTIDArray(long a0) { delete(a0); }
  public static long MLTIDArray_get(long a0, MLTIDArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean MLTIDArray_isEmpty(long a0, MLTIDArray a1) { return list(a0).isEmpty(); }
  public static void MLTIDArray_reserve(long a0, MLTIDArray a1, long a2) {}
  public static void MLTIDArray_set(long a0, MLTIDArray a1, int a2, long a3, MLTTrackId a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long MLTIDArray_size(long a0, MLTIDArray a1) { return list(a0).size(); }
  public static long new_MLTTaskArray__SWIG_0() { return create(); }
  public static long new_MLTTaskArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void MLTTaskArray_add(long a0, MLTTaskArray a1, long a2, Task a3) { list(a0).add(new Ref(copy(a2))); }
  public static long MLTTaskArray_capacity(long a0, MLTTaskArray a1) { return list(a0).size(); }
  public static void MLTTaskArray_clear(long a0, MLTTaskArray a1) { list(a0).clear(); }
  public static void delete_MLTTaskArray(long a0) { delete(a0); }
  public static long MLTTaskArray_get(long a0, MLTTaskArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean MLTTaskArray_isEmpty(long a0, MLTTaskArray a1) { return list(a0).isEmpty(); }
  public static void MLTTaskArray_reserve(long a0, MLTTaskArray a1, long a2) {}
  public static void MLTTaskArray_set(long a0, MLTTaskArray a1, int a2, long a3, Task a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long MLTTaskArray_size(long a0, MLTTaskArray a1) { return list(a0).size(); }
  public static long new_MLTTrackId__SWIG_0() { return create(); }
  public static long new_MLTTrackId__SWIG_1(long a0, int a1) { long h = create(); put(h, "MLTTrackId_uid", a0); put(h, "MLTTrackId_trackId", a1); return h; }
  public static void delete_MLTTrackId(long a0) { delete(a0); }
  public static int MLTTrackId_trackId_get(long a0, MLTTrackId a1) { return i(get(a0, "MLTTrackId_trackId", 0)); }
  public static long MLTTrackId_uid_get(long a0, MLTTrackId a1) { return l(get(a0, "MLTTrackId_uid", 0)); }
  public static void MLTTrackId_trackId_set(long a0, MLTTrackId a1, int a2) { put(a0, "MLTTrackId_trackId", a2); }
  public static void MLTTrackId_uid_set(long a0, MLTTrackId a1, long a2) { put(a0, "MLTTrackId_uid", a2); }
  public static void delete_MSNILocation(long a0) { delete(a0); }
  public static void MSNILocation_uuid_set(long a0, MSNILocation a1, String a2) { put(a0, "MSNILocation_uuid", a2); }
  public static String MSNILocation_uuid_get(long a0, MSNILocation a1) { return (String) get(a0, "MSNILocation_uuid", ""); }
  public static void MSNILocation_title_set(long a0, MSNILocation a1, String a2) { put(a0, "MSNILocation_title", a2); }
  public static String MSNILocation_title_get(long a0, MSNILocation a1) { return (String) get(a0, "MSNILocation_title", ""); }
  public static void MSNILocation_subtitle_set(long a0, MSNILocation a1, String a2) { put(a0, "MSNILocation_subtitle", a2); }
  public static String MSNILocation_subtitle_get(long a0, MSNILocation a1) { return (String) get(a0, "MSNILocation_subtitle", ""); }
  public static void MSNILocation_address_set(long a0, MSNILocation a1, String a2) { put(a0, "MSNILocation_address", a2); }
  public static String MSNILocation_address_get(long a0, MSNILocation a1) { return (String) get(a0, "MSNILocation_address", ""); }
  public static void MSNILocation_category_set(long a0, MSNILocation a1, String a2) { put(a0, "MSNILocation_category", a2); }
  public static String MSNILocation_category_get(long a0, MSNILocation a1) { return (String) get(a0, "MSNILocation_category", ""); }
  public static void MSNILocation_checkin_set(long a0, MSNILocation a1, boolean a2) { put(a0, "MSNILocation_checkin", a2); }
  public static boolean MSNILocation_checkin_get(long a0, MSNILocation a1) { return z(get(a0, "MSNILocation_checkin", false)); }
  public static void MSNILocation_favourite_set(long a0, MSNILocation a1, boolean a2) { put(a0, "MSNILocation_favourite", a2); }
  public static boolean MSNILocation_favourite_get(long a0, MSNILocation a1) { return z(get(a0, "MSNILocation_favourite", false)); }
  public static void MSNILocation_latitude_set(long a0, MSNILocation a1, float a2) { put(a0, "MSNILocation_latitude", a2); }
  public static float MSNILocation_latitude_get(long a0, MSNILocation a1) { return f(get(a0, "MSNILocation_latitude", 0)); }
  public static void MSNILocation_longitude_set(long a0, MSNILocation a1, float a2) { put(a0, "MSNILocation_longitude", a2); }
  public static float MSNILocation_longitude_get(long a0, MSNILocation a1) { return f(get(a0, "MSNILocation_longitude", 0)); }
  public static void MSNILocation_weather_set(long a0, MSNILocation a1, String a2) { put(a0, "MSNILocation_weather", a2); }
  public static String MSNILocation_weather_get(long a0, MSNILocation a1) { return (String) get(a0, "MSNILocation_weather", ""); }
  public static long new_MSNILocation() { return create(); }
  public static void delete_MSNILocationsArray(long a0) { delete(a0); }
  public static void MSNILocationsArray_add(long a0, MSNILocationsArray a1, long a2, MSNILocation a3) { list(a0).add(new Ref(copy(a2))); }
  public static void MSNILocationsArray_reserve(long a0, MSNILocationsArray a1, long a2) {}
  public static void MSNILocationsArray_clear(long a0, MSNILocationsArray a1) { list(a0).clear(); }
  public static long MSNILocationsArray_get(long a0, MSNILocationsArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void MSNILocationsArray_set(long a0, MSNILocationsArray a1, int a2, long a3, MSNILocation a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long MSNILocationsArray_size(long a0, MSNILocationsArray a1) { return list(a0).size(); }
  public static long MSNILocationsArray_capacity(long a0, MSNILocationsArray a1) { return list(a0).size(); }
  public static boolean MSNILocationsArray_isEmpty(long a0, MSNILocationsArray a1) { return list(a0).isEmpty(); }
  public static long new_MSNILocationsArray__SWIG_0() { return create(); }
  public static long new_MSNILocationsArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void delete_MSNIServerRequests(long a0) { delete(a0); }
  public static String MSNIServerRequests_login(long a0, MSNIServerRequests a1, String a2, String a3) { return ""; }
  public static boolean MSNIServerRequests_logout(long a0, MSNIServerRequests a1, String a2) { return false; }
  public static long MSNIServerRequests_explore__SWIG_0(long a0, MSNIServerRequests a1, String a2, String a3) { return 0; }
  public static long MSNIServerRequests_explore__SWIG_1(long a0, MSNIServerRequests a1, String a2) { return 0; }
  public static boolean MSNIServerRequests_getTour__SWIG_0(long a0, MSNIServerRequests a1, String a2, String a3, long a4, MSNILocationsArray a5, int[] a6, long a7, TrackManagerAPI a8) { return false; }
  public static boolean MSNIServerRequests_getTour__SWIG_1(long a0, MSNIServerRequests a1, String a2, String a3, long a4, MSNILocationsArray a5, int[] a6) { return false; }
  public static long MSNIServerRequests_getTouristDetails(long a0, MSNIServerRequests a1, String a2) { return 0; }
  public static long MSNIServerRequests_getTourIds(long a0, MSNIServerRequests a1, String a2) { return 0; }
  public static long new_MSNIServerRequests() { return create(); }
  public static void delete_MenuEntry(long a0) { delete(a0); }
  public static String MenuEntry_getType(long a0, MenuEntry a1) { return ""; }
  public static String MenuEntry_getLabel(long a0, MenuEntry a1) { return ""; }
  public static String MenuEntry_getSubLabel(long a0, MenuEntry a1) { return ""; }
  public static String MenuEntry_getIconBaseName(long a0, MenuEntry a1) { return ""; }
  public static String MenuEntry_getImageBaseName(long a0, MenuEntry a1) { return ""; }
  public static String MenuEntry_getLinkType(long a0, MenuEntry a1) { return ""; }
  public static String MenuEntry_getLinkData(long a0, MenuEntry a1) { return ""; }
  public static long MenuEntry_getMinRow(long a0, MenuEntry a1) { return 0; }
  public static long MenuEntry_getMaxRow(long a0, MenuEntry a1) { return 0; }
  public static long MenuEntry_getMinCol(long a0, MenuEntry a1) { return 0; }
  public static long MenuEntry_getMaxCol(long a0, MenuEntry a1) { return 0; }
  public static String MenuEntry_getGravity(long a0, MenuEntry a1) { return ""; }
  public static long MenuEntry_getLabelBarColor(long a0, MenuEntry a1) { return 0; }
  public static long new_MenuEntry__SWIG_0(String a0, String a1, String a2, String a3, String a4, String a5, long a6, long a7, long a8, long a9, String a10, long a11, Vector4f a12, String a13) { return create(); }
  public static long new_MenuEntry__SWIG_1(String a0, String a1, String a2, String a3, String a4, String a5, long a6, long a7, long a8, long a9, String a10, long a11, Vector4f a12) { return create(); }
  public static long new_MenuEntry__SWIG_2(String a0, String a1, String a2, String a3, String a4, String a5, long a6, long a7, long a8, long a9, String a10) { return create(); }
  public static long new_MenuEntry__SWIG_3(String a0, String a1, String a2, String a3, String a4, String a5, long a6, long a7, long a8, long a9) { return create(); }
  public static long new_MenuEntry__SWIG_4(String a0, String a1, String a2, String a3, String a4, String a5, long a6, long a7, long a8) { return create(); }
  public static long new_MenuEntry__SWIG_5(String a0, String a1, String a2, String a3, String a4, String a5, long a6, long a7) { return create(); }
  public static long new_MenuEntry__SWIG_6(String a0, String a1, String a2, String a3, String a4, String a5, long a6) { return create(); }
  public static long new_MenuEntry__SWIG_7(String a0, String a1, String a2, String a3, String a4, String a5) { return create(); }
  public static void delete_MenuListing(long a0) { delete(a0); }
  public static float MenuListing_getIconSizeDiP(long a0, MenuListing a1) { return 0; }
  public static void MenuListing_setIconSizeDiP(long a0, MenuListing a1, float a2) {}
  public static float MenuListing_getTextSizePt(long a0, MenuListing a1) { return 0; }
  public static void MenuListing_setTextSizePt(long a0, MenuListing a1, float a2) {}
  public static int MenuListing_getMenuEntryCount(long a0, MenuListing a1) { return 0; }
  public static long MenuListing_getMenuEntry(long a0, MenuListing a1, int a2) { return 0; }
  public static void MenuListing_setMenuEntry(long a0, MenuListing a1, int a2, long a3, MenuEntry a4) {}
  public static void MenuListing_appendMenuEntry(long a0, MenuListing a1, long a2, MenuEntry a3) {}
  public static void MenuListing_insertMenuEntry(long a0, MenuListing a1, int a2, long a3, MenuEntry a4) {}
  public static void MenuListing_clearMenuEntries(long a0, MenuListing a1) {}
  public static void MenuListing_removeMenuEntry(long a0, MenuListing a1, int a2) {}
  public static void MenuListing_setMenuEntries(long a0, MenuListing a1, long a2) {}
  public static long new_MenuListing() { return create(); }
  public static void delete_MenuStructureAPI(long a0) { delete(a0); }
  public static boolean MenuStructureAPI_hasQuickLinkMenu(long a0, MenuStructureAPI a1, String a2) { return false; }
  public static long MenuStructureAPI_getMainMenu__SWIG_0(long a0, MenuStructureAPI a1, boolean a2) { return 0; }
  public static long MenuStructureAPI_getMainMenu__SWIG_1(long a0, MenuStructureAPI a1) { return 0; }
  public static long MenuStructureAPI_getSubMenu(long a0, MenuStructureAPI a1, String a2) { return 0; }
  public static long MenuStructureAPI_getQuickLinkMenu(long a0, MenuStructureAPI a1, String a2) { return 0; }
  public static void delete_MessageBrokerCallback(long a0) { delete(a0); }
  public static long new_MessageBrokerCallback() { return create(); }
  public static void MessageBrokerCallback_director_connect(MessageBrokerCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void MessageBrokerCallback_onMessageBrokerClientStarted(long a0, MessageBrokerCallback a1) {}
  public static void MessageBrokerCallback_onMessageBrokerClientStopped(long a0, MessageBrokerCallback a1) {}
  public static void MessageBrokerCallback_onMessageBrokerLogin(long a0, MessageBrokerCallback a1) {}
  public static void MessageBrokerCallback_onMessageBrokerLogout(long a0, MessageBrokerCallback a1) {}
  public static void MessageBrokerCallback_onPositionMarkerUpdatedForUser(long a0, MessageBrokerCallback a1, long a2) {}
  public static void MessageBrokerCallback_onMessageBrokerError(long a0, MessageBrokerCallback a1, long a2, String a3) {}
  public static void MessageBrokerCallback_change_ownership(MessageBrokerCallback a0, long a1, boolean a2) {}
  public static void delete_MessageBrokerClientAPI(long a0) { delete(a0); }
  public static long MessageBrokerClientAPI_getELAAlpinMessageBrokerClient(long a0, MessageBrokerClientAPI a1, long a2, ELAAlpinServerRequests a3, long a4, TrackManagerAPI a5) { return 0; }
  public static long MessageBrokerClientAPI_getSkiAmadeMessageBrokerClient(long a0, MessageBrokerClientAPI a1, long a2, TrackManagerAPI a3) { return 0; }
  public static long MissionImage_SWIGUpcast(long a0) { return a0; }
  public static void delete_MissionImage(long a0) { delete(a0); }
  public static void MissionImage_image_set(long a0, MissionImage a1, long a2, ELAAlpinFile a3) { put(a0, "MissionImage_image", new Ref(copy(a2))); }
  public static long MissionImage_image_get(long a0, MissionImage a1) { return member(a0, "MissionImage_image"); }
  public static long new_MissionImage(int a0) { return create(); }
  public static void delete_MultiTouchStateArray(long a0) { delete(a0); }
  public static long new_MultiTouchStateArray__SWIG_0() { return create(); }
  public static long new_MultiTouchStateArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long MultiTouchStateArray_size(long a0, MultiTouchStateArray a1) { return list(a0).size(); }
  public static long MultiTouchStateArray_capacity(long a0, MultiTouchStateArray a1) { return list(a0).size(); }
  public static void MultiTouchStateArray_reserve(long a0, MultiTouchStateArray a1, long a2) {}
  public static boolean MultiTouchStateArray_isEmpty(long a0, MultiTouchStateArray a1) { return list(a0).isEmpty(); }
  public static void MultiTouchStateArray_clear(long a0, MultiTouchStateArray a1) { list(a0).clear(); }
  public static void MultiTouchStateArray_add(long a0, MultiTouchStateArray a1, long a2) { list(a0).add(a2); }
  public static long MultiTouchStateArray_get(long a0, MultiTouchStateArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void MultiTouchStateArray_set(long a0, MultiTouchStateArray a1, int a2, long a3) { list(a0).set(a2, a3); }
  public static void NavigationAPI_animateLookAt__SWIG_0(long a0, NavigationAPI a1, int a2, int a3, long a4, StatusCallback a5) {}
  public static void NavigationAPI_animateLookAt__SWIG_1(long a0, NavigationAPI a1, int a2, int a3) {}
  public static void NavigationAPI_animateModeChange__SWIG_0(long a0, NavigationAPI a1, boolean a2, long a3, StatusCallback a4) {}
  public static void NavigationAPI_animateModeChange__SWIG_1(long a0, NavigationAPI a1, boolean a2) {}
  public static void NavigationAPI_applyPath(long a0, NavigationAPI a1, long a2, double a3) {}
  public static void NavigationAPI_cancelTransition(long a0, NavigationAPI a1) {}
  public static long NavigationAPI_createPathBuilder(long a0, NavigationAPI a1) { return 0; }
  public static void delete_NavigationAPI(long a0) { delete(a0); }
  public static void NavigationAPI_enable2DNavigation__SWIG_0(long a0, NavigationAPI a1, boolean a2, boolean a3) {}
  public static void NavigationAPI_enable2DNavigation__SWIG_1(long a0, NavigationAPI a1, boolean a2) {}
  public static void NavigationAPI_enableUserTracking(long a0, NavigationAPI a1, boolean a2) {}
  public static void NavigationAPI_fixCameraAtTerrainHeight(long a0, NavigationAPI a1, boolean a2) {}
  public static void NavigationAPI_flyTo__SWIG_2(long a0, NavigationAPI a1, int a2, int a3, float a4, long a5, StatusCallback a6) {}
  public static void NavigationAPI_flyTo__SWIG_3(long a0, NavigationAPI a1, int a2, int a3, float a4) {}
  public static void NavigationAPI_flyTo__SWIG_0(long a0, NavigationAPI a1, long a2, GeodCoordFloat a3, float a4, float a5, long a6, StatusCallback a7) {}
  public static void NavigationAPI_flyTo__SWIG_1(long a0, NavigationAPI a1, long a2, GeodCoordFloat a3, float a4, float a5) {}
  public static void NavigationAPI_flyToCameraPos__SWIG_0(long a0, NavigationAPI a1, long a2, GeodCoordDouble a3, double a4, float a5, float a6, double a7, long a8, StatusCallback a9) {}
  public static void NavigationAPI_flyToCameraPos__SWIG_1(long a0, NavigationAPI a1, long a2, GeodCoordDouble a3, double a4, float a5, float a6, double a7) {}
  public static void NavigationAPI_flyToUserPosition__SWIG_0(long a0, NavigationAPI a1, long a2, StatusCallback a3) {}
  public static void NavigationAPI_flyToUserPosition__SWIG_1(long a0, NavigationAPI a1) {}
  public static boolean NavigationAPI_followPath(long a0, NavigationAPI a1, long a2) { return false; }
  public static boolean NavigationAPI_getAlternativeGestureHandling(long a0, NavigationAPI a1) { return false; }
  public static long NavigationAPI_getCamera(long a0, NavigationAPI a1) { return 0; }
  public static long NavigationAPI_getCameraTarget(long a0, NavigationAPI a1) { return 0; }
  public static int NavigationAPI_getCurrentNavigationMode(long a0, NavigationAPI a1) { return i(get(a0, "NavigationAPI_mode", 0)); }
  public static float NavigationAPI_getFOV(long a0, NavigationAPI a1) { return 0; }
  public static float NavigationAPI_getHeading(long a0, NavigationAPI a1) { return 0; }
  public static boolean NavigationAPI_getPhoneAsCameraMode(long a0, NavigationAPI a1) { return false; }
  public static float NavigationAPI_getPitch(long a0, NavigationAPI a1) { return 0; }
  public static float NavigationAPI_getUserHeading(long a0, NavigationAPI a1) { return 0; }
  public static long NavigationAPI_getUserPosition(long a0, NavigationAPI a1) { Object p = get(a0, "NavigationAPI_userPosition", null); return p == null ? new_GeodCoordDouble__SWIG_1(Double.NaN, Double.NaN) : copy(ref(p)); }
  public static double NavigationAPI_getUserPositionHeight(long a0, NavigationAPI a1) { return 0; }
  public static long NavigationAPI_getUserTrack(long a0, NavigationAPI a1) { return 0; }
  public static long NavigationAPI_getVirtualUserPosition(long a0, NavigationAPI a1) { return 0; }
  public static double NavigationAPI_getVirtualUserPositionHeight(long a0, NavigationAPI a1) { return 0; }
  public static void NavigationAPI_handleVirtualUserPositionCollision(long a0, NavigationAPI a1) {}
  public static boolean NavigationAPI_hasCameraChanged__SWIG_0(long a0, NavigationAPI a1, boolean a2) { return false; }
  public static boolean NavigationAPI_hasCameraChanged__SWIG_1(long a0, NavigationAPI a1) { return false; }
  public static boolean NavigationAPI_isFixCameraAtTerrainHeight(long a0, NavigationAPI a1) { return false; }
  public static boolean NavigationAPI_isUserTrackingEnabled(long a0, NavigationAPI a1) { return false; }
  public static boolean NavigationAPI_isValidUserPosition__SWIG_0(long a0, NavigationAPI a1, long a2, GeodCoordDouble a3, double a4) { return GeodCoordDouble_isValid(a2, a3); }
  public static boolean NavigationAPI_isValidUserPosition__SWIG_2(long a0, NavigationAPI a1, long a2, GeodCoordDouble a3) { return GeodCoordDouble_isValid(a2, a3); }
  public static boolean NavigationAPI_isValidUserPosition__SWIG_1(long a0, NavigationAPI a1, double a2, double a3, double a4) { return valid(a3, a2); }
  public static boolean NavigationAPI_isValidUserPosition__SWIG_3(long a0, NavigationAPI a1, double a2, double a3) { return valid(a3, a2); }
  public static void NavigationAPI_jumpToUserPosition(long a0, NavigationAPI a1) {}
  public static void NavigationAPI_rereadConfiguration(long a0, NavigationAPI a1) {}
  public static void NavigationAPI_resetStatusCallback(long a0, NavigationAPI a1) {}
  public static void NavigationAPI_setAlternativeGestureHandling(long a0, NavigationAPI a1, boolean a2) {}
  public static void NavigationAPI_setCamera__SWIG_0(long a0, NavigationAPI a1, long a2, Camera a3) {}
  public static void NavigationAPI_setCamera__SWIG_1(long a0, NavigationAPI a1, long a2, GeodCoordFloat a3, float a4, float a5, float a6) {}
  public static void NavigationAPI_setCamera__SWIG_2(long a0, NavigationAPI a1, long a2, DynamicRegionsAPI a3, long a4, GeodCoordFloat a5, float a6, float a7, float a8, boolean a9) {}
  public static void NavigationAPI_setCameraTarget__SWIG_0(long a0, NavigationAPI a1, long a2, GeodCoordFloat a3, float a4, float a5, float a6, float a7) {}
  public static void NavigationAPI_setCameraTarget__SWIG_1(long a0, NavigationAPI a1, long a2, GeodCoordFloat a3, float a4, float a5, float a6) {}
  public static void NavigationAPI_setCameraTarget__SWIG_2(long a0, NavigationAPI a1, long a2, GeodCoordFloat a3, float a4, float a5) {}
  public static void NavigationAPI_setFOV(long a0, NavigationAPI a1, float a2) {}
  public static void NavigationAPI_setHeading(long a0, NavigationAPI a1, float a2) {}
  public static void NavigationAPI_setPhoneAsCameraMode(long a0, NavigationAPI a1, boolean a2) {}
  public static void NavigationAPI_setPitch(long a0, NavigationAPI a1, float a2) {}
  public static void NavigationAPI_setUserHeading(long a0, NavigationAPI a1, float a2) {}
  public static void NavigationAPI_setUserPosition__SWIG_0(long a0, NavigationAPI a1, double a2, double a3, double a4) { put(a0, "NavigationAPI_userPosition", new Ref(new_GeodCoordDouble__SWIG_1(a3, a2))); }
  public static void NavigationAPI_setUserPosition__SWIG_1(long a0, NavigationAPI a1, long a2, GeodCoordDouble a3, double a4) { put(a0, "NavigationAPI_userPosition", new Ref(copy(a2))); }
  public static void NavigationAPI_submitCameraMovementLockEnabled(long a0, NavigationAPI a1, boolean a2) {}
  public static void NavigationAPI_submitDoubleTapGesture(long a0, NavigationAPI a1, int a2, int a3) {}
  public static void NavigationAPI_submitDragGesture(long a0, NavigationAPI a1, int a2, int a3, int a4, int a5) {}
  public static void NavigationAPI_submitFingerDown(long a0, NavigationAPI a1, long a2, long a3, long a4) {}
  public static void NavigationAPI_submitFingerMotion(long a0, NavigationAPI a1, long a2, long a3) {}
  public static void NavigationAPI_submitFingerUp(long a0, NavigationAPI a1, long a2, long a3, long a4) {}
  public static void NavigationAPI_submitFlickGesture(long a0, NavigationAPI a1, int a2, int a3, int a4, int a5) {}
  public static void NavigationAPI_submitMouseButtonEvent(long a0, NavigationAPI a1, int a2, int a3, int a4, int a5) {}
  public static void NavigationAPI_submitMouseMoveEvent(long a0, NavigationAPI a1, int a2, int a3, int a4, int a5, int a6) {}
  public static void NavigationAPI_submitMouseWheelEvent(long a0, NavigationAPI a1, int a2, int a3) {}
  public static void NavigationAPI_submitPinchZoomGesture(long a0, NavigationAPI a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, float a10) {}
  public static void NavigationAPI_submitSingleTapGesture(long a0, NavigationAPI a1, int a2, int a3) {}
  public static void NavigationAPI_submitTwoFingerDragGesture(long a0, NavigationAPI a1, int a2, int a3, int a4, int a5) {}
  public static void NavigationAPI_submitTwoFingerRotateGesture(long a0, NavigationAPI a1, int a2, int a3, float a4, float a5) {}
  public static boolean NavigationAPI_switchNavigationMode(long a0, NavigationAPI a1, int a2) { put(a0, "NavigationAPI_mode", a2); return true; }
  public static boolean NavigationAPI_switchToDefaultNavigationMode(long a0, NavigationAPI a1) { put(a0, "NavigationAPI_mode", 0); return true; }
  public static void NavigationAPI_turnNorth(long a0, NavigationAPI a1) {}
  public static void NavigationAPI_turnToHeading(long a0, NavigationAPI a1, float a2) {}
  public static boolean NavigationAPI_updateCamera(long a0, NavigationAPI a1) { return false; }
  public static void delete_NavigationAPI_MultiTouchFingerState(long a0) { delete(a0); }
  public static long new_NavigationAPI_MultiTouchFingerState() { return create(); }
  public static int NavigationAPI_MultiTouchFingerState_dX_get(long a0, NavigationAPI.MultiTouchFingerState a1) { return i(get(a0, "NavigationAPI_MultiTouchFingerState_dX", 0)); }
  public static int NavigationAPI_MultiTouchFingerState_dY_get(long a0, NavigationAPI.MultiTouchFingerState a1) { return i(get(a0, "NavigationAPI_MultiTouchFingerState_dY", 0)); }
  public static int NavigationAPI_MultiTouchFingerState_FingerID_get(long a0, NavigationAPI.MultiTouchFingerState a1) { return i(get(a0, "NavigationAPI_MultiTouchFingerState_FingerID", 0)); }
  public static float NavigationAPI_MultiTouchFingerState_pressure_get(long a0, NavigationAPI.MultiTouchFingerState a1) { return f(get(a0, "NavigationAPI_MultiTouchFingerState_pressure", 0)); }
  public static int NavigationAPI_MultiTouchFingerState_x_get(long a0, NavigationAPI.MultiTouchFingerState a1) { return i(get(a0, "NavigationAPI_MultiTouchFingerState_x", 0)); }
  public static int NavigationAPI_MultiTouchFingerState_y_get(long a0, NavigationAPI.MultiTouchFingerState a1) { return i(get(a0, "NavigationAPI_MultiTouchFingerState_y", 0)); }
  public static void NavigationAPI_MultiTouchFingerState_dX_set(long a0, NavigationAPI.MultiTouchFingerState a1, int a2) { put(a0, "NavigationAPI_MultiTouchFingerState_dX", a2); }
  public static void NavigationAPI_MultiTouchFingerState_dY_set(long a0, NavigationAPI.MultiTouchFingerState a1, int a2) { put(a0, "NavigationAPI_MultiTouchFingerState_dY", a2); }
  public static void NavigationAPI_MultiTouchFingerState_FingerID_set(long a0, NavigationAPI.MultiTouchFingerState a1, int a2) { put(a0, "NavigationAPI_MultiTouchFingerState_FingerID", a2); }
  public static void NavigationAPI_MultiTouchFingerState_pressure_set(long a0, NavigationAPI.MultiTouchFingerState a1, float a2) { put(a0, "NavigationAPI_MultiTouchFingerState_pressure", a2); }
  public static void NavigationAPI_MultiTouchFingerState_x_set(long a0, NavigationAPI.MultiTouchFingerState a1, int a2) { put(a0, "NavigationAPI_MultiTouchFingerState_x", a2); }
  public static void NavigationAPI_MultiTouchFingerState_y_set(long a0, NavigationAPI.MultiTouchFingerState a1, int a2) { put(a0, "NavigationAPI_MultiTouchFingerState_y", a2); }
  public static int NavigationAPI_LeftButton_get() { return 0; }
  public static int NavigationAPI_MiddleButton_get() { return 1; }
  public static int NavigationAPI_RightButton_get() { return 2; }
  public static void delete_NetworkAPI(long a0) { delete(a0); }
  public static void NetworkAPI_disableProxy(long a0, NetworkAPI a1) {}
  public static void NetworkAPI_enableProxy(long a0, NetworkAPI a1, String a2, long a3, String a4, String a5) {}
  public static long NetworkAPI_queueHTTPGet__SWIG_0(long a0, NetworkAPI a1, String a2, float a3, boolean a4, boolean a5) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_1(long a0, NetworkAPI a1, String a2, float a3, boolean a4) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_2(long a0, NetworkAPI a1, String a2, float a3) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_3(long a0, NetworkAPI a1, String a2) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_4(long a0, NetworkAPI a1, String a2, String a3, float a4, boolean a5, boolean a6) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_5(long a0, NetworkAPI a1, String a2, String a3, float a4, boolean a5) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_6(long a0, NetworkAPI a1, String a2, String a3, float a4) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_7(long a0, NetworkAPI a1, String a2, String a3) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_8(long a0, NetworkAPI a1, String a2, long a3, StringPairArray a4, float a5, boolean a6, boolean a7) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_9(long a0, NetworkAPI a1, String a2, long a3, StringPairArray a4, float a5, boolean a6) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_10(long a0, NetworkAPI a1, String a2, long a3, StringPairArray a4, float a5) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_11(long a0, NetworkAPI a1, String a2, long a3, StringPairArray a4) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_12(long a0, NetworkAPI a1, String a2, long a3, StringPairArray a4, String a5, float a6, boolean a7, boolean a8) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_13(long a0, NetworkAPI a1, String a2, long a3, StringPairArray a4, String a5, float a6, boolean a7) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_14(long a0, NetworkAPI a1, String a2, long a3, StringPairArray a4, String a5, float a6) { return transfer(a2); }
  public static long NetworkAPI_queueHTTPGet__SWIG_15(long a0, NetworkAPI a1, String a2, long a3, StringPairArray a4, String a5) { return transfer(a2); }
  public static void NetworkAPI_checkIfUpdateAvailableAsync__SWIG_1(long a0, NetworkAPI a1, String a2, String a3, String a4, long a5, NetworkRequestsCallback a6) {}
  public static void NetworkAPI_checkIfUpdateAvailableAsync__SWIG_0(long a0, NetworkAPI a1, String a2, String a3, long a4, NetworkRequestsCallback a5) {}
  public static String NetworkAPI_getMd5Sum(long a0, NetworkAPI a1, String a2) { return ""; }
  public static boolean NetworkAPI_isProxyEnabled(long a0, NetworkAPI a1) { return false; }
  public static void delete_NetworkRequestsCallback(long a0) { delete(a0); }
  public static long new_NetworkRequestsCallback() { return create(); }
  public static void NetworkRequestsCallback_director_connect(NetworkRequestsCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void NetworkRequestsCallback_onFileUpdateCheckComplete(long a0, NetworkRequestsCallback a1, String a2, String a3, String a4, long a5, int a6) {}
  public static void NetworkRequestsCallback_change_ownership(NetworkRequestsCallback a0, long a1, boolean a2) {}
  public static void delete_NetworkTransferHandle(long a0) { delete(a0); }
  public static boolean NetworkTransferHandle_hasTransferFinished(long a0, NetworkTransferHandle a1) { return NetworkTransferHandle_isTransferCancelled(a0, a1); }
  public static boolean NetworkTransferHandle_isTransferCancelled(long a0, NetworkTransferHandle a1) { return z(get(a0, "NetworkTransferHandle_cancelled", false)); }
  public static boolean NetworkTransferHandle_hasTransferFailed(long a0, NetworkTransferHandle a1) { return false; }
  public static boolean NetworkTransferHandle_hasTransferSucceeded(long a0, NetworkTransferHandle a1) { return false; }
  public static java.math.BigInteger NetworkTransferHandle_getTransmittedBytes(long a0, NetworkTransferHandle a1) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger NetworkTransferHandle_getTotalBytesToBeTransmitted(long a0, NetworkTransferHandle a1) { return java.math.BigInteger.ZERO; }
  public static float NetworkTransferHandle_getProgress(long a0, NetworkTransferHandle a1) { return 0; }
  public static int NetworkTransferHandle_getErrorCode(long a0, NetworkTransferHandle a1) { return 0; }
  public static String NetworkTransferHandle_getURL(long a0, NetworkTransferHandle a1) { return (String) get(a0, "NetworkTransferHandle_url", ""); }
  public static boolean NetworkTransferHandle_hasTargetFile(long a0, NetworkTransferHandle a1) { return false; }
  public static String NetworkTransferHandle_getTargetFileName(long a0, NetworkTransferHandle a1) { return ""; }
  public static long NetworkTransferHandle_getData(long a0, NetworkTransferHandle a1) { return 0; }
  public static long NetworkTransferHandle_getCRC32(long a0, NetworkTransferHandle a1) { return 0; }
  public static boolean NetworkTransferHandle_finishTransfer(long a0, NetworkTransferHandle a1) { return false; }
  public static long NetworkTransferHandle_getRequestFileSize(long a0, NetworkTransferHandle a1) { return 0; }
  public static void NetworkTransferHandle_cancelTransfer(long a0, NetworkTransferHandle a1) { put(a0, "NetworkTransferHandle_cancelled", true); }
  public static long NetworkTransferHandle_connectTransferCompleteSlot(long a0, NetworkTransferHandle a1, long a2) { return 0; }
  public static long NetworkTransferHandle_connectTransferErrorSlot(long a0, NetworkTransferHandle a1, long a2) { return 0; }
  public static void delete_OfflineCoverageAPI(long a0) { delete(a0); }
  public static String OfflineCoverageAPI_InvalidOfflineCoverageID_get() { return (String) get(0, "OfflineCoverageAPI_InvalidOfflineCoverageID", ""); }
  public static long OfflineCoverageAPI_InvalidOfflineCoverageIndex_get() { return l(get(0, "OfflineCoverageAPI_InvalidOfflineCoverageIndex", 0)); }
  public static void OfflineCoverageAPI_downloadCoverage__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) {}
  public static void OfflineCoverageAPI_downloadCoverage__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) {}
  public static boolean OfflineCoverageAPI_isDownloadRunning(long a0, OfflineCoverageAPI a1) { return false; }
  public static void OfflineCoverageAPI_stopCoverageDownload__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) {}
  public static void OfflineCoverageAPI_stopCoverageDownload__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) {}
  public static void OfflineCoverageAPI_setOfflineCoverageDownloadListener(long a0, OfflineCoverageAPI a1, long a2, OfflineCoverageDownloadCallback a3) {}
  public static void OfflineCoverageAPI_disableCoverage__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) {}
  public static void OfflineCoverageAPI_disableCoverage__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) {}
  public static void OfflineCoverageAPI_enableCoverage__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) {}
  public static void OfflineCoverageAPI_enableCoverage__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) {}
  public static void OfflineCoverageAPI_removeCoverage__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) {}
  public static void OfflineCoverageAPI_removeCoverage__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) {}
  public static boolean OfflineCoverageAPI_isCoverageAvailable__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) { return false; }
  public static boolean OfflineCoverageAPI_isCoverageAvailable__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) { return false; }
  public static long OfflineCoverageAPI_getCoverageCount(long a0, OfflineCoverageAPI a1) { return 0; }
  public static long OfflineCoverageAPI_getCoverageIndex(long a0, OfflineCoverageAPI a1, String a2) { return 0; }
  public static String OfflineCoverageAPI_getCoverageID(long a0, OfflineCoverageAPI a1, long a2) { return ""; }
  public static String OfflineCoverageAPI_getCoverageName__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) { return ""; }
  public static String OfflineCoverageAPI_getCoverageName__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) { return ""; }
  public static String OfflineCoverageAPI_getAssociatedRegion__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) { return ""; }
  public static String OfflineCoverageAPI_getAssociatedRegion__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) { return ""; }
  public static String OfflineCoverageAPI_getRealAssociatedRegion__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) { return ""; }
  public static String OfflineCoverageAPI_getRealAssociatedRegion__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) { return ""; }
  public static java.math.BigInteger OfflineCoverageAPI_getCoverageSize__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger OfflineCoverageAPI_getCoverageSize__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) { return java.math.BigInteger.ZERO; }
  public static int OfflineCoverageAPI_getCoverageStatus__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) { return 0; }
  public static int OfflineCoverageAPI_getCoverageStatus__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) { return 0; }
  public static int OfflineCoverageAPI_getIndexStatus(long a0, OfflineCoverageAPI a1) { return 0; }
  public static int OfflineCoverageAPI_getCoverageError__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) { return 0; }
  public static int OfflineCoverageAPI_getCoverageError__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) { return 0; }
  public static java.math.BigInteger OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger OfflineCoverageAPI_getCoverageBytesDownloaded__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) { return java.math.BigInteger.ZERO; }
  public static void OfflineCoverageAPI_loadLocalIndex__SWIG_0(long a0, OfflineCoverageAPI a1, String a2) {}
  public static void OfflineCoverageAPI_loadLocalIndex__SWIG_1(long a0, OfflineCoverageAPI a1) {}
  public static void OfflineCoverageAPI_requestIndex(long a0, OfflineCoverageAPI a1) {}
  public static void OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_0(long a0, OfflineCoverageAPI a1, long a2, StringArray a3) {}
  public static void OfflineCoverageAPI_setCoverageDownloadPaths__SWIG_1(long a0, OfflineCoverageAPI a1, long a2) {}
  public static int OfflineCoverageAPI_getObsoleteCoverageCount(long a0, OfflineCoverageAPI a1) { return 0; }
  public static void OfflineCoverageAPI_removeObsoleteCoverages(long a0, OfflineCoverageAPI a1) {}
  public static void delete_OfflineCoverageDownloadCallback(long a0) { delete(a0); }
  public static void OfflineCoverageDownloadCallback_onDownloadComplete(long a0, OfflineCoverageDownloadCallback a1, long a2) {}
  public static void OfflineCoverageDownloadCallback_onDownloadCompleteSwigExplicitOfflineCoverageDownloadCallback(long a0, OfflineCoverageDownloadCallback a1, long a2) {}
  public static void OfflineCoverageDownloadCallback_onDownloadError(long a0, OfflineCoverageDownloadCallback a1, long a2) {}
  public static void OfflineCoverageDownloadCallback_onDownloadErrorSwigExplicitOfflineCoverageDownloadCallback(long a0, OfflineCoverageDownloadCallback a1, long a2) {}
  public static void OfflineCoverageDownloadCallback_change_ownership(OfflineCoverageDownloadCallback a0, long a1, boolean a2) {}
  public static long new_OfflineCoverageDownloadCallback() { return create(); }
  public static void OfflineCoverageDownloadCallback_director_connect(OfflineCoverageDownloadCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void delete_OpenInvite(long a0) { delete(a0); }
  public static void OpenInvite_original_nid_set(long a0, OpenInvite a1, java.math.BigInteger a2) { put(a0, "OpenInvite_original_nid", a2); }
  public static java.math.BigInteger OpenInvite_original_nid_get(long a0, OpenInvite a1) { return (java.math.BigInteger) get(a0, "OpenInvite_original_nid", java.math.BigInteger.ZERO); }
  public static void OpenInvite_track_name_set(long a0, OpenInvite a1, String a2) { put(a0, "OpenInvite_track_name", a2); }
  public static String OpenInvite_track_name_get(long a0, OpenInvite a1) { return (String) get(a0, "OpenInvite_track_name", ""); }
  public static void OpenInvite_sharer_uid_set(long a0, OpenInvite a1, long a2) { put(a0, "OpenInvite_sharer_uid", a2); }
  public static long OpenInvite_sharer_uid_get(long a0, OpenInvite a1) { return l(get(a0, "OpenInvite_sharer_uid", 0)); }
  public static void OpenInvite_sharer_name_set(long a0, OpenInvite a1, String a2) { put(a0, "OpenInvite_sharer_name", a2); }
  public static String OpenInvite_sharer_name_get(long a0, OpenInvite a1) { return (String) get(a0, "OpenInvite_sharer_name", ""); }
  public static long new_OpenInvite() { return create(); }
  public static void delete_OpenStatesUpdateCallback(long a0) { delete(a0); }
  public static void OpenStatesUpdateCallback_onOpenStatesUpdate(long a0, OpenStatesUpdateCallback a1) {}
  public static void delete_OrderExpression(long a0) { delete(a0); }
  public static void delete_OrderGroupArray(long a0) { delete(a0); }
  public static boolean OrderGroupArray_isEmpty(long a0, OrderGroupArray a1) { return list(a0).isEmpty(); }
  public static long OrderGroupArray_capacity(long a0, OrderGroupArray a1) { return list(a0).size(); }
  public static void OrderGroupArray_reserve(long a0, OrderGroupArray a1, long a2) {}
  public static void OrderGroupArray_clear(long a0, OrderGroupArray a1) { list(a0).clear(); }
  public static void OrderGroupArray_add(long a0, OrderGroupArray a1, long a2, ShapeDatabaseAPI.OrderGroup a3) { list(a0).add(new Ref(copy(a2))); }
  public static long OrderGroupArray_get(long a0, OrderGroupArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void OrderGroupArray_set(long a0, OrderGroupArray a1, int a2, long a3, ShapeDatabaseAPI.OrderGroup a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long OrderGroupArray_size(long a0, OrderGroupArray a1) { return list(a0).size(); }
  public static long new_OrderGroupArray__SWIG_0() { return create(); }
  public static long new_OrderGroupArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void delete_POIArray(long a0) { delete(a0); }
  public static boolean POIArray_isEmpty(long a0, POIArray a1) { return list(a0).isEmpty(); }
  public static long POIArray_capacity(long a0, POIArray a1) { return list(a0).size(); }
  public static void POIArray_reserve(long a0, POIArray a1, long a2) {}
  public static void POIArray_clear(long a0, POIArray a1) { list(a0).clear(); }
  public static void POIArray_add(long a0, POIArray a1, long a2, POISearchServerRequests.POI a3) { list(a0).add(new Ref(copy(a2))); }
  public static long POIArray_get(long a0, POIArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void POIArray_set(long a0, POIArray a1, int a2, long a3, POISearchServerRequests.POI a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long POIArray_size(long a0, POIArray a1) { return list(a0).size(); }
  public static long new_POIArray__SWIG_0() { return create(); }
  public static long new_POIArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long POISearchServerRequests_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static void delete_POISearchServerRequests(long a0) { delete(a0); }
  public static void POISearchServerRequests_abortAllTransfers(long a0, POISearchServerRequests a1) {}
  public static long new_POISearchServerRequests(long a0, long a1, long a2) { return create(); }
  public static long POISearchServerRequests_queryPOIs(long a0, POISearchServerRequests a1, String a2) { return 0; }
  public static void POISearchServerRequests_queryPOIsAsync(long a0, POISearchServerRequests a1, String a2, long a3, POISearchServerRequestsCallback a4) {}
  public static void delete_POISearchServerRequests_POI(long a0) { delete(a0); }
  public static void POISearchServerRequests_POI_coordinate_set(long a0, POISearchServerRequests.POI a1, long a2, GeodCoordFloat a3) { put(a0, "POISearchServerRequests_POI_coordinate", new Ref(copy(a2))); }
  public static long POISearchServerRequests_POI_coordinate_get(long a0, POISearchServerRequests.POI a1) { return member(a0, "POISearchServerRequests_POI_coordinate"); }
  public static void POISearchServerRequests_POI_icon_set(long a0, POISearchServerRequests.POI a1, String a2) { put(a0, "POISearchServerRequests_POI_icon", a2); }
  public static String POISearchServerRequests_POI_icon_get(long a0, POISearchServerRequests.POI a1) { return (String) get(a0, "POISearchServerRequests_POI_icon", ""); }
  public static void POISearchServerRequests_POI_gid_set(long a0, POISearchServerRequests.POI a1, long a2) { put(a0, "POISearchServerRequests_POI_gid", a2); }
  public static long POISearchServerRequests_POI_gid_get(long a0, POISearchServerRequests.POI a1) { return l(get(a0, "POISearchServerRequests_POI_gid", 0)); }
  public static void POISearchServerRequests_POI_country_set(long a0, POISearchServerRequests.POI a1, String a2) { put(a0, "POISearchServerRequests_POI_country", a2); }
  public static String POISearchServerRequests_POI_country_get(long a0, POISearchServerRequests.POI a1) { return (String) get(a0, "POISearchServerRequests_POI_country", ""); }
  public static void POISearchServerRequests_POI_region_set(long a0, POISearchServerRequests.POI a1, String a2) { put(a0, "POISearchServerRequests_POI_region", a2); }
  public static String POISearchServerRequests_POI_region_get(long a0, POISearchServerRequests.POI a1) { return (String) get(a0, "POISearchServerRequests_POI_region", ""); }
  public static void POISearchServerRequests_POI_name_set(long a0, POISearchServerRequests.POI a1, String a2) { put(a0, "POISearchServerRequests_POI_name", a2); }
  public static String POISearchServerRequests_POI_name_get(long a0, POISearchServerRequests.POI a1) { return (String) get(a0, "POISearchServerRequests_POI_name", ""); }
  public static long new_POISearchServerRequests_POI() { return create(); }
  public static void delete_POISearchServerRequests_ResultBase(long a0) { delete(a0); }
  public static void POISearchServerRequests_ResultBase_code_set(long a0, POISearchServerRequests.ResultBase a1, int a2) { put(a0, "POISearchServerRequests_ResultBase_code", a2); }
  public static int POISearchServerRequests_ResultBase_code_get(long a0, POISearchServerRequests.ResultBase a1) { return i(get(a0, "POISearchServerRequests_ResultBase_code", 0)); }
  public static void POISearchServerRequests_ResultBase_errorMessage_set(long a0, POISearchServerRequests.ResultBase a1, String a2) { put(a0, "POISearchServerRequests_ResultBase_errorMessage", a2); }
  public static String POISearchServerRequests_ResultBase_errorMessage_get(long a0, POISearchServerRequests.ResultBase a1) { return (String) get(a0, "POISearchServerRequests_ResultBase_errorMessage", ""); }
  public static void POISearchServerRequests_ResultBase_errorString_set(long a0, POISearchServerRequests.ResultBase a1, String a2) { put(a0, "POISearchServerRequests_ResultBase_errorString", a2); }
  public static String POISearchServerRequests_ResultBase_errorString_get(long a0, POISearchServerRequests.ResultBase a1) { return (String) get(a0, "POISearchServerRequests_ResultBase_errorString", ""); }
  public static long new_POISearchServerRequests_ResultBase() { return create(); }
  public static long POISearchServerRequests_ResultQueryPOIs_SWIGUpcast(long a0) { return a0; }
  public static void delete_POISearchServerRequests_ResultQueryPOIs(long a0) { delete(a0); }
  public static void POISearchServerRequests_ResultQueryPOIs_pois_set(long a0, POISearchServerRequests.ResultQueryPOIs a1, long a2, POIArray a3) { put(a0, "POISearchServerRequests_ResultQueryPOIs_pois", new Ref(copy(a2))); }
  public static long POISearchServerRequests_ResultQueryPOIs_pois_get(long a0, POISearchServerRequests.ResultQueryPOIs a1) { return member(a0, "POISearchServerRequests_ResultQueryPOIs_pois"); }
  public static long new_POISearchServerRequests_ResultQueryPOIs() { return create(); }
  public static void delete_POISearchServerRequestsCallback(long a0) { delete(a0); }
  public static long new_POISearchServerRequestsCallback() { return create(); }
  public static void POISearchServerRequestsCallback_director_connect(POISearchServerRequestsCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void POISearchServerRequestsCallback_onQueriedPOIs(long a0, POISearchServerRequestsCallback a1, long a2, POISearchServerRequests.ResultBase a3, long a4, POIArray a5) {}
  public static void POISearchServerRequestsCallback_change_ownership(POISearchServerRequestsCallback a0, long a1, boolean a2) {}
  public static void delete_PathConditionArray(long a0) { delete(a0); }
  public static void PathConditionArray_add(long a0, PathConditionArray a1, long a2, ShapeDatabaseAPI.path_condition_t a3) { list(a0).add(new Ref(copy(a2))); }
  public static void PathConditionArray_set(long a0, PathConditionArray a1, int a2, long a3, ShapeDatabaseAPI.path_condition_t a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long PathConditionArray_get(long a0, PathConditionArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static long PathConditionArray_size(long a0, PathConditionArray a1) { return list(a0).size(); }
  public static long PathConditionArray_capacity(long a0, PathConditionArray a1) { return list(a0).size(); }
  public static void PathConditionArray_reserve(long a0, PathConditionArray a1, long a2) {}
  public static boolean PathConditionArray_isEmpty(long a0, PathConditionArray a1) { return list(a0).isEmpty(); }
  public static void PathConditionArray_clear(long a0, PathConditionArray a1) { list(a0).clear(); }
  public static long new_PathConditionArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long new_PathConditionArray__SWIG_0() { return create(); }
  public static void delete_PathConditionRenderableArray(long a0) { delete(a0); }
  public static void PathConditionRenderableArray_add(long a0, PathConditionRenderableArray a1, long a2, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t a3) { list(a0).add(new Ref(copy(a2))); }
  public static void PathConditionRenderableArray_set(long a0, PathConditionRenderableArray a1, int a2, long a3, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long PathConditionRenderableArray_get(long a0, PathConditionRenderableArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static long PathConditionRenderableArray_size(long a0, PathConditionRenderableArray a1) { return list(a0).size(); }
  public static long PathConditionRenderableArray_capacity(long a0, PathConditionRenderableArray a1) { return list(a0).size(); }
  public static void PathConditionRenderableArray_reserve(long a0, PathConditionRenderableArray a1, long a2) {}
  public static boolean PathConditionRenderableArray_isEmpty(long a0, PathConditionRenderableArray a1) { return list(a0).isEmpty(); }
  public static void PathConditionRenderableArray_clear(long a0, PathConditionRenderableArray a1) { list(a0).clear(); }
  public static long new_PathConditionRenderableArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long new_PathConditionRenderableArray__SWIG_0() { return create(); }
  public static int PathConditionStatus_unknown_get() { return 0; }
  public static int PathConditionStatus_green_get() { return 1; }
  public static int PathConditionStatus_yellow_get() { return 2; }
  public static int PathConditionStatus_red_get() { return 3; }
  public static int PathConditionStatus_red_and_blocked_get() { return 4; }
  public static void delete_PathConfig(long a0) { delete(a0); }
  public static int PathConfig_ImageFolder_get() { return 0; }
  public static int PathConfig_MeshFolder_get() { return 1; }
  public static int PathConfig_CADMeshFolder_get() { return 2; }
  public static int PathConfig_TerrainFolder_get() { return 3; }
  public static int PathConfig_OverViewMapFolder_get() { return 4; }
  public static int PathConfig_HtmlFolder_get() { return 5; }
  public static int PathConfig_ShapeFolder_get() { return 6; }
  public static int PathConfig_FontFolder_get() { return 7; }
  public static int PathConfig_PrivateFontFolder_get() { return 8; }
  public static long PathConfig_getApplicationExecutablePath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getApplicationCachePath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getApplicationDataPath__SWIG_1(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getApplicationDataPath__SWIG_0(long a0, PathConfig a1, String a2) { return 0; }
  public static long PathConfig_getDataCachePath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getLogfilePath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getPersistentDatasetPath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getTemporaryDataPath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getAssetPath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getBasePath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getInstallFolders(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getSearchPaths(long a0, PathConfig a1, int a2) { return 0; }
  public static long PathConfig_getDiskCachePath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getTrackImagesPath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getTrackImagesThumbnailsPath(long a0, PathConfig a1) { return 0; }
  public static long PathConfig_getFileFromFolder__SWIG_0(long a0, PathConfig a1, int a2, String a3, long a4, String a5) { return 0; }
  public static long PathConfig_getFileFromFolder__SWIG_1(long a0, PathConfig a1, int a2, String a3, long a4) { return 0; }
  public static long PathConfig_getFileFromInstallFolders(long a0, PathConfig a1, long a2, long a3, String a4) { return 0; }
  public static long new_PointCircleZone__SWIG_1() { return create(); }
  public static long new_PointCircleZone__SWIG_0(float a0, float a1) { long h = create(); put(h, "PointCircleZone_lat", a0); put(h, "PointCircleZone_lon", a1); return h; }
  public static void delete_PointCircleZone(long a0) { delete(a0); }
  public static boolean PointCircleZone_isValid(long a0, PointCircleZone a1) { return false; }
  public static float PointCircleZone_lat_get(long a0, PointCircleZone a1) { return f(get(a0, "PointCircleZone_lat", 0)); }
  public static void PointCircleZone_lat_set(long a0, PointCircleZone a1, float a2) { put(a0, "PointCircleZone_lat", a2); }
  public static float PointCircleZone_lon_get(long a0, PointCircleZone a1) { return f(get(a0, "PointCircleZone_lon", 0)); }
  public static void PointCircleZone_lon_set(long a0, PointCircleZone a1, float a2) { put(a0, "PointCircleZone_lon", a2); }
  public static float PointCircleZone_elevation_get(long a0, PointCircleZone a1) { return f(get(a0, "PointCircleZone_elevation", 0)); }
  public static void PointCircleZone_elevation_set(long a0, PointCircleZone a1, float a2) { put(a0, "PointCircleZone_elevation", a2); }
  public static float PointCircleZone_radius_get(long a0, PointCircleZone a1) { return f(get(a0, "PointCircleZone_radius", 0)); }
  public static void PointCircleZone_radius_set(long a0, PointCircleZone a1, float a2) { put(a0, "PointCircleZone_radius", a2); }
  public static String PointCircleZone_text_get(long a0, PointCircleZone a1) { return (String) get(a0, "PointCircleZone_text", ""); }
  public static void PointCircleZone_text_set(long a0, PointCircleZone a1, String a2) { put(a0, "PointCircleZone_text", a2); }
  public static java.util.Date PointCircleZone_added_at_get(long a0, PointCircleZone a1) { return (java.util.Date) get(a0, "PointCircleZone_added_at", new java.util.Date(0)); }
  public static void PointCircleZone_added_at_set(long a0, PointCircleZone a1, java.util.Date a2) { put(a0, "PointCircleZone_added_at", a2); }
  public static void delete_RegionSelectionAPI(long a0) { delete(a0); }
  public static long RegionSelectionAPI_getRegionCount(long a0, RegionSelectionAPI a1) { return 0; }
  public static String RegionSelectionAPI_getRegionImage(long a0, RegionSelectionAPI a1, long a2) { return ""; }
  public static String RegionSelectionAPI_getRegionName(long a0, RegionSelectionAPI a1, long a2) { return ""; }
  public static String RegionSelectionAPI_getInternalName(long a0, RegionSelectionAPI a1, long a2) { return ""; }
  public static int RegionSelectionAPI_getRegionIndex(long a0, RegionSelectionAPI a1, String a2) { return 0; }
  public static long RegionSelectionAPI_getActiveRegion(long a0, RegionSelectionAPI a1) { return 0; }
  public static void RegionSelectionAPI_activateRegion(long a0, RegionSelectionAPI a1, long a2) {}
  public static void RegionSelectionAPI_jumpToRegion(long a0, RegionSelectionAPI a1, long a2) {}
  public static void RegionSelectionAPI_flyToRegion(long a0, RegionSelectionAPI a1, long a2) {}
  public static long RegionSelectionAPI_getRegionAt(long a0, RegionSelectionAPI a1, long a2, GeodCoordDouble a3) { return 0; }
  public static boolean RegionSelectionAPI_hasRegion(long a0, RegionSelectionAPI a1, String a2) { return false; }
  public static long new_RegionSelectionDestination() { return create(); }
  public static void delete_RegionSelectionDestination(long a0) { delete(a0); }
  public static void RegionSelectionDestination_destination_set(long a0, RegionSelectionDestination a1, String a2) { put(a0, "RegionSelectionDestination_destination", a2); }
  public static String RegionSelectionDestination_destination_get(long a0, RegionSelectionDestination a1) { return (String) get(a0, "RegionSelectionDestination_destination", ""); }
  public static void RegionSelectionDestination_regionName_set(long a0, RegionSelectionDestination a1, String a2) { put(a0, "RegionSelectionDestination_regionName", a2); }
  public static String RegionSelectionDestination_regionName_get(long a0, RegionSelectionDestination a1) { return (String) get(a0, "RegionSelectionDestination_regionName", ""); }
  public static void RegionSelectionDestination_cameraHeading_set(long a0, RegionSelectionDestination a1, float a2) { put(a0, "RegionSelectionDestination_cameraHeading", a2); }
  public static float RegionSelectionDestination_cameraHeading_get(long a0, RegionSelectionDestination a1) { return f(get(a0, "RegionSelectionDestination_cameraHeading", 0)); }
  public static void RegionSelectionDestination_cameraPitch_set(long a0, RegionSelectionDestination a1, float a2) { put(a0, "RegionSelectionDestination_cameraPitch", a2); }
  public static float RegionSelectionDestination_cameraPitch_get(long a0, RegionSelectionDestination a1) { return f(get(a0, "RegionSelectionDestination_cameraPitch", 0)); }
  public static void RegionSelectionDestination_cameraPos_set(long a0, RegionSelectionDestination a1, long a2, Vector3d a3) { put(a0, "RegionSelectionDestination_cameraPos", new Ref(copy(a2))); }
  public static long RegionSelectionDestination_cameraPos_get(long a0, RegionSelectionDestination a1) { return member(a0, "RegionSelectionDestination_cameraPos"); }
  public static void RegionSelectionDestination_visibleBBox_set(long a0, RegionSelectionDestination a1, long a2, Vector4d a3) { put(a0, "RegionSelectionDestination_visibleBBox", new Ref(copy(a2))); }
  public static long RegionSelectionDestination_visibleBBox_get(long a0, RegionSelectionDestination a1) { return member(a0, "RegionSelectionDestination_visibleBBox"); }
  public static void RegionSelectionDestination_navigationBBox_set(long a0, RegionSelectionDestination a1, long a2, Vector4d a3) { put(a0, "RegionSelectionDestination_navigationBBox", new Ref(copy(a2))); }
  public static long RegionSelectionDestination_navigationBBox_get(long a0, RegionSelectionDestination a1) { return member(a0, "RegionSelectionDestination_navigationBBox"); }
  public static void RegionSelectionDestination_title_set(long a0, RegionSelectionDestination a1, String a2) { put(a0, "RegionSelectionDestination_title", a2); }
  public static String RegionSelectionDestination_title_get(long a0, RegionSelectionDestination a1) { return (String) get(a0, "RegionSelectionDestination_title", ""); }
  public static void RegionSelectionDestination_styles_set(long a0, RegionSelectionDestination a1, long a2, StringArray a3) { put(a0, "RegionSelectionDestination_styles", new Ref(copy(a2))); }
  public static long RegionSelectionDestination_styles_get(long a0, RegionSelectionDestination a1) { return member(a0, "RegionSelectionDestination_styles"); }
  public static void RegionSelectionDestination_enableShapeLayers_set(long a0, RegionSelectionDestination a1, long a2, StringArray a3) { put(a0, "RegionSelectionDestination_enableShapeLayers", new Ref(copy(a2))); }
  public static long RegionSelectionDestination_enableShapeLayers_get(long a0, RegionSelectionDestination a1) { return member(a0, "RegionSelectionDestination_enableShapeLayers"); }
  public static void RegionSelectionDestination_disableShapeLayers_set(long a0, RegionSelectionDestination a1, long a2, StringArray a3) { put(a0, "RegionSelectionDestination_disableShapeLayers", new Ref(copy(a2))); }
  public static long RegionSelectionDestination_disableShapeLayers_get(long a0, RegionSelectionDestination a1) { return member(a0, "RegionSelectionDestination_disableShapeLayers"); }
  public static long new_ResponseBase() { return create(); }
  public static void delete_ResponseBase(long a0) { delete(a0); }
  public static void ResponseBase_statusMessage_set(long a0, ResponseBase a1, String a2) { put(a0, "ResponseBase_statusMessage", a2); }
  public static void ResponseBase_statusCode_set(long a0, ResponseBase a1, int a2) { put(a0, "ResponseBase_statusCode", a2); }
  public static String ResponseBase_statusMessage_get(long a0, ResponseBase a1) { return (String) get(a0, "ResponseBase_statusMessage", ""); }
  public static int ResponseBase_statusCode_get(long a0, ResponseBase a1) { return i(get(a0, "ResponseBase_statusCode", 0)); }
  public static void delete_RouteMetaData(long a0) { delete(a0); }
  public static void RouteMetaData_busDuration_set(long a0, RouteMetaData a1, double a2) { put(a0, "RouteMetaData_busDuration", a2); }
  public static double RouteMetaData_busDuration_get(long a0, RouteMetaData a1) { return d(get(a0, "RouteMetaData_busDuration", 0)); }
  public static void RouteMetaData_busLength_set(long a0, RouteMetaData a1, double a2) { put(a0, "RouteMetaData_busLength", a2); }
  public static double RouteMetaData_busLength_get(long a0, RouteMetaData a1) { return d(get(a0, "RouteMetaData_busLength", 0)); }
  public static void RouteMetaData_difficulty_set(long a0, RouteMetaData a1, int a2) { put(a0, "RouteMetaData_difficulty", a2); }
  public static int RouteMetaData_difficulty_get(long a0, RouteMetaData a1) { return i(get(a0, "RouteMetaData_difficulty", 0)); }
  public static void RouteMetaData_liftDuration_set(long a0, RouteMetaData a1, double a2) { put(a0, "RouteMetaData_liftDuration", a2); }
  public static double RouteMetaData_liftDuration_get(long a0, RouteMetaData a1) { return d(get(a0, "RouteMetaData_liftDuration", 0)); }
  public static void RouteMetaData_liftLength_set(long a0, RouteMetaData a1, double a2) { put(a0, "RouteMetaData_liftLength", a2); }
  public static double RouteMetaData_liftLength_get(long a0, RouteMetaData a1) { return d(get(a0, "RouteMetaData_liftLength", 0)); }
  public static void RouteMetaData_slopeDuration_set(long a0, RouteMetaData a1, double a2) { put(a0, "RouteMetaData_slopeDuration", a2); }
  public static double RouteMetaData_slopeDuration_get(long a0, RouteMetaData a1) { return d(get(a0, "RouteMetaData_slopeDuration", 0)); }
  public static void RouteMetaData_slopeLength_set(long a0, RouteMetaData a1, double a2) { put(a0, "RouteMetaData_slopeLength", a2); }
  public static double RouteMetaData_slopeLength_get(long a0, RouteMetaData a1) { return d(get(a0, "RouteMetaData_slopeLength", 0)); }
  public static long new_RouteMetaData() { return create(); }
  public static void delete_RoutePart(long a0) { delete(a0); }
  public static void RoutePart_databaseID_set(long a0, RoutePart a1, String a2) { put(a0, "RoutePart_databaseID", a2); }
  public static String RoutePart_databaseID_get(long a0, RoutePart a1) { return (String) get(a0, "RoutePart_databaseID", ""); }
  public static void RoutePart_duration_set(long a0, RoutePart a1, double a2) { put(a0, "RoutePart_duration", a2); }
  public static double RoutePart_duration_get(long a0, RoutePart a1) { return d(get(a0, "RoutePart_duration", 0)); }
  public static void RoutePart_endCoord_set(long a0, RoutePart a1, long a2, GeodCoordFloat a3) { put(a0, "RoutePart_endCoord", new Ref(copy(a2))); }
  public static long RoutePart_endCoord_get(long a0, RoutePart a1) { return member(a0, "RoutePart_endCoord"); }
  public static void RoutePart_endHeight_set(long a0, RoutePart a1, double a2) { put(a0, "RoutePart_endHeight", a2); }
  public static double RoutePart_endHeight_get(long a0, RoutePart a1) { return d(get(a0, "RoutePart_endHeight", 0)); }
  public static void RoutePart_length_set(long a0, RoutePart a1, double a2) { put(a0, "RoutePart_length", a2); }
  public static double RoutePart_length_get(long a0, RoutePart a1) { return d(get(a0, "RoutePart_length", 0)); }
  public static void RoutePart_partID_set(long a0, RoutePart a1, String a2) { put(a0, "RoutePart_partID", a2); }
  public static String RoutePart_partID_get(long a0, RoutePart a1) { return (String) get(a0, "RoutePart_partID", ""); }
  public static void RoutePart_shape_set(long a0, RoutePart a1, java.math.BigInteger a2) { put(a0, "RoutePart_shape", a2); }
  public static java.math.BigInteger RoutePart_shape_get(long a0, RoutePart a1) { return (java.math.BigInteger) get(a0, "RoutePart_shape", java.math.BigInteger.ZERO); }
  public static void RoutePart_shapeClass_set(long a0, RoutePart a1, String a2) { put(a0, "RoutePart_shapeClass", a2); }
  public static String RoutePart_shapeClass_get(long a0, RoutePart a1) { return (String) get(a0, "RoutePart_shapeClass", ""); }
  public static void RoutePart_startCoord_set(long a0, RoutePart a1, long a2, GeodCoordFloat a3) { put(a0, "RoutePart_startCoord", new Ref(copy(a2))); }
  public static long RoutePart_startCoord_get(long a0, RoutePart a1) { return member(a0, "RoutePart_startCoord"); }
  public static void RoutePart_startHeight_set(long a0, RoutePart a1, double a2) { put(a0, "RoutePart_startHeight", a2); }
  public static double RoutePart_startHeight_get(long a0, RoutePart a1) { return d(get(a0, "RoutePart_startHeight", 0)); }
  public static long new_RoutePart() { return create(); }
  public static void delete_RoutePartArray(long a0) { delete(a0); }
  public static long new_RoutePartArray__SWIG_0() { return create(); }
  public static void RoutePartArray_clear(long a0, RoutePartArray a1) { list(a0).clear(); }
  public static void RoutePartArray_add(long a0, RoutePartArray a1, long a2, RoutePart a3) { list(a0).add(new Ref(copy(a2))); }
  public static long new_RoutePartArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long RoutePartArray_get(long a0, RoutePartArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void RoutePartArray_set(long a0, RoutePartArray a1, int a2, long a3, RoutePart a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long RoutePartArray_size(long a0, RoutePartArray a1) { return list(a0).size(); }
  public static long RoutePartArray_capacity(long a0, RoutePartArray a1) { return list(a0).size(); }
  public static void RoutePartArray_reserve(long a0, RoutePartArray a1, long a2) {}
  public static boolean RoutePartArray_isEmpty(long a0, RoutePartArray a1) { return list(a0).isEmpty(); }
  public static void delete_Routing(long a0) { delete(a0); }
  public static long new_Routing() { return create(); }
  public static void delete_Routing_RouteData(long a0) { delete(a0); }
  public static void Routing_RouteData_source_set(long a0, Routing.RouteData a1, String a2) { put(a0, "Routing_RouteData_source", a2); }
  public static String Routing_RouteData_source_get(long a0, Routing.RouteData a1) { return (String) get(a0, "Routing_RouteData_source", ""); }
  public static void Routing_RouteData_target_set(long a0, Routing.RouteData a1, String a2) { put(a0, "Routing_RouteData_target", a2); }
  public static String Routing_RouteData_target_get(long a0, Routing.RouteData a1) { return (String) get(a0, "Routing_RouteData_target", ""); }
  public static void Routing_RouteData_metaData_set(long a0, Routing.RouteData a1, long a2, RouteMetaData a3) { put(a0, "Routing_RouteData_metaData", new Ref(copy(a2))); }
  public static long Routing_RouteData_metaData_get(long a0, Routing.RouteData a1) { return member(a0, "Routing_RouteData_metaData"); }
  public static void Routing_RouteData_parts_set(long a0, Routing.RouteData a1, long a2, RoutePartArray a3) { put(a0, "Routing_RouteData_parts", new Ref(copy(a2))); }
  public static long Routing_RouteData_parts_get(long a0, Routing.RouteData a1) { return member(a0, "Routing_RouteData_parts"); }
  public static long new_Routing_RouteData() { return create(); }
  public static void Routing_clear(long a0, Routing a1) {}
  public static long new_RoutingAPI(long a0, long a1, long a2, long a3, long a4) { return create(); }
  public static String RoutingAPI_DummyRoutePartClassName_get() { return (String) get(0, "RoutingAPI_DummyRoutePartClassName", ""); }
  public static void RoutingAPI_clearRouteProgress(long a0, RoutingAPI a1) {}
  public static long RoutingAPI_computeCombinedRouteParts__SWIG_3(long a0, RoutingAPI a1, long a2, GeodCoordDouble a3, long a4, GeodCoordDouble a5, int a6) { return 0; }
  public static long RoutingAPI_computeCombinedRouteParts__SWIG_2(long a0, RoutingAPI a1, long a2, GeodCoordDouble a3, long a4, GeodCoordDouble a5, int a6, long a7, RoutingPointArray a8) { return 0; }
  public static long RoutingAPI_computeCombinedRouteParts__SWIG_1(long a0, RoutingAPI a1, long a2, ShapeIDArray a3, int a4) { return 0; }
  public static long RoutingAPI_computeCombinedRouteParts__SWIG_0(long a0, RoutingAPI a1, long a2, ShapeIDArray a3, int a4, long a5, GeodCoordDouble a6) { return 0; }
  public static long RoutingAPI_computeRouteProgress(long a0, RoutingAPI a1, long a2, CombinedRoutePartArray a3, long a4, GeodCoordHDouble a5) { return 0; }
  public static long RoutingAPI_connectUpdatedSlot(long a0, RoutingAPI a1, long a2) { return 0; }
  public static void delete_RoutingAPI(long a0) { delete(a0); }
  public static long RoutingAPI_getBaseVertexPositions(long a0, RoutingAPI a1) { return 0; }
  public static long RoutingAPI_getCombinedRouteParts(long a0, RoutingAPI a1, java.math.BigInteger a2, java.math.BigInteger a3, int a4) { return 0; }
  public static String RoutingAPI_getNumberAttributeName(long a0, RoutingAPI a1) { return ""; }
  public static long RoutingAPI_getRouteMetaData(long a0, RoutingAPI a1, java.math.BigInteger a2, java.math.BigInteger a3, int a4) { return 0; }
  public static long RoutingAPI_getRouteParts__SWIG_0(long a0, RoutingAPI a1, java.math.BigInteger a2, java.math.BigInteger a3, int a4) { return 0; }
  public static void RoutingAPI_getRouteParts__SWIG_1(long a0, RoutingAPI a1, java.math.BigInteger a2, java.math.BigInteger a3, int a4, long a5, ShapeIDArray a6, long a7, DoubleArray a8, long a9, DoubleArray a10, long a11, DoublePairArray a12) {}
  public static String RoutingAPI_getRoutingPointName(long a0, RoutingAPI a1, long a2) { return ""; }
  public static long RoutingAPI_getRoutingPointNames(long a0, RoutingAPI a1) { return 0; }
  public static long RoutingAPI_getRoutingPointPosition(long a0, RoutingAPI a1, long a2) { return 0; }
  public static long RoutingAPI_getRoutingPointPositions(long a0, RoutingAPI a1) { return 0; }
  public static long RoutingAPI_getRoutingPoints(long a0, RoutingAPI a1) { return 0; }
  public static long RoutingAPI_getShapePos(long a0, RoutingAPI a1, java.math.BigInteger a2) { return 0; }
  public static long RoutingAPI_getSources(long a0, RoutingAPI a1) { return 0; }
  public static long RoutingAPI_getTargets(long a0, RoutingAPI a1, java.math.BigInteger a2) { return 0; }
  public static String RoutingAPI_getTypeAttributeName(long a0, RoutingAPI a1) { return ""; }
  public static boolean RoutingAPI_hasRoute(long a0, RoutingAPI a1, java.math.BigInteger a2, java.math.BigInteger a3, int a4) { return false; }
  public static void RoutingAPI_initialize(long a0, RoutingAPI a1) {}
  public static int RoutingAPI_fastest_get() { return 0; }
  public static int RoutingAPI_easy_get() { return 1; }
  public static int RoutingAPI_medium_get() { return 2; }
  public static int RoutingAPI_hard_get() { return 3; }
  public static int RoutingAPI_shortest_get() { return 4; }
  public static long new_RoutingAPI_RoutingPoint() { return create(); }
  public static void delete_RoutingAPI_RoutingPoint(long a0) { delete(a0); }
  public static String RoutingAPI_RoutingPoint_name_get(long a0, RoutingAPI.RoutingPoint a1) { return (String) get(a0, "RoutingAPI_RoutingPoint_name", ""); }
  public static long RoutingAPI_RoutingPoint_position_get(long a0, RoutingAPI.RoutingPoint a1) { return l(get(a0, "RoutingAPI_RoutingPoint_position", 0)); }
  public static void RoutingAPI_RoutingPoint_name_set(long a0, RoutingAPI.RoutingPoint a1, String a2) { put(a0, "RoutingAPI_RoutingPoint_name", a2); }
  public static void RoutingAPI_RoutingPoint_position_set(long a0, RoutingAPI.RoutingPoint a1, long a2, GeodCoordFloat a3) { put(a0, "RoutingAPI_RoutingPoint_position", new Ref(copy(a2))); }
  public static long new_RoutingAPI_RouteProgress() { return create(); }
  public static void delete_RoutingAPI_RouteProgress(long a0) { delete(a0); }
  public static long RoutingAPI_RouteProgress_currentRoutePartIndex_get(long a0, RoutingAPI.RouteProgress a1) { return l(get(a0, "RoutingAPI_RouteProgress_currentRoutePartIndex", 0)); }
  public static double RoutingAPI_RouteProgress_distanceSoFar_get(long a0, RoutingAPI.RouteProgress a1) { return d(get(a0, "RoutingAPI_RouteProgress_distanceSoFar", 0)); }
  public static double RoutingAPI_RouteProgress_distanceToNextRoutePart_get(long a0, RoutingAPI.RouteProgress a1) { return d(get(a0, "RoutingAPI_RouteProgress_distanceToNextRoutePart", 0)); }
  public static double RoutingAPI_RouteProgress_distanceToTarget_get(long a0, RoutingAPI.RouteProgress a1) { return d(get(a0, "RoutingAPI_RouteProgress_distanceToTarget", 0)); }
  public static boolean RoutingAPI_RouteProgress_isValid(long a0, RoutingAPI.RouteProgress a1) { return false; }
  public static void RoutingAPI_RouteProgress_currentRoutePartIndex_set(long a0, RoutingAPI.RouteProgress a1, long a2) { put(a0, "RoutingAPI_RouteProgress_currentRoutePartIndex", a2); }
  public static void RoutingAPI_RouteProgress_distanceSoFar_set(long a0, RoutingAPI.RouteProgress a1, double a2) { put(a0, "RoutingAPI_RouteProgress_distanceSoFar", a2); }
  public static void RoutingAPI_RouteProgress_distanceToNextRoutePart_set(long a0, RoutingAPI.RouteProgress a1, double a2) { put(a0, "RoutingAPI_RouteProgress_distanceToNextRoutePart", a2); }
  public static void RoutingAPI_RouteProgress_distanceToTarget_set(long a0, RoutingAPI.RouteProgress a1, double a2) { put(a0, "RoutingAPI_RouteProgress_distanceToTarget", a2); }
  public static long new_RoutingAPI_RoutingEdgeProperty() { return create(); }
  public static void delete_RoutingAPI_RoutingEdgeProperty(long a0) { delete(a0); }
  public static double RoutingAPI_RoutingEdgeProperty_costDuration_get(long a0, RoutingAPI.RoutingEdgeProperty a1) { return d(get(a0, "RoutingAPI_RoutingEdgeProperty_costDuration", 0)); }
  public static double RoutingAPI_RoutingEdgeProperty_costEasy_get(long a0, RoutingAPI.RoutingEdgeProperty a1) { return d(get(a0, "RoutingAPI_RoutingEdgeProperty_costEasy", 0)); }
  public static double RoutingAPI_RoutingEdgeProperty_costHard_get(long a0, RoutingAPI.RoutingEdgeProperty a1) { return d(get(a0, "RoutingAPI_RoutingEdgeProperty_costHard", 0)); }
  public static double RoutingAPI_RoutingEdgeProperty_costLength_get(long a0, RoutingAPI.RoutingEdgeProperty a1) { return d(get(a0, "RoutingAPI_RoutingEdgeProperty_costLength", 0)); }
  public static double RoutingAPI_RoutingEdgeProperty_costMedium_get(long a0, RoutingAPI.RoutingEdgeProperty a1) { return d(get(a0, "RoutingAPI_RoutingEdgeProperty_costMedium", 0)); }
  public static long RoutingAPI_RoutingEdgeProperty_routePart_get(long a0, RoutingAPI.RoutingEdgeProperty a1) { return l(get(a0, "RoutingAPI_RoutingEdgeProperty_routePart", 0)); }
  public static void RoutingAPI_RoutingEdgeProperty_costDuration_set(long a0, RoutingAPI.RoutingEdgeProperty a1, double a2) { put(a0, "RoutingAPI_RoutingEdgeProperty_costDuration", a2); }
  public static void RoutingAPI_RoutingEdgeProperty_costEasy_set(long a0, RoutingAPI.RoutingEdgeProperty a1, double a2) { put(a0, "RoutingAPI_RoutingEdgeProperty_costEasy", a2); }
  public static void RoutingAPI_RoutingEdgeProperty_costHard_set(long a0, RoutingAPI.RoutingEdgeProperty a1, double a2) { put(a0, "RoutingAPI_RoutingEdgeProperty_costHard", a2); }
  public static void RoutingAPI_RoutingEdgeProperty_costLength_set(long a0, RoutingAPI.RoutingEdgeProperty a1, double a2) { put(a0, "RoutingAPI_RoutingEdgeProperty_costLength", a2); }
  public static void RoutingAPI_RoutingEdgeProperty_costMedium_set(long a0, RoutingAPI.RoutingEdgeProperty a1, double a2) { put(a0, "RoutingAPI_RoutingEdgeProperty_costMedium", a2); }
  public static void RoutingAPI_RoutingEdgeProperty_routePart_set(long a0, RoutingAPI.RoutingEdgeProperty a1, long a2, RoutePart a3) { put(a0, "RoutingAPI_RoutingEdgeProperty_routePart", new Ref(copy(a2))); }
  public static long new_RoutingPointArray__SWIG_0() { return create(); }
  public static long new_RoutingPointArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void RoutingPointArray_add(long a0, RoutingPointArray a1, long a2, GeodCoordDouble a3) { list(a0).add(new Ref(copy(a2))); }
  public static long RoutingPointArray_capacity(long a0, RoutingPointArray a1) { return list(a0).size(); }
  public static void RoutingPointArray_clear(long a0, RoutingPointArray a1) { list(a0).clear(); }
  public static void delete_RoutingPointArray(long a0) { delete(a0); }
  public static long RoutingPointArray_get(long a0, RoutingPointArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean RoutingPointArray_isEmpty(long a0, RoutingPointArray a1) { return list(a0).isEmpty(); }
  public static void RoutingPointArray_reserve(long a0, RoutingPointArray a1, long a2) {}
  public static void RoutingPointArray_set(long a0, RoutingPointArray a1, int a2, long a3, GeodCoordDouble a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long RoutingPointArray_size(long a0, RoutingPointArray a1) { return list(a0).size(); }
  public static long RoutingServerRequests_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static long new_RoutingServerRequests(long a0, long a1, long a2) { return create(); }
  public static void RoutingServerRequests_abortAllTransfers(long a0, RoutingServerRequests a1) {}
  public static void delete_RoutingServerRequests_ResultBase(long a0) { delete(a0); }
  public static long new_RoutingServerRequests_ResultBase() { return create(); }
  public static String RoutingServerRequests_ResultBase_errorString_get(long a0, RoutingServerRequests.ResultBase a1) { return (String) get(a0, "RoutingServerRequests_ResultBase_errorString", ""); }
  public static void RoutingServerRequests_ResultBase_errorString_set(long a0, RoutingServerRequests.ResultBase a1, String a2) { put(a0, "RoutingServerRequests_ResultBase_errorString", a2); }
  public static int RoutingServerRequests_ResultBase_code_get(long a0, RoutingServerRequests.ResultBase a1) { return i(get(a0, "RoutingServerRequests_ResultBase_code", 0)); }
  public static void RoutingServerRequests_ResultBase_code_set(long a0, RoutingServerRequests.ResultBase a1, int a2) { put(a0, "RoutingServerRequests_ResultBase_code", a2); }
  public static String RoutingServerRequests_ResultBase_errorMessage_get(long a0, RoutingServerRequests.ResultBase a1) { return (String) get(a0, "RoutingServerRequests_ResultBase_errorMessage", ""); }
  public static void RoutingServerRequests_ResultBase_errorMessage_set(long a0, RoutingServerRequests.ResultBase a1, String a2) { put(a0, "RoutingServerRequests_ResultBase_errorMessage", a2); }
  public static long RoutingServerRequests_ResultRoute_SWIGUpcast(long a0) { return a0; }
  public static void delete_RoutingServerRequests_ResultRoute(long a0) { delete(a0); }
  public static long new_RoutingServerRequests_ResultRoute() { return create(); }
  public static long RoutingServerRequests_ResultRoute_routeID_get(long a0, RoutingServerRequests.ResultRoute a1) { return l(get(a0, "RoutingServerRequests_ResultRoute_routeID", 0)); }
  public static void RoutingServerRequests_ResultRoute_routeID_set(long a0, RoutingServerRequests.ResultRoute a1, long a2) { put(a0, "RoutingServerRequests_ResultRoute_routeID", a2); }
  public static void delete_RoutingServerRequests_RouteData(long a0) { delete(a0); }
  public static long new_RoutingServerRequests_RouteData() { return create(); }
  public static String RoutingServerRequests_RouteData_name_get(long a0, RoutingServerRequests.RouteData a1) { return (String) get(a0, "RoutingServerRequests_RouteData_name", ""); }
  public static void RoutingServerRequests_RouteData_name_set(long a0, RoutingServerRequests.RouteData a1, String a2) { put(a0, "RoutingServerRequests_RouteData_name", a2); }
  public static long RoutingServerRequests_RouteData_points_get(long a0, RoutingServerRequests.RouteData a1) { return member(a0, "RoutingServerRequests_RouteData_points"); }
  public static void RoutingServerRequests_RouteData_points_set(long a0, RoutingServerRequests.RouteData a1, long a2, GeodCoordHArray a3) { put(a0, "RoutingServerRequests_RouteData_points", new Ref(copy(a2))); }
  public static long RoutingServerRequests_RouteData_waypoints_get(long a0, RoutingServerRequests.RouteData a1) { return member(a0, "RoutingServerRequests_RouteData_waypoints"); }
  public static void RoutingServerRequests_RouteData_waypoints_set(long a0, RoutingServerRequests.RouteData a1, long a2, WaypointArray a3) { put(a0, "RoutingServerRequests_RouteData_waypoints", new Ref(copy(a2))); }
  public static float RoutingServerRequests_RouteData_distance_get(long a0, RoutingServerRequests.RouteData a1) { return f(get(a0, "RoutingServerRequests_RouteData_distance", 0)); }
  public static void RoutingServerRequests_RouteData_distance_set(long a0, RoutingServerRequests.RouteData a1, float a2) { put(a0, "RoutingServerRequests_RouteData_distance", a2); }
  public static long RoutingServerRequests_RouteData_distancePerWayType_get(long a0, RoutingServerRequests.RouteData a1) { return member(a0, "RoutingServerRequests_RouteData_distancePerWayType"); }
  public static void RoutingServerRequests_RouteData_distancePerWayType_set(long a0, RoutingServerRequests.RouteData a1, long a2, WayTypeDistanceMap a3) { put(a0, "RoutingServerRequests_RouteData_distancePerWayType", new Ref(copy(a2))); }
  public static float RoutingServerRequests_RouteData_ascent_get(long a0, RoutingServerRequests.RouteData a1) { return f(get(a0, "RoutingServerRequests_RouteData_ascent", 0)); }
  public static void RoutingServerRequests_RouteData_ascent_set(long a0, RoutingServerRequests.RouteData a1, float a2) { put(a0, "RoutingServerRequests_RouteData_ascent", a2); }
  public static float RoutingServerRequests_RouteData_descent_get(long a0, RoutingServerRequests.RouteData a1) { return f(get(a0, "RoutingServerRequests_RouteData_descent", 0)); }
  public static void RoutingServerRequests_RouteData_descent_set(long a0, RoutingServerRequests.RouteData a1, float a2) { put(a0, "RoutingServerRequests_RouteData_descent", a2); }
  public static float RoutingServerRequests_RouteData_energy_get(long a0, RoutingServerRequests.RouteData a1) { return f(get(a0, "RoutingServerRequests_RouteData_energy", 0)); }
  public static void RoutingServerRequests_RouteData_energy_set(long a0, RoutingServerRequests.RouteData a1, float a2) { put(a0, "RoutingServerRequests_RouteData_energy", a2); }
  public static java.math.BigInteger RoutingServerRequests_RouteData_durationMS_get(long a0, RoutingServerRequests.RouteData a1) { return (java.math.BigInteger) get(a0, "RoutingServerRequests_RouteData_durationMS", java.math.BigInteger.ZERO); }
  public static void RoutingServerRequests_RouteData_durationMS_set(long a0, RoutingServerRequests.RouteData a1, java.math.BigInteger a2) { put(a0, "RoutingServerRequests_RouteData_durationMS", a2); }
  public static java.util.Date RoutingServerRequests_RouteData_creationDateTime_get(long a0, RoutingServerRequests.RouteData a1) { return (java.util.Date) get(a0, "RoutingServerRequests_RouteData_creationDateTime", new java.util.Date(0)); }
  public static void RoutingServerRequests_RouteData_creationDateTime_set(long a0, RoutingServerRequests.RouteData a1, java.util.Date a2) { put(a0, "RoutingServerRequests_RouteData_creationDateTime", a2); }
  public static long RoutingServerRequests_RouteData_bboxMin_get(long a0, RoutingServerRequests.RouteData a1) { return member(a0, "RoutingServerRequests_RouteData_bboxMin"); }
  public static void RoutingServerRequests_RouteData_bboxMin_set(long a0, RoutingServerRequests.RouteData a1, long a2, GeodCoordFloat a3) { put(a0, "RoutingServerRequests_RouteData_bboxMin", new Ref(copy(a2))); }
  public static long RoutingServerRequests_RouteData_bboxMax_get(long a0, RoutingServerRequests.RouteData a1) { return member(a0, "RoutingServerRequests_RouteData_bboxMax"); }
  public static void RoutingServerRequests_RouteData_bboxMax_set(long a0, RoutingServerRequests.RouteData a1, long a2, GeodCoordFloat a3) { put(a0, "RoutingServerRequests_RouteData_bboxMax", new Ref(copy(a2))); }
  public static float RoutingServerRequests_RouteData_elevationMin_get(long a0, RoutingServerRequests.RouteData a1) { return f(get(a0, "RoutingServerRequests_RouteData_elevationMin", 0)); }
  public static void RoutingServerRequests_RouteData_elevationMin_set(long a0, RoutingServerRequests.RouteData a1, float a2) { put(a0, "RoutingServerRequests_RouteData_elevationMin", a2); }
  public static float RoutingServerRequests_RouteData_elevationMax_get(long a0, RoutingServerRequests.RouteData a1) { return f(get(a0, "RoutingServerRequests_RouteData_elevationMax", 0)); }
  public static void RoutingServerRequests_RouteData_elevationMax_set(long a0, RoutingServerRequests.RouteData a1, float a2) { put(a0, "RoutingServerRequests_RouteData_elevationMax", a2); }
  public static long RoutingServerRequests_RouteData_segmentsSlope_get(long a0, RoutingServerRequests.RouteData a1) { return member(a0, "RoutingServerRequests_RouteData_segmentsSlope"); }
  public static void RoutingServerRequests_RouteData_segmentsSlope_set(long a0, RoutingServerRequests.RouteData a1, long a2, SlopeSegments a3) { put(a0, "RoutingServerRequests_RouteData_segmentsSlope", new Ref(copy(a2))); }
  public static long RoutingServerRequests_RouteData_segmentsWayType_get(long a0, RoutingServerRequests.RouteData a1) { return member(a0, "RoutingServerRequests_RouteData_segmentsWayType"); }
  public static void RoutingServerRequests_RouteData_segmentsWayType_set(long a0, RoutingServerRequests.RouteData a1, long a2, WayTypeSegments a3) { put(a0, "RoutingServerRequests_RouteData_segmentsWayType", new Ref(copy(a2))); }
  public static void delete_RoutingServerRequests_RouteData_SlopeSegment(long a0) { delete(a0); }
  public static long new_RoutingServerRequests_RouteData_SlopeSegment() { return create(); }
  public static long RoutingServerRequests_RouteData_SlopeSegment_index_get(long a0, RoutingServerRequests.RouteData.SlopeSegment a1) { return l(get(a0, "RoutingServerRequests_RouteData_SlopeSegment_index", 0)); }
  public static void RoutingServerRequests_RouteData_SlopeSegment_index_set(long a0, RoutingServerRequests.RouteData.SlopeSegment a1, long a2) { put(a0, "RoutingServerRequests_RouteData_SlopeSegment_index", a2); }
  public static float RoutingServerRequests_RouteData_SlopeSegment_slope_get(long a0, RoutingServerRequests.RouteData.SlopeSegment a1) { return f(get(a0, "RoutingServerRequests_RouteData_SlopeSegment_slope", 0)); }
  public static void RoutingServerRequests_RouteData_SlopeSegment_slope_set(long a0, RoutingServerRequests.RouteData.SlopeSegment a1, float a2) { put(a0, "RoutingServerRequests_RouteData_SlopeSegment_slope", a2); }
  public static void delete_RoutingServerRequests_RouteData_WayTypeSegment(long a0) { delete(a0); }
  public static long new_RoutingServerRequests_RouteData_WayTypeSegment() { return create(); }
  public static long RoutingServerRequests_RouteData_WayTypeSegment_index_get(long a0, RoutingServerRequests.RouteData.WayTypeSegment a1) { return l(get(a0, "RoutingServerRequests_RouteData_WayTypeSegment_index", 0)); }
  public static void RoutingServerRequests_RouteData_WayTypeSegment_index_set(long a0, RoutingServerRequests.RouteData.WayTypeSegment a1, long a2) { put(a0, "RoutingServerRequests_RouteData_WayTypeSegment_index", a2); }
  public static int RoutingServerRequests_RouteData_WayTypeSegment_type_get(long a0, RoutingServerRequests.RouteData.WayTypeSegment a1) { return i(get(a0, "RoutingServerRequests_RouteData_WayTypeSegment_type", 0)); }
  public static void RoutingServerRequests_RouteData_WayTypeSegment_type_set(long a0, RoutingServerRequests.RouteData.WayTypeSegment a1, int a2) { put(a0, "RoutingServerRequests_RouteData_WayTypeSegment_type", a2); }
  public static long RoutingServerRequests_getRouteID(long a0, RoutingServerRequests a1, java.math.BigInteger a2) { return 0; }
  public static void RoutingServerRequests_deleteRoute(long a0, RoutingServerRequests a1, long a2) {}
  public static long RoutingServerRequests_getRoute(long a0, RoutingServerRequests a1, long a2) { return 0; }
  public static String RoutingServerRequests_getName(long a0, RoutingServerRequests a1, long a2) { return ""; }
  public static void RoutingServerRequests_setName(long a0, RoutingServerRequests a1, long a2, String a3) {}
  public static long RoutingServerRequests_getRouteIDs(long a0, RoutingServerRequests a1) { return 0; }
  public static void RoutingServerRequests_persistRoute(long a0, RoutingServerRequests a1, long a2) {}
  public static long RoutingServerRequests_route__SWIG_1(long a0, RoutingServerRequests a1, long a2, WaypointArray a3, int a4, int a5) { return 0; }
  public static long RoutingServerRequests_route__SWIG_0(long a0, RoutingServerRequests a1, long a2, WaypointArray a3, int a4, int a5, long a6, WayTypePrioMap a7) { return 0; }
  public static void RoutingServerRequests_routeAsync__SWIG_0(long a0, RoutingServerRequests a1, long a2, WaypointArray a3, int a4, int a5, long a6, RoutingServerRequestsCallback a7) {}
  public static void RoutingServerRequests_routeAsync__SWIG_1(long a0, RoutingServerRequests a1, long a2, WaypointArray a3, int a4, int a5, long a6, WayTypePrioMap a7, long a8, RoutingServerRequestsCallback a9) {}
  public static void RoutingServerRequests_getSeries(long a0, RoutingServerRequests a1, long a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8, long a9, WayTypeArray a10) {}
  public static void RoutingServerRequests_setTrackManagerAPI(long a0, RoutingServerRequests a1, long a2, TrackManagerAPI a3) {}
  public static void RoutingServerRequests_setGeographyAPI(long a0, RoutingServerRequests a1, long a2, GeographyAPI a3) {}
  public static long RoutingServerRequests_getSingleColor(long a0, RoutingServerRequests a1) { return 0; }
  public static long RoutingServerRequests_getWayTypeColor(long a0, RoutingServerRequests a1, int a2) { return 0; }
  public static long RoutingServerRequests_getSlopeColor(long a0, RoutingServerRequests a1, float a2) { return 0; }
  public static void RoutingServerRequests_setRenderMode(long a0, RoutingServerRequests a1, int a2) {}
  public static int RoutingServerRequests_getRenderMode(long a0, RoutingServerRequests a1) { return 0; }
  public static void RoutingServerRequests_enableRendering__SWIG_0(long a0, RoutingServerRequests a1) {}
  public static void RoutingServerRequests_enableRendering__SWIG_1(long a0, RoutingServerRequests a1, long a2) {}
  public static void RoutingServerRequests_disableRendering__SWIG_0(long a0, RoutingServerRequests a1) {}
  public static void RoutingServerRequests_disableRendering__SWIG_1(long a0, RoutingServerRequests a1, long a2) {}
  public static boolean RoutingServerRequests_isRenderingEnabled(long a0, RoutingServerRequests a1, long a2) { return false; }
  public static int RoutingServerRequests_getCorrespondingTrackId(long a0, RoutingServerRequests a1, long a2) { return 0; }
  public static void delete_RoutingServerRequests(long a0) { delete(a0); }
  public static void delete_RoutingServerRequestsCallback(long a0) { delete(a0); }
  public static long new_RoutingServerRequestsCallback() { return create(); }
  public static void RoutingServerRequestsCallback_director_connect(RoutingServerRequestsCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void RoutingServerRequestsCallback_change_ownership(RoutingServerRequestsCallback a0, long a1, boolean a2) {}
  public static void RoutingServerRequestsCallback_onRouteResult(long a0, RoutingServerRequestsCallback a1, long a2, RoutingServerRequests.ResultRoute a3) {}
  public static void delete_ScarpedApplication(long a0) { delete(a0); }
  public static long new_ScarpedApplication() { return create(); }
  public static void ScarpedApplication_enableDebugMessages(long a0, ScarpedApplication a1, boolean a2) {}
  public static long ScarpedApplication_getAssetLoaderAPI__SWIG_0(long a0, ScarpedApplication a1) { return 0; }
  public static long ScarpedApplication_getConfigurationAPI__SWIG_0(long a0, ScarpedApplication a1) { return 0; }
  public static long ScarpedApplication_getDisplayInformationAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getDisplayInformationAPI"); }
  public static long ScarpedApplication_getDynamicRegionsAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getDynamicRegionsAPI"); }
  public static String ScarpedApplication_getFakeUserAgentString(long a0, ScarpedApplication a1) { return ""; }
  public static long ScarpedApplication_getFlightPlannerAPI__SWIG_0(long a0, ScarpedApplication a1) { return 0; }
  public static long ScarpedApplication_getGeoProcessingAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getGeoProcessingAPI"); }
  public static long ScarpedApplication_getGeographyAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getGeographyAPI"); }
  public static String ScarpedApplication_getHtmlBaseUrl(long a0, ScarpedApplication a1) { return HTML_BASE_URL; }
  public static long ScarpedApplication_getInternationalizationAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getInternationalizationAPI"); }
  public static long ScarpedApplication_getLegacyCollisionAPI__SWIG_0(long a0, ScarpedApplication a1) { return 0; }
  public static String ScarpedApplication_getLoginUrl(long a0, ScarpedApplication a1) { return ""; }
  public static long ScarpedApplication_getMenuStructureAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getMenuStructureAPI"); }
  public static long ScarpedApplication_getMessageBrokerClientAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getMessageBrokerClientAPI"); }
  public static String ScarpedApplication_getMetgisKey(long a0, ScarpedApplication a1) { return ""; }
  public static long ScarpedApplication_getNavigationAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getNavigationAPI"); }
  public static long ScarpedApplication_getNetworkAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getNetworkAPI"); }
  public static int ScarpedApplication_getNewsVersion(long a0, ScarpedApplication a1) { return 0; }
  public static long ScarpedApplication_getOfflineCoverageAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getOfflineCoverageAPI"); }
  public static String ScarpedApplication_getPersistentsPath(long a0, ScarpedApplication a1) { return android.app.ActivityThread.currentApplication().getFilesDir() + "/persistents/"; }
  public static long ScarpedApplication_getRegionSelectionAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getRegionSelectionAPI"); }
  public static long ScarpedApplication_getRoutingAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getRoutingAPI"); }
  public static long ScarpedApplication_getScarpedRendererAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getScarpedRendererAPI"); }
  public static long ScarpedApplication_getServerCommunicationAPI(long a0, ScarpedApplication a1) { return 0; }
  public static long ScarpedApplication_getShapeDatabaseAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getShapeDatabaseAPI"); }
  public static long ScarpedApplication_getShapeLayerAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getShapeLayerAPI"); }
  public static long ScarpedApplication_getSplashScreenAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getSplashScreenAPI"); }
  public static int ScarpedApplication_getSubscriptionCount(long a0, ScarpedApplication a1, String a2) { return 0; }
  public static String ScarpedApplication_getTileServerStyleURL(long a0, ScarpedApplication a1) { return ""; }
  public static int ScarpedApplication_getTopoNavigationBBMaxZoom(long a0, ScarpedApplication a1) { return 0; }
  public static int ScarpedApplication_getTopoNavigationBBMinZoom(long a0, ScarpedApplication a1) { return 0; }
  public static long ScarpedApplication_getTopoNavigationBBNorthEast(long a0, ScarpedApplication a1) { return 0; }
  public static long ScarpedApplication_getTopoNavigationBBSouthWest(long a0, ScarpedApplication a1) { return 0; }
  public static long ScarpedApplication_getTrackManagerAPI(long a0, ScarpedApplication a1) { return member(a0, "ScarpedApplication_getTrackManagerAPI"); }
  public static boolean ScarpedApplication_isAssetLoaderAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isConfigurationAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isDisplayInformationAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isDynamicRegionsAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isFlightPlannerAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isGeoProcessingAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isGeographyAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isInternationalizationAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isLegacyCollisionAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isMenuStructureAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isMessageBrokerClientAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isNavigationAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isNetworkAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isOfflineCoverageAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isRegionSelectionAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isRoutingAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isScarpedRendererAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isServerCommunicationAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isShapeDatabaseAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isShapeLayerAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_isSplashScreenAPIAvailable(long a0, ScarpedApplication a1) { return true; }
  public static boolean ScarpedApplication_isTrackManagerAPIAvailable(long a0, ScarpedApplication a1) { return false; }
  public static boolean ScarpedApplication_shutdown(long a0, ScarpedApplication a1) { return false; }
  public static void ScarpedApplication_shutdownGL(long a0, ScarpedApplication a1) {}
  public static long ScarpedApplication_startup__SWIG_3(long a0, ScarpedApplication a1, long a2, long a3, int a4) { return 0; }
  public static long ScarpedApplication_startup__SWIG_6(long a0, ScarpedApplication a1, long a2, long a3, int a4, long a5, SubsystemParameters a6) { return 0; }
  public static long ScarpedApplication_startup__SWIG_5(long a0, ScarpedApplication a1, long a2, long a3, int a4, long a5, SubsystemParameters a6, boolean a7) { return 0; }
  public static long ScarpedApplication_startup__SWIG_4(long a0, ScarpedApplication a1, long a2, long a3, int a4, long a5, SubsystemParameters a6, boolean a7, long a8, SyncPersistentsProgressCallback a9) { return 0; }
  public static long ScarpedApplication_startup__SWIG_2(long a0, ScarpedApplication a1, long a2, long a3, int a4, boolean a5) { return 0; }
  public static long ScarpedApplication_startup__SWIG_1(long a0, ScarpedApplication a1, long a2, long a3, int a4, boolean a5, boolean a6) { return 0; }
  public static long ScarpedApplication_startup__SWIG_0(long a0, ScarpedApplication a1, long a2, long a3, int a4, boolean a5, boolean a6, long a7, SyncPersistentsProgressCallback a8) { return 0; }
  public static void ScarpedApplication_startupGL(long a0, ScarpedApplication a1) {}
  public static void ScarpedApplication_waitForStartupFinished(long a0, ScarpedApplication a1) {}
  public static void delete_ScarpedRendererAPI(long a0) { delete(a0); }
  public static boolean ScarpedRendererAPI_updateUserPosition(long a0, ScarpedRendererAPI a1, String a2, long a3, GeodCoordFloat a4, float a5) { return false; }
  public static boolean ScarpedRendererAPI_addUserPositionMarker__SWIG_0(long a0, ScarpedRendererAPI a1, String a2, long a3, Vector4f a4) { return false; }
  public static boolean ScarpedRendererAPI_addUserPositionMarker__SWIG_1(long a0, ScarpedRendererAPI a1, String a2) { return false; }
  public static boolean ScarpedRendererAPI_addUserPositionMarker__SWIG_2(long a0, ScarpedRendererAPI a1, String a2, String a3) { return false; }
  public static void ScarpedRendererAPI_setUserPositionLabel(long a0, ScarpedRendererAPI a1, String a2) {}
  public static boolean ScarpedRendererAPI_removeUserPositionMarker(long a0, ScarpedRendererAPI a1, String a2) { return false; }
  public static void ScarpedRendererAPI_enableUserPositionMarker__SWIG_0(long a0, ScarpedRendererAPI a1, boolean a2) {}
  public static boolean ScarpedRendererAPI_enableUserPositionMarker__SWIG_1(long a0, ScarpedRendererAPI a1, String a2, boolean a3) { return false; }
  public static boolean ScarpedRendererAPI_isUserPositionMarkerEnabled__SWIG_0(long a0, ScarpedRendererAPI a1) { return false; }
  public static boolean ScarpedRendererAPI_isUserPositionMarkerEnabled__SWIG_1(long a0, ScarpedRendererAPI a1, String a2) { return false; }
  public static boolean ScarpedRendererAPI_setUserPositionMarkerColor(long a0, ScarpedRendererAPI a1, long a2, Vector4f a3) { return false; }
  public static boolean ScarpedRendererAPI_setUserPositionMarkerScale(long a0, ScarpedRendererAPI a1, String a2, float a3) { return false; }
  public static double ScarpedRendererAPI_getCameraHeight(long a0, ScarpedRendererAPI a1) { return 0; }
  public static float ScarpedRendererAPI_getPixelError(long a0, ScarpedRendererAPI a1) { return 0; }
  public static void ScarpedRendererAPI_setPixelError(long a0, ScarpedRendererAPI a1, float a2) {}
  public static float ScarpedRendererAPI_getProgressiveTimeout(long a0, ScarpedRendererAPI a1) { return 0; }
  public static void ScarpedRendererAPI_setProgressiveTimeout(long a0, ScarpedRendererAPI a1, float a2) {}
  public static float ScarpedRendererAPI_getVerticalFoV(long a0, ScarpedRendererAPI a1) { return 0; }
  public static void ScarpedRendererAPI_setVerticalFoV(long a0, ScarpedRendererAPI a1, float a2) {}
  public static float ScarpedRendererAPI_getShapeZScale(long a0, ScarpedRendererAPI a1) { return 0; }
  public static float ScarpedRendererAPI_getEstimatedDistance(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2, long a3, Vector3d a4) { return 0; }
  public static String ScarpedRendererAPI_getDefaultRegionName(long a0, ScarpedRendererAPI a1) { return ""; }
  public static void ScarpedRendererAPI_setShapeStyle(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2, long a3) {}
  public static long ScarpedRendererAPI_getShapeStyle(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) { return 0; }
  public static boolean ScarpedRendererAPI_enableShapeRenderable(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) { return false; }
  public static void ScarpedRendererAPI_disableShapeRenderable(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) {}
  public static boolean ScarpedRendererAPI_isShapeRenderableEnabled(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) { return false; }
  public static void ScarpedRendererAPI_enableShapeFade(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) {}
  public static void ScarpedRendererAPI_disableShapeFade(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) {}
  public static boolean ScarpedRendererAPI_isShapeFadeEnabled(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) { return false; }
  public static boolean ScarpedRendererAPI_isShapeVisible(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) { return false; }
  public static void ScarpedRendererAPI_enableShapeBold(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) {}
  public static void ScarpedRendererAPI_disableShapeBold(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) {}
  public static boolean ScarpedRendererAPI_isShapeBoldEnabled(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) { return false; }
  public static java.math.BigInteger ScarpedRendererAPI_getParent(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) { return java.math.BigInteger.ZERO; }
  public static void ScarpedRendererAPI_getCameraClipPlaneDistances(long a0, ScarpedRendererAPI a1, long a2, long a3) {}
  public static void ScarpedRendererAPI_initializeGLContext(long a0, ScarpedRendererAPI a1) {}
  public static void ScarpedRendererAPI_deinitializeGLContext(long a0, ScarpedRendererAPI a1) {}
  public static boolean ScarpedRendererAPI_render(long a0, ScarpedRendererAPI a1) { return false; }
  public static boolean ScarpedRendererAPI_redrawRequested(long a0, ScarpedRendererAPI a1) { return false; }
  public static void ScarpedRendererAPI_requestRedraw(long a0, ScarpedRendererAPI a1) {}
  public static float ScarpedRendererAPI_getProgress(long a0, ScarpedRendererAPI a1) { return 0; }
  public static String ScarpedRendererAPI_renderScreenshot(long a0, ScarpedRendererAPI a1) { return ""; }
  public static long ScarpedRendererAPI_getTerrainCoordinates__SWIG_1(long a0, ScarpedRendererAPI a1, int a2, int a3) { return 0; }
  public static long ScarpedRendererAPI_getTerrainCoordinates__SWIG_0(long a0, ScarpedRendererAPI a1, int a2, int a3, java.math.BigInteger a4) { return 0; }
  public static boolean ScarpedRendererAPI_getTerrainCoordinates__SWIG_2(long a0, ScarpedRendererAPI a1, int a2, int a3, long a4, Vector3d a5) { return false; }
  public static void ScarpedRendererAPI_enable2DMapRendering__SWIG_0(long a0, ScarpedRendererAPI a1, boolean a2, boolean a3) {}
  public static void ScarpedRendererAPI_enable2DMapRendering__SWIG_1(long a0, ScarpedRendererAPI a1, boolean a2) {}
  public static boolean ScarpedRendererAPI_is2DMapRenderingEnabled(long a0, ScarpedRendererAPI a1) { return false; }
  public static void ScarpedRendererAPI_enableCompass(long a0, ScarpedRendererAPI a1, boolean a2) {}
  public static boolean ScarpedRendererAPI_isCompassEnabled(long a0, ScarpedRendererAPI a1) { return false; }
  public static void ScarpedRendererAPI_setCompassPosition(long a0, ScarpedRendererAPI a1, long a2, long a3, long a4, long a5) {}
  public static void ScarpedRendererAPI_addGizmo(long a0, ScarpedRendererAPI a1, long a2) {}
  public static void ScarpedRendererAPI_clearGizmos(long a0, ScarpedRendererAPI a1) {}
  public static void ScarpedRendererAPI_removeGizmo(long a0, ScarpedRendererAPI a1, long a2) {}
  public static void ScarpedRendererAPI_addArrowGizmos(long a0, ScarpedRendererAPI a1, long a2, long a3, Vector4f a4) {}
  public static void ScarpedRendererAPI_addDiscGizmos(long a0, ScarpedRendererAPI a1, long a2) {}
  public static void ScarpedRendererAPI_clearDiscGizmos(long a0, ScarpedRendererAPI a1) {}
  public static void ScarpedRendererAPI_beginSynchronization(long a0, ScarpedRendererAPI a1) {}
  public static void ScarpedRendererAPI_endSynchronization(long a0, ScarpedRendererAPI a1) {}
  public static void ScarpedRendererAPI_interruptConnections(long a0, ScarpedRendererAPI a1) {}
  public static long ScarpedRendererAPI_pickShapeRenderable(long a0, ScarpedRendererAPI a1, long a2, long a3, long a4) { return 0; }
  public static void ScarpedRendererAPI_highlightShapeRenderable(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) {}
  public static void ScarpedRendererAPI_unhighlightShapeRenderable(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) {}
  public static void ScarpedRendererAPI_unhighlightShapeRenderables(long a0, ScarpedRendererAPI a1) {}
  public static long ScarpedRendererAPI_getHighlightedShapeRenderables(long a0, ScarpedRendererAPI a1) { return 0; }
  public static boolean ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_0(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2, float[] a3, float[] a4) { return false; }
  public static boolean ScarpedRendererAPI_suggestShapeRenderableMarkerPosition__SWIG_1(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2, float a3, float a4, float[] a5, float[] a6) { return false; }
  public static boolean ScarpedRendererAPI_hasMapData(long a0, ScarpedRendererAPI a1, long a2, GeodCoordFloat a3) { return false; }
  public static boolean ScarpedRendererAPI_hasOfflineMapData(long a0, ScarpedRendererAPI a1, long a2, GeodCoordFloat a3) { return false; }
  public static boolean ScarpedRendererAPI_getNeedsStreaming(long a0, ScarpedRendererAPI a1) { return false; }
  public static void ScarpedRendererAPI_setRenderablePosition__SWIG_0(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2, long a3, GeodCoordFloat a4) {}
  public static void ScarpedRendererAPI_setRenderablePosition__SWIG_1(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2, long a3, GeodCoordHFloat a4) {}
  public static void ScarpedRendererAPI_setRenderableScale(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2, float a3) {}
  public static void ScarpedRendererAPI_deleteShapeRenderable(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2) {}
  public static java.math.BigInteger ScarpedRendererAPI_createLineStringRenderable__SWIG_0(long a0, ScarpedRendererAPI a1, long a2) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger ScarpedRendererAPI_createLineStringRenderable__SWIG_1(long a0, ScarpedRendererAPI a1, long a2, long a3) { return java.math.BigInteger.ZERO; }
  public static void ScarpedRendererAPI_updateLineStringRenderable(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2, long a3) {}
  public static void ScarpedRendererAPI_updateLineStringRenderableColor(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2, long a3, Vector4f a4) {}
  public static void ScarpedRendererAPI_addToParent(long a0, ScarpedRendererAPI a1, java.math.BigInteger a2, java.math.BigInteger a3) {}
  public static java.math.BigInteger ScarpedRendererAPI_createPositionMarker__SWIG_0(long a0, ScarpedRendererAPI a1, long a2, GeodCoordFloat a3, float a4, String a5, long a6, Vector4f a7, java.math.BigInteger a8) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger ScarpedRendererAPI_createPositionMarker__SWIG_1(long a0, ScarpedRendererAPI a1, long a2, GeodCoordHFloat a3, float a4, String a5, long a6, Vector4f a7, java.math.BigInteger a8) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger ScarpedRendererAPI_createCylinder(long a0, ScarpedRendererAPI a1, long a2, GeodCoordHFloat a3, float a4, float a5, long a6, Vector4f a7, java.math.BigInteger a8) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_0(long a0, ScarpedRendererAPI a1, float a2, float a3, String a4, String a5, String a6, String a7, String a8, float a9, float a10, float a11, float a12, int a13, long a14, Vector4f a15, long a16, Vector4f a17, boolean a18, boolean a19, float a20) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_1(long a0, ScarpedRendererAPI a1, float a2, float a3, String a4, String a5, String a6, String a7, String a8, float a9, float a10, float a11, float a12, int a13, long a14, Vector4f a15, long a16, Vector4f a17, boolean a18, boolean a19) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_2(long a0, ScarpedRendererAPI a1, float a2, float a3, String a4, String a5, String a6, String a7, String a8, float a9, float a10, float a11, float a12, int a13, long a14, Vector4f a15, long a16, Vector4f a17, boolean a18) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_3(long a0, ScarpedRendererAPI a1, float a2, float a3, String a4, String a5, String a6, String a7, String a8, float a9, float a10, float a11, float a12, int a13, long a14, Vector4f a15, long a16, Vector4f a17) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger ScarpedRendererAPI_createShapeIcon__SWIG_4(long a0, ScarpedRendererAPI a1, float a2, float a3, String a4, String a5, String a6, String a7, String a8, float a9, float a10, float a11, float a12, int a13, long a14, Vector4f a15) { return java.math.BigInteger.ZERO; }
  public static int ScarpedRendererAPI_TerrainGeometry_get() { return 0; }
  public static int ScarpedRendererAPI_TerrainBoundingBoxes_get() { return 1; }
  public static int ScarpedRendererAPI_TerrainTexture_get() { return 2; }
  public static int ScarpedRendererAPI_SkyDome_get() { return 3; }
  public static int ScarpedRendererAPI_LensFlare_get() { return 4; }
  public static int ScarpedRendererAPI_VectorGeometry_get() { return 5; }
  public static int ScarpedRendererAPI_Atmosphere_get() { return 6; }
  public static int ScarpedRendererAPI_LODMeshGeometry_get() { return 7; }
  public static int ScarpedRendererAPI_RenderDecorators_get() { return 8; }
  public static int ScarpedRendererAPI_ShadeDecorators_get() { return 9; }
  public static int ScarpedRendererAPI_SteepIndicator_get() { return 10; }
  public static int ScarpedRendererAPI_ForceShapesVisible_get() { return 11; }
  public static int ScarpedRendererAPI_FixedDistanceRange_get() { return 12; }
  public static int ScarpedRendererAPI_DryRun_get() { return 13; }
  public static int ScarpedRendererAPI_UnrestrictedRefine_get() { return 14; }
  public static void delete_ScarpedRendererAPI_DiscConfiguration(long a0) { delete(a0); }
  public static void ScarpedRendererAPI_DiscConfiguration_position_set(long a0, ScarpedRendererAPI.DiscConfiguration a1, long a2, GeodCoordFloat a3) { put(a0, "ScarpedRendererAPI_DiscConfiguration_position", new Ref(copy(a2))); }
  public static long ScarpedRendererAPI_DiscConfiguration_position_get(long a0, ScarpedRendererAPI.DiscConfiguration a1) { return member(a0, "ScarpedRendererAPI_DiscConfiguration_position"); }
  public static void ScarpedRendererAPI_DiscConfiguration_radius_set(long a0, ScarpedRendererAPI.DiscConfiguration a1, float a2) { put(a0, "ScarpedRendererAPI_DiscConfiguration_radius", a2); }
  public static float ScarpedRendererAPI_DiscConfiguration_radius_get(long a0, ScarpedRendererAPI.DiscConfiguration a1) { return f(get(a0, "ScarpedRendererAPI_DiscConfiguration_radius", 0)); }
  public static long new_ScarpedRendererAPI_DiscConfiguration() { return create(); }
  public static boolean ScarpedRendererAPI_enableNetworkStreaming(long a0, ScarpedRendererAPI a1) { return false; }
  public static void ScarpedRendererAPI_disableNetworkStreaming(long a0, ScarpedRendererAPI a1) {}
  public static boolean ScarpedRendererAPI_isNetworkStreamingEnabled(long a0, ScarpedRendererAPI a1) { return false; }
  public static boolean ScarpedRendererAPI_isNetworkStreamingAvailable(long a0, ScarpedRendererAPI a1) { return false; }
  public static void ScarpedRendererAPI_setRenderFlags(long a0, ScarpedRendererAPI a1, int a2) {}
  public static int ScarpedRendererAPI_getRenderFlags(long a0, ScarpedRendererAPI a1) { return 0; }
  public static void ScarpedRendererAPI_setTerrainBrightnessCorrection(long a0, ScarpedRendererAPI a1, boolean a2) {}
  public static long ServerCommunicationAPI_connectPathConditionUpdateSlot(long a0, ServerCommunicationAPI a1, long a2) { return 0; }
  public static long ServerCommunicationAPI_createDSServerRequests(long a0, ServerCommunicationAPI a1, String a2) { return create(); }
  public static long ServerCommunicationAPI_createMSNIServerRequests(long a0, ServerCommunicationAPI a1) { return create(); }
  public static long ServerCommunicationAPI_createXLContentServerRequests(long a0, ServerCommunicationAPI a1) { return create(); }
  public static void delete_ServerCommunicationAPI(long a0) { delete(a0); }
  public static long ServerCommunicationAPI_getABSServerRequests(long a0, ServerCommunicationAPI a1) { return member(a0, "ServerCommunicationAPI_getABSServerRequests"); }
  public static long ServerCommunicationAPI_getBerchtesgadenServerRequests(long a0, ServerCommunicationAPI a1) { return member(a0, "ServerCommunicationAPI_getBerchtesgadenServerRequests"); }
  public static long ServerCommunicationAPI_getELAAlpinServerRequests(long a0, ServerCommunicationAPI a1, long a2, MessageBrokerClientAPI a3, long a4, TrackManagerAPI a5) { return member(a0, "ServerCommunicationAPI_getELAAlpinServerRequests"); }
  public static long ServerCommunicationAPI_getKomootServerRequests(long a0, ServerCommunicationAPI a1, long a2, TrackManagerAPI a3) { return member(a0, "ServerCommunicationAPI_getKomootServerRequests"); }
  public static long ServerCommunicationAPI_getLoginSessionSingleton(long a0, ServerCommunicationAPI a1) { return 0; }
  public static long ServerCommunicationAPI_getMiscellaneousServerRequests(long a0, ServerCommunicationAPI a1, long a2, TrackManagerAPI a3) { return member(a0, "ServerCommunicationAPI_getMiscellaneousServerRequests"); }
  public static long ServerCommunicationAPI_getPOISearchServerRequests(long a0, ServerCommunicationAPI a1) { return member(a0, "ServerCommunicationAPI_getPOISearchServerRequests"); }
  public static long ServerCommunicationAPI_getRoutingServerRequests(long a0, ServerCommunicationAPI a1, long a2, ScarpedRendererAPI a3) { return member(a0, "ServerCommunicationAPI_getRoutingServerRequests"); }
  public static long ServerCommunicationAPI_getSkiAmadeServerRequests(long a0, ServerCommunicationAPI a1, long a2, DynamicRegionsAPI a3, long a4, MessageBrokerClientAPI a5, long a6, TrackManagerAPI a7) { return member(a0, "ServerCommunicationAPI_getSkiAmadeServerRequests"); }
  public static long new_ServerTrack() { return create(); }
  public static void delete_ServerTrack(long a0) { delete(a0); }
  public static String ServerTrack_comment_get(long a0, ServerTrack a1) { return (String) get(a0, "ServerTrack_comment", ""); }
  public static long ServerTrack_fid_get(long a0, ServerTrack a1) { return l(get(a0, "ServerTrack_fid", 0)); }
  public static long ServerTrack_imagesFids_get(long a0, ServerTrack a1) { return l(get(a0, "ServerTrack_imagesFids", 0)); }
  public static java.util.Date ServerTrack_modDate_get(long a0, ServerTrack a1) { return (java.util.Date) get(a0, "ServerTrack_modDate", new java.util.Date(0)); }
  public static String ServerTrack_name_get(long a0, ServerTrack a1) { return (String) get(a0, "ServerTrack_name", ""); }
  public static java.math.BigInteger ServerTrack_nid_get(long a0, ServerTrack a1) { return (java.math.BigInteger) get(a0, "ServerTrack_nid", java.math.BigInteger.ZERO); }
  public static boolean ServerTrack_published_get(long a0, ServerTrack a1) { return z(get(a0, "ServerTrack_published", false)); }
  public static long ServerTrack_sharer_uid_get(long a0, ServerTrack a1) { return l(get(a0, "ServerTrack_sharer_uid", 0)); }
  public static long ServerTrack_titleImageFid_get(long a0, ServerTrack a1) { return l(get(a0, "ServerTrack_titleImageFid", 0)); }
  public static String ServerTrack_type_get(long a0, ServerTrack a1) { return (String) get(a0, "ServerTrack_type", ""); }
  public static long ServerTrack_uuid_get(long a0, ServerTrack a1) { return member(a0, "ServerTrack_uuid"); }
  public static boolean ServerTrack_isShare(long a0, ServerTrack a1) { return false; }
  public static void ServerTrack_comment_set(long a0, ServerTrack a1, String a2) { put(a0, "ServerTrack_comment", a2); }
  public static void ServerTrack_fid_set(long a0, ServerTrack a1, long a2) { put(a0, "ServerTrack_fid", a2); }
  public static void ServerTrack_imagesFids_set(long a0, ServerTrack a1, long a2, UIntArray a3) { put(a0, "ServerTrack_imagesFids", new Ref(copy(a2))); }
  public static void ServerTrack_modDate_set(long a0, ServerTrack a1, java.util.Date a2) { put(a0, "ServerTrack_modDate", a2); }
  public static void ServerTrack_name_set(long a0, ServerTrack a1, String a2) { put(a0, "ServerTrack_name", a2); }
  public static void ServerTrack_nid_set(long a0, ServerTrack a1, java.math.BigInteger a2) { put(a0, "ServerTrack_nid", a2); }
  public static void ServerTrack_published_set(long a0, ServerTrack a1, boolean a2) { put(a0, "ServerTrack_published", a2); }
  public static void ServerTrack_sharer_uid_set(long a0, ServerTrack a1, long a2) { put(a0, "ServerTrack_sharer_uid", a2); }
  public static void ServerTrack_titleImageFid_set(long a0, ServerTrack a1, long a2) { put(a0, "ServerTrack_titleImageFid", a2); }
  public static void ServerTrack_type_set(long a0, ServerTrack a1, String a2) { put(a0, "ServerTrack_type", a2); }
  public static void ServerTrack_uuid_set(long a0, ServerTrack a1, long a2) { put(a0, "ServerTrack_uuid", a2); }
  public static long new_ServerTrackActionResponse() { return create(); }
  public static long ServerTrackActionResponse_SWIGUpcast(long a0) { return a0; }
  public static void delete_ServerTrackActionResponse(long a0) { delete(a0); }
  public static long ServerTrackActionResponse_serverTrack_get(long a0, ServerTrackActionResponse a1) { return l(get(a0, "ServerTrackActionResponse_serverTrack", 0)); }
  public static void ServerTrackActionResponse_serverTrack_set(long a0, ServerTrackActionResponse a1, long a2, ServerTrack a3) { put(a0, "ServerTrackActionResponse_serverTrack", new Ref(copy(a2))); }
  public static boolean ShapeDatabaseAPI_shapeExists(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return false; }
  public static boolean ShapeDatabaseAPI_belongsToClass(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, String a3) { return false; }
  public static String ShapeDatabaseAPI_getClass(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return ""; }
  public static long ShapeDatabaseAPI_filterByAttributeValueEquals(long a0, ShapeDatabaseAPI a1, String a2, String a3) { return 0; }
  public static long ShapeDatabaseAPI_filterByAttributeValueLessOrEqual(long a0, ShapeDatabaseAPI a1, String a2, double a3) { return 0; }
  public static long ShapeDatabaseAPI_filterByAttributeValueGreaterOrEqual(long a0, ShapeDatabaseAPI a1, String a2, double a3) { return 0; }
  public static long ShapeDatabaseAPI_filterByAttributeExists(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static long ShapeDatabaseAPI_filterByClassNameEquals(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static long ShapeDatabaseAPI_filterByClassNameIn(long a0, ShapeDatabaseAPI a1, long a2, StringArray a3) { return 0; }
  public static long ShapeDatabaseAPI_filterByOpenStatus(long a0, ShapeDatabaseAPI a1, short a2) { return 0; }
  public static long ShapeDatabaseAPI_filterByShapeCategoryEquals(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static long ShapeDatabaseAPI_filterByFreeformText__SWIG_0(long a0, ShapeDatabaseAPI a1, String a2, boolean a3) { return 0; }
  public static long ShapeDatabaseAPI_filterByFreeformText__SWIG_1(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static long ShapeDatabaseAPI_orderByName(long a0, ShapeDatabaseAPI a1, boolean a2) { return 0; }
  public static long ShapeDatabaseAPI_orderByDistance__SWIG_3(long a0, ShapeDatabaseAPI a1, long a2, GeodCoordDouble a3, double a4, float a5, boolean a6) { return 0; }
  public static long ShapeDatabaseAPI_orderByDistance__SWIG_1(long a0, ShapeDatabaseAPI a1, long a2, GeodCoordDouble a3, double a4, boolean a5) { return 0; }
  public static long ShapeDatabaseAPI_orderByAscent(long a0, ShapeDatabaseAPI a1, boolean a2) { return 0; }
  public static long ShapeDatabaseAPI_orderByDescent(long a0, ShapeDatabaseAPI a1, boolean a2) { return 0; }
  public static long ShapeDatabaseAPI_orderByDistance__SWIG_2(long a0, ShapeDatabaseAPI a1, long a2, Vector3d a3, float a4, boolean a5) { return 0; }
  public static long ShapeDatabaseAPI_orderByDistance__SWIG_0(long a0, ShapeDatabaseAPI a1, long a2, Vector3d a3, boolean a4) { return 0; }
  public static long ShapeDatabaseAPI_orderByDifficulty(long a0, ShapeDatabaseAPI a1, boolean a2) { return 0; }
  public static long ShapeDatabaseAPI_orderByLength(long a0, ShapeDatabaseAPI a1, boolean a2) { return 0; }
  public static long ShapeDatabaseAPI_orderByDuration(long a0, ShapeDatabaseAPI a1, boolean a2) { return 0; }
  public static long ShapeDatabaseAPI_orderByFirstOccurenceOf(long a0, ShapeDatabaseAPI a1, String a2, boolean a3) { return 0; }
  public static long ShapeDatabaseAPI_orderByNumberAttribute(long a0, ShapeDatabaseAPI a1, String a2, boolean a3) { return 0; }
  public static long ShapeDatabaseAPI_orderByOrderAttribute(long a0, ShapeDatabaseAPI a1, boolean a2) { return 0; }
  public static long ShapeDatabaseAPI_orderByStringAttribute(long a0, ShapeDatabaseAPI a1, String a2, boolean a3) { return 0; }
  public static java.util.Date ShapeDatabaseAPI_getOpenStatusDate(long a0, ShapeDatabaseAPI a1) { return new java.util.Date(0); }
  public static short ShapeDatabaseAPI_getOpenStatus(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return 0; }
  public static String ShapeDatabaseAPI_getShapeGeometry(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, long a3, Vector3fArray a4) { return ""; }
  public static void ShapeDatabaseAPI_getShapeGeometryInSrs(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, long a3, Vector3fArray a4, String a5) {}
  public static double ShapeDatabaseAPI_calcDistance__SWIG_1(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, long a3, Vector3d a4) { return 0; }
  public static double ShapeDatabaseAPI_calcDistance__SWIG_2(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, long a3, GeodCoordDouble a4, double a5) { return 0; }
  public static double ShapeDatabaseAPI_calcDistance__SWIG_0(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, long a3, Camera a4) { return 0; }
  public static long ShapeDatabaseAPI_filterShapes__SWIG_0(long a0, ShapeDatabaseAPI a1, String a2, boolean a3) { return 0; }
  public static long ShapeDatabaseAPI_filterShapes__SWIG_4(long a0, ShapeDatabaseAPI a1, String a2, long a3) { return 0; }
  public static long ShapeDatabaseAPI_filterShapes__SWIG_3(long a0, ShapeDatabaseAPI a1, String a2, long a3, long a4) { return 0; }
  public static long ShapeDatabaseAPI_filterShapes__SWIG_2(long a0, ShapeDatabaseAPI a1, String a2, long a3, long a4, boolean a5) { return 0; }
  public static long ShapeDatabaseAPI_filterShapes__SWIG_1(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static long ShapeDatabaseAPI_filterShapes__SWIG_8(long a0, ShapeDatabaseAPI a1, long a2, FilterExpression a3, long a4, OrderExpression a5, long a6, long a7) { return 0; }
  public static long ShapeDatabaseAPI_filterShapes__SWIG_9(long a0, ShapeDatabaseAPI a1, long a2, FilterExpression a3, long a4, OrderExpression a5, long a6) { return 0; }
  public static long ShapeDatabaseAPI_filterShapes__SWIG_6(long a0, ShapeDatabaseAPI a1, long a2, FilterExpression a3, long a4, long a5) { return 0; }
  public static long ShapeDatabaseAPI_filterShapes__SWIG_7(long a0, ShapeDatabaseAPI a1, long a2, FilterExpression a3, long a4) { return 0; }
  public static long ShapeDatabaseAPI_filterShapes__SWIG_5(long a0, ShapeDatabaseAPI a1, long a2, FilterExpression a3) { return 0; }
  public static void ShapeDatabaseAPI_cancelFilterShapes(long a0, ShapeDatabaseAPI a1) {}
  public static long ShapeDatabaseAPI_getShapeGeometryInGeodCoordinates(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return 0; }
  public static long ShapeDatabaseAPI_getGroupCamera(long a0, ShapeDatabaseAPI a1, long a2) { return 0; }
  public static String ShapeDatabaseAPI_getGroupName(long a0, ShapeDatabaseAPI a1, long a2) { return ""; }
  public static long ShapeDatabaseAPI_getGroupOrder__SWIG_1(long a0, ShapeDatabaseAPI a1, long a2, StringArray a3, long a4, SizeTypeArray a5) { return 0; }
  public static long ShapeDatabaseAPI_getGroupOrder__SWIG_0(long a0, ShapeDatabaseAPI a1, String a2, long a3, SizeTypeArray a4) { return 0; }
  public static long ShapeDatabaseAPI_getGroupOrderForSearchCategory(long a0, ShapeDatabaseAPI a1, String a2, long a3, SizeTypeArray a4) { return 0; }
  public static java.math.BigInteger ShapeDatabaseAPI_getShapeIDFromShapeRenderableID(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return a2; }
  public static java.math.BigInteger ShapeDatabaseAPI_getUngroupedShapeRenderableIDFromShapeID(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger ShapeDatabaseAPI_getShapeRenderableIDFromShapeID(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return java.math.BigInteger.ZERO; }
  public static long ShapeDatabaseAPI_getShapeColor(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return 0; }
  public static long ShapeDatabaseAPI_getShapeHighlightColor(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return 0; }
  public static long ShapeDatabaseAPI_getShapeRenderableCount(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static long ShapeDatabaseAPI_getShapeRenderableIDs(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static int ShapeDatabaseAPI_getPathRenderingStyle(long a0, ShapeDatabaseAPI a1) { return 0; }
  public static long ShapeDatabaseAPI_getPathCondition(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return 0; }
  public static long ShapeDatabaseAPI_listClassesInCategory(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static long ShapeDatabaseAPI_listSearchCategories(long a0, ShapeDatabaseAPI a1) { return 0; }
  public static long ShapeDatabaseAPI_listSearchCategoriesContainingClass(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static long ShapeDatabaseAPI_listSearchCategoriesContainingShape(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return 0; }
  public static long ShapeDatabaseAPI_listClassAttributes(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static long ShapeDatabaseAPI_listSearchableClassAttributes(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static long ShapeDatabaseAPI_listSharedClassAttributes(long a0, ShapeDatabaseAPI a1, long a2, StringArray a3) { return 0; }
  public static long ShapeDatabaseAPI_listSharedSearchableClassAttributes(long a0, ShapeDatabaseAPI a1, long a2, StringArray a3) { return 0; }
  public static long ShapeDatabaseAPI_listAttributeEnumerationValues(long a0, ShapeDatabaseAPI a1, String a2, String a3) { return 0; }
  public static long ShapeDatabaseAPI_listSharedAttributeEnumerationValues(long a0, ShapeDatabaseAPI a1, long a2, StringArray a3, String a4) { return 0; }
  public static long ShapeDatabaseAPI_listShapeCategories__SWIG_0(long a0, ShapeDatabaseAPI a1, String a2, boolean a3) { return 0; }
  public static long ShapeDatabaseAPI_listShapeCategories__SWIG_1(long a0, ShapeDatabaseAPI a1, String a2) { return 0; }
  public static String ShapeDatabaseAPI_getShapeCategoryIcon(long a0, ShapeDatabaseAPI a1, String a2) { return ""; }
  public static long ShapeDatabaseAPI_getFlyToInformation__SWIG_0(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, long a3, Camera a4, boolean a5) { return 0; }
  public static long ShapeDatabaseAPI_getFlyToInformation__SWIG_2(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, boolean a3) { return 0; }
  public static long ShapeDatabaseAPI_getFlyToInformation__SWIG_1(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, long a3, Camera a4) { return 0; }
  public static long ShapeDatabaseAPI_getFlyToInformation__SWIG_3(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return 0; }
  public static long ShapeDatabaseAPI_connectShapesChangeSlot(long a0, ShapeDatabaseAPI a1, long a2) { return 0; }
  public static long ShapeDatabaseAPI_getPathConditions(long a0, ShapeDatabaseAPI a1) { return copy(member(0, "pathConditions")); }
  public static long ShapeDatabaseAPI_getBlendIconNameFromRenderable(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, short a3) { return 0; }
  public static long ShapeDatabaseAPI_getBlendIconNameFromShape(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2, short a3) { return 0; }
  public static void ShapeDatabaseAPI_registerOpenStatesUpdateCallback(long a0, ShapeDatabaseAPI a1, long a2, OpenStatesUpdateCallback a3) {}
  public static String ShapeDatabaseAPI_getCurrentLanguageID(long a0, ShapeDatabaseAPI a1) { return ""; }
  public static void ShapeDatabaseAPI_reload(long a0, ShapeDatabaseAPI a1, boolean a2) {}
  public static String ShapeDatabaseAPI_translateAttributeName(long a0, ShapeDatabaseAPI a1, String a2) { return ""; }
  public static String ShapeDatabaseAPI_translateClassName(long a0, ShapeDatabaseAPI a1, String a2) { return ""; }
  public static String ShapeDatabaseAPI_translateSearchCategoryName(long a0, ShapeDatabaseAPI a1, String a2) { return ""; }
  public static boolean ShapeDatabaseAPI_selectLanguage(long a0, ShapeDatabaseAPI a1, String a2) { return false; }
  public static boolean ShapeDatabaseAPI_loadLocalTOCDatabase(long a0, ShapeDatabaseAPI a1, String a2) { return false; }
  public static void ShapeDatabaseAPI_setPathRenderingStyle(long a0, ShapeDatabaseAPI a1, int a2) {}
  public static long ShapeDatabaseAPI_getShapeObject(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { long h = create(); put(h, "id", a2); return h; }
  public static boolean ShapeDatabaseAPI_isRenderingEnabled(long a0, ShapeDatabaseAPI a1, String a2) { return false; }
  public static boolean ShapeDatabaseAPI_isRenderingSwitchable(long a0, ShapeDatabaseAPI a1, String a2) { return false; }
  public static boolean ShapeDatabaseAPI_enableShapeRendering(long a0, ShapeDatabaseAPI a1, String a2) { return false; }
  public static boolean ShapeDatabaseAPI_disableShapeRendering(long a0, ShapeDatabaseAPI a1, String a2) { return false; }
  public static void ShapeDatabaseAPI_shapesChanged(long a0, ShapeDatabaseAPI a1) {}
  public static long ShapeDatabaseAPI_getGroupID(long a0, ShapeDatabaseAPI a1, java.math.BigInteger a2) { return 0; }
  public static long ShapeDatabaseAPI_getShapeIDsForRouting(long a0, ShapeDatabaseAPI a1) { return 0; }
  public static void ShapeDatabaseAPI_m_openStatesUpdateCallback_set(long a0, ShapeDatabaseAPI a1, long a2, OpenStatesUpdateCallback a3) { put(a0, "ShapeDatabaseAPI_m_openStatesUpdateCallback", new Ref(copy(a2))); }
  public static long ShapeDatabaseAPI_m_openStatesUpdateCallback_get(long a0, ShapeDatabaseAPI a1) { return member(a0, "ShapeDatabaseAPI_m_openStatesUpdateCallback"); }
  public static void delete_ShapeDatabaseAPI(long a0) { delete(a0); }
  public static void ShapeDatabaseAPI_group_camera_t_camPos_set(long a0, ShapeDatabaseAPI.group_camera_t a1, long a2, GeodCoordHFloat a3) { put(a0, "ShapeDatabaseAPI_group_camera_t_camPos", new Ref(copy(a2))); }
  public static long ShapeDatabaseAPI_group_camera_t_camPos_get(long a0, ShapeDatabaseAPI.group_camera_t a1) { return member(a0, "ShapeDatabaseAPI_group_camera_t_camPos"); }
  public static void ShapeDatabaseAPI_group_camera_t_camYPR_set(long a0, ShapeDatabaseAPI.group_camera_t a1, long a2, Vector3f a3) { put(a0, "ShapeDatabaseAPI_group_camera_t_camYPR", new Ref(copy(a2))); }
  public static long ShapeDatabaseAPI_group_camera_t_camYPR_get(long a0, ShapeDatabaseAPI.group_camera_t a1) { return member(a0, "ShapeDatabaseAPI_group_camera_t_camYPR"); }
  public static long new_ShapeDatabaseAPI_group_camera_t() { return create(); }
  public static void delete_ShapeDatabaseAPI_group_camera_t(long a0) { delete(a0); }
  public static java.math.BigInteger ShapeDatabaseAPI_path_condition_t_getRenderableID(long a0, ShapeDatabaseAPI.path_condition_t a1) { return (java.math.BigInteger) get(a0, "ShapeDatabaseAPI_path_condition_t_renderableID", java.math.BigInteger.ZERO); }
  public static void ShapeDatabaseAPI_path_condition_t_status_set(long a0, ShapeDatabaseAPI.path_condition_t a1, int a2) { put(a0, "ShapeDatabaseAPI_path_condition_t_status", a2); }
  public static int ShapeDatabaseAPI_path_condition_t_status_get(long a0, ShapeDatabaseAPI.path_condition_t a1) { return i(get(a0, "ShapeDatabaseAPI_path_condition_t_status", 0)); }
  public static void ShapeDatabaseAPI_path_condition_t_statusText_set(long a0, ShapeDatabaseAPI.path_condition_t a1, String a2) { put(a0, "ShapeDatabaseAPI_path_condition_t_statusText", a2); }
  public static String ShapeDatabaseAPI_path_condition_t_statusText_get(long a0, ShapeDatabaseAPI.path_condition_t a1) { return (String) get(a0, "ShapeDatabaseAPI_path_condition_t_statusText", ""); }
  public static void ShapeDatabaseAPI_path_condition_t_renderables_set(long a0, ShapeDatabaseAPI.path_condition_t a1, long a2, PathConditionRenderableArray a3) { put(a0, "ShapeDatabaseAPI_path_condition_t_renderables", new Ref(copy(a2))); }
  public static long ShapeDatabaseAPI_path_condition_t_renderables_get(long a0, ShapeDatabaseAPI.path_condition_t a1) { return member(a0, "ShapeDatabaseAPI_path_condition_t_renderables"); }
  public static void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID_set(long a0, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t a1, java.math.BigInteger a2) { put(a0, "ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID", a2); }
  public static java.math.BigInteger ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID_get(long a0, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t a1) { return (java.math.BigInteger) get(a0, "ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_renderableID", java.math.BigInteger.ZERO); }
  public static void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID_set(long a0, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t a1, java.math.BigInteger a2) { put(a0, "ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID", a2); }
  public static java.math.BigInteger ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID_get(long a0, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t a1) { return (java.math.BigInteger) get(a0, "ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID", java.math.BigInteger.ZERO); }
  public static void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID_set(long a0, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t a1, java.math.BigInteger a2) { put(a0, "ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID", a2); }
  public static java.math.BigInteger ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID_get(long a0, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t a1) { return (java.math.BigInteger) get(a0, "ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_lineRenderableID", java.math.BigInteger.ZERO); }
  public static void ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor_set(long a0, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t a1, long a2, Vector4f a3) { put(a0, "ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor", new Ref(copy(a2))); }
  public static long ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor_get(long a0, ShapeDatabaseAPI.path_condition_t.path_condition_renderable_t a1) { return member(a0, "ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_baseColor"); }
  public static long new_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t__SWIG_0() { return create(); }
  public static long new_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t__SWIG_1(java.math.BigInteger a0, java.math.BigInteger a1, long a2, Vector4f a3) { long h = create(); put(h, "ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t_iconRenderableID", a1); return h; }
  public static void delete_ShapeDatabaseAPI_path_condition_t_path_condition_renderable_t(long a0) { delete(a0); }
  public static long new_ShapeDatabaseAPI_path_condition_t__SWIG_0() { return create(); }
  public static long new_ShapeDatabaseAPI_path_condition_t__SWIG_1(java.math.BigInteger a0, java.math.BigInteger a1, long a2, Vector4f a3) { return create(); }
  public static long new_ShapeDatabaseAPI_path_condition_t__SWIG_2(int a0, String a1) { long h = create(); put(h, "ShapeDatabaseAPI_path_condition_t_status", a0); put(h, "ShapeDatabaseAPI_path_condition_t_statusText", a1); return h; }
  public static void delete_ShapeDatabaseAPI_path_condition_t(long a0) { delete(a0); }
  public static void ShapeDatabaseAPI_OrderGroup_orderIndex_set(long a0, ShapeDatabaseAPI.OrderGroup a1, int a2) { put(a0, "ShapeDatabaseAPI_OrderGroup_orderIndex", a2); }
  public static int ShapeDatabaseAPI_OrderGroup_orderIndex_get(long a0, ShapeDatabaseAPI.OrderGroup a1) { return i(get(a0, "ShapeDatabaseAPI_OrderGroup_orderIndex", 0)); }
  public static void ShapeDatabaseAPI_OrderGroup_groupID_set(long a0, ShapeDatabaseAPI.OrderGroup a1, long a2) { put(a0, "ShapeDatabaseAPI_OrderGroup_groupID", a2); }
  public static long ShapeDatabaseAPI_OrderGroup_groupID_get(long a0, ShapeDatabaseAPI.OrderGroup a1) { return l(get(a0, "ShapeDatabaseAPI_OrderGroup_groupID", 0)); }
  public static void ShapeDatabaseAPI_OrderGroup_groupName_set(long a0, ShapeDatabaseAPI.OrderGroup a1, String a2) { put(a0, "ShapeDatabaseAPI_OrderGroup_groupName", a2); }
  public static String ShapeDatabaseAPI_OrderGroup_groupName_get(long a0, ShapeDatabaseAPI.OrderGroup a1) { return (String) get(a0, "ShapeDatabaseAPI_OrderGroup_groupName", ""); }
  public static long new_ShapeDatabaseAPI_OrderGroup__SWIG_0() { return create(); }
  public static long new_ShapeDatabaseAPI_OrderGroup__SWIG_1(int a0, long a1, String a2) { return create(); }
  public static void delete_ShapeDatabaseAPI_OrderGroup(long a0) { delete(a0); }
  public static long new_ShapeIDArray__SWIG_0() { return create(); }
  public static long new_ShapeIDArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void ShapeIDArray_add(long a0, ShapeIDArray a1, java.math.BigInteger a2) { list(a0).add(a2); }
  public static long ShapeIDArray_capacity(long a0, ShapeIDArray a1) { return list(a0).size(); }
  public static void ShapeIDArray_clear(long a0, ShapeIDArray a1) { list(a0).clear(); }
  public static void delete_ShapeIDArray(long a0) { delete(a0); }
  public static java.math.BigInteger ShapeIDArray_get(long a0, ShapeIDArray a1, int a2) { return (java.math.BigInteger) list(a0).get(a2); }
  public static boolean ShapeIDArray_isEmpty(long a0, ShapeIDArray a1) { return list(a0).isEmpty(); }
  public static void ShapeIDArray_reserve(long a0, ShapeIDArray a1, long a2) {}
  public static void ShapeIDArray_set(long a0, ShapeIDArray a1, int a2, java.math.BigInteger a3) { list(a0).set(a2, a3); }
  public static long ShapeIDArray_size(long a0, ShapeIDArray a1) { return list(a0).size(); }
  public static long ShapeLayerAPI_InvalidShapeLayerID() { return 0; }
  public static boolean ShapeLayerAPI_addShapeRenderableToLayer(long a0, ShapeLayerAPI a1, java.math.BigInteger a2, String a3) { return false; }
  public static boolean ShapeLayerAPI_createShapeLayer(long a0, ShapeLayerAPI a1, String a2, String a3, boolean a4) { return false; }
  public static void delete_ShapeLayerAPI(long a0) { delete(a0); }
  public static boolean ShapeLayerAPI_deleteShapeLayer(long a0, ShapeLayerAPI a1, String a2) { return false; }
  public static void ShapeLayerAPI_disableShapeCategoryRendering(long a0, ShapeLayerAPI a1, String a2) {}
  public static void ShapeLayerAPI_disableShapeRendering__SWIG_1(long a0, ShapeLayerAPI a1, long a2) {}
  public static void ShapeLayerAPI_disableShapeRendering__SWIG_0(long a0, ShapeLayerAPI a1, String a2) {}
  public static void ShapeLayerAPI_enableShapeCategoryRendering(long a0, ShapeLayerAPI a1, String a2) {}
  public static void ShapeLayerAPI_enableShapeRendering__SWIG_1(long a0, ShapeLayerAPI a1, long a2) {}
  public static void ShapeLayerAPI_enableShapeRendering__SWIG_0(long a0, ShapeLayerAPI a1, String a2) {}
  public static long ShapeLayerAPI_getLayerChildren(long a0, ShapeLayerAPI a1, long a2) { return 0; }
  public static long ShapeLayerAPI_getLayerParent(long a0, ShapeLayerAPI a1, long a2) { return 0; }
  public static long ShapeLayerAPI_getShapeCount__SWIG_1(long a0, ShapeLayerAPI a1, long a2) { return 0; }
  public static long ShapeLayerAPI_getShapeCount__SWIG_0(long a0, ShapeLayerAPI a1, String a2) { return 0; }
  public static String ShapeLayerAPI_getShapeLayerButtonIcon(long a0, ShapeLayerAPI a1, String a2) { return ""; }
  public static String ShapeLayerAPI_getShapeLayerIcon(long a0, ShapeLayerAPI a1, String a2) { return ""; }
  public static String ShapeLayerAPI_getShapeLayerName(long a0, ShapeLayerAPI a1, long a2) { return ""; }
  public static boolean ShapeLayerAPI_isRenderingEnabled__SWIG_1(long a0, ShapeLayerAPI a1, long a2) { return false; }
  public static boolean ShapeLayerAPI_isRenderingEnabled__SWIG_0(long a0, ShapeLayerAPI a1, String a2) { return false; }
  public static boolean ShapeLayerAPI_isRenderingSwitchable__SWIG_1(long a0, ShapeLayerAPI a1, long a2) { return false; }
  public static boolean ShapeLayerAPI_isRenderingSwitchable__SWIG_0(long a0, ShapeLayerAPI a1, String a2) { return false; }
  public static long ShapeLayerAPI_listShapeIDsInLayer__SWIG_1(long a0, ShapeLayerAPI a1, long a2) { return 0; }
  public static long ShapeLayerAPI_listShapeIDsInLayer__SWIG_0(long a0, ShapeLayerAPI a1, String a2) { return 0; }
  public static long ShapeLayerAPI_listShapeLayerIDs(long a0, ShapeLayerAPI a1) { return 0; }
  public static long ShapeLayerAPI_listShapeLayerIDsContainingShapeFromCategory(long a0, ShapeLayerAPI a1, String a2) { return 0; }
  public static long ShapeLayerAPI_listShapeLayerIDsContainingShapeFromClassList(long a0, ShapeLayerAPI a1, long a2, StringArray a3) { return 0; }
  public static long ShapeLayerAPI_listShapeLayers(long a0, ShapeLayerAPI a1) { return 0; }
  public static long ShapeLayerAPI_listShapeLayersContainingShapeFromCategory(long a0, ShapeLayerAPI a1, String a2) { return 0; }
  public static long ShapeLayerAPI_listShapeLayersContainingShapeFromClassList(long a0, ShapeLayerAPI a1, long a2, StringArray a3) { return 0; }
  public static long ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_1(long a0, ShapeLayerAPI a1, long a2) { return 0; }
  public static long ShapeLayerAPI_listShapeRenderablesInLayer__SWIG_0(long a0, ShapeLayerAPI a1, String a2) { return 0; }
  public static long ShapeLayerAPI_listTopLevelShapeLayerIDs(long a0, ShapeLayerAPI a1) { return 0; }
  public static String ShapeLayerAPI_mapKeyToShapeLayer(long a0, ShapeLayerAPI a1, String a2) { return ""; }
  public static void ShapeLayerAPI_recreateLayerToShapetreeMappings(long a0, ShapeLayerAPI a1) {}
  public static boolean ShapeLayerAPI_removeShapeRenderableFromLayer(long a0, ShapeLayerAPI a1, java.math.BigInteger a2, String a3) { return false; }
  public static void ShapeLayerAPI_synchronizeShapeTreeRenderables(long a0, ShapeLayerAPI a1) {}
  public static void delete_ShapeObject(long a0) { delete(a0); }
  public static String ShapeObject_getAttributeValue(long a0, ShapeObject a1, String a2) { return ""; }
  public static String ShapeObject_getCategory(long a0, ShapeObject a1) { return ""; }
  public static java.math.BigInteger ShapeObject_getID(long a0, ShapeObject a1) { return (java.math.BigInteger) get(a0, "id", java.math.BigInteger.ZERO); }
  public static String ShapeObject_getIconFilename(long a0, ShapeObject a1) { return ""; }
  public static String ShapeObject_getName(long a0, ShapeObject a1) { return ""; }
  public static int ShapeObject_getSortIndex(long a0, ShapeObject a1) { return 0; }
  public static boolean ShapeObject_hasAttribute(long a0, ShapeObject a1, String a2) { return false; }
  public static long ShapeObject_listAttributes(long a0, ShapeObject a1) { return 0; }
  public static long ShareActionResponse_SWIGUpcast(long a0) { return a0; }
  public static void delete_ShareActionResponse(long a0) { delete(a0); }
  public static long new_ShareActionResponse() { return create(); }
  public static long ShareActionResponse_notified_users_get(long a0, ShareActionResponse a1) { return member(a0, "ShareActionResponse_notified_users"); }
  public static void ShareActionResponse_notified_users_set(long a0, ShareActionResponse a1, long a2, UIntArray a3) { put(a0, "ShareActionResponse_notified_users", new Ref(copy(a2))); }
  public static void delete_SharesArray(long a0) { delete(a0); }
  public static long new_SharesArray__SWIG_0() { return create(); }
  public static long new_SharesArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long SharesArray_size(long a0, SharesArray a1) { return list(a0).size(); }
  public static long SharesArray_capacity(long a0, SharesArray a1) { return list(a0).size(); }
  public static void SharesArray_reserve(long a0, SharesArray a1, long a2) {}
  public static boolean SharesArray_isEmpty(long a0, SharesArray a1) { return list(a0).isEmpty(); }
  public static void SharesArray_clear(long a0, SharesArray a1) { list(a0).clear(); }
  public static void SharesArray_add(long a0, SharesArray a1, long a2, OpenInvite a3) { list(a0).add(new Ref(copy(a2))); }
  public static long SharesArray_get(long a0, SharesArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void SharesArray_set(long a0, SharesArray a1, int a2, long a3, OpenInvite a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void delete_SizeTypeArray(long a0) { delete(a0); }
  public static long new_SizeTypeArray__SWIG_0() { return create(); }
  public static long new_SizeTypeArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long SizeTypeArray_size(long a0, SizeTypeArray a1) { return list(a0).size(); }
  public static long SizeTypeArray_capacity(long a0, SizeTypeArray a1) { return list(a0).size(); }
  public static void SizeTypeArray_reserve(long a0, SizeTypeArray a1, long a2) {}
  public static boolean SizeTypeArray_isEmpty(long a0, SizeTypeArray a1) { return list(a0).isEmpty(); }
  public static void SizeTypeArray_clear(long a0, SizeTypeArray a1) { list(a0).clear(); }
  public static void SizeTypeArray_add(long a0, SizeTypeArray a1, long a2) { list(a0).add(a2); }
  public static long SizeTypeArray_get(long a0, SizeTypeArray a1, int a2) { return l(list(a0).get(a2)); }
  public static void SizeTypeArray_set(long a0, SizeTypeArray a1, int a2, long a3) { list(a0).set(a2, a3); }
  public static long SkiAmadeMessageBrokerCallback_SWIGUpcast(long a0) { return a0; }
  public static void delete_SkiAmadeMessageBrokerCallback(long a0) { delete(a0); }
  public static void SkiAmadeMessageBrokerCallback_onInvitationReceived(long a0, SkiAmadeMessageBrokerCallback a1, long a2, String a3) {}
  public static void SkiAmadeMessageBrokerCallback_onDeletedByFriend(long a0, SkiAmadeMessageBrokerCallback a1, String a2) {}
  public static void SkiAmadeMessageBrokerCallback_onFriendListChanged(long a0, SkiAmadeMessageBrokerCallback a1) {}
  public static long new_SkiAmadeMessageBrokerCallback() { return create(); }
  public static void SkiAmadeMessageBrokerCallback_director_connect(SkiAmadeMessageBrokerCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void SkiAmadeMessageBrokerCallback_change_ownership(SkiAmadeMessageBrokerCallback a0, long a1, boolean a2) {}
  public static long SkiAmadeMessageBrokerClient_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static void delete_SkiAmadeMessageBrokerClient(long a0) { delete(a0); }
  public static long new_SkiAmadeMessageBrokerClient(long a0, long a1, long a2, long a3, long a4) { return create(); }
  public static void SkiAmadeMessageBrokerClient_start(long a0, SkiAmadeMessageBrokerClient a1, long a2, String a3) {}
  public static void SkiAmadeMessageBrokerClient_stop(long a0, SkiAmadeMessageBrokerClient a1) {}
  public static void SkiAmadeMessageBrokerClient_sendPosition(long a0, SkiAmadeMessageBrokerClient a1, float a2, float a3, long a4) {}
  public static void SkiAmadeMessageBrokerClient_sendMultiLiveTrackingMessage(long a0, SkiAmadeMessageBrokerClient a1, String a2, String a3) {}
  public static long SkiAmadeMessageBrokerClient_getSortedMLTFriendList(long a0, SkiAmadeMessageBrokerClient a1) { return 0; }
  public static String SkiAmadeMessageBrokerClient_getMLTFriendName(long a0, SkiAmadeMessageBrokerClient a1, long a2) { return ""; }
  public static String SkiAmadeMessageBrokerClient_getMLTFriendNameForTrack(long a0, SkiAmadeMessageBrokerClient a1, int a2) { return ""; }
  public static void SkiAmadeMessageBrokerClient_sendMLTFriendInvite(long a0, SkiAmadeMessageBrokerClient a1, String a2) {}
  public static void SkiAmadeMessageBrokerClient_sendMLTFriendAccept(long a0, SkiAmadeMessageBrokerClient a1, long a2) {}
  public static void SkiAmadeMessageBrokerClient_sendMLTFriendChangeActive(long a0, SkiAmadeMessageBrokerClient a1, long a2, boolean a3) {}
  public static void SkiAmadeMessageBrokerClient_sendMLTFriendDelete(long a0, SkiAmadeMessageBrokerClient a1, long a2) {}
  public static void SkiAmadeMessageBrokerClient_sendMLTFriendLogout(long a0, SkiAmadeMessageBrokerClient a1) {}
  public static void SkiAmadeMessageBrokerClient_registerMessageBrokerCallback(long a0, SkiAmadeMessageBrokerClient a1, long a2, SkiAmadeMessageBrokerCallback a3) {}
  public static long SkiAmadeServerRequests_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static void delete_SkiAmadeServerRequests(long a0) { delete(a0); }
  public static long new_SkiAmadeServerRequests(long a0, long a1, long a2, long a3, long a4, TrackManagerAPI a5) { return create(); }
  public static long SkiAmadeServerRequests_getCurrentWeatherData(long a0, SkiAmadeServerRequests a1, String a2) { return 0; }
  public static long SkiAmadeServerRequests_getMessageBrokerClientObject(long a0, SkiAmadeServerRequests a1) { return 0; }
  public static void SkiAmadeServerRequests_registerSkiAmadeServerRequestsCallback(long a0, SkiAmadeServerRequests a1, long a2, SkiAmadeServerRequestsCallback a3) {}
  public static void SkiAmadeServerRequests_triggerWeatherUpdate(long a0, SkiAmadeServerRequests a1) {}
  public static void delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData(long a0) { delete(a0); }
  public static long new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData() { return create(); }
  public static String SkiAmadeServerRequests_SkiAmadeRegionWeatherData_name_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1) { return (String) get(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_name", ""); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_name_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1, String a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_name", a2); }
  public static String SkiAmadeServerRequests_SkiAmadeRegionWeatherData_regionName_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1) { return (String) get(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_regionName", ""); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_regionName_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1, String a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_regionName", a2); }
  public static long SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToSnowHeight_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1) { return member(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToSnowHeight"); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToSnowHeight_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1, long a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToSnowHeight", a2); }
  public static long SkiAmadeServerRequests_SkiAmadeRegionWeatherData_forecastTexts_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1) { return member(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_forecastTexts"); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_forecastTexts_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1, long a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_forecastTexts", a2); }
  public static long SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToDailyForecasts_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1) { return member(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToDailyForecasts"); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToDailyForecasts_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1, long a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToDailyForecasts", a2); }
  public static long SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToHourlyForecasts_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1) { return member(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToHourlyForecasts"); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToHourlyForecasts_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData a1, long a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_mapLocationToHourlyForecasts", a2); }
  public static void delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast(long a0) { delete(a0); }
  public static long new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast() { return create(); }
  public static java.util.Date SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast a1) { return (java.util.Date) get(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date", new java.util.Date(0)); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast a1, java.util.Date a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_date", a2); }
  public static float SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast a1) { return f(get(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax", 0)); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast a1, float a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMax", a2); }
  public static float SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast a1) { return f(get(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin", 0)); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast a1, float a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_tempMin", a2); }
  public static int SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast a1) { return i(get(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode", 0)); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast a1, int a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_weatherCode", a2); }
  public static int SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_type_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast a1) { return i(get(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_type", 0)); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_type_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecast a1, int a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecast_type", a2); }
  public static void delete_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText(long a0) { delete(a0); }
  public static long new_SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText() { return create(); }
  public static java.util.Date SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_date_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecastText a1) { return (java.util.Date) get(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_date", new java.util.Date(0)); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_date_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecastText a1, java.util.Date a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_date", a2); }
  public static String SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_forecastText_get(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecastText a1) { return (String) get(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_forecastText", ""); }
  public static void SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_forecastText_set(long a0, SkiAmadeServerRequests.SkiAmadeRegionWeatherData.SkiAmadeWeatherForecastText a1, String a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeRegionWeatherData_SkiAmadeWeatherForecastText_forecastText", a2); }
  public static void delete_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData(long a0) { delete(a0); }
  public static long new_SkiAmadeServerRequests_SkiAmadeCurrentWeatherData() { return create(); }
  public static java.util.Date SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_get(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1) { return (java.util.Date) get(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date", new java.util.Date(0)); }
  public static void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date_set(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1, java.util.Date a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_date", a2); }
  public static int SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode_get(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1) { return i(get(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode", 0)); }
  public static void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode_set(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1, int a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_weatherCode", a2); }
  public static String SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text_get(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1) { return (String) get(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text", ""); }
  public static void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text_set(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1, String a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_text", a2); }
  public static long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts_get(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1) { return member(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts"); }
  public static void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts_set(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1, long a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_forecasts", a2); }
  public static long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures_get(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1) { return member(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures"); }
  public static void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures_set(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1, long a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToCurrentTemperatures", a2); }
  public static long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight_get(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1) { return member(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight"); }
  public static void SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight_set(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1, long a2) { put(a0, "SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_mapLocationToSnowHeight", a2); }
  public static long SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getForecast(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1, int a2) { return 0; }
  public static int SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getNumberOfForecasts(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1) { return 0; }
  public static float SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getTemperatureForLocation(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1, int a2) { return 0; }
  public static float SkiAmadeServerRequests_SkiAmadeCurrentWeatherData_getSnowHeight(long a0, SkiAmadeServerRequests.SkiAmadeCurrentWeatherData a1, int a2) { return 0; }
  public static long new_SkiAmadeServerRequestsCallback() { return create(); }
  public static void SkiAmadeServerRequestsCallback_director_connect(SkiAmadeServerRequestsCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void delete_SkiAmadeServerRequestsCallback(long a0) { delete(a0); }
  public static void SkiAmadeServerRequestsCallback_change_ownership(SkiAmadeServerRequestsCallback a0, long a1, boolean a2) {}
  public static void SkiAmadeServerRequestsCallback_onWeatherUpdatedForRegion(long a0, SkiAmadeServerRequestsCallback a1, String a2) {}
  public static void delete_SlopeSegments(long a0) { delete(a0); }
  public static long new_SlopeSegments__SWIG_0() { return create(); }
  public static long new_SlopeSegments__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long SlopeSegments_size(long a0, SlopeSegments a1) { return list(a0).size(); }
  public static long SlopeSegments_capacity(long a0, SlopeSegments a1) { return list(a0).size(); }
  public static void SlopeSegments_reserve(long a0, SlopeSegments a1, long a2) {}
  public static boolean SlopeSegments_isEmpty(long a0, SlopeSegments a1) { return list(a0).isEmpty(); }
  public static void SlopeSegments_clear(long a0, SlopeSegments a1) { list(a0).clear(); }
  public static void SlopeSegments_add(long a0, SlopeSegments a1, long a2, RoutingServerRequests.RouteData.SlopeSegment a3) { list(a0).add(new Ref(copy(a2))); }
  public static long SlopeSegments_get(long a0, SlopeSegments a1, int a2) { return ref(list(a0).get(a2)); }
  public static void SlopeSegments_set(long a0, SlopeSegments a1, int a2, long a3, RoutingServerRequests.RouteData.SlopeSegment a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void delete_SplashScreenAPI(long a0) { delete(a0); }
  public static boolean SplashScreenAPI_waitForSplashEvent__SWIG_0(long a0, SplashScreenAPI a1, long a2) { return true; }
  public static int SplashScreenAPI_waitForSplashEvent__SWIG_1(long a0, SplashScreenAPI a1) { put(a0, "SplashScreenAPI_progress", 1f); return SplashScreenAPI.EventType.SplashFinished.swigValue(); }
  public static String SplashScreenAPI_getLastMessage(long a0, SplashScreenAPI a1) { return ""; }
  public static long SplashScreenAPI_getLastImage(long a0, SplashScreenAPI a1) { return 0; }
  public static float SplashScreenAPI_getProgress(long a0, SplashScreenAPI a1) { return f(get(a0, "SplashScreenAPI_progress", 0f)); }
  public static boolean SplashScreenAPI_executeOpenGLThreadCallback(long a0, SplashScreenAPI a1) { return false; }
  public static String SplashScreenAPI_getParameter(long a0, SplashScreenAPI a1, String a2) { return ""; }
  public static void delete_StatusCallback(long a0) { delete(a0); }
  public static long new_StatusCallback() { return create(); }
  public static void StatusCallback_director_connect(StatusCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void StatusCallback_onCanceled(long a0, StatusCallback a1) {}
  public static void StatusCallback_onCompleted(long a0, StatusCallback a1) {}
  public static void StatusCallback_change_ownership(StatusCallback a0, long a1, boolean a2) {}
  public static void delete_StringArray(long a0) { delete(a0); }
  public static long new_StringArray__SWIG_0() { return create(); }
  public static long new_StringArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long StringArray_size(long a0, StringArray a1) { return list(a0).size(); }
  public static long StringArray_capacity(long a0, StringArray a1) { return list(a0).size(); }
  public static void StringArray_reserve(long a0, StringArray a1, long a2) {}
  public static boolean StringArray_isEmpty(long a0, StringArray a1) { return list(a0).isEmpty(); }
  public static void StringArray_clear(long a0, StringArray a1) { list(a0).clear(); }
  public static void StringArray_add(long a0, StringArray a1, String a2) { list(a0).add(a2); }
  public static String StringArray_get(long a0, StringArray a1, int a2) { return (String) list(a0).get(a2); }
  public static void StringArray_set(long a0, StringArray a1, int a2, String a3) { list(a0).set(a2, a3); }
  public static void delete_StringMap(long a0) { delete(a0); }
  public static long new_StringMap__SWIG_0() { return create(); }
  public static long new_StringMap__SWIG_1(long a0, StringMap a1) { return copy(a0); }
  public static long StringMap_size(long a0, StringMap a1) { return map(a0).size(); }
  public static boolean StringMap_empty(long a0, StringMap a1) { return map(a0).isEmpty(); }
  public static void StringMap_clear(long a0, StringMap a1) { map(a0).clear(); }
  public static String StringMap_get(long a0, StringMap a1, String a2) { return (String) mapGet(a0, a2); }
  public static void StringMap_del(long a0, StringMap a1, String a2) { map(a0).remove(a2); }
  public static boolean StringMap_has_key(long a0, StringMap a1, String a2) { return false; }
  public static void StringMap_set(long a0, StringMap a1, String a2, String a3) { map(a0).put(a2, a3); }
  public static void delete_StringPair(long a0) { delete(a0); }
  public static long new_StringPair__SWIG_0() { return create(); }
  public static long new_StringPair__SWIG_1(String a0, String a1) { return create(); }
  public static long new_StringPair__SWIG_2(long a0, StringPair a1) { return copy(a0); }
  public static void StringPair_first_set(long a0, StringPair a1, String a2) { put(a0, "StringPair_first", a2); }
  public static String StringPair_first_get(long a0, StringPair a1) { return (String) get(a0, "StringPair_first", ""); }
  public static void StringPair_second_set(long a0, StringPair a1, String a2) { put(a0, "StringPair_second", a2); }
  public static String StringPair_second_get(long a0, StringPair a1) { return (String) get(a0, "StringPair_second", ""); }
  public static void delete_StringPairArray(long a0) { delete(a0); }
  public static long new_StringPairArray__SWIG_0() { return create(); }
  public static long new_StringPairArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long StringPairArray_size(long a0, StringPairArray a1) { return list(a0).size(); }
  public static long StringPairArray_capacity(long a0, StringPairArray a1) { return list(a0).size(); }
  public static void StringPairArray_reserve(long a0, StringPairArray a1, long a2) {}
  public static boolean StringPairArray_isEmpty(long a0, StringPairArray a1) { return list(a0).isEmpty(); }
  public static void StringPairArray_clear(long a0, StringPairArray a1) { list(a0).clear(); }
  public static void StringPairArray_add(long a0, StringPairArray a1, long a2, StringPair a3) { list(a0).add(new Ref(copy(a2))); }
  public static long StringPairArray_get(long a0, StringPairArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void StringPairArray_set(long a0, StringPairArray a1, int a2, long a3, StringPair a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void delete_StringTimestampPair(long a0) { delete(a0); }
  public static long new_StringTimestampPair__SWIG_0() { return create(); }
  public static long new_StringTimestampPair__SWIG_1(String a0, java.util.Date a1) { long h = create(); put(h, "StringTimestampPair_first", a0); put(h, "StringTimestampPair_second", a1); return h; }
  public static long new_StringTimestampPair__SWIG_2(long a0, StringTimestampPair a1) { return copy(a0); }
  public static void StringTimestampPair_first_set(long a0, StringTimestampPair a1, String a2) { put(a0, "StringTimestampPair_first", a2); }
  public static String StringTimestampPair_first_get(long a0, StringTimestampPair a1) { return (String) get(a0, "StringTimestampPair_first", ""); }
  public static void StringTimestampPair_second_set(long a0, StringTimestampPair a1, java.util.Date a2) { put(a0, "StringTimestampPair_second", a2); }
  public static java.util.Date StringTimestampPair_second_get(long a0, StringTimestampPair a1) { return (java.util.Date) get(a0, "StringTimestampPair_second", new java.util.Date(0)); }
  public static void delete_StringTimestampPairArray(long a0) { delete(a0); }
  public static long new_StringTimestampPairArray__SWIG_0() { return create(); }
  public static long new_StringTimestampPairArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long StringTimestampPairArray_size(long a0, StringTimestampPairArray a1) { return list(a0).size(); }
  public static long StringTimestampPairArray_capacity(long a0, StringTimestampPairArray a1) { return list(a0).size(); }
  public static void StringTimestampPairArray_reserve(long a0, StringTimestampPairArray a1, long a2) {}
  public static boolean StringTimestampPairArray_isEmpty(long a0, StringTimestampPairArray a1) { return list(a0).isEmpty(); }
  public static void StringTimestampPairArray_clear(long a0, StringTimestampPairArray a1) { list(a0).clear(); }
  public static void StringTimestampPairArray_add(long a0, StringTimestampPairArray a1, long a2, StringTimestampPair a3) { list(a0).add(new Ref(copy(a2))); }
  public static long StringTimestampPairArray_get(long a0, StringTimestampPairArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void StringTimestampPairArray_set(long a0, StringTimestampPairArray a1, int a2, long a3, StringTimestampPair a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void delete_SubsystemParameters(long a0) { delete(a0); }
  public static void SubsystemParameters_setCoverageStoragePaths__SWIG_0(long a0, SubsystemParameters a1, long a2) {}
  public static void SubsystemParameters_setCoverageStoragePaths__SWIG_1(long a0, SubsystemParameters a1, long a2, StringArray a3) {}
  public static long SubsystemParameters_startupSettingsPath(long a0, SubsystemParameters a1) { return 0; }
  public static long SubsystemParameters_getCoverageStoragePaths(long a0, SubsystemParameters a1) { return 0; }
  public static long SubsystemParameters_m_basePath_get(long a0, SubsystemParameters a1) { return member(a0, "SubsystemParameters_m_basePath"); }
  public static long SubsystemParameters_m_configPath_get(long a0, SubsystemParameters a1) { return member(a0, "SubsystemParameters_m_configPath"); }
  public static long SubsystemParameters_m_coverageStoragePaths_get(long a0, SubsystemParameters a1) { return member(a0, "SubsystemParameters_m_coverageStoragePaths"); }
  public static String SubsystemParameters_m_desiredLanguage_get(long a0, SubsystemParameters a1) { return (String) get(a0, "SubsystemParameters_m_desiredLanguage", ""); }
  public static String SubsystemParameters_m_initialRegion_get(long a0, SubsystemParameters a1) { return (String) get(a0, "SubsystemParameters_m_initialRegion", ""); }
  public static String SubsystemParameters_m_preferredAppStringsSuffix_get(long a0, SubsystemParameters a1) { return (String) get(a0, "SubsystemParameters_m_preferredAppStringsSuffix", ""); }
  public static boolean SubsystemParameters_m_proVersion_get(long a0, SubsystemParameters a1) { return z(get(a0, "SubsystemParameters_m_proVersion", false)); }
  public static String SubsystemParameters_m_proxyHostName_get(long a0, SubsystemParameters a1) { return (String) get(a0, "SubsystemParameters_m_proxyHostName", ""); }
  public static int SubsystemParameters_m_proxyPort_get(long a0, SubsystemParameters a1) { return i(get(a0, "SubsystemParameters_m_proxyPort", 0)); }
  public static String SubsystemParameters_m_registryAppName_get(long a0, SubsystemParameters a1) { return (String) get(a0, "SubsystemParameters_m_registryAppName", ""); }
  public static void SubsystemParameters_setBasePath(long a0, SubsystemParameters a1, String a2) {}
  public static void SubsystemParameters_setDesiredLanguage(long a0, SubsystemParameters a1, String a2) {}
  public static void SubsystemParameters_m_basePath_set(long a0, SubsystemParameters a1, long a2) { put(a0, "SubsystemParameters_m_basePath", a2); }
  public static void SubsystemParameters_m_configPath_set(long a0, SubsystemParameters a1, long a2) { put(a0, "SubsystemParameters_m_configPath", a2); }
  public static void SubsystemParameters_m_coverageStoragePaths_set(long a0, SubsystemParameters a1, long a2) { put(a0, "SubsystemParameters_m_coverageStoragePaths", a2); }
  public static void SubsystemParameters_m_desiredLanguage_set(long a0, SubsystemParameters a1, String a2) { put(a0, "SubsystemParameters_m_desiredLanguage", a2); }
  public static void SubsystemParameters_m_initialRegion_set(long a0, SubsystemParameters a1, String a2) { put(a0, "SubsystemParameters_m_initialRegion", a2); }
  public static void SubsystemParameters_m_preferredAppStringsSuffix_set(long a0, SubsystemParameters a1, String a2) { put(a0, "SubsystemParameters_m_preferredAppStringsSuffix", a2); }
  public static void SubsystemParameters_m_proVersion_set(long a0, SubsystemParameters a1, boolean a2) { put(a0, "SubsystemParameters_m_proVersion", a2); }
  public static void SubsystemParameters_m_proxyHostName_set(long a0, SubsystemParameters a1, String a2) { put(a0, "SubsystemParameters_m_proxyHostName", a2); }
  public static void SubsystemParameters_m_proxyPort_set(long a0, SubsystemParameters a1, int a2) { put(a0, "SubsystemParameters_m_proxyPort", a2); }
  public static void SubsystemParameters_m_registryAppName_set(long a0, SubsystemParameters a1, String a2) { put(a0, "SubsystemParameters_m_registryAppName", a2); }
  public static long new_SubsystemParameters() { return create(); }
  public static void delete_SwigableTrackSample(long a0) { delete(a0); }
  public static void SwigableTrackSample_lon_set(long a0, SwigableTrackSample a1, float a2) { put(a0, "SwigableTrackSample_lon", a2); }
  public static float SwigableTrackSample_lon_get(long a0, SwigableTrackSample a1) { return f(get(a0, "SwigableTrackSample_lon", 0)); }
  public static void SwigableTrackSample_lat_set(long a0, SwigableTrackSample a1, float a2) { put(a0, "SwigableTrackSample_lat", a2); }
  public static float SwigableTrackSample_lat_get(long a0, SwigableTrackSample a1) { return f(get(a0, "SwigableTrackSample_lat", 0)); }
  public static void SwigableTrackSample_elevation_set(long a0, SwigableTrackSample a1, float a2) { put(a0, "SwigableTrackSample_elevation", a2); }
  public static float SwigableTrackSample_elevation_get(long a0, SwigableTrackSample a1) { return f(get(a0, "SwigableTrackSample_elevation", 0)); }
  public static void SwigableTrackSample_timestamp_set(long a0, SwigableTrackSample a1, java.util.Date a2) { put(a0, "SwigableTrackSample_timestamp", a2); }
  public static java.util.Date SwigableTrackSample_timestamp_get(long a0, SwigableTrackSample a1) { return (java.util.Date) get(a0, "SwigableTrackSample_timestamp", new java.util.Date(0)); }
  public static long new_SwigableTrackSample() { return create(); }
  public static void delete_SyncPersistentsProgressCallback(long a0) { delete(a0); }
  public static long new_SyncPersistentsProgressCallback() { return create(); }
  public static void SyncPersistentsProgressCallback_director_connect(SyncPersistentsProgressCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void SyncPersistentsProgressCallback_onPersistentsDownloadSuccessful(long a0, SyncPersistentsProgressCallback a1) {}
  public static void SyncPersistentsProgressCallback_onConnectionError(long a0, SyncPersistentsProgressCallback a1) {}
  public static void SyncPersistentsProgressCallback_onProgressUpdate(long a0, SyncPersistentsProgressCallback a1, long a2, long a3) {}
  public static void SyncPersistentsProgressCallback_change_ownership(SyncPersistentsProgressCallback a0, long a1, boolean a2) {}
  public static void delete_SyncTracksProgressCallback(long a0) { delete(a0); }
  public static void SyncTracksProgressCallback_onTrackUploaded(long a0, SyncTracksProgressCallback a1, int a2) {}
  public static void SyncTracksProgressCallback_onTrackDownloaded(long a0, SyncTracksProgressCallback a1, int a2) {}
  public static void SyncTracksProgressCallback_onTrackRemoved(long a0, SyncTracksProgressCallback a1, int a2) {}
  public static void SyncTracksProgressCallback_onTrackDataUpdated(long a0, SyncTracksProgressCallback a1, int a2) {}
  public static void SyncTracksProgressCallback_onSyncFinished(long a0, SyncTracksProgressCallback a1, boolean a2) {}
  public static long new_SyncTracksProgressCallback() { return create(); }
  public static void SyncTracksProgressCallback_director_connect(SyncTracksProgressCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void SyncTracksProgressCallback_change_ownership(SyncTracksProgressCallback a0, long a1, boolean a2) {}
  public static long Task_SWIGUpcast(long a0) { return a0; }
  public static void delete_Task(long a0) { delete(a0); }
  public static void Task_creationTime_set(long a0, Task a1, java.util.Date a2) { put(a0, "Task_creationTime", a2); }
  public static java.util.Date Task_creationTime_get(long a0, Task a1) { return (java.util.Date) get(a0, "Task_creationTime", new java.util.Date(0)); }
  public static void Task_description_set(long a0, Task a1, String a2) { put(a0, "Task_description", a2); }
  public static String Task_description_get(long a0, Task a1) { return (String) get(a0, "Task_description", ""); }
  public static void Task_trackIds_set(long a0, Task a1, long a2, IntArray a3) { put(a0, "Task_trackIds", new Ref(copy(a2))); }
  public static long Task_trackIds_get(long a0, Task a1) { return member(a0, "Task_trackIds"); }
  public static void Task_state_set(long a0, Task a1, int a2) { put(a0, "Task_state", a2); }
  public static int Task_state_get(long a0, Task a1) { return i(get(a0, "Task_state", 0)); }
  public static void Task_gpxFile_set(long a0, Task a1, long a2, ELAAlpinFile a3) { put(a0, "Task_gpxFile", new Ref(copy(a2))); }
  public static long Task_gpxFile_get(long a0, Task a1) { return member(a0, "Task_gpxFile"); }
  public static long Task_getAssignees(long a0, Task a1) { return 0; }
  public static long new_Task__SWIG_1(int a0) { return create(); }
  public static long new_Task__SWIG_0() { return create(); }
  public static void delete_TerrainCoordinates(long a0) { delete(a0); }
  public static void TerrainCoordinates_utmx_set(long a0, TerrainCoordinates a1, double a2) { put(a0, "TerrainCoordinates_utmx", a2); }
  public static double TerrainCoordinates_utmx_get(long a0, TerrainCoordinates a1) { return d(get(a0, "TerrainCoordinates_utmx", 0)); }
  public static void TerrainCoordinates_utmy_set(long a0, TerrainCoordinates a1, double a2) { put(a0, "TerrainCoordinates_utmy", a2); }
  public static double TerrainCoordinates_utmy_get(long a0, TerrainCoordinates a1) { return d(get(a0, "TerrainCoordinates_utmy", 0)); }
  public static void TerrainCoordinates_utm_zone_set(long a0, TerrainCoordinates a1, long a2) { put(a0, "TerrainCoordinates_utm_zone", a2); }
  public static long TerrainCoordinates_utm_zone_get(long a0, TerrainCoordinates a1) { return l(get(a0, "TerrainCoordinates_utm_zone", 0)); }
  public static void TerrainCoordinates_height_set(long a0, TerrainCoordinates a1, double a2) { put(a0, "TerrainCoordinates_height", a2); }
  public static double TerrainCoordinates_height_get(long a0, TerrainCoordinates a1) { return d(get(a0, "TerrainCoordinates_height", 0)); }
  public static void TerrainCoordinates_geodCoord_set(long a0, TerrainCoordinates a1, long a2, GeodCoordDouble a3) { put(a0, "TerrainCoordinates_geodCoord", new Ref(copy(a2))); }
  public static long TerrainCoordinates_geodCoord_get(long a0, TerrainCoordinates a1) { return member(a0, "TerrainCoordinates_geodCoord"); }
  public static boolean TerrainCoordinates_isValid(long a0, TerrainCoordinates a1) { return false; }
  public static long new_TerrainCoordinates() { return create(); }
  public static void delete_TrackChangeCallback(long a0) { delete(a0); }
  public static void TrackChangeCallback_onTracksChanged(long a0, TrackChangeCallback a1) {}
  public static void TrackChangeCallback_onTrackRemoved(long a0, TrackChangeCallback a1, int a2) {}
  public static void TrackChangeCallback_onTrackAdded(long a0, TrackChangeCallback a1, int a2) {}
  public static void TrackChangeCallback_onTrackSampleAdded(long a0, TrackChangeCallback a1, int a2, long a3, SwigableTrackSample a4) {}
  public static void TrackChangeCallback_onTrackSamplesAdded(long a0, TrackChangeCallback a1, int a2, long a3, TrackSamplesArray a4) {}
  public static void TrackChangeCallback_onTrackMetaDataChanged(long a0, TrackChangeCallback a1, int a2) {}
  public static long new_TrackChangeCallback() { return create(); }
  public static void TrackChangeCallback_director_connect(TrackChangeCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void TrackChangeCallback_change_ownership(TrackChangeCallback a0, long a1, boolean a2) {}
  public static int TrackManagerAPI_InvalidTrackId_get() { return i(get(0, "TrackManagerAPI_InvalidTrackId", 0)); }
  public static long TrackManagerAPI_InvalidTrackIndex_get() { return l(get(0, "TrackManagerAPI_InvalidTrackIndex", 0)); }
  public static long TrackManagerAPI_InvalidUserIndex_get() { return l(get(0, "TrackManagerAPI_InvalidUserIndex", 0)); }
  public static String TrackManagerAPI_OriginGPXImport_get() { return trackConstant("OriginGPXImport"); }
  public static String TrackManagerAPI_OriginGroupImported_get() { return trackConstant("OriginGroupImported"); }
  public static String TrackManagerAPI_OriginGroupKomoot_get() { return trackConstant("OriginGroupKomoot"); }
  public static String TrackManagerAPI_OriginGroupMLT_get() { return trackConstant("OriginGroupMLT"); }
  public static String TrackManagerAPI_OriginGroupOwn_get() { return trackConstant("OriginGroupOwn"); }
  public static String TrackManagerAPI_OriginGroupRouting_get() { return trackConstant("OriginGroupRouting"); }
  public static String TrackManagerAPI_OriginGroupShared_get() { return trackConstant("OriginGroupShared"); }
  public static String TrackManagerAPI_OriginIGCImport_get() { return trackConstant("OriginIGCImport"); }
  public static String TrackManagerAPI_OriginImportedTask_get() { return trackConstant("OriginImportedTask"); }
  public static String TrackManagerAPI_OriginKomootTourPlanned_get() { return trackConstant("OriginKomootTourPlanned"); }
  public static String TrackManagerAPI_OriginKomootTourRecorded_get() { return trackConstant("OriginKomootTourRecorded"); }
  public static String TrackManagerAPI_OriginKomootTourUnknown_get() { return trackConstant("OriginKomootTourUnknown"); }
  public static String TrackManagerAPI_OriginMLTSession_get() { return trackConstant("OriginMLTSession"); }
  public static String TrackManagerAPI_OriginMLTSessionProvisional_get() { return trackConstant("OriginMLTSessionProvisional"); }
  public static String TrackManagerAPI_OriginPlanned_get() { return trackConstant("OriginPlanned"); }
  public static String TrackManagerAPI_OriginRouting_get() { return trackConstant("OriginRouting"); }
  public static String TrackManagerAPI_OriginShared_get() { return trackConstant("OriginShared"); }
  public static String TrackManagerAPI_OriginUndefined_get() { return trackConstant("OriginUndefined"); }
  public static String TrackManagerAPI_OriginUserTracking_get() { return trackConstant("OriginUserTracking"); }
  public static String TrackManagerAPI_TypeAlpineSkiing_get() { return trackConstant("TypeAlpineSkiing"); }
  public static String TrackManagerAPI_TypeAlpineTour_get() { return trackConstant("TypeAlpineTour"); }
  public static String TrackManagerAPI_TypeBicycle_get() { return trackConstant("TypeBicycle"); }
  public static String TrackManagerAPI_TypeBikeNHike_get() { return trackConstant("TypeBikeNHike"); }
  public static String TrackManagerAPI_TypeEBike_get() { return trackConstant("TypeEBike"); }
  public static String TrackManagerAPI_TypeFlight_get() { return trackConstant("TypeFlight"); }
  public static String TrackManagerAPI_TypeHike_get() { return trackConstant("TypeHike"); }
  public static String TrackManagerAPI_TypeJogging_get() { return trackConstant("TypeJogging"); }
  public static String TrackManagerAPI_TypeLanglauf_get() { return trackConstant("TypeLanglauf"); }
  public static String TrackManagerAPI_TypeMTB_get() { return trackConstant("TypeMTB"); }
  public static String TrackManagerAPI_TypeMountainHike_get() { return trackConstant("TypeMountainHike"); }
  public static String TrackManagerAPI_TypeOther_get() { return trackConstant("TypeOther"); }
  public static String TrackManagerAPI_TypeRacingCycle_get() { return trackConstant("TypeRacingCycle"); }
  public static String TrackManagerAPI_TypeSkiTour_get() { return trackConstant("TypeSkiTour"); }
  public static String TrackManagerAPI_TypeSnowshoeing_get() { return trackConstant("TypeSnowshoeing"); }
  public static String TrackManagerAPI_TypeUndefined_get() { return trackConstant("TypeUndefined"); }
  public static String TrackManagerAPI_TypeViaFerrata_get() { return trackConstant("TypeViaFerrata"); }
  public static String TrackManagerAPI_addImage__SWIG_0(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFile a4, long a5, GeodCoordHFloat a6, boolean a7) { return ""; }
  public static String TrackManagerAPI_addImage__SWIG_1(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFile a4, long a5, GeodCoordHFloat a6) { return ""; }
  public static String TrackManagerAPI_addImage__SWIG_2(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFile a4) { return ""; }
  public static String TrackManagerAPI_addImage__SWIG_3(long a0, TrackManagerAPI a1, int a2, String a3, long a4, GeodCoordHFloat a5) { return addImage(a2, a3); }
  public static String TrackManagerAPI_addImage__SWIG_4(long a0, TrackManagerAPI a1, int a2, String a3) { return addImage(a2, a3); }
  public static String TrackManagerAPI_addImageSimpleCopy__SWIG_0(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFile a4, long a5, GeodCoordHFloat a6, boolean a7) { return ""; }
  public static String TrackManagerAPI_addImageSimpleCopy__SWIG_1(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFile a4, long a5, GeodCoordHFloat a6) { return ""; }
  public static String TrackManagerAPI_addImageSimpleCopy__SWIG_2(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFile a4) { return ""; }
  public static String TrackManagerAPI_addImageSimpleCopy__SWIG_3(long a0, TrackManagerAPI a1, int a2, String a3, long a4, GeodCoordHFloat a5) { return addImage(a2, a3); }
  public static String TrackManagerAPI_addImageSimpleCopy__SWIG_4(long a0, TrackManagerAPI a1, int a2, String a3) { return addImage(a2, a3); }
  public static boolean TrackManagerAPI_addSample__SWIG_0(long a0, TrackManagerAPI a1, int a2, float a3, float a4, float a5, float a6, float a7, java.util.Date a8, boolean a9, boolean a10, boolean a11, boolean a12, boolean a13, boolean a14) { return addSample(a2, a3, a4, a5, a8); }
  public static boolean TrackManagerAPI_addSample__SWIG_1(long a0, TrackManagerAPI a1, int a2, float a3, float a4, float a5, float a6, float a7, java.util.Date a8, boolean a9, boolean a10, boolean a11, boolean a12, boolean a13) { return addSample(a2, a3, a4, a5, a8); }
  public static boolean TrackManagerAPI_addSample__SWIG_2(long a0, TrackManagerAPI a1, int a2, float a3, float a4, float a5, float a6, float a7, java.util.Date a8, boolean a9, boolean a10, boolean a11, boolean a12) { return addSample(a2, a3, a4, a5, a8); }
  public static boolean TrackManagerAPI_addSample__SWIG_3(long a0, TrackManagerAPI a1, int a2, float a3, float a4, float a5, float a6, float a7, java.util.Date a8, boolean a9, boolean a10, boolean a11) { return addSample(a2, a3, a4, a5, a8); }
  public static boolean TrackManagerAPI_addSample__SWIG_4(long a0, TrackManagerAPI a1, int a2, float a3, float a4, float a5, float a6, float a7, java.util.Date a8, boolean a9, boolean a10) { return addSample(a2, a3, a4, a5, a8); }
  public static boolean TrackManagerAPI_addSample__SWIG_5(long a0, TrackManagerAPI a1, int a2, float a3, float a4, float a5, float a6, float a7, java.util.Date a8, boolean a9) { return addSample(a2, a3, a4, a5, a8); }
  public static boolean TrackManagerAPI_addSample__SWIG_6(long a0, TrackManagerAPI a1, int a2, float a3, float a4, float a5, float a6, float a7, java.util.Date a8) { return addSample(a2, a3, a4, a5, a8); }
  public static void TrackManagerAPI_addSamples__SWIG_0(long a0, TrackManagerAPI a1, int a2, long a3, boolean a4) {}
  public static void TrackManagerAPI_addSamples__SWIG_1(long a0, TrackManagerAPI a1, int a2, long a3) {}
  public static int TrackManagerAPI_addTrack(long a0, TrackManagerAPI a1, long a2) { return 0; }
  public static void TrackManagerAPI_calculateLatLonHeight(long a0, TrackManagerAPI a1, int a2, long a3, float[] a4, float[] a5, float[] a6, float[] a7, float[] a8, long a9) { long h = ref(samples(a2).get((int) a3)); a4[0] = f(get(h, "SwigableTrackSample_lat", 0)); a5[0] = f(get(h, "SwigableTrackSample_lon", 0)); a6[0] = f(get(h, "SwigableTrackSample_elevation", 0)); }
  public static void TrackManagerAPI_calculateLatLonHeightShort(long a0, TrackManagerAPI a1, int a2, long a3, float[] a4, float[] a5, float[] a6) { TrackManagerAPI_calculateLatLonHeight(a0, a1, a2, a3, a4, a5, a6, null, null, 0); }
  public static long TrackManagerAPI_calculateSampleCount__SWIG_0(long a0, TrackManagerAPI a1, int a2, boolean a3) { return samples(a2).size(); }
  public static long TrackManagerAPI_calculateSampleCount__SWIG_1(long a0, TrackManagerAPI a1, int a2) { return samples(a2).size(); }
  public static long TrackManagerAPI_calculateWaypointNeighbors(long a0, TrackManagerAPI a1, int a2, long a3, GeodCoordFloat a4) { return 0; }
  public static void TrackManagerAPI_clearTrackSamples(long a0, TrackManagerAPI a1, int a2) { samples(a2).clear(); }
  public static long TrackManagerAPI_collectSampleCoordinatesForDEMHeightUpdate(long a0, TrackManagerAPI a1, int a2, long a3) { return 0; }
  public static long TrackManagerAPI_collectSamplesSince(long a0, TrackManagerAPI a1, int a2, java.util.Date a3) { long h = create(); for (Object o : samples(a2)) if (!((java.util.Date) get(ref(o), "SwigableTrackSample_timestamp", null)).before(a3)) list(h).add(dup(o)); return h; }
  public static int TrackManagerAPI_copyTrack(long a0, TrackManagerAPI a1, int a2, String a3) { return 0; }
  public static int TrackManagerAPI_createTrack__SWIG_4(long a0, TrackManagerAPI a1, String a2, String a3, boolean a4, java.util.Date a5, long a6, TrackStatistics a7) { return createTrack(a2, a3); }
  public static int TrackManagerAPI_createTrack__SWIG_5(long a0, TrackManagerAPI a1, String a2, String a3, boolean a4, java.util.Date a5) { return createTrack(a2, a3); }
  public static int TrackManagerAPI_createTrack__SWIG_6(long a0, TrackManagerAPI a1, String a2, String a3, boolean a4) { return createTrack(a2, a3); }
  public static int TrackManagerAPI_createTrack__SWIG_7(long a0, TrackManagerAPI a1, String a2, String a3) { return createTrack(a2, a3); }
  public static int TrackManagerAPI_createTrack__SWIG_0(long a0, TrackManagerAPI a1, String a2, boolean a3, long a4) { return createTrack(a2, TrackManagerAPI_OriginUserTracking_get()); }
  public static int TrackManagerAPI_createTrack__SWIG_3(long a0, TrackManagerAPI a1, String a2, boolean a3, int a4, int a5, int a6) { return createTrack(a2, TrackManagerAPI_OriginUserTracking_get()); }
  public static int TrackManagerAPI_createTrack__SWIG_1(long a0, TrackManagerAPI a1, String a2, boolean a3) { return createTrack(a2, TrackManagerAPI_OriginUserTracking_get()); }
  public static int TrackManagerAPI_createTrack__SWIG_2(long a0, TrackManagerAPI a1, String a2) { return createTrack(a2, TrackManagerAPI_OriginUserTracking_get()); }
  public static String TrackManagerAPI_createTrackImageRenderable(long a0, TrackManagerAPI a1, int a2, String a3) { return a3; }
  public static int TrackManagerAPI_cutTrack__SWIG_0(long a0, TrackManagerAPI a1, int a2, long a3, UIntArray a4, long a5, UIntArray a6, String a7, boolean a8) { return cut(a2, a3, a5, a7, a8); }
  public static int TrackManagerAPI_cutTrack__SWIG_1(long a0, TrackManagerAPI a1, int a2, long a3, UIntArray a4, long a5, UIntArray a6, String a7) { return 0; }
  public static void delete_TrackManagerAPI(long a0) { delete(a0); }
  public static void TrackManagerAPI_deleteTrack(long a0, TrackManagerAPI a1, int a2) { Long h = tracks.remove(a2); if (h != null) delete(h); }
  public static String TrackManagerAPI_ensureTrackRenderingEnabled(long a0, TrackManagerAPI a1, int a2) { return ""; }
  public static String TrackManagerAPI_exportGPXTrack__SWIG_0(long a0, TrackManagerAPI a1, int a2, boolean a3) { return gpx(a2); }
  public static String TrackManagerAPI_exportGPXTrack__SWIG_1(long a0, TrackManagerAPI a1, int a2) { return gpx(a2); }
  public static String TrackManagerAPI_exportGPXTrackToFile(long a0, TrackManagerAPI a1, int a2, String a3) { if (!tracks.containsKey(a2)) return ""; java.io.File f = new java.io.File(a3, "track_" + a2 + ".gpx"); try { java.nio.file.Files.write(f.toPath(), gpx(a2).getBytes(java.nio.charset.StandardCharsets.UTF_8)); } catch (java.io.IOException e) { return ""; } return f.getAbsolutePath(); }
  public static boolean TrackManagerAPI_filterSample(long a0, TrackManagerAPI a1, float a2, float a3, float a4, float a5, java.util.Date a6) { return false; }
  public static long TrackManagerAPI_findClosestPoint__SWIG_0(long a0, TrackManagerAPI a1, int a2, long a3, GeodCoordFloat a4, boolean a5) { return 0; }
  public static long TrackManagerAPI_findClosestPoint__SWIG_1(long a0, TrackManagerAPI a1, int a2, long a3, GeodCoordFloat a4) { return 0; }
  public static long TrackManagerAPI_findClosestPoint__SWIG_2(long a0, TrackManagerAPI a1, int a2, long a3, GeodCoordHFloat a4, boolean a5) { return 0; }
  public static long TrackManagerAPI_findClosestPoint__SWIG_3(long a0, TrackManagerAPI a1, int a2, long a3, GeodCoordHFloat a4) { return 0; }
  public static int TrackManagerAPI_findDuplicateTrack(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static int TrackManagerAPI_findTrackID__SWIG_0(long a0, TrackManagerAPI a1, long a2) { return 0; }
  public static int TrackManagerAPI_findTrackID__SWIG_1(long a0, TrackManagerAPI a1, java.math.BigInteger a2) { return 0; }
  public static boolean TrackManagerAPI_getAllowReFilterSmoothing(long a0, TrackManagerAPI a1, int a2) { return false; }
  public static String TrackManagerAPI_getAuthor(long a0, TrackManagerAPI a1, int a2) { return (String) get(track(a2), "Author", ""); }
  public static String TrackManagerAPI_getBaseStorageLocation(long a0, TrackManagerAPI a1) { return ""; }
  public static String TrackManagerAPI_getComment(long a0, TrackManagerAPI a1, int a2) { return (String) get(track(a2), "Comment", ""); }
  public static long TrackManagerAPI_getContainingRegions(long a0, TrackManagerAPI a1, int a2, long a3, DynamicRegionsAPI a4) { return 0; }
  public static java.util.Date TrackManagerAPI_getCreationTime(long a0, TrackManagerAPI a1, int a2) { return (java.util.Date) get(track(a2), "CreationTime", new java.util.Date(0)); }
  public static int TrackManagerAPI_getCurrentRoutingTrack(long a0, TrackManagerAPI a1) { return 0; }
  public static long TrackManagerAPI_getCurrentTrackStatistics(long a0, TrackManagerAPI a1, int a2) { return statistics(a2); }
  public static int TrackManagerAPI_getCurrentlyRecordingTrack(long a0, TrackManagerAPI a1) { return i(get(0, "TrackManagerAPI_currentlyRecording", 0)); }
  public static long TrackManagerAPI_getCurrentlyRecordingTrackColor(long a0, TrackManagerAPI a1) { return 0; }
  public static long TrackManagerAPI_getDefaultFilterSmootherVersion(long a0, TrackManagerAPI a1) { return 0; }
  public static String TrackManagerAPI_getDefaultTrackType(long a0, TrackManagerAPI a1) { return ""; }
  public static String TrackManagerAPI_getDescription(long a0, TrackManagerAPI a1, int a2) { return (String) get(track(a2), "Description", ""); }
  public static long TrackManagerAPI_getFirstSample(long a0, TrackManagerAPI a1, int a2, long a3, GeodCoordFloat a4) { return sampleCoord(a2, 0, a3); }
  public static java.util.Date TrackManagerAPI_getFirstSampleTimestamp(long a0, TrackManagerAPI a1, int a2) { List<Object> l = samples(a2); return l.isEmpty() ? new java.util.Date(0) : (java.util.Date) get(ref(l.get(0)), "SwigableTrackSample_timestamp", null); }
  public static long TrackManagerAPI_getFlyToInfo(long a0, TrackManagerAPI a1, int a2, long a3, Camera a4, boolean a5, boolean a6) { return 0; }
  public static long TrackManagerAPI_getImageCoordinates(long a0, TrackManagerAPI a1, long a2, XLContentFile a3) { return 0; }
  public static long TrackManagerAPI_getImageForRenderable(long a0, TrackManagerAPI a1, java.math.BigInteger a2) { return 0; }
  public static long TrackManagerAPI_getImageThumbnailPath(long a0, TrackManagerAPI a1, long a2, XLContentFile a3) { return 0; }
  public static String TrackManagerAPI_getImageThumbnailPathString(long a0, TrackManagerAPI a1, long a2, XLContentFile a3) { return ""; }
  public static long TrackManagerAPI_getImages(long a0, TrackManagerAPI a1, int a2) { return images(a2); }
  public static long TrackManagerAPI_getLastSample(long a0, TrackManagerAPI a1, int a2, long a3, GeodCoordFloat a4) { return sampleCoord(a2, samples(a2).size() - 1, a3); }
  public static long TrackManagerAPI_getMaxSupportedFilterSmootherVersion(long a0, TrackManagerAPI a1) { return 0; }
  public static java.util.Date TrackManagerAPI_getModificationTime(long a0, TrackManagerAPI a1, int a2) { return (java.util.Date) get(track(a2), "ModificationTime", new java.util.Date(0)); }
  public static java.math.BigInteger TrackManagerAPI_getNID(long a0, TrackManagerAPI a1, int a2) { return java.math.BigInteger.ZERO; }
  public static String TrackManagerAPI_getName(long a0, TrackManagerAPI a1, int a2) { return (String) get(track(a2), "Name", ""); }
  public static long TrackManagerAPI_getNumberOfTracks(long a0, TrackManagerAPI a1) { return tracks.size(); }
  public static String TrackManagerAPI_getOrigin(long a0, TrackManagerAPI a1, int a2) { return (String) get(track(a2), "Origin", ""); }
  public static String TrackManagerAPI_getOriginGroup__SWIG_0(long a0, TrackManagerAPI a1, int a2) { return originGroup(TrackManagerAPI_getOrigin(a0, a1, a2)); }
  public static String TrackManagerAPI_getOriginGroup__SWIG_1(long a0, TrackManagerAPI a1, String a2) { return originGroup(a2); }
  public static boolean TrackManagerAPI_getOriginGroupRenderingActive(long a0, TrackManagerAPI a1, String a2) { return false; }
  public static long TrackManagerAPI_getOriginList(long a0, TrackManagerAPI a1) { return 0; }
  public static long TrackManagerAPI_getOriginsInGroup(long a0, TrackManagerAPI a1, String a2) { return 0; }
  public static String TrackManagerAPI_getRegion(long a0, TrackManagerAPI a1, int a2) { return (String) get(track(a2), "Region", ""); }
  public static boolean TrackManagerAPI_getRenderingTrackImages(long a0, TrackManagerAPI a1) { return false; }
  public static int TrackManagerAPI_getRouteType(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static int TrackManagerAPI_getRouteWeighting(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static int TrackManagerAPI_getRouting(long a0, TrackManagerAPI a1, float a2, float a3, float a4, float a5) { return 0; }
  public static float TrackManagerAPI_getSamplingDistance(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static boolean TrackManagerAPI_getSeries__SWIG_0(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8, long a9, boolean a10, boolean a11, boolean a12) { return false; }
  public static boolean TrackManagerAPI_getSeries__SWIG_1(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8, long a9, boolean a10, boolean a11) { return false; }
  public static boolean TrackManagerAPI_getSeries__SWIG_2(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8, long a9, boolean a10) { return false; }
  public static boolean TrackManagerAPI_getSeries__SWIG_3(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8, long a9) { return false; }
  public static boolean TrackManagerAPI_getSeries__SWIG_4(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8) { return false; }
  public static boolean TrackManagerAPI_getSeries__SWIG_5(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8, long a9, FloatArray a10, long a11, boolean a12, boolean a13, boolean a14) { return false; }
  public static boolean TrackManagerAPI_getSeries__SWIG_6(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8, long a9, FloatArray a10, long a11, boolean a12, boolean a13) { return false; }
  public static boolean TrackManagerAPI_getSeries__SWIG_7(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8, long a9, FloatArray a10, long a11, boolean a12) { return false; }
  public static boolean TrackManagerAPI_getSeries__SWIG_8(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8, long a9, FloatArray a10, long a11) { return series(a2, a11, a3, a5, a7, a9); }
  public static boolean TrackManagerAPI_getSeries__SWIG_9(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, FloatArray a6, long a7, FloatArray a8, long a9, FloatArray a10) { return false; }
  public static long TrackManagerAPI_getStepCount(long a0, TrackManagerAPI a1, int a2) { return l(get(track(a2), "StepCount", 0L)); }
  public static String TrackManagerAPI_getStorageLocation(long a0, TrackManagerAPI a1) { return ""; }
  public static int TrackManagerAPI_getTitleImageIndex(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static long TrackManagerAPI_getTrackColor(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static float TrackManagerAPI_getTrackCullDistance(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static long TrackManagerAPI_getTrackGroupColor__SWIG_1(long a0, TrackManagerAPI a1, String a2, String a3) { return 0; }
  public static long TrackManagerAPI_getTrackGroupColor__SWIG_0(long a0, TrackManagerAPI a1, String a2, String a3, boolean a4) { return 0; }
  public static long TrackManagerAPI_getTrackHighlightColor(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static int TrackManagerAPI_getTrackIDfromNID(long a0, TrackManagerAPI a1, java.math.BigInteger a2) { return 0; }
  public static int TrackManagerAPI_getTrackIDfromShapeRenderableID(long a0, TrackManagerAPI a1, java.math.BigInteger a2) { return 0; }
  public static float TrackManagerAPI_getTrackIconCullDistance(long a0, TrackManagerAPI a1) { return 0; }
  public static long TrackManagerAPI_getTrackIds__SWIG_0(long a0, TrackManagerAPI a1, boolean a2) { return trackIds(null); }
  public static long TrackManagerAPI_getTrackIds__SWIG_1(long a0, TrackManagerAPI a1) { return trackIds(null); }
  public static long TrackManagerAPI_getTrackIds__SWIG_2(long a0, TrackManagerAPI a1, String a2, boolean a3, boolean a4) { return trackIds(a2); }
  public static long TrackManagerAPI_getTrackIds__SWIG_3(long a0, TrackManagerAPI a1, String a2, boolean a3) { return trackIds(a2); }
  public static long TrackManagerAPI_getTrackIds__SWIG_4(long a0, TrackManagerAPI a1, String a2) { return trackIds(a2); }
  public static long TrackManagerAPI_getTrackIds__SWIG_7(long a0, TrackManagerAPI a1, long a2, StringArray a3) { return 0; }
  public static long TrackManagerAPI_getTrackIds__SWIG_5(long a0, TrackManagerAPI a1, long a2, StringArray a3, boolean a4, boolean a5) { return 0; }
  public static long TrackManagerAPI_getTrackIds__SWIG_6(long a0, TrackManagerAPI a1, long a2, StringArray a3, boolean a4) { return 0; }
  public static java.math.BigInteger TrackManagerAPI_getTrackRenderableId(long a0, TrackManagerAPI a1, int a2) { return java.math.BigInteger.ZERO; }
  public static long TrackManagerAPI_getTrackRenderableIds(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static boolean TrackManagerAPI_getTrackRenderingActive(long a0, TrackManagerAPI a1, int a2) { return z(get(track(a2), "RenderingActive", false)); }
  public static long TrackManagerAPI_getTrackStatistics(long a0, TrackManagerAPI a1, int a2) { return statistics(a2); }
  public static long TrackManagerAPI_getTracksByAuthor(long a0, TrackManagerAPI a1) { return 0; }
  public static long TrackManagerAPI_getTranslatedTypeList(long a0, TrackManagerAPI a1, String a2) { return 0; }
  public static String TrackManagerAPI_getType(long a0, TrackManagerAPI a1, int a2) { return (String) get(track(a2), "Type", ""); }
  public static long TrackManagerAPI_getTypeGroupList(long a0, TrackManagerAPI a1) { return 0; }
  public static long TrackManagerAPI_getTypeList(long a0, TrackManagerAPI a1) { long h = create(); for (String t : "AlpineSkiing AlpineTour Bicycle BikeNHike EBike Flight Hike Jogging Langlauf MTB MountainHike Other RacingCycle SkiTour Snowshoeing ViaFerrata".split(" ")) list(h).add(t); return h; }
  public static long TrackManagerAPI_getUuid(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static long TrackManagerAPI_getValidImages(long a0, TrackManagerAPI a1, int a2) { return images(a2); }
  public static long TrackManagerAPI_getWayTypePrios(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static long TrackManagerAPI_getWaypoints(long a0, TrackManagerAPI a1, int a2) { return 0; }
  public static boolean TrackManagerAPI_hasTrackWithOrigin(long a0, TrackManagerAPI a1, String a2) { return false; }
  public static boolean TrackManagerAPI_imagesExist(long a0, TrackManagerAPI a1) { return false; }
  public static long TrackManagerAPI_importGPXTrack__SWIG_0(long a0, TrackManagerAPI a1, String a2, boolean a3, long a4) { return importGPX(a2); }
  public static long TrackManagerAPI_importGPXTrack__SWIG_1(long a0, TrackManagerAPI a1, String a2, boolean a3) { return importGPX(a2); }
  public static long TrackManagerAPI_importGPXTrack__SWIG_2(long a0, TrackManagerAPI a1, String a2) { return importGPX(a2); }
  public static int TrackManagerAPI_importIGCTrack(long a0, TrackManagerAPI a1, String a2, long a3) { return 0; }
  public static void TrackManagerAPI_increaseStepCount(long a0, TrackManagerAPI a1, int a2, long a3) { put(track(a2), "StepCount", l(get(track(a2), "StepCount", 0L)) + a3); }
  public static boolean TrackManagerAPI_isFavourite(long a0, TrackManagerAPI a1, int a2) { return z(get(track(a2), "Favourite", false)); }
  public static boolean TrackManagerAPI_isKeepOriginalHeights(long a0, TrackManagerAPI a1, int a2) { return false; }
  public static boolean TrackManagerAPI_isTemporaryTrack(long a0, TrackManagerAPI a1, int a2) { return false; }
  public static boolean TrackManagerAPI_isTrackRenderingEnabled(long a0, TrackManagerAPI a1, int a2) { return TrackManagerAPI_getTrackRenderingActive(a0, a1, a2); }
  public static void TrackManagerAPI_makeTemporary(long a0, TrackManagerAPI a1, int a2) {}
  public static void TrackManagerAPI_onDEMVersionsChecked(long a0, TrackManagerAPI a1, long a2, long a3) {}
  public static void TrackManagerAPI_onTrackSetupComplete(long a0, TrackManagerAPI a1, int a2) {}
  public static void TrackManagerAPI_persistTrack(long a0, TrackManagerAPI a1, int a2) {}
  public static void TrackManagerAPI_registerTrackChangeCallback(long a0, TrackManagerAPI a1, long a2, TrackChangeCallback a3) {}
  public static void TrackManagerAPI_removeImage__SWIG_0(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFile a4, boolean a5) {}
  public static void TrackManagerAPI_removeImage__SWIG_1(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFile a4) {}
  public static void TrackManagerAPI_removeImages__SWIG_0(long a0, TrackManagerAPI a1, int a2, boolean a3, boolean a4) {}
  public static void TrackManagerAPI_removeImages__SWIG_1(long a0, TrackManagerAPI a1, int a2, boolean a3) {}
  public static void TrackManagerAPI_removeImages__SWIG_2(long a0, TrackManagerAPI a1, int a2) {}
  public static void TrackManagerAPI_removeOldSamples(long a0, TrackManagerAPI a1, int a2, long a3) {}
  public static boolean TrackManagerAPI_resetCurrentRoutingTrack(long a0, TrackManagerAPI a1) { return false; }
  public static boolean TrackManagerAPI_resetCurrentlyRecordingTrack(long a0, TrackManagerAPI a1) { put(0, "TrackManagerAPI_currentlyRecording", null); return true; }
  public static void TrackManagerAPI_setAllowReFilterSmoothing(long a0, TrackManagerAPI a1, int a2, boolean a3) {}
  public static void TrackManagerAPI_setAuthor(long a0, TrackManagerAPI a1, int a2, String a3) { put(track(a2), "Author", a3); }
  public static void TrackManagerAPI_setComment(long a0, TrackManagerAPI a1, int a2, String a3) { put(track(a2), "Comment", a3); }
  public static void TrackManagerAPI_setCreationTime(long a0, TrackManagerAPI a1, int a2, java.util.Date a3) { put(track(a2), "CreationTime", a3); }
  public static boolean TrackManagerAPI_setCurrentRoutingTrack(long a0, TrackManagerAPI a1, int a2) { return false; }
  public static boolean TrackManagerAPI_setCurrentlyRecordingTrack(long a0, TrackManagerAPI a1, int a2) { put(0, "TrackManagerAPI_currentlyRecording", a2); return true; }
  public static void TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_0(long a0, TrackManagerAPI a1, long a2, Vector4f a3, long a4, Vector4f a5) {}
  public static void TrackManagerAPI_setCurrentlyRecordingTrackColor__SWIG_1(long a0, TrackManagerAPI a1, long a2, Vector4f a3) {}
  public static void TrackManagerAPI_setDefaultFilterSmootherVersion(long a0, TrackManagerAPI a1, long a2) {}
  public static void TrackManagerAPI_setDescription(long a0, TrackManagerAPI a1, int a2, String a3) { put(track(a2), "Description", a3); }
  public static void TrackManagerAPI_setFavourite(long a0, TrackManagerAPI a1, int a2, boolean a3) { put(track(a2), "Favourite", a3); }
  public static void TrackManagerAPI_setFilterParms(long a0, TrackManagerAPI a1, double a2, double a3, double a4) {}
  public static void TrackManagerAPI_setImages__SWIG_0(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFileArray a4, boolean a5) {}
  public static void TrackManagerAPI_setImages__SWIG_1(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFileArray a4) {}
  public static void TrackManagerAPI_setKeepOriginalHeights(long a0, TrackManagerAPI a1, int a2, boolean a3) {}
  public static void TrackManagerAPI_setModificationTime__SWIG_0(long a0, TrackManagerAPI a1, int a2, java.util.Date a3) { put(track(a2), "ModificationTime", a3); }
  public static void TrackManagerAPI_setModificationTime__SWIG_1(long a0, TrackManagerAPI a1, int a2) { put(track(a2), "ModificationTime", new java.util.Date()); }
  public static void TrackManagerAPI_setNID(long a0, TrackManagerAPI a1, int a2, java.math.BigInteger a3) {}
  public static void TrackManagerAPI_setName(long a0, TrackManagerAPI a1, int a2, String a3) { put(track(a2), "Name", a3); }
  public static void TrackManagerAPI_setOrigin(long a0, TrackManagerAPI a1, int a2, String a3) { put(track(a2), "Origin", a3); }
  public static void TrackManagerAPI_setOriginGroupRenderingActive(long a0, TrackManagerAPI a1, String a2, boolean a3) {}
  public static void TrackManagerAPI_setRegion(long a0, TrackManagerAPI a1, int a2, String a3) { put(track(a2), "Region", a3); }
  public static void TrackManagerAPI_setRenderingTrackImages(long a0, TrackManagerAPI a1, boolean a2) {}
  public static void TrackManagerAPI_setRouteType(long a0, TrackManagerAPI a1, int a2, int a3) {}
  public static void TrackManagerAPI_setRouteWeighting(long a0, TrackManagerAPI a1, int a2, int a3) {}
  public static void TrackManagerAPI_setSamplingDistance(long a0, TrackManagerAPI a1, int a2, float a3) {}
  public static boolean TrackManagerAPI_setStorageLocation(long a0, TrackManagerAPI a1, String a2) { return false; }
  public static void TrackManagerAPI_setTitleImage(long a0, TrackManagerAPI a1, int a2, long a3, XLContentFile a4) {}
  public static void TrackManagerAPI_setTrackColor__SWIG_0(long a0, TrackManagerAPI a1, int a2, long a3, Vector4f a4) {}
  public static void TrackManagerAPI_setTrackColor__SWIG_1(long a0, TrackManagerAPI a1, int a2) {}
  public static void TrackManagerAPI_setTrackGroupColor__SWIG_0(long a0, TrackManagerAPI a1, String a2, String a3, long a4, Vector4f a5, long a6, Vector4f a7) {}
  public static void TrackManagerAPI_setTrackGroupColor__SWIG_1(long a0, TrackManagerAPI a1, String a2, String a3, long a4, Vector4f a5) {}
  public static void TrackManagerAPI_setTrackRenderingActive(long a0, TrackManagerAPI a1, int a2, boolean a3) { put(track(a2), "RenderingActive", a3); }
  public static void TrackManagerAPI_setType(long a0, TrackManagerAPI a1, int a2, String a3) { put(track(a2), "Type", a3); }
  public static void TrackManagerAPI_setWayTypePrios(long a0, TrackManagerAPI a1, int a2, long a3, WayTypePrioMap a4) {}
  public static void TrackManagerAPI_setWaypointName(long a0, TrackManagerAPI a1, int a2, long a3, String a4) {}
  public static void TrackManagerAPI_setWaypoints(long a0, TrackManagerAPI a1, int a2, long a3, WaypointArray a4) {}
  public static boolean TrackManagerAPI_store__SWIG_1(long a0, TrackManagerAPI a1) { return true; }
  public static boolean TrackManagerAPI_store__SWIG_0(long a0, TrackManagerAPI a1, int a2) { return tracks.containsKey(a2); }
  public static boolean TrackManagerAPI_trackExists(long a0, TrackManagerAPI a1, int a2) { return tracks.containsKey(a2); }
  public static void TrackManagerAPI_triggerDEMHeightsRequest(long a0, TrackManagerAPI a1, int a2) {}
  public static void TrackManagerAPI_triggerDEMHeightsVersionCheck(long a0, TrackManagerAPI a1, long a2) {}
  public static boolean TrackManagerAPI_updateDEMHeights(long a0, TrackManagerAPI a1, int a2, long a3, FloatArray a4, long a5, long a6) { return false; }
  public static void TrackManagerAPI_updateTrackRenderable__SWIG_0(long a0, TrackManagerAPI a1, int a2, int a3) {}
  public static void TrackManagerAPI_updateTrackRenderable__SWIG_1(long a0, TrackManagerAPI a1, int a2) {}
  public static void TrackManagerAPI_updateTrackRenderables(long a0, TrackManagerAPI a1) {}
  public static void TrackManagerAPI_updateTrackStatistics(long a0, TrackManagerAPI a1, int a2) {}
  public static void delete_TrackManagerAPI_TrackImage(long a0) { delete(a0); }
  public static long TrackManagerAPI_TrackImage_image_get(long a0, TrackManagerAPI.TrackImage a1) { return member(a0, "TrackManagerAPI_TrackImage_image"); }
  public static int TrackManagerAPI_TrackImage_trackId_get(long a0, TrackManagerAPI.TrackImage a1) { return i(get(a0, "TrackManagerAPI_TrackImage_trackId", 0)); }
  public static void TrackManagerAPI_TrackImage_image_set(long a0, TrackManagerAPI.TrackImage a1, long a2, XLContentFile a3) { put(a0, "TrackManagerAPI_TrackImage_image", new Ref(copy(a2))); }
  public static void TrackManagerAPI_TrackImage_trackId_set(long a0, TrackManagerAPI.TrackImage a1, int a2) { put(a0, "TrackManagerAPI_TrackImage_trackId", a2); }
  public static long new_TrackManagerAPI_TrackImage() { return create(); }
  public static void delete_TrackSamplesArray(long a0) { delete(a0); }
  public static long new_TrackSamplesArray__SWIG_0() { return create(); }
  public static long new_TrackSamplesArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void TrackSamplesArray_clear(long a0, TrackSamplesArray a1) { list(a0).clear(); }
  public static void TrackSamplesArray_add(long a0, TrackSamplesArray a1, long a2, SwigableTrackSample a3) { list(a0).add(new Ref(copy(a2))); }
  public static long TrackSamplesArray_get(long a0, TrackSamplesArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void TrackSamplesArray_set(long a0, TrackSamplesArray a1, int a2, long a3, SwigableTrackSample a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long TrackSamplesArray_size(long a0, TrackSamplesArray a1) { return list(a0).size(); }
  public static long TrackSamplesArray_capacity(long a0, TrackSamplesArray a1) { return list(a0).size(); }
  public static void TrackSamplesArray_reserve(long a0, TrackSamplesArray a1, long a2) {}
  public static boolean TrackSamplesArray_isEmpty(long a0, TrackSamplesArray a1) { return list(a0).isEmpty(); }
  public static void delete_TrackStatistics(long a0) { delete(a0); }
  public static boolean TrackStatistics_hasTime(long a0, TrackStatistics a1) { return false; }
  public static float TrackStatistics_getDuration__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "Duration", 0)); }
  public static float TrackStatistics_getDuration__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "Duration", 0)); }
  public static float TrackStatistics_getLength__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "Length", 0)); }
  public static float TrackStatistics_getLength__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "Length", 0)); }
  public static float TrackStatistics_getEnergyExpenditure__SWIG_1(long a0, TrackStatistics a1) { return 0; }
  public static float TrackStatistics_getEnergyExpenditure__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return 0; }
  public static float TrackStatistics_getMaxHeartRate__SWIG_1(long a0, TrackStatistics a1) { return 0; }
  public static float TrackStatistics_getMaxHeartRate__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return 0; }
  public static float TrackStatistics_getAverageHeartRate__SWIG_1(long a0, TrackStatistics a1) { return 0; }
  public static float TrackStatistics_getAverageHeartRate__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return 0; }
  public static float TrackStatistics_getHeartRate__SWIG_1(long a0, TrackStatistics a1) { return 0; }
  public static float TrackStatistics_getHeartRate__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return 0; }
  public static float TrackStatistics_getSpeed__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "Speed", 0)); }
  public static float TrackStatistics_getSpeed__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "Speed", 0)); }
  public static float TrackStatistics_getMaxSpeed__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "MaxSpeed", 0)); }
  public static float TrackStatistics_getMaxSpeed__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "MaxSpeed", 0)); }
  public static float TrackStatistics_getAverageSpeed__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "AverageSpeed", 0)); }
  public static float TrackStatistics_getAverageSpeed__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "AverageSpeed", 0)); }
  public static float TrackStatistics_getDurationInMotion__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "DurationInMotion", 0)); }
  public static float TrackStatistics_getDurationInMotion__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "DurationInMotion", 0)); }
  public static float TrackStatistics_getElevation__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "Elevation", 0)); }
  public static float TrackStatistics_getElevation__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "Elevation", 0)); }
  public static float TrackStatistics_getElevationMin__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "ElevationMin", 0)); }
  public static float TrackStatistics_getElevationMin__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "ElevationMin", 0)); }
  public static float TrackStatistics_getElevationMax__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "ElevationMax", 0)); }
  public static float TrackStatistics_getElevationMax__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "ElevationMax", 0)); }
  public static float TrackStatistics_getElevationUp__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "ElevationUp", 0)); }
  public static float TrackStatistics_getElevationUp__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "ElevationUp", 0)); }
  public static float TrackStatistics_getElevationDown__SWIG_1(long a0, TrackStatistics a1) { return f(get(a0, "ElevationDown", 0)); }
  public static float TrackStatistics_getElevationDown__SWIG_0(long a0, TrackStatistics a1, boolean a2) { return f(get(a0, "ElevationDown", 0)); }
  public static int TrackStatistics_getNumSamples(long a0, TrackStatistics a1) { return 0; }
  public static double TrackStatistics_SPEED_IN_MOTION_THRESHOLD_get() { return d(get(0, "TrackStatistics_SPEED_IN_MOTION_THRESHOLD", 0)); }
  public static void delete_UCharArray(long a0) { delete(a0); }
  public static long new_UCharArray__SWIG_0() { return create(); }
  public static long new_UCharArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void UCharArray_clear(long a0, UCharArray a1) { list(a0).clear(); }
  public static void UCharArray_add(long a0, UCharArray a1, short a2) { list(a0).add(a2); }
  public static short UCharArray_get(long a0, UCharArray a1, int a2) { return s(list(a0).get(a2)); }
  public static void UCharArray_set(long a0, UCharArray a1, int a2, short a3) { list(a0).set(a2, a3); }
  public static long UCharArray_size(long a0, UCharArray a1) { return list(a0).size(); }
  public static long UCharArray_capacity(long a0, UCharArray a1) { return list(a0).size(); }
  public static void UCharArray_reserve(long a0, UCharArray a1, long a2) {}
  public static boolean UCharArray_isEmpty(long a0, UCharArray a1) { return list(a0).isEmpty(); }
  public static long UIDActionResponse_SWIGUpcast(long a0) { return a0; }
  public static void delete_UIDActionResponse(long a0) { delete(a0); }
  public static void UIDActionResponse_uid_set(long a0, UIDActionResponse a1, long a2) { put(a0, "UIDActionResponse_uid", a2); }
  public static long UIDActionResponse_uid_get(long a0, UIDActionResponse a1) { return l(get(a0, "UIDActionResponse_uid", 0)); }
  public static long new_UIDActionResponse() { return create(); }
  public static void delete_UIntArray(long a0) { delete(a0); }
  public static long new_UIntArray__SWIG_0() { return create(); }
  public static long new_UIntArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void UIntArray_clear(long a0, UIntArray a1) { list(a0).clear(); }
  public static void UIntArray_add(long a0, UIntArray a1, long a2) { list(a0).add(a2); }
  public static long UIntArray_get(long a0, UIntArray a1, int a2) { return l(list(a0).get(a2)); }
  public static void UIntArray_set(long a0, UIntArray a1, int a2, long a3) { list(a0).set(a2, a3); }
  public static long UIntArray_size(long a0, UIntArray a1) { return list(a0).size(); }
  public static long UIntArray_capacity(long a0, UIntArray a1) { return list(a0).size(); }
  public static void UIntArray_reserve(long a0, UIntArray a1, long a2) {}
  public static boolean UIntArray_isEmpty(long a0, UIntArray a1) { return list(a0).isEmpty(); }
  public static void delete_UIntPair(long a0) { delete(a0); }
  public static void UIntPair_first_set(long a0, UIntPair a1, long a2) { put(a0, "UIntPair_first", a2); }
  public static long UIntPair_first_get(long a0, UIntPair a1) { return l(get(a0, "UIntPair_first", 0)); }
  public static void UIntPair_second_set(long a0, UIntPair a1, long a2) { put(a0, "UIntPair_second", a2); }
  public static long UIntPair_second_get(long a0, UIntPair a1) { return l(get(a0, "UIntPair_second", 0)); }
  public static long new_UIntPair__SWIG_1(long a0, long a1) { long h = create(); put(h, "UIntPair_first", a0); put(h, "UIntPair_second", a1); return h; }
  public static long new_UIntPair__SWIG_2(long a0, UIntPair a1) { return copy(a0); }
  public static long new_UIntPair__SWIG_0() { return create(); }
  public static long UpdateShareActionResponse_SWIGUpcast(long a0) { return a0; }
  public static void delete_UpdateShareActionResponse(long a0) { delete(a0); }
  public static void UpdateShareActionResponse_nid_set(long a0, UpdateShareActionResponse a1, java.math.BigInteger a2) { put(a0, "UpdateShareActionResponse_nid", a2); }
  public static java.math.BigInteger UpdateShareActionResponse_nid_get(long a0, UpdateShareActionResponse a1) { return (java.math.BigInteger) get(a0, "UpdateShareActionResponse_nid", java.math.BigInteger.ZERO); }
  public static void UpdateShareActionResponse_shareAccepted_set(long a0, UpdateShareActionResponse a1, boolean a2) { put(a0, "UpdateShareActionResponse_shareAccepted", a2); }
  public static boolean UpdateShareActionResponse_shareAccepted_get(long a0, UpdateShareActionResponse a1) { return z(get(a0, "UpdateShareActionResponse_shareAccepted", false)); }
  public static long new_UpdateShareActionResponse() { return create(); }
  public static void delete_User(long a0) { delete(a0); }
  public static void User_firstName_set(long a0, User a1, String a2) { put(a0, "User_firstName", a2); }
  public static String User_firstName_get(long a0, User a1) { return (String) get(a0, "User_firstName", ""); }
  public static void User_lastName_set(long a0, User a1, String a2) { put(a0, "User_lastName", a2); }
  public static String User_lastName_get(long a0, User a1) { return (String) get(a0, "User_lastName", ""); }
  public static void User_username_set(long a0, User a1, String a2) { put(a0, "User_username", a2); }
  public static String User_username_get(long a0, User a1) { return (String) get(a0, "User_username", ""); }
  public static void User_bereitschaft_set(long a0, User a1, String a2) { put(a0, "User_bereitschaft", a2); }
  public static String User_bereitschaft_get(long a0, User a1) { return (String) get(a0, "User_bereitschaft", ""); }
  public static boolean User_empty(long a0, User a1) { return false; }
  public static void delete_UsersArray(long a0) { delete(a0); }
  public static long new_UsersArray__SWIG_0() { return create(); }
  public static long new_UsersArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void UsersArray_clear(long a0, UsersArray a1) { list(a0).clear(); }
  public static void UsersArray_add(long a0, UsersArray a1, long a2, User a3) { list(a0).add(new Ref(copy(a2))); }
  public static long UsersArray_get(long a0, UsersArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void UsersArray_set(long a0, UsersArray a1, int a2, long a3, User a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long UsersArray_size(long a0, UsersArray a1) { return list(a0).size(); }
  public static long UsersArray_capacity(long a0, UsersArray a1) { return list(a0).size(); }
  public static void UsersArray_reserve(long a0, UsersArray a1, long a2) {}
  public static boolean UsersArray_isEmpty(long a0, UsersArray a1) { return list(a0).isEmpty(); }
  public static void delete_UsersRetrievedCallback(long a0) { delete(a0); }
  public static void UsersRetrievedCallback_change_ownership(UsersRetrievedCallback a0, long a1, boolean a2) {}
  public static void UsersRetrievedCallback_onUsersRetrieved(long a0, UsersRetrievedCallback a1) {}
  public static long new_UsersRetrievedCallback() { return create(); }
  public static void UsersRetrievedCallback_director_connect(UsersRetrievedCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static void delete_Vector2f(long a0) { delete(a0); }
  public static long new_Vector2f__SWIG_4(long a0) { return create(); }
  public static long new_Vector2f__SWIG_2(float a0, float a1) { long h = create(); put(h, "Vector2f_x", a0); put(h, "Vector2f_y", a1); return h; }
  public static long new_Vector2f__SWIG_0() { return create(); }
  public static long new_Vector2f__SWIG_3(float a0) { return create(); }
  public static boolean Vector2f_vgreater(long a0, Vector2f a1, long a2, Vector2f a3) { return false; }
  public static boolean Vector2f_vless(long a0, Vector2f a1, long a2, Vector2f a3) { return false; }
  public static long Vector2f_maxValues() { return 0; }
  public static long Vector2f_minValues() { return 0; }
  public static boolean Vector2f_fuzzyEq(long a0, Vector2f a1, long a2, Vector2f a3) { return false; }
  public static boolean Vector2f_isUnitVector(long a0, Vector2f a1) { return false; }
  public static long new_Vector2f__SWIG_1(long a0, Vector2f a1) { return copy(a0); }
  public static float Vector2f_x_get(long a0, Vector2f a1) { return f(get(a0, "Vector2f_x", 0)); }
  public static void Vector2f_x_set(long a0, Vector2f a1, float a2) { put(a0, "Vector2f_x", a2); }
  public static float Vector2f_y_get(long a0, Vector2f a1) { return f(get(a0, "Vector2f_y", 0)); }
  public static void Vector2f_y_set(long a0, Vector2f a1, float a2) { put(a0, "Vector2f_y", a2); }
  public static float Vector2f_length(long a0, Vector2f a1) { return 0; }
  public static float Vector2f_length2(long a0, Vector2f a1) { return 0; }
  public static float Vector2f_manhattanLength(long a0, Vector2f a1) { return 0; }
  public static void Vector2f_normalize(long a0, Vector2f a1) {}
  public static long Vector2f_to3d__SWIG_0(long a0, Vector2f a1, float a2) { return 0; }
  public static long Vector2f_to3d__SWIG_1(long a0, Vector2f a1) { return 0; }
  public static long Vector2f_baseX_get() { return member(0, "Vector2f_baseX"); }
  public static void Vector2f_baseX_set(long a0, Vector2f a1) {}
  public static long Vector2f_baseY_get() { return member(0, "Vector2f_baseY"); }
  public static void Vector2f_baseY_set(long a0, Vector2f a1) {}
  public static long Vector2f_null_get() { return member(0, "Vector2f_null"); }
  public static void Vector2f_null_set(long a0, Vector2f a1) {}
  public static void delete_Vector2i(long a0) { delete(a0); }
  public static long new_Vector2i__SWIG_4(long a0) { return create(); }
  public static long new_Vector2i__SWIG_2(int a0, int a1) { long h = create(); put(h, "Vector2i_x", a0); put(h, "Vector2i_y", a1); return h; }
  public static long new_Vector2i__SWIG_0() { return create(); }
  public static long new_Vector2i__SWIG_3(int a0) { return create(); }
  public static boolean Vector2i_vgreater(long a0, Vector2i a1, long a2, Vector2i a3) { return false; }
  public static boolean Vector2i_vless(long a0, Vector2i a1, long a2, Vector2i a3) { return false; }
  public static long Vector2i_maxValues() { return 0; }
  public static long Vector2i_minValues() { return 0; }
  public static boolean Vector2i_fuzzyEq(long a0, Vector2i a1, long a2, Vector2i a3) { return false; }
  public static boolean Vector2i_isUnitVector(long a0, Vector2i a1) { return false; }
  public static long new_Vector2i__SWIG_1(long a0, Vector2i a1) { return copy(a0); }
  public static int Vector2i_x_get(long a0, Vector2i a1) { return i(get(a0, "Vector2i_x", 0)); }
  public static void Vector2i_x_set(long a0, Vector2i a1, int a2) { put(a0, "Vector2i_x", a2); }
  public static int Vector2i_y_get(long a0, Vector2i a1) { return i(get(a0, "Vector2i_y", 0)); }
  public static void Vector2i_y_set(long a0, Vector2i a1, int a2) { put(a0, "Vector2i_y", a2); }
  public static int Vector2i_length(long a0, Vector2i a1) { return 0; }
  public static int Vector2i_length2(long a0, Vector2i a1) { return 0; }
  public static int Vector2i_manhattanLength(long a0, Vector2i a1) { return 0; }
  public static void Vector2i_normalize(long a0, Vector2i a1) {}
  public static long Vector2i_to3d__SWIG_0(long a0, Vector2i a1, int a2) { return 0; }
  public static long Vector2i_to3d__SWIG_1(long a0, Vector2i a1) { return 0; }
  public static long Vector2i_baseX_get() { return member(0, "Vector2i_baseX"); }
  public static void Vector2i_baseX_set(long a0, Vector2i a1) {}
  public static long Vector2i_baseY_get() { return member(0, "Vector2i_baseY"); }
  public static void Vector2i_baseY_set(long a0, Vector2i a1) {}
  public static long Vector2i_null_get() { return member(0, "Vector2i_null"); }
  public static void Vector2i_null_set(long a0, Vector2i a1) {}
  public static void delete_Vector2iArray(long a0) { delete(a0); }
  public static long new_Vector2iArray__SWIG_0() { return create(); }
  public static long new_Vector2iArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long Vector2iArray_get(long a0, Vector2iArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void Vector2iArray_set(long a0, Vector2iArray a1, int a2, long a3, Vector2i a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static void Vector2iArray_add(long a0, Vector2iArray a1, long a2, Vector2i a3) { list(a0).add(new Ref(copy(a2))); }
  public static boolean Vector2iArray_isEmpty(long a0, Vector2iArray a1) { return list(a0).isEmpty(); }
  public static void Vector2iArray_reserve(long a0, Vector2iArray a1, long a2) {}
  public static long Vector2iArray_capacity(long a0, Vector2iArray a1) { return list(a0).size(); }
  public static long Vector2iArray_size(long a0, Vector2iArray a1) { return list(a0).size(); }
  public static void Vector2iArray_clear(long a0, Vector2iArray a1) { list(a0).clear(); }
  public static void delete_Vector3d(long a0) { delete(a0); }
  public static long new_Vector3d__SWIG_4(long a0) { return create(); }
  public static long new_Vector3d__SWIG_2(double a0, double a1, double a2) { long h = create(); put(h, "Vector3d_x", a0); put(h, "Vector3d_y", a1); put(h, "Vector3d_z", a2); return h; }
  public static long new_Vector3d__SWIG_0() { return create(); }
  public static long new_Vector3d__SWIG_3(double a0) { return create(); }
  public static boolean Vector3d_vgreater(long a0, Vector3d a1, long a2, Vector3d a3) { return false; }
  public static boolean Vector3d_vless(long a0, Vector3d a1, long a2, Vector3d a3) { return false; }
  public static long Vector3d_maxValues() { return 0; }
  public static long Vector3d_minValues() { return 0; }
  public static boolean Vector3d_fuzzyEq(long a0, Vector3d a1, long a2, Vector3d a3) { return false; }
  public static boolean Vector3d_isUnitVector(long a0, Vector3d a1) { return false; }
  public static long new_Vector3d__SWIG_1(long a0, Vector3d a1) { return copy(a0); }
  public static double Vector3d_x_get(long a0, Vector3d a1) { return d(get(a0, "Vector3d_x", 0)); }
  public static void Vector3d_x_set(long a0, Vector3d a1, double a2) { put(a0, "Vector3d_x", a2); }
  public static double Vector3d_y_get(long a0, Vector3d a1) { return d(get(a0, "Vector3d_y", 0)); }
  public static void Vector3d_y_set(long a0, Vector3d a1, double a2) { put(a0, "Vector3d_y", a2); }
  public static double Vector3d_z_get(long a0, Vector3d a1) { return d(get(a0, "Vector3d_z", 0)); }
  public static void Vector3d_z_set(long a0, Vector3d a1, double a2) { put(a0, "Vector3d_z", a2); }
  public static double Vector3d_length(long a0, Vector3d a1) { return 0; }
  public static double Vector3d_length2(long a0, Vector3d a1) { return 0; }
  public static double Vector3d_manhattanLength(long a0, Vector3d a1) { return 0; }
  public static void Vector3d_normalize(long a0, Vector3d a1) {}
  public static long Vector3d_to2d__SWIG_0(long a0, Vector3d a1, boolean a2) { return 0; }
  public static long Vector3d_to2d__SWIG_1(long a0, Vector3d a1) { return 0; }
  public static long Vector3d_xy(long a0, Vector3d a1) { return 0; }
  public static double Vector3d_angleTo(long a0, Vector3d a1, long a2, Vector3d a3) { return 0; }
  public static long Vector3d_to4d__SWIG_0(long a0, Vector3d a1, double a2) { return 0; }
  public static long Vector3d_to4d__SWIG_1(long a0, Vector3d a1) { return 0; }
  public static long Vector3d_baseX_get() { return member(0, "Vector3d_baseX"); }
  public static void Vector3d_baseX_set(long a0, Vector3d a1) {}
  public static long Vector3d_baseY_get() { return member(0, "Vector3d_baseY"); }
  public static void Vector3d_baseY_set(long a0, Vector3d a1) {}
  public static long Vector3d_baseZ_get() { return member(0, "Vector3d_baseZ"); }
  public static void Vector3d_baseZ_set(long a0, Vector3d a1) {}
  public static long Vector3d_null_get() { return member(0, "Vector3d_null"); }
  public static void Vector3d_null_set(long a0, Vector3d a1) {}
  public static void delete_Vector3f(long a0) { delete(a0); }
  public static long new_Vector3f__SWIG_3(float a0) { return create(); }
  public static long new_Vector3f__SWIG_4(long a0) { return create(); }
  public static long new_Vector3f__SWIG_0() { return create(); }
  public static long new_Vector3f__SWIG_1(long a0, Vector3f a1) { return copy(a0); }
  public static long new_Vector3f__SWIG_2(float a0, float a1, float a2) { long h = create(); put(h, "Vector3f_x", a0); put(h, "Vector3f_y", a1); put(h, "Vector3f_z", a2); return h; }
  public static void Vector3f_x_set(long a0, Vector3f a1, float a2) { put(a0, "Vector3f_x", a2); }
  public static void Vector3f_y_set(long a0, Vector3f a1, float a2) { put(a0, "Vector3f_y", a2); }
  public static void Vector3f_z_set(long a0, Vector3f a1, float a2) { put(a0, "Vector3f_z", a2); }
  public static float Vector3f_x_get(long a0, Vector3f a1) { return f(get(a0, "Vector3f_x", 0)); }
  public static float Vector3f_y_get(long a0, Vector3f a1) { return f(get(a0, "Vector3f_y", 0)); }
  public static float Vector3f_z_get(long a0, Vector3f a1) { return f(get(a0, "Vector3f_z", 0)); }
  public static boolean Vector3f_isUnitVector(long a0, Vector3f a1) { return false; }
  public static void Vector3f_normalize(long a0, Vector3f a1) {}
  public static float Vector3f_length(long a0, Vector3f a1) { return 0; }
  public static float Vector3f_length2(long a0, Vector3f a1) { return 0; }
  public static float Vector3f_manhattanLength(long a0, Vector3f a1) { return 0; }
  public static float Vector3f_angleTo(long a0, Vector3f a1, long a2, Vector3f a3) { return 0; }
  public static boolean Vector3f_fuzzyEq(long a0, Vector3f a1, long a2, Vector3f a3) { return false; }
  public static long Vector3f_to4d__SWIG_0(long a0, Vector3f a1, float a2) { return 0; }
  public static long Vector3f_to4d__SWIG_1(long a0, Vector3f a1) { return 0; }
  public static long Vector3f_to2d__SWIG_0(long a0, Vector3f a1, boolean a2) { return 0; }
  public static long Vector3f_to2d__SWIG_1(long a0, Vector3f a1) { return 0; }
  public static long Vector3f_xy(long a0, Vector3f a1) { return 0; }
  public static boolean Vector3f_vgreater(long a0, Vector3f a1, long a2, Vector3f a3) { return false; }
  public static boolean Vector3f_vless(long a0, Vector3f a1, long a2, Vector3f a3) { return false; }
  public static long Vector3f_baseX_get() { return member(0, "Vector3f_baseX"); }
  public static long Vector3f_baseY_get() { return member(0, "Vector3f_baseY"); }
  public static long Vector3f_baseZ_get() { return member(0, "Vector3f_baseZ"); }
  public static long Vector3f_maxValues() { return 0; }
  public static long Vector3f_minValues() { return 0; }
  public static long Vector3f_null_get() { return member(0, "Vector3f_null"); }
  public static void Vector3f_baseX_set(long a0, Vector3f a1) {}
  public static void Vector3f_baseY_set(long a0, Vector3f a1) {}
  public static void Vector3f_baseZ_set(long a0, Vector3f a1) {}
  public static void Vector3f_null_set(long a0, Vector3f a1) {}
  public static void delete_Vector3fArray(long a0) { delete(a0); }
  public static long new_Vector3fArray__SWIG_0() { return create(); }
  public static long new_Vector3fArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void Vector3fArray_add(long a0, Vector3fArray a1, long a2, Vector3f a3) { list(a0).add(new Ref(copy(a2))); }
  public static long Vector3fArray_capacity(long a0, Vector3fArray a1) { return list(a0).size(); }
  public static void Vector3fArray_clear(long a0, Vector3fArray a1) { list(a0).clear(); }
  public static boolean Vector3fArray_isEmpty(long a0, Vector3fArray a1) { return list(a0).isEmpty(); }
  public static void Vector3fArray_reserve(long a0, Vector3fArray a1, long a2) {}
  public static long Vector3fArray_get(long a0, Vector3fArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void Vector3fArray_set(long a0, Vector3fArray a1, int a2, long a3, Vector3f a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long Vector3fArray_size(long a0, Vector3fArray a1) { return list(a0).size(); }
  public static void delete_Vector3i(long a0) { delete(a0); }
  public static long new_Vector3i__SWIG_3(int a0) { return create(); }
  public static long new_Vector3i__SWIG_4(long a0) { return create(); }
  public static long new_Vector3i__SWIG_0() { return create(); }
  public static long new_Vector3i__SWIG_1(long a0, Vector3i a1) { return copy(a0); }
  public static long new_Vector3i__SWIG_2(int a0, int a1, int a2) { long h = create(); put(h, "Vector3i_x", a0); put(h, "Vector3i_y", a1); put(h, "Vector3i_z", a2); return h; }
  public static void Vector3i_x_set(long a0, Vector3i a1, int a2) { put(a0, "Vector3i_x", a2); }
  public static void Vector3i_y_set(long a0, Vector3i a1, int a2) { put(a0, "Vector3i_y", a2); }
  public static void Vector3i_z_set(long a0, Vector3i a1, int a2) { put(a0, "Vector3i_z", a2); }
  public static int Vector3i_x_get(long a0, Vector3i a1) { return i(get(a0, "Vector3i_x", 0)); }
  public static int Vector3i_y_get(long a0, Vector3i a1) { return i(get(a0, "Vector3i_y", 0)); }
  public static int Vector3i_z_get(long a0, Vector3i a1) { return i(get(a0, "Vector3i_z", 0)); }
  public static boolean Vector3i_isUnitVector(long a0, Vector3i a1) { return false; }
  public static void Vector3i_normalize(long a0, Vector3i a1) {}
  public static int Vector3i_length(long a0, Vector3i a1) { return 0; }
  public static int Vector3i_length2(long a0, Vector3i a1) { return 0; }
  public static int Vector3i_manhattanLength(long a0, Vector3i a1) { return 0; }
  public static int Vector3i_angleTo(long a0, Vector3i a1, long a2, Vector3i a3) { return 0; }
  public static boolean Vector3i_fuzzyEq(long a0, Vector3i a1, long a2, Vector3i a3) { return false; }
  public static long Vector3i_to4d__SWIG_0(long a0, Vector3i a1, int a2) { return 0; }
  public static long Vector3i_to4d__SWIG_1(long a0, Vector3i a1) { return 0; }
  public static long Vector3i_to2d__SWIG_0(long a0, Vector3i a1, boolean a2) { return 0; }
  public static long Vector3i_to2d__SWIG_1(long a0, Vector3i a1) { return 0; }
  public static long Vector3i_xy(long a0, Vector3i a1) { return 0; }
  public static boolean Vector3i_vgreater(long a0, Vector3i a1, long a2, Vector3i a3) { return false; }
  public static boolean Vector3i_vless(long a0, Vector3i a1, long a2, Vector3i a3) { return false; }
  public static long Vector3i_baseX_get() { return member(0, "Vector3i_baseX"); }
  public static long Vector3i_baseY_get() { return member(0, "Vector3i_baseY"); }
  public static long Vector3i_baseZ_get() { return member(0, "Vector3i_baseZ"); }
  public static long Vector3i_maxValues() { return 0; }
  public static long Vector3i_minValues() { return 0; }
  public static long Vector3i_null_get() { return member(0, "Vector3i_null"); }
  public static void Vector3i_baseX_set(long a0, Vector3i a1) {}
  public static void Vector3i_baseY_set(long a0, Vector3i a1) {}
  public static void Vector3i_baseZ_set(long a0, Vector3i a1) {}
  public static void Vector3i_null_set(long a0, Vector3i a1) {}
  public static void delete_Vector3iArray(long a0) { delete(a0); }
  public static long new_Vector3iArray__SWIG_0() { return create(); }
  public static long new_Vector3iArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static void Vector3iArray_add(long a0, Vector3iArray a1, long a2, Vector3i a3) { list(a0).add(new Ref(copy(a2))); }
  public static long Vector3iArray_capacity(long a0, Vector3iArray a1) { return list(a0).size(); }
  public static void Vector3iArray_clear(long a0, Vector3iArray a1) { list(a0).clear(); }
  public static boolean Vector3iArray_isEmpty(long a0, Vector3iArray a1) { return list(a0).isEmpty(); }
  public static void Vector3iArray_reserve(long a0, Vector3iArray a1, long a2) {}
  public static long Vector3iArray_get(long a0, Vector3iArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void Vector3iArray_set(long a0, Vector3iArray a1, int a2, long a3, Vector3i a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long Vector3iArray_size(long a0, Vector3iArray a1) { return list(a0).size(); }
  public static void delete_Vector4d(long a0) { delete(a0); }
  public static long new_Vector4d__SWIG_4(double a0) { return create(); }
  public static long new_Vector4d__SWIG_5(long a0) { return create(); }
  public static long new_Vector4d__SWIG_0() { return create(); }
  public static long new_Vector4d__SWIG_1(long a0, Vector3d a1, double a2) { return create(); }
  public static long new_Vector4d__SWIG_2(long a0, Vector4d a1) { return copy(a0); }
  public static long new_Vector4d__SWIG_3(double a0, double a1, double a2, double a3) { long h = create(); put(h, "Vector4d_x", a0); put(h, "Vector4d_y", a1); put(h, "Vector4d_z", a2); put(h, "Vector4d_w", a3); return h; }
  public static double Vector4d_w_get(long a0, Vector4d a1) { return d(get(a0, "Vector4d_w", 0)); }
  public static double Vector4d_x_get(long a0, Vector4d a1) { return d(get(a0, "Vector4d_x", 0)); }
  public static double Vector4d_y_get(long a0, Vector4d a1) { return d(get(a0, "Vector4d_y", 0)); }
  public static double Vector4d_z_get(long a0, Vector4d a1) { return d(get(a0, "Vector4d_z", 0)); }
  public static void Vector4d_w_set(long a0, Vector4d a1, double a2) { put(a0, "Vector4d_w", a2); }
  public static void Vector4d_x_set(long a0, Vector4d a1, double a2) { put(a0, "Vector4d_x", a2); }
  public static void Vector4d_y_set(long a0, Vector4d a1, double a2) { put(a0, "Vector4d_y", a2); }
  public static void Vector4d_z_set(long a0, Vector4d a1, double a2) { put(a0, "Vector4d_z", a2); }
  public static long Vector4d_begin__SWIG_0(long a0, Vector4d a1) { return 0; }
  public static long Vector4d_end__SWIG_0(long a0, Vector4d a1) { return 0; }
  public static boolean Vector4d_isUnitVector(long a0, Vector4d a1) { return false; }
  public static void Vector4d_normalize(long a0, Vector4d a1) {}
  public static double Vector4d_length(long a0, Vector4d a1) { return 0; }
  public static double Vector4d_length2(long a0, Vector4d a1) { return 0; }
  public static double Vector4d_manhattanLength(long a0, Vector4d a1) { return 0; }
  public static boolean Vector4d_fuzzyEq(long a0, Vector4d a1, long a2, Vector4d a3) { return false; }
  public static long Vector4d_to3d__SWIG_0(long a0, Vector4d a1, boolean a2) { return 0; }
  public static long Vector4d_to3d__SWIG_1(long a0, Vector4d a1) { return 0; }
  public static long Vector4d_xyz(long a0, Vector4d a1) { return 0; }
  public static boolean Vector4d_vgreater(long a0, Vector4d a1, long a2, Vector4d a3) { return false; }
  public static boolean Vector4d_vless(long a0, Vector4d a1, long a2, Vector4d a3) { return false; }
  public static long Vector4d_baseX_get() { return member(0, "Vector4d_baseX"); }
  public static long Vector4d_baseY_get() { return member(0, "Vector4d_baseY"); }
  public static long Vector4d_baseZ_get() { return member(0, "Vector4d_baseZ"); }
  public static long Vector4d_baseW_get() { return member(0, "Vector4d_baseW"); }
  public static long Vector4d_maxValues() { return 0; }
  public static long Vector4d_minValues() { return 0; }
  public static long Vector4d_null_get() { return member(0, "Vector4d_null"); }
  public static void Vector4d_baseX_set(long a0, Vector4d a1) {}
  public static void Vector4d_baseY_set(long a0, Vector4d a1) {}
  public static void Vector4d_baseZ_set(long a0, Vector4d a1) {}
  public static void Vector4d_baseW_set(long a0, Vector4d a1) {}
  public static void Vector4d_null_set(long a0, Vector4d a1) {}
  public static void delete_Vector4f(long a0) { delete(a0); }
  public static void Vector4f_x_set(long a0, Vector4f a1, float a2) { put(a0, "Vector4f_x", a2); }
  public static float Vector4f_x_get(long a0, Vector4f a1) { return f(get(a0, "Vector4f_x", 0)); }
  public static void Vector4f_y_set(long a0, Vector4f a1, float a2) { put(a0, "Vector4f_y", a2); }
  public static float Vector4f_y_get(long a0, Vector4f a1) { return f(get(a0, "Vector4f_y", 0)); }
  public static void Vector4f_z_set(long a0, Vector4f a1, float a2) { put(a0, "Vector4f_z", a2); }
  public static float Vector4f_z_get(long a0, Vector4f a1) { return f(get(a0, "Vector4f_z", 0)); }
  public static void Vector4f_w_set(long a0, Vector4f a1, float a2) { put(a0, "Vector4f_w", a2); }
  public static float Vector4f_w_get(long a0, Vector4f a1) { return f(get(a0, "Vector4f_w", 0)); }
  public static long Vector4f_begin__SWIG_0(long a0, Vector4f a1) { return 0; }
  public static long Vector4f_end__SWIG_0(long a0, Vector4f a1) { return 0; }
  public static void Vector4f_null_set(long a0, Vector4f a1) {}
  public static long Vector4f_null_get() { return member(0, "Vector4f_null"); }
  public static void Vector4f_baseX_set(long a0, Vector4f a1) {}
  public static long Vector4f_baseX_get() { return member(0, "Vector4f_baseX"); }
  public static void Vector4f_baseY_set(long a0, Vector4f a1) {}
  public static long Vector4f_baseY_get() { return member(0, "Vector4f_baseY"); }
  public static void Vector4f_baseZ_set(long a0, Vector4f a1) {}
  public static long Vector4f_baseZ_get() { return member(0, "Vector4f_baseZ"); }
  public static void Vector4f_baseW_set(long a0, Vector4f a1) {}
  public static long Vector4f_baseW_get() { return member(0, "Vector4f_baseW"); }
  public static long Vector4f_maxValues() { return 0; }
  public static long Vector4f_minValues() { return 0; }
  public static long new_Vector4f__SWIG_0() { return create(); }
  public static long new_Vector4f__SWIG_5(long a0) { return create(); }
  public static long new_Vector4f__SWIG_4(float a0) { return create(); }
  public static long new_Vector4f__SWIG_3(float a0, float a1, float a2, float a3) { long h = create(); put(h, "Vector4f_x", a0); put(h, "Vector4f_y", a1); put(h, "Vector4f_z", a2); put(h, "Vector4f_w", a3); return h; }
  public static long new_Vector4f__SWIG_2(long a0, Vector4f a1) { return copy(a0); }
  public static long new_Vector4f__SWIG_1(long a0, Vector3f a1, float a2) { long h = create(); put(h, "Vector4f_w", a2); return h; }
  public static long Vector4f_to3d__SWIG_0(long a0, Vector4f a1, boolean a2) { return 0; }
  public static boolean Vector4f_vless(long a0, Vector4f a1, long a2, Vector4f a3) { return false; }
  public static boolean Vector4f_vgreater(long a0, Vector4f a1, long a2, Vector4f a3) { return false; }
  public static float Vector4f_length2(long a0, Vector4f a1) { return 0; }
  public static float Vector4f_length(long a0, Vector4f a1) { return 0; }
  public static float Vector4f_manhattanLength(long a0, Vector4f a1) { return 0; }
  public static void Vector4f_normalize(long a0, Vector4f a1) {}
  public static boolean Vector4f_isUnitVector(long a0, Vector4f a1) { return false; }
  public static long Vector4f_to3d__SWIG_1(long a0, Vector4f a1) { return 0; }
  public static boolean Vector4f_fuzzyEq(long a0, Vector4f a1, long a2, Vector4f a3) { return false; }
  public static long Vector4f_xyz(long a0, Vector4f a1) { return 0; }
  public static void delete_Vector4fArray(long a0) { delete(a0); }
  public static long new_Vector4fArray__SWIG_0() { return create(); }
  public static long new_Vector4fArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static boolean Vector4fArray_isEmpty(long a0, Vector4fArray a1) { return list(a0).isEmpty(); }
  public static long Vector4fArray_capacity(long a0, Vector4fArray a1) { return list(a0).size(); }
  public static void Vector4fArray_reserve(long a0, Vector4fArray a1, long a2) {}
  public static void Vector4fArray_clear(long a0, Vector4fArray a1) { list(a0).clear(); }
  public static void Vector4fArray_add(long a0, Vector4fArray a1, long a2, Vector4f a3) { list(a0).add(new Ref(copy(a2))); }
  public static long Vector4fArray_get(long a0, Vector4fArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void Vector4fArray_set(long a0, Vector4fArray a1, int a2, long a3, Vector4f a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long Vector4fArray_size(long a0, Vector4fArray a1) { return list(a0).size(); }
  public static void delete_WayTypeArray(long a0) { delete(a0); }
  public static long new_WayTypeArray__SWIG_0() { return create(); }
  public static long new_WayTypeArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static boolean WayTypeArray_isEmpty(long a0, WayTypeArray a1) { return list(a0).isEmpty(); }
  public static long WayTypeArray_capacity(long a0, WayTypeArray a1) { return list(a0).size(); }
  public static void WayTypeArray_reserve(long a0, WayTypeArray a1, long a2) {}
  public static void WayTypeArray_clear(long a0, WayTypeArray a1) { list(a0).clear(); }
  public static void WayTypeArray_add(long a0, WayTypeArray a1, int a2) { list(a0).add(a2); }
  public static int WayTypeArray_get(long a0, WayTypeArray a1, int a2) { return i(list(a0).get(a2)); }
  public static void WayTypeArray_set(long a0, WayTypeArray a1, int a2, int a3) { list(a0).set(a2, a3); }
  public static long WayTypeArray_size(long a0, WayTypeArray a1) { return list(a0).size(); }
  public static void delete_WayTypeDistanceMap(long a0) { delete(a0); }
  public static long new_WayTypeDistanceMap__SWIG_0() { return create(); }
  public static long new_WayTypeDistanceMap__SWIG_1(long a0, WayTypeDistanceMap a1) { return copy(a0); }
  public static long WayTypeDistanceMap_size(long a0, WayTypeDistanceMap a1) { return map(a0).size(); }
  public static boolean WayTypeDistanceMap_empty(long a0, WayTypeDistanceMap a1) { return map(a0).isEmpty(); }
  public static boolean WayTypeDistanceMap_has_key(long a0, WayTypeDistanceMap a1, int a2) { return false; }
  public static float WayTypeDistanceMap_get(long a0, WayTypeDistanceMap a1, int a2) { return f(mapGet(a0, a2)); }
  public static void WayTypeDistanceMap_set(long a0, WayTypeDistanceMap a1, int a2, float a3) { map(a0).put(a2, a3); }
  public static void WayTypeDistanceMap_del(long a0, WayTypeDistanceMap a1, int a2) { map(a0).remove(a2); }
  public static void WayTypeDistanceMap_clear(long a0, WayTypeDistanceMap a1) { map(a0).clear(); }
  public static void delete_WayTypePrioMap(long a0) { delete(a0); }
  public static long new_WayTypePrioMap__SWIG_0() { return create(); }
  public static long new_WayTypePrioMap__SWIG_1(long a0, WayTypePrioMap a1) { return copy(a0); }
  public static long WayTypePrioMap_size(long a0, WayTypePrioMap a1) { return map(a0).size(); }
  public static boolean WayTypePrioMap_empty(long a0, WayTypePrioMap a1) { return map(a0).isEmpty(); }
  public static boolean WayTypePrioMap_has_key(long a0, WayTypePrioMap a1, int a2) { return false; }
  public static boolean WayTypePrioMap_get(long a0, WayTypePrioMap a1, int a2) { return z(mapGet(a0, a2)); }
  public static void WayTypePrioMap_set(long a0, WayTypePrioMap a1, int a2, boolean a3) { map(a0).put(a2, a3); }
  public static void WayTypePrioMap_del(long a0, WayTypePrioMap a1, int a2) { map(a0).remove(a2); }
  public static void WayTypePrioMap_clear(long a0, WayTypePrioMap a1) { map(a0).clear(); }
  public static void delete_WayTypeSegments(long a0) { delete(a0); }
  public static long new_WayTypeSegments__SWIG_0() { return create(); }
  public static long new_WayTypeSegments__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static boolean WayTypeSegments_isEmpty(long a0, WayTypeSegments a1) { return list(a0).isEmpty(); }
  public static long WayTypeSegments_capacity(long a0, WayTypeSegments a1) { return list(a0).size(); }
  public static void WayTypeSegments_reserve(long a0, WayTypeSegments a1, long a2) {}
  public static void WayTypeSegments_clear(long a0, WayTypeSegments a1) { list(a0).clear(); }
  public static void WayTypeSegments_add(long a0, WayTypeSegments a1, long a2, RoutingServerRequests.RouteData.WayTypeSegment a3) { list(a0).add(new Ref(copy(a2))); }
  public static long WayTypeSegments_get(long a0, WayTypeSegments a1, int a2) { return ref(list(a0).get(a2)); }
  public static void WayTypeSegments_set(long a0, WayTypeSegments a1, int a2, long a3, RoutingServerRequests.RouteData.WayTypeSegment a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long WayTypeSegments_size(long a0, WayTypeSegments a1) { return list(a0).size(); }
  public static void delete_Waypoint(long a0) { delete(a0); }
  public static void Waypoint_coord_set(long a0, Waypoint a1, long a2, GeodCoordFloat a3) { put(a0, "Waypoint_coord", new Ref(copy(a2))); }
  public static long Waypoint_coord_get(long a0, Waypoint a1) { return member(a0, "Waypoint_coord"); }
  public static void Waypoint_name_set(long a0, Waypoint a1, String a2) { put(a0, "Waypoint_name", a2); }
  public static String Waypoint_name_get(long a0, Waypoint a1) { return (String) get(a0, "Waypoint_name", ""); }
  public static void Waypoint_sampleIndex_set(long a0, Waypoint a1, long a2) { put(a0, "Waypoint_sampleIndex", a2); }
  public static long Waypoint_sampleIndex_get(long a0, Waypoint a1) { return l(get(a0, "Waypoint_sampleIndex", 0)); }
  public static long new_Waypoint() { return create(); }
  public static void Waypoint_toBinary(long a0, Waypoint a1, long a2) {}
  public static void Waypoint_fromBinary(long a0, Waypoint a1, long a2) {}
  public static void delete_WaypointArray(long a0) { delete(a0); }
  public static long new_WaypointArray__SWIG_0() { return create(); }
  public static long new_WaypointArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static boolean WaypointArray_isEmpty(long a0, WaypointArray a1) { return list(a0).isEmpty(); }
  public static long WaypointArray_capacity(long a0, WaypointArray a1) { return list(a0).size(); }
  public static void WaypointArray_reserve(long a0, WaypointArray a1, long a2) {}
  public static void WaypointArray_clear(long a0, WaypointArray a1) { list(a0).clear(); }
  public static void WaypointArray_add(long a0, WaypointArray a1, long a2, Waypoint a3) { list(a0).add(new Ref(copy(a2))); }
  public static long WaypointArray_get(long a0, WaypointArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static void WaypointArray_set(long a0, WaypointArray a1, int a2, long a3, Waypoint a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long WaypointArray_size(long a0, WaypointArray a1) { return list(a0).size(); }
  public static void delete_XLContentFile(long a0) { delete(a0); }
  public static long new_XLContentFile__SWIG_0(long a0, long a1, long a2, boolean a3) { return create(); }
  public static long new_XLContentFile__SWIG_1(long a0, long a1, long a2) { return create(); }
  public static long new_XLContentFile__SWIG_2(long a0, long a1) { return create(); }
  public static long new_XLContentFile__SWIG_3() { return create(); }
  public static void XLContentFile_flagDeleted(long a0, XLContentFile a1) {}
  public static void XLContentFile_fromBinary(long a0, XLContentFile a1, long a2) {}
  public static long XLContentFile_getBasePath(long a0, XLContentFile a1) { return 0; }
  public static long XLContentFile_getFID(long a0, XLContentFile a1) { return 0; }
  public static long XLContentFile_getPath(long a0, XLContentFile a1) { return 0; }
  public static String XLContentFile_getPathString(long a0, XLContentFile a1) { return (String) get(a0, "XLContentFile_path", ""); }
  public static long XLContentFile_getRelativePath(long a0, XLContentFile a1) { return 0; }
  public static boolean XLContentFile_isDeleted(long a0, XLContentFile a1) { return false; }
  public static boolean XLContentFile_isValid(long a0, XLContentFile a1) { return !((String) get(a0, "XLContentFile_path", "")).isEmpty(); }
  public static void XLContentFile_resetFID(long a0, XLContentFile a1) {}
  public static void XLContentFile_setFID(long a0, XLContentFile a1, long a2) {}
  public static void XLContentFile_toBinary(long a0, XLContentFile a1, long a2) {}
  public static void delete_XLContentFileArray(long a0) { delete(a0); }
  public static long new_XLContentFileArray__SWIG_1(long a0) { long h = create(); resize(h, a0); return h; }
  public static long new_XLContentFileArray__SWIG_0() { return create(); }
  public static void XLContentFileArray_add(long a0, XLContentFileArray a1, long a2, XLContentFile a3) { list(a0).add(new Ref(copy(a2))); }
  public static long XLContentFileArray_capacity(long a0, XLContentFileArray a1) { return list(a0).size(); }
  public static void XLContentFileArray_clear(long a0, XLContentFileArray a1) { list(a0).clear(); }
  public static long XLContentFileArray_get(long a0, XLContentFileArray a1, int a2) { return ref(list(a0).get(a2)); }
  public static boolean XLContentFileArray_isEmpty(long a0, XLContentFileArray a1) { return list(a0).isEmpty(); }
  public static void XLContentFileArray_reserve(long a0, XLContentFileArray a1, long a2) {}
  public static void XLContentFileArray_set(long a0, XLContentFileArray a1, int a2, long a3, XLContentFile a4) { list(a0).set(a2, new Ref(copy(a3))); }
  public static long XLContentFileArray_size(long a0, XLContentFileArray a1) { return list(a0).size(); }
  public static void delete_XLContentRequestCallback(long a0) { delete(a0); }
  public static long new_XLContentRequestCallback() { return create(); }
  public static void XLContentRequestCallback_director_connect(XLContentRequestCallback a0, long a1, boolean a2, boolean a3) { directors.put(a1, a0); }
  public static boolean XLContentRequestCallback_isCurrentlyLeavingGroup(long a0, XLContentRequestCallback a1, long a2) { return false; }
  public static boolean XLContentRequestCallback_isCurrentlyLeavingGroupSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2) { return false; }
  public static void XLContentRequestCallback_onChangeProfileDataResult(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onChangeProfileDataResultSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onDeleteUserProfileResult(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onDeleteUserProfileResultSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onGroupActionResponse(long a0, XLContentRequestCallback a1, long a2, GroupActionResponse a3) {}
  public static void XLContentRequestCallback_onGroupActionResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2, GroupActionResponse a3) {}
  public static void XLContentRequestCallback_onGroupsActionResponse(long a0, XLContentRequestCallback a1, long a2, GroupsActionResponse a3) {}
  public static void XLContentRequestCallback_onGroupsActionResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2, GroupsActionResponse a3) {}
  public static void XLContentRequestCallback_onLoggedInResult(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onLoggedInResultSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onLoginResult(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onLoginResultSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onLogoutResult(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onLogoutResultSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onProfilePictureRemoveResult(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onProfilePictureRemoveResultSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onProfilePictureURLReceived(long a0, XLContentRequestCallback a1, String a2) {}
  public static void XLContentRequestCallback_onProfilePictureURLReceivedSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, String a2) {}
  public static void XLContentRequestCallback_onProfilePictureUploadResult(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onProfilePictureUploadResultSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onRegistrationResult(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onRegistrationResultSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onResetResult(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onResetResultSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onRetrieveSharesResponse(long a0, XLContentRequestCallback a1, long a2, GetSharesResponse a3) {}
  public static void XLContentRequestCallback_onRetrieveSharesResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2, GetSharesResponse a3) {}
  public static void XLContentRequestCallback_onSendPositionResponse(long a0, XLContentRequestCallback a1, long a2, ActionResponse a3) {}
  public static void XLContentRequestCallback_onSendPositionResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2, ActionResponse a3) {}
  public static void XLContentRequestCallback_onSetDontFlyHereResponse(long a0, XLContentRequestCallback a1, long a2, ActionResponse a3) {}
  public static void XLContentRequestCallback_onSetDontFlyHereResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2, ActionResponse a3) {}
  public static void XLContentRequestCallback_onSetGoOverThereResponse(long a0, XLContentRequestCallback a1, long a2, ActionResponse a3) {}
  public static void XLContentRequestCallback_onSetGoOverThereResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2, ActionResponse a3) {}
  public static void XLContentRequestCallback_onShareTrackResponse(long a0, XLContentRequestCallback a1, long a2, ShareActionResponse a3) {}
  public static void XLContentRequestCallback_onShareTrackResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2, ShareActionResponse a3) {}
  public static void XLContentRequestCallback_onTrackRemovalResponse(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onTrackRemovalResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, int a2) {}
  public static void XLContentRequestCallback_onUIDActionResponse(long a0, XLContentRequestCallback a1, long a2, UIDActionResponse a3) {}
  public static void XLContentRequestCallback_onUIDActionResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2, UIDActionResponse a3) {}
  public static void XLContentRequestCallback_onUpdatePositionsResponse(long a0, XLContentRequestCallback a1, long a2) {}
  public static void XLContentRequestCallback_onUpdatePositionsResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2) {}
  public static void XLContentRequestCallback_onUpdateShareResponse(long a0, XLContentRequestCallback a1, long a2, UpdateShareActionResponse a3) {}
  public static void XLContentRequestCallback_onUpdateShareResponseSwigExplicitXLContentRequestCallback(long a0, XLContentRequestCallback a1, long a2, UpdateShareActionResponse a3) {}
  public static void XLContentRequestCallback_change_ownership(XLContentRequestCallback a0, long a1, boolean a2) {}
  public static long XLContentServerRequests_SWIGSmartPtrUpcast(long a0) { return 0; }
  public static long new_XLContentServerRequests(long a0, long a1) { return create(); }
  public static void XLContentServerRequests_abortAllTransfers(long a0, XLContentServerRequests a1) {}
  public static void delete_XLContentServerRequests(long a0) { delete(a0); }
  public static int XLContentServerRequests_deleteTrack__SWIG_1(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, int a4) { return 0; }
  public static int XLContentServerRequests_deleteTrack__SWIG_0(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, int a4, long a5, SyncTracksProgressCallback a6) { return 0; }
  public static void XLContentServerRequests_deleteTrackAsync__SWIG_1(long a0, XLContentServerRequests a1, long a2, XLContentRequestCallback a3, long a4, TrackManagerAPI a5, int a6) {}
  public static void XLContentServerRequests_deleteTrackAsync__SWIG_0(long a0, XLContentServerRequests a1, long a2, XLContentRequestCallback a3, long a4, TrackManagerAPI a5, int a6, long a7, SyncTracksProgressCallback a8) {}
  public static long XLContentServerRequests_getBasePointer(long a0, XLContentServerRequests a1) { return 0; }
  public static String XLContentServerRequests_getTokenMLT(long a0, XLContentServerRequests a1) { return ""; }
  public static long XLContentServerRequests_getUID(long a0, XLContentServerRequests a1, String a2) { return 0; }
  public static long XLContentServerRequests_getUIDForMail(long a0, XLContentServerRequests a1, String a2) { return 0; }
  public static long XLContentServerRequests_getUser(long a0, XLContentServerRequests a1, long a2) { return 0; }
  public static String XLContentServerRequests_getUsername(long a0, XLContentServerRequests a1, long a2) { return ""; }
  public static long XLContentServerRequests_getUsernames(long a0, XLContentServerRequests a1) { return 0; }
  public static long XLContentServerRequests_getUsernamesCount(long a0, XLContentServerRequests a1) { return 0; }
  public static long XLContentServerRequests_importTracks__SWIG_2(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, long a4, IntArray a5) { return 0; }
  public static long XLContentServerRequests_importTracks__SWIG_1(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, long a4, IntArray a5, long a6, SyncTracksProgressCallback a7) { return 0; }
  public static long XLContentServerRequests_importTracks__SWIG_0(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, long a4, IntArray a5, long a6, SyncTracksProgressCallback a7, boolean a8) { return 0; }
  public static boolean XLContentServerRequests_isTrackAssociatedWithServer(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, int a4) { return false; }
  public static long XLContentServerRequests_listUsers(long a0, XLContentServerRequests a1) { return 0; }
  public static void XLContentServerRequests_registerUsersRetrievedCallback(long a0, XLContentServerRequests a1, long a2, UsersRetrievedCallback a3) {}
  public static void XLContentServerRequests_removeProfilePictureAsync(long a0, XLContentServerRequests a1, long a2, XLContentRequestCallback a3) {}
  public static void XLContentServerRequests_requestUserNames(long a0, XLContentServerRequests a1) {}
  public static long XLContentServerRequests_retrieveShares(long a0, XLContentServerRequests a1) { return 0; }
  public static void XLContentServerRequests_retrieveSharesAsync(long a0, XLContentServerRequests a1, long a2, XLContentRequestCallback a3) {}
  public static void XLContentServerRequests_setTokenMLT(long a0, XLContentServerRequests a1, String a2) {}
  public static long XLContentServerRequests_shareTrack(long a0, XLContentServerRequests a1, java.math.BigInteger a2, long a3, UIntArray a4) { return 0; }
  public static void XLContentServerRequests_shareTrackAsync(long a0, XLContentServerRequests a1, long a2, XLContentRequestCallback a3, java.math.BigInteger a4, long a5, UIntArray a6) {}
  public static int XLContentServerRequests_syncSharedTrack__SWIG_1(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, String a4, long a5) { return 0; }
  public static int XLContentServerRequests_syncSharedTrack__SWIG_0(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, String a4, long a5, long a6, SyncTracksProgressCallback a7) { return 0; }
  public static boolean XLContentServerRequests_syncTracks__SWIG_2(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3) { return false; }
  public static boolean XLContentServerRequests_syncTracks__SWIG_1(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, long a4, SyncTracksProgressCallback a5) { return false; }
  public static boolean XLContentServerRequests_syncTracks__SWIG_0(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, long a4, SyncTracksProgressCallback a5, long a6, IntArray a7) { return false; }
  public static long XLContentServerRequests_updateShareState(long a0, XLContentServerRequests a1, java.math.BigInteger a2, boolean a3) { return 0; }
  public static void XLContentServerRequests_updateShareStateAsync(long a0, XLContentServerRequests a1, long a2, XLContentRequestCallback a3, java.math.BigInteger a4, boolean a5) {}
  public static int XLContentServerRequests_uploadProfilePicture(long a0, XLContentServerRequests a1, String a2) { return 0; }
  public static void XLContentServerRequests_uploadProfilePictureAsync(long a0, XLContentServerRequests a1, long a2, XLContentRequestCallback a3, String a4) {}
  public static long XLContentServerRequests_uploadTracks__SWIG_1(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, long a4, IntArray a5) { return 0; }
  public static long XLContentServerRequests_uploadTracks__SWIG_0(long a0, XLContentServerRequests a1, long a2, TrackManagerAPI a3, long a4, IntArray a5, long a6, SyncTracksProgressCallback a7) { return 0; }
  public static long new_reprojection_error(String a0) { return create(); }
  public static void delete_reprojection_error(long a0) { delete(a0); }
  public static long ceilogb(long a0) { return 0; }
  public static boolean checkForNoErrorJFM(long a0, ActionResponse a1, long a2, long a3) { return false; }
  public static long cross__SWIG_2(long a0, Vector3d a1, long a2, Vector3d a3) { return 0; }
  public static long cross__SWIG_1(long a0, Vector3f a1, long a2, Vector3f a3) { return 0; }
  public static long cross__SWIG_3(long a0, Vector3i a1, long a2, Vector3i a3) { return 0; }
  public static java.math.BigInteger InvalidEntityID_get() { return java.math.BigInteger.ZERO; }
  public static long InvalidFID_get() { return 0; }
  public static long InvalidGID_get() { return 0; }
  public static long InvalidGeodCoord_get() { return 0; }
  public static java.math.BigInteger InvalidMissionID_get() { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger InvalidNID_get() { return java.math.BigInteger.ZERO; }
  public static String InvalidOfflineCoverageID_get() { return ""; }
  public static long InvalidOfflineCoverageIndex_get() { return 0; }
  public static long InvalidPID_get() { return 0; }
  public static int InvalidRID_get() { return 0; }
  public static long InvalidRouteID_get() { return 0; }
  public static java.math.BigInteger InvalidShapeID_get() { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger InvalidShapeId_get() { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger InvalidShapeRenderableID_get() { return java.math.BigInteger.ZERO; }
  public static java.math.BigInteger InvalidShapeRenderableId_get() { return java.math.BigInteger.ZERO; }
  public static int InvalidTrackId_get() { return 0; }
  public static long InvalidUID_get() { return 0; }
  public static int MINIMUM_VECTOR_OUTPUT_PRECISION_get() { return i(get(0, "MINIMUM_VECTOR_OUTPUT_PRECISION", 0)); }
  public static int getRouteType(String a0) { return 0; }
  public static String getRouteTypeId(int a0) { return ""; }
  public static int getWayType(String a0) { return 0; }
  public static short WayTypeCount_get() { return 0; }
  public static String getWayTypeId(int a0) { return ""; }
  public static int getWeighting(String a0) { return 0; }
  public static String getWeightingId(int a0) { return ""; }
  public static void registerAssetLoaderAPIProviders() {}
  public static void registerConfigurationAPIProviders() {}
  public static void registerDisplayInformationAPIProviders() {}
  public static void registerDynamicRegionsAPIProviders() {}
  public static void registerFlightPlannerAPIProviders() {}
  public static void registerGeoProcessingAPIProviders() {}
  public static void registerGeographyAPIProviders() {}
  public static void registerInternationalizationAPIProviders() {}
  public static void registerMenuStructureAPIProviders() {}
  public static void registerMessageBrokerClientAPIProviders() {}
  public static void registerNavigationAPIProviders() {}
  public static void registerNetworkAPIProviders() {}
  public static void registerOfflineCoverageAPIProviders() {}
  public static void registerRegionSelectionAPIProviders() {}
  public static void registerRoutingAPIProviders() {}
  public static void registerServerCommunicationAPIProviders() {}
  public static void registerShapeDatabaseAPIProviders() {}
  public static void registerShapeLayerAPIProviders() {}
  public static void registerTrackManagerAPIProviders() {}
  public static int toOpenState(int a0) { return 0; }
  public static long vmax__SWIG_3(long a0, Vector2f a1, long a2, Vector2f a3) { return 0; }
  public static long vmax__SWIG_8(long a0, Vector2i a1, long a2, Vector2i a3) { return 0; }
  public static long vmax__SWIG_6(long a0, Vector3d a1, long a2, Vector3d a3) { return 0; }
  public static long vmax__SWIG_4(long a0, Vector3f a1, long a2, Vector3f a3) { return 0; }
  public static long vmax__SWIG_9(long a0, Vector3i a1, long a2, Vector3i a3) { return 0; }
  public static long vmax__SWIG_7(long a0, Vector4d a1, long a2, Vector4d a3) { return 0; }
  public static long vmax__SWIG_5(long a0, Vector4f a1, long a2, Vector4f a3) { return 0; }
  public static long vmin__SWIG_3(long a0, Vector2f a1, long a2, Vector2f a3) { return 0; }
  public static long vmin__SWIG_8(long a0, Vector2i a1, long a2, Vector2i a3) { return 0; }
  public static long vmin__SWIG_6(long a0, Vector3d a1, long a2, Vector3d a3) { return 0; }
  public static long vmin__SWIG_4(long a0, Vector3f a1, long a2, Vector3f a3) { return 0; }
  public static long vmin__SWIG_9(long a0, Vector3i a1, long a2, Vector3i a3) { return 0; }
  public static long vmin__SWIG_7(long a0, Vector4d a1, long a2, Vector4d a3) { return 0; }
  public static long vmin__SWIG_5(long a0, Vector4f a1, long a2, Vector4f a3) { return 0; }
  public static long DynamicRegionsAPI_getInvalidRegionIndex() { return INVALID_INDEX; }
  public static long DynamicRegionsAPI_getInvalidRegionID() { return INVALID_INDEX; }
  public static String DynamicRegionsAPI_getRegionTopoMap() { return ""; }
  public static long DynamicRegionsAPI_getRegionCount(long a0, DynamicRegionsAPI a1) { return 0; }
  public static long DynamicRegionsAPI_getActiveRegion(long a0, DynamicRegionsAPI a1) { return INVALID_INDEX; }
  public static long DynamicRegionsAPI_getRegionIndex(long a0, DynamicRegionsAPI a1, String a2) { return INVALID_INDEX; }
  public static long DynamicRegionsAPI_getRegionIndices(long a0, DynamicRegionsAPI a1, String a2, boolean a3) { return 0; }
  public static String DynamicRegionsAPI_getName(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static String DynamicRegionsAPI_getRegionName(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static String DynamicRegionsAPI_getRegionDisplayName(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static String DynamicRegionsAPI_getRegionCategory(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static String DynamicRegionsAPI_getRegionSection(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static String DynamicRegionsAPI_getRegionStyle(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static String DynamicRegionsAPI_getParentRegion(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static int DynamicRegionsAPI_getSortIndex(long a0, DynamicRegionsAPI a1, long a2) { return 0; }
  public static boolean DynamicRegionsAPI_isPurchase(long a0, DynamicRegionsAPI a1, long a2) { return false; }
  public static boolean DynamicRegionsAPI_isRegionActivateable(long a0, DynamicRegionsAPI a1, long a2) { return false; }
  public static long DynamicRegionsAPI_getINIFile(long a0, DynamicRegionsAPI a1, long a2) { return 0; }
  public static String DynamicRegionsAPI_getWeatherURL(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static String DynamicRegionsAPI_getCoronaURL(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static String DynamicRegionsAPI_getMapStrokeColor(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static String DynamicRegionsAPI_getMapShadowColor(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static long DynamicRegionsAPI_getCountries__SWIG_0(long a0, DynamicRegionsAPI a1, boolean a2) { return 0; }
  public static long DynamicRegionsAPI_getCountries__SWIG_1(long a0, DynamicRegionsAPI a1, long a2) { return 0; }
  public static long DynamicRegionsAPI_getCountryOrder(long a0, DynamicRegionsAPI a1) { return 0; }
  public static long DynamicRegionsAPI_getCategoryOrder(long a0, DynamicRegionsAPI a1) { return 0; }
  public static long DynamicRegionsAPI_getContainingRegions__SWIG_0(long a0, DynamicRegionsAPI a1, long a2, GeodCoordFloat a3) { return 0; }
  public static long DynamicRegionsAPI_getContainingRegions__SWIG_1(long a0, DynamicRegionsAPI a1, long a2, GeodCoordFloat a3, String a4) { return 0; }
  public static boolean DynamicRegionsAPI_hasHighResTerrainData(long a0, DynamicRegionsAPI a1, long a2, GeodCoordFloat a3) { return false; }
  public static long DynamicRegionsAPI_getRegionSelectionDestination(long a0, DynamicRegionsAPI a1, String a2) { return 0; }
  public static long DynamicRegionsAPI_getCoverageIndices(long a0, DynamicRegionsAPI a1, long a2) { return 0; }
  public static long DynamicRegionsAPI_findFirstRegionAssociatedToCoverage(long a0, DynamicRegionsAPI a1, long a2) { return INVALID_INDEX; }
  public static String DynamicRegionsAPI_getCoverageTitle(long a0, DynamicRegionsAPI a1, long a2) { return ""; }
  public static void DynamicRegionsAPI_downloadCoverages(long a0, DynamicRegionsAPI a1, long a2) {}
  public static boolean DynamicRegionsAPI_getActivateRegionSyncSize(long a0, DynamicRegionsAPI a1, long a2, long a3, SyncPersistentsProgressCallback a4) { return false; }
  public static long DynamicRegionsAPI_getOfflineTopoBBSW(long a0, DynamicRegionsAPI a1, long a2) { return 0; }
  public static long DynamicRegionsAPI_getOfflineTopoBBNE(long a0, DynamicRegionsAPI a1, long a2) { return 0; }
  public static long DynamicRegionsAPI_getOfflineTopoBBZoom(long a0, DynamicRegionsAPI a1, long a2) { return 0; }
  public static void DynamicRegionsAPI_setRegionCamera(long a0, DynamicRegionsAPI a1, long a2) {}
  public static String DynamicRegionsAPI_getDecoLayer(long a0, DynamicRegionsAPI a1) { return ""; }
  public static void DynamicRegionsAPI_setDecoLayer(long a0, DynamicRegionsAPI a1, String a2) {}
  public static void delete_DynamicRegionsAPI(long a0) { delete(a0); }
  public static void delete_DisplayInformationAPI(long a0) { delete(a0); }
  public static void DisplayInformationAPI_setResolution(long a0, DisplayInformationAPI a1, int a2, int a3) {}
  public static void DisplayInformationAPI_connectionsAllowed(long a0, DisplayInformationAPI a1, boolean a2) {}
  public static void DisplayInformationAPI_streamingAllowed(long a0, DisplayInformationAPI a1, boolean a2) {}
  public static void delete_DoubleArray(long a0) { delete(a0); }
  public static long new_DoubleArray() { return create(); }
  public static void delete_DoublePairArray(long a0) { delete(a0); }
  public static long new_DoublePairArray() { return create(); }
  public static void delete_ELAAlpinDevice(long a0) { delete(a0); }
}
