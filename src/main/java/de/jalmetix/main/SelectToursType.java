package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;

/**
 * Chooser behind the map's tour book button when the tour book screen is off (QL
 * select_tours_type): the region's suggested tours or the user's own tracks.
 */
public class SelectToursType extends RMActivity implements AdapterView.OnItemClickListener {

	/** Quick link actions and their title keys, index-aligned. */
	private static final String[] ACTIONS = {QuickLinkFactory.IntentActionTourSuggestions, QuickLinkFactory.IntentActionTrackManager};
	private static final String[] TITLES = {"ActivityTours", "LauncherTrackManagerTitle"};

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.fragment_container_layout);

		String[] titles = new String[TITLES.length];
		for (int i = 0; i < TITLES.length; i++)
			titles[i] = CommonUtils.translateString(TITLES[i]);
		ListView list = new ListView(this);
		list.setId(android.R.id.list);
		list.setAdapter(new ArrayAdapter<>(this, R.layout.text_list_item, R.id.text, titles));
		list.setOnItemClickListener(this);
		((ViewGroup) findViewById(R.id.fl)).addView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		QuickLinkFactory.startActivity(this, ACTIONS[position], CommonUtils.translateString(TITLES[position]));
	}
}
