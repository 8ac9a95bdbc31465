package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMFlyToTask;

/**
 * Coordinates input (QL coordinates_input): latitude and longitude, typed or picked on the 3D map
 * (which comes back here with the picked point), and shown on the map.
 */
public class RMCoordinatesInput extends RMActivity {

	private EditText mEtLatitude;
	private EditText mEtLongitude;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_coordinates_input);
		mEtLatitude = (EditText) findViewById(R.id.etLatitude);
		mEtLongitude = (EditText) findViewById(R.id.etLongitude);
		if (getIntent().hasExtra(RMMapView.CoordinatesInput_Latitude)) {
			mEtLatitude.setText(String.valueOf(getIntent().getDoubleExtra(RMMapView.CoordinatesInput_Latitude, 0)));
			mEtLongitude.setText(String.valueOf(getIntent().getDoubleExtra(RMMapView.CoordinatesInput_Longitude, 0)));
		}
	}

	public void actionPickOnMap(View view) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(PreferenceKeys.InputCoordinateOnMapMode, true);
		QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentAction3DView, CommonUtils.translateString("InputCoordinates"), bundle);
		finish();
	}

	public void actionShowOnMap(View view) {
		try {
			GeodCoordFloat coord = new GeodCoordFloat(Float.parseFloat(mEtLatitude.getText().toString()), Float.parseFloat(mEtLongitude.getText().toString()));
			RMFlyToTask.generateFlyToCoordinates(this, coord).execute();
		} catch (NumberFormatException e) {
			// nothing to show until both fields hold a number
		}
	}
}
