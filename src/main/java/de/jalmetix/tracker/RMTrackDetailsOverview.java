/*
 * Shows the current track log's statistics and lets the user edit its comment, name, description,
 * type and region in place. onCreateView binds the views, fills the type and region spinners and
 * attaches listeners. updateTrackDetails pulls the track from RMTrackDetails.getCurrentTrackLog,
 * redraws it through UpdateTrackData and moves both spinners to match it. Every edit is written
 * straight into mTrack and then redisplayed, which also switches the save button on once the track
 * reports unsaved changes. The fragment observes RMTrackDetails.TRACK_CHANGED only between
 * onResume and onPause, and drops mTrack on pause.
 */
package de.jalmetix.tracker;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

public class RMTrackDetailsOverview extends Fragment implements Observer {

  private TrackManagerAPI trackManagerAPI;
  private DynamicRegionsAPI dynamicRegionsAPI;

  /**
   * Static, so it is shared by every instance and loaded once in onCreateView, then kept; region
   * spinner position p above 0 maps to regionList.get(p - 1).
   */
  private static ArrayList<Long> regionList;

  /**
   * Null until updateTrackDetails or update sets it, and reset in onPause; the spinner listeners
   * try one reload when they find it null.
   */
  private RMTrackLog mTrack = null;

  private TextView txtTrackingCreationDate;
  private TextView txtTrackingDuration;
  private TextView txtTrackingMovementDuration;
  private TextView txtDistance;
  private TextView txtAverageSpeed;
  private TextView txtMaxSpeed;
  private TextView txtAscent;
  private TextView txtDescent;
  private TextView txtMinAltitude;
  private TextView txtMaxAltitude;
  private TextView txtHeightDiff;
  private EditText txtComment;
  private EditText editTextName;
  private EditText editTextDescription;
  /**
   * Replaced in onCreateView by the manager's type list; its indices equal spinnerType positions
   * because the adapter is filled in the same order.
   */
  private StringArray mTrackTypes = new StringArray();
  private Spinner spinnerType;
  private Spinner spinnerRegion;
  private ScrollView mScroller;
  private Button buttonSave;

  /**
   * Writes only while the track still exists in the manager, then calls updateTrackDetails so the
   * views, spinners and save button reflect the edit; SaveDescription and SaveName below follow
   * the same pattern.
   */
  private void SaveComment(String comment) {
    if (mTrack != null && trackManagerAPI.trackExists(mTrack.getTrackId())) {
      mTrack.setComment(comment);
      updateTrackDetails();
    }
  }

  private void SaveDescription(String description) {
    if (mTrack != null && trackManagerAPI.trackExists(mTrack.getTrackId())) {
      mTrack.setDescription(description);
      updateTrackDetails();
    }
  }

  private void SaveName(String name) {
    if (mTrack != null && trackManagerAPI.trackExists(mTrack.getTrackId())) {
      mTrack.setName(name);
      updateTrackDetails();
    }
  }

  /**
   * Linear scan comparing names from dynamicRegionsAPI; an empty region or any name not in
   * regionList yields false.
   */
  private boolean isKnownRegion(String region) {
    for (long id : regionList) {
      if (dynamicRegionsAPI.getName(id).equals(region)) return true;
    }
    return false;
  }

