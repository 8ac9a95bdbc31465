package de.jalmetix.main;

import android.os.Bundle;

import de.jalmetix.package_placeholder.R;

/**
 * Settings screen: the fitness trackers (an androidx fragment) above RMPreferenceFragment, a
 * framework PreferenceFragment, which goes through the framework fragment manager.
 */
public class RMPreferenceFragmentActivity extends RMActivity {

	@Override
	@SuppressWarnings("deprecation")
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_preference_fragment_activity);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(R.id.flFitnessTrackers, RMPreferenceFragmentFitnessTrackers.newInstance()).commit();
			getFragmentManager().beginTransaction().replace(R.id.fl, new RMPreferenceFragment()).commit();
		}
	}
}
