/*
 * Shows and edits the details of one track inside the track-details activity, and also serves as
 * the live view while a recording runs. onCreateView binds the views and fills the type spinner,
 * the region spinner and the row of activity icons. It then loads the track through
 * updateTrackDetails, which reads the host's current track log and pushes it into the views via
 * UpdateTrackData. Edits to name, description, comment, type and region are written straight onto
 * that shared RMTrackLog. During recording, live values arrive through updateUiValues, GPS
 * callbacks recolor the time and distance fields, and updateUI switches the start, pause, resume
 * and stop controls. onResume registers the GPS and TRACK_CHANGED listeners, and onPause removes
 * them and releases the track.
 */
package de.jalmetix.tracker;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackStatistics;
import de.jalmetix.scarpedAPI.XLContentFile;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.HighLightArrayAdapter;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMSpinner;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.polar.RMPolarDeviceManager;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * Listens on three channels: TRACK_CHANGED as Observer, GPS state as GpsStateListener and live
 * recording values as TrackingListener. All three end up rewriting the same views.
 */
public class RMTrackDetailsOverviewV2 extends RMFragment implements Observer, GpsStateListener, TrackingListener
{
	private final String TAG = "RMTrackDetailsOverviewV2";

	// tracks values
	private float minElevation;
	/**
	 * Together with minElevation this is the elevation range shown as min and max altitude. It is
	 * loaded from the track or its statistics in UpdateTrackData and widened by each live sample
	 * in updateUiValues.
	 */
	private float maxElevation;

	//current editing track
	private RMTrackLog mTrack = null;

	/**
	 * Type keys from the track manager. Their order fixes the positions in the type spinner, in
	 * mTrackTypeViews and in the icon row, so one index addresses all three.
	 */
	private StringArray mTrackTypes = new StringArray();

	private EditText txtComment;
	private RMSpinner spinnerType;
	private RMSpinner spinnerRegion;
	private TextView txtTrackingAuthor;
	private Button buttonSave;
	private ScrollView mScroller;
	/**
	 * Index into mTrackTypes of the highlighted activity icon, or -1 when none is highlighted. The
	 * arrow buttons keep it within 0..size-1.
	 */
	private int mTrackTypeSelected = -1;

	private EditText editTextName;
	private EditText editTextDescription;

	private LinearLayout linearLayoutStartButton;
	private LinearLayout linearLayoutStopButton;
	private LinearLayout linearLayoutPauseButton;
	private LinearLayout linearLayoutResumeButton;
	private View vFollowButton;
	private LinearLayout linearLayoutTrackManagerButton;
	private LinearLayout linearLayoutTrackingSamplesType;
	private View sepAfterTrackingSamplesType;

	private View llTrackingSharedBy;
	private TextView txtTrackingSharedBy;
	private View separatorTrackingSharedBy;

	private View vgTrackRegion;

	private ImageView ivTrackPhoto;
	private ImageView ivOrigin;
	private ImageView ivOriginBlend;
	private ImageView ivImageBlend;
	private ImageView btnTakeTrackPhoto;

	//txtTrackingCreationDate shows the creation date of the track
	private TextView txtTrackingCreationDate;
	private TextView txtTrackingSamplesType;
	private TextView txtTrackingDuration;
	private TextView txtTrackingMovementDuration;
	private TextView txtDistance;
	private TextView txtAverageSpeed;
	private TextView txtMaxSpeed;
	private TextView txtCurrAltitude;
	private View vgSpeedCurr;
	private View vgAltitudeCurr;
	private TextView txtMinAltitude;
	private TextView txtMaxAltitude;
	private TextView txtCurrSpeed;
	private TextView txtAscent;
	private TextView txtDescent;
	private TextView txtHeightDiff;
	private TextView txtLookingForGPS;
	private TextView txtAverageHeartRate;
	private TextView txtMaxHeartRate;
	private TextView txtEnergyExpenditure;
	private TextView txtStepCount;
	/**
	 * Unit suffixes carry a leading space and are built once in onCreateView, so they can be
	 * appended directly after a formatted number.
	 */
	private String UnitAltitude;
	private String UnitSpeed;

	private TrackManagerAPI trackManagerAPI;
	private DynamicRegionsAPI dynamicRegionsAPI;

	private LinearLayout llActivities;
	private HorizontalScrollView horizontalScrollViewActivities;
	/**
	 * One inflated icon view per entry of mTrackTypes, in the same order. The array is only
	 * created when llActivities exists.
	 */
	private View[] mTrackTypeViews;
	private ImageView ivPreviousActivity;
	private ImageView ivNextActivity;
	private Button btnTrackingStart;
	private Button btnTrackingStop;
	private Button btnTrackingPause;
	private Button btnTrackingResume;
	private View vgTrackType;
	private View grpTrackTypes;
	private ViewGroup viewContainer;

	/**
	 * %.0f rounds to whole kilocalories, so 312.6 is shown as "313 kcal".
	 */
	public static final String energyExpenditureFormat = "%.0f kcal";

	@Override
	public void goToDetailActivity(int pos)
	{

	}

