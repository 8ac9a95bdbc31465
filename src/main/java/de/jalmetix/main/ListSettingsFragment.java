/*
 * Shows the sort and track-visibility controls for a list screen and forwards each tap to the
 * hosting activity. The host type decides which controls appear and what they do: tour suggestions
 * sort through their own methods, while an ISortFilterTracks host sorts by a track sort expression
 * and also filters tracks by creation age. The chosen age filter lives in one static field, loaded
 * from preferences when the class loads and saved back on each change, so every instance and the
 * static onTrackActiveChanged see the same value. updateIndicators redraws the checkboxes from
 * that state after each tap and on resume.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import de.jalmetix.interfaces.ISortFilterTracks;
import de.jalmetix.interfaces.IToolTipController;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMTrackRenderingPreferences;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.Calendar;
import java.util.Date;

public class ListSettingsFragment extends RMTooltipFragment implements View.OnClickListener {

	/**
	 * Shared by all instances and the static methods, and assigned only through
	 * setCurrentVisibilityOfTracks, so memory and preferences hold the same value; a stored number
	 * with no matching constant becomes CUSTOM_FILTER.
	 */
	private static VisibilityOfTracks currentVisibilityOfTracks = VisibilityOfTracks.fromIndex(
			PreferenceKeys.get(PreferenceKeys.currentVisibilityOfTracks));

	/**
	 * The numbers are what is written to preferences, so changing them changes how previously
	 * saved choices are read back.
	 */
	public enum VisibilityOfTracks {
		CUSTOM_FILTER(0),
		ALL(1),
		LAST_YEAR(2),
		LAST_MONTH(3);

		private final int value;

		private VisibilityOfTracks(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Linear search by stored number: 2 gives LAST_YEAR, while a number with no constant, such
		 * as 7, falls back to CUSTOM_FILTER instead of failing.
		 */
		public static VisibilityOfTracks fromIndex(int index) {
			for (VisibilityOfTracks v : VisibilityOfTracks.values()) {
				if (v.getValue() == index) {
					return v;
				}
			}
			return CUSTOM_FILTER;
		}
	}

	/**
	 * Saves memory and preferences together but does not re-filter any track; callers that want
	 * tracks updated call applyCurrentTrackVisibility afterwards.
	 */
	public static void setCurrentVisibilityOfTracks(VisibilityOfTracks value) {
		currentVisibilityOfTracks = value;
		PreferenceKeys.put(PreferenceKeys.currentVisibilityOfTracks, currentVisibilityOfTracks.getValue());
	}

	/**
	 * Checks the box of the active sort order and, for track lists, the box of the active age
	 * filter, unchecking all others; a host of neither kind is left untouched.
	 */
	private void updateIndicators() {
		int btnId = 0;
		int[] sortButtonIds;
		boolean showsTrackVisibility = false;

		if (getActivity() instanceof RMTourSuggestions || getActivity() instanceof RMResultListHost) {
			RMResultListHost.sortExpression lastSortExpression = null;
			if (getActivity() instanceof RMTourSuggestions) {
				lastSortExpression = ((RMTourSuggestions) getActivity()).getLastSortExpression();
			} else if (getActivity() instanceof RMResultListHost) {
				lastSortExpression = ((RMResultListHost) getActivity()).getLastSortExpression();
			}

			// btnId starts at 0 and each step replaces it only on a match; the sort values are
			// distinct, so at most one step matches, and a null or unmatched expression leaves 0,
			// which checks no box.
			btnId = lastSortExpression == RMResultListHost.sortExpression.byName ?
					R.id.cbSortByName :
					btnId;
			btnId = lastSortExpression == RMResultListHost.sortExpression.byDuration ?
					R.id.cbSortByDuration :
					btnId;
			btnId = lastSortExpression == RMResultListHost.sortExpression.byAscent ?
					R.id.cbSortByAltitude :
					btnId;
			btnId = lastSortExpression == RMResultListHost.sortExpression.byLength ?
					R.id.cbSortByLength :
					btnId;
			btnId = lastSortExpression == RMResultListHost.sortExpression.byDifficulty ?
					R.id.cbSortByDifficulty :
					btnId;
			btnId = lastSortExpression == RMResultListHost.sortExpression.byDistance ?
					R.id.cbSortByDistance :
					btnId;

			sortButtonIds = new int[]{
					R.id.cbSortByName,
					R.id.cbSortByDuration,
					R.id.cbSortByAltitude,
					R.id.cbSortByLength,
					R.id.cbSortByDifficulty,
					R.id.cbSortByDistance
			};
		} else if (getActivity() instanceof ISortFilterTracks) {
			// Track lists take the sort order from the shared Utils field, not from the activity.
			Utils.TrackSortExpression lastSortExpression = Utils.currentTrackSortExpression;

			btnId = lastSortExpression == Utils.TrackSortExpression.byDate ?
					R.id.cbSortByDate :
					btnId;
			btnId = lastSortExpression == Utils.TrackSortExpression.byName ?
					R.id.cbSortByName :
					btnId;
			btnId = lastSortExpression == Utils.TrackSortExpression.byDuration ?
					R.id.cbSortByDuration :
					btnId;
			btnId = lastSortExpression == Utils.TrackSortExpression.byLength ?
					R.id.cbSortByLength :
					btnId;
			btnId = lastSortExpression == Utils.TrackSortExpression.byType ?
					R.id.cbSortByActivity :
					btnId;

			sortButtonIds = new int[]{
					R.id.cbSortByDate,
					R.id.cbSortByName,
					R.id.cbSortByDuration,
					R.id.cbSortByLength,
					R.id.cbSortByActivity
			};
			showsTrackVisibility = true;
		} else {
			return;
		}

		// Boxes absent from the inflated layout come back null and are skipped.
		for (int cbSortById : sortButtonIds) {
			CompoundButton cb = (CompoundButton) rootView.findViewById(cbSortById);
			if (cb != null) cb.setChecked(cbSortById == btnId);
		}

		// Only track lists offer the visibility filter
		if (!showsTrackVisibility) return;

		// CUSTOM_FILTER has no button of its own. btnId 0 means no button, so every visibility
		// button is then unchecked.
		if (currentVisibilityOfTracks == VisibilityOfTracks.ALL) btnId = R.id.cbEnableAllTracks;
		else if (currentVisibilityOfTracks == VisibilityOfTracks.LAST_YEAR) btnId = R.id.cbEnableLastYearTracks;
		else if (currentVisibilityOfTracks == VisibilityOfTracks.LAST_MONTH) btnId = R.id.cbEnableLastMonthTracks;
		else btnId = 0;

		for (int cbVisibilityId : new int[]{R.id.cbEnableAllTracks, R.id.cbEnableLastYearTracks, R.id.cbEnableLastMonthTracks}) {
			CompoundButton cbId = (CompoundButton) rootView.findViewById(cbVisibilityId);
			if (cbId != null) cbId.setChecked(cbVisibilityId == btnId);
		}
	}

	/**
	 * Wires the sort buttons and age-filter groups to onClick, then hides sections that do not
	 * apply to the host. All steps share one try block, so an exception on any view skips every
	 * step after it.
	 */
	public void initialize() {
		try {
			rootView.findViewById(R.id.btnSortByDate).setOnClickListener(this);
			rootView.findViewById(R.id.btnSortByName).setOnClickListener(this);
			rootView.findViewById(R.id.btnSortByDuration).setOnClickListener(this);
			rootView.findViewById(R.id.btnSortByAltitude).setOnClickListener(this);
			rootView.findViewById(R.id.btnSortByLength).setOnClickListener(this);
			rootView.findViewById(R.id.btnSortByDifficulty).setOnClickListener(this);
			rootView.findViewById(R.id.btnSortByActivity).setOnClickListener(this);
			rootView.findViewById(R.id.grpEnableLastMonthTracks).setOnClickListener(this);
			rootView.findViewById(R.id.grpEnableLastYearTracks).setOnClickListener(this);
			rootView.findViewById(R.id.grpEnableAllTracks).setOnClickListener(this);

			// Tour suggestions get no date or activity sort and no edit options; track lists lose
			// the tour-suggestion sort section.
			if (getActivity() instanceof RMTourSuggestions) {
				Utils.setVisibilityWithNullCheck(rootView.findViewById(R.id.LinearLayoutSortByDate), View.GONE);
				Utils.setVisibilityWithNullCheck(rootView.findViewById(R.id.LinearLayoutSortByActivity), View.GONE);
				Utils.setVisibilityWithNullCheck(rootView.findViewById(R.id.LinearLayoutEditOptions), View.GONE);
			} else if (getActivity() instanceof ISortFilterTracks) {
				Utils.setVisibilityWithNullCheck(rootView.findViewById(R.id.LinearLayoutSortOptionsForTourSuggestions), View.GONE);
			}
		} catch (Exception ex) {

		}

	}

	@Override
	public void onClick(View btn_sender) {
		// The base fragment handles the tap first; the host-specific dispatch follows.
		super.onClick(btn_sender);

		if (getActivity() instanceof RMTourSuggestions) {
			if (btn_sender.getId() == R.id.btnSortByName) {
				((RMTourSuggestions) getActivity()).sortByName(btn_sender);
			} else if (btn_sender.getId() == R.id.btnSortByDuration) {
				((RMTourSuggestions) getActivity()).sortByDuration(btn_sender);
			} else if (btn_sender.getId() == R.id.btnSortByAltitude) {
				((RMTourSuggestions) getActivity()).sortByAscent(btn_sender);
			} else if (btn_sender.getId() == R.id.btnSortByLength) {
				((RMTourSuggestions) getActivity()).sortByLength(btn_sender);
			} else if (btn_sender.getId() == R.id.btnSortByDifficulty) {
				((RMTourSuggestions) getActivity()).sortByDifficulty(btn_sender);
			}
		} else if (getActivity() instanceof ISortFilterTracks) {
			// Sort taps hand a track sort expression to the host; the three age-filter groups save
			// the new filter and then re-evaluate every track against it.
			if (btn_sender.getId() == R.id.btnSortByDate) {
				((ISortFilterTracks) getActivity()).sortByExpression(Utils.TrackSortExpression.byDate);
			} else if (btn_sender.getId() == R.id.btnSortByName) {
				((ISortFilterTracks) getActivity()).sortByExpression(Utils.TrackSortExpression.byName);
			} else if (btn_sender.getId() == R.id.btnSortByDuration) {
				((ISortFilterTracks) getActivity()).sortByExpression(Utils.TrackSortExpression.byDuration);
			} else if (btn_sender.getId() == R.id.btnSortByLength) {
				((ISortFilterTracks) getActivity()).sortByExpression(Utils.TrackSortExpression.byLength);
			} else if (btn_sender.getId() == R.id.btnSortByActivity) {
				((ISortFilterTracks) getActivity()).sortByExpression(Utils.TrackSortExpression.byType);
			} else if (btn_sender.getId() == R.id.grpEnableAllTracks) {
				setCurrentVisibilityOfTracks(VisibilityOfTracks.ALL);
				applyCurrentTrackVisibility();
			} else if (btn_sender.getId() == R.id.grpEnableLastMonthTracks) {
				setCurrentVisibilityOfTracks(VisibilityOfTracks.LAST_MONTH);
				applyCurrentTrackVisibility();
			} else if (btn_sender.getId() == R.id.grpEnableLastYearTracks) {
				setCurrentVisibilityOfTracks(VisibilityOfTracks.LAST_YEAR);
				applyCurrentTrackVisibility();
			}

			if (getActivity() instanceof IToolTipController) {
				((IToolTipController) getActivity()).hideToolTip();
			}
		}

		// Runs after every tap, so the boxes reflect whatever the tap just changed.
		updateIndicators();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// initialize reads rootView, so it runs only after the layout is created here.
		super.createView(inflater, container, R.layout.list_settings_fragment);
		initialize();
		return rootView;
	}

	/**
	 * Start of the current day in the default time zone, the base for both age cutoffs.
	 */
	private static Calendar getCalendarTodayAtMidnight() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		return cal;
	}

	/**
	 * Marks each track active when created at or after the cutoff, inactive otherwise. ALL keeps
	 * the cutoff at the 1970 epoch, so every later track turns active. Example: on day 15 of a
	 * month LAST_MONTH gives day 15 of the previous month at 00:00, so a track from day 14 turns
	 * inactive; Calendar clamps day 31 to the last day of a shorter previous month.
	 */
	private void applyCurrentTrackVisibility() {
		Date creationTimeMinimum = new Date(0);
		if (currentVisibilityOfTracks == VisibilityOfTracks.LAST_YEAR) {
			Calendar cal = getCalendarTodayAtMidnight();
			cal.add(Calendar.YEAR, -1);
			creationTimeMinimum = cal.getTime();
		} else if (currentVisibilityOfTracks == VisibilityOfTracks.LAST_MONTH) {
			Calendar cal = getCalendarTodayAtMidnight();
			cal.add(Calendar.MONTH, -1);
			creationTimeMinimum = cal.getTime();
		}

		TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		IntArray trackIds = trackManagerAPI.getTrackIds(true);
		for (int i = 0; i < trackIds.size(); ++i) {
			int trackId = trackIds.get(i);
			RMTrackRenderingPreferences.setTrackRenderingActive(
					trackId,
					!trackManagerAPI.getCreationTime(trackId).before(creationTimeMinimum));
		}
	}

	/**
	 * Takes one track's new active flag and drops the saved filter to CUSTOM_FILTER when that flag
	 * breaks the age rule; unknown track ids are ignored. The cutoff is computed exactly as in
	 * applyCurrentTrackVisibility, so both must change together.
	 */
	public static void onTrackActiveChanged(int trackId, boolean newActiveValue) {
		TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		if (!trackManagerAPI.trackExists(trackId)) return;

		Date creationTimeMinimum = new Date(0);
		if (currentVisibilityOfTracks == VisibilityOfTracks.LAST_YEAR) {
			Calendar cal = getCalendarTodayAtMidnight();
			cal.add(Calendar.YEAR, -1);
			creationTimeMinimum = cal.getTime();
		} else if (currentVisibilityOfTracks == VisibilityOfTracks.LAST_MONTH) {
			Calendar cal = getCalendarTodayAtMidnight();
			cal.add(Calendar.MONTH, -1);
			creationTimeMinimum = cal.getTime();
		}

		// A mismatch is before equal to the new flag: an older track turned active (true, true) or
		// a newer one turned inactive (false, false). Under ALL no track after 1970 is before the
		// cutoff, so deactivating any of them switches to CUSTOM_FILTER.
		if (trackManagerAPI.getCreationTime(trackId).before(creationTimeMinimum) == newActiveValue) {
			// The track no longer matches the current filter, switch to the custom filter.
			setCurrentVisibilityOfTracks(VisibilityOfTracks.CUSTOM_FILTER);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The shared filter may have changed since the last redraw, for example through
		// onTrackActiveChanged.
		updateIndicators();
	}
}
