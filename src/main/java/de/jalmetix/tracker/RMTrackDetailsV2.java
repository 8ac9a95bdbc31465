/*
 * Shows one stored track, or the recording in progress, and lets the user act on it. The track id
 * comes from the "TRACK_ID" intent extra and falls back to the tracking service's current track.
 * The loaded RMTrackLog is kept both in mTrack and in the static CURRENT_TRACK, which
 * TRACK_CHANGED announces to observers. Overview, chart and gallery fragments are swapped into
 * R.id.fragmentContent. updateUI recomputes every button and tab from three states: not in
 * tracking mode, tracking mode while recording, and tracking mode while idle. Listeners registered
 * in onResume and removed in onPause route track, sync, GPS and tracking-service events back into
 * getTrackDetails and updateUI.
 */
package de.jalmetix.tracker;

import static de.jalmetix.utils.CommonUtils.translateString;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.scarpedAPI.UIntArray;
import de.jalmetix.scarpedAPI.XLContentFile;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.AlertDialog.AlertDialog;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.DummyMenu;
import de.jalmetix.utils.FragmentGallery;
import de.jalmetix.utils.KomootUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMCustomTabLayout;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TextWatcherForbidNewLine;
import de.jalmetix.utils.TrackChangeListener;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Implements many callback interfaces, and most of them end in getTrackDetails and updateUI. The
 * two updateUiValues overloads and onStateChanged are forwarded to whichever fragment is current.
 */
