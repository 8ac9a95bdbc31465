package de.jalmetix.tracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.location.Location;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackChangeListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utilities for GPS tracks
 *
 */
public final class TrackUtils {
	
	/**
	 * These fields resolve the application instance when the class loads, so the class must not be
	 * touched before ScarpedApp.getInstance() returns an instance.
	 */
	private static final ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private static final Resources res = scarpedApp.getResources();
	/**
	 * The icon URIs are built once from the persistents path at class load, so a later change of
	 * that path is not picked up.
	 */
	public static final String IconKomootUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_track_origin_komoot.png";
	public static final String IconKomootPlannedUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_track_origin_komoot_planned.png";
	public static final String IconImportedUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_gpx_import.png";
	public static final String IconSharedUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_share.png";
	public static final String IconOwnUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_tracking.png";
    public static final String IconRouteUri = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "/images/icon_routing.png";
    private static final int undefinedIdentifier = res.getIdentifier("TypeUndefined", "string", scarpedApp.getPackageName());

    /**
     * This is the equatorial radius of the WGS84 ellipsoid. distance() treats the earth as a
     * sphere of this radius.
     */
    public static final double EARTH_RADIUS_KM = 6378.137d; // in Km
	
	/**
	 * translate decimal latitude into degree, minutes, seconds format
	 * @param decimalLatitude
	 * @return degree, minutes, seconds format
	 */
	public static String decLatToDegMinSec(double decimalLatitude){
		return decLatLngToDegMinSec(decimalLatitude, true);
	}
	
	/**
	 * translate decimal longitude into degree, minutes, seconds format
	 * @param decimalLongitude
	 * @return degree, minutes, seconds format
	 */
	public static String decLngToDegMinSec(double decimalLongitude){
		return decLatLngToDegMinSec(decimalLongitude, false);
	}

	/**
	 * translates decimal latitude/longitude into degree, minutes, seconds format
	 * @param dec decimal latitude or longitude
	 * @param lat latitude = true, longitude = false
	 * @return latitude or longitude in degree, minutes and seconds format
	 */
	private static String decLatLngToDegMinSec(double dec, boolean lat){
		// The sign is stripped first so the int casts below truncate a positive value. The sign
		// then survives only in the hemisphere letter. Example: -12.5 as latitude gives 12
		// degrees, 30 minutes, 0 seconds and 'S'.
		boolean neg = false;
		if(dec < 0){
			neg = true;
			dec = dec *-1;
		}
		
		int deg = (int)dec;
		double minu = dec - deg;
		minu *= 60;
		int minutes = (int)minu;
		double sec = minu - minutes;
		sec *= 60;
		// Seconds are rounded to two decimals here. Example: 0.736 minutes times 60 is 44.16
		// seconds.
		sec = (double)Math.round(sec * 100) / 100;
		if(sec >= 60){
			sec -= 60;
			minutes++;
			if(minutes >= 60){
				minutes -= 60;
				deg++;
			}
		}
		
		char dir = lat ? (neg ? 'S' : 'N') : (neg ? 'W' : 'E');
		
		// Locale.US keeps '.' as the decimal separator whatever the device locale is.
		Formatter f = new Formatter(Locale.US);
		f.format("%dU+00B0%dU+00B0%6.4f\"%s", deg,minutes,sec,dir);
		
		return f.toString();
	}

		
	/**
	 * calculate distance between two points with geo references in Km. 
	 * @param lat1 Latitude of point one
	 * @param lng1 Longitude of point one
	 * @param lat2 Latitude of point two
	 * @param lng2 Longitude of point two
	 * @return distance between two point in Km
	 */
	public static double distance(double lat1, double lng1, double lat2, double lng2){

		// This is the haversine formula. a is the squared half chord, and the atan2 form stays
		// stable for very short and near-antipodal distances. Example: points one degree of
		// latitude apart give about 111.32 km with this radius.
		double dLat = toRadian(lat2 - lat1);
		double dLng = toRadian(lng2 - lng1);
		double lat1Rad = toRadian(lat1);
		double lat2Rad = toRadian(lat2);

		double a = (Math.sin(dLat / 2)) * (Math.sin(dLat / 2)) + 
				   (Math.sin(dLng / 2)) * (Math.sin(dLng / 2)) * 
				   Math.cos(lat1Rad) * Math.cos(lat2Rad);
		double c = 2 *  Math.atan2(Math.sqrt(a), Math.sqrt(1-a));

		return EARTH_RADIUS_KM * c;
	}
	
	
	/**
	 * calculate distance between two points with geo references in Km.
	 * @param loc1 point one
	 * @param loc2 point two
	 * @return distance between two points in Km
	 */
	public static double distance(Location loc1, Location loc2){
		// Both locations must be non-null, or this throws a NullPointerException.
		return TrackUtils.distance(loc1.getLatitude(), loc1.getLongitude(), loc2.getLatitude(), loc2.getLongitude());
	}
	