  /**
   * Each figure goes through a translated format string; the height difference is derived as max
   * minus min altitude, for example 850 and 420 give 430.
   */
  private void UpdateTrackData(RMTrackLog trackLog) {
    txtTrackingCreationDate.setText(trackLog.getCreationDateTimeString());
    txtTrackingDuration.setText(trackLog.getDurationString());
    txtTrackingMovementDuration.setText(trackLog.getTimeInMotion());
    txtDistance.setText(String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), trackLog.getDistanceInKm()));
    txtAverageSpeed.setText(String.format(CommonUtils.translateString("trackingFormatSpeed"), trackLog.getAverageSpeedInKmH()));
    txtMaxSpeed.setText(String.format(CommonUtils.translateString("trackingFormatSpeed"), trackLog.getMaxSpeedInKmH()));
    txtAscent.setText(String.format(CommonUtils.translateString("trackingFormatAscent"), trackLog.getAscentInM()));
    txtDescent.setText(String.format(CommonUtils.translateString("trackingFormatDescent"), trackLog.getDescentInM()));
    txtMinAltitude.setText(String.format(CommonUtils.translateString("trackingFormatAltitude"), trackLog.getMinAltitudeInM()));
    txtMaxAltitude.setText(String.format(CommonUtils.translateString("trackingFormatAltitude"), trackLog.getMaxAltitudeInM()));
    txtHeightDiff.setText(String.format(CommonUtils.translateString("trackingFormatAltitude"), trackLog.getMaxAltitudeInM() - trackLog.getMinAltitudeInM()));
    // The text is only replaced when it differs, because setText fires the comment watcher, which
    // calls SaveComment and comes back here through updateTrackDetails; an unconditional setText
    // would loop forever.
    if (!txtComment.getText().toString().equals(trackLog.getComment())) {
      txtComment.setText(trackLog.getComment());
    }

    // Reads mTrack rather than the parameter; every caller passes mTrack, so both are the same
    // track.
    boolean hasChanges = mTrack.hasUnsavedChanges();
    buttonSave.setEnabled(hasChanges);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The API handles are looked up again on every view creation.
    trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

    View view = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_track_details_overview, container, false);
    mScroller = view.findViewById(R.id.track_detail_scrollview);
    // Posted so the scroll to the top runs after the view has been laid out.
    mScroller.post(new Runnable() {
      public void run() {
        mScroller.scrollTo(0, 0);
      }
    });

    txtTrackingCreationDate = (TextView) view.findViewById(R.id.txtTrackingCreationDate);
    txtTrackingDuration = (TextView) view.findViewById(R.id.txtTrackingDuration);
    txtTrackingMovementDuration = (TextView) view.findViewById(R.id.txtTrackingMovementDuration);
    txtDistance = (TextView) view.findViewById(R.id.txtDistance);
    txtAverageSpeed = (TextView) view.findViewById(R.id.txtAverageSpeed);
    txtMaxSpeed = (TextView) view.findViewById(R.id.txtMaxSpeed);
    txtMinAltitude = (TextView) view.findViewById(R.id.txtMinElevation);
    txtMaxAltitude = (TextView) view.findViewById(R.id.txtMaxElevation);
    txtAscent = (TextView) view.findViewById(R.id.txtAscent);
    txtDescent = (TextView) view.findViewById(R.id.txtDescent);
    txtHeightDiff = (TextView) view.findViewById(R.id.txtHeightDiff);
    txtComment = (EditText) view.findViewById(R.id.txtComment);

    spinnerType = (Spinner) view.findViewById(R.id.spinnerTrackType);
    spinnerRegion = (Spinner) view.findViewById(R.id.spinnerTrackRegion);
    buttonSave = (Button) view.findViewById(R.id.ButtonSave);

    editTextName = view.findViewById(R.id.EditTextTrackName);
    editTextDescription = view.findViewById(R.id.EditTextTrackDescription);

    ArrayAdapter<String> dataAdapterType = new ArrayAdapter<String>(ScarpedApp.getInstance(), R.layout.rm_track_details_spinner_item);
    mTrackTypes = trackManagerAPI.getTypeList();
    // The loop index is a long and is cast back to int for each lookup.
    for (long i = 0; i < mTrackTypes.size(); i++) {
      dataAdapterType.add(TrackUtils.translateTrackType(mTrackTypes.get((int) i)));
    }

    spinnerType.setAdapter(dataAdapterType);
    spinnerType.setSelection(0);
    spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Recolours the view of the selected item, which is the spinner's only child, in the
        // standard text colour.
        if (parent.getChildAt(0) != null) {
          ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.standard_text));
        }

        // If no track is held yet, one reload is tried; if it is still null the selection is
        // ignored.
        if (mTrack == null) {
          updateTrackDetails();
        }
        if (mTrack == null) return;

        // position indexes mTrackTypes directly, since adapter entry i is the translation of
        // mTrackTypes.get(i).
        mTrack.setType(mTrackTypes.get(position));
        UpdateTrackData(mTrack);
      }

      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    ArrayAdapter<String> dataAdapterRegion = new ArrayAdapter<String>(ScarpedApp.getInstance(), R.layout.rm_track_details_spinner_item);
    // Loaded lazily on first creation and never refreshed afterwards.
    if (regionList == null) {
      regionList = Utils.getSortedRegionList();
    }
    // Position 0 is the "not set" entry, so every region is shifted by one; picking position 3
    // stores the name of regionList.get(2).
    dataAdapterRegion.add(CommonUtils.translateString("RegionNotSet"));
    for (long id : regionList) {
      // The label combines the display name and the translated category, while the listener stores
      // getName(id), so the shown text and the stored string differ.
      dataAdapterRegion.add(Utils.getRegionDisplayName(id).toString() + " " + ScarpedApp.translateCategory(dynamicRegionsAPI.getRegionCategory(id)));
    }

    spinnerRegion.setAdapter(dataAdapterRegion);
    spinnerRegion.setSelection(0);
    spinnerRegion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getChildAt(0) != null) {
          ((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.standard_text));
        }

        if (mTrack == null) {
          updateTrackDetails();
        }
        if (mTrack == null) return;

        // Position 0 stores an empty region unless the track holds a region outside regionList;
        // any other position stores the region name, not its id.
        if (position == 0) {
          // A region missing from regionList is shown at position 0 by updateTrackDetails; leaving
          // it untouched here keeps that selection from erasing it.
          if (isKnownRegion(mTrack.getRegion())) mTrack.setRegion("");
        }
        else {
          String name = dynamicRegionsAPI.getName(regionList.get(position - 1));
          mTrack.setRegion(name);
        }
        UpdateTrackData(mTrack);
      }

      public void onNothingSelected(AdapterView<?> parent) {
      }
    });

    // Runs before the watchers are attached, so filling the fields from the track does not trigger
    // any Save call.
    updateTrackDetails();

    // Saves on every keystroke, not only when editing ends.
    txtComment.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        SaveComment(s.toString());
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }
    });

    // Guarded because findViewById returns null when the layout lacks the view.
    if (editTextName != null) {
      // The name is set before the watcher is added, so this initial fill is not saved back.
      if (mTrack != null) editTextName.setText(mTrack.getName());
      editTextName.addTextChangedListener(new TextWatcher() {
        public void afterTextChanged(Editable s) {
          SaveName(s.toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
      });
    }

    if (editTextDescription != null) {
      // The description is filled before its watcher exists, for the same reason as the name.
      if (mTrack != null) editTextDescription.setText(mTrack.getDescription());
      editTextDescription.addTextChangedListener(new TextWatcher() {
        public void afterTextChanged(Editable s) {
          SaveDescription(s.toString());
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
      });
    }

    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // Order matters: stop observing, flush the comment while mTrack is still set (SaveComment does
    // nothing on null), then drop the track.
    RMTrackDetails.TRACK_CHANGED.deleteObserver(this);
    SaveComment(txtComment.getText().toString());
    super.onPause();
    mTrack = null;
  }

  @Override
  public void onResume() {
    super.onResume();
    RMTrackDetails.TRACK_CHANGED.addObserver(this);
    // With no current track there is nothing to show, so the hosting activity is closed.
    if (!updateTrackDetails()) getActivity().finish();

    // hide keyboard if necessary
    final LinearLayout mLayoutFocusCatcher = (LinearLayout) getView().findViewById(R.id.focusCatcher);
    if (mLayoutFocusCatcher != null) {
      // Focus the catcher so no edit text item gets focused automatically
      mLayoutFocusCatcher.requestFocus();
      InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(mLayoutFocusCatcher.getApplicationWindowToken(), 0);
    }
  }

  /**
   * Called by TRACK_CHANGED; anything other than an RMTrackLog is ignored, and unlike
   * updateTrackDetails the spinners are not repositioned.
   */
  public void update(Observable observable, Object data) {
    if (data instanceof RMTrackLog) {
      mTrack = (RMTrackLog) data;
      UpdateTrackData(mTrack);
    }
  }

  /**
   * Returns whether a current track was found; when none is, the views and spinners are left as
   * they are. It reads regionList and the spinners, so onCreateView must have run first.
   */
  public boolean updateTrackDetails() {
    mTrack = RMTrackDetails.getCurrentTrackLog();
    if (mTrack != null) {
      UpdateTrackData(mTrack);
      String myType = mTrack.getType();
      // The loop does not stop at a match, so if a type occurs twice the last matching position
      // wins.
      for (int i = 0; i < spinnerType.getCount(); i++) {
        if (myType.equals(mTrackTypes.get(i))) {
          spinnerType.setSelection(i);
        }
      }
      String myRegion = mTrack.getRegion();
      boolean regionFound = false;
      // The first region whose name matches is selected at i + 1 to skip the "not set" entry; no
      // match falls back to position 0.
      for (int i = 0; i < regionList.size(); i++) {
        String name = dynamicRegionsAPI.getName(regionList.get(i));
        if (name.equals(myRegion)) {
          spinnerRegion.setSelection(i + 1);
          regionFound = true;
          break;
        }
      }
      if (!regionFound) {
        spinnerRegion.setSelection(0);
      }
    }
    return (mTrack != null);
  }
}
