/*
 * Static helpers for an Android app. They keep an in-memory, lock-guarded index of track logs by
 * origin and by origin group, and build sorted region lists and shape filter expressions from the
 * native region, shape and track APIs. They also supply bitmap drawing, image loading, coordinate
 * and duration formatting, preference translation and small view helpers. init() must run before
 * the track, region and shape helpers, because it caches the API handles, the images directory and
 * the activity-type filter arrays those methods read. The track index is built lazily by
 * initTrackLists() on first access and is then updated by addTrackToTrackLists,
 * removeTrackFromTrackList and refreshTrack, each under trackListsMutex; both index maps hold the
 * same RMTrackLog objects. A few static caches, such as the difficulty badges and the last
 * progress circle, live for the whole process.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.common.collect.Ordering;
import com.google.common.collect.TreeMultimap;
import com.mapbox.mapboxsdk.geometry.LatLng;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.utils.AlertDialog.Builder;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigInteger;
import java.net.URLConnection;
import java.text.Collator;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * All members are static; the class holds no per-instance state.
 */
public class Utils {

    /**
     * Class-name sentinel: createClassTabView hides the tab view whose class name equals this
     * value.
     */
    public final static String DummyTabTag = "DUMMY";
    private final static String TAG = "de.jalmetix.utils";
    /**
     * Activity type names read from the track manager in init(); trackActivityFilterStates holds
     * one flag per entry at the same index, which isActivityTypeAvailable consults.
     */
    public static StringArray availableTrackActivities;
    public static boolean[] trackActivityFilterStates;
    /**
     * Set by init() to the persistents path plus "images/", so it ends in a slash and callers
     * append bare file names to it.
     */
    protected static String imagesDir;
    private static ShapeDatabaseAPI shapeDatabaseAPI;
    private static DynamicRegionsAPI dynamicRegionsAPI;
    /**
     * Keyed by track origin, then by track id; created by initTrackLists() and read or written
     * under trackListsMutex.
     */
    private static HashMap<String, HashMap<Integer, RMTrackLog> > trackLists;
    /**
     * The same tracks keyed by origin group instead of origin; the RMTrackLog objects are shared
     * with trackLists, so a refresh of a track is seen through both maps.
     */
    private static HashMap<String, HashMap<Integer, RMTrackLog> > groupedTrackLists;
    private static TrackManagerAPI trackManagerAPI;
    /**
     * Captured once at class load; methods that need the application context, resources or system
     * services use this reference.
     */
    private static final ScarpedApp scarpedApp = ScarpedApp.getInstance();
    /**
     * Guards both track maps. Java monitors are reentrant, which lets initTrackLists call
     * addTrackToTrackLists while already holding this lock.
     */
    public static final Object trackListsMutex = new Object();

    public static enum TrackSortExpression {byDate, byType, byRegion, byDuration, byName, byLength, None}

    ;
    public static TrackSortExpression currentTrackSortExpression = TrackSortExpression.byDate;
    public static boolean currentTrackSortAscending = true;

    /**
     * Both patterns are looked up as translation keys at class load, so the formats follow the
     * language active at that moment and are not re-read later.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(CommonUtils.translateString("trackingDateFormat"));
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(CommonUtils.translateString("trackingDateFormatDetailed"));

    /**
     * Ordered lexicographically: by first, and by second only when the firsts compare equal.
     */
    public static class Pair< A extends Comparable<A>, B extends Comparable<B> > implements Comparable<Pair<A, B> >
    {
        public A first;
        public B second;

        @Override
        public int compareTo(Pair<A,B> other) {
            // Example: (1,"b") against (1,"a") ties on first, so the seconds decide and the result
            // is positive.
            if (this.first.compareTo(other.first) == 0) {
                return this.second.compareTo(other.second);
            }
            return this.first.compareTo(other.first);
        }
        public Pair(A first, B second) {
            this.first = first;
            this.second = second;
        }
        public A getFirst() { return this.first; }
        public B getSecond() { return this.second; }
        public void setFirst(A newFirst) { this.first = newFirst; }
        public void setSecond(B newSecond) { this.second = newSecond; }
        @Override
        public int hashCode() {
            int hashFirst = (first == null) ? 0 : first.hashCode();
            int hashSecond = (second == null) ? 0 : second.hashCode();
            // Mixes both hashes; with a first hash of 2 and a second hash of 3 it gives (2+3)*3+2
            // = 17, and a null member counts as 0.
            return (hashFirst + hashSecond) * hashSecond + hashFirst;
        }
        @Override
        public String toString() {
            return "(" + first + ", " + second + ")";
        }
    }

    /**
     * Gives every requested tab a new, empty View built on the application context, so a tab can
     * exist without content of its own.
     */
    public static class EmptyTabFactory implements TabHost.TabContentFactory
    {
        public EmptyTabFactory() {
        }

        @Override
        public View createTabContent( String tag )
        {
            return new View( ScarpedApp.getContext());
        }
    }

    /**
     * Passing null lets the two-argument form reuse a cached log for the id or create a new one.
     */
    public static boolean addTrackToTrackLists( int id ) {
        return addTrackToTrackLists( id, null );
    }

    /**
     * Indexes one track by origin and by origin group, and returns whether it was listed. It
     * returns false for temporary tracks, for tracks of the MLT origin group and, when
     * Config.ENABLED_COMMUNITY is off, for any origin other than user tracking. If the origin map
     * already holds a log for the id, the caller must pass that same object or null; a different
     * object throws, which keeps one RMTrackLog per id.
     */
    public static boolean addTrackToTrackLists( int id, RMTrackLog track ) {
        synchronized(trackListsMutex) {
            // Builds the index on first use; when reached from initTrackLists itself the maps
            // already exist, so the call returns at once.
            initTrackLists();
            if (trackManagerAPI.isTemporaryTrack( id ))
                return false;
            String origin = trackManagerAPI.getOrigin(id);
            String originGroup = trackManagerAPI.getOriginGroup(id);
		// send all komoot tracks to import group
		if( originGroup.equals(TrackManagerAPI.getOriginGroupKomoot()) ) {
        	originGroup = TrackManagerAPI.getOriginGroupImported();
		} 
		// tracks of the MLT group are not listed
		if( TrackManagerAPI.getOriginGroupMLT().equals(originGroup) ) {
			return false;
		}
            // undefined origin is treated as user tracking
            if( origin.equals(TrackManagerAPI.getOriginUndefined()) )
                origin = TrackManagerAPI.getOriginUserTracking();
            // without community only user tracking is listed, ignore other origins
            if( !origin.equals(TrackManagerAPI.getOriginUserTracking()) && !Config.ENABLED_COMMUNITY)
                return false;

            // Origin maps missing from the pre-built set are created on demand with initial
            // capacity 1.
            HashMap<Integer, RMTrackLog> y = trackLists.get(origin);
            if (y == null) {
                y = new HashMap<>(1);
                trackLists.put(origin, y);
            }
            // Reusing the cached log when no object is given keeps callers and both maps on one
            // instance per id.
            RMTrackLog x = y.get(id);
            if (x != null) {
                if (track == null || track == x) {
                    track = x;
                } else {
                    throw new RuntimeException("RMTrackLog not unique!");
                }
            } else if (track == null) {
                track = new RMTrackLog( id );
            }
            y.put( id, track );

            // Group maps are created on demand too; the same track object goes into the origin map
            // and the group map.
            HashMap<Integer, RMTrackLog> z = groupedTrackLists.get(originGroup);
            if (z == null) {
                z = new HashMap<>();
                groupedTrackLists.put(originGroup,z);
            }
            z.put( id, track );
            return true;
        }
    }

    /**
     * Inserts the suffix before the last dot: "a/b.png" with "_2" gives "a/b_2.png"; with no dot
     * the suffix is appended, "readme" giving "readme_2".
     */
    public static String appendSuffixToFilePath( String filePath, String suffix ) {
        int index = filePath.lastIndexOf('.');
        if (index >= 0)
            return filePath.substring(0, index) + suffix + filePath.substring(index);
        else
            return filePath + suffix;
    }

    /**
     * Inclusive range test on both axes; NaN fails every comparison, so a NaN coordinate gives
     * false.
     */
    public static boolean areValidCoordinates( double lat, double lon ) {
        return lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180;
    }

    public static boolean areValidCoordinates( float lat, float lon ) {
        return lat >= -90f && lat <= 90f && lon >= -180f && lon <= 180f;
    }

    /**
     * Copies element by element into a new native array, keeping list order.
     */
    public static UIntArray castArray( ArrayList<Long> input ) {
        UIntArray output = new UIntArray();
        for (long it : input) {
            output.add(it);
        }
        return output;
    }

    /**
     * Copies the native string array into a Java list preallocated to its size, keeping order.
     */
    public static ArrayList<String> castArray( StringArray input ) {
        ArrayList<String> output = new ArrayList< String>();
        output.ensureCapacity( (int)input.size() );
        for (int i = 0; i < input.size(); ++i) {
            output.add(input.get( i ));
        }
        return output;
    }

    /**
     * Strips one trailing "Demo": "TestDemo" becomes "Test", and names without it come back
     * unchanged; lastIndexOf finds the final occurrence, which is the suffix because endsWith
     * matched.
     */
    public static String cleanupSuffixes( String regionName ) {
        if (regionName.endsWith( "Demo" )) {
            regionName = regionName.substring( 0, regionName.lastIndexOf( "Demo" ) );
        }
        return regionName;
    }

    /**
     * Index of the element nearest to key in an ascending list. lowerBound gives the first element
     * not less than key, and the method then compares it with its left neighbour, preferring the
     * lower one on a tie. Example: [1.0, 2.0, 4.0] with key 3.0 gives lowerBound 2; 3-2 = 1 is not
     * more than 4-3 = 1, so 1 is returned. An empty list yields 0, and a key above every element
     * yields the last index.
     */
    public static int closestIndex( List<? extends Comparable< ? super Double>> list, Double key ) {
        if (list.size() == 0)
            return 0;
        int index = lowerBound( list, key );
        if (index >= list.size())
            return list.size() - 1;
        if (index == 0)
            return 0;

	// The casts require the list elements to be Doubles.
	Double lower = (Double)list.get( index - 1 );
	Double upper = (Double)list.get( index );
	if( key - lower <= upper - key ) {
		index--;
	}

        return index;
    }