	/**
	 * Converts the given seconds to formatted string (hh:mm:ss)
	 * @param seconds the seconds to convert
	 * @return converted seconds to formatted string (hh:mm:ss)
	 */
	public static String formatSecondsToHHMMSS(long seconds){
		long tmp = seconds;
	    long sec = tmp % 60;
	    tmp -= sec;
	    long min = tmp % (60 * 60) / 60;
	    tmp -= min;
	    long hour = tmp / 3600 ;
	    
	    // The translated pattern must take three long arguments in hour, minute, second order.
	    // Example: 3725 seconds gives 1, 2 and 5.
	    String f = CommonUtils.translateString("trackingFormatDuration");

	    return String.format(f, hour, min, sec);
	}

    /***
     * Get the origin icon image URI by the given origin group
     * @param originGroup the origin group to use
     * @return origin icon image URI
     */
    public static String getOriginIconUri(String originGroup){
        // originGroup must be non-null. Komoot tracks share the import icon, and any unmatched
        // group falls back to the own-tracking icon.
        if (originGroup.equals(TrackManagerAPI.getOriginGroupShared())) {
            return TrackUtils.IconSharedUri;
        } else if (originGroup.equals(TrackManagerAPI.getOriginGroupImported()) ||
                originGroup.equals(TrackManagerAPI.getOriginGroupKomoot())) {
            return TrackUtils.IconImportedUri;
        } else if (originGroup.equals(TrackManagerAPI.getOriginGroupRouting())) {
            return TrackUtils.IconRouteUri;
        } else {
            return TrackUtils.IconOwnUri;
        }
    }
	
	
	/**
	 * Round a double value 
	 * @param value the value to round
	 * @param places the decimal places to round to
	 * @return  the rounded value
	 */
	public static double round(double value, int places) {
	    // Uses Math.round, so halves go toward positive infinity and a negative places value
	    // rounds to tens or hundreds. Example: round(1234, -2) is 1200.0 and round(1.23456, 2) is
	    // 1.23.
	    double p = Math.pow(10, places);
	    return Math.round(value * p) / p;
	}
	
