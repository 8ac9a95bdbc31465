/*
 * Shows the host activity's track logs in a list. The list leaves out the current recording,
 * unavailable activity types and names that don't match a search string, and it is ordered by a
 * comparator chosen from the global sort settings in Utils. LoadList rebuilds a TreeSet
 * (mItemOrder) with that comparator, then copies it into the tracks list the adapter displays and
 * into the trackCache map keyed by track id. After that, addTrack and removeTrack keep all three
 * in step under Utils.trackListsMutex, posted to uiHandler. onCreateView must run before onResume,
 * which fetches trackManagerAPI and typeOrder, registers the listeners that onPause unregisters,
 * and calls LoadList; the context menu dialogs report back through the callbacks, which edit the
 * row at currentAdapterPos.
 */
package de.jalmetix.tracker;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import de.jalmetix.interfaces.IKomootServerRequestsCallback;
import de.jalmetix.interfaces.ITrackChangeCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.IntArray;
import de.jalmetix.scarpedAPI.KomootServerRequests;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.TrackSamplesArray;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMTrackRenderingPreferences;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackChangeListener;
import de.jalmetix.utils.TrackSample;
import de.jalmetix.utils.Utils;
import de.jalmetix.utils.XLContentUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Timer;
import java.util.TreeSet;

