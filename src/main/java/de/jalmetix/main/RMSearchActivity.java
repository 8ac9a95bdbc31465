package de.jalmetix.main;

import android.os.Bundle;

import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMFlyToTask;

import java.math.BigInteger;

/**
 * Search screen: hosts RMSearchFragment. The POI searcher reports the end of a search to this
 * activity; a chosen hit is then already on its way to the map, so nothing more is needed here.
 */
public class RMSearchActivity extends RMActivity implements IShapeSearchActivity {

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.fragment_container_layout);
		// After a recreation the fragment manager has restored the fragment already.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().replace(R.id.fl, new RMSearchFragment()).commit();
	}

	/** The fly-to task opens the map; this screen stays below it, so back returns to the hits. */
	@Override
	public void endSearch() {
	}

	@Override
	public void flyToShape(BigInteger shapeID) {
		RMFlyToTask.generateFlyToShape(this, shapeID).execute();
	}
}
