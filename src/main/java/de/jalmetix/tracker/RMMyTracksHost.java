package de.jalmetix.tracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.Utils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Track manager (QL track_manager, tours_komoot, gpx_import): hosts RMMyTracks for one origin
 * group, the tab named by MY_TRACKS_START_TAB (own tracks by default). With KOMOOT or the GPX
 * import action the list is in selection mode: temporary tracks are ticked in selectedTours and
 * the import menu item keeps them.
 */
public class RMMyTracksHost extends RMActivity {

	/** Ids of the temporary tracks ticked in selection mode; shared by the list and its adapter. */
	public static final Set<Integer> selectedTours = new LinkedHashSet<>();

	private String currentTab;
	private boolean selectionMode;
	private RMMyTracks myTracks;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.fragment_container_layout);

		boolean komoot = getIntent().getBooleanExtra("KOMOOT", false);
		selectionMode = komoot || QuickLinkFactory.IntentActionGPXImport.equals(getIntent().getStringExtra("LINK_TYPE"));
		currentTab = getIntent().getStringExtra("MY_TRACKS_START_TAB");
		if (currentTab == null)
			currentTab = komoot ? TrackManagerAPI.getOriginGroupKomoot()
					: selectionMode ? TrackManagerAPI.getOriginGroupImported() : TrackManagerAPI.getOriginGroupOwn();
		if (selectionMode)
			selectedTours.clear();

		if (savedInstanceState == null) {
			myTracks = new RMMyTracks();
			getSupportFragmentManager().beginTransaction().replace(R.id.fl, myTracks).commit();
		} else {
			myTracks = (RMMyTracks) getSupportFragmentManager().findFragmentById(R.id.fl);
		}
	}

	/** The origin group whose tracks are listed. */
	public String getCurrentTab() {
		return currentTab;
	}

	/** The tracks of the current group; in selection mode the temporary ones as well. */
	public HashMap<Integer, RMTrackLog> getTrackIds() {
		return Utils.getOriginGroupTrackList(currentTab, selectionMode).get(currentTab);
	}

	/** Shows how many tracks the list holds. */
	public void onListLoaded() {
		if (myTracks == null)
			return;
		subtitle = myTracks.getNumberOfTracks() + " " + CommonUtils.translateString("tracks");
		adjustActionBar();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The search field narrows the list to the tracks whose name contains the text.
		SearchView searchView = new SearchView(this);
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String text) {
				myTracks.setSearchString(text);
				myTracks.LoadList();
				return true;
			}
		});
		menu.add(Menu.NONE, R.id.search, Menu.NONE, CommonUtils.translateString("search")).setActionView(searchView)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
		if (selectionMode)
			menu.add(Menu.NONE, R.id.btnImport, Menu.NONE, CommonUtils.translateString("Import"))
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.btnImport) {
			actionImportSelected();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Keeps the ticked temporary tracks and closes the screen. */
	private void actionImportSelected() {
		for (int trackId : selectedTours) {
			if (trackManagerAPI.isTemporaryTrack(trackId)) {
				trackManagerAPI.persistTrack(trackId);
				Utils.addTrackToTrackLists(trackId);
			}
		}
		selectedTours.clear();
		finish();
	}
}
