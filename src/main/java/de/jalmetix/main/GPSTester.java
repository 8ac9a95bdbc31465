/*
 * Diagnostic screen for the location providers. The LocationListener callbacks write each
 * provider's enabled or disabled state, its last status and the time of the last fix into text
 * views. clockUpdate runs whenever updateHandler receives a message. It shows the current time,
 * the gap between the last fix and now, and whether GPS is available. The wake lock is acquired in
 * onStart and released in onPause. onDestroy cancels the timer and unregisters the location
 * listener.
 */
package de.jalmetix.main;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.ScarpedApp;

import java.text.DateFormat;
import java.util.Date;
import java.util.Timer;

public class GPSTester extends RMActivity implements LocationListener {

	private boolean registered = false;
	/**
	 * Difference between the last fix time and the current time, in milliseconds.
	 */
	private long time_difference=0;
	private long location_time=0;
	private long current_time=0;
	
	private Timer clock;
	private TextView f_registered;
	
	private TextView f_last_gps_status;
	private TextView f_last_net_status;
	
	private TextView f_gps_provider_status;
	private TextView f_net_provider_status;
	
	private TextView f_gps_verfu;
	
	private TextView f_clock;
	private TextView f_location_time;
	private TextView f_diff_time;

	/**
	 * Every message triggers a redraw, whatever its contents.
	 */
	private final Handler updateHandler = new Handler() {
		public void handleMessage(Message msg) {
			
			clockUpdate();
		};
	};
	private void clockUpdate() {
		
		current_time = System.currentTimeMillis();
		// The value is negative when the fix is older than now. A fix at 10:00:00 read at 10:00:05
		// gives -5000 ms, which is shown as "-5 s". Integer division truncates toward zero, so
		// -1500 ms is shown as "-1 s".
		time_difference = location_time - current_time ;
		f_clock.setText(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date(current_time)));
		f_diff_time.setText((time_difference/1000)+" s");
		// Shows the boolean as the text "true" or "false".
		f_gps_verfu.setText(""+ScarpedApp.getInstance().isGpsAvailable());
		
	}
	@Override
	public void initialize(Bundle savedInstanceState) {

	}// initialize

	@Override
	protected void onDestroy() {
		// The timer may never have been created, so it is cancelled only when present.
		if (clock != null) {
			clock.cancel();
		}
		clock = null;
		ScarpedApp.getInstance().unregisterLocationListener(this);
		registered = false;
		
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		location_time=location.getTime();
		// Shows the time of the fix followed by the name of the provider that produced it.
		f_location_time.setText(DateFormat.getTimeInstance(DateFormat.MEDIUM).format(new Date(location_time))+" ("+location.getProvider()+")");
		
	}

	@Override
	protected void onPause() {
		ScarpedApp.getInstance().releaseWakeLock();
		super.onPause();
	}

	@Override
	public void onProviderDisabled(String provider) {
		// "gps" and "network" are the LocationManager provider names. Any other provider is
		// ignored.
		if ( provider.equals("gps")) {
			f_gps_provider_status.setText("disabled");
		}
		if ( provider.equals("network")) {
			f_net_provider_status.setText("disabled");
		}
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		if ( provider.equals("gps")) {
			f_gps_provider_status.setText("enabled");
		}
		if ( provider.equals("network")) {
			f_net_provider_status.setText("enabled");
		}
		
		
	}

	@Override
	protected void onStart() {
		finish();
		
		ScarpedApp.getInstance().acquireWakeLock();
		
	
		super.onStart();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		// Each label also includes the numeric status code in parentheses.
		switch (status) {
		case LocationProvider.OUT_OF_SERVICE:
			if ( provider.equals("gps")) {
				f_last_gps_status.setText(" OUT_OF_SERVICE (" + status + ")");
			}
			if ( provider.equals("network")) {
				f_last_net_status.setText(" OUT_OF_SERVICE (" + status + ")");
			}
			break;
		case LocationProvider.TEMPORARILY_UNAVAILABLE:
			if ( provider.equals("gps")) {
				f_last_gps_status.setText(" TEMPORARILY_UNAVAILABLE (" + status + ")");
			}
			if ( provider.equals("network")) {
				f_last_net_status.setText(" TEMPORARILY_UNAVAILABLE (" + status + ")");
			}
			break;
		case LocationProvider.AVAILABLE:
			if ( provider.equals("gps")) {
				f_last_gps_status.setText(" AVAILABLE (" + status + ")");
			}
			if ( provider.equals("network")) {
				f_last_net_status.setText(" AVAILABLE (" + status + ")");
			}
			break;
		default:
			// A status other than the three known provider states only produces a toast.
			CommonUtils.showStyledToastOnMainThread(this, "onStatusChanged-ERROR", Toast.LENGTH_LONG);
		}
		
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
}// GPSTester