public class RMTrackDetailsV2 extends RMActivity implements View.OnClickListener, MenuItem.OnMenuItemClickListener,
    TrackChangeListener, XLContentUtils.ISyncTracksProgressCallback, ITrackChangeCallback, TrackingListener, ServiceConnection, GpsStateListener {

  private final String TAG = RMTrackDetailsV2.class.getSimpleName();
  /**
   * Shared by every instance and by other classes through getCurrentTrackLog. getCurrentTrackLog
   * reads it under the class lock and setCurrentTrackLog writes it under the same lock.
   * updateCurrentTrackLog and TrackObservable.trackChanged also assign it directly.
   */
  private static RMTrackLog CURRENT_TRACK = null;
  /**
   * setCurrentTrackLog notifies its observers with the new track, which may be null when the shown
   * track was removed.
   */
  public final static Observable TRACK_CHANGED = new TrackObservable();
  /**
   * Loaded by getTrackDetails from Utils.getTrack, or built fresh when only the track manager
   * knows the id. It stays null when the id is invalid, so callers must check it.
   */
  private RMTrackLog mTrack;
  /**
   * Starts invalid. updateCurrentTrackLog, restored instance state and getTrackDetails may change
   * it, and getTrackDetails resets it to invalid when the track no longer exists.
   */
  private int mTrackId = TrackManagerAPI.getInvalidTrackId();
  /**
   * True when there is no valid track or the track is the one RMTrackingService is recording.
   * updateUI uses it to pick the recording layout over the stored-track layout.
   */
  private boolean mTrackingMode = false;
  /**
   * Filled in initialize with one view per R.array.track_details_items entry, each tagged with its
   * Integer menu id so onMenuItemClick and updateMenuItemSelection can read the id back.
   */
  private ViewGroup mVgButtonsMenu;
  private View mVGButtonsTracking;
  private View btnStart;
  private View btnStop;
  private View btnPause;
  private View btnResume;
  private View btnAbort;
  private View btnImgShowInMap;
  private View btnShowInMap;
  private View buttonStats;
  private View buttonGraph;
  private View buttonGallery;
  private View buttonShare;
  private View buttonCut;
  private LinearLayout buttonDownload;
  private Button buttonDelete;
  private LinearLayout buttonSync;
  private View grpLowerButtons;
  private View btnFollowTrack;

  /**
   * Compared by identity with the cached fragment fields, both to skip a replace that would change
   * nothing and to choose button visibility in updateUI.
   */
  private Fragment currentFragment;
  protected RMCustomTabLayout tabLayout;
  /**
   * These ids must match the strings in R.array.tabs_in_track_details, because setupTabLayout only
   * adds tabs whose resource entry equals one of these six values.
   */
  private String OVERVIEW_TAB_ID = "overview_tab_id";
  private String CHART_TAB_ID = "chart_tab_id";
  private String GALLERY_TAB_ID = "gallery_tab_id";
  private String SHARE_TAB_ID = "share_tab_id";
  private String MAP_TAB_ID = "map_tab_id";
  private String RENAME_TAB_ID = "rename_tab_id";
    /**
     * The last content tab the user picked. It is re-highlighted when the map tab is tapped,
     * because the map tab opens another screen and shows no content here.
     */
    private String currentlySelectedFragmentTab = null;
  private LinearLayout llBottomToolbar;
  private LinearLayout llStartButton;
  private LinearLayout llStopButton;
  private LinearLayout llPauseButton;
  private LinearLayout llResumeButton;
  private LinearLayout llNewTrackButton;
  private LinearLayout llDeleteButton;
  private LinearLayout llFollowButton;
  private LinearLayout llMapButton;
  private LinearLayout llNumbersButton;
  private LinearLayout llGraphButton;
  private LinearLayout llDiaryButton;
  private LinearLayout llButtonsSharePhotosSeason;
  private View llTakePhotoButton;
  private View llUploadPhotoButton;
  private View btnTakePhoto;
  private View btnTakePhotoDisabled;

  private EditText etTrackRename;
  private TextView txtTrackRename;
  /**
   * The fragments are created lazily and reused. Setting chartFragment to null forces a new chart
   * instance when the shown track changes.
   */
  private RMTrackDetailsChartV2 chartFragment;
  private RMTrackDetailsChartV3 chartFragmentV3;
  private RMTrackDetailsOverviewV2 detailsFragment;
  private FragmentGallery galleryFragment;
  /**
   * Read from the "TRACK_ADAPTER_POSITION" extra (default 0) in onResume and kept across
   * recreation through onSaveInstanceState.
   */
  private int mTrackAdapterPosition;
  private FragmentTransaction fragmentTransaction;

  /**
   * Progress dialog shown while waiting for a GPS position. Cancelling it, by the user or through
   * hidePendingDialog(true), finishes the activity through the cancel listener set in initialize.
   */
  private ProgressDialog dialog;
  /**
   * Bundle keys for the track id and adapter position. initialize restores them only when both
   * keys are present.
   */
  private final static String instanceStateTrackId = "INSTANCE_STATE_TRACK_ID";
  private final static String instanceStateAdapterPosition = "INSTANCE_STATE_ADAPTER_POSITION";

  /**
   * options panel
   */
  private View trackDetailsOptions;
  /**
   * Shown and hidden together with trackDetailsOptions when the settings menu item toggles the
   * options panel.
   */
  private View trackDetailsOptionsBackground;
  /**
   * After layout, its top edge is moved to the bottom of the options panel, so it covers only the
   * content below the panel.
   */
  private View contentOverlay;

  /**
   * Assigned in initialize after the first updateCurrentTrackLog call. On that first call it is
   * still null, so the existence check there is skipped.
   */
  private TrackManagerAPI trackManagerAPI;
  private DynamicRegionsAPI dynamicRegionsAPI;

  /**
   * When the tab layout exists, the map tab takes over and the map button is always hidden.
   * Without tabs, the button is visible unless the V2 chart is current and in cutting mode, where
   * the map button stays out of the way.
   */
  protected void updateShowInMapVisibility() {
    if (tabLayout != null) {
      if (btnShowInMap != null) {
        btnShowInMap.setVisibility(View.GONE);
      }
    } else if (btnShowInMap != null) {
      if (!(currentFragment instanceof RMTrackDetailsChartV2) ||
          !((RMTrackDetailsChartV2) currentFragment).getCuttingMode()) {
        btnShowInMap.setVisibility(View.VISIBLE);
      } else {
        btnShowInMap.setVisibility(View.GONE);
      }
    }

  }

  /**
   * Aborts through the service and redraws at once, so the start, stop and pause buttons reflect
   * the new service state.
   */
  private void abortTracking() {
    RMTrackingService.abort();
    updateUI();
  }

  /**
   * The routing-edit button is added only when the track exists and has at least one waypoint.
   * This is the same test setupTabLayout uses to label the rename tab "Edit" instead of "Rename".
   */
  private void actionShowEditDialog() {
    Builder builder = new Builder(RMTrackDetailsV2.this);
    builder.setMessage(translateString("Edit"));
    builder.setPositiveButton(translateString("Rename"), new RenameTrackClickListener(this));
    builder.setNegativeButton(translateString("Delete"), new DeleteTrackClickListener(this));

    if (trackManagerAPI.trackExists(mTrackId) &&
        trackManagerAPI.getWaypoints(mTrackId).size() > 0) {
      builder.setNeutralButton(translateString("routing_edit"), new RoutingEditClickListener(this));
    }
    builder.show();
  }

  /**
   * Each share option is looked up in the inflated layout and wired only if present, so a layout
   * variant can leave buttons out without causing a crash.
   */
  private void actionShowShareDialog() {
    Builder builder = new Builder(RMTrackDetailsV2.this);
    final View view = RMLayoutInflater.from(RMTrackDetailsV2.this)
                                      .inflate(R.layout.fragment_track_details_share, null);
    builder.setView(view);

    // The shown dialog is handed to every button listener so each action can dismiss it after
    // running.
    final AlertDialog dialog = builder.show();
    Utils.setOnClickListenerWithNullCheck(view.findViewById(R.id.ivCloseWindow),
                                          new CloseShareDialogClickListener(dialog));
    View v = view.findViewById(R.id.btnShareWithFriend);
    if (v != null) v.setOnClickListener(new ShareWithFriendClickListener(this, dialog));

    v = view.findViewById(R.id.btnUploadToKomoot);
    if (v != null) v.setOnClickListener(new UploadToKomootClickListener(this, dialog));

    v = view.findViewById(R.id.btnShareScreenshot);
    if (v != null) v.setOnClickListener(new ShareScreenshotClickListener(this, dialog));

    v = view.findViewById(R.id.btnGPXExport);
    if (v != null) v.setOnClickListener(new ExportGpxClickListener(this, dialog));
    // The convert-to-own-track group is made visible only for shared tracks. Otherwise it keeps
    // the visibility given in the layout.
    View vg = view.findViewById(R.id.grpConvertSharedToOwnTrack);
    v = view.findViewById(R.id.btnConvertSharedToOwnTrack);
    TextView tvBt = (TextView) v;
    if (mTrack.isShare()) {
      Utils.setVisibilityWithNullCheck(vg, View.VISIBLE);
      if (tvBt != null) {
        tvBt.setText(Html.fromHtml(translateString("btn_track_copy_shared_to_own")));
        tvBt.setOnClickListener(new ConvertToOwnTrackClickListener(this, dialog));
      }
    }
  }

  /**
   * Synchronizes on the class so a reader sees the value most recently published by
   * setCurrentTrackLog.
   */
  public static RMTrackLog getCurrentTrackLog() {
    synchronized (RMTrackDetailsV2.class) {
      return CURRENT_TRACK;
    }
  }

  /**
   * The clicked view is ignored; a click only closes the dialog.
   */
  private static void dismissOnClick(AlertDialog dialog, View e) {
    dialog.dismiss();
  }

  /**
   * Graph and cut both open the graph fragment and differ only in the V2 chart's cutting-mode
   * flag. The chosen id is then highlighted in the button menu and the UI is redrawn.
   */
  private void onMenuItemClick(int itemId) {
    if (itemId == R.id.track_stats) {
      selectStatsFragment();
    } else if (itemId == R.id.track_graph) {
      selectGraphFragment();
      if (chartFragment != null) chartFragment.setCuttingMode(false);
      updateUI();
    } else if (itemId == R.id.track_gallery) {
      selectGalleryFragment();
    } else if (itemId == R.id.track_share) {
      actionShowShareDialog();
    } else if (itemId == R.id.track_cut) {
      selectGraphFragment();
      if (chartFragment != null) chartFragment.setCuttingMode(true);
      updateUI();
    }
    updateMenuItemSelection(itemId);
    updateUI();
  }
  
  /**
   * Rebuilds imagePaths from the track's valid images, skipping any entry whose isValid is false.
   * When the id is invalid or the track is gone, both image fields keep their previous contents.
   */
  private void resetImagePaths() {
    if (mTrackId != TrackManagerAPI.getInvalidTrackId() && trackManagerAPI.trackExists(mTrackId)) {
      imagesArray = trackManagerAPI.getValidImages(mTrackId);
      imagePaths = new ArrayList<>();
      if (!imagesArray.isEmpty()) {
        for (int i=0;i<imagesArray.size();i++) {
          if (imagesArray.get(i).isValid()) {
            imagePaths.add(imagesArray.get(i).getPathString());
          }
        }
      }
    }
  }

  /**
   * Holds the class lock while notifying, so observers run before another thread can replace the
   * track.
   */
  public static void setCurrentTrackLog(RMTrackLog track) {
    synchronized (RMTrackDetailsV2.class) {
      CURRENT_TRACK = track;
      ((TrackObservable)TRACK_CHANGED).trackChanged(track);
    }
  }

  /**
   * Does anything only when the layout contains R.id.tabLayout. Tabs are added in the order of the
   * resource array, and strings that match no known id are skipped.
   */
  private void setupTabLayout() {
    tabLayout = findViewById(R.id.tabLayout);
    if (tabLayout != null) {
      final String[] tabs = getResources().getStringArray(R.array.tabs_in_track_details);
      for(String s : tabs) {
        if (OVERVIEW_TAB_ID.equals(s)) {
          tabLayout.addTab(s, CommonUtils.translateString("tab_overview"), "icon_trackdetails.png");
        } else if (CHART_TAB_ID.equals(s)) {
          tabLayout.addTab(s, CommonUtils.translateString("tour_details_graph"), "icon_trackdetails_graph.png");
        } else if (GALLERY_TAB_ID.equals(s)) {
          tabLayout.addTab(s, CommonUtils.translateString("tour_details_pictures"), "icon_trackdetails_gallery.png");
        } else if (SHARE_TAB_ID.equals(s)) {
          tabLayout.addTab(s, CommonUtils.translateString("tour_details_share"), "icon_share.png", false);
        } else if (MAP_TAB_ID.equals(s)) {
          tabLayout.addTab(s, CommonUtils.translateString("tab_map"), "icon_map.png");
        } else if (RENAME_TAB_ID.equals(s)) {
          // Uses the same waypoint test as actionShowEditDialog, so the tab label matches what the
          // dialog will offer.
          if (trackManagerAPI.trackExists(mTrackId) &&
              trackManagerAPI.getWaypoints(mTrackId).size() > 0) {
            tabLayout.addTab(s, CommonUtils.translateString("Edit"), "icon_edit.png", false);
          } else {
            tabLayout.addTab(s, CommonUtils.translateString("Rename"), "icon_edit.png", false);
          }
        }
      }
      // Every tab tap first updates the remembered content tab and then dispatches on the id, so
      // share, map and edit open dialogs or other screens instead of replacing the fragment.
      tabLayout.setListener(new RMCustomTabLayout.RMCustomTabLayoutListener() {
        @Override
        public void onTabDeselected(String id) {
          // Ignore
        }

        @Override
        public void onTabSelected(String id) {
            // the map tab opens the map and keeps the previously selected content tab highlighted
            if (!MAP_TAB_ID.equals(id)) {
              currentlySelectedFragmentTab = id;
            } else if (currentlySelectedFragmentTab != null) {
              tabLayout.selectTab(currentlySelectedFragmentTab, false);
            }
          // For example, tapping map while chart is remembered re-highlights chart and then calls
          // actionShowInMap(null), which leaves through onClick.
          if (OVERVIEW_TAB_ID.equals(id)) {
            selectStatsFragment();
          } else if (CHART_TAB_ID.equals(id)) {
            selectGraphFragment();
          } else if (GALLERY_TAB_ID.equals(id)) {
            selectGalleryFragment();
          } else if (SHARE_TAB_ID.equals(id)) {
            actionShowShareDialog();
          } else if (MAP_TAB_ID.equals(id)) {
            actionShowInMap(null);
          } else if (RENAME_TAB_ID.equals(id)) {
            actionShowEditDialog();
          }
        }
      });
      // Selects the first configured tab so the screen opens on it. An empty array leaves no tab
      // selected.
      if (tabs.length > 0) {
          tabLayout.selectTab(tabs[0], true);
      }
      // With tabs present, the tracking buttons, map buttons and button menu are hidden, because
      // the tabs and the bottom toolbar take their place.
      Utils.setVisibilityWithNullCheck(btnStart, View.GONE);
      Utils.setVisibilityWithNullCheck(btnStop, View.GONE);
      Utils.setVisibilityWithNullCheck(btnPause, View.GONE);
      Utils.setVisibilityWithNullCheck(btnResume, View.GONE);
      Utils.setVisibilityWithNullCheck(btnAbort, View.GONE);
      Utils.setVisibilityWithNullCheck(btnImgShowInMap, View.GONE);
      Utils.setVisibilityWithNullCheck(btnShowInMap, View.GONE);
      Utils.setVisibilityWithNullCheck(mVgButtonsMenu, View.GONE);
    }
  }

  /**
   * Filled by resetImagePaths. imagePaths holds only the path strings of valid images.
   */
  private XLContentFileArray imagesArray;
  private ArrayList<String> imagePaths;

  /**
   * Static so fragments can call it with only their activity. The image list is fetched again when
   * the user confirms, so a list changed while the dialog was open is taken into account.
   */
  public static void showImageDeletionDialog(final RMFragment frag,
                                                   final int trackId,
                                                   final int index) {
    Builder alert = new Builder(frag.getActivity());
    alert.setMessage(translateString("trackImageDeleteQ"));
    alert.setPositiveButton(translateString("Yes"), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
            // The index counts valid images only. For [valid, invalid, valid] with index 1: the
            // first image raises curvalidIndex to 0, the invalid one leaves it at 0, the third
            // raises it to 1 and is selected.
            XLContentFileArray images = trackManagerAPI.getValidImages(trackId);
            // index counts only valid images
            int curvalidIndex = -1;
            XLContentFile selectedImage = null;
            for (int i = 0; i < images.size(); i++) {
                XLContentFile image = images.get(i);
                if(image.isValid()) {
                    curvalidIndex++;
                }
                if(index == curvalidIndex) {
                    selectedImage = image;
                    break;
                }
            }
            // An index past the last valid image leaves selectedImage null, and the dialog closes
            // without removing anything.
            if (selectedImage == null) {
                return;
            }
            trackManagerAPI.removeImage(trackId, selectedImage);
            CommonUtils.showStyledToastOnMainThread(ScarpedApp.getContext(), CommonUtils.translateString("trackImageDeleted"), Toast.LENGTH_SHORT);
            frag.updateUI();
        }
    });
    alert.setNegativeButton(translateString("No"),new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) { }
    });
    alert.show();
  }

  /**
   * Enables buttons from the service state. For example, when recording and paused, stop, resume
   * and abort are enabled while start and pause are disabled. When not recording, only start is
   * enabled.
   */
  private void updateButtonStates() {
    boolean isRecording = RMTrackingService.isRecording();
    boolean isPaused = RMTrackingService.isPaused();
    if (btnStart != null) btnStart.setEnabled(!isRecording);
    if (btnStop != null) btnStop.setEnabled(isRecording);
    if (btnPause != null) btnPause.setEnabled(isRecording && !isPaused);
    if (btnResume != null) btnResume.setEnabled(isRecording && isPaused);
    if (btnAbort != null) btnAbort.setEnabled(isRecording);
  }


  /**
   * Resolution order: the intent's "TRACK_ID" extra, then the service's current tracking id, then
   * invalid if the track manager is available and does not know the id. The shared CURRENT_TRACK
   * is then set directly, without notifying observers.
   */
  private void updateCurrentTrackLog() {
    mTrackId = getIntent().getIntExtra("TRACK_ID", TrackManagerAPI.getInvalidTrackId());
    if (mTrackId == TrackManagerAPI.getInvalidTrackId()) {
      mTrackId = RMTrackingService.getCurrentTrackingTrackId();
    }
    if (trackManagerAPI != null && !trackManagerAPI.trackExists(mTrackId)) {
      mTrackId = TrackManagerAPI.getInvalidTrackId();
    }
    CURRENT_TRACK = Utils.getTrack(mTrackId);
  }

  /**
   * Exactly the child whose tag equals itemId is selected and all others are cleared, so only one
   * menu button stays highlighted.
   */
  private void updateMenuItemSelection(int itemId) {
    if (mVgButtonsMenu != null) {
      for (int i = 0; i < mVgButtonsMenu.getChildCount(); ++i) {
        final View child = mVgButtonsMenu.getChildAt(i);
        final Integer tag = (Integer) child.getTag();
        if (tag == itemId) {
          child.setSelected(true);
        } else {
          child.setSelected(false);
        }
      }
    }
  }

  /**
   * editItem is null until onCreateOptionsMenu runs. Each call hides the settings item.
   */
  private void updateSettingsVisibility() {
    if (editItem != null) {
      editItem.setVisible(false);
    }
  }

  /**
   * Opens the rename dialog with the shared track's current name, passing this activity, which
   * implements ITrackChangeCallback, as both arguments.
   */
  public void ActionRename(View v) {
    TrackUtils.showTrackRenameDialog(CURRENT_TRACK.getName(), RMTrackDetailsV2.this, RMTrackDetailsV2.this);
  }

  /**
   * Persists the shared track. It runs on every pause and whenever the rename field loses focus,
   * so live edits made by the TextWatcher are saved.
   */
  public void ActionSave() {
    if (CURRENT_TRACK != null) {
      CURRENT_TRACK.save();
    }
  }

  // on abort tracking
  public void actionAbort(View v) {
    Builder builder = new Builder(RMTrackDetailsV2.this);
    builder.setMessage(translateString("trackingAbortTrackQ")).setCancelable(true)
           .setPositiveButton(translateString("okLabel"), new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int id) {
               abortTracking();
             }
           }).setNegativeButton(translateString("abort"), null);
    builder.show();
  }

  // on delete tracking
  public void actionDeleteTrack(View v) {
    // Finishes the activity once deletion completes, because the screen has no track left to show.
    scarpedApp.deleteTrack(mTrackId, RMTrackDetailsV2.this, null, new IOperationDone() {
        @Override
        public void operationDone() {
            finish();
        }
    });
  }

  // on export tracking
  public void actionExportGPX(View v) {
    // check requirements
    if (!scarpedApp.isPro()) {
      actionManageSubscriptionsImplicit(null);
    } else {
      // get cache directory
      String tempDir = getBaseContext().getCacheDir().getAbsolutePath() + "/gpxTracks";
      try {
        File dirForGPX = new File(tempDir);
        dirForGPX.mkdirs(); // required because gpx file will be stored here
        // write gpx file to cache directory
        String exportFile = trackManagerAPI.exportGPXTrackToFile(mTrackId, tempDir);
        // generate file with path
        File file = new File(exportFile);
        // share file with intent
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // FileProvider turns the cache file into a content URI that the receiving app can read.
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                             FileProvider.getUriForFile(this, getResources().getString(R.string.provider_authority), file));
        startActivity(Intent.createChooser(shareIntent, translateString("share")));

      } catch (Exception e) {
        // Any failure is logged, recorded to Crashlytics with the track name and directory, and
        // shown in a dialog. Both of that dialog's buttons finish the activity, and the support
        // button first opens a mail chooser.
        String msg = "Error trying to export GPX. Track name: " + mTrack.getName() + ", tempDir=" + tempDir + ". Exception: " + e.toString();
        Log.e(TAG, msg);
          FirebaseCrashlytics.getInstance().recordException(e);
          FirebaseCrashlytics.getInstance().log(msg);
          Builder builder = new Builder(RMTrackDetailsV2.this);
          String gpxExportFailedMessage = translateString("gpx_export_failed");
          builder.setMessage(gpxExportFailedMessage);
          String okLabel = translateString("okLabel");
          builder.setPositiveButton(okLabel, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  finish();
              }
          });
          String writeToSupport = translateString("WriteToSupport");
          builder.setNegativeButton(writeToSupport, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mapvendor.example"));
                i.putExtra(Intent.EXTRA_SUBJECT, translateString("gpx_export"));
                startActivity(Intent.createChooser(i, translateString("WriteToSupport")));
                finish();
              }
          });
          builder.show();
      }
    }
  }

  // on follow track tracking
  public void actionFollow(View v) {
    // Does nothing for an invalid id, for example while tracking mode has no stored track.
    if (mTrackId != TrackManagerAPI.getInvalidTrackId()) ScarpedApp.followTrack(RMTrackDetailsV2.this, mTrackId);

  }

  // on follow route tracking
  public void actionFollowTrack(View v) {
    // Requires at least one sample. The first sample (index 0) is read through one-element output
    // arrays and used as the start point for following the route.
    if (mTrackId != TrackManagerAPI.getInvalidTrackId() && trackManagerAPI.calculateSampleCount(mTrackId) > 0) {
      float[] lat = new float[1];
      float[] lon = new float[1];
      float[] height = new float[1];
      trackManagerAPI.calculateLatLonHeightShort(mTrackId, 0, lat, lon, height);
      ScarpedApp.actionFollowRoute(RMTrackDetailsV2.this, new GeodCoordHFloat(lat[0], lon[0], height[0]), null, mTrackId);
    }
  }

  public void actionGraph(View v) {
    selectGraphFragment();
    updateUI();
  }

  // on show tracking statistics
  public void actionNumbers(View v) {
    selectStatsFragment();
    updateUI();
  }

  // on pause tracking
  public void actionPause(View v) {
    RMTrackingService.pauseTracking();
    updateUI();
  }

  // on show track photos
  public void actionPhotos(View v) {
    selectGalleryFragment();
    updateUI();
  }

  // on map -> start tracking
  @Override
  public void actionRecordTrack(View v) {
    // Starts tracking by opening the tracking quick link with an empty title.
    QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionTracking, "");
  }

  // on resume tracking
  public void actionResume(View v) {
    // Resumes only with GPS switched on. Otherwise it shows the GPS info window, except in the
    // showcase build.
    if (ScarpedApp.isGpsActivated()) {
      RMTrackingService.resumeTracking();
      updateUI();
    } else {
      if(!Config.SHOWCASE_VERSION) {
        ScarpedApp.showGPSInfowindow(RMTrackDetailsV2.this, true);
      }
    }
  }

  // on share track
  public void actionShare(View v) {
    actionShowShareDialog();
    updateUI();
  }

  // on share track
  public void actionShareScreenshot(View v) {
    // Pro only. Flies the map to the track with the take-screenshot extra set, so the capture
    // happens on the map screen.
    if (!scarpedApp.isPro()) {
      actionManageSubscriptionsImplicit(null);
    } else {
      RMFlyToTask task = RMFlyToTask.generateFlyToTrack(RMTrackDetailsV2.this, mTrackId);
      final Bundle extras = new Bundle();
      extras.putBoolean(QuickLinkFactory.IntentAdditionTakeScreenshot, true);
      task.setIntentExtras(extras);
      task.execute();
    }
  }

  /**
   * Checks in order: pro status, that the track exists, that it has a NID other than the invalid
   * one (it has been synced), and that the user is logged in. Only then is the username dialog
   * built.
   */
  public void actionShareWithFriend(View v) {
    if (!scarpedApp.isPro()) {
      actionManageSubscriptionsImplicit(null);
    } else {
      if (trackManagerAPI.trackExists(mTrackId)) {
        if (trackManagerAPI.getNID(mTrackId).equals(scarpedAPI.getInvalidNID())) {
          XLContentUtils.presentMessageOnMainThread(translateString("TrackSyncBeforeSharing"));

        } else if (!XLContentUtils.loggedIn()) {
          XLContentUtils.presentMessageOnMainThread(translateString("LoginBeforeSharing"));

        } else {
          final View dialogView = RMLayoutInflater.from(new ContextThemeWrapper(RMTrackDetailsV2.this, R.style.MyAlertDialogTheme)).inflate(R.layout.dialog_share_track_with, null);
          final AutoCompleteTextView actv = (AutoCompleteTextView) dialogView.findViewById(R.id.actv_usernames);
          // Fills the autocomplete with the usernames known to XLContentUtils.
          onUsersRetrieved(actv);
          actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
          });
          // The GO action only closes the suggestion list and consumes the event. Sharing still
          // waits for the OK button.
          actv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
              if (actionId == EditorInfo.IME_ACTION_GO) {
                actv.dismissDropDown();
                return true;
              }
              return false;
            }
          });

          actv.addTextChangedListener(new TextWatcherForbidNewLine());

          Builder builder = new Builder(RMTrackDetailsV2.this);
          builder.setPositiveButton(translateString("okLabel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // The typed text is trimmed and resolved as a username or mail address. When no user
              // matches, the invalid uid is returned and OK does nothing more.
              final long uid = (Long) XLContentUtils.getUIDFromUsernameOrMail(actv.getText().toString().trim()).first;
              if (uid != scarpedAPI.getInvalidUID()) {
                Builder builder = new Builder(thisActivity);
                builder.setMessage(String.format(translateString("ShareTrackWithQ"), Utils.getTrack(mTrackId).getName(), XLContentUtils.getUsername(uid)));
                builder.setPositiveButton(translateString("okLabel"), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Shares with exactly one user, wrapped in a UIntArray, after a second
                    // confirmation that names the track and the user.
                    UIntArray users = new UIntArray();
                    users.add(uid);
                    XLContentUtils.shareTrack(mTrackId, users);
                  }
                });
                builder.setNegativeButton(translateString("Cancel"), new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                  }
                });
                builder.show();
              }
            }
          });
          builder.setView(dialogView);
          builder.setNegativeButton(translateString("Cancel"), null);
          // Closing the dialog in any way also closes the suggestion list and the keyboard opened
          // below.
          builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
              actv.dismissDropDown();
              InputMethodManager imm = (InputMethodManager) RMTrackDetailsV2.this.getSystemService(Context.INPUT_METHOD_SERVICE);
              imm.hideSoftInputFromWindow(actv.getWindowToken(), 0);
            }
          });
          builder.show();
          // Focus and the keyboard are requested after show, so the user can type without tapping
          // the field.
          actv.requestFocus();
          InputMethodManager imm = (InputMethodManager) scarpedApp.getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);

        }
      }
    }
  }

  /**
   * Marks the activity intent to show the share overlay, adding the track id only for an existing
   * track, and then leaves through actionShowInMap.
   */
  public void actionShareWithScreenshot(View v) {
    getIntent().putExtra("SHOW_SHARE_TRACK_OVERLAY", true);
    if (trackManagerAPI.trackExists(mTrackId)) {
      getIntent().putExtra("TRACK_BEING_SHARED", mTrackId);
    }
    actionShowInMap(v);
  }

  // on track -> 'Track'
  public void actionShowInMap(View v) {
      // Delegates to onClick, which ignores the view, so null is a valid argument here.
      onClick(v);
  }

  // on track -> 'Track'
  public void actionShowTrack(View v) {
    onClick(v);
  }

  // stop tracking
  public void actionStop(View v) {
    // Asks before stopping. The BERGWACHT flag only swaps the dialog style and layout.
    Builder builder = new Builder(thisActivity);
    if (Config.BERGWACHT) {
      builder = new Builder(thisActivity, R.style.MyAlertDialogTheme, R.layout.bw_dialog_frame_round_buttons);
    }
    builder.setMessage(translateString("trackingStopQ"));
    builder.setNegativeButton(translateString("No"), null);
    builder.setPositiveButton(translateString("Yes"), new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        actionStopConfirmed();
      }
    });
    builder.show();
  }

  @Override
  protected void actionStopConfirmed() {
    super.actionStopConfirmed();
    getTrackDetails();
    updateUI();
    // ask for title
    if (mTrack != null) {
      TrackUtils.showTrackRenameDialog(mTrack.getName(), RMTrackDetailsV2.this, RMTrackDetailsV2.this);
    }
  }

  // on take track photo
  public void actionTakeTrackPhoto(View v) {
    // check requirements, if fails open subscription management
    if(!scarpedApp.isPro() && !scarpedApp.isSemiPro()) {
        actionManageSubscriptionsImplicit(null);
    } else {
        PreferenceKeys.putIntPreference(PreferenceKeys.RequestTakePhotoTrackId, mTrackId);
        QuickLinkFactory.dispatchTakePhotoIntent(this, 4);
    }
  }

  // toolbar click -> open the track manager at this track
  public void actionTrackManager(View v) {
    // Opens the track manager only for a valid, non-recording track and only when Config.ABS is
    // off. The origin group picks both the start tab and the translated title key, for example
    // "track_layer_" plus the group name.
    if (CURRENT_TRACK != null &&
        CURRENT_TRACK.getTrackId() != TrackManagerAPI.getInvalidTrackId() &&
        CURRENT_TRACK.getTrackId() != trackManagerAPI.getCurrentlyRecordingTrack() &&
        !Config.ABS) {
      final String originGroup = trackManagerAPI.getOriginGroup(CURRENT_TRACK.getTrackId());
      Bundle extras = new Bundle();
      extras.putString("MY_TRACKS_START_TAB", originGroup);
      extras.putInt("MY_TRACKS_START_TRACK_ID", CURRENT_TRACK.getTrackId());
      startActivity(QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionTrackManager,
                                                    translateString("track_layer_" + originGroup),
                                                    "",
                                                    extras));
    }
  }

  public void actionUploadToKomoot(View v) {
    if (!scarpedApp.isPro()) {
      actionManageSubscriptionsImplicit(null);
    } else {

      // The upload runs only after the access token is set, and only for an existing track that is
      // not temporary. Otherwise a not-exists message is shown.
      KomootUtils.setUserAccessToken(RMTrackDetailsV2.this, new IOperationDone() {
          @Override
          public void operationDone() {
              if (trackManagerAPI.trackExists(mTrackId) &&
                      !trackManagerAPI.isTemporaryTrack(mTrackId)) {
                  KomootUtils.uploadTrack(mTrackId);
              } else {
                  CommonUtils.presentMessage(translateString("TrackDoesNotExist"), true);
              }
          }
      });
    }
  }

  // on upload track photo
  public void actionUploadTrackPhoto(View v) {
    // check requirements, if fails open subscription management
    if(!scarpedApp.isPro() && !scarpedApp.isSemiPro()) {
        // Same requirement and preference handoff as actionTakeTrackPhoto, but it opens the
        // picture picker instead of the camera.
        actionManageSubscriptionsImplicit(null);
    } else {
        PreferenceKeys.putIntPreference(PreferenceKeys.RequestTakePhotoTrackId, mTrackId);
        QuickLinkFactory.dispatchPickPictureIntent(this, 5, false);
    }
  }

  /**
   * Prefers Utils.getTrack, builds a new RMTrackLog if only the track manager knows the id, and
   * otherwise invalidates the id. It touches tracks that are not being recorded, publishes the
   * result, retitles the screen and recomputes tracking mode.
   */
  public void getTrackDetails() {
    mTrack = Utils.getTrack(mTrackId);
    if (mTrack == null) {
      if (trackManagerAPI.trackExists(mTrackId)) {
        mTrack = new RMTrackLog(mTrackId);
      } else {
        mTrackId = TrackManagerAPI.getInvalidTrackId();
      }
    } else if (mTrackId != trackManagerAPI.getCurrentlyRecordingTrack()) {
      mTrack.touch();
    }
    setCurrentTrackLog(mTrack);
    setTitle(mTrack);
    mTrackingMode = (mTrackId == TrackManagerAPI.getInvalidTrackId()) ||
        (mTrackId == RMTrackingService.getCurrentTrackingTrackId());
    updateSettingsVisibility();
  }

  @Override
  public void goToDetailActivity(int position) {
    getTrackDetails();
    updateUI();
    // rebuild the chart fragment
    if (currentFragment == chartFragment || currentFragment == chartFragmentV3) {
      selectStatsFragment();
      chartFragment = null;
      selectGraphFragment();
    }
  }

  @Override
  public void gotoListActivity() {
    getTrackDetails();
    finish();
  }

  @Override
  public void hidePendingDialog(boolean isError) {
    if (isError) {
      CommonUtils.showStyledToastOnMainThread(this, translateString("noTrackingAvailable"), Toast.LENGTH_LONG);
      dialog.cancel();
    } else {
        dialog.dismiss();
    }
  }

  @Override
  public void initialize(Bundle savedInstanceState) {
    super.initialize(savedInstanceState);

    setContentView(R.layout.rm_track_details_v2);
    updateCurrentTrackLog();

    mVgButtonsMenu = findViewById(R.id.vg_buttons_menu);

    btnStart = findViewById(R.id.btnStartTracking);
    btnStop = findViewById(R.id.btnStopTracking);
    btnPause = findViewById(R.id.btnPauseTracking);
    btnResume = findViewById(R.id.btnResumeTracking);
    btnAbort = findViewById(R.id.btnAbortTracking);

    btnImgShowInMap = findViewById(R.id.btnShowInMap);
    btnShowInMap = findViewById(R.id.showTrackInMap);
    grpLowerButtons = findViewById(R.id.lowerButtons);
    btnFollowTrack = findViewById(R.id.btnFollowTrack);

    // Each tracking button gets its action, and only ImageButton instances get a state-list icon,
    // so other view types keep their layout look.
    if (btnStart != null) {
      btnStart.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          actionStartTracking(view);
        }
      });
      if (btnStart instanceof ImageButton) {
        ((ImageButton)btnStart).setImageDrawable(Utils.createStateListDrawable("icon_play"));
      }
    }
    if (btnStop != null) {
      btnStop.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          actionStop(view);
        }
      });
      if (btnStop instanceof ImageButton) {
        ((ImageButton)btnStop).setImageDrawable(Utils.createStateListDrawable("icon_stop"));
      }
    }
    if (btnPause != null) {
      btnPause.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          actionPause(view);
        }
      });
      if (btnPause instanceof ImageButton) {
        ((ImageButton)btnPause).setImageDrawable(Utils.createStateListDrawable("icon_pause"));
      }
    }
    if (btnResume != null) {
      btnResume.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          actionResume(view);
        }
      });
      if (btnResume instanceof ImageButton) {
        ((ImageButton)btnResume).setImageDrawable(Utils.createStateListDrawable("icon_play"));
      }
    }
    if (btnAbort != null) {
      btnAbort.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          actionAbort(view);
        }
      });
      if (btnAbort instanceof ImageButton) {
        ((ImageButton)btnAbort).setImageDrawable(Utils.createStateListDrawable("icon_stop"));
      }
    }

    if (btnShowInMap != null) {
      btnShowInMap.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          actionShowInMap(view);
        }
      });
      if (btnShowInMap instanceof ImageButton) {
        ((ImageButton)btnShowInMap).setImageDrawable(Utils.createStateListDrawable("icon_map"));
      }
    }

    if (btnImgShowInMap != null) {
      btnImgShowInMap.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          actionShowInMap(view);
        }
      });
      if (btnImgShowInMap instanceof ImageButton) {
        ((ImageButton)btnImgShowInMap).setImageDrawable(Utils.createStateListDrawable("icon_map"));
      }
    }

    mVGButtonsTracking = findViewById(R.id.vg_buttons_tracking);
    trackDetailsOptions = findViewById(R.id.track_details_options);
    trackDetailsOptionsBackground = findViewById(R.id.track_details_options_background_hack);
    etTrackRename = (EditText) findViewById(R.id.track_name_rename);
    txtTrackRename = (TextView) findViewById(R.id.track_name_rename_txt);
    if (txtTrackRename != null) {
      txtTrackRename.setText(translateString("byName") + ": ");
      txtTrackRename.setGravity(Gravity.CENTER);
    }
    contentOverlay = (View) findViewById(R.id.track_details_content_overlay);

    // The menu resource is inflated into a DummyMenu only to read item titles for the button
    // labels.
    DummyMenu menu = new DummyMenu();
    getMenuInflater().inflate(R.menu.menu_item_ids, menu);

    if (mVgButtonsMenu != null) {
      for (String menuName : getResources().getStringArray(R.array.track_details_items)) {
        // Resolves each name in the array to an id, for example "track_stats" to R.id.track_stats.
        // A name with no such id gives 0, matches no branch and is still added with tag 0.
        final int id = getResources().getIdentifier(getPackageName() + ":id/" + menuName, null, null);
        final View view = Utils.createClassTabView(this, menuName, translateString(menu.getItemTitle(id)), R.layout.tabwidget_tab_track_details);
        if (id == R.id.track_stats) {
          buttonStats = view;
        } else if (id == R.id.track_graph) {
          buttonGraph = view;
        } else if (id == R.id.track_gallery) {
          buttonGallery = view;
        } else if (id == R.id.track_share) {
          buttonShare = view;
        } else if (id == R.id.track_cut) {
          buttonCut = view;
        }
        view.setTag(Integer.valueOf(id));
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            onMenuItemClick(((Integer) view.getTag()).intValue());
          }
        });
        mVgButtonsMenu.addView(view);
      }
    }

    // Built once here and reused by showPendingDialog and hidePendingDialog.
    dialog = new ProgressDialog(this);
    dialog.setCancelable(true);
    dialog.setMessage(translateString("requesting_gps_pos"));
    dialog.setTitle(translateString("noGPSSignal"));
    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            finish();
        }
    });

    trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

    // If the shared track was deleted elsewhere, it is reloaded so CURRENT_TRACK does not point at
    // a missing track.
    if (CURRENT_TRACK != null && !trackManagerAPI.trackExists(CURRENT_TRACK.getTrackId())) {
      getTrackDetails();
    }
    // A saved track id is restored only if that track still exists. The adapter position is taken
    // from the same bundle at that point.
    if (savedInstanceState != null
          && savedInstanceState.containsKey(instanceStateAdapterPosition)
          && savedInstanceState.containsKey(instanceStateTrackId)) {
        final int trackId = savedInstanceState.getInt(instanceStateTrackId);
        if (trackManagerAPI.trackExists(trackId)) {
            mTrackId = trackId;
            mTrackAdapterPosition = savedInstanceState.getInt(instanceStateAdapterPosition);
        }
    }
    if (toolbar != null) {
      toolbar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          actionTrackManager(view);
        }
      });
    }
    if (etTrackRename != null) {
      // Losing focus saves the name typed so far, so a rename survives leaving the field.
      etTrackRename.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
          if (CURRENT_TRACK != null && !hasFocus) {
            ActionSave();
          }
        }
      });
      etTrackRename.setOnEditorActionListener(new EditText.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
          boolean retval = false;
          // DONE only hides the keyboard. Saving happens when focus is lost or in onPause.
          if (actionId == EditorInfo.IME_ACTION_DONE) {

            // hide keyboard here
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            retval = true;
          }
          return retval;
        }
      });
      etTrackRename.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence seq, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence seq, int start, int before, int count) {
          // The comparison stops a loop: setTitle writes into this field only when its text
          // differs from the name, and this watcher renames only when the text differs, so each
          // change passes through once.
          if (CURRENT_TRACK != null && !etTrackRename.getText().toString().equals(CURRENT_TRACK.getName())) {
            CURRENT_TRACK.setName(etTrackRename.getText().toString());

            setTitle(CURRENT_TRACK);
          }
        }

        @Override
        public void afterTextChanged(Editable seq) {
        }
      });
    }
    if (txtTrackRename != null) {
      // Tapping the label focuses the field, puts the cursor at the end and forces the keyboard
      // open.
      txtTrackRename.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          etTrackRename.requestFocus();
          etTrackRename.setSelection(etTrackRename.getText().length());
          InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          keyboard.showSoftInput(etTrackRename, InputMethodManager.SHOW_FORCED);
        }
      });
    }

    // Must run after trackManagerAPI is assigned, because the rename tab label depends on the
    // track's waypoints.
    setupTabLayout();

    // create reference to bottomToolbar
    llBottomToolbar = findViewById(R.id.bottomToolbar);
    llStartButton = findViewById(R.id.linearLayoutStartButton);
    llStopButton = findViewById(R.id.linearLayoutStopButton);
    llPauseButton = findViewById(R.id.linearLayoutPauseButton);
    llResumeButton = findViewById(R.id.linearLayoutResumeButton);
    llNewTrackButton = findViewById(R.id.linearLayoutNewTrackButton);
    llDeleteButton = findViewById(R.id.linearLayoutDeleteButton);
    llFollowButton = findViewById(R.id.vFollowButton);
    llMapButton = findViewById(R.id.linearLayoutMapButton);
    llNumbersButton = findViewById(R.id.linearLayoutNumbersButton);
    llGraphButton = findViewById(R.id.linearLayoutGraphButton);
    llDiaryButton = findViewById(R.id.linearLayoutDiaryButton);
    llButtonsSharePhotosSeason = findViewById(R.id.llButtonsSharePhotosSeason);
    llTakePhotoButton = findViewById(R.id.linearLayoutTakePhotoButton);
    llUploadPhotoButton = findViewById(R.id.linearLayoutUploadPhotoButton);
    btnTakePhoto = findViewById(R.id.buttonTakePhoto);
    btnTakePhotoDisabled = findViewById(R.id.buttonTakePhotoDisabled);
    if (Config.ABS) {
      setupABSActionBarStyle(ABSActionBarStyle.DARK);
    }
  }

  public boolean isTrackingMode() {
    return mTrackingMode;
  }
    
    void onRenameClicked(DialogInterface dialog, int which) {
        ActionRename(null);
    }

    void onDeleteClicked(DialogInterface dialog, int which) {
        actionDeleteTrack(null);
    }

    /**
     * Needs a connection. It opens routing on the map screen with this track id, and offline it
     * shows a no-connection notice.
     */
    void onRoutingEditClicked(DialogInterface dialog, int which) {
        if (scarpedApp.isConnectionEstablished(false)) {
            Bundle extras = new Bundle();
            extras.putInt("TRACK_ID", mTrackId);
            Intent startIntent = QuickLinkFactory.generateIntent(QuickLinkFactory.IntentActionOSM, "",
                    QuickLinkFactory.IntentActionRouting, extras);
            startActivity(startIntent);
        } else {
            new Builder(RMTrackDetailsV2.this)
                .setTitle(translateString("no_connection"))
                .setMessage(translateString("cant_perform_action_while_offline"))
                .setPositiveButton(translateString("okLabel"), null)
                .show();
        }
    }

    void onShareWithFriendClicked(AlertDialog dialog, View view) {
        actionShareWithFriend(view);
        dialog.dismiss();
    }

    void onUploadKomootClicked(AlertDialog dialog, View view) {
        actionUploadToKomoot(view);
        dialog.dismiss();
    }

    void onShareScreenshotClicked(AlertDialog dialog, View view) {
        actionShareScreenshot(view);
        dialog.dismiss();
    }

    void onExportGpxClicked(AlertDialog dialog, View view) {
        actionExportGPX(view);
        dialog.dismiss();
    }

    void onConvertToOwnTrackConfirmed(final AlertDialog dialog,
            DialogInterface arg, int ind) {
        // Copies the shared track into the user-tracking origin and closes the share dialog. The
        // shared original is left as it is.
        trackManagerAPI.copyTrack(mTrack.getTrackId(), TrackManagerAPI.getOriginUserTracking());
        dialog.dismiss();
    }

    /**
     * Asks for confirmation first. Only OK triggers the copy, and Cancel leaves the share dialog
     * open.
     */
    void onConvertToOwnTrackClicked(final AlertDialog dialog, View view) {
        Builder builder = new Builder(RMTrackDetailsV2.this);
        String convertToOwnTrackConfirmMessage = translateString("track_copy_shared_to_own_question");
        builder.setMessage(convertToOwnTrackConfirmMessage);
        builder.setPositiveButton(translateString("okLabel"), 
                new ConfirmConvertToOwnTrackClickListener(this, dialog));
        builder.setNegativeButton(translateString("Cancel"), null);
        builder.show();
    }

    /** Entry points of the edit- and share-dialog click listener classes, one per dialog button. */
    void onRenameButtonClick(DialogInterface dialog, int which) { onRenameClicked(dialog, which); }
    void onDeleteButtonClick(DialogInterface dialog, int which) { onDeleteClicked(dialog, which); }
    void onRoutingEditButtonClick(DialogInterface dialog, int which) { onRoutingEditClicked(dialog, which); }
    static void onCloseShareDialogClick(AlertDialog dialog, View view) { dismissOnClick(dialog, view); }
    void onShareWithFriendButtonClick(AlertDialog dialog, View view) { onShareWithFriendClicked(dialog, view); }
    void onUploadToKomootButtonClick(AlertDialog dialog, View view) { onUploadKomootClicked(dialog, view); }
    void onShareScreenshotButtonClick(AlertDialog dialog, View view) { onShareScreenshotClicked(dialog, view); }
    void onExportGpxButtonClick(AlertDialog dialog, View view) { onExportGpxClicked(dialog, view); }
    void onConvertToOwnTrackOkClick(AlertDialog dialog, DialogInterface arg, int ind) { onConvertToOwnTrackConfirmed(dialog, arg, ind); }
    void onConvertToOwnTrackButtonClick(AlertDialog dialog, View view) { onConvertToOwnTrackClicked(dialog, view); }

  @Override
  public void onClick(View view) {
    // returns to map view with flyToTask
      final Intent newIntent = getIntent();
      if (newIntent.getBooleanExtra(PreferenceKeys.FromMapView.key,
                              PreferenceKeys.FromMapView.defaultValue)) {
          finish();
      } else if (mTrackId != TrackManagerAPI.getInvalidTrackId()) {
          final RMFlyToTask task = RMFlyToTask.generateFlyToTrack(RMTrackDetailsV2.this, mTrackId);
          if (mTrackId == RMTrackingService.getCurrentTrackingTrackId()) {
              task.setFlyToTrackMode(RMFlyToTask.FlyToTrackMode.FLY_TO_END);
          }
          task.execute();
      }
  }

  @Override
  public void onCommentChanged(String comment) {
  }

  MenuItem editItem;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
      editItem = menu.add(0, R.id.track_details_settings, 0, "");
      MenuItemCompat.setShowAsAction(editItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
      editItem.setIcon(R.drawable.icon_trackdetails_settings);
      updateSettingsVisibility();
    return true;
  }

  @Override
    public void onGpsSignalFound() {
        updateUI();
    }

  @Override
    public void onGpsSignalLost() {
        updateUI();
    }

  @Override
  public void onNameChanged(String name) {
    CURRENT_TRACK.setName(name);
    final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    if (fragment != null && fragment instanceof RMTrackDetailsOverviewV2) {
      ((RMTrackDetailsOverviewV2) fragment).updateTrackDetails();
    }
    setTitle(CURRENT_TRACK);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int id = menuItem.getItemId();
    if (id == R.id.track_details_settings) {
      if (trackDetailsOptions.getVisibility() == View.VISIBLE) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        etTrackRename.clearFocus();
        trackDetailsOptions.setVisibility(View.GONE);
        trackDetailsOptionsBackground.setVisibility(View.GONE);
        contentOverlay.setVisibility(View.GONE);

      } else {
        trackDetailsOptions.setVisibility(View.VISIBLE);
        trackDetailsOptionsBackground.setVisibility(View.VISIBLE);
        contentOverlay.setVisibility(View.VISIBLE);
        ViewTreeObserver vto = trackDetailsOptions.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            contentOverlay.setTop(trackDetailsOptions.getBottom());
          }
        });
      }
    } else if (id == R.id.map3d) {
        onClick(null);
    }

    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  protected void onPause() {
    // Unregisters exactly the four listeners registered in onResume.
    RMTrackingService.unregisterTrackingListener(this);
    XLContentUtils.unregisterSyncTrackProgressListener(this);
    ScarpedApp.getInstance().unregisterTrackChangeListener(this);
    ScarpedApp.getInstance().unregisterGpsStateListener(this);
    if (etTrackRename != null && etTrackRename.hasFocus()) {
      etTrackRename.clearFocus();
    }
    // Saves after the focus is cleared, so the track is persisted even when the rename field never
    // had focus.
    ActionSave();
    super.onPause();
  }

  @Override
  protected void onPostResume() {
    if (getIntent().getBooleanExtra("TAKE_SCREENSHOT", false)) {
      takeScreenshotAction(null);
    }
    updateUI();
    super.onPostResume();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();

    ScarpedApp.getInstance().registerGpsStateListener(this);
    XLContentUtils.registerSyncTrackProgressListener(this);
    ScarpedApp.getInstance().registerTrackChangeListener(this);
    RMTrackingService.registerTrackingListener(this);

    int trackId = mTrackId;
    updateCurrentTrackLog();
    if (mTrackId != trackId) {
      selectStatsFragment();
      chartFragment = null;
      updateMenuItemSelection(R.id.track_stats);
    }

    // Switch to Track Statistics (Default Tab)
    if(currentFragment == null) {
      selectStatsFragment();
      updateMenuItemSelection(R.id.track_stats);
    }
    
    // Places the V3 chart into the fixed placeholder, for layouts that have one.
    putGraphFragmentInFixedPlaceHolder();

    mTrackingMode = (mTrackId == TrackManagerAPI.getInvalidTrackId());
    getTrackDetails();

    // With a track, the images, adapter position and title are refreshed. Without a track and
    // outside tracking mode, there is nothing to show and the activity finishes.
    if (mTrack != null) {
      resetImagePaths();
      mTrackAdapterPosition = getIntent().getIntExtra("TRACK_ADAPTER_POSITION", 0);
      setTitle(getCurrentTrackLog());
    } else if (!mTrackingMode) {
            finish();
    }

    // While recording with GPS switched off, the GPS info window is shown, except in the showcase
    // build.
    if (mTrackingMode && isCurrentlyTracking() && !ScarpedApp.isGpsActivated()) {
      if(!Config.SHOWCASE_VERSION) {
        ScarpedApp.showGPSInfowindow(RMTrackDetailsV2.this, true);
      }
    }

    if (getIntent().getBooleanExtra("SHOW_GALLERY_FRAGMENT", false)) {
        if (tabLayout != null) {
            tabLayout.selectTab(CHART_TAB_ID, true);
        } else {
            selectGraphFragment();
        }
        // The extra is removed so later resumes do not repeat the switch.
        getIntent().removeExtra("SHOW_GALLERY_FRAGMENT");
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle savedInstanceState) {
    savedInstanceState.putInt(instanceStateTrackId, mTrackId);
    savedInstanceState.putInt(instanceStateAdapterPosition, mTrackAdapterPosition);
    // call superclass to save any view hierarchy
    super.onSaveInstanceState(savedInstanceState);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public void onSyncFinished(boolean b) {
    if (!trackManagerAPI.trackExists(mTrackId)) {
      finish();
    } else {
      updateUI();
    }
  }

  @Override
  public void onTrackAdded(int trackId) {
  }

  @Override
  public void onTrackDataUpdated(final int trackId) {
    CommonUtils.uiHandler().post(new Runnable() {
      @Override
      public void run() {
        if (trackId == mTrackId) {
          getTrackDetails();
          updateUI();
        }
      }
    });
  }

  @Override
  public void onTrackDownloaded(int trackId) {

  }

  @Override
  public void onTrackMetaDataChanged(int trackId) {
    onTrackDataUpdated(trackId);
  }

  @Override
  public void onTrackRemoved(final int trackId) {
    CommonUtils.uiHandler().postAtFrontOfQueue(new Runnable() {
      @Override
      public void run() {
        if (trackId == mTrackId) {
          RMTrackDetailsV2.setCurrentTrackLog(null);
          finish();
        }
      }
    });
  }

  @Override
  public void onTrackSampleAdded(int trackId, TrackSample s) {
  }

  @Override
  public void onTrackSamplesAdded(int trackId, TrackSamplesArray samples) {
  }

  @Override
  public void onTrackUploaded(int trackId) {
  }

  @Override
  public void onTracksChanged() {
  }

  @Override
  public void onTracksImageRenderingChanged() {
  }

  @Override
  public void onTypeChanged(int type) {
  }

  public void onUsersRetrieved(AutoCompleteTextView actv) {
    if (actv != null) {
      // Suggestions come from the usernames XLContentUtils already holds, shown with the
      // text_list_item layout.
      actv.setAdapter(new ArrayAdapter<String>(this, R.layout.text_list_item, R.id.text, XLContentUtils.getUsernames()));
    }
  }

  /**
   * Returns at once for layouts without R.id.graphFragmentPlaceHolder. Otherwise it empties the
   * back stack and puts the reused V3 chart into the placeholder.
   */
  public void putGraphFragmentInFixedPlaceHolder() {

    FrameLayout graphFragmentPlaceHolder = findViewById(R.id.graphFragmentPlaceHolder);
    if (graphFragmentPlaceHolder == null) {
      return;
    }
    if (chartFragmentV3 == null) {
      chartFragmentV3 = new RMTrackDetailsChartV3();
    }
        FragmentManager fm = getSupportFragmentManager();
        while(fm.popBackStackImmediate());
        fragmentTransaction = fm.beginTransaction();
    fragmentTransaction.replace(R.id.graphFragmentPlaceHolder, chartFragmentV3);
    fragmentTransaction.commit();
  }

  public void selectGalleryFragment() {

    if (galleryFragment == null) {
      galleryFragment = new FragmentGallery();
    }
    // The image paths are refreshed even when the gallery is already current, so new photos appear
    // after a redraw.
    resetImagePaths();
    if (currentFragment != galleryFragment) {
      // The track id is passed as the "TRACK_ID" argument whenever the gallery is brought back.
      Bundle args = new Bundle();
      args.putInt("TRACK_ID", mTrackId);
      galleryFragment.setArguments(args);
            FragmentManager fm = getSupportFragmentManager();
            while(fm.popBackStackImmediate());
            fragmentTransaction = fm.beginTransaction();
      fragmentTransaction.replace(R.id.fragmentContent, galleryFragment);
      fragmentTransaction.commit();
      currentFragment = galleryFragment;
    }
    updateUI();
  }

  public void selectGraphFragment() {
    // With Config.USE_TRACK_DETAILS_CHART_V3 set, only chartFragmentV3 is used and the V2 path
    // below is skipped.
    if (Config.USE_TRACK_DETAILS_CHART_V3) {
      if (chartFragmentV3 == null) {
        chartFragmentV3 = new RMTrackDetailsChartV3();
      }
      if (currentFragment != chartFragmentV3) {
        FragmentManager fm = getSupportFragmentManager();
        while(fm.popBackStackImmediate());
        fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fragmentContent, chartFragmentV3);
        fragmentTransaction.commit();
        currentFragment = chartFragmentV3;
      }
      updateUI();
      return;
    }
    if (chartFragment == null) {
      chartFragment = new RMTrackDetailsChartV2();
    }
    if (currentFragment != chartFragment) {
            FragmentManager fm = getSupportFragmentManager();
            while(fm.popBackStackImmediate());
            fragmentTransaction = fm.beginTransaction();
      fragmentTransaction.replace(R.id.fragmentContent, chartFragment);
      fragmentTransaction.commit();
      currentFragment = chartFragment;
    }
    updateUI();
  }

  /**
   * Unlike the graph and gallery selectors, this always replaces the content, even when stats is
   * already shown, and also highlights the overview tab.
   */
  public void selectStatsFragment() {

    if (detailsFragment == null) {
      detailsFragment = new RMTrackDetailsOverviewV2();
    }

    if (tabLayout != null) {
      tabLayout.selectTab(OVERVIEW_TAB_ID, false);
    }

    FragmentManager fm = getSupportFragmentManager();
    while(fm.popBackStackImmediate());
    fragmentTransaction = fm.beginTransaction();
    fragmentTransaction.replace(R.id.fragmentContent, detailsFragment);
    fragmentTransaction.commit();
    currentFragment = detailsFragment;
    updateUI();
  }

  /**
   * The title comes from the passed track, falling back to "ActivityTracking" for null, with the
   * adapter position passed to getTrackName. The rename field is filled from CURRENT_TRACK
   * instead. The title is also stored in the intent as "ACTIVITY_TITLE" before the action bar is
   * adjusted.
   */
  public void setTitle(RMTrackLog track) {
    String title = track == null ? translateString("ActivityTracking") : RMTrackLog.getTrackName(track.getName(), getIntent().getIntExtra("TRACK_ADAPTER_POSITION", 0));
        String currentText = CURRENT_TRACK == null ? "" : CURRENT_TRACK.getName();
    if (etTrackRename != null && !etTrackRename.getText().toString().equals(currentText)) {
      etTrackRename.setText(currentText);
    }

    getIntent().putExtra("ACTIVITY_TITLE", title);
    this.subtitle = title;
    adjustActionBar();
  }


  @Override
  public void showPendingDialog() {
    dialog.show();
  }

  @Override
  public void startTracking(View v) {
    super.startTracking(v);
    if (chartFragment != null) {
      chartFragment.clearSeries();
    }
    getTrackDetails();
    if (galleryFragment != null) {
      galleryFragment.setTrackId(mTrackId);
    }
  }

  public void takeScreenshot(final Intent intent) {
    View v = findViewById(R.id.tabSummary);
    // If the summary view does not exist yet, stats is selected and the capture is retried after
    // 100 ms until the view exists.
    if (v == null) {
      // summary not shown yet: switch to it and retry shortly
      selectStatsFragment();
      CommonUtils.runOnMainThread(new Runnable() {
        @Override
        public void run() {
          takeScreenshot(intent);
        }
      }, 100);
      return;
    }

    // The summary is measured at exactly 400 px wide with unbounded height, laid out, and drawn
    // into an ARGB_8888 bitmap of that size.
    int width = 400;
    v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

    Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    v.draw(canvas);

    final String tempdir = ScarpedApp.getInstance().getExternalCacheDir() + "/temp";
    final String tmpimg = ScarpedApp.getInstance().getExternalCacheDir() + "/temp/description.png";

    try {
      File dirForGPX = new File(tempdir);
      dirForGPX.mkdirs();

      File filetosend = new File(tmpimg );
      filetosend.createNewFile();
      FileOutputStream fileOutputStream = new FileOutputStream(filetosend);
      BufferedOutputStream buffer = new BufferedOutputStream(fileOutputStream, 8192);
      try {
        // PNG is lossless, so the quality value 92 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 92, buffer);
        buffer.flush();
      } finally {
        buffer.close();
        fileOutputStream.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      bitmap.recycle();
      return;
    }
    bitmap.recycle();
    ArrayList<String> path = new ArrayList<String>();
    path.add(tmpimg);

    if (intent != null) {
      intent.putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", path);
    }
    // The image path goes into both the share intent and this activity's intent, and
    // TAKE_SCREENSHOT is set to false so onPostResume does not capture again.
    getIntent().putStringArrayListExtra("DESCRIPTION_FILEPATH_STRING_ARRAY", path);
    getIntent().putExtra("TAKE_SCREENSHOT", false);
    if (intent != null) {
      startActivity(intent);
    }
  }

  public void takeScreenshotAction(View v) {

    // Copies all of this activity's intent extras into the share intent before capturing.
    final Intent shareIntent = QuickLinkFactory.generateShareTrackIntent(RMTrackDetailsV2.this, mTrackId);
    shareIntent.putExtras(getIntent());
    takeScreenshot(shareIntent);
  }

  @Override
  public void updateUI() {
      setTitle(CURRENT_TRACK);
      List<Fragment> fs = getSupportFragmentManager().getFragments();
      if(fs != null) {
          for (Fragment f : fs) {
              if (f instanceof RMTrackDetailsOverviewV2) {
                  ((RMTrackDetailsOverviewV2) f).updateTrackDetails();
              }
          }
      }
      resetImagePaths();
      super.updateUI();

    boolean trackingMode = isTrackingMode();

    // Three layouts: a stored track offers new-track, delete, follow, map and diary. Recording
    // offers pause or resume, stop, map and take-photo. Tracking mode while idle offers start,
    // diary and the disabled photo button only.
    if (!trackingMode) {

      // The numbers and graph buttons alternate: when stats is shown only the graph button
      // appears, and otherwise only the numbers button appears.
      boolean fragmentIsMixture = currentFragment == detailsFragment;
      Utils.setVisibilityWithNullCheck(llStartButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llPauseButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llStopButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llResumeButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llNewTrackButton, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llDeleteButton, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llFollowButton, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llMapButton, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llNumbersButton, fragmentIsMixture ? View.GONE : View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llGraphButton, fragmentIsMixture ? View.VISIBLE : View.GONE);
      Utils.setVisibilityWithNullCheck(llDiaryButton, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llButtonsSharePhotosSeason, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(btnTakePhoto, View.GONE);
      Utils.setVisibilityWithNullCheck(btnTakePhotoDisabled, View.GONE);
          if (tabLayout != null) {
              tabLayout.setTabEnabled(CHART_TAB_ID, true);
              tabLayout.setTabEnabled(GALLERY_TAB_ID, true);
          }
      Utils.setVisibilityWithNullCheck(grpLowerButtons, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(btnFollowTrack, View.VISIBLE);
    } else if (isCurrentlyTracking()) {
      boolean isPaused = RMTrackingService.isPaused();
      boolean fragmentIsMixture = currentFragment == detailsFragment;
      Utils.setVisibilityWithNullCheck(llStartButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llPauseButton, isPaused ? View.GONE : View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llResumeButton, isPaused ? View.VISIBLE : View.GONE);
      Utils.setVisibilityWithNullCheck(llStopButton, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llNewTrackButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llDeleteButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llFollowButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llMapButton, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llNumbersButton, fragmentIsMixture ? View.GONE : View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llGraphButton, fragmentIsMixture ? View.VISIBLE : View.GONE);
      Utils.setVisibilityWithNullCheck(llDiaryButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llButtonsSharePhotosSeason, View.GONE);
      Utils.setVisibilityWithNullCheck(btnTakePhoto, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(btnTakePhotoDisabled, View.GONE);
          if (tabLayout != null) {
              tabLayout.setTabEnabled(CHART_TAB_ID, true);
              tabLayout.setTabEnabled(GALLERY_TAB_ID, true);
          }
      Utils.setVisibilityWithNullCheck(grpLowerButtons, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(btnFollowTrack, View.GONE);
    } else {
      Utils.setVisibilityWithNullCheck(llStartButton, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llPauseButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llStopButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llResumeButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llNewTrackButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llDeleteButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llFollowButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llMapButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llNumbersButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llGraphButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llDiaryButton, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llButtonsSharePhotosSeason, View.GONE);
      Utils.setVisibilityWithNullCheck(btnTakePhoto, View.GONE);
      Utils.setVisibilityWithNullCheck(btnTakePhotoDisabled, View.VISIBLE);
          if (tabLayout != null) {
              tabLayout.setTabEnabled(CHART_TAB_ID, false);
              tabLayout.setTabEnabled(GALLERY_TAB_ID, false);
          }
      Utils.setVisibilityWithNullCheck(grpLowerButtons, View.GONE);
      Utils.setVisibilityWithNullCheck(btnFollowTrack, View.GONE);
    }

    // The take and upload photo buttons appear only while the gallery is shown.
    if (currentFragment == galleryFragment) {
      Utils.setVisibilityWithNullCheck(llTakePhotoButton, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(llUploadPhotoButton, View.VISIBLE);
    } else {
      Utils.setVisibilityWithNullCheck(llTakePhotoButton, View.GONE);
      Utils.setVisibilityWithNullCheck(llUploadPhotoButton, View.GONE);
    }
    // In tracking mode the map button also works with GPS alone, since a new recording may have no
    // samples yet. Outside tracking mode it needs at least one stored sample.
    if (mTrackingMode) {
      Utils.setVisibilityWithNullCheck(mVGButtonsTracking, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(buttonGraph, View.VISIBLE); 
      Utils.setVisibilityWithNullCheck(buttonShare, View.GONE);
      Utils.setVisibilityWithNullCheck(buttonSync, View.GONE);
      Utils.setVisibilityWithNullCheck(buttonCut, View.GONE);
          if (tabLayout != null) {
              tabLayout.setTabVisibility(SHARE_TAB_ID, View.GONE);
              tabLayout.setTabVisibility(MAP_TAB_ID, View.GONE);
              tabLayout.setTabVisibility(RENAME_TAB_ID, View.GONE);
          }
      if (btnShowInMap != null) {
        btnShowInMap.setEnabled(CURRENT_TRACK != null && 
                                (ScarpedApp.getInstance().isGpsAvailable() || 
                                 trackManagerAPI.calculateSampleCount(CURRENT_TRACK.getTrackId()) > 0));
      }
    } else {
      Utils.setVisibilityWithNullCheck(mVGButtonsTracking, View.INVISIBLE);
      Utils.setVisibilityWithNullCheck(buttonGraph, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(buttonShare, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(buttonSync, View.VISIBLE);
      Utils.setVisibilityWithNullCheck(buttonCut, View.VISIBLE);
      if (btnShowInMap != null) {
            btnShowInMap.setEnabled(CURRENT_TRACK != null && 
                                    trackManagerAPI.calculateSampleCount(CURRENT_TRACK.getTrackId()) > 0);
      }
          if (tabLayout != null) {
              tabLayout.setTabVisibility(SHARE_TAB_ID, View.VISIBLE);
              tabLayout.setTabVisibility(MAP_TAB_ID, View.VISIBLE);
              tabLayout.setTabVisibility(RENAME_TAB_ID, View.VISIBLE);
          }
    }
    // Marks the tracking buttons activated only when the shown valid track is the one being
    // recorded.
    final boolean currentRecording = mTrackId != TrackManagerAPI.getInvalidTrackId() && mTrackId == RMTrackingService.getCurrentTrackingTrackId();
    if (btnStart != null) btnStart.setActivated(currentRecording);
    if (btnResume != null) btnResume.setActivated(currentRecording);
    if (btnAbort != null) btnAbort.setActivated(currentRecording);
    if (btnPause != null) btnPause.setActivated(currentRecording);
    if (btnStop != null) btnStop.setActivated(currentRecording);

    if (currentRecording) {
        // the track being recorded can always be shown in the map
        if (tabLayout != null) {
            tabLayout.setTabVisibility(MAP_TAB_ID, View.VISIBLE);
        }
    }

    // With community features off, share and sync stay hidden whatever the branches above chose.
    if (!Config.ENABLED_COMMUNITY) {
      if (buttonShare != null) {
        buttonShare.setVisibility(View.GONE);
      }
      if (buttonSync != null) {
        buttonSync.setVisibility(View.GONE);
      }
    }
    updateButtonStates();

    Fragment fg = getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    if (fg instanceof RMFragment) {
      ((RMFragment) fg).updateUI();
    }

    // For example, a temporary track in that origin group shows download and hides delete. A
    // stored track in the group hides download and shows delete. In both cases sync, share and cut
    // are hidden.
    final boolean isKomoot = mTrackId != TrackManagerAPI.getInvalidTrackId() &&
      trackManagerAPI.trackExists(mTrackId) && 
      trackManagerAPI.getOriginGroup(mTrackId).equals(TrackManagerAPI.getOriginGroupKomoot());
    final boolean hasTrackAndIsTmp = mTrackId != TrackManagerAPI.getInvalidTrackId() &&
      trackManagerAPI.trackExists(mTrackId) &&
      trackManagerAPI.isTemporaryTrack(mTrackId);
    boolean buttonDownloadEnabled = hasTrackAndIsTmp && isKomoot;
    if (buttonDownload != null) {
      buttonDownload.setVisibility(buttonDownloadEnabled ? View.VISIBLE : View.GONE);
    }
    // don't show tabs which are not available for tmp tracks
    if (buttonDownloadEnabled || isKomoot) {
      if (buttonSync != null) {
        buttonSync.setVisibility(View.GONE);
      }
      if (buttonShare != null) {
        buttonShare.setVisibility(View.GONE);
      }
      if (buttonCut != null) {
        buttonCut.setVisibility(View.GONE);
          }
      }
      if (buttonDelete != null) {
          buttonDelete.setVisibility(buttonDownloadEnabled ? View.GONE : View.VISIBLE);
      }
      // Called last because it decides btnShowInMap's final visibility after all the rules above.
      updateShowInMapVisibility();
  }

    /**
     * java.util.Observable only notifies after setChanged, so trackChanged must call it before
     * notifyObservers every time.
     */
    private static class TrackObservable extends Observable {
        public void trackChanged(final RMTrackLog track) {
            setChanged();
            RMTrackDetailsV2.CURRENT_TRACK = track;
            notifyObservers(track);
        }
    }

  /** The tracking service's values and state, forwarded like the GPS values below. */
  @Override
  public void updateUiValues(float recordTime, float duration, float durationInMotion, float distanceInM,
                             float currentSpeed, float averageSpeed, float maxSpeed, float altitudeInM,
                             float minAltitudeInM, float maxAltitudeInM, float ascentInM, float descentInM,
                             float averageHeartRate, float maxHeartRate, float energyExpenditure,
                             long stepCount, boolean gpsAvailable) {
    // Only a current fragment that implements TrackingListener receives the service values. Other
    // fragments ignore them.
    Fragment fg = currentFragment;
    if (fg instanceof TrackingListener) {
      ((TrackingListener) fg).updateUiValues(recordTime, duration, durationInMotion, distanceInM,
                                      currentSpeed, averageSpeed, maxSpeed, altitudeInM,
                                      minAltitudeInM, maxAltitudeInM, ascentInM, descentInM,
                                      averageHeartRate, maxHeartRate, energyExpenditure,
                                      stepCount, gpsAvailable);
    }
  }

  @Override
  public void onStateChanged() {
    if (currentFragment instanceof TrackingListener) {
      ((TrackingListener) currentFragment).onStateChanged();
    }
  }

  @Override
  public void updateUiValues(float gpsLatitude, float gpsLongitude, float gpsHeight, float gpsSpeedKmh,
                             float gpsAbsoluteAccuracyPercent, float gpsCompoundAccuracyPercent,
                             float altitude, float altitudeSpeedKmh, float heading, float transversalSpeedKmh,
                             float verticalSpeedKmh, float compassDeviation, float compassPitch, float compassRoll,
                             long localTime, boolean foreground) {
    // GPS and sensor readings go to the current fragment under the same TrackingListener rule.
    Fragment fg = currentFragment;
    if (fg instanceof TrackingListener) {
      ((TrackingListener) fg).updateUiValues(gpsLatitude, gpsLongitude, gpsHeight, gpsSpeedKmh,
                                      gpsAbsoluteAccuracyPercent, gpsCompoundAccuracyPercent,
                                      altitude, altitudeSpeedKmh,  heading, transversalSpeedKmh,
                                      verticalSpeedKmh, compassDeviation, compassPitch, compassRoll,
                                      localTime, foreground);
    }
  }
}