	/**
	 * Shows the region row only when a track is loaded, region selection is enabled in Config and
	 * regionList holds at least two regions. regionList must already be loaded, which onCreateView
	 * ensures before its first call here.
	 */
	private void updateRegionViewGroup()
	{
		if (vgTrackRegion != null)
		{
			if (mTrack == null)
				vgTrackRegion.setVisibility(View.GONE);
			else if (Config.TRACK_REGION_SELECTION && regionList.size() >= 2)
				vgTrackRegion.setVisibility(View.VISIBLE);
			else
				vgTrackRegion.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true when the name equals the topo-map region or the name of any region in
	 * regionList. In other words, it tells whether the region spinner has an entry of its own for
	 * that name.
	 */
	private boolean isKnownRegion(String region)
	{
		if (DynamicRegionsAPI.getRegionTopoMap().equals(region))
			return true;
		for (long id : regionList)
		{
			if (dynamicRegionsAPI.getName(id).equals(region))
				return true;
		}
		return false;
	}

	/**
	 * Fetches the track and region APIs from the app singleton. onCreateView repeats this, so both
	 * fields are set before any view callback uses them.
	 */
	public RMTrackDetailsOverviewV2()
	{
		super();
		trackManagerAPI=ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		dynamicRegionsAPI=ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
	}

	/**
	 * Binds every view, wires the listeners and builds the adapters. Lookups may return null, so
	 * most later uses go through null checks or the Utils ...WithNullCheck helpers. The spinners
	 * are filled before updateTrackDetails runs so that their selections can be synced, and the
	 * name and description are filled before their watchers are attached.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
	{
		viewContainer = container;
		trackManagerAPI=ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
		dynamicRegionsAPI=ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		View rootView = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_track_details_overview_v2, container, false);
		UnitAltitude=" "+CommonUtils.translateString("unit_meter");
		UnitSpeed=" "+CommonUtils.translateString("unit_km_h");
		mScroller = (ScrollView) rootView.findViewById(R.id.track_detail_scrollview);
		if (mScroller != null)
		{
			// The scroll to the top is posted so that it runs after the first layout pass rather
			// than before the content has a size.
			mScroller.post(new Runnable()
			{
				@Override
				public void run()
				{
					mScroller.scrollTo(0, 0);
				}
			});
		}

		llTrackingSharedBy = (LinearLayout) rootView.findViewById(R.id.ll_shared_by);
		txtTrackingSharedBy = (TextView) rootView.findViewById(R.id.txtTrackingSharedBy);
		txtTrackingAuthor = (TextView) rootView.findViewById(R.id.txtTrackingAuthor);
		separatorTrackingSharedBy = rootView.findViewById(R.id.separator_shared_by);
		ivTrackPhoto = (ImageView) rootView.findViewById(R.id.ivTrackPhoto);
		ivImageBlend = (ImageView) rootView.findViewById(R.id.imageBlend);
		ivOrigin = (ImageView) rootView.findViewById(R.id.ivOrigin);
		ivOriginBlend = (ImageView) rootView.findViewById(R.id.ivOriginBlend);
		btnTakeTrackPhoto = (ImageView) rootView.findViewById(R.id.btnTakeTrackPhoto);
		txtTrackingCreationDate = (TextView) rootView.findViewById(R.id.txtTrackingCreationDate);
		txtTrackingSamplesType = (TextView) rootView.findViewById(R.id.txtTrackingSamplesType);
		txtTrackingDuration = (TextView) rootView.findViewById(R.id.txtTrackingDuration);
		txtTrackingMovementDuration = (TextView) rootView.findViewById(R.id.txtTrackingMovementDuration);
		txtDistance = (TextView) rootView.findViewById(R.id.txtDistance);
		txtCurrSpeed = (TextView) rootView.findViewById(R.id.txtCurrSpeed);
		txtAverageSpeed = (TextView) rootView.findViewById(R.id.txtAverageSpeed);
		txtMaxSpeed = (TextView) rootView.findViewById(R.id.txtMaxSpeed);
		txtCurrAltitude = (TextView) rootView.findViewById(R.id.txtCurrElevation);
		txtMinAltitude = (TextView) rootView.findViewById(R.id.txtMinElevation);
		txtMaxAltitude = (TextView) rootView.findViewById(R.id.txtMaxElevation);
		txtAscent = (TextView) rootView.findViewById(R.id.txtAscent);
		txtDescent = (TextView) rootView.findViewById(R.id.txtDescent);
		txtHeightDiff = (TextView) rootView.findViewById(R.id.txtHeightDiff);
		txtComment = (EditText) rootView.findViewById(R.id.txtComment);
		spinnerType = (RMSpinner) rootView.findViewById(R.id.spinnerTrackType);
		spinnerRegion = (RMSpinner) rootView.findViewById(R.id.spinnerTrackRegion);
		txtAverageHeartRate = (TextView) rootView.findViewById(R.id.txtAvgHeartRate);
		txtMaxHeartRate = (TextView) rootView.findViewById(R.id.txtMaxHeartRate);
		txtEnergyExpenditure = (TextView) rootView.findViewById(R.id.txtEnergyExpenditure);
		txtStepCount = (TextView) rootView.findViewById(R.id.txtStepCount);

		vgSpeedCurr = rootView.findViewById(R.id.vg_speed_curr);
		vgAltitudeCurr = rootView.findViewById(R.id.vg_altitude_curr);
		vgTrackType = rootView.findViewById(R.id.vg_track_type);
		vgTrackRegion = rootView.findViewById(R.id.vg_track_region);
		editTextName = (EditText) rootView.findViewById(R.id.EditTextTrackName);
		editTextDescription = (EditText) rootView.findViewById(R.id.EditTextTrackDescription);
		txtLookingForGPS = (TextView) rootView.findViewById(R.id.TextLookingForGPS);
		buttonSave = (Button) rootView.findViewById(R.id.ButtonSave);
		linearLayoutStartButton = (LinearLayout) rootView.findViewById(R.id.linearLayoutStartButton);
		linearLayoutStopButton = (LinearLayout) rootView.findViewById(R.id.linearLayoutStopButton);
		linearLayoutPauseButton = (LinearLayout) rootView.findViewById(R.id.linearLayoutPauseButton);
		linearLayoutResumeButton = (LinearLayout) rootView.findViewById(R.id.linearLayoutResumeButton);
		vFollowButton = rootView.findViewById(R.id.vFollowButton);
		linearLayoutTrackManagerButton = (LinearLayout) rootView.findViewById(R.id.linearLayoutTrackManagerButton);
		btnTrackingStart = (Button) rootView.findViewById(R.id.btnTrackingStart);
		btnTrackingStop = (Button) rootView.findViewById(R.id.btnTrackingStop);
		btnTrackingPause = (Button) rootView.findViewById(R.id.btnTrackingPause);
		btnTrackingResume = (Button) rootView.findViewById(R.id.btnTrackingResume);

		// Each of the four tracking actions can be reached from a layout row and from a button.
		// The Utils helper skips any view that is null.
		Utils.setOnClickListenerWithNullCheck(linearLayoutStartButton, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actionStartTracking();
			}
		});

		Utils.setOnClickListenerWithNullCheck(linearLayoutStopButton, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actionStopTracking();
			}
		});

		Utils.setOnClickListenerWithNullCheck(linearLayoutPauseButton, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actionPauseTracking();
			}
		});

		Utils.setOnClickListenerWithNullCheck(linearLayoutResumeButton, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actionResumeTracking();
			}
		});

		Utils.setOnClickListenerWithNullCheck(btnTrackingStart, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actionStartTracking();
			}
		});

		Utils.setOnClickListenerWithNullCheck(btnTrackingStop, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actionStopTracking();
			}
		});

		Utils.setOnClickListenerWithNullCheck(btnTrackingPause, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actionPauseTracking();
			}
		});

		Utils.setOnClickListenerWithNullCheck(btnTrackingResume, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actionResumeTracking();
			}
		});

		linearLayoutTrackingSamplesType = (LinearLayout) rootView.findViewById(R.id.linearLayoutTrackingSamplesType);
		if (linearLayoutTrackingSamplesType != null)
		{
			sepAfterTrackingSamplesType = rootView.findViewById(R.id.sepAfterTrackingSamplesType);
			// Assumes sepAfterTrackingSamplesType is present whenever the samples-type row is,
			// because it is used without a null check.
			if (Config.SHOW_TRACKING_SAMPLES_TYPE)
			{
				linearLayoutTrackingSamplesType.setVisibility(View.VISIBLE);
				sepAfterTrackingSamplesType.setVisibility(View.VISIBLE);
			}
			else
			{
				linearLayoutTrackingSamplesType.setVisibility(View.GONE);
				sepAfterTrackingSamplesType.setVisibility(View.GONE);
			}
		}

		// Create an ArrayAdapter using a simple spinner layout and the track types
		HighLightArrayAdapter<String> adapter = new HighLightArrayAdapter<String>(ScarpedApp.getInstance(), R.layout.rm_track_details_spinner_item);
		// Adapter entries are added in mTrackTypes order, so a spinner position is also an index
		// into mTrackTypes.
		mTrackTypes = trackManagerAPI.getTypeList();
		for (long i = 0; i < mTrackTypes.size(); i++)
		{
			int th = (int) i;
			adapter.add(TrackUtils.translateTrackType(mTrackTypes.get(th)));
		}


		if (spinnerType != null)
		{
			// Apply the adapter to the spinner
			spinnerType.setAdapter(adapter);
			// The selection is set before the listener is attached. The track's real type is
			// selected later by updateTrackDetails.
			spinnerType.setSelection(0);

			spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{

				@Override
				public void onItemSelected(AdapterView< ? > parent, View view, int position, long id)
				{
					// Resets the text color of the spinner's displayed item view on every
					// selection.
					if (parent.getChildAt(0) != null)
					{
						((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.standard_text));
					}

					// If no track is loaded yet, tries once more to load one before applying the
					// choice. If there is still no track, UpdateTrackData below shows the empty
					// state.
					if (mTrack == null)
						updateTrackDetails();

					if (mTrack != null)
					{
						// Writes the chosen type onto the shared track log, and the next line
						// redraws all views from it.
						mTrack.setType(mTrackTypes.get(position), true);
					}
					UpdateTrackData(mTrack);
				}

				@Override
				public void onNothingSelected(AdapterView< ? > arg0)
				{
				}
			});
		}

		// Create an ArrayAdapter using a simple spinner layout and the regions
		HighLightArrayAdapter<String> regionAdapter = new HighLightArrayAdapter<String>(ScarpedApp.getInstance(), R.layout.rm_track_details_spinner_item);
		// regionList is static, so the sorted list is built by the first instance and reused by
		// every later one.
		if(regionList == null)
			regionList = Utils.getSortedRegionList();
		updateRegionViewGroup();
		// add tranlsations
		regionAdapter.add(CommonUtils.translateString("RegionNotSet"));
		regionAdapter.add(CommonUtils.translateString("RegionTopoMap"));
		for (Long regionID : regionList)
		{
			// Each entry shows the display name followed by the translated category of the region.
			regionAdapter.add(Utils.getRegionDisplayName(regionID).toString() + " " + ScarpedApp.translateCategory(dynamicRegionsAPI.getRegionCategory(regionID)));
		}

		if (spinnerRegion != null)
		{
			// Apply the adapter to the spinner
			spinnerRegion.setAdapter(regionAdapter);
			spinnerRegion.setSelection(0);

			spinnerRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView< ? > parent, View view, int position, long id)
				{
					if (parent.getChildAt(0) != null)
					{
						((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.standard_text));
					}
					if (mTrack == null)
						updateTrackDetails();
					if (mTrack != null)
					{
						// "Not set" is stored as an empty region name, unless the track holds a
						// region outside the list.
						if (position == 0)
						{
							// updateTrackDetails selects position 0 for any region name it cannot
							// match. This check keeps such a region from being wiped when the
							// spinner settles on 0.
							if (isKnownRegion(mTrack.getRegion()))
								mTrack.setRegion("");
						}
						else if (position == 1)
							mTrack.setRegion(DynamicRegionsAPI.getRegionTopoMap());
						else
						{
							// Undoes the offset of the two fixed entries, so position 4 maps to
							// regionList.get(2).
							mTrack.setRegion(dynamicRegionsAPI.getName(regionList.get(position - 2)));
						}
					}
					UpdateTrackData(mTrack);
				}

				@Override
				public void onNothingSelected(AdapterView< ? > arg0)
				{
				}
			});
		}

		// update the current Track if any present
		updateTrackDetails();

		if (txtComment != null)
		{
			// Lets the comment wrap over any number of lines instead of scrolling sideways.
			txtComment.setHorizontallyScrolling(false);
			txtComment.setMaxLines(Integer.MAX_VALUE);

			txtComment.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					// Saves on every keystroke. SaveComment redraws the views, but UpdateTrackData
					// only calls setText on txtComment when the text differs, so this watcher does
					// not fire again in a loop.
					SaveComment(s.toString());
				}
			});

			txtComment.setOnEditorActionListener(new EditText.OnEditorActionListener()
			{
				@Override
				public boolean onEditorAction(final TextView v, final int actionId, KeyEvent event)
				{
					// The Done action hides the keyboard and consumes the event. Any other action
					// returns false and gets the default handling.
					if (actionId == EditorInfo.IME_ACTION_DONE)
					{
						InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(container.getApplicationWindowToken(), 0);
						return true;
					}

					return false;

				}
			});
		}

		if (editTextName != null)
		{
			// The name is filled in before the watcher is attached, so loading it does not count
			// as an edit.
			if (mTrack != null)
				editTextName.setText(mTrack.getName());

			editTextName.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					// Each change is written to the track through SaveName, which ignores it
					// unless a loaded track still exists in the manager.
					SaveName(s.toString());
				}
			});
		}

		if (editTextDescription != null)
		{
			// As with the name, the description is filled before its watcher exists.
			if (mTrack != null)
				editTextDescription.setText(mTrack.getDescription());

			editTextDescription.addTextChangedListener(new TextWatcher()
			{
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					SaveDescription(s.toString());
				}
			});
		}

		llActivities = (LinearLayout) rootView.findViewById(R.id.llActivities);
		grpTrackTypes = rootView.findViewById(R.id.grpTrackTypes);
		ivPreviousActivity = (ImageView) rootView.findViewById(R.id.appCompatImageViewBackward);
		ivNextActivity = (ImageView) rootView.findViewById(R.id.appCompatImageViewForward);
		horizontalScrollViewActivities = (HorizontalScrollView) rootView.findViewById(R.id.HorizontalScrollViewActivities);
		// Builds one clickable icon per track type. The previous and next arrows are only wired
		// when the row exists.
		if (llActivities != null)
		{
			mTrackTypeViews = new View[(int) mTrackTypes.size()];
			ImageView imageView;

			for (int i = 0; i < mTrackTypes.size(); i++)
			{
				final String trackType = mTrackTypes.get(i);

				View view = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_track_details_overview_v2_activity_adapter, null);

				imageView = (ImageView) view.findViewById(R.id.icon);
				// The icon name comes from the type lower-cased with Locale.ROOT, so it does not
				// depend on the device language; a type "Bike" would give icon_tracktype_bike.
				// icon_tracktype_other is the fallback name.
				Utils.loadImage(imageView, "icon_tracktype_" + trackType.toLowerCase(java.util.Locale.ROOT), "icon_tracktype_other", ".png");

				// Copied into a final local so that each click listener keeps its own index.
				final int pos = i;
				view.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						selectTrackType(pos);
					}
				});

				mTrackTypeViews[i] = view;
				llActivities.addView(view);
			}

			Utils.setOnClickListenerWithNullCheck(ivPreviousActivity, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Stops at the first entry. With nothing selected (-1) the arrow does nothing.
					if (mTrackTypeSelected > 0)
						selectTrackType(mTrackTypeSelected - 1);
				}
			});

			Utils.setOnClickListenerWithNullCheck(ivNextActivity, new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Stops at the last entry. From -1 this selects position 0.
					if (mTrackTypeSelected < mTrackTypes.size() - 1)
						selectTrackType(mTrackTypeSelected + 1);
				}
			});
		}
		return rootView;
	}

	/**
	 * Applies a type picked from the icon row: it stores the type on the track, swaps the blend
	 * image and moves the highlight.
	 */
	private void selectTrackType(int pos)
	{
		// Does nothing without a track; the icon clicks call this with a position inside
		// mTrackTypes.
		if (mTrack == null)
			return;

		mTrackTypeSelected = pos;

		mTrack.setType(mTrackTypes.get(pos), true);

		if (ivImageBlend != null)
			Utils.loadImage(ivImageBlend, "icon_tracktype_" + mTrack.getType().toLowerCase(java.util.Locale.ROOT) + "_blend", "icon_tracktype_other_blend", ".png");

		selectTrackTypeIcon(mTrackTypes.get(pos));
	}

	/**
	 * Shared by all instances of this fragment and filled lazily in onCreateView. Positions in the
	 * region spinner index into it with an offset of 2.
	 */
	private static ArrayList<Long> regionList = null;

	/**
	 * Writes only when a track is loaded and the manager still knows its id. updateTrackDetails
	 * then re-reads the current track and redraws, which also re-evaluates the unsaved-changes
	 * state of the save button.
	 */
	private void SaveComment(String commment)
	{
		if (mTrack != null)
		{
			if (trackManagerAPI.trackExists(mTrack.getTrackId()))
			{
				mTrack.setComment(commment);
				updateTrackDetails();
			}
		}
	}

	/**
	 * Same guard and refresh as SaveComment, applied to the description.
	 */
	private void SaveDescription(String commment)
	{
		if (mTrack != null)
		{
			if (trackManagerAPI.trackExists(mTrack.getTrackId()))
			{
				mTrack.setDescription(commment);
				updateTrackDetails();
			}
		}
	}

	/**
	 * Same guard and refresh as SaveComment, applied to the name.
	 */
	private void SaveName(String commment)
	{
		if (mTrack != null)
		{
			if (trackManagerAPI.trackExists(mTrack.getTrackId()))
			{
				mTrack.setName(commment);
				updateTrackDetails();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Any reported state change re-runs updateUI.
	 */
	@Override
	public void onStateChanged()
	{
		updateUI();
	}

	/**
	 * Pushes one track into every view, or a zeroed state when track is null. Stats come from the
	 * track itself unless tracking mode is on and this is the track being recorded. In that case
	 * the tracking service is asked to push fresh values through the listener.
	 */
	private void UpdateTrackData(RMTrackLog track)
	{
		if (track == null)
		{
			//update images of track
			if (ivTrackPhoto != null)
				Utils.loadImage(ivTrackPhoto, "track_image_dummy", "track_image_dummy", ".jpg");
			if (ivImageBlend != null)
				Utils.loadImage(ivImageBlend, "icon_tracktype_other_blend", "icon_tracktype_other_blend", ".png");
			if (llActivities != null)
			{
				// Clears the icon highlight. mTrackTypeViews exists whenever llActivities does,
				// because onCreateView creates both together.
				mTrackTypeSelected = -1;

				for (View v : mTrackTypeViews)
					v.setSelected(false);
			}

			// Without a track the photo button is hidden and disabled.
			Utils.setVisibilityWithNullCheck(btnTakeTrackPhoto, View.INVISIBLE);
			if (btnTakeTrackPhoto != null)
				btnTakeTrackPhoto.setEnabled(false);

			Utils.setTextWithNullCheck(txtTrackingCreationDate, TrackUtils.formatSecondsToHHMMSS(0));
			Utils.setTextWithNullCheck(txtTrackingSamplesType, "");
			Utils.setTextWithNullCheck(txtTrackingDuration, TrackUtils.formatSecondsToHHMMSS(0));
			Utils.setTextWithNullCheck(txtTrackingMovementDuration, TrackUtils.formatSecondsToHHMMSS(0));
			Utils.setTextWithNullCheck(txtDistance, String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), 0f));
			Utils.setTextWithNullCheck(txtAverageSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), 0f) + UnitSpeed);
			Utils.setTextWithNullCheck(txtMaxSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), 0f) + UnitSpeed);
			Utils.setTextWithNullCheck(txtCurrSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), 0f) + UnitSpeed);

			Utils.setTextWithNullCheck(txtCurrAltitude, String.format(CommonUtils.translateString("trackingFormatAscent"), 0f) + UnitAltitude);
			Utils.setTextWithNullCheck(txtAscent, String.format(CommonUtils.translateString("trackingFormatAscent"), 0f) + UnitAltitude);
			Utils.setTextWithNullCheck(txtDescent, String.format(CommonUtils.translateString("trackingFormatDescent"), 0f) + UnitAltitude);
			Utils.setTextWithNullCheck(txtMinAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), 0f) + UnitAltitude);
			Utils.setTextWithNullCheck(txtMaxAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), 0f) + UnitAltitude);
			Utils.setTextWithNullCheck(txtHeightDiff, String.format(CommonUtils.translateString("trackingFormatAltitude"), 0f) + UnitAltitude);
			Utils.setTextWithNullCheck(txtComment, "");
			addHeartRateInfoToTextView(txtAverageHeartRate, 0f);
			addHeartRateInfoToTextView(txtMaxHeartRate, 0f);
			Utils.setTextWithNullCheck(txtEnergyExpenditure, String.format(energyExpenditureFormat, 0f));
			// With no steps, "--" is shown, matching the heart-rate placeholder.
			Utils.setTextWithNullCheck(txtStepCount, "--");

			Utils.setVisibilityWithNullCheck(llTrackingSharedBy, View.GONE);
			Utils.setVisibilityWithNullCheck(separatorTrackingSharedBy, View.GONE);

			if (buttonSave != null)
			{
				buttonSave.setEnabled(false);
			}
		}
		else
		{
			if (ivTrackPhoto != null)
			{
				// Shows the title image from the track's valid images, loaded as a file URI.
				// Without any valid image the bundled track_image_dummy is shown.
				XLContentFileArray imageArray = trackManagerAPI.getValidImages(track.getTrackId());
				if (imageArray.size() > 0)
				{
					
					// The index comes from the track manager and is used into imageArray as is.
					int imageIndex=trackManagerAPI.getTitleImageIndex(track.getTrackId());
					XLContentFile trackImage = imageArray.get(imageIndex);
					CommonUtils.getImageLoader().displayImage("file://" + trackImage.getPathString(), ivTrackPhoto);
				}
				else
					Utils.loadImage(ivTrackPhoto, "track_image_dummy", "track_image_dummy", ".jpg");
			}
			if (ivImageBlend != null)
				Utils.loadImage(ivImageBlend, "icon_tracktype_" + track.getType().toLowerCase(java.util.Locale.ROOT) + "_blend", "icon_tracktype_other_blend", ".png");
			if (llActivities != null)
			{
				selectTrackTypeIcon(track.getType());
			}

			// The photo button is shown only in tracking mode and is enabled once the track has
			// more than one sample. updateUiValues also enables it as soon as some distance is
			// covered.
			Utils.setVisibilityWithNullCheck(btnTakeTrackPhoto, isTrackingMode() ? View.VISIBLE : View.INVISIBLE);
			if (btnTakeTrackPhoto != null)
				btnTakeTrackPhoto.setEnabled(trackManagerAPI.calculateSampleCount(track.getTrackId()) > 1);

			Utils.setTextWithNullCheck(txtTrackingCreationDate, track.getCreationDateString());
			Utils.setTextWithNullCheck(txtTrackingSamplesType, track.containsRawSamples() ? "Yes" : "No");

			// The track's stored stats are drawn unless tracking mode is on and this track is the
			// one being recorded. The recorded track gets its live values through updateUiValues
			// instead.
			if (!isTrackingMode() || track.getTrackId() != trackManagerAPI.getCurrentlyRecordingTrack())
			{

				// The extremes are kept in fields so that live updates can widen them later.
				minElevation = (float) track.getMinAltitudeInM();
				maxElevation = (float) track.getMaxAltitudeInM();

				Utils.setTextWithNullCheck(txtTrackingDuration, track.getDurationString());
				Utils.setTextWithNullCheck(txtTrackingMovementDuration, track.getTimeInMotion());
				Utils.setTextWithNullCheck(txtDistance, String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), track.getDistanceInKm()));
				Utils.setTextWithNullCheck(txtAverageSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), track.getAverageSpeedInKmH()) + UnitSpeed);
				Utils.setTextWithNullCheck(txtMaxSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), track.getMaxSpeedInKmH()) + UnitSpeed);
				Utils.setTextWithNullCheck(txtCurrSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), 0f) + UnitSpeed);

				Utils.setTextWithNullCheck(txtCurrAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), 0f) + UnitAltitude);
				Utils.setTextWithNullCheck(txtAscent, String.format(CommonUtils.translateString("trackingFormatAscent"), track.getAscentInM()) + UnitAltitude);
				Utils.setTextWithNullCheck(txtDescent, String.format(CommonUtils.translateString("trackingFormatDescent"), track.getDescentInM()) + UnitAltitude);
				// A minimum of POSITIVE_INFINITY or a maximum of NEGATIVE_INFINITY is printed as 0
				// instead of an infinity sign.
				Utils.setTextWithNullCheck(txtMinAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), minElevation == Float.POSITIVE_INFINITY ? 0f : minElevation) + UnitAltitude);
				Utils.setTextWithNullCheck(txtMaxAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), maxElevation == Float.NEGATIVE_INFINITY ? 0f : maxElevation) + UnitAltitude);
				// Height difference is max minus min altitude: 820 and 400 give 420.
				Utils.setTextWithNullCheck(txtHeightDiff, String.format(CommonUtils.translateString("trackingFormatAltitude"), track.getMaxAltitudeInM() - track.getMinAltitudeInM()) + UnitAltitude);
				addHeartRateInfoToTextView(txtAverageHeartRate, track.getAverageHeartRate());
				addHeartRateInfoToTextView(txtMaxHeartRate, track.getMaxHeartRate());
				Utils.setTextWithNullCheck(txtEnergyExpenditure, String.format(energyExpenditureFormat, track.getEnergyExpenditure()));
				Utils.setTextWithNullCheck(txtStepCount, track.getStepCount() > 0 ? "" + track.getStepCount() : "--");
			}
			else
			{
				if (track != null)
				{
					// Asks the service to call its listeners now, so the live fields fill without
					// waiting for the next sample.
					if (track.getTrackId() == trackManagerAPI.getCurrentlyRecordingTrack())
					{
						RMTrackingService.triggerUpdateListener();
					}
				}

			}

			String comment = track.getComment();
			// Skipping equal text also leaves the cursor where the user is typing.
			if (txtComment != null && !txtComment.getText().toString().equals(comment))
				txtComment.setText(comment);

			//origin bar
			String origin = trackManagerAPI.getOriginGroup(track.getOrigin());
			String originIconUri = TrackUtils.getOriginIconUri(origin);
			Utils.loadImagePath(ivOrigin, originIconUri, TrackUtils.IconOwnUri);
			Utils.loadImagePath(ivOriginBlend, originIconUri, TrackUtils.IconOwnUri);

			//Shared By
			if (llTrackingSharedBy != null || txtTrackingSharedBy != null)
			{

				Utils.setVisibilityWithNullCheck(llTrackingSharedBy, View.VISIBLE);
				Utils.setVisibilityWithNullCheck(txtTrackingSharedBy, View.VISIBLE);
				Utils.setVisibilityWithNullCheck(separatorTrackingSharedBy, View.VISIBLE);

				if (track.isShare())
					Utils.setTextWithNullCheck(txtTrackingSharedBy, track.getSharerName());
				else if (TrackManagerAPI.getOriginGroupOwn().equals(origin))
					Utils.setTextWithNullCheck(txtTrackingSharedBy, CommonUtils.translateString("OriginGroupOwn"));
				else if (TrackManagerAPI.getOriginGroupKomoot().equals(origin))
					Utils.setTextWithNullCheck(txtTrackingSharedBy, CommonUtils.translateString("GroupKomoot"));
				else if (TrackManagerAPI.getOriginGroupImported().equals(origin))
					Utils.setTextWithNullCheck(txtTrackingSharedBy, CommonUtils.translateString("GPXImport"));
				else if (TrackManagerAPI.getOriginGroupShared().equals(origin))
					Utils.setTextWithNullCheck(txtTrackingSharedBy, CommonUtils.translateString("OriginGroupRouting"));

			}


			//Author
			if (track.isShare())
			{
				Utils.setTextWithNullCheck(txtTrackingAuthor, String.format(CommonUtils.translateString("trackingAuthorFormat"), String.format("%s - %s", CommonUtils.translateString("OriginGroupOwn"), track.getSharerName())));
				Utils.setVisibilityWithNullCheck(txtTrackingAuthor, View.VISIBLE);
			}
			else if (TrackManagerAPI.getOriginGroupKomoot().equals(origin))
			{
				Utils.setTextWithNullCheck(txtTrackingAuthor, String.format(CommonUtils.translateString("trackingAuthorFormat"), String.format("%s - %s", CommonUtils.translateString("GroupKomoot"), track.getAuthor())));
				Utils.setVisibilityWithNullCheck(txtTrackingAuthor, View.VISIBLE);
			}
			else if (TrackManagerAPI.getOriginGroupImported().equals(origin))
			{
				String authorName = track.getAuthor();
				// An empty author name is replaced by the translated "unknown".
				authorName = authorName.isEmpty() ? CommonUtils.translateString("unknown") : authorName;
				Utils.setTextWithNullCheck(txtTrackingAuthor, String.format(CommonUtils.translateString("trackingAuthorFormat"), authorName));
				Utils.setVisibilityWithNullCheck(txtTrackingAuthor, View.VISIBLE);
			}

			// update save button if changes
			if (buttonSave != null)
			{
				// The save button is enabled only while the track log reports unsaved changes.
				buttonSave.setEnabled(mTrack.hasUnsavedChanges());
			}

			//during recording take the elevation range from the track statistics
			if (isTrackingMode())
			{
				// These statistics replace the range set above, and updateUiValues then extends it
				// sample by sample.
				int trackID = track.getTrackId();
				TrackStatistics trackStartStats = trackManagerAPI.getTrackStatistics(trackID);
				maxElevation = (float) trackStartStats.getElevationMax();
				minElevation = (float) trackStartStats.getElevationMin();
			}

		}
	}

	/**
	 * Listeners are removed first, so no TRACK_CHANGED update can set mTrack again. The comment is
	 * saved before mTrack is cleared because SaveComment needs a loaded track.
	 */
	@Override
	public void onPause()
	{
		ScarpedApp.getInstance().unregisterGpsStateListener(this);
		RMTrackDetailsV2.TRACK_CHANGED.deleteObserver(this);

		if (txtComment != null)
		{
			SaveComment(txtComment.getText().toString());
		}

		super.onPause();

		// From here until onResume reloads the track, the save methods ignore edits.
		mTrack = null;
	}

	/**
	 * Registers the listeners and refreshes the controls before loading the track. The
	 * TRACK_CHANGED observer is added before updateTrackDetails reads the current track.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		ScarpedApp.getInstance().registerGpsStateListener(this);
		updateUI();

		RMTrackDetailsV2.TRACK_CHANGED.addObserver(this);
		if (!updateTrackDetails())
			getActivity().finish();
		// Moves focus to the focus catcher and hides the keyboard, so no text field opens the
		// keyboard on return.
		LinearLayout layout = (LinearLayout) getView().findViewById(R.id.focusCatcher);
		if (layout != null)
		{
			layout.requestFocus();
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(layout.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * Handles TRACK_CHANGED notifications. A payload that is not an RMTrackLog is ignored;
	 * otherwise it becomes the edited track and is redrawn. Unlike updateTrackDetails, this does
	 * not check that the track still exists.
	 */
	@Override
	public void update(Observable observable, Object data)
	{
		if (data instanceof RMTrackLog)
		{
			mTrack = (RMTrackLog) data;
			UpdateTrackData(mTrack);
		}
	}

	/**
	 * Reloads the current track from RMTrackDetailsV2, drops it when the manager no longer knows
	 * its id, and redraws. It then syncs both spinners and the visibility that depends on tracking
	 * mode. Selecting spinner items here can fire their listeners, which write the same type and
	 * region back.
	 */
	public boolean updateTrackDetails()
	{
		mTrack = RMTrackDetailsV2.getCurrentTrackLog();
		if (mTrack != null)
		{
			if (!trackManagerAPI.trackExists(mTrack.getTrackId()))
			{
				mTrack = null;
			}
		}

		UpdateTrackData(mTrack);

		if (mTrack != null)
		{
			if (spinnerType != null)
			{
				String toCompare = mTrack.getType();

				// The loop bound is the spinner count, which equals mTrackTypes.size() because the
				// adapter was built from it. There is no break, so the last equal entry wins.
				for (int i = 0; i < spinnerType.getCount(); i++)
				{
					String item = mTrackTypes.get(i);
					if (toCompare.equals(item))
					{
						spinnerType.setSelection(i);
					}
				}
			}

			if (spinnerRegion != null)
			{
				boolean findMatch = false;
				String compareRegion = mTrack.getRegion();
				// Matches by region name. For example, a name equal to that of regionList.get(3)
				// selects position 5.
				for (int i = 0; i < regionList.size(); i++)
				{
					// match region
					if (dynamicRegionsAPI.getName(regionList.get(i).longValue()).equals(compareRegion))
					{
						// + 2 region not set and topomap
						spinnerRegion.setSelection(i + 2);
						findMatch = true;
						break;
					}
				}
				if (!findMatch)
				{
					// The topo map has the fixed position 1. Any other unmatched name shows as not
					// set.
					if (compareRegion.equals(DynamicRegionsAPI.getRegionTopoMap()))
					{
						spinnerRegion.setSelection(1);
					}
					else
						spinnerRegion.setSelection(0); // region not set
				}
			}
		}

		if (vgTrackType != null)
		{
			vgTrackType.setVisibility(mTrack == null ? View.GONE : View.VISIBLE);
		}
		updateRegionViewGroup();
		// In tracking mode the comment is hidden and current speed and altitude are shown. Current
		// altitude uses INVISIBLE rather than GONE, so its space stays reserved.
		boolean isTracking = isTrackingMode();
		if (txtComment != null)
			txtComment.setVisibility(isTracking ? View.GONE : View.VISIBLE);
		if (vgSpeedCurr != null)
			vgSpeedCurr.setVisibility(isTracking ? View.VISIBLE : View.GONE);
		if (vgAltitudeCurr != null)
			vgAltitudeCurr.setVisibility(isTracking ? View.VISIBLE : View.INVISIBLE);

		return true;
	}


	/**
	 * Receives live recording values. Durations are rounded to whole seconds by adding 0.5 before
	 * truncating, so 59.6 s becomes 60.
	 */
	@Override
	public void updateUiValues(float trackDuration, float pauseTime, float activeDuration, float distanceInM, float currentSpeedInKmh, float averageSpeedInKmH, float maxSpeedInKmH,
							   float currentAltitudeInM, float ascendInM, float descentInM, float ascentInclPause, float descentInclPause, float averageHeartRate, float maxHeartRate, float energyExpenditure, long stepCount, boolean isFinerRasterSaved)
	{
		Utils.setTextWithNullCheck(txtTrackingDuration, TrackUtils.formatSecondsToHHMMSS((long) (trackDuration + 0.5F)));
		Utils.setTextWithNullCheck(txtTrackingMovementDuration, TrackUtils.formatSecondsToHHMMSS((long) (activeDuration + 0.5F)));

		Utils.setTextWithNullCheck(txtStepCount, stepCount > 0 ? "" + stepCount : "--");
		// A heart rate of 0 or less falls back to the samples queued in the heart-rate device
		// manager. The same fallback applies to the maximum.
		float avgHr = averageHeartRate > 0 ? averageHeartRate : RMPolarDeviceManager.INSTANCE.getAverageOfQueuedHeartRateSamples();
		addHeartRateInfoToTextView(txtAverageHeartRate, avgHr);
		float maxHr = maxHeartRate > 0 ? maxHeartRate : RMPolarDeviceManager.INSTANCE.getMaxQueuedHeartRateSample();
		addHeartRateInfoToTextView(txtMaxHeartRate, maxHr);

		// Distance, speed, altitude and energy are only updated once some distance is covered.
		// With zero distance the photo button is disabled.
		if (distanceInM > 0)
		{
			// Widens the range set in UpdateTrackData: with min 400, max 420 and a sample at 430,
			// max becomes 430.
			maxElevation = Math.max(maxElevation, currentAltitudeInM);
			minElevation = Math.min(minElevation, currentAltitudeInM);

			if (btnTakeTrackPhoto != null)
				btnTakeTrackPhoto.setEnabled(true);

			// Below 1000 the distance uses the meter format; from 1000 on it is divided into km,
			// so 1500 gives 1.5.
			if (distanceInM < 1000)
				Utils.setTextWithNullCheck(txtDistance, String.format(CommonUtils.translateString("trackingFormatDistanceInM"), distanceInM));
			else
				Utils.setTextWithNullCheck(txtDistance, String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), distanceInM / 1000f));
			// Each of the three speeds is multiplied by 3.6 before formatting, so 10 is shown as
			// 36.
			Utils.setTextWithNullCheck(txtCurrSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), currentSpeedInKmh * 3.6f) + UnitSpeed);
			Utils.setTextWithNullCheck(txtMaxSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), maxSpeedInKmH * 3.6f) + UnitSpeed);
			Utils.setTextWithNullCheck(txtAverageSpeed, String.format(CommonUtils.translateString("trackingFormatSpeed"), averageSpeedInKmH * 3.6f) + UnitSpeed);
			Utils.setTextWithNullCheck(txtCurrAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), currentAltitudeInM) + UnitAltitude);

			Utils.setTextWithNullCheck(txtAscent, String.format(CommonUtils.translateString("trackingFormatAscent"), ascentInclPause) + UnitAltitude);
			Utils.setTextWithNullCheck(txtDescent, String.format(CommonUtils.translateString("trackingFormatDescent"), descentInclPause) + UnitAltitude);
			Utils.setTextWithNullCheck(txtMaxAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), maxElevation) + UnitAltitude);
			Utils.setTextWithNullCheck(txtMinAltitude, String.format(CommonUtils.translateString("trackingFormatAltitude"), minElevation) + UnitAltitude);
			// Here the height difference is the larger of ascent and descent including pauses: 120
			// up and 80 down shows 120.
			Utils.setTextWithNullCheck(txtHeightDiff, String.format(CommonUtils.translateString("trackingFormatAltitude"), Math.max(ascentInclPause, descentInclPause)) + UnitAltitude);
			Utils.setTextWithNullCheck(txtEnergyExpenditure, String.format(energyExpenditureFormat, energyExpenditure));
		}
		else
		{
			if (btnTakeTrackPhoto != null)
				btnTakeTrackPhoto.setEnabled(false);
		}

	}

	@Override
	public void hidePendingDialog(boolean resultOk)
	{
	}

	@Override
	public void showPendingDialog()
	{
	}

	/**
	 * Returns false while the fragment is detached. Otherwise it asks the host activity, which
	 * must be an RMTrackDetailsV2 or the cast throws ClassCastException.
	 */
	private boolean isTrackingMode()
	{
		return getActivity() != null ? ((RMTrackDetailsV2)getActivity()).isTrackingMode() : false;
	}

	/**
	 * Highlights the icon of the given type, clears every other icon and scrolls the row to center
	 * the chosen one. The scroll is delayed by 50 ms so the row has been laid out. The index is
	 * checked again at that point because it may have changed in between.
	 */
	private void selectTrackTypeIcon(String trackType)
	{
		if (trackType != null && horizontalScrollViewActivities != null)
		{
			for (int i = 0; i < mTrackTypeViews.length; i++)
			{
				if (trackType.equals(mTrackTypes.get(i)))
				{
					mTrackTypeSelected = i;
					mTrackTypeViews[i].setSelected(true);
					// center the selected activity once the layout has settled
					horizontalScrollViewActivities.postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							if (mTrackTypeSelected >= 0 && mTrackTypeSelected < llActivities.getChildCount())
							{
								int w = horizontalScrollViewActivities.getWidth();
								final View v = mTrackTypeViews[mTrackTypeSelected];
								int l = v.getLeft();
								int r = v.getRight();
								// Centering example: with l=300, r=400 and width 500, x = 100,
								// which puts the icon's center at 350, the middle of the visible
								// row.
								int x = (l + r - w) / 2;
								horizontalScrollViewActivities.smoothScrollTo(x, 0);


							}
						}
					} ,50);
				}
				else
				{
					mTrackTypeViews[i].setSelected(false);

				}
			}

		}
	}

	/**
	 * Positive rates are rounded to whole bpm, so 72.5 gives "73 bpm". A rate of 0 or less shows
	 * "--".
	 */
	private void addHeartRateInfoToTextView(TextView txt, float heartRateInBpm)
	{
		StringBuilder sb = new StringBuilder();

		if (heartRateInBpm > 0)
		{
			int roundedHr = Math.round(heartRateInBpm);

			sb.append("" + roundedHr + " bpm");
		}
		else
		{
			sb.append("--");
		}

		Utils.setTextWithNullCheck(txt, sb.toString());
	}

	/**
	 * Starting goes through the app's quick-link factory, which receives the host activity.
	 */
	private void actionStartTracking()
	{
		ScarpedApp.getInstance().getQuickLinkFactory().actionStartTracking(getActivity());
	}

	/**
	 * Stopping is delegated to the host activity and is skipped when the host is of another type.
	 */
	private void actionStopTracking()
	{
		if(getActivity() instanceof RMTrackDetailsV2)
			((RMTrackDetailsV2)getActivity()).actionStop(null);
	}

	/**
	 * Pause and resume go straight to the tracking service. updateUI chooses which of the two rows
	 * is visible from RMTrackingService.isPaused().
	 */
	private void actionPauseTracking()
	{
		RMTrackingService.pauseTracking();
	}

	private void actionResumeTracking()
	{
		RMTrackingService.resumeTracking();
	}

	/**
	 * A recording is running when the service's current id differs from the manager's invalid-id
	 * value.
	 */
	private boolean isCurrentlyTracking()
	{
		return RMTrackingService.getCurrentTrackingTrackId() != TrackManagerAPI.getInvalidTrackId();
	}

	/**
	 * Refreshes the GPS indication first. It then sets the controls for one of three states:
	 * viewing a track (no record controls, follow and track-manager buttons shown), tracking mode
	 * with a recording running (pause or resume by paused state, plus stop), or tracking mode with
	 * nothing recording (only start, type icons hidden). The controls stay untouched when the host
	 * is not an RMTrackDetailsV2.
	 */
	@Override
	public void updateUI()
	{
		super.updateUI();

		if (ScarpedApp.getInstance().isGpsAvailable())
			onGpsSignalFound();
		else
			onGpsSignalLost();

		if (getActivity() instanceof RMTrackDetailsV2)
		{
			if (!isTrackingMode())
			{
				Utils.setVisibilityWithNullCheck(linearLayoutStartButton, View.GONE);
				Utils.setVisibilityWithNullCheck(linearLayoutPauseButton, View.GONE);
				Utils.setVisibilityWithNullCheck(linearLayoutStopButton, View.GONE);
				Utils.setVisibilityWithNullCheck(linearLayoutResumeButton, View.GONE);
				Utils.setVisibilityWithNullCheck(grpTrackTypes, View.VISIBLE);
				Utils.setVisibilityWithNullCheck(btnTakeTrackPhoto, View.INVISIBLE);
				Utils.setVisibilityWithNullCheck(vFollowButton, View.VISIBLE);
				Utils.setVisibilityWithNullCheck(linearLayoutTrackManagerButton, View.VISIBLE);
			}
			else
			{
				boolean isCurrentlyTracking = isCurrentlyTracking();

				if (isCurrentlyTracking)
				{
					boolean paused = RMTrackingService.isPaused();

					Utils.setVisibilityWithNullCheck(linearLayoutStartButton, View.GONE);
					Utils.setVisibilityWithNullCheck(linearLayoutPauseButton, paused ? View.GONE : View.VISIBLE);
					Utils.setVisibilityWithNullCheck(linearLayoutResumeButton, paused ? View.VISIBLE : View.GONE);
					Utils.setVisibilityWithNullCheck(linearLayoutStopButton, View.VISIBLE);
					Utils.setVisibilityWithNullCheck(grpTrackTypes, View.VISIBLE);
					Utils.setVisibilityWithNullCheck(btnTakeTrackPhoto, View.VISIBLE);
					Utils.setVisibilityWithNullCheck(vFollowButton, View.GONE);
					Utils.setVisibilityWithNullCheck(linearLayoutTrackManagerButton, View.GONE);
				}
				else
				{
					Utils.setVisibilityWithNullCheck(linearLayoutStartButton, View.VISIBLE);
					Utils.setVisibilityWithNullCheck(linearLayoutPauseButton, View.GONE);
					Utils.setVisibilityWithNullCheck(linearLayoutStopButton, View.GONE);
					Utils.setVisibilityWithNullCheck(linearLayoutResumeButton, View.GONE);
					Utils.setVisibilityWithNullCheck(grpTrackTypes, View.GONE);
					Utils.setVisibilityWithNullCheck(btnTakeTrackPhoto, View.INVISIBLE);
					Utils.setVisibilityWithNullCheck(vFollowButton, View.GONE);
					Utils.setVisibilityWithNullCheck(linearLayoutTrackManagerButton, View.GONE);
				}
			}
		}
	}

	@Override
	public void gotoListActivity()
	{

	}

	/**
	 * Outside tracking mode a lost signal is treated like a found one, so the colors stay normal
	 * and the searching text stays hidden. Only in tracking mode are the time and distance fields
	 * recolored and the searching text shown.
	 */
	@Override
	public void onGpsSignalLost()
	{
		if (!isTrackingMode())
		{
			onGpsSignalFound();
		}
		else
		{

			if (Config.CHANGE_TEXT_COLOR_ON_GPS_SIGNAL_LOST)
			{
				txtTrackingDuration.setTextColor(getResources().getColor(R.color.track_data_gps_signal_lost));
				txtTrackingMovementDuration.setTextColor(getResources().getColor(R.color.track_data_gps_signal_lost));
				txtDistance.setTextColor(getResources().getColor(R.color.track_data_gps_signal_lost));
			}
			if (txtLookingForGPS != null)
			{
				txtLookingForGPS.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Restores the standard colors when Config enables recoloring. The searching text is hidden
	 * with INVISIBLE, so the layout does not shift when it reappears.
	 */
	@Override
	public void onGpsSignalFound()
	{
		if (Config.CHANGE_TEXT_COLOR_ON_GPS_SIGNAL_LOST)
		{
			txtTrackingDuration.setTextColor(getResources().getColor(R.color.standard_text));
			txtTrackingMovementDuration.setTextColor(getResources().getColor(R.color.standard_text));
			txtDistance.setTextColor(getResources().getColor(R.color.standard_text));
		}
		if (txtLookingForGPS != null)
		{
			txtLookingForGPS.setVisibility(View.INVISIBLE);
		}
	}
}