public class RMMyTracks extends Fragment implements View.OnClickListener, XLContentUtils.ISyncTracksProgressCallback,
        TrackChangeListener, ITrackChangeCallback, IKomootServerRequestsCallback {
    private static final String TAG = "RMMyTracks";

    /**
     * Static, so the toggle made in onClick is shared by every instance of this fragment; only
     * updateButtonTexts reads it.
     */
    private static boolean mSortByDate = true;

    /**
     * Sorted view of the displayed tracks. A TreeSet drops an element that compares as zero
     * against an existing one, and every comparator below ends in sortByDate, which returns zero
     * only for equal track ids.
     */
    NavigableSet<RMTrackLog> mItemOrder;

    /**
     * Holds the same tracks as mItemOrder in the same order, as a list the adapter indexes by
     * position.
     */
    ArrayList<RMTrackLog> tracks = new ArrayList<RMTrackLog>();
    /**
     * Maps track id to displayed track. Membership here decides whether change callbacks redraw
     * and whether addTrack inserts or only redraws.
     */
    HashMap<Integer, RMTrackLog> trackCache = new HashMap<Integer, RMTrackLog>();
    private TrackLogListAdapter adapter;
    private Button btnNewTrack;
    private Button btnSort;
    private ListView lstTracks;
    /**
     * Position of the row a context-menu dialog was opened for, read back when that dialog reports
     * a new name, comment or type.
     */
    private int currentAdapterPos;
    /**
     * Read by every comparator at each comparison, so getSortComparator must set it before the
     * TreeSet is filled.
     */
    private boolean ascending = true;
    private String searchString = "";
    private TrackManagerAPI trackManagerAPI;
    /**
     * Activity type order used by sortByType; loaded in onResume before LoadList runs.
     */
    StringArray typeOrder;
    private Handler uiHandler;
    private Timer clock;

    final Comparator<RMTrackLog> sortByRegion = new Comparator<RMTrackLog>() {
        @Override
        public int compare(RMTrackLog lhs, RMTrackLog rhs) {
            // Regions compare as strings. On a tie, the date result, which already carries the
            // direction, is multiplied by the direction again, so the two factors cancel and ties
            // always come out newest first.
            int r = lhs.getRegion().compareTo(rhs.getRegion());
            if (r == 0) return sortByDate.compare(lhs, rhs) * (ascending ? 1: -1) ;

            return r * (ascending ? 1: -1) ;
        }
    };

    final Comparator<RMTrackLog> sortByDate = new Comparator<RMTrackLog>() {
        @Override
        public int compare(RMTrackLog lhs, RMTrackLog rhs) {
            // The extra -1 at the end makes ascending put the newest track first. Example: lhs
            // created earlier gives r below zero, and with ascending true the result is positive,
            // so lhs sorts after rhs.
            int r = lhs.getUTCCreationTime().compareTo(rhs.getUTCCreationTime());
            // Equal creation times: names decide, then the difference of track ids; both are
            // scaled by the direction but not negated.
            if (r == 0) {
                r = lhs.getName().compareTo(rhs.getName());
                if (r == 0) {
                    r = (lhs.getTrackId() - rhs.getTrackId()) * (ascending ? 1 : -1);
                    return r;
                }
                else {
                    return r * (ascending ? 1 : -1);
                }
            }
            return r * -1 * (ascending ? 1 : -1);
        }

    };

    final Comparator<RMTrackLog> sortByType = new Comparator<RMTrackLog>() {
        @Override
        public int compare(RMTrackLog lhs, RMTrackLog rhs) {
            // Equal types fall back to date, with the direction applied twice as in sortByRegion.
            int r = lhs.getType().compareTo(rhs.getType());
            if (r == 0) return sortByDate.compare(lhs, rhs) * (ascending ? 1 : -1);

            // For different types, whichever appears first in typeOrder sorts first when
            // ascending. Example: typeOrder [A, B], lhs B, rhs A: at index 0 rhs matches, 1 is
            // returned and lhs goes after rhs.
            for (int i = 0; i < typeOrder.size(); i++) {
                if (lhs.getType().compareTo(typeOrder.get(i)) == 0) {
                    int result = (ascending ? 1 : -1) * -1;
                    return result;
                }
                if (rhs.getType().compareTo(typeOrder.get(i)) == 0) {
                    int result = (ascending ? 1 : -1) * 1;
                    return result;
                }
            }
            // Neither type is in typeOrder, so the plain string comparison decides.
            return r * (ascending ? 1 : -1);
        }
    };

    final Comparator<RMTrackLog> sortByDuration = new Comparator<RMTrackLog>() {
        @Override
        public int compare(RMTrackLog lhs, RMTrackLog rhs) {
            // Boxing to Float uses Float.compareTo, which gives NaN and -0.0 a fixed place; ties
            // fall back to date as in sortByRegion.
            int r = Float.valueOf(lhs.getDuration()).compareTo(rhs.getDuration());
            if (r == 0) return sortByDate.compare(lhs, rhs) * (ascending ? 1 : -1);

            return r * (ascending ? 1 : -1);

        }
    };

    final Comparator<RMTrackLog> sortByName = new Comparator<RMTrackLog>() {
        // Collator for the default locale, so names compare by language rules rather than by char
        // codes.
        Collator c= Collator.getInstance();
        @Override
        public int compare(RMTrackLog lhs, RMTrackLog rhs) {
            int r = c.compare(lhs.getName(), rhs.getName());
            if (r == 0) return sortByDate.compare(lhs, rhs) * (ascending ? 1 : -1);

             return r * (ascending ? 1 : -1);
        }
    };

    final Comparator<RMTrackLog> sortByLength = new Comparator<RMTrackLog>() {
        @Override
        public int compare(RMTrackLog lhs, RMTrackLog rhs) {
            // Distances compare as Double; ties fall back to date like the other comparators.
            int r= Double.valueOf(lhs.getDistanceInKm()).compareTo(rhs.getDistanceInKm());

            if (r == 0) return sortByDate.compare(lhs, rhs) * (ascending ? 1 : -1);

            return r * (ascending ? 1 : -1);

        }
    };

    /**
     * Inserts one track reported by a listener into the sorted structures, running on the
     * uiHandler thread, which is the thread that ran onCreateView.
     */
    private void addTrack(final int trackId) {

        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // The activity may have been detached or replaced by the time the posted work
                // runs.
                if (!(getActivity() instanceof RMMyTracksHost)) 
                    return;

                // Already listed: only redraw, so a repeated callback never inserts a duplicate
                // row.
                if (trackCache.containsKey(trackId)) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                RMMyTracksHost host = (RMMyTracksHost) getActivity();
                synchronized (Utils.trackListsMutex) {
                    HashMap<Integer, RMTrackLog> trackLogs = host.getTrackIds();
                    if (trackLogs != null) {

                        RMTrackLog track = trackLogs.get(trackId);
                        if (track != null) {

                            // Tracks whose origin group differs from the host's current tab are
                            // not shown in this list.
                            if (!trackManagerAPI.getOriginGroup(track.getOrigin())
                                            .equals(((RMMyTracksHost) getActivity()).getCurrentTab()))
                                return;


                            // add track to tracks at presumed correct position
                            mItemOrder.add(track);
                            // headSet holds the elements strictly smaller than track, so its size
                            // is the sorted index. Example: three smaller tracks give pos 3,
                            // placing it before the former fourth row; a pos at the end appends.
                            int pos = mItemOrder.headSet(track).size();
                            if (pos < tracks.size()) {
                                tracks.add(pos, track);
                            } else {
                                tracks.add(track);
                            }
                            trackCache.put(trackId, track);
                            adapter.notifyDataSetChanged();

                        }
                    }
                }

            }
        });
    }


    /**
     * Picks the comparator from the global sort settings in Utils and stores their direction in
     * ascending, which the comparators read while they run.
     */
    private Comparator<RMTrackLog> getSortComparator() {

        // Without a host, the direction is flipped on each such call and the date comparator is
        // used.
        if (!(getActivity() instanceof RMMyTracksHost)) {
            ascending = !ascending;
            return sortByDate;
        }


        Pair<Utils.TrackSortExpression, Boolean> settings =
                new Pair<>(Utils.currentTrackSortExpression, Utils.currentTrackSortAscending);
        ascending = settings.second;

        // Any expression not matched below, including sorting by date, falls through to
        // sortByDate.
        if (settings.first == Utils.TrackSortExpression.byDuration) return sortByDuration;
        else if (settings.first == Utils.TrackSortExpression.byType) return sortByType;
        else if (settings.first == Utils.TrackSortExpression.byRegion) return sortByRegion;
        else if (settings.first == Utils.TrackSortExpression.byName) return sortByName;
        else if (settings.first == Utils.TrackSortExpression.byLength) return sortByLength;
        else
            return sortByDate;

    }

    /**
     * Helper function to print tracks debug stats.
     */
    private void printTracksDebugStats(int trackId) {
        // Logs every id the track manager knows, then logs an error if the given id is not among
        // them.
        IntArray ids = this.trackManagerAPI.getTrackIds();
        Log.d(TAG, "Known tracks (" + ids.size() + "):");
        boolean isKnownTrackId = false;
        for (int i=0; i<ids.size(); i++) {
            int otherId = ids.get(i);
            Log.d(TAG, new Integer(otherId).toString());
            if (otherId == trackId) {
                isKnownTrackId = true;
            }
        }
        Log.d(TAG, "Given trackId: " + new Integer(trackId).toString() + "\n");
        if (!isKnownTrackId) {
            Log.e(TAG, trackId + " is not a known trackId!");
        }
    }

    /**
     * Removes the track with this id from trackCache, mItemOrder and tracks on the uiHandler
     * thread; an id that is not cached is ignored.
     */
    private void removeTrack(final int trackId) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                synchronized (Utils.trackListsMutex) {
                    RMTrackLog item = trackCache.get(trackId);
                    if (item != null) {
                        trackCache.remove(trackId);
                        // TreeSet locates the item through the comparator, so this lookup relies
                        // on the item's sort fields being unchanged since insertion.
                        mItemOrder.remove(item);
                        for (int i = 0; i < tracks.size(); i++) {
                            if (tracks.get(i).getTrackId() == trackId) {
                                Log.e(TAG, "Removing track " + new Integer(trackId).toString());
                                tracks.remove(i);
                                // Steps back after a removal so the element that moved into index
                                // i is checked too.
                                i--;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    private void updateButtonTexts() {

        // The label names the mode not currently active: while sorting by date it offers sorting
        // by type, and the other way round.
        btnSort.setText(CommonUtils.translateString(!mSortByDate ? "sort_by_date" : "sort_by_type"));

    }

    /**
     * Rebuilds the whole list from the host's track map: a new TreeSet with the current
     * comparator, cleared list and cache, filtering, then a new adapter. Requires onCreateView to
     * have set lstTracks and btnSort.
     */
    public void LoadList() {
        if (!(getActivity() instanceof RMMyTracksHost)) return;
        RMMyTracksHost tracksHost = (RMMyTracksHost) getActivity();
        ScarpedApp.getInstance().getScarpedApp() .getTrackManagerAPI();

        synchronized (Utils.trackListsMutex) {

            // A new set is built because the comparator and its direction may have changed since
            // the last load.
            mItemOrder = new TreeSet<RMTrackLog>(getSortComparator());
            tracks.clear();
            trackCache.clear();


            HashMap<Integer, RMTrackLog> oTracks = tracksHost.getTrackIds();

            if (oTracks != null) {
                // The track stored as the current track id is skipped, as is any track whose
                // activity type is not available.
                int tempTrackId = PreferenceKeys.get(PreferenceKeys.currTrackId);
                for (Map.Entry<Integer, RMTrackLog> e : oTracks.entrySet()) {
                    if (e.getKey().equals(tempTrackId)) continue;

                    if (!Utils.isActivityTypeAvailable(e.getValue().getType())) continue;

                    // Keeps tracks whose lower-cased name contains the trimmed, lower-cased search
                    // string; a track with a null name is kept.
                    if (searchString != null && !searchString.isEmpty()) {
                        final String trackName = e.getValue().getName();
                        if (trackName != null && !trackName.toLowerCase()
                                        .contains(searchString.trim().toLowerCase()))
                            continue;

                    }


                    mItemOrder.add(e.getValue());

                }

                // Copying only after the set is filled puts list and cache in sorted order in one
                // pass.
                for (RMTrackLog l : mItemOrder) {
                    tracks.add(l);
                    trackCache.put(l.getTrackId(), l);
                }
            }
            btnSort.setVisibility(View.GONE);
        }

                // Selection mode is on when the intent carries KOMOOT true or a LINK_TYPE equal to
                // the GPX import action; the item click listener decides the same way.
                boolean enableSelection =
                        getActivity().getIntent().getBooleanExtra("KOMOOT", false) ||
                                        QuickLinkFactory.IntentActionGPXImport.equals(
                                                        getActivity().getIntent().getStringExtra("LINK_TYPE"));
                adapter = new TrackLogListAdapter(getActivity(), tracks, enableSelection);
                lstTracks.setAdapter(adapter);
            // A start track id from the intent selects that row once. The extra is removed so
            // later reloads from callbacks or onResume don't jump back to it.
            int startTrackId = getActivity().getIntent()
                            .getIntExtra("MY_TRACKS_START_TRACK_ID",
                                            TrackManagerAPI.getInvalidTrackId());
            if (startTrackId != TrackManagerAPI.getInvalidTrackId()) {
                getActivity().getIntent().removeExtra("MY_TRACKS_START_TRACK_ID");

                for (int i = 0; i < tracks.size(); i++) {
                    if (tracks.get(i).getTrackId() == startTrackId) {
                        lstTracks.setSelection(i);
                        break;
                    }
                }
            }
            Log.e("MyTracks", "set.");
            ((RMMyTracksHost) getActivity()).onListLoaded();
    }
    
    /**
     * Counts the rows from the last load plus later insertions and removals.
     */
    public int getNumberOfTracks() {
        if (tracks != null) {
            return tracks.size();
        }
        return 0;
    }

    @Override
    public void onClick(View view) {
        final int vi = view.getId();
        if (vi == R.id.btnCreateNewTrack) {
            QuickLinkFactory.startActivity(getActivity(), QuickLinkFactory.IntentActionTracking, "");
        } else if (vi == R.id.btnSort) {

            // Only the flag and the label change here; LoadList takes its comparator from the
            // settings in Utils, not from this flag.
            mSortByDate = !mSortByDate;
            updateButtonTexts();

            LoadList();
        }
    }

    @Override
    public void onCommentChanged(String text) {
        // Applies the comment from the dialog to the row that onContextItemSelected stored in
        // currentAdapterPos, and saves the track.
        if (adapter != null) {
            RMTrackLog item = (RMTrackLog) adapter.getItem(currentAdapterPos);
            item.setComment(text);
            item.save();
        }
    }

    @Override
    public void onCompleteTourDownload(KomootServerRequests.ResultBase result, final int trackId) {
        // The list is only redrawn; the tour download adds no rows here.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCompleteTourUpload(KomootServerRequests.ResultBase result, final int trackId) {
        // nothing to be done here
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Handles the list's context menu; every path returns false.
        AdapterView.AdapterContextMenuInfo info;
        try {
            // A menu not opened on an adapter row carries another menu info type and is rejected.
            info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        } catch (ClassCastException e) {
            Log.e("IAT2011", "bad menuInfo", e);
            return false;
        }

        int trackId;
        final int itemId = item.getItemId();
        if (itemId == R.id.deleteTrack) {
            trackId = ((RMTrackLog) lstTracks.getAdapter().getItem(info.position)).getTrackId();

            // Deletion goes to the app object; this method itself leaves tracks and trackCache
            // unchanged.
            ScarpedApp.getInstance().deleteTrack(trackId, getContext(), null, null);

        } else if (itemId == R.id.changeName) {
            // The position is kept because the dialog answers later, through onNameChanged.
            currentAdapterPos = info.position;
            TrackUtils.showTrackRenameDialog(TrackLogListAdapter.getTrackName(adapter, info.position), getActivity(), this);
        } else if (itemId == R.id.changeComment) {
            currentAdapterPos = info.position;
            TrackUtils.showTrackChangeCommentDialog(TrackLogListAdapter.getTrackComment(adapter, info.position),
                            getActivity(), this);

        } else if (itemId == R.id.selectTrackType) {
            currentAdapterPos = info.position;
            // The dialog gets the same type list that onTypeChanged indexes into.
            TrackUtils.showTrackSelectTypeDialog(trackManagerAPI.getTypeList(),
                            TrackLogListAdapter.getTrackTypeUntranslated(adapter, info.position), getActivity(), this);
        } else if (itemId == R.id.selectAll) {
            // Sets the rendering flag on each currently listed track only, not on tracks that the
            // filters left out.
            for (RMTrackLog trackLog : tracks)
                RMTrackRenderingPreferences.setTrackRenderingActive(trackLog.getTrackId(), true);
            adapter.notifyDataSetChanged();
        }
        else if (itemId == R.id.deselectAll) {
            for (RMTrackLog trackLog : tracks)
                RMTrackRenderingPreferences.setTrackRenderingActive(trackLog.getTrackId(), false);
            adapter.notifyDataSetChanged();
        }

        return false;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Handler bound to the thread that creates the view; addTrack, removeTrack and the update
        // callbacks post their work to it.
        uiHandler = new Handler();

        final View layout = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_mytracks_view, container, false);

        lstTracks = (ListView) layout.findViewById(android.R.id.list);

        lstTracks.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // No menu is shown until LoadList has created an adapter.
                if (adapter != null) {
                    final MenuInflater mInflater =
                                    new MenuInflater(new ContextThemeWrapper(inflater.getContext(), R.style.MyAlertDialogTheme));
                    mInflater.inflate(R.menu.rm_mytracks_menu, menu);
                }
            }

        });

        lstTracks.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
                if (RMMyTracks.this.adapter != null) {
                    // Without selection mode a click opens the details. In selection mode only
                    // temporary tracks react: the id is added to the static selectedTours when
                    // absent, the remove branch runs otherwise, and the list is redrawn.
                    boolean enableSelection =
                                    getActivity().getIntent().getBooleanExtra("KOMOOT", false) ||
                                                    QuickLinkFactory.IntentActionGPXImport.equals(
                                                                    getActivity().getIntent().getStringExtra("LINK_TYPE"));
                    if (!enableSelection) {
                        // Default behavior: show track details on click.
                        QuickLinkFactory.showTrackDetails(getActivity(), ((RMTrackLog)adapter.getItemAtPosition(position)).getTrackId(), position);
                    } else {
                        // Selection mode: clicking a track adds it to the selected tours - or de-selects it.
                        int trackId = ((RMTrackLog) adapter.getItemAtPosition(position)).getTrackId();

                        if (trackManagerAPI.isTemporaryTrack(trackId)) {
                            if (!RMMyTracksHost.selectedTours.contains(trackId))
                                RMMyTracksHost.selectedTours.add(trackId);
                            else
                                RMMyTracksHost.selectedTours.remove(trackId);
                            RMMyTracks.this.adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        btnNewTrack = (Button) layout.findViewById(R.id.btnCreateNewTrack);
        if (btnNewTrack != null) {
        btnNewTrack.setOnClickListener(this);
        }

        // Unlike btnNewTrack, btnSort is used without a null check, so the layout must contain it.
        btnSort = (Button) layout.findViewById(R.id.btnSort);
        btnSort.setOnClickListener(this);

        return layout;
    }



    @Override
    public void onNameChanged(String text) {
        if (adapter != null) {
            // Same position handling as onCommentChanged. The row keeps its place; the order is
            // recomputed only on the next LoadList.
            RMTrackLog item = (RMTrackLog) adapter.getItem(currentAdapterPos);
            item.setName(text);
            item.save();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        // Unregisters the three listeners that onResume registered, so no callbacks arrive while
        // the fragment is paused.
        XLContentUtils.unregisterSyncTrackProgressListener(this);
        ScarpedApp.getInstance().unregisterTrackChangeListener(this);
        ScarpedApp.getInstance().unregisterKomootServerRequestsListener(this);

        super.onPause();
    }

    @Override
    public void onResume() {
        // The new-track button is shown only on the tab of the own origin group. The cast requires
        // the activity to be an RMMyTracksHost.
        if (btnNewTrack != null) btnNewTrack.setVisibility((TrackManagerAPI.getOriginGroupOwn().equals(((RMMyTracksHost)getActivity()).getCurrentTab())) ? View.VISIBLE : View.GONE);
        
       // trackManagerAPI and typeOrder are fetched before LoadList, since sortByType, addTrack and
       // the dialogs use them.
       trackManagerAPI = ScarpedApp.getInstance().getScarpedApp() .getTrackManagerAPI();
       
       typeOrder = trackManagerAPI.getTypeList();

        // Listeners are registered before LoadList; a track reported in between is posted, runs
        // after the load, and is skipped by addTrack if it is already in trackCache.
        XLContentUtils.registerSyncTrackProgressListener(this);
        ScarpedApp.getInstance().registerTrackChangeListener(this);

        LoadList();

        // show recording state on the button while recording
        if (btnNewTrack != null) {
            // While a recording runs, the button offers the current recording instead of a new
            // track.
            if (RMTrackingService.isRecording()) {
                btnNewTrack.setText(CommonUtils.translateString("current_recording"));
            } else {
                btnNewTrack.setText(CommonUtils.translateString("new_track"));


            }

        }

        updateButtonTexts();

        ScarpedApp.getInstance().registerKomootServerRequestsListener(this);

        super.onResume();
    }

    public void onSorted() {
        // Reloads with the current sort settings from Utils.
        LoadList();
    }

    @Override
    public void onSyncFinished(boolean success) {
        // Only redraws; a finished sync leaves the set of rows as it is.
        if (getActivity() == null) return;

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onToursListUpdated(KomootServerRequests.ResultBase error, ArrayList<Integer> list) {
        // A changed tour list from the server rebuilds the whole list.
        LoadList();
    }

    @Override
    public void onTrackAdded(final int trackId) {
        Log.i(TAG, "onTrackAdded " + Integer.toString(trackId));

        if (getActivity() == null) {
            return;
        }

        // addTrack posts its work, so this callback may arrive on any thread.
        addTrack(trackId);

    }

    @Override
    public void onTrackDataUpdated(int trackId) {
        Log.i(TAG, "onTrackDataUpdated");
        if (getActivity() == null) return;

        // The cache is checked under the shared mutex, and the redraw itself is posted to the
        // uiHandler thread.
        synchronized (Utils.trackListsMutex) {
            if (trackCache.containsKey(trackId)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onTrackDownloaded(int trackId) {
        Log.i(TAG, "onTrackDownloaded");
        if (getActivity() == null) return;

        // Downloaded tracks take the same insertion path as newly added ones.
        addTrack(trackId);

    }

    @Override
    public void onTrackMetaDataChanged(int trackId) {
        Log.i(TAG, "onTrackMetaDataChanged " + Integer.toString(trackId));
        if (getActivity() == null) return;

        // Redraws only when the changed track is currently listed.
        if (trackCache.containsKey(trackId)) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTrackRemoved(int trackId) {
        Log.i(TAG, "onTrackRemoved " + Integer.toString(trackId));
        if (getActivity() == null) return;

        // removeTrack posts its work, so it may be called from any thread.
        removeTrack(trackId);

    }

    @Override
    public void onTrackSampleAdded(int trackid, TrackSample sample) {

    }

    @Override
    public void onTrackSamplesAdded(int trackid, TrackSamplesArray samples) {

    }

    @Override
    public void onTrackUploaded(int trackId) {
        Log.i(TAG, "onTrackUploaded");
        if (getActivity() == null) return;

        synchronized (Utils.trackListsMutex) {
            // Same pattern as onTrackDataUpdated: redraw only for a listed track, posted to the
            // uiHandler thread.
            if (trackCache.containsKey(trackId)) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public void onTracksChanged() {

    }

    @Override
    public void onTracksImageRenderingChanged() {

    }

    @Override
    public void onTypeChanged(int index) {
        if (adapter != null) {
            RMTrackLog item = (RMTrackLog) adapter.getItem(currentAdapterPos);
            // index refers to the type list that onContextItemSelected handed to the dialog,
            // fetched again here.
            item.setType(trackManagerAPI.getTypeList().get(index));
            item.save();
            adapter.notifyDataSetChanged();
        }
    }

    public void setSearchString(String search) {
        // Stored trimmed and applied on the next LoadList; a null argument throws
        // NullPointerException at trim.
        searchString = search.trim();
    }
}
