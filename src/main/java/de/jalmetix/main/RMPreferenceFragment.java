/*
 * Builds and runs a settings screen: it loads the preference hierarchy from XML, translates it,
 * and prunes entries according to build flags and resource booleans. It also fills the download
 * location list and swaps the color placeholder for generated color pickers. Removing an entry
 * also removes its "_SEPARATOR" sibling, and trailing separators are trimmed afterwards. The
 * fragment listens for shared preference changes only between onResume and onPause/onStop, and in
 * that window it pushes each new value into the matching app subsystem before forwarding the
 * change to the app instance. Clicks on a few keys are intercepted to show dialogs, share or clear
 * a log, or restart a connection.
 */
package de.jalmetix.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import com.rarepebble.colorpicker.ColorPreference;
import com.robobunny.SeekBarPreference;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.MLTServerCommunication;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLocationListener;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * The fragment registers itself as the change listener on prefs, so all value-driven side effects
 * run through onSharedPreferenceChanged, while click-driven actions run through
 * onPreferenceTreeClick.
 */
@SuppressWarnings("deprecation")
public class RMPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
	private static final String TAG = RMPreferenceFragment.class.getName();

	/**
	 * Key of the placeholder entry in the XML. setupColorPreferences replaces it with a generated
	 * category. When tracking is disabled it is removed, so no color pickers are built.
	 */
	private static final String COLOR_PREFERENCES_GROUP = "COLOR_PREFERENCES_GROUP";

	/**
	 * This store is created when the fragment is constructed. It is the same store that receives
	 * the listener registration and that onCreate reads for the download location and energy
	 * saving mode.
	 */
	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ScarpedApp.getInstance());

	private ViewGroup m_contentView = null;

	/**
	 * Linear search comparing each entry's string form with val. A null val returns false without
	 * scanning. For example, {"km","mi"} with "mi" returns true.
	 */
	private boolean contains(CharSequence[] array, final String val) {
		if (val == null) {
			return false;
		}
		for (int i = 0; i < array.length; ++i) {
			if (val.equals(array[i].toString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true when the click is consumed, so onPreferenceTreeClick skips the default
	 * handling. Any key not listed here returns false.
	 */
	private boolean handlePreferenceClick(final Preference preference) {
		
		if (preference.getKey().equals(PreferenceKeys.TrackUsageStatistics.key)) {
			
			// Toggling allow tracking off
			if (!PreferenceKeys.get(PreferenceKeys.TrackUsageStatistics)) {
				if (preference instanceof CheckBoxPreference) {
					// Display a warning message
					final CheckBoxPreference pref = (CheckBoxPreference) preference;
					// The box is set back on at once, so only the dialog's positive button can
					// really turn tracking off, and the negative button leaves it on.
					pref.setChecked(true);
					final AlertDialog.Builder builder = new Builder(getActivity());
					builder.setTitle(CommonUtils.translateString("dialog_tracking_optout_title"));
					builder.setMessage(CommonUtils.translateString("dialog_tracking_optout_message"));
					builder.setPositiveButton(
							CommonUtils.translateString("dialog_tracking_optout_button_positive"),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Unchecking here stores false, which reaches
									// onSharedPreferenceChanged and, with Firebase analytics
									// enabled, turns tracking off.
									pref.setChecked(false);
								}
							});
					builder.setNegativeButton(
							CommonUtils.translateString("dialog_tracking_optout_button_negative"),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// do nothing
								}
							});
					builder.show();
					// A non-checkbox preference with this key is not consumed and falls through to
					// return false.
					return true;
				}
			} // end if allow tracking off
			
		} else if (preference.getKey().equals("MLT_EXPORT_LOG")) {

			// retrieve and share log file
			final File logFile = scarpedApp.getMLTServerCommunication().getLogFile();
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/*");
			// FileProvider builds a content URI from the authority in resources, so the log file
			// must lie in a path configured for that provider, or getUriForFile throws.
			shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity(), getResources().getString(R.string.provider_authority), logFile));
			startActivity(Intent.createChooser(shareIntent, CommonUtils.translateString("share")));
			return true;

		} else if (preference.getKey().equals("MLT_CLEAR_LOG")) {

			// The file is deleted only after the user confirms. "No" passes a null listener, which
			// just closes the dialog.
			final Builder builder = new Builder();
			builder.setMessage(CommonUtils.translateString("mlt_clear_log_question"));
			builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

					// retrieve and delete log file
					final File logFile = scarpedApp.getMLTServerCommunication().getLogFile();
					// A missing or already deleted file produces no toast at all.
					if (logFile != null && logFile.exists()) {
						if (logFile.delete()) {
							CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("mlt_clear_log_confirmation"));
							// Refreshes the button title so the size shown now reflects the
							// deleted file.
							updateButtonMLTClearLog();
						} else {
							CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("mlt_clear_log_failed"));
						}
					}
				}
			});
			builder.setNegativeButton(CommonUtils.translateString("No"), null);
			builder.show();

			return true;
			
		} else if (preference.getKey().equals("MLT_RESET_CONNECTION")) {

			// Restarts the connection right away and confirms with a toast. There is no
			// confirmation dialog.
			scarpedApp.getMLTServerCommunication().restartMLT();
			CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("mlt_reset_connection_confirmation"));
			return true;
			
		}

		return false;
	}

	/**
	 * Fills a list with display names and stored values, then selects the stored value if it is
	 * one of the values. Otherwise it falls back to the first entry. For example, values {"a","b"}
	 * with stored "c" selects "a".
	 */
	private void setGenericListPreference(final String key, final String defaultValue, final CharSequence[] names, final CharSequence[] values) {

		final ListPreference listPreference = (ListPreference) this.findPreference(key);
		if (listPreference != null) {
			listPreference.setEntries(names);
			listPreference.setEntryValues(values);
			final String currentValue = PreferenceKeys.getStringPreference(key, defaultValue);
			if (contains(values, currentValue)) {
				listPreference.setValue(currentValue);
			} else {
				listPreference.setValueIndex(0);
			}
		}
	}

    /**
     * Replaces the color group placeholder with a category holding one
     * preference per track group color key. Keys without a type get a
     * color preference for the group, header keys get a non-selectable
     * title and all other keys get a color preference for the subgroup.
     *
     * @param rootScreen The root screen
     * @param colorRoot The placeholder preference of the color group
     */
	private void setupColorPreferences(final PreferenceScreen rootScreen,
                                       final Preference colorRoot) {
		// Set up category header
		int rootOrder = colorRoot.getOrder();
		// The category takes the placeholder's order, so it appears where the placeholder stood
		// even though it is added at the end.
		PreferenceCategory colorCategory = new PreferenceCategory(rootScreen.getContext());
		colorCategory.setLayoutResource(R.layout.preference_color_group_title);
		colorCategory.setTitle(CommonUtils.translateString("LineColor") + ":");
		colorCategory.setOrder(rootOrder);

		rootScreen.addPreference(colorCategory);
		// The placeholder is removed only after the category is in place. The category's copied
		// order keeps the position.
		rootScreen.removePreference(colorRoot);

        // For each key, set up the color preference
        for (String key : PreferenceKeys.getAllTrackGroupColorKeys()) {
            final String trackGroupKey = PreferenceKeys.parseOriginFromTrackGroupColorKey(key);
            final String trackTypeKey = PreferenceKeys.parseTypeFromTrackGroupColorKey(key);
            // Keys whose origin part is empty get no row.
            if (trackGroupKey.isEmpty()) continue;

            Preference preference;
            // Set up preference properties
            if (trackTypeKey.isEmpty()) { // Group color
                preference = new ColorPreference(rootScreen.getContext());
                ((ColorPreference) preference).setLayoutResource(R.layout.preference_color);
                preference.setTitle(CommonUtils.translateString("pref_color_" + trackGroupKey));
            }
            else if (trackTypeKey.equals("TrackGroupHeader")) {
                // Header rows use a plain Preference that cannot be selected, so they show a title
                // but open no picker.
                preference = new Preference(rootScreen.getContext());
                ((Preference) preference).setLayoutResource(R.layout.preference_color);
                preference.setTitle(CommonUtils.translateString("pref_color_" + trackGroupKey));
                preference.setSelectable(false);
            }
            else { // Sub/group preference
                preference = new ColorPreference(rootScreen.getContext());
                ((ColorPreference) preference).setLayoutResource(R.layout.preference_color_subgroup);
                // Subgroup rows are titled by their type key alone, and their layout sets them
                // apart from group rows.
                preference.setTitle(CommonUtils.translateString(trackTypeKey));
            }
            // The key makes the picker store its color under the track group color key. A change
            // then comes back through onSharedPreferenceChanged, where the same key is parsed
            // again.
            preference.setKey(key);
            colorCategory.addPreference(preference);
        }
	}

	/**
	 * Shows the log size in megabytes in the button title. For example, 3,145,728 bytes /
	 * 1,048,576 = 3.0. A missing file shows 0. If the communication object is null, the title is
	 * left unchanged.
	 */
	private void updateButtonMLTClearLog() {
		// update the clear log button to reflect log file size
		final Preference button = findPreference("MLT_CLEAR_LOG");
		if (button != null) {
			// display log file size
			float logSize = 0;
			final MLTServerCommunication mltServerCommunication = scarpedApp.getMLTServerCommunication();
			if (mltServerCommunication != null) {
				final File logFile = mltServerCommunication.getLogFile();
				if (logFile != null && logFile.exists()) {
					logSize = logFile.length() / (1024f * 1024f);
				}
				button.setTitle(String.format(CommonUtils.translateString("mlt_clear_log_format"), logSize));
			}
		}
	}

	/**
	 * Applies the "expert_mode" preset. It is called when MINIMUM_SAMPLE_INTERVAL_PRESET changes.
	 */
	private void updateGPSIntervalPref() {
		ScarpedApp.selectGPSTimeIntervalPreset(
                (SeekBarPreference)findPreference(PreferenceKeys.MinSampleInterval.key),
                "expert_mode"
		);
	}

	/**
	 * Energy saving on selects the "energy_saving" preset, and off selects "trekking".
	 */
	private void updateGPSIntervalPref(boolean gpsEnergySavingMode) {
		ScarpedApp.selectGPSTimeIntervalPreset(
                (SeekBarPreference)findPreference(PreferenceKeys.MinSampleInterval.key),
                gpsEnergySavingMode ? "energy_saving" : "trekking"
		);
	}

	/**
	 * Set in onCreate. It stays null if the XML has no "lengthUnit" entry, so updateLengthUnitPref
	 * is only called after a null check.
	 */
	ListPreference mLengthUnitPref;
	/**
	 * Both fields are assigned in onCreate, and the click and change handlers rely on them, so
	 * those handlers need onCreate to have run.
	 */
	ScarpedApp scarpedApp;
	TrackManagerAPI trackManagerAPI;

	/**
	 * Shows the unit value as the summary. A null argument means the stored value is read instead,
	 * with the translated meter unit as the default. The change listener passes the new value
	 * because it runs before that value is saved.
	 */
	private void updateLengthUnitPref(String unit) {
		if (unit == null) {
			unit = PreferenceManager
					.getDefaultSharedPreferences(ScarpedApp.getInstance().getApplicationContext())
					.getString("lengthUnit", CommonUtils.translateString("unit_meter"));
		}
		mLengthUnitPref.setSummary(unit);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scarpedApp = ScarpedApp.getInstance();
		trackManagerAPI = scarpedApp.getScarpedApp().getTrackManagerAPI();

		addPreferencesFromResource(R.xml.rm_preferences);

		// Titles and summaries are translated before any entry is looked up or removed.
		Utils.translatePreferences(this.getPreferenceScreen());

		mLengthUnitPref = (ListPreference) this.findPreference("lengthUnit");
		if (mLengthUnitPref != null) {
			mLengthUnitPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				@Override
				public boolean onPreferenceChange(final Preference preference, final Object newValue) {
					final String unit = (String) newValue;
					updateLengthUnitPref(unit);
					// Returning true accepts the new value so that it is stored.
					return true;
				}
			});
			updateLengthUnitPref(null);
		}

		// disable streaming settings according to general setting
		Preference prefStreamingOnMobile = findPreference(PreferenceKeys.StreamingOnMobile.key);
		if (prefStreamingOnMobile != null) {
			// Streaming on mobile stays usable only while network usage on mobile is allowed.
			// onSharedPreferenceChanged keeps this in sync afterwards.
			prefStreamingOnMobile.setEnabled(PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile));
		}

		if (!Config.PREF_SCREEN_SHOW_INTERNET_PREF) {
			removePreference(PreferenceKeys.NetworkUsageOnMobile.key);
			removePreference(PreferenceKeys.StreamingOnMobile.key);
		}

		final ListPreference coveragesDownloadLocationPreference = (ListPreference) findPreference("COVERAGES_DOWNLOAD_LOCATION");
		final ArrayList<String> downloadLocations = ScarpedApp.getExternalFilesDirectories("coverage");
		// The names list is built in step with the paths, so name i labels path i.
		final ArrayList<String> downloadLocationNames = new ArrayList<>(downloadLocations.size());
		// add the usage automatic option
		downloadLocations.add(0, "auto");
		downloadLocationNames.add(0, CommonUtils.translateString("coverage_download_location_auto"));
		// process download locations and their names
		int selected = -1;
		final String currentDownloadLocation = prefs.getString("COVERAGES_DOWNLOAD_LOCATION", "auto");
		// Starts at 1 so that "auto" is never matched here. A stored "auto", or a path that no
		// longer exists, leaves selected at -1.
		for (int i = 1; i < downloadLocations.size(); i++) {
			final String path = downloadLocations.get(i);
			if (path.equals(currentDownloadLocation)) {
				selected = i;
			}

			String name;
			if (i == 1) {
				name = CommonUtils.translateString("internalStorage");
			} else {
				name = CommonUtils.translateString("sdcard");
				// Cards are numbered only when there are two or more. For example, auto, internal,
				// card, card gives a size of 4, so the cards are named with " 1" and " 2". With
				// only one card, the name has no number.
				if (downloadLocations.size() > 3) {
					name += " " + (i - 1);
				}
			}
			downloadLocationNames.add(name);
		}
		// show list with download locations if there are any
		if (coveragesDownloadLocationPreference != null) {
			coveragesDownloadLocationPreference.setEntries(downloadLocationNames.toArray(new CharSequence[downloadLocationNames.size()]));
			coveragesDownloadLocationPreference.setEntryValues(downloadLocations.toArray(new CharSequence[downloadLocations.size()]));
			if (downloadLocations.size() > 0) {
				// A selected value of -1 becomes 0, which selects "auto". This runs in onCreate,
				// before onResume registers the listener, so values written here do not reach
				// onSharedPreferenceChanged.
				coveragesDownloadLocationPreference.setValueIndex(Math.max(0, selected));
			}
		}
		// Fewer than three entries means "auto" plus at most internal storage, so there is no real
		// choice to offer.
		if (downloadLocations.size() < 3) {
			removePreference("COVERAGES_DOWNLOAD_LOCATION");
		}

		// The preset is applied while the interval seek bar still exists. Only after that are the
		// seek bar and the preset entry removed from the screen.
		updateGPSIntervalPref(prefs.getBoolean("GPS_ENERGY_SAVING_MODE", false));
        removePreference(PreferenceKeys.MinSampleInterval.key);
		removePreference("MINIMUM_SAMPLE_INTERVAL_PRESET");

		// The location debugging options are shown only when tracking is enabled and the build is
		// an alpha version.
		if (!Config.ENABLED_TRACKING || !ScarpedApp.isAlphaVersion()) {
			removePreference("USE_LOCATION_MAPPING");
			removePreference("GENERATE_RANDOM_WALK");
			removePreference("ACCEPT_EVERY_SINGLE_SAMPLE");
		}
		if (!Config.ENABLED_TRACKING) {
			// Removing the placeholder here means the color setup loop below finds nothing to
			// replace.
			removePreference(COLOR_PREFERENCES_GROUP);
			removePreference("GPS_ENERGY_SAVING_MODE");
			removePreference(PreferenceKeys.MinSampleInterval.key);
			removePreference("MINIMUM_SAMPLE_INTERVAL_PRESET");
		}

		if (!Config.ENABLED_SHOW_TIPS) {
			removePreference("SHOW_HINTS_VIEW_ON_STARTUP");
		}

		if (!Config.ENABLED_SHOW_TEST_INSTRUCTIONS) {
			removePreference("SHOW_TEST_INSTRUCTIONS_ON_STARTUP");
		}

		// show compass preference only shown in some apps
		if (!getResources().getBoolean(R.bool.enable_setting_show_compass)) {
			removePreference("SHOW_COMPASS");
		}

		// show terrain brightness boost preference only shown in some apps
		if (!getResources().getBoolean(R.bool.enable_setting_boost_terrain_brightness)) {
			removePreference("BOOST_TERRAIN_BRIGHTNESS");
		}
		
		// hide google analytics settings if app does not use it
		if (!getResources().getBoolean(R.bool.ga_enabled)) {
			removePreference("ALLOW_GOOGLE_ANALYTICS_TRACKING");
			removePreference(PreferenceKeys.TrackUsageStatistics.key);
		}

		final Preference version = findPreference("VERSION");
		if (version != null) {
			version.setSummary(ScarpedApp.getVersionName());
		}

		// This key may already be gone. A repeated removal returns false and logs a warning about
		// the missing separator.
		removePreference("MINIMUM_SAMPLE_INTERVAL_PRESET");

		// remove empty separators
		final PreferenceScreen prefScreen = this.getPreferenceScreen();
		// Removes separators left at the end of the screen after the entries that followed them
		// were removed. For example, [A, A_SEPARATOR, B_SEPARATOR] becomes [A].
		while (prefScreen.getPreferenceCount() > 0 && prefScreen.getPreference(prefScreen.getPreferenceCount() - 1).getKey().endsWith("_SEPARATOR")) {
			prefScreen.removePreference(prefScreen.getPreference(prefScreen.getPreferenceCount() - 1));
		}

        // Setup the color preferences, if configured as desired
        for (int i = 0; i < prefScreen.getPreferenceCount(); ++i) {
            final Preference colorRoot = prefScreen.getPreference(i);
            if (COLOR_PREFERENCES_GROUP.equals(colorRoot.getKey())) {
                setupColorPreferences(prefScreen, colorRoot);
                // setupColorPreferences adds to and removes from the screen being iterated, so the
                // loop has to stop at the first match.
                break;
            }
        }
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Quick link items are handled first. Any other item goes to the default handling.
		if (!QuickLinkFactory.handleMenuItemClick(getActivity(), item)) {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onPause() {
		// Stops change callbacks while the screen is not in the foreground.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		// Default handling runs only for clicks that handlePreferenceClick did not consume.
		if (!handlePreferenceClick(preference)) {
			
			return super.onPreferenceTreeClick(preferenceScreen, preference);
		}
		return true;
	}

	@Override
	public void onResume() {
		prefs.registerOnSharedPreferenceChangeListener(this);
		super.onResume();

		// Refreshes the log size on every resume, since the log may have grown while the screen
		// was hidden.
		updateButtonMLTClearLog();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		if (key.equals(PreferenceKeys.NetworkUsageOnMobile.key)) {

			// update network usage setting
			ScarpedApp.getInstance().getScarpedApp().getDisplayInformationAPI().connectionsAllowed(PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile));
			// update streaming settings according to general setting
			final Preference prefStreamingOnMobile = findPreference(PreferenceKeys.StreamingOnMobile.key);
			if (prefStreamingOnMobile != null) {
				prefStreamingOnMobile.setEnabled(PreferenceKeys.get(PreferenceKeys.NetworkUsageOnMobile));
			}

		} else if (key.equals(PreferenceKeys.StreamingOnMobile.key)) {
			
			// update streaming setting
			ScarpedApp.getInstance().getScarpedApp().getDisplayInformationAPI().streamingAllowed(PreferenceKeys.get(PreferenceKeys.StreamingOnMobile));
			
		} else if (key.equals(PreferenceKeys.MinSampleInterval.key)) {
			
			// update location listener immediately
			final RMLocationListener locationListener = ScarpedApp.getInstance().getRMLocationListener();
			if (locationListener != null) {
				// The stored interval is multiplied by 1000 for the millisecond setter. For
				// example, 5 becomes 5000.
				locationListener.setMinimumSampleIntervalMilliseconds(PreferenceKeys.get(PreferenceKeys.MinSampleInterval) * 1000);
			}
			
		} else if (key.equals("USE_LOCATION_MAPPING")) {
			
			// Turning mocking off clears the mock vector.
			if (!ScarpedApp.useLocationMocking()) {
				ScarpedApp.getInstance().setMockVector(null);
			}
			
		} else if (key.equals("GENERATE_RANDOM_WALK")) {
			
			// Only switching the random walk on has an effect here. Switching it off is left to
			// the app's own handler at the end of this method.
			if (ScarpedApp.generateRandomWalk()) {
				final RMLocationListener rmLocationListener = ScarpedApp.getInstance().getRMLocationListener();
				if (rmLocationListener != null) {
					rmLocationListener.startGenerateRandomWalk();
				}
			}
			
		} else if (key.equals("MINIMUM_SAMPLE_INTERVAL_PRESET")) {
			
			updateGPSIntervalPref();
			
		} else if (key.equals("GPS_ENERGY_SAVING_MODE")) {

			updateGPSIntervalPref(sharedPreferences.getBoolean("GPS_ENERGY_SAVING_MODE", false));
			
		} else if (key.equals("ACCEPT_EVERY_SINGLE_SAMPLE")) {
			
			// Writes the static Config flag directly, using the PreferenceKeys default when no
			// value is stored.
			Config.ACCEPT_EVERY_SINGLE_SAMPLE = sharedPreferences.getBoolean("ACCEPT_EVERY_SINGLE_SAMPLE", PreferenceKeys.AcceptEverySingleSampleDefaultValue);
			
		} else if (key.equals("ALLOW_GOOGLE_ANALYTICS_TRACKING")) {

			if (Config.USE_FIREBASE_ANALYTICS) {
				// Tracking is enabled only when usage statistics and Google Analytics are both
				// allowed. The same expression is recomputed whichever of the two keys changes.
				ScarpedApp.getInstance().setTrackingEnabled(PreferenceKeys.get(PreferenceKeys.TrackUsageStatistics) && sharedPreferences.getBoolean(key, PreferenceKeys.AllowGATrackingDefaultValue));
			}
			
		} else if (key.equals(PreferenceKeys.TrackUsageStatistics.key)) {

			if (Config.USE_FIREBASE_ANALYTICS) {
				ScarpedApp.getInstance().setTrackingEnabled(PreferenceKeys.get(PreferenceKeys.TrackUsageStatistics) && sharedPreferences.getBoolean("ALLOW_GOOGLE_ANALYTICS_TRACKING", PreferenceKeys.AllowGATrackingDefaultValue));
			}

		} else if (key.startsWith("TRACK_GROUP_COLOR")) {

            final String trackGroupKey = PreferenceKeys.parseOriginFromTrackGroupColorKey(key);
            final String trackTypeKey = PreferenceKeys.parseTypeFromTrackGroupColorKey(key);

			if (!trackGroupKey.isEmpty()) {
			    // The "GroupActive" origin colors the track being recorded. Every other origin
			    // sets a color for its group and type, and the type may be empty for a whole
			    // group. A missing value defaults to Color.BLACK.
			    if (trackGroupKey.equals("GroupActive")) {
                    trackManagerAPI.setCurrentlyRecordingTrackColor(
                            CommonUtils.getColor(sharedPreferences.getInt(key, Color.BLACK))
                    );
                } else {
                    trackManagerAPI.setTrackGroupColor(
                            trackGroupKey,
                            trackTypeKey,
                            CommonUtils.getColor(sharedPreferences.getInt(key, Color.BLACK))
                    );
                }
			}

		} else if (key.equals("COVERAGES_DOWNLOAD_LOCATION")) {
			
			// Recomputes the download locations from the new stored choice.
			ScarpedApp.setCoverageDownloadLocations();
			
		} else if (key.equals("CAMERA_FOV")) {
			
			// Camera and renderer updates are handed to runOnGLView. The runnable reads the
			// preference when it runs, so it applies the latest stored value.
			ScarpedApp.runOnGLView(
					new Runnable() {
						@Override
						public void run() {
							ScarpedApp.getInstance().getScarpedApp().getNavigationAPI().setFOV(sharedPreferences.getInt("CAMERA_FOV", PreferenceKeys.CamFovDefaultValue));
						}
					}
			);
			
		} else if (key.equals("BOOST_TERRAIN_BRIGHTNESS")) {

			ScarpedApp.runOnGLView(
					new Runnable() {
						@Override
						public void run() {
							ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI().setTerrainBrightnessCorrection(sharedPreferences.getBoolean("BOOST_TERRAIN_BRIGHTNESS", false));
						}
					}
			);
		}
		
		// Every key, including ones not matched above, is also forwarded to the app's own change
		// handler.
		ScarpedApp.getInstance().onSharedPreferenceChanged(sharedPreferences, key);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		// Unregisters again. After onPause this has no further effect.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onStop();
	}

	public void updateUI() {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The list may be absent from the view, so overscroll is disabled only when it is found.
		ListView listView = (ListView)view.findViewById(android.R.id.list);

		if (listView != null) {
			listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}

	/**
	 * Removes the key's "_SEPARATOR" sibling first, logging a warning if there is none, and then
	 * the entry itself. findPreference searches the whole tree, but only direct children of the
	 * root screen are detached. The result is false when the key is missing or sits inside a
	 * nested group.
	 */
	public boolean removePreference(String key) {
		
		final Preference separatorPref = findPreference(key + "_SEPARATOR");
		if (separatorPref != null) {
			getPreferenceScreen().removePreference(separatorPref);
		} else {
			Log.w(TAG, "Separator pref for " + key + " not found.");
		}

		final Preference pref = findPreference(key);
		if (pref != null) {
			return getPreferenceScreen().removePreference(pref);
		}
		
		return false;
	}
}
