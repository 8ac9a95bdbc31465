package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.interfaces.ISortFilterTracks;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;

/**
 * "Activities" tooltip of the tour and track lists: one row per activity (icon, name, check box)
 * through AdapterPresentation. In RMTourSuggestions a tap toggles the tour class filter there; in
 * a track list (ISortFilterTracks) it toggles the track type in Utils and tells the host.
 */
public class ActivityFiltersFragment extends RMTooltipFragment {

	private final ArrayList<ModelPresentation> models = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		models.clear();
		if (getActivity() instanceof RMTourSuggestions)
			addTourClasses((RMTourSuggestions) getActivity());
		else if (getActivity() instanceof ISortFilterTracks && Utils.availableTrackActivities != null)
			addTrackTypes((ISortFilterTracks) getActivity());

		RecyclerView recyclerView = new RecyclerView(inflater.getContext());
		recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
		recyclerView.setAdapter(new AdapterPresentation(getActivity(), models));
		rootView = recyclerView;
		return rootView;
	}

	/** The host toggles its own flag (and the row's check box); the rows follow its flags. */
	private void addTourClasses(final RMTourSuggestions host) {
		StringArray classes = host.getAvailableActivities();
		View.OnClickListener toggle = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				host.actionToggleActivityFilter(v);
				for (int i = 0; i < models.size(); i++)
					models.get(i).setSelected(host.getIsActivityChecked()[i]);
			}
		};
		for (int i = 0; i < classes.size(); i++)
			models.add(new ModelPresentation(i, getShapeDatabaseAPI().translateClassName(classes.get(i)),
					"icon_tracktype_" + classes.get(i).toLowerCase(java.util.Locale.ROOT), host.getIsActivityChecked()[i], toggle));
	}

	/** Utils.trackActivityFilterStates is index-aligned with Utils.availableTrackActivities. */
	private void addTrackTypes(final ISortFilterTracks host) {
		StringArray types = Utils.availableTrackActivities;
		for (int i = 0; i < types.size(); i++) {
			final int index = i;
			models.add(new ModelPresentation(i, "Type" + types.get(i), "icon_tracktype_" + types.get(i).toLowerCase(java.util.Locale.ROOT),
					Utils.trackActivityFilterStates[i], new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean checked = !Utils.trackActivityFilterStates[index];
					Utils.trackActivityFilterStates[index] = checked;
					models.get(index).setSelected(checked);
					View box = v instanceof CompoundButton ? v : v.findViewById(R.id.appCompatCheckBoxSelect);
					if (box instanceof CompoundButton)
						((CompoundButton) box).setChecked(checked);
					host.onActivityFilterChanged();
				}
			}));
		}
	}
}
