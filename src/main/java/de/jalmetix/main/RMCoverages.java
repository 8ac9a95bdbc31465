/*
 * Activity that, after the base class initialization, shows the coverages layout as its content.
 */
package de.jalmetix.main;

import android.os.Bundle;

import de.jalmetix.package_placeholder.R;

public class RMCoverages extends RMActivity {
	
	private static final String TAG = RMCoverages.class.getName();
	
	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_coverages_activity);
	}
}
