/*
 * Shows a compass screen: a dial image turned opposite to the device yaw, a tick ring whose arc
 * from the dial's north to the current heading is highlighted, a heading label with its cardinal
 * direction, and altitude, latitude and longitude text. Views are looked up once in onCreateView
 * and filled from the app's last known location, so the text shows before any callback arrives.
 * onResume starts sensor events and registers this fragment for yaw and location callbacks, and
 * onPause undoes these steps in reverse order. Each yaw event redraws the dial, the ticks and the
 * label, and each location event redraws the position text.
 */
package de.jalmetix.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.YawPitchRollProvider;

public class RMCompassFragment
		extends RMFragment
		implements YawPitchRollProvider.ChangeEventListener, LocationListener {

	private String TAG = getClass().getName();
	
	private View rootView;
	private ImageView ivCompass;
	private ImageView ivCompassTicks;
	private TextView tvBearing;
	private TextView tvAltitude;
	private TextView tvLatitude;
	private TextView tvLongitude;

	@Override
	public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container, 
			Bundle savedInstanceState) {
		
		rootView = RMLayoutInflater.from(inflater.getContext())
				.inflate(R.layout.rm_compass_fragment, container, false);
		
		ivCompass = (ImageView)rootView.findViewById(R.id.ivCompass);
		// The dial image is loaded once here, while the tick image is rebuilt on every compass
		// update.
		Utils.loadImage(ivCompass, "big_compass.png");
		
		ivCompassTicks = (ImageView)rootView.findViewById(R.id.ivCompassTicks);
		
		tvBearing = (TextView)rootView.findViewById(R.id.tvBearing);
		
		tvAltitude = (TextView)rootView.findViewById(R.id.tvAltitude);
		tvLatitude = (TextView)rootView.findViewById(R.id.tvLatitude);
		tvLongitude = (TextView)rootView.findViewById(R.id.tvLongitude);
		
		// Fills the position fields before the first location callback, showing placeholders if no
		// fix is known yet.
		updateLocation(ScarpedApp.getInstance().getLastKnownLocation());
		
		return rootView;
	}
	
	private String convertBearingToString(float bearingFrom0to360) {
		String[] cardinalDirectionsWithAngle = new String[]{"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
		// Adding 22.5 centres each 45° sector on its direction, and the modulo folds the top of
		// the range back to N: for 350, 372.5 % 360 = 12.5, and 12 / 45 = 0 gives "350° N". For
		// 100, 122 / 45 = 2 gives "100° E". The input is expected to be in 0 to 360.
		int cardinalDirectionsIndex = (((int) ((bearingFrom0to360 + 22.5f) % 360))/45);
		return Math.round(bearingFrom0to360) + "° " + cardinalDirectionsWithAngle[cardinalDirectionsIndex];
	}
	
	/**
	 * Returns a new bitmap of the same size that keeps only the tick pixels inside a pie wedge.
	 * The wedge starts at the top and sweeps angle degrees clockwise, so 90 keeps the quarter from
	 * 12 to 3 o'clock.
	 */
	private Bitmap createCompassHighlightedTicks(Bitmap compassTicks, float angle) {
		
		int w = compassTicks.getWidth();
		int h = compassTicks.getHeight();

		Bitmap processedCompassTicks = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		RectF rectF = new RectF(0, 0, w, h);
		Canvas canvas = new Canvas(processedCompassTicks);
		// Starts from fully transparent pixels, so only the wedge carries alpha for the SRC_IN
		// step below.
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		// A default Paint fills opaquely, and useCenter=true makes a pie slice rather than an open
		// arc. The ticks are then drawn with SRC_IN, so they keep only the pixels where this wedge
		// has alpha.
		canvas.drawArc(rectF, -90f, angle, true, new Paint());
		canvas.drawBitmap(compassTicks, 0, 0, paint);
		
		return processedCompassTicks;
	}
	
	private void updateCompass(float bearing) {
		
		// The dial turns opposite to the heading. After the rotation, the wedge's start sits at
		// the dial's north and its end at the top of the screen.
		float rotation = -bearing; 
		
		ivCompass.setRotation(rotation);
		// The tick bitmap is decoded again, and a new highlighted bitmap is allocated, on every
		// yaw event.
		Bitmap compassTicks = Utils.loadBitmap("big_compass_ticks.png");
		Bitmap createCompassHighlightedTicks = createCompassHighlightedTicks(compassTicks, bearing);
		ivCompassTicks.setImageBitmap(createCompassHighlightedTicks);
		ivCompassTicks.setRotation(rotation);
		
		tvBearing.setText(convertBearingToString(bearing));
	}
	
	private void updateLocation(Location location) {
		
		// With no fix, placeholder text replaces any values shown earlier.
		if(location == null) {
			tvAltitude.setText("--");
			tvLatitude.setText("location_unavailable");
			tvLongitude.setText("");
		} else {
			// Altitude is rounded to whole metres, so 123.6 shows as "124 m".
			tvAltitude.setText(Math.round(location.getAltitude()) + " m");
			tvLatitude.setText(Utils.getCoordInGMSFormat(location.getLatitude(), true));
			tvLongitude.setText(Utils.getCoordInGMSFormat(location.getLongitude(), false));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Sensor events are started before this listener registers, and onPause stops them only
		// after the listeners are removed.
		ScarpedApp.getInstance().startRequestingSensorEvents();
		ScarpedApp.getInstance().registerYawPitchRollChangeListener(this);
		ScarpedApp.getInstance().registerLocationListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		ScarpedApp.getInstance().unregisterLocationListener(this);
		ScarpedApp.getInstance().unregisterYawPitchRollChangeListener(this);
		ScarpedApp.getInstance().stopRequestingSensorEvents();
	}

	@Override
	public void onLocationChanged(Location location) {
		updateLocation(location);
	}

	/**
	 * Provider and status changes are ignored; only new positions update the screen.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onYawPitchRollChanged(double yaw, double pitch, double roll, double rateYaw, double ratePitch, double rateRoll) {
		// Yaw alone drives the compass, cast to float as the bearing. Pitch, roll and the rates
		// are ignored.
		updateCompass((float) yaw);
	}

	/**
	 * Bearing callbacks are ignored; the heading comes only from yaw.
	 */
	@Override
	public void onBearingChanged(double bearing) {}

}