	/**
	 * shows a spinner input dialog
	 * @param options available options
	 * @param selIndex current selected index
	 * @param title title for the input dialog
	 * @param activity The activity to use
	 * @param changeListener The track change listener to use
	 */
	public static void showSpinnerInputDialog(ArrayList<String> options, int selIndex, final String title, final Activity activity, final TrackChangeListener changeListener){
		// A negative index, such as -1 from showTrackSelectTypeDialog, selects the first entry. An
		// index past the end, including any index on an empty list, shows no dialog at all.
		selIndex = Math.max(0, selIndex);
		if(selIndex >= options.size()) return;
		final Spinner spinner = new Spinner(activity);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(ScarpedApp.getInstance(), android.R.layout.simple_spinner_item);
		for (int i = 0; i < options.size(); i++) {
			adapter.add(options.get(i));
		}
		adapter.setDropDownViewResource(R.layout.rm_spinner_item);
		spinner.setAdapter(adapter);
		
		spinner.setSelection(selIndex);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	// Child 0 is the view of the closed spinner's selected item. It is recolored after
            	// each selection and may be null before layout.
            	if(parent.getChildAt(0) != null)
        			((TextView)parent.getChildAt(0)).setTextColor(activity.getResources().getColor(R.color.standard_text));    			
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
        
		 new Builder(activity)
	        .setTitle(title)
	        .setView(spinner)
	        .setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int whichButton) {
		          // The listener receives the index into options. For track types this equals the
		          // index in the types array, because one entry is added per type in order.
		          changeListener.onTypeChanged(spinner.getSelectedItemPosition());
		        }
	        })
	        .show();
	}
	
	/**
	 * shows a custom dialog with a text input field
	 * @param initText the initial text
	 * @param title dialog title
	 * @param context context to use
	 * @param changeListener The track change listener to use
	 */
	public static void showTextInputDialog(final String initText, final String title, final Context context, final TrackChangeListener changeListener){
		final View textEntryView = RMLayoutInflater.from(context).inflate(R.layout.rm_dialog_edittext, null, false);
		final EditText input = (EditText) textEntryView.findViewById(R.id.edittext);
		
		input.setText(initText);
		input.setFocusable(true);
		input.setFocusableInTouchMode(true);
		input.setClickable(true);
		input.setCursorVisible(true);
		input.setSelectAllOnFocus(true);
		
		final Dialog dialog = new Builder(context)
			.setTitle(title)
			.setView(textEntryView)
			.setPositiveButton(CommonUtils.translateString("okLabel"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// user clicked ok so do some stuff with the Editable result
					Editable value = input.getText();
					// The target is chosen by comparing the title with the translated
					// "change_track_name". Any other title updates the comment, so
					// showTrackRenameDialog must pass exactly that string.
					if(title.equals(CommonUtils.translateString("change_track_name"))){
						changeListener.onNameChanged(value.toString());
					}else{
						changeListener.onCommentChanged(value.toString());
					}
					// The keyboard is hidden on OK, on Cancel and on cancel by back press alike.
					InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
				}
			})
			.setNegativeButton(CommonUtils.translateString("Cancel"), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// user clicked cancel, hide the keyboard
					InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
				}
			})
			.setOnCancelListener(new DialogInterface.OnCancelListener(){

				@Override
				public void onCancel(DialogInterface arg0) {
					// dialog cancelled, hide the keyboard
					InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
				}
				
			})
			.create();
		
		// Focus and the keyboard request are posted 50 ms after the dialog shows, so they happen
		// once its window exists.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
		    public void onShow(DialogInterface dialog) {
				CommonUtils.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						input.requestFocus();
						InputMethodManager imm = (InputMethodManager)scarpedApp.getSystemService(Activity.INPUT_METHOD_SERVICE);
						imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
					}
				}, 50);
		    }
		});
		dialog.show();
	}
	
	/**
	 * shows a dialog for editing track comment
	 * @param comment current track comment which is used as initial value
	 * @param activity activity to use
	 * @param changeListener The track change listener to use
	 */
	public static void showTrackChangeCommentDialog(String comment, final Activity activity, final TrackChangeListener changeListener){
		TrackUtils.showTextInputDialog(comment, CommonUtils.translateString("change_track_comment"), activity, changeListener);
	}
	
	/**
	 * shows a dialog for entering a track name
	 * @param trackName current track name which is used as initial value 
	 * @param context context to use
	 * @param changeListener The track change listener to use
	 */
	public static void showTrackRenameDialog(String trackName, final Context context, final TrackChangeListener changeListener){
		TrackUtils.showTextInputDialog(trackName, CommonUtils.translateString("change_track_name"), context, changeListener);
	}

	/**
	 * shows a spinner dialog to show a selection of available track types
	 * @param types all available types
	 * @param selType the current selected type
	 * @param activity activity to use
	 * @param changeListener The track change listener to use
	 */
	public static void showTrackSelectTypeDialog(StringArray types, String selType, final Activity activity, final TrackChangeListener changeListener){
        // -1 remains when selType is not among the types. showSpinnerInputDialog then preselects
        // the first entry. If several types match, the last one wins.
        int selIdx = -1;
		ArrayList<String> tmp = new ArrayList<String>();
		for (int i = 0; i < types.size(); i++) {
            String type = types.get(i);
            if(type.equals(selType)){
				selIdx = i;
			}
			tmp.add(translateTrackType(type));
		}
		
		TrackUtils.showSpinnerInputDialog(tmp, selIdx, CommonUtils.translateString("change_track_type"), activity, changeListener);
	}
	
	/**
	 * gets translated track type by identifier
	 * @param trackType the identifier
	 * @return translated track type
	 */
	@SuppressLint("DefaultLocale")
    public static String translateTrackType(String trackType){
		// The resource key is "Type" followed by the identifier, for example "X" becomes "TypeX".
		return CommonUtils.translateString("Type" + trackType);
	}
	
	/**
	 * Gets human readable timespan from given interval
	 * @param f start date
	 * @param t end date
	 * @return human readable timespan from given interval
	 */
	public static String timespan(Date f, Date t){
		// The order of the two dates does not matter. Milliseconds are truncated, so 1999 ms
		// counts as 1 second.
		long seconds = Math.abs(f.getTime() - t.getTime()) / 1000;
		return formatSecondsToHHMMSS(seconds);
	}
	
	/**
	 * convert from degree to radian
	 * @param degree
	 * @return radian
	 */
	public static double toRadian(double degree){
		return degree * (Math.PI / 180);
	}

	/**
	 * convert from radian to degree
	 * @param radian
	 * @return degree
	 */
	public static double toDegree(double radian){
		return radian * (180 / Math.PI);
	}
	


	/**
	 * gets current date as utc format
	 * @return current date as utc format, in case of error null
	 */
	@SuppressLint("SimpleDateFormat")
    public static Date utcNow(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss"); 
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf2.parse(sdf.format(new Date()));
        } catch (ParseException e) {
            Log.e("Utils", "Error on datetime parse", e);
        }
        return date;
	}
}