    /**
     * Keeps the field from staying empty: once all text is removed it becomes "0" and is selected,
     * so the next keystroke replaces it. Setting the text fires the watcher again, but with length
     * 1 it stops there.
     */
    public static void ensureZero( final EditText input ) {
        input.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged( Editable s ) {
                if (s.length() == 0) {
                    input.setText("0");
                    input.selectAll();
                }
            }

            public void beforeTextChanged( CharSequence s, int start, int count, int after ) {
                //Nothing to do here
            }

            public void onTextChanged( CharSequence s, int start, int before, int count ) {
                //Nothing to do here
            }
        });
    }

    public static boolean fileExists( String uriString ) {
        if (uriString.startsWith( "file://" ))
            uriString = uriString.substring( 7 );
        return (new File( uriString )).isFile();
    }

    /**
     * Compares with a Collator for the locale in the app's resource configuration, so accents and
     * case order as that language expects; getSortedRegionList uses it for region names.
     */
    private static class LocaleAwareStringCompare implements Comparator<String>
    {
        Collator cQ;

        LocaleAwareStringCompare() {
            cQ = Collator.getInstance(ScarpedApp.getInstance().getResources().getConfiguration().locale);
        }

        @Override
        public int compare(String left, String right) {
            return cQ.compare(left, right);
        }
    }

    /**
     * Limits typing to digits plus the default locale's decimal separator, for example
     * "0123456789," under a comma locale; a minus sign or grouping separator cannot be entered.
     */
    public static void fixDecimalSeperatorInput( TextView textView ) {
        DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance();
        char sep = dfs.getDecimalSeparator();
        DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance( "0123456789" + sep );
        textView.setKeyListener( digitsKeyListener );
    }

    /**
     * Pins certain groups open. A click on a group is consumed, so it does not collapse, when the
     * adapter has fewer than two groups or the group object is an empty String. The loop then
     * expands exactly those groups once. The initial expansion covers only the adapter set at call
     * time, while the listener reads the adapter anew on each click.
     */
    public static void fixListExpansion( ExpandableListView e1 ) {
        e1.setOnGroupClickListener( new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick( ExpandableListView parent, View v, int groupPosition, long id ) {
                ExpandableListAdapter adapter = parent.getExpandableListAdapter();
                if (adapter != null) {
                    int groupCount = adapter.getGroupCount();
                    if (groupCount < 2)
                        return true;
                    Object item = adapter.getGroup( groupPosition );
                    if (item instanceof String && ((String)item).isEmpty())
                        return true;
                }
                return false;
            }
        } );
        ExpandableListAdapter adapter = e1.getExpandableListAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                if (adapter.getGroupCount() < 2) {
                    e1.expandGroup( i );
                    continue;
                }
                Object item = adapter.getGroup( i );
                if (item instanceof String && ((String)item).isEmpty()) {
                    e1.expandGroup( i );
                }
            }
        }
    }

    /**
     * Shifts a nonzero time by the JVM's zone offset, changing and returning the same Date.
     * getTimezoneOffset gives minutes as UTC minus local time, so in a zone one hour ahead of UTC
     * it is -60 and the time moves back 60 minutes; an epoch-zero date is left untouched.
     */
    public static Date fixLocalDate( Date date ) {
        if (date.getTime() != 0)
            date.setTime( date.getTime() + (date.getTimezoneOffset()) * 60 * 1000 );
        return date;
    }

    /**
     * Difficulty badge bitmaps keyed by the difficulty string; entries are only added, never
     * removed.
     */
    private static HashMap<String, Bitmap> diff2bitmapnew = new HashMap<String, Bitmap>();

    /**
     * Rounded, unlike the disk helpers that truncate: 1536 bytes gives 2 KB.
     */
    public static long getFreeMemoryInKiloBytes() {
        return Math.round( getFreeMemoryInBytes() / 1024d );
    }

    public static long getFreeMemoryInMegaBytes() {
        return Math.round( getFreeMemoryInKiloBytes() / 1024d );
    }

    /**
     * System-wide available memory as ActivityManager reports it, not the Java heap of this
     * process.
     */
    public static long getFreeMemoryInBytes() {
        ActivityManager activityManager = (ActivityManager)scarpedApp.getSystemService( Context.ACTIVITY_SERVICE );
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo( memoryInfo );
        return memoryInfo.availMem;
    }

    /**
     * Integer division truncates at each step, so 2047 KB gives 1 MB.
     */
    public static long getFreeDiskMegaBytes() {
        return getFreeDiskKiloBytes() / 1024;
    }

    /**
     * Free space on the app's external files volume. On any exception, including a missing app
     * instance or unavailable storage, it returns Long.MAX_VALUE, so a check of the form free >=
     * needed passes.
     */
    public static long getFreeDiskBytes() {
        long freedisk = Long.MAX_VALUE;
        if (scarpedApp==null) {
            Log.e(TAG, "ScarpedApp.getInstance() is null !!!!");
        }
        try {
            File file = scarpedApp.getExternalFilesDir( null );
            StatFs status = new StatFs(file.getPath());
            // Both factors are widened to long before multiplying; 4096-byte blocks times one
            // million blocks is about 4.1e9, beyond int range.
            long bytes_available = (long)status.getBlockSize() * (long)status.getAvailableBlocks();
            freedisk = bytes_available;
        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.e(TAG, e.getMessage());
        }
        return freedisk;
    }

    public static long getFreeDiskKiloBytes() {
        return getFreeDiskBytes() / 1024;
    }

    /**
     * Display name of the active region, or the translated default title when the regions API
     * reports the invalid index.
     */
    public static String getActiveRegionTitle() {
        DynamicRegionsAPI regionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
        long activeRegionIndex = regionsAPI.getActiveRegion();
        if (activeRegionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
            return regionsAPI.getRegionDisplayName(activeRegionIndex);
        } else {
            return CommonUtils.translateString( "default_region_title" );
        }
    }

    /**
     * Memo for generateProgressCircleBitmap; -1 cannot equal any progress of 0 or more, so the
     * first such call draws a new bitmap.
     */
    private static float lastProgress = -1;
    private static Bitmap lastProgressCircleBitmap = null;

    /**
     * Midpoint of two points: (0,0) and (4,2) give (2,1).
     */
    public static Vector2Df center( Vector2Df v1, Vector2Df v2 ) {
        Vector2Df result = new Vector2Df( (v1.x + v2.x) / 2, (v1.y + v2.y) / 2 );
        return result;
    }

    public static Vector2Df add( Vector2Df v1, Vector2Df v2 ) {
        Vector2Df result = new Vector2Df( v1.x + v2.x, v1.y + v2.y );
        return result;
    }

    public static Vector2Df sub( Vector2Df v1, Vector2Df v2 ) {
        Vector2Df result = new Vector2Df( v1.x - v2.x, v1.y - v2.y );
        return result;
    }

    /**
     * Divides by the length, so a zero vector yields NaN components from 0/0 in float.
     */
    public static Vector2Df normalize( Vector2Df v ) {
        float norm = length( v );
        Vector2Df result = new Vector2Df( v.x / norm, v.y / norm );
        return result;
    }

    /**
     * Returns 0 when either vector is null, the same value as for two equal points.
     */
    public static float distance( Vector2Df v1, Vector2Df v2 ) {
        if (v1 == null || v2 == null)
            return 0;
        Vector2Df sub = sub( v1, v2 );
        return (float)Math.sqrt( dotProd( sub, sub ) );
    }

    public static float length( Vector2Df v ) {
        return (float)Math.sqrt( dotProd( v, v ) );
    }

    /**
     * Widening to double before multiplying keeps precision for large float coordinates.
     */
    public static double dotProd( Vector2Df v1, Vector2Df v2 ) {
        return (double)v1.x * v2.x + (double)v1.y * v2.y;
    }

    /**
     * Angle in degrees between 0 and 180 from the acos of the normalised dot product; (1,0) and
     * (0,1) give 90. A zero-length vector gives 0.
     */
    public static float angle( Vector2Df v1, Vector2Df v2 ) {
        double length = length( v1 ) * length( v2 );
        if (length == 0) {
            return 0f;
        }
        double arg = dotProd( v1, v2 ) / length;
        // Rounding can push the ratio slightly past ±1, where acos returns NaN; clamping keeps
        // parallel vectors at exactly 0 or 180.
        if (arg > 1) {
            arg = 1;
        } else if (arg < -1) {
            arg = -1;
        }
        return (float)Math.toDegrees( Math.acos( arg ) );
    }

    /**
     * Mutable 2D float vector; center, add, sub and normalize return new instances and leave their
     * arguments unchanged.
     */
    public static class Vector2Df {
        public float x;
        public float y;

        public Vector2Df( float x, float y ) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Returns a 30 dp rounded badge with a centred dot whose colour follows the three difficulty
     * strings; any other value gets a white dot. The first request for a value draws and stores
     * the bitmap, and later requests return that same instance, so callers share it.
     */
    public static Bitmap getDifficultyBitmap( String value ) {
        Bitmap result = diff2bitmapnew.get( value );
        if (result == null) {
            Resources resources = ScarpedApp.getInstance().getResources();
            int col = resources.getColor( android.R.color.white );
            if (value.equals( "leicht" )) {
                col = resources.getColor( R.color.tourDifficultyEasy );
            } else if (value.equals( "mittel" )) {
                col = resources.getColor( R.color.tourDifficultyMedium );
            } else if (value.equals( "schwer" )) {
                col = resources.getColor( R.color.tourDifficultyHard );
            }
            result = getCircleInRoundedRectBitmap(30 , 6 , col );
            diff2bitmapnew.put( value, result );
        }
        return result;
    }

    /**
     * Maps a difficulty to its colour resource; unknown values and null fall back to the easy
     * colour, since equals with a null argument returns false.
     */
    public static int getDifficultyColor( ShapeDatabaseAPI.Difficulty value ) {
        Resources resources = ScarpedApp.getInstance().getResources();
        if (ShapeDatabaseAPI.Difficulty.Easy.equals( value ))
            return resources.getColor( R.color.tourDifficultyEasy );
        else if (ShapeDatabaseAPI.Difficulty.Medium.equals( value ))
            return resources.getColor( R.color.tourDifficultyMedium );
        else if (ShapeDatabaseAPI.Difficulty.Hard.equals( value ))
            return resources.getColor( R.color.tourDifficultyHard );
        return resources.getColor( R.color.tourDifficultyEasy );
    }

    /**
     * Walks the ContextWrapper chain until it meets an Activity; returns null for a null context
     * and for a chain that ends in a context that is neither an Activity nor a wrapper.
     */
    public static Activity getActivityFromContext( Context context ) {
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity)context);
            } else {
                return getActivityFromContext( ((ContextWrapper)context).getBaseContext() );
            }
        }
        return null;
    }

    /**
     * True when both contexts unwrap to the same Activity, going through wrappers such as
     * ContextThemeWrapper; contexts without an Activity are compared by their innermost base
     * context.
     */
    public static boolean equalActivity( Context first, Context second ) {
        // unwrap both contexts down to their activity (or innermost context)
        Context unwrappedFirst = first;
        while (!(unwrappedFirst instanceof Activity) && unwrappedFirst instanceof ContextWrapper)
            unwrappedFirst = ((ContextWrapper)unwrappedFirst).getBaseContext();
        while (!(second instanceof Activity) && second instanceof ContextWrapper)
            second = ((ContextWrapper)second).getBaseContext();
        return unwrappedFirst.equals( second );
    }

    /**
     * Draws a stroked ring in col on a square bitmap dp density-independent pixels wide. The
     * radius leaves half the pen width, at least 1 px, inside the edge so the stroke is not
     * clipped. Example: 20 dp at density 2 gives a 40 px square and a 3 dp pen gives 6 px, so the
     * radius is 20-3 = 17 px and the stroke spans 14 to 20 px from the centre.
     */
    public static Bitmap getCircleBitmap( float dp, float penwidthdp, int col ) {
        ScarpedApp app = ScarpedApp.getInstance();
        Resources    resources = app.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        float px        = dp * metrics.density;
        float penwidthpx = penwidthdp * metrics.density;

        // ceil rounds fractional sizes up: 10.1 dp at density 1.5 is 15.15 px, giving a 16 px
        // square.
        Bitmap output = Bitmap.createBitmap((int)Math.ceil( px ), (int)Math.ceil( px ), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setColor( resources.getColor( R.color.tourDifficultyBG ) );
        paint.setDither( true );
        paint.setAntiAlias( true );
        paint.setStyle( Paint.Style.STROKE );
        paint.setStrokeWidth( penwidthpx );
        paint.setColor( col );

        float r = px/2;
        canvas.drawCircle( r, r, (float)(r-Math.max( (penwidthpx/2),  1.0 )), paint);
        canvas.save();
        return output;
    }

    /**
     * Sizes are already pixels here. Returns two bitmaps of equal size: first the ring in col,
     * then a filled disc in fillcol with the same radius, so the two can be layered.
     */
    public static android.util.Pair<Bitmap, Bitmap> getCircleBitmapPair( float px, float penwidthpx, int col, int fillcol ) {
        ScarpedApp app = ScarpedApp.getInstance();
        Resources    resources = app.getResources();

        Bitmap output = Bitmap.createBitmap((int)Math.ceil( px ), (int)Math.ceil( px ), Bitmap.Config.ARGB_8888);
        Bitmap fill = Bitmap.createBitmap((int)Math.ceil( px ), (int)Math.ceil( px ), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Canvas fillcanvas = new Canvas(fill);

        final Paint linepaint = new Paint();
        linepaint.setColor( resources.getColor( R.color.tourDifficultyBG ) );
        linepaint.setDither( true );
        linepaint.setAntiAlias( true );
        linepaint.setStyle( Paint.Style.STROKE );
        linepaint.setStrokeWidth( penwidthpx );
        linepaint.setColor( col );

        final Paint fillpaint = new Paint();
        fillpaint.setColor( resources.getColor( R.color.tourDifficultyBG ) );
        fillpaint.setDither( true );
        fillpaint.setAntiAlias( true );
        fillpaint.setStyle( Paint.Style.FILL );
        fillpaint.setColor( fillcol );

        float r = px/2;
        fillcanvas.drawCircle( r, r, (float)(r-Math.max( (penwidthpx/2),  1.0 )), fillpaint);
        fillcanvas.save();
        canvas.drawCircle( r, r, (float)(r-Math.max( (penwidthpx/2),  1.0 )), linepaint);
        canvas.save();
        return new android.util.Pair<Bitmap, Bitmap>(output, fill);
    }

    /**
     * Converts both dp values with the display density, then delegates to the pixel version.
     */
    public static android.util.Pair<Bitmap, Bitmap> getCircleBitmapPairDP( float dp, float penwidthdp, int col, int fillcol ) {
        ScarpedApp app = ScarpedApp.getInstance();
        Resources    resources = app.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        float px        = dp * metrics.density;
        float penwidthpx = penwidthdp * metrics.density;
        return getCircleBitmapPair(px, penwidthpx, col, fillcol);
    }

    /**
     * Background-coloured square with corners rounded by penwidthdp, overlaid with a filled circle
     * whose radius is 75% of half the side. Example: 30 dp at density 2 gives 60 px, and the
     * circle has radius 22.5 px centred at (30,30).
     */
    public static Bitmap getCircleInRoundedRectBitmap( int dp, int penwidthdp, int col) {
        ScarpedApp app = ScarpedApp.getInstance();
        Resources    resources = app.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        Bitmap output2 = getRoundedRectBitmap( dp, penwidthdp, resources.getColor( R.color.tourDifficultyBG ) );
        // Truncated the same way as in getRoundedRectBitmap, so the circle centre matches the
        // square drawn there.
        int px        =  (int)(dp * metrics.density);
        Canvas fillcanvas = new Canvas(output2);
        final Paint paint = new Paint();
        paint.setDither( true );
        paint.setAntiAlias( true );
        paint.setStyle( Paint.Style.FILL );
        paint.setColor( col );
        float r = (float)px/2;
        fillcanvas.drawCircle( r, r, r*0.75f, paint);
        fillcanvas.save();
        return output2;
    }

    /**
     * Filled square of side dp with corner radius hdp, both scaled by density and truncated to
     * whole pixels.
     */
    public static Bitmap getRoundedRectBitmap( int dp, int hdp, int col) {
        ScarpedApp app = ScarpedApp.getInstance();
        Resources resources = app.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        int px        = (int)(dp * metrics.density);
        int hpx       = (int)(hdp * metrics.density);

        Bitmap output = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setDither( true );
        paint.setAntiAlias( true );
        paint.setStyle( Paint.Style.FILL );
        paint.setColor( col );
        canvas.drawRoundRect( new RectF(0, 0, px, px), hpx, hpx, paint );
        canvas.save();
        return output;
    }


    /**
     * Fixed 30 dp square holding a circle that touches all four edges in the given ARGB colour;
     * the corners stay transparent.
     */
    public static Bitmap generateCircleBitmap( int alpha, int r, int g, int b ) {
        ScarpedApp app = ScarpedApp.getInstance();
        Resources    resources = app.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        int px        = (int)(30 * metrics.density); 
        Bitmap output = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setColor( resources.getColor( android.R.color.transparent ) );
        paint.setDither( true );
        paint.setAntiAlias( true );
        paint.setStyle( Paint.Style.FILL );
        canvas.drawRect( new RectF( 0, 0, px, px), paint );
        paint.setARGB( alpha, r, g, b );

        float v = px/2.f;
        canvas.drawCircle( v, v, px/2.f, paint );
        canvas.save();
        return output;
    }

    /**
     * The colour moves from red toward green as progress rises, each channel linear in progress: 0
     * gives (230,30,30) and 0.5 gives (140,117,25), while 1 or more gives (60,235,25). The
     * previous bitmap is returned again only for exactly the same float value.
     */
    public static Bitmap generateProgressCircleBitmap(float progress) {
        Bitmap result;
        if (progress == lastProgress) {
            result = lastProgressCircleBitmap; // Might still be null from initialization
        } else {
            result = null; // needs to be generated again
        }
        lastProgress = progress;
        if (result == null) {
            if (progress < 1) {
                result = generateCircleBitmap( 255, (int)(230 - 180 * progress), (int)(30 + 175 * progress), (int)(30 - 10 * progress) );
            } else {
                result = generateCircleBitmap( 255, 60, 235, 25 );
            }
        }
        lastProgressCircleBitmap = result;
        return result;
    }

    /**
     * Translated category label, tested in this order: MLT group, shared group, GPX-import origin,
     * imported-task origin, else user tracking. A track id the track manager does not know yields
     * an empty string. Needs init() to have set trackManagerAPI.
     */
    public static String getTranslatedTrackCategory(int id)
    {
        if( trackManagerAPI.trackExists(id) ) {
            String group = trackManagerAPI.getOriginGroup(id);
            String origin = trackManagerAPI.getOrigin(id);

            if( TrackManagerAPI.getOriginGroupMLT().equals(group) ) {
                return CommonUtils.translateString("mlt_track");
            } else if( TrackManagerAPI.getOriginGroupShared().equals(group) ) {
                return CommonUtils.translateString("SharedTrack");
            } else if( TrackManagerAPI.getOriginGPXImport().equals(origin) ) {
                return CommonUtils.translateString("type_gpximport");
            } else if( TrackManagerAPI.getOriginImportedTask().equals(origin) ) {
                return CommonUtils.translateString("type_missiontask");
            }
            return CommonUtils.translateString("type_usertracking");
        }
        return "";
    }

    /**
     * Decodes the image at a content URI or plain file path, downsampled by a power of two so it
     * is no larger than needed for w by h. Returns null when the size cannot be read or any step
     * throws.
     */
    public static Bitmap decodeBitmapFromURI( String uri, float w, float h ) {
        try {
            while (true) {
                FileDescriptor fileDescriptor;
                InputStream input = null;
                InputStream input2 = null;
                try {
                    // Two separate streams are opened because the bounds pass below consumes one
                    // of them.
                    fileDescriptor = scarpedApp.getContentResolver().openFileDescriptor( Uri.parse( uri ), "r" ).getFileDescriptor();
                    if (fileDescriptor != null) {
                        input = new FileInputStream( fileDescriptor );
                        input2 = new FileInputStream( scarpedApp.getContentResolver().openFileDescriptor( Uri.parse( uri ), "r" ).getFileDescriptor() );
                    }
                } catch (FileNotFoundException e) {
                    // A content lookup failure leaves input null, so the file-path branch below
                    // runs.
                    input2 = null;
                }
                // not reachable as content uri, treat it as a plain file path
                if (input == null) {
                    input = new FileInputStream( uri );
                    input2 = new FileInputStream( uri );
                }

                BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                // Reads only the header to learn the size, without allocating pixels.
                bmOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeStream( input2, null, bmOptions );
                input2.close();

                int ow = bmOptions.outWidth;
                int oh = bmOptions.outHeight;
                if (oh == 0 || ow == 0) {
                    return null;
                }
                // smallest power of two that scales the image down to the requested size
                int scaleFactor = (int)Math.pow( 2.0, Math.max( 0.0, Math.ceil( (float)Math.max( Math.log( ow / w ) / Math.log( 2.0 ), Math.log( oh / h ) / Math.log( 2.0 ) ) ) ) );

                BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
                sampleOptions.inSampleSize = scaleFactor;
                Bitmap bm = BitmapFactory.decodeStream( input, null, sampleOptions );
                input.close();
                if (bm != null) {
                    return bm;
                }
                return null;
            }
        } catch (Exception e) {
            // any failure yields no bitmap
        }
        return null;
    }


    /**
     * Makes a saved image visible in the device gallery. From API 29 on it inserts a pending
     * MediaStore entry under Pictures/<app label>, copies the bytes in through a FileProvider URI
     * and then clears IS_PENDING. On older versions it copies the file into the app's picture
     * directory, registers it with a DATA row and asks the media scanner to index it. Exceptions
     * are caught and logged, not rethrown.
     */
    public static void addPicToGallery( RMActivity context, File imageFile ) {
        try {
            if (Build.VERSION.SDK_INT >= 29) { // Android 10
                // add link to pictures folder.
                Uri inputFileUri = FileProvider.getUriForFile(context, context.getString(R.string.provider_authority), imageFile);

                ContentValues cv = new ContentValues();
                cv.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
                cv.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                cv.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + ScarpedApp.getApplicationLabel());
                // While IS_PENDING is 1 the entry stays hidden from other apps, so none of them
                // reads a half-written file; the update below clears it.
                cv.put(MediaStore.Images.Media.IS_PENDING, 1);

                Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                ContentResolver cr = context.getContentResolver();
                Uri destUri = cr.insert(collection, cv);

                CommonUtils.copyFileFromUriToUri(context, inputFileUri, destUri);

                cv.put(MediaStore.Images.Media.IS_PENDING, 0);
                cr.update(destUri, cv, null, null);
            } else {
                // copy the image to the pictures folder and register it

                String mime = null;
                try (FileInputStream mimeInput = new FileInputStream(imageFile)) {
                    // Guesses the type from the leading bytes of the file; unreadable or
                    // unrecognised content falls back to image/jpeg.
                    mime = URLConnection.guessContentTypeFromStream(mimeInput);
                } catch (IOException e) {
                    // ignore
                }
                if (mime == null) {
                    mime = "image/jpeg";
                }
                File destinationFile = new File(ScarpedApp.getPictureStorageDirectory(), imageFile.getName());
                // A copy name without an extension gets one from the MIME type: "photo" with
                // image/png becomes "photo.png", and a type with no known extension gives "jpg".
                String ext = getFileExtension(destinationFile.getName());
                if (ext.isEmpty()) {
                    // no extension: derive one from the mime type
                    ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                    if (ext == null) {
                        ext = "jpg";
                    }
                    destinationFile = new File(ScarpedApp.getPictureStorageDirectory(), destinationFile.getName() + "." + ext);
                }
                // A file of the same name that already exists is reused instead of overwritten; if
                // the copy fails, the original path is the one registered.
                if (!destinationFile.exists()) {
                    ScarpedApp.getPictureStorageDirectory().mkdirs();
                    if (FileUtils.copyFile(imageFile.getAbsolutePath(), destinationFile.getAbsolutePath())) {
                        imageFile = destinationFile;
                    }
                } else {
                    imageFile = destinationFile;
                }
                if (mime != null) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, mime);
                    ScarpedApp.getInstance().getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(imageFile);
                mediaScanIntent.setData(contentUri);
                scarpedApp.sendBroadcast(mediaScanIntent);
            }
        } catch (Exception e) {
            if (e.getMessage() != null)
                Log.e(TAG, e.getMessage());
        }
    }

    /**
     * The convert overloads below map null to null and copy latitude and longitude; the float
     * variants narrow to float, keeping about seven significant digits.
     */
    public static GeodCoordDouble convertToGeodCoordDouble( Location location ) {
        if (location == null)
            return null;
        return new GeodCoordDouble( location.getLatitude(), location.getLongitude() );
    }

    public static GeodCoordFloat convertToGeodCoordFloat( Location location ) {
        if (location == null)
            return null;
        return new GeodCoordFloat( (float)location.getLatitude(), (float)location.getLongitude() );
    }

    public static GeodCoordDouble convertToGeodCoordDouble( LatLng latLng ) {
        if (latLng == null)
            return null;
        return new GeodCoordDouble( latLng.getLatitude(), latLng.getLongitude() );
    }

    public static GeodCoordFloat convertToGeodCoordFloat( LatLng latLng ) {
        if (latLng == null)
            return null;
        return new GeodCoordFloat( (float)latLng.getLatitude(), (float)latLng.getLongitude() );
    }

    public static GeodCoordDouble convertToGeodCoordDouble( GeodCoordFloat geodCoordFloat ) {
        if (geodCoordFloat == null)
            return null;
        return new GeodCoordDouble( geodCoordFloat.getLat(), geodCoordFloat.getLon() );
    }

    public static GeodCoordFloat convertToGeodCoordFloat( GeodCoordDouble geodCoordDouble ) {
        if (geodCoordDouble == null)
            return null;
        return new GeodCoordFloat( (float)geodCoordDouble.getLat(), (float)geodCoordDouble.getLon() );
    }

    public static LatLng convertToLatLng( Location location ) {
        if (location == null)
            return null;
        return new LatLng( location.getLatitude(), location.getLongitude() );
    }

    public static LatLng convertToLatLng( GeodCoordDouble geodCoordDouble ) {
        if (geodCoordDouble == null)
            return null;
        return new LatLng( geodCoordDouble.getLat(), geodCoordDouble.getLon() );
    }

    public static LatLng convertToLatLng( GeodCoordFloat geodCoordFloat ) {
        if (geodCoordFloat == null)
            return null;
        return new LatLng( geodCoordFloat.getLat(), geodCoordFloat.getLon() );
    }

    /**
     * Reloads a cached track and moves it when its origin changed. Returns true when the track was
     * in the index, whether or not it moved, and false otherwise.
     */
    public static boolean refreshTrack( int trackId ) {
        synchronized(trackListsMutex) {

            RMTrackLog track = getTrack(trackId); // not so efficient
            if (track != null) {
                String oldOrigin = track.getOrigin();
                track.refresh();
                if (oldOrigin.equals( track.getOrigin() )) {
                    return true;
                }
                // Removing before re-adding the same object lets addTrackToTrackLists place it
                // under the new origin and group without tripping its one-object-per-id check.
                removeTrackFromTrackList(trackId);
                addTrackToTrackLists(trackId, track);
                // Listeners are told on the UI thread, removal first, so they see the track leave
                // its old list before it appears in the new one.
                CommonUtils.uiHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        scarpedApp.onTrackRemoved(trackId);
                        scarpedApp.onTrackAdded(trackId);
                    }
                });
                return true;
            }
            return false;
        }
    }

    /**
     * Linear scan over the origin maps; returns the first log found for the id, or null.
     */
    public static RMTrackLog getTrack( int trackId ) {
        synchronized(trackListsMutex) {
            initTrackLists();
            for (Map.Entry<String, HashMap<Integer, RMTrackLog>> entry : trackLists.entrySet()) {
                RMTrackLog track = entry.getValue().get(trackId);
                if (track != null)
                    return track;
            }
            return null;
        }
    }

    /**
     * Linear search using equals; the UIntArray overload below compares numerically.
     */
    public static boolean contains( StringArray data, String value ) {
        for (int i = 0; i < data.size(); ++i) {
            if (data.get(i).equals( value )) {
                return true;
            }
        }
        return false;
    }

    public static boolean contains( UIntArray data, long value ) {
        for (int i = 0; i < data.size(); ++i) {
            if (data.get(i) == value) {
                return true;
            }
        }
        return false;
    }

    /**
     * Days per billing period named by a product-id suffix: 7 for a week, 365.25/12 = 30.4375 for
     * a month, 365.25 for a year; anything else, null included, gives 0.
     */
    public static float convertProductIdSuffixToDays( String suffix ) {
        if ("week".equals( suffix ) || "weekly".equals( suffix ))
            return 7f;
        if ("month".equals( suffix ) || "monthly".equals( suffix ))
            return 30.4375f;
        if ("year".equals( suffix ) || "yearly".equals( suffix ))
            return 365.25f;
        return 0;
    }

    /**
     * Text after the last dot: "a.tar.gz" gives "gz", "name." gives an empty string, and a name
     * without a dot also gives an empty string.
     */
    public static String getFileExtension( String file ) {
        try {
            int index = file.lastIndexOf( "." );

            if (index == -1)
                return "";
            return file.substring( index + 1, file.length() );
        } catch (IndexOutOfBoundsException e) {
            return "";
        }
    }

    public static ArrayList<Integer> addToArray( IntArray array ) {
        return addToArray( array, false );
    }

    /**
     * Copies a native int array into a list; with unique set, only the first occurrence of each
     * value is kept, in original order, so [3,1,3,2] gives [3,1,2].
     */
    public static ArrayList<Integer> addToArray( IntArray array, boolean unique ) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        HashSet<Integer> set = null;
        if (unique) {
            set = new HashSet<Integer>();
        }
        for (int i = 0; i < array.size(); i++) {
            int item = array.get( i );
            if (!unique) {
                result.add( item );
            } else if (!set.contains( item )) {
                result.add( item );
                set.add( item );
            }
        }
        return result;
    }

    /**
     * Appends to list in place and returns it; with unique set, values already in list when the
     * call starts are skipped.
     */
    public static ArrayList<Long> addToArray( ArrayList<Long> list, UIntArray array, boolean unique ) {
        HashSet<Long> set = null;
        if (unique) {
            set = new HashSet<Long>( list );
        }
        for (int i = 0; i < array.size(); i++) {
            long item = array.get( i );
            if (!unique || !set.contains( item )) {
                list.add( item );
            }
        }
        return list;
    }

    /**
     * Fills the adapter with the shape names in sorted order and reorders shapes to match.
     */
    public static void sortNames( ShapeIDArray shapes, ArrayAdapter<String> result ) {
        ArrayList<String> names = new ArrayList<String>( (int)shapes.size() );
        sortNames( shapes, names );
        result.clear();
        result.addAll( names );
    }

    /**
     * Looks up each shape's name, sorts the names with the default-locale collator and rewrites
     * shapes in the same order, so shapes.get(i) belongs to the i-th name in result. result is
     * cleared before the names are added.
     */
    public static void sortNames( ShapeIDArray shapes, Collection<String> result ) {
        ShapeDatabaseAPI db = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<Integer> naturalOrder = new ArrayList<Integer>();

        ArrayList<BigInteger> shapeIds = new ArrayList<BigInteger>();
        for (int i = 0; i < shapes.size(); i++) {
            BigInteger shapeId = shapes.get( i );
            shapeIds.add( shapeId );
            names.add( db.getShapeObject( shapeId ).getName() );
        }
        sortStrings( names, naturalOrder );
        shapes.clear();
        result.clear();
        for (int i : naturalOrder) {
            shapes.add( shapeIds.get( i ) );
        }
        result.addAll( names );
    }

    /**
     * Sorts stringArray in place with the default-locale Collator and fills naturalOrder with each
     * sorted entry's original index. Equal strings keep their original relative order because each
     * key collects its indices in a list. Example: ["b","a","b"] becomes ["a","b","b"] with
     * [1,0,2]. Strings the collator deems equal share one key, and the first one seen is written
     * for all of them.
     */
    public static void sortStrings( ArrayList<String> stringArray, ArrayList<Integer> naturalOrder ) {
        naturalOrder.clear();
        naturalOrder.ensureCapacity( stringArray.size() );
        TreeMap<String, ArrayList<Integer> > sortedItems = new TreeMap<String, ArrayList<Integer> >( Collator.getInstance() );
        for (int i = 0; i < stringArray.size(); i++) {
            String string = stringArray.get( i );
            ArrayList<Integer> indices = sortedItems.get( string );
            if (indices == null) {
                indices = new ArrayList<Integer>();
                sortedItems.put( string, indices );
            }
            indices.add( i );
        }
        stringArray.clear();
        for (Map.Entry<String, ArrayList<Integer> > entry : sortedItems.entrySet()) {
            String string = entry.getKey();
            for (int index : entry.getValue()) {
                stringArray.add( string );
                naturalOrder.add( index );
            }
        }
    }

    /**
     * Splits seconds by repeated mod and divide by 60 into HH:MM:SS, or HH:MM without seconds when
     * onlyHoursAndMinutes is set. Example: 3725 gives seconds 5, minutes 2, hours 1, so
     * "01:02:05", or "01:02". Hours do not wrap at 24: 90000 gives "25:00:00".
     */
    public static String secondsToTimeString( long duration, boolean onlyHoursAndMinutes ) {
        Long value = duration;
        String s = "";
        Long x;
        Long x1;
        Long x2;

        x1 = value % 60;
        value -= x1;
        value /= 60;
        x2 = value % 60;
        value -= x2;
        value /= 60;
        x = value;

        s = String.format( "%02d", x ) + ":";

        s += String.format( "%02d", x2 );
        if (!onlyHoursAndMinutes) {
            s += ":";
            s += String.format( "%02d", x1 );
        }
        return s;
    }

    /**
     * Uses the pattern read at class load from the "trackingDateFormat" translation.
     */
    public static String getFormatedDate( Date d ) {
        return dateFormat.format( d );
    }

    /**
     * Translates each non-null entry in place and returns the same array; a null input gives a new
     * empty array, so callers can assign the result without a null check.
     */
    public static CharSequence[] translateArray( CharSequence[] in ) {
        if (in != null) {
            for (int i = 0; i < in.length; i++)
                if (in[i] != null)
                    in[i] = CommonUtils.translateString( in[i].toString() );
        } else
            in = new CharSequence[0];
        return in;
    }

    /**
     * Translates one preference's texts, treating each current text as a translation key. A
     * ListPreference with no summary gets "%s", which ListPreference replaces with the selected
     * entry's text. Both the entries and the entry values go through translateArray.
     */
    public static void translatePreferences( Preference p ) {

        if (p != null) {
            CharSequence title = p.getTitle();
            if (title != null)
                p.setTitle( CommonUtils.translateString( title.toString() ) );
            CharSequence summary = p.getSummary();
            if (summary != null)
                p.setSummary( CommonUtils.translateString( summary.toString() ) );

            if (p instanceof ListPreference) {
                if (summary == null || summary.length() == 0)
                    p.setSummary( "%s" );
                ListPreference listPreference = (ListPreference)p;
                CharSequence dialogTitle = listPreference.getDialogTitle();
                if (dialogTitle != null)
                    listPreference.setDialogTitle( CommonUtils.translateString( dialogTitle.toString() ) );
                CharSequence dialogMessage = listPreference.getDialogMessage();
                if (dialogMessage != null)
                    listPreference.setDialogMessage( CommonUtils.translateString( dialogMessage.toString() ) );
                CharSequence[] translatedEntries = translateArray( listPreference.getEntries() );
                listPreference.setEntries( translatedEntries );
                CharSequence[] translatedEntryValues = translateArray( listPreference.getEntryValues() );
                listPreference.setEntryValues( translatedEntryValues );
            }
        }
    }

    /**
     * Translates only the screen's direct children; the Preference overload does not descend, so
     * the children of a nested group are not visited.
     */
    public static void translatePreferences( PreferenceScreen screen ) {
        if (screen != null)
            for (int i = 0; i < screen.getPreferenceCount(); i++) {
                Preference preference = screen.getPreference( i );
                translatePreferences( preference );
            }
    }

    /**
     * Finds the TextView by id under parentView; a view that is not found is skipped by the
     * overload below.
     */
    public static void setString( View parentView, int TextViewResourceId, String key ) {
        setString( (TextView)parentView.findViewById( TextViewResourceId ), key );
    }

    public static void setString( TextView textView, String key ) {
        if (textView != null) {
            textView.setText( CommonUtils.translateString( key ) );
        }
    }

    public static Spanned getRegionDisplayName( long regionIndex ) {
        return getRegionDisplayName( regionIndex, false );
    }

    /**
     * Region name parsed from HTML; with allCaps each word is upper-cased in the default locale
     * while the spans of the parsed text are kept.
     */
    public static Spanned getRegionDisplayName( long regionIndex, boolean allCaps ) {
        Spanned ret = Html.fromHtml(scarpedApp.getScarpedApp().getDynamicRegionsAPI().getRegionDisplayName(regionIndex));
        if(!allCaps)
            return ret;
        String str = ret.toString();
        SpannableStringBuilder tmp = new SpannableStringBuilder(ret);
        int pos = 0;
        int shift = 0;
        // replace word by word so the spans of the original text are kept
        do
        {
            // A word ends at the next space or newline, whichever comes first, or at the end of
            // the text.
            int blank = str.indexOf(' ', pos);
            int newline = str.indexOf('\n', pos);
            if(blank == -1)
                blank = str.length();
            if(newline == -1)
                newline = str.length();
            int end = Math.min(blank, newline);
            String word = str.substring(pos, end).toUpperCase( Locale.getDefault() );
            tmp.replace(pos + shift, end + shift, word);
            // shift tracks how far the builder has drifted from str when upper-casing changes a
            // word's length. Example: in "straße ab", "straße" (6 chars) becomes "STRASSE" (7), so
            // shift is 1 and "ab" at 7..9 in str is replaced at 8..10 in the builder.
            shift += word.length() - (end - pos);
            pos = end + 1;
        } while(pos < str.length());
        return tmp;
    }

    /**
     * MONTH is 0-based, so months 4 to 9 are summer, May to October in a Gregorian calendar, and
     * every other month is winter. Example: March is 2, giving "winter".
     */
    public static String getSeasonIdentifier() {
        Date currentTime = new Date();

        Calendar c = Calendar.getInstance();
        c.setTime( currentTime );
        int month = c.get( Calendar.MONTH );
        int firstMonth = c.getMinimum( Calendar.MONTH );
        return (month >= (firstMonth + 4) && month <= (firstMonth + 9)) ? "summer" : "winter";
    }

    /**
     * Looks up the filter flag for a type name in the parallel arrays set by init(); a type not in
     * the list counts as available.
     */
    public static boolean isActivityTypeAvailable( String st ) {
        for (int i = 0; i < availableTrackActivities.size(); ++i) {
            if (st.equals( availableTrackActivities.get( i ) )) {
                return trackActivityFilterStates[i];
            }
        }
        return true;
    }

    /**
     * Positive values give N or the translated east letter; zero and negatives give S or W.
     */
    public static String getLetterForCardinalDirection( double cardinalDirection, boolean isLatitude ) {
        if (isLatitude) {
            return ((cardinalDirection > 0) ? "N" : "S");
        }
        return ((cardinalDirection > 0) ? CommonUtils.translateString( "abbreviation_east" ) : "W");
    }

    

    /**
     * Degrees and decimal minutes: the whole part keeps its sign and the minutes use the absolute
     * fraction. Example: 47.5 as latitude gives "47° 30.000' N", and -11.25 as longitude gives
     * "-11° 15.000' W". String.format uses the default locale, so the decimal separator may be a
     * comma.
     */
    public static String getCoordInGMFormat(double coord, boolean isLat){
        int coordMain = (int) coord;
        double coordAdd = Math.abs(coord - coordMain);

        coordAdd = coordAdd*60f;

        String returnStr = getLetterForCardinalDirection(coord, isLat);
        returnStr = coordMain+"° " + String.format("%.3f'", coordAdd) + " " + returnStr;

        return returnStr;
    }

    /**
     * Degrees, whole minutes and seconds with two decimals. Example: 47.5125 gives 30.75 minutes,
     * so 30 whole minutes and 45 seconds: "47° 30' 45.00'' N".
     */
    public static String getCoordInGMSFormat(double coord, boolean isLat){
        int coordMain = (int) coord;
        double coordAdd1 = Math.abs(coord - coordMain);
        coordAdd1 = coordAdd1*60f;

        int coordAdd = (int) coordAdd1;
        double coordAdd2 = Math.abs(coordAdd1 - coordAdd);
        coordAdd2 = coordAdd2*60f;

        String returnStr = getLetterForCardinalDirection(coord, isLat);
        returnStr = coordMain+"° " + coordAdd + "' "  + String.format("%.2f''", coordAdd2) + " " + returnStr;

        return returnStr;
    }

    /**
     * Signed decimal degrees with six places, followed by the direction letter.
     */
    public static String getCoordInGFormat(double coord, boolean isLat){
        String returnStr = getLetterForCardinalDirection(coord, isLat);
        returnStr = String.format("%.6f'",coord)  + " " + returnStr;
        return returnStr;
    }

    /**
     * Six decimals per axis with the translated degree unit; a null coordinate gives "--".
     */
    public static String toLatLngString( GeodCoordFloat coord ) {
        if (coord == null)
            return "--";
        String deg = CommonUtils.translateString( "unit_degree" );
        return String.format( "%.6f%s, %.6f%s", coord.getLat(), deg, coord.getLon(), deg );
    }

    public static String toLatLngString( GeodCoordDouble coord ) {
        if (coord == null)
            return "--";
        // Converts to float first, so digits beyond about seven significant places are lost before
        // formatting.
        return toLatLngString( convertToGeodCoordFloat( coord ) );
    }

    /**
     * Reads the whole stream into a string in the platform default charset, 1024 chars at a time,
     * and returns null when reading fails.
     */
    public static String inputStreamToString( InputStream inputStream ) {

        try {
            Reader inputStreamReader = new InputStreamReader( inputStream );
            StringBuilder writer = new StringBuilder();
            char[] buffer = new char[1024];
            int n = 0;
            // read returns -1 at end of stream; a zero-length read simply loops again.
            while ((n = inputStreamReader.read( buffer, 0, buffer.length )) >= 0) {
                writer.append( buffer, 0, n );
            }
            return writer.toString();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Caches the three API handles, sets imagesDir and loads the activity types with every filter
     * flag enabled. Calling it again resets all filter flags to true.
     */
    public static void init() {
        ScarpedApp instance = scarpedApp;
        trackManagerAPI = instance.getScarpedApp().getTrackManagerAPI();
        shapeDatabaseAPI = instance.getScarpedApp().getShapeDatabaseAPI();
        dynamicRegionsAPI = instance.getScarpedApp().getDynamicRegionsAPI();
        imagesDir = instance.getPersistentsPath() + "images/";
        availableTrackActivities = trackManagerAPI.getTypeList();
        trackActivityFilterStates = new boolean[(int)availableTrackActivities.size()];
        Arrays.fill( trackActivityFilterStates, true );
    }

    /**
     * One entry per zoom level, index 0 to 24, each about half the one before.
     */
    public static final double[] OSM_ZOOM_LEVEL_RESOLUTIONS = {156412d, 78206d, 39103d, 19551d, 9776d, 4888d, 2444d, 1222d, 610.984d,
            305.492d, 152.746d, 76.373d, 38.187d, 19.093d, 9.547d, 4.773d, 2.387d, 1.193d, 0.596d, 0.298d, 0.149d, 0.075d, 0.037d,
            0.019d, 0.009d};

    public static String getImagesDir() {
        return imagesDir;
    }

    /** An image of the persistents, by name (also written "file:name"), as a URI the image loader reads. */
    public static String imageFileStringToUri(String image) {
        String name = image.startsWith("file:") ? image.substring("file:".length()) : image;
        return "file://" + new java.io.File(imagesDir, name).getPath();
    }

    /**
     * Looks up the region named by the stored preference; an empty string when it does not
     * resolve.
     */
    public static String getCurrentRegionDisplayName() {
        long index = dynamicRegionsAPI.getRegionIndex( getCurrentSkiAmadeRegion() );
        if(index != DynamicRegionsAPI.getInvalidRegionIndex()){
            return dynamicRegionsAPI.getRegionDisplayName( index );
        }
        return "";
    }

    public static String getCurrentRegionParentDisplayName() {
        // Resolves the current region's index, then its parent's name, then that parent's index,
        // and returns the parent's display name; an empty string when the final index is invalid.
        long index = dynamicRegionsAPI.getRegionIndex( dynamicRegionsAPI.getParentRegion(dynamicRegionsAPI.getRegionIndex( getCurrentSkiAmadeRegion() ) ) );
        if(index != DynamicRegionsAPI.getInvalidRegionIndex()){
            return dynamicRegionsAPI.getRegionDisplayName( index );
        }
        return "";
    }

    /**
     * Name of the current region, read from the stored preference; the region helpers below start
     * from it.
     */
    public static String getCurrentSkiAmadeRegion() {
        return PreferenceKeys.get( PreferenceKeys.currentContentOnlyRegion );
    }

    public static boolean isCurrentSkiAmadeRegionValid() {
        return isValidSkiAmadeRegion( dynamicRegionsAPI.getRegionIndex( getCurrentSkiAmadeRegion() ) );
    }

    /**
     * Valid means non-negative and not equal to the API's invalid-index value.
     */
    public static boolean isValidSkiAmadeRegion( long regionIndex ) {
        return regionIndex >= 0 && regionIndex != DynamicRegionsAPI.getInvalidRegionIndex();
    }

    /**
     * A region counts as winter only when its style is exactly "winter".
     */
    public static boolean isWinterRegion( long regionIndex ) {
        return "winter".equals( dynamicRegionsAPI.getRegionStyle( regionIndex ) );
    }

    public static boolean isWinterRegion( String regionName ) {
        return isWinterRegion( dynamicRegionsAPI.getRegionIndex( regionName ) );
    }

    /**
     * Index of the first element not less than key in a sorted list. binarySearch returns
     * -(insertion point) - 1 for a missing key, which -(index+1) reverses. Example: [1,3,5] with
     * key 4 gives -3 from binarySearch, so 2. With duplicates binarySearch may land on any of
     * them, so the result need not be the first.
     */
    public static <T> int lowerBound( List<? extends Comparable< ? super T>> list, T key ) {
        int index = Collections.binarySearch( list, key );

        return (index >= 0) ? index : -(index + 1);
    }

    /**
     * Wraps each shape object in an RMBaseObject, keeping array order.
     */
    public static ArrayList<RMBaseObject> toShapeList( ShapeIDArray shapeIDArray ) {
        ScarpedApp instance = ScarpedApp.getInstance();
        ShapeDatabaseAPI shapeDatabaseAPI = instance.getScarpedApp().getShapeDatabaseAPI();
        ArrayList<RMBaseObject> shapeList = new ArrayList<RMBaseObject>( (int)shapeIDArray.size() );
        for (int i = 0; i < shapeIDArray.size(); i++) {
            RMBaseObject o = new RMBaseObject( shapeDatabaseAPI.getShapeObject( shapeIDArray.get( i ) ) );
            shapeList.add( o );
        }
        return shapeList;
    }

    /**
     * Order-sensitive equality: the same size and equal elements at each index; two nulls are
     * equal, one null is not.
     */
    public static boolean equals( StringArray a, StringArray b ) {
        if (a == b)
            return true;
        if (a == null || b == null)
            return false;
        if (a.size() != b.size())
            return false;
        for (int i = 0; i < a.size(); ++i) {
            if (!a.get( i ).equals( b.get( i ) ))
                return false;
        }
        return true;
    }

    /**
     * The translation key is "Origin" followed by the group name.
     */
    public static String getOriginGroupString( String group ) {
        return CommonUtils.translateString("Origin" + group);
    }

    /**
     * Purchased countries, first in the API's country order, then any purchased country missing
     * from that order in HashSet iteration order, which is unspecified. Example: purchased {AT,
     * CH, IT} with order [DE, CH, AT] gives [CH, AT, IT].
     */
    public static ArrayList<String> getTotalCountryOrder() {
        DynamicRegionsAPI regions = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
        StringArray purchasedCounties = regions.getCountries( true );
        HashSet<String> set = new HashSet<String>( (int)purchasedCounties.size() );
        for (int i = 0; i < purchasedCounties.size(); ++i) {
            set.add( purchasedCounties.get( i ) );
        }
        StringArray countryOrder = regions.getCountryOrder();
        ArrayList<String> orderedList = new ArrayList<String>( set.size() );
        for (int i = 0; i < countryOrder.size(); ++i) {
            String country = countryOrder.get( i );
            if(set.contains( country )) {
                orderedList.add( country );
                set.remove( country );
            }
        }
        for (String country : set) {
            orderedList.add( country );
        }
        return orderedList;
    }

    /**
     * Resource id of the string "Origin<group>" in this package, or 0 when none exists.
     */
    public static int getOriginGroupStringIdentifier( String originGroup ) {
        Context context = ScarpedApp.getInstance();
        return context.getResources().getIdentifier(context.getPackageName() +":string/"+"Origin" + originGroup, null, null);
    }

    /**
     * A leading "Group" is dropped and the rest lower-cased: "GroupOwn" looks up drawable
     * "tint_tab_origin_own"; 0 when missing.
     */
    public static int getOriginGroupDrawableIdentifier( String originGroup ) {
        Context context = ScarpedApp.getInstance();
        if (originGroup.startsWith( "Group" ))
            originGroup = originGroup.substring( "Group".length() );
        return context.getResources().getIdentifier(context.getPackageName() +":drawable/"+"tint_tab_origin_" + originGroup.toLowerCase(), null, null);
    }

    /**
     * Returns null when no drawable matches the group.
     */
    public static Drawable getOriginGroupDrawable( String originGroup ) {
        int identifier = getOriginGroupDrawableIdentifier( originGroup );
        if (identifier == 0) {
            return null;
        }
        ScarpedApp context = ScarpedApp.getInstance();
        return context.getResources().getDrawable( identifier );
    }

    /**
     * Builds a state list from drawables named drawableName plus the suffixes _active_selected,
     * _active, _selected, none and _disabled, adding each one found. StateListDrawable uses the
     * first entry whose states all match, so the most specific combinations go first and the empty
     * state set last as a catch-all. That catch-all uses _disabled when present, else the bare
     * drawable.
     */
    public static StateListDrawable createStateListDrawable(String drawableName) {
        StateListDrawable drawable = new StateListDrawable();
        ScarpedApp context = ScarpedApp.getInstance();
        String packageName = context.getPackageName();
        String file = packageName+":drawable/"+ drawableName;
        Resources resources = context.getResources();
        int activeIdentifier = resources.getIdentifier(file+"_active_selected" , null, null);
        if (activeIdentifier != 0) {
            drawable.addState(new int[] {android.R.attr.state_activated, android.R.attr.state_pressed}, resources.getDrawable(activeIdentifier));
        }
        activeIdentifier = resources.getIdentifier(file+"_active" , null, null);
        if (activeIdentifier != 0) {
            drawable.addState(new int[] {android.R.attr.state_activated}, resources.getDrawable(activeIdentifier));
        }
        activeIdentifier = resources.getIdentifier(file+"_selected" , null, null);
        if (activeIdentifier != 0) {
            drawable.addState(new int[] {android.R.attr.state_pressed}, resources.getDrawable(activeIdentifier));
        }
        activeIdentifier = resources.getIdentifier(file, null, null);
        int normalIdentifier = activeIdentifier;
        if (activeIdentifier != 0) {
            drawable.addState(new int[] {android.R.attr.state_enabled}, resources.getDrawable(activeIdentifier));
        }
        activeIdentifier = resources.getIdentifier(file + "_disabled" , null, null);
        drawable.addState(new int[0], resources.getDrawable(activeIdentifier != 0 ? activeIdentifier : normalIdentifier));
        return drawable;
    }

    /**
     * ORs class-name filters for every class in the category, left to right: [A,B,C] gives (A or
     * B) or C. A null category, no shape database or a null class list leaves the default
     * FilterExpression.
     */
    public static FilterExpression createFilterExpressionForCategory( String category ) {
        FilterExpression expression = new FilterExpression();
        StringArray classes = null;
        if (category != null && shapeDatabaseAPI != null) {
            classes = shapeDatabaseAPI.listClassesInCategory( category );
        }
        if (classes != null) {
            for (int it1 = 0; it1 < classes.size(); ++it1) {
                if (it1 == 0) {
                    expression = shapeDatabaseAPI.filterByClassNameEquals( classes.get( it1 ) );
                } else {
                    expression = expression.FilterOr( shapeDatabaseAPI.filterByClassNameEquals( classes.get( it1 ) ) );
                }
            }
        }
        return expression;
    }

    /**
     * Same OR chain for a given class list; an empty list gives the default FilterExpression.
     * Needs init() for shapeDatabaseAPI.
     */
    public static FilterExpression createFilterExpressionForListOfClasses( List<String> classes ) {
        FilterExpression expression = new FilterExpression();
        for (int it1 = 0; it1 < classes.size(); ++it1) {
            if (it1 == 0) {
                expression = shapeDatabaseAPI.filterByClassNameEquals( classes.get( it1 ) );
            } else {
                expression = expression.FilterOr( shapeDatabaseAPI.filterByClassNameEquals( classes.get( it1 ) ) );
            }
        }
        return expression;
    }

    /**
     * Matches shapes whose "region" attribute equals the current region name.
     */
    public static FilterExpression createFilterByRegionExpression() {
        String currentRegion = Utils.getCurrentSkiAmadeRegion();
        return shapeDatabaseAPI.filterByAttributeValueEquals( "region", currentRegion );
    }

    /**
     * Numeric membership test; a null array gives false.
     */
    public static boolean UIntArrayContains(UIntArray rmRegionArray, int currentRegion) {
        if (rmRegionArray == null) {
            return false;
        }
        for (int i = 0; i < rmRegionArray.size(); i++) {
            if (rmRegionArray.get(i) == currentRegion) {
                return true;
            }
        }
        return false;
    }

    /**
     * Purchased region indices in display order: by sort index ascending, then by display name
     * under the app-locale collator, then, among regions sharing a name, by the position of their
     * category in the API's category order.
     */
    public static ArrayList<Long> getSortedRegionList( ) {
        DynamicRegionsAPI regions = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
        ArrayList<Long> result = new ArrayList<Long>();
        TreeMap<Integer, TreeMultimap<String, Long> > orderedRegions = new TreeMap<Integer, TreeMultimap<String, Long> >();
        StringArray categories = regions.getCategoryOrder();
        TreeMap<String, Integer> categoryLookup = new TreeMap<String, Integer>();
        for (int i = 0; i < categories.size(); ++i) {
            categoryLookup.put( categories.get( i ), i );
        }
        for (long it1 = 0; it1 < regions.getRegionCount(); ++it1) {
            // only purchased regions are listed
            if (!regions.isPurchase( it1 ))
                continue;
            int sortIndex = regions.getSortIndex( it1 );
            String name = getRegionDisplayName( it1 ).toString();
            TreeMultimap<String, Long> regionsForClass;
            if (!orderedRegions.containsKey( sortIndex )) {
                regionsForClass = TreeMultimap.create( new LocaleAwareStringCompare(), Ordering.<Long>natural() );
                orderedRegions.put( sortIndex, regionsForClass );
            } else {
                regionsForClass = orderedRegions.get( sortIndex );
            }
            regionsForClass.put( name, it1 );
        }
        // Reused and cleared for each name; its integer keys put that name's regions into category
        // order, and equal keys keep index order because multimap values are sorted naturally.
        TreeMultimap<Integer, Long> areas = TreeMultimap.create();
        for (Map.Entry<Integer, TreeMultimap<String, Long> > it1 : orderedRegions.entrySet()) {
            for (String name : it1.getValue().keySet()) {
                areas.clear();
                for (long it2 : it1.getValue().get( name )) {
                    areas.put( categoryLookup.get( regions.getRegionCategory( it2 ) ), it2 );
                }
                for (long it2 : areas.values()) {
                    result.add( it2 );
                }
            }
        }
        return result;
    }

    /**
     * Same nesting as getSortedRegionList, grouped into a map from region name (getRegionName) to
     * indices; the keys follow first appearance. An empty countryCode disables the country filter.
     */
    public static LinkedHashMap<String, ArrayList<Long>> getSortedRegionList( String countryCode, boolean onlyPurchase ) {
        DynamicRegionsAPI regions = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
        LinkedHashMap<String, ArrayList<Long> > result = new LinkedHashMap<String, ArrayList<Long> >();
        TreeMap<Integer, TreeMap<String, ArrayList<Long> > > orderedRegions = new TreeMap<Integer, TreeMap<String, ArrayList<Long> > >();
        for (long it1 = 0; it1 < regions.getRegionCount(); ++it1) {
            if (onlyPurchase && !regions.isPurchase(it1))
                continue;
            if (!countryCode.isEmpty()) {
                StringArray countryCodes = regions.getCountries(it1);
                // A region with an empty country list is kept, so it passes every country filter.
                if (!countryCodes.isEmpty() && !contains(countryCodes, countryCode))
                    continue;
            }
            int sortIndex = regions.getSortIndex( it1 );
            String name = getRegionDisplayName( it1 ).toString();
            TreeMap<String, ArrayList<Long> > regionsForClass;
            if (!orderedRegions.containsKey( sortIndex )) {
                regionsForClass = new TreeMap<String, ArrayList<Long>>( Collator.getInstance() );
                orderedRegions.put( sortIndex, regionsForClass );
            } else {
                regionsForClass = orderedRegions.get( sortIndex );
            }
            ArrayList<Long> regionsForName;
            if (!regionsForClass.containsKey( name )) {
                regionsForName = new ArrayList<Long>();
                regionsForClass.put( name, regionsForName );
            } else {
                regionsForName = regionsForClass.get( name );
            }
            if(ScarpedApp.getInstance().getPackageName().equals("de.jalmetix.alpendlr")){
                // this app variant only lists 4 regions
                String regionName = regions.getName(it1);
                if(!regionName.equals("zugspitze")
                        && !regionName.equals("arlberg")
                        && !regionName.equals("oberengadin_sued")
                        && !regionName.equals("wilder_kaiser_mtb"))
                    continue;
            }
            regionsForName.add( it1 );
        }
        // Flattens sort index, then display name, then index, appending each index to the list for
        // its region name.
        for (Map.Entry<Integer, TreeMap<String, ArrayList<Long> > > it1 : orderedRegions.entrySet()) {
            for (Map.Entry<String, ArrayList<Long> > it2 : it1.getValue().entrySet()) {
                for (long it3 : it2.getValue()) {
                    String regionName = regions.getRegionName( it3 );
                    ArrayList<Long> areas = result.get( regionName );
                    if (areas == null) {
                        areas = new ArrayList<Long>();
                        result.put( regionName, areas );
                    }
                    areas.add( it3 );
                }
            }
        }
        return result;
    }

    /**
     * All purchased regions with no country filter.
     */
    public static LinkedHashMap<String, ArrayList<Long>> getSortedRegionLists( ) {
        return getSortedRegionLists( "" );
    }

    public static LinkedHashMap<String, ArrayList<Long>> getSortedRegionLists( String countryCode ) {
        return getSortedRegionLists(countryCode, true);
    }

    /**
     * Map from region category to indices, ordered as in getSortedRegionList. Keys are pre-filled
     * with every category in the API's category order, so empty categories are present and the key
     * order is fixed; a category missing from that order is appended when first met.
     */
    public static LinkedHashMap<String, ArrayList<Long>> getSortedRegionLists(String countryCode, boolean onlyPurchase) {
        DynamicRegionsAPI regions = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
        LinkedHashMap<String, ArrayList<Long> > result = new LinkedHashMap<String, ArrayList<Long> >();
        StringArray categories = regions.getCategoryOrder();
        for (int i = 0; i < categories.size(); ++i) {
            result.put( categories.get( i ), new ArrayList<Long>() );
        }
        TreeMap<Integer, TreeMap<String, ArrayList<Long> > > orderedRegions = new TreeMap<Integer, TreeMap<String, ArrayList<Long> > >();
        for (long it1 = 0; it1 < regions.getRegionCount(); ++it1) {
            if (onlyPurchase && !regions.isPurchase(it1))
                continue;
            if (!countryCode.isEmpty()) {
                StringArray countryCodes = regions.getCountries(it1);
                if (!countryCodes.isEmpty() && !contains(countryCodes, countryCode))
                    continue;
            }
            int sortIndex = regions.getSortIndex( it1 );
            String name = getRegionDisplayName( it1 ).toString();
            TreeMap<String, ArrayList<Long> > regionsForClass;
            if (!orderedRegions.containsKey( sortIndex )) {
                regionsForClass = new TreeMap<String, ArrayList<Long>>( Collator.getInstance() );
                orderedRegions.put( sortIndex, regionsForClass );
            } else {
                regionsForClass = orderedRegions.get( sortIndex );
            }
            ArrayList<Long> regionsForName;
            if (!regionsForClass.containsKey( name )) {
                regionsForName = new ArrayList<Long>();
                regionsForClass.put( name, regionsForName );
            } else {
                regionsForName = regionsForClass.get( name );
            }
            if(ScarpedApp.getInstance().getPackageName().equals("de.jalmetix.alpendlr")){
		// this app variant only lists 4 regions
                String regionName = regions.getName(it1);
                if(!regionName.equals("zugspitze") 
			&& !regionName.equals("arlberg") 
			&& !regionName.equals("oberengadin_sued") 
			&& !regionName.equals("wilder_kaiser_mtb"))
                    continue;
            }
            regionsForName.add( it1 );
        }
        for (Map.Entry<Integer, TreeMap<String, ArrayList<Long> > > it1 : orderedRegions.entrySet()) {
            for (Map.Entry<String, ArrayList<Long> > it2 : it1.getValue().entrySet()) {
                for (long it3 : it2.getValue()) {
                    String category = regions.getRegionCategory( it3 );
                    ArrayList<Long> areas = result.get( category );
                    if (areas == null) {
                        areas = new ArrayList<Long>();
                        result.put( category, areas );
                    }
                    areas.add( it3 );
                }
            }
        }
        return result;
    }

    /**
     * ORs Gravity constants named in a '|'-separated string, looked up by reflection: "TOP|LEFT"
     * gives Gravity.TOP | Gravity.LEFT. An unknown or padded name such as "TOP " is logged and
     * adds nothing, so a string of only unknown names gives 0.
     */
    public static int parseGravityString( String s ) {
        int ret = 0;

        for (String part : s.split("\\|")) {
            try {
                // For a static field the object passed to getInt is ignored.
                ret |= Gravity.class.getField(part).getInt(Gravity.class);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Removes the id from every origin and group map; maps left empty stay in place under their
     * keys.
     */
    public static void removeTrackFromTrackList( int trackId ) {
        synchronized(trackListsMutex) {
            initTrackLists();
            for (Map.Entry<String, HashMap<Integer, RMTrackLog> > entry : trackLists.entrySet()) {
                HashMap<Integer, RMTrackLog> l = entry.getValue();
                RMTrackLog track = l.remove( trackId );
                if (track != null) {
                    int result = l.size();
                }
            }
            for (Map.Entry<String, HashMap<Integer, RMTrackLog> > entry : groupedTrackLists.entrySet()) {
                HashMap<Integer, RMTrackLog> l = entry.getValue();
                RMTrackLog track = l.remove( trackId );
                if (track != null) {
                    int result = l.size();
                }
            }
        }
    }

    /**
     * Builds both maps once, the first time a track method needs them, then indexes every track id
     * the track manager reports. Some origin and group maps are created up front, depending on
     * Config flags, so those keys exist even with no tracks. Requires init() to have set
     * trackManagerAPI.
     */
    private static void initTrackLists() {
        synchronized(trackListsMutex) {
            if (trackLists != null)
                return;
            // Assigned before the loop below, so the addTrackToTrackLists calls it makes see a
            // non-null map and do not restart this setup.
            trackLists = new HashMap<String, HashMap<Integer, RMTrackLog> >();
            HashMap<Integer, RMTrackLog> usertracking = new HashMap<Integer, RMTrackLog>();
            HashMap<Integer, RMTrackLog> gpximportlist = new HashMap<Integer, RMTrackLog>();
            trackLists.put( TrackManagerAPI.getOriginUserTracking(), usertracking );
            if (Config.ENABLED_COMMUNITY)
                trackLists.put( TrackManagerAPI.getOriginGPXImport(), gpximportlist );
            groupedTrackLists = new HashMap<String, HashMap<Integer, RMTrackLog> >();
            groupedTrackLists.put( TrackManagerAPI.getOriginGroupOwn(), new HashMap<Integer, RMTrackLog>() );
            if (Config.ENABLED_COMMUNITY && Config.ALWAYS_SHOW_IMPORTED_ORIGIN_GROUP)
                groupedTrackLists.put( TrackManagerAPI.getOriginGroupImported(), new HashMap<Integer, RMTrackLog>() );
            if (Config.ENABLED_COMMUNITY && Config.ALWAYS_SHOW_SHARED_ORIGIN_GROUP)
                groupedTrackLists.put( TrackManagerAPI.getOriginGroupShared(), new HashMap<Integer, RMTrackLog>() );
            if (Config.ENABLED_COMMUNITY)
                groupedTrackLists.put( TrackManagerAPI.getOriginRouting(), new HashMap<Integer, RMTrackLog>() );
            IntArray it = trackManagerAPI.getTrackIds();

            int size = (int)it.size();
            for (int i = 0; i < size; ++i) {
                int trackId = (int)it.get( i );
                addTrackToTrackLists( trackId );
            }
        }
    }

    /**
     * Read-only view of the outer map; the inner maps are the live ones, and later adds and
     * removes show through.
     */
    public static Map<String, HashMap<Integer, RMTrackLog> > getTrackLists() {
        initTrackLists();
        return Collections.unmodifiableMap( trackLists );
    }

    public static Map<String, HashMap<Integer, RMTrackLog> > getGroupedTrackLists() {
        initTrackLists();
        return Collections.unmodifiableMap( groupedTrackLists );
    }

    public static Map<String, HashMap<Integer, RMTrackLog> > getOriginTrackLists( String origin ) {
        return getOriginTrackLists( origin, false );
    }

    /**
     * Builds a new map keyed by each track's actual origin for the ids the track manager lists for
     * origin. Cached logs are reused; ids not in the index, such as temporary tracks when
     * includeTemp is set, get a new RMTrackLog that is not cached.
     */
    public static Map<String, HashMap<Integer, RMTrackLog> > getOriginTrackLists( String origin, boolean includeTemp ) {
        HashMap<String, HashMap<Integer, RMTrackLog> > result = new HashMap<String, HashMap<Integer, RMTrackLog> >();
        IntArray it = trackManagerAPI.getTrackIds( origin, false, includeTemp );
        for (int i = 0; i < it.size(); ++i) {
            int trackId = (int)it.get( i );
            String actualOrigin = trackManagerAPI.getOrigin( trackId );

            HashMap<Integer, RMTrackLog> l = result.get( actualOrigin );
            if (l == null) {
                l = new HashMap<Integer, RMTrackLog>();
                result.put( actualOrigin, l );
            }
            RMTrackLog track = getTrack( trackId );
            if (track == null) {
                track = new RMTrackLog( trackId );
            }
            l.put( trackId, track );
        }
        return result;
    }

    /**
     * Like getOriginTrackLists, but every id goes under the single key originGroup, which is
     * present even when no track matches.
     */
    public static Map<String, HashMap<Integer, RMTrackLog> > getOriginGroupTrackList( String originGroup, boolean includeTemp ) {
        HashMap<String, HashMap<Integer, RMTrackLog> > result = new HashMap<String, HashMap<Integer, RMTrackLog> >();
        String actualOrigin = originGroup;
        result.put( actualOrigin, new HashMap<Integer, RMTrackLog>() );
        IntArray it = trackManagerAPI.getTrackIds( originGroup, false, includeTemp );
        for (int i = 0; i < it.size(); ++i) {
            int trackId = (int)it.get( i );

            HashMap<Integer, RMTrackLog> l = result.get( actualOrigin );
            if (l == null) {
                l = new HashMap<Integer, RMTrackLog>();
                result.put( actualOrigin, l );
            }

            RMTrackLog track = getTrack( trackId );
            if (track == null) {
                track = new RMTrackLog( trackId );
            }
            l.put( trackId, track );
        }
        return result;
    }

    /**
     * The BigInteger holds milliseconds; dividing by 1000 leaves whole seconds, which are split
     * into hours, minutes and seconds. Example: 3725000 gives 3725 s, so "01:02:05". Hours do not
     * wrap at 24.
     */
    public static String convertDurationMsToString( BigInteger duration ) {
        long ms = duration.divide( BigInteger.valueOf( 1000 ) ).longValue();
        long h = ms / 3600;
        ms = ms - (h * 3600);
        long m = ms / 60;
        long s = ms - (m * 60);
        // Minutes and seconds below 10 get a leading zero; concatenating the int 0 adds the
        // character "0".
        return (h < 10 ? "0" : "") + h + ":" + (m < 10 ? 0 : "") + m + ":" + (s < 10 ? 0 : "") + s;
    }

    /**
     * Fractional hours to H:MM, the minutes rounded: 1.5 gives "1:30" and 2.25 gives "2:15".
     */
    public static String convertDurationInHoursToHHMM( double d ) {
        int h = (int)Math.floor( d );
        int m = (int)Math.round( (d - h) * 60.0 );
        return String.format( "%d:%02d", h, m );
    }

    /**
     * Maps signal strength to a class from 4 down to 0 using the table below, strongest threshold
     * first: -65 gives 4, -75 gives 3, -85 gives 2 and -95 gives 1; class 0 only below -999.
     */
    public static int rssiToDistanceClass( int rssi ) {
        return rssi >= rssiToDistanceClass.get( 0 ).second ? rssiToDistanceClass.get( 0 ).first :
                rssi >= rssiToDistanceClass.get( 1 ).second ? rssiToDistanceClass.get( 1 ).first :
                        rssi >= rssiToDistanceClass.get( 2 ).second ? rssiToDistanceClass.get( 2 ).first :
                                rssi >= rssiToDistanceClass.get( 3 ).second ? rssiToDistanceClass.get( 3 ).first :
                                        rssiToDistanceClass.get( 4 ).first;
    }

    /**
     * Ordered from the highest threshold to the lowest; rssiToDistanceClass reads entries 0 to 4
     * by position, so this order must stay.
     */
    private final static List<android.util.Pair<Integer, Integer> > rssiToDistanceClass =
            new ArrayList<android.util.Pair<Integer, Integer> >()
            {
                {
                    add( new android.util.Pair<Integer, Integer>( 4, -70 ) );
                    add( new android.util.Pair<Integer, Integer>( 3, -80 ) );
                    add( new android.util.Pair<Integer, Integer>( 2, -90 ) );
                    add( new android.util.Pair<Integer, Integer>( 1, -999 ) );
                    add( new android.util.Pair<Integer, Integer>( 0, Integer.MIN_VALUE ) );
                }
            };

    /**
     * Indices of purchased regions with a nonzero sort index, ordered by sort index.
     * Collections.sort is stable, so regions with equal sort index keep ascending index order.
     * Uses the handle cached by init().
     */
    public static int[] getSortedRegionIndices()
    {
        int cnt = (int)Utils.dynamicRegionsAPI.getRegionCount();

        ArrayList<android.util.Pair<Integer, Integer> > x =
                new ArrayList<android.util.Pair<Integer, Integer> >( 0 );
        for (int i = 0; i < cnt; i++)
        {
            // purchased regions with a sort index only
            if (Utils.dynamicRegionsAPI.isPurchase( i ) && Utils.dynamicRegionsAPI.getSortIndex( i ) != 0)
            {
                int n = Utils.dynamicRegionsAPI.getSortIndex( i );
                x.add( new android.util.Pair<Integer, Integer>( n, i ) );
            }
        }
        int n = x.size();
        Collections.sort( x, new Comparator<android.util.Pair<Integer, Integer> >()
        {
            @Override public int compare(
                    android.util.Pair<Integer, Integer> fst,
                    android.util.Pair<Integer, Integer> snd
            )
            {
                return fst.first - snd.first;
            }
        } );
        int result[] = new int[n];
        for (int i = 0; i < n; i++)
        {
            result[i] = x.get( i ).second;
        }
        return result;
    }


    public static Bitmap loadBitmapFromView( View view ) {
        return CommonUtils.SymbolGenerator.generate( view );
    }

    /**
     * Loads by name with no fallback and no suffix.
     */
    public static Bitmap loadBitmap( String name ) {
        return loadBitmap( name, null, null );
    }

    
    /**
     * Finds a bitmap first as a file in the images directory, then as a drawable resource of the
     * same base name, then by retrying with fallbackName. A trailing ".png" or ".jpg" is kept as
     * the extension, anything else gets ".png", and keysuffix goes before it: "icon" with
     * "_highlight" looks for "icon_highlight.png" on disk, then drawable "icon_highlight". A null
     * or empty name gives null.
     */
    public static Bitmap loadBitmap( String name, String fallbackName, String keysuffix  ){
        String dir = Utils.getImagesDir();
        if( name!=null && !name.isEmpty() ) {
        	String ext = ".png";
        	if( name!=null && name.length()>=4 ) {
        	    String tmpExt = name.substring( name.length()-4, name.length() );
        	    if( tmpExt.equals(".png") || tmpExt.equals(".jpg") ) {
        	        ext = tmpExt;
        	        name = name.substring(0, name.length()-4);
        	    }
        	}
        	if( keysuffix!=null && !keysuffix.isEmpty()) {
                name+=keysuffix;
            }
        	String path = "file://"+dir+name+ext;
        	Bitmap bitmap = null;
        	if( Utils.fileExists(path) ) { 
        		bitmap = CommonUtils.getImageLoader().loadImageSync(path);
        		if( bitmap!=null ) return bitmap;
        	}
            Resources resources = scarpedApp.getResources();
            int newid = resources.getIdentifier(scarpedApp.getPackageName() + ":drawable/" + name, null, null);
            if (newid != 0) {
                bitmap = BitmapFactory.decodeResource(scarpedApp.getResources(), newid);
            }
            if( bitmap!=null ) return bitmap;
        	// The fallback keeps keysuffix but has no fallback of its own, so recursion stops
        	// after one step.
        	if( fallbackName!=null && !fallbackName.isEmpty() )
        		return loadBitmap( fallbackName, null, keysuffix );
        }
        return null; 
    }

    /**
     * Builds a file URI in the images directory and hands it to loadImagePath, which falls back to
     * a drawable of the same base name when the file is absent.
     */
    public static void loadIconStatusImage( ImageView imageView, int status ) {
        String imageIconFileName;
        // status 0 is closed, 1 is open, anything else is unknown
        if(status!=0) {
            if(status==1)
                imageIconFileName = "file://"+ Utils.getImagesDir()+"icon_open.png";
            else
                imageIconFileName = "file://"+ Utils.getImagesDir()+"icon_nostatus.png";
        }
        else
            imageIconFileName = "file://"+Utils.getImagesDir()+"icon_closed.png";
        
        Utils.loadImagePath(imageView, imageIconFileName);
    }

    public static void setVisibilityWithNullCheck( View view, int visibility ) {
        if (view != null)
            view.setVisibility( visibility );
    }

    public static void setTextWithNullCheck( TextView textView, String text ) {
        if (textView != null)
            textView.setText( text );
    }

    public static void setOnClickListenerWithNullCheck( View view, View.OnClickListener onClickListener ) {
        if (view != null)
            view.setOnClickListener( onClickListener );
    }

    /**
     * Shows a text dialog preset with initialText; OK passes the current text to callback, while
     * Cancel and cancel close it without calling back. Each of these paths hides the soft
     * keyboard.
     */
    public static void showTextInputDialog( Context context, String initialText, String title, final TextInputDialogCallback callback ) {
        View view = RMLayoutInflater.from( context ).inflate( R.layout.rm_dialog_edittext, null, false );

        final EditText editText = (EditText)view.findViewById( R.id.edittext );
        editText.setText( initialText );

        editText.setFocusable( true );
        editText.setFocusableInTouchMode( true );
        editText.setClickable( true );
        editText.setCursorVisible( true );
        // Select-all on focus lets the first keystroke replace the preset text.
        editText.setSelectAllOnFocus( true );

        Context contextThemeWrapper = new ContextThemeWrapper( context, R.style.MyAlertDialogTheme );

        Dialog dialog = new Builder( contextThemeWrapper )
                .setTitle( title )
                .setView( view )
                .setCancelable( false )
                .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog, int which )
                    {
                        Editable value = editText.getText();
                        callback.onTextInput( value.toString() );
                        InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService( Context.INPUT_METHOD_SERVICE );
                        imm.hideSoftInputFromWindow( editText.getWindowToken(), 0 );
                    }
                } )
                .setNegativeButton(CommonUtils.translateString("Cancel"), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog, int which )
                    {
                        InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService( Context.INPUT_METHOD_SERVICE );
                        imm.hideSoftInputFromWindow( editText.getWindowToken(), 0 );
                    }
                } )
                .setOnCancelListener(new DialogInterface.OnCancelListener()
                {
                    @Override
                    public void onCancel( DialogInterface dialog )
                    {
                        InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService( Context.INPUT_METHOD_SERVICE );
                        imm.hideSoftInputFromWindow( editText.getWindowToken(), 0 );
                    }
                } )
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow( final DialogInterface dialog )
            {
                // Focus and keyboard are requested on the main thread 50 ms after the dialog
                // shows, once its window is up.
                CommonUtils.runOnMainThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        editText.requestFocus();
                        InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService( Context.INPUT_METHOD_SERVICE );
                        imm.showSoftInput( editText, InputMethodManager.SHOW_IMPLICIT );
                    }
                }, 50L);
            }
        });
        dialog.show();
    }

    /**
     * Plain concatenation: name must be a file name relative to imagesDir.
     */
    public static void loadImage( ImageView imageView, String name ) {
        String uri = imagesDir;
        loadImagePath( imageView, uri + name );
    }

    /**
     * The suffix is appended to both the name and the fallback name before lookup.
     */
    public static void loadImage( ImageView imageView, String name, String fallbackName, String suffix ) {
        String uri = imagesDir;
        String path = uri + name + suffix;
        if (fallbackName == null)
            loadImagePath( imageView, path );
        else
            loadImagePath( imageView, path, uri + fallbackName + suffix );
    }

    public static void startRotateAnimation( final View view ) {
        startRotateAnimation( view, 5000 );
    }

    /**
     * Starts an endless linear spin about the view's centre, one turn per duration ms, 5000 by
     * default. Posting delays the start until after layout, when the size is known; a view still
     * sized 0 is left without animation.
     */
    public static void startRotateAnimation( final View view, final long duration ) {
        if (view != null) {
            view.post(new Runnable() {
                @Override public void run() {
                    if (view.getWidth() > 0 && view.getHeight() > 0) {
                        final RotateAnimation rotate =
                                new RotateAnimation(
                                        0, 360,
                                        view.getWidth() / 2.0f,
                                        view.getHeight() / 2.0f
                                );
                        rotate.setInterpolator( new LinearInterpolator() );
                        rotate.setRepeatCount( RotateAnimation.INFINITE );
                        rotate.setDuration( duration );
                        view.startAnimation( rotate );
                    }
                }
            });
        }
    }

    /**
     * Loads synchronously and only from local files: fileExists fails for http and https URIs, so
     * nothing is shown for them, and a missing file leaves the view as it was.
     */
    public static void loadImagePathSync( ImageView imageView, String uri ) {
        if (imageView != null && uri != null) {
            if (!uri.startsWith( "file://" ) && !uri.startsWith( "http://" ) && !uri.startsWith( "https://" ))
                uri = "file://" + uri;
            if( fileExists(uri) ) {
                Bitmap bitmap = CommonUtils.getImageLoader().loadImageSync(uri);
                imageView.setImageDrawable( new BitmapDrawable(bitmap) );
            }
        }
    }

    /**
     * The name is relative to imagesDir.
     */
    public static void loadImageSync( ImageView imageView, String imageFileName ) {
        loadImagePathSync( imageView, imagesDir + imageFileName );
    }

    public static void loadImagePath( ImageView imageView, String uri )
    {
        loadImagePath( imageView, uri, null );
    }

    public static void loadImagePath( ImageView imageView, String uri, String alternativeUri )
    {
        if( imageView != null && uri != null ) {
            if (!uri.startsWith("file://") && !uri.startsWith("http://") && !uri.startsWith("https://"))
                uri = "file://" + uri;
            if(fileExists(uri)) {
                CommonUtils.getImageLoader().displayImage( uri, imageView );
            } else if( uri.startsWith("http://") || uri.startsWith("https://") ) {
                // remote images are handled by the image loader
                CommonUtils.getImageLoader().displayImage( uri, imageView );
            } else {
                String fileName = getFileNameFromPath(uri);
                Resources resources = scarpedApp.getResources();
                int newid = resources.getIdentifier(scarpedApp.getPackageName() + ":drawable/" + fileName, null, null);
                if (newid == 0 && alternativeUri != null) {
                    if (!alternativeUri.startsWith("file://") && !alternativeUri.startsWith("http://") && !alternativeUri.startsWith("https://"))
                        alternativeUri = "file://" + alternativeUri;
                    if (fileExists( alternativeUri )) {
                        CommonUtils.getImageLoader().displayImage( alternativeUri, imageView );
                        return;
                    }
                    fileName = getFileNameFromPath( alternativeUri );
                    newid = resources.getIdentifier( scarpedApp.getPackageName() + ":drawable/" + fileName, null, null );
                }
                imageView.setImageResource( newid );
            }
        }
    }

    public static String getFileNameFromPath( String filePath ) {
        String fileName = filePath;
        String[] tokens = filePath.split("/");
        int position = tokens.length;
        if(position > 0)
            fileName = tokens[position-1];
        tokens = fileName.split("\\.");
        if(tokens.length > 0)
            fileName = tokens[0];
        return fileName;
    }

    public static StringArray toStringArray( ArrayList<String> list )
    {
        StringArray result = new StringArray();
        for (String str : list) {
            result.add( str );
        }
        return result;
    }

    public static ArrayList<String> toStringArrayList( StringArray array ) {
        ArrayList<String> list = new ArrayList<String>();
        list.ensureCapacity( (int)array.size() );
        for (int i = 0; i < array.size(); ++i)
            list.add( array.get( i ) );
        return list;
    }

    /**
     * Tab indicator with the origin-group icon and translated label; the value "DUMMY_TAB" gives a
     * hidden indicator.
     */
    public static TabHost.TabSpec setIndicator( TabHost.TabSpec spec, String drawable ) {
        View view = RMLayoutInflater.from( ScarpedApp.getInstance() ).inflate( R.layout.tab_icon_text, null );
        ImageView iconView = (ImageView)view.findViewById( R.id.icon );
        iconView.setImageDrawable( getOriginGroupDrawable( drawable ) );
        TextView textView = (TextView)view.findViewById( R.id.text );
        textView.setText( getOriginGroupString( drawable ) );
        spec.setIndicator( view );
        if ("DUMMY_TAB".equals( drawable ))
            view.setVisibility( View.GONE );
        return spec;
    }

    /**
     * The default label is the shape database's translation of className, and the icon name is
     * "icon_tab_" + className.
     */
    public static View createClassTabView( Activity activity, String className ) {
        return createClassTabView( activity, className, shapeDatabaseAPI.translateClassName( className ), R.layout.tabwidget_tab_shapeclass );
    }

    public static View createClassTabView( Activity activity, String className, String label, int layoutId ) {
        return createClassTabView( activity, className, label, layoutId, "icon_tab_" + className );
    }

    /**
     * Inflates layoutId and fills R.id.Text and R.id.Image when present. The icon is a state list:
     * a "_highlight" image for the selected state when one exists, otherwise the plain icon tinted
     * with the selected and normal colours. A className equal to DummyTabTag yields a hidden view.
     */
    public static View createClassTabView( Activity activity, String className, String label, int layoutId, String tabIconImageName ) {
        @SuppressWarnings("unused")
        String persistentsPath = ScarpedApp.getInstance().getPersistentsPath();
        Resources resources = activity.getResources();
        View result = RMLayoutInflater.from( activity ).inflate( layoutId, null );
        if (Utils.DummyTabTag.equals( className )) {
            result.setVisibility( View.GONE );
        } else {
            TextView textView = (TextView)result.findViewById( R.id.Text );
            if (textView != null) {
                textView.setText( label );
            }
            ImageView imageView = (ImageView)result.findViewById( R.id.Image );
            if (imageView != null) {
                StateListDrawable selectImage = new StateListDrawable();
                Bitmap enabled = loadBitmap( tabIconImageName );
                Bitmap highlight = loadBitmap( tabIconImageName, null, "_highlight" );
                if (highlight == null) {
                    ScarpedApp app = ScarpedApp.getInstance();
                    highlight = tintBitmap(enabled, app.getResources().getColor(R.color.selected_icon));
                    enabled = tintBitmap(enabled, app.getResources().getColor(R.color.normal_icon));
                }
                if (enabled != null) {
                    // The selected state is added first because the empty state set matches
                    // everything and must come last.
                    if (highlight != null)
                        selectImage.addState(new int[]{android.R.attr.state_selected}, new BitmapDrawable(resources, highlight));
                    selectImage.addState(new int[]{}, new BitmapDrawable(resources, enabled));
                }
                imageView.setImageDrawable( selectImage );
            }
        }

        return result;
    }

    public static View createTabView(String label)
    {
        View tabIndicator = RMLayoutInflater.from( scarpedApp ).inflate( R.layout.tab_layout, null );
        TextView textView = (TextView)tabIndicator.findViewById(R.id.tabLabel);
        textView.setText(label);
        return tabIndicator;
    }

    /**
     * Depth-first teardown: children first, then the view's click listener and drawables. For a
     * non-group the cast throws ClassCastException, which is caught, and that ends the recursion
     * at leaves.
     */
    public static void cleanUpRecursive( View view ) {
        if (view != null) {
            try {
                ViewGroup group = (ViewGroup)view;
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++)
                    cleanUpRecursive( group.getChildAt( i ) );
            } catch (Exception e) {
                // not a view group
            }
            view.setOnClickListener( null );
            nullViewDrawable( view );
        }
    }

    /**
     * Clears the background and image, detaches the background callback and empties groups; each
     * step tolerates views of the wrong type.
     */
    private static void nullViewDrawable( View view ) {
        try {
            view.setBackgroundDrawable( null );
        } catch (Exception e) {
            // ignore
        }
        try {
            ImageView imageView = (ImageView)view;
            imageView.setImageDrawable( null );
            imageView.setBackgroundDrawable( null );
        } catch (Exception e) {
            // not an image view
        }
        if (view.getBackground() != null)
            view.getBackground().setCallback( null );
        if (view instanceof ViewGroup)
            ((ViewGroup)view).removeAllViews();
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView)view).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable)
                ((BitmapDrawable)drawable).getBitmap().recycle();
        }
    }


    /**
     * Switches between visible and masked password text; a null view is ignored.
     */
    public static void configurePasswordVisibility( EditText editText, boolean show )
    {
        if (editText != null) {
            editText.setInputType(
                    show ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                            : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
            );
        }
    }

    /**
     * Returns a new bitmap of the same size where each pixel keeps its alpha but takes color, so
     * an icon keeps its shape and changes only its colour. Example: a black glyph on a transparent
     * background becomes a glyph in color on a transparent background. Null gives null, and the
     * input bitmap is left as it is.
     */
    public static Bitmap tintBitmap( Bitmap bitmap, int color )
    {
        if (bitmap == null) {
            return null;
        }
        Paint paint = new Paint();
        paint.setColorFilter( new PorterDuffColorFilter( color, PorterDuff.Mode.SRC_IN ) );
        Bitmap bitmapResult = Bitmap.createBitmap( bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888 );
        Canvas canvasResult = new Canvas( bitmapResult );
        canvasResult.drawBitmap( bitmap, 0, 0, paint );
        return bitmapResult;
    }

    /**
     * Opens name as given; if that fails and name is not already under the persistents path,
     * retries once as persistents path + "/images/" + name. The retried name starts with that
     * path, so the loop ends after at most two tries and returns null when both fail.
     */
    public static FileInputStream tryLoadFile( String name )
    {
        boolean anotherTry;
        FileInputStream result = null;
        do {
            anotherTry = false;
            try {
                result = new FileInputStream( name );
            } catch (IOException e) {
                android.util.Log.i( TAG, "file " + name + " not found." );
                String path = ScarpedApp.getInstance().getPersistentsPath();
                if (!name.startsWith( path )) {
                    name = path + "/images/" + name;
                    anotherTry = true;
                }
            }
        } while (anotherTry);
        return result;
    }

    /**
     * Language of the JVM default locale, such as "de" or "en".
     */
    public static String getLanguageCode()
    {
        Locale l = Locale.getDefault();
        return l.getLanguage();
    }
}
