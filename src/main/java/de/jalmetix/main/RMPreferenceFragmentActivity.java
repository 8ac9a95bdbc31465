package de.jalmetix.main;

import android.os.Bundle;

import de.jalmetix.package_placeholder.R;

/**
 * Settings screen: hosts RMPreferenceFragment, a framework PreferenceFragment, so it goes through
 * the framework fragment manager.
 */
public class RMPreferenceFragmentActivity extends RMActivity {

	@Override
	@SuppressWarnings("deprecation")
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.fragment_container_layout);
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().replace(R.id.fl, new RMPreferenceFragment()).commit();
	}
}
