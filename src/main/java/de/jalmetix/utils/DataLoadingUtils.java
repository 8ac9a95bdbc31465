package de.jalmetix.utils;

import com.cocoahero.android.geojson.Feature;
import com.cocoahero.android.geojson.Geometry;
import com.cocoahero.android.geojson.GeometryCollection;
import com.cocoahero.android.geojson.LineString;
import com.cocoahero.android.geojson.MultiLineString;
import com.cocoahero.android.geojson.MultiPoint;
import com.cocoahero.android.geojson.MultiPolygon;
import com.cocoahero.android.geojson.Point;
import com.cocoahero.android.geojson.Polygon;
import com.cocoahero.android.geojson.Position;
import com.cocoahero.android.geojson.Ring;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.annotations.Polyline;
import com.mapbox.mapboxsdk.annotations.PolylineOptions;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns GeoJSON features (region outlines and boundaries) into map annotation objects.
 */
public class DataLoadingUtils {

    /**
     * Property of a feature that names it; used as the title of the markers made from points.
     */
    private static final String PROPERTY_NAME = "Name";

    private DataLoadingUtils() {
    }

    /**
     * One Polyline per line of the feature's geometry (line strings, and the rings of polygons as
     * their outlines) and one Marker per point, titled with the feature's "Name" property.
     * Collections of geometries are taken apart. A feature without geometry gives an empty list.
     *
     * @param lineStyle colour, width and alpha for the polylines; null keeps the defaults
     */
    public static ArrayList<Object> createUIObjectsFromFeature(Feature feature, PolylineOptions lineStyle) {
        ArrayList<Object> result = new ArrayList<>();
        if (feature == null || feature.getGeometry() == null) {
            return result;
        }
        JSONObject properties = feature.getProperties();
        String title = properties != null ? properties.optString(PROPERTY_NAME, null) : null;
        addGeometry(result, feature.getGeometry(), title, lineStyle);
        return result;
    }

    private static void addGeometry(List<Object> result, Geometry geometry, String title, PolylineOptions lineStyle) {
        if (geometry instanceof Point) {
            addMarker(result, ((Point) geometry).getPosition(), title);
        } else if (geometry instanceof MultiPoint) {
            for (Position position : ((MultiPoint) geometry).getPositions()) {
                addMarker(result, position, title);
            }
        } else if (geometry instanceof LineString) {
            addPolyline(result, ((LineString) geometry).getPositions(), lineStyle);
        } else if (geometry instanceof MultiLineString) {
            for (LineString lineString : ((MultiLineString) geometry).getLineStrings()) {
                addPolyline(result, lineString.getPositions(), lineStyle);
            }
        } else if (geometry instanceof Polygon) {
            addRings(result, (Polygon) geometry, lineStyle);
        } else if (geometry instanceof MultiPolygon) {
            for (Polygon polygon : ((MultiPolygon) geometry).getPolygons()) {
                addRings(result, polygon, lineStyle);
            }
        } else if (geometry instanceof GeometryCollection) {
            for (Geometry part : ((GeometryCollection) geometry).getGeometries()) {
                addGeometry(result, part, title, lineStyle);
            }
        }
    }

    private static void addRings(List<Object> result, Polygon polygon, PolylineOptions lineStyle) {
        for (Ring ring : polygon.getRings()) {
            addPolyline(result, ring.getPositions(), lineStyle);
        }
    }

    private static void addMarker(List<Object> result, Position position, String title) {
        if (position == null) {
            return;
        }
        MarkerOptions options = new MarkerOptions().position(new LatLng(position.getLatitude(), position.getLongitude()));
        if (title != null) {
            options.title(title);
        }
        result.add(new Marker(options));
    }

    private static void addPolyline(List<Object> result, List<Position> positions, PolylineOptions lineStyle) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        List<LatLng> points = new ArrayList<>(positions.size());
        for (Position position : positions) {
            points.add(new LatLng(position.getLatitude(), position.getLongitude()));
        }
        PolylineOptions options = new PolylineOptions().addAll(points);
        if (lineStyle != null) {
            options.color(lineStyle.getColor()).width(lineStyle.getWidth()).alpha(lineStyle.getAlpha());
        }
        Polyline polyline = options.getPolyline();
        result.add(polyline);
    }
}
