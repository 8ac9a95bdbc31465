/*
 * A RecyclerView adapter that shows one row per track ID from a list handed in by the caller. Each
 * row is filled from an RMTrackLog loaded for that ID and from TrackManagerAPI: statistics, title
 * image, favourite state, map visibility and MLT task state. onCreateViewHolder inflates the row
 * layout and ViewHolder looks up its views once. onBindViewHolder passes the ID at that position
 * to updateData, which reads the data again and attaches fresh listeners on every bind. The
 * adapter keeps the caller's list itself, so deleteTrack removes the ID from that same list before
 * calling notifyDataSetChanged and the activity's updateUI.
 */
package de.jalmetix.main;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.interfaces.IOperationDone;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordHFloat;
import de.jalmetix.scarpedAPI.TaskState;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.XLContentFile;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.tracker.TrackUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMTrackRenderingPreferences;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TrackChangeListener;
import de.jalmetix.utils.Utils;

import java.util.List;

public class RMTrackListAdapter extends RecyclerView.Adapter<RMTrackListAdapter.ViewHolder> {

    private final RMActivity activity;
    /**
     * Static, so it is resolved once when the class is first used; ScarpedApp must already be set
     * up by then, and every adapter and view holder shares this instance.
     */
    private static final TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    /**
     * Row positions are indices into this list; it is stored as given, not copied, so removals in
     * deleteTrack are also seen by whoever holds the list returned from getTrackIds.
     */
    private List<Integer> trackIds;

    /**
     * A non-static inner class, so its listeners can reach the adapter's deleteTrack and
     * notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivTrackPhoto;
        public final ImageView ivTrackType;
        public final TextView tvName;
        public final TextView tvDate;
        public final TextView tvLengthValue;
        public final TextView tvDurationValue;
        public final TextView tvAscentValue;
        public final TextView tvDescentValue;
        public final TextView tvMaxElevation;
        public final TextView tvMinElevation;
        public final TextView tvDistanceToStart;
        public final TextView tvTrackType;
        public final ImageView ivFollow;
        /**
         * Captured from the freshly inflated layout before any bind changes it, so the Planned
         * state can restore the original tint on a recycled row that an earlier bind cleared or
         * turned gray.
         */
        public final ColorStateList ivFollowTintList;
        public final TextView tvFollow;
        public final View grpFollow;
        public final View btnDelete, btnRename, ivToggleVisibility;
        public final ImageView ivFavourite;

        private View rootView;


        /**
         * A lookup returns null when the layout lacks that id, which is why updateData writes to
         * these views through null-checking helpers or explicit checks.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.ivTrackPhoto = (ImageView) this.rootView.findViewById(R.id.image);
            this.ivTrackType = (ImageView) this.rootView.findViewById(R.id.imageBlend);
            this.tvName = (TextView) this.rootView.findViewById(R.id.name);
            this.tvDate = (TextView) this.rootView.findViewById(R.id.tvDate);
            this.tvLengthValue = (TextView) this.rootView.findViewById(R.id.length_value);
            this.tvDurationValue = (TextView) this.rootView.findViewById(R.id.duration_value);
            this.tvAscentValue = (TextView) this.rootView.findViewById(R.id.ascent_value);
            this.tvDescentValue = (TextView) this.rootView.findViewById(R.id.descent_value);
            this.tvMaxElevation = (TextView) this.rootView.findViewById(R.id.max_elevation_value);
            this.tvMinElevation = (TextView) this.rootView.findViewById(R.id.min_elevation_value);
            this.tvDistanceToStart = (TextView) this.rootView.findViewById(R.id.tvDistanceToStart);
            this.tvTrackType = (TextView) this.rootView.findViewById(R.id.tvTourType);

            this.btnDelete = this.rootView.findViewById(R.id.btnDelete);
            this.btnRename = this.rootView.findViewById(R.id.btnRename);
            this.ivToggleVisibility = this.rootView.findViewById(R.id.ivToggleVisibility);
            this.ivFavourite = (ImageView) this.rootView.findViewById(R.id.ivFavourite);

            this.grpFollow = this.rootView.findViewById(R.id.grpFollow);
            this.tvFollow = (TextView) this.rootView.findViewById(R.id.tvFollow);
            this.ivFollow = (ImageView) this.rootView.findViewById(R.id.ivFollow);
            this.ivFollowTintList = (ivFollow != null) ? ivFollow.getImageTintList() : null;
        }

        /**
         * The text is reset to "--" first, so a recycled row never keeps another track's distance
         * when the location or the track start is unknown; otherwise the distance in meters from
         * Location.distanceTo fills the translated format string.
         */
        private void updateDistanceToStart(int trackId) {
            if (this.tvDistanceToStart != null) {
                this.tvDistanceToStart.setText("--");
                Location currentLoc = ScarpedApp.getInstance().getLastKnownLocation();
                GeodCoordHFloat trackStart = ScarpedApp.getTrackStart(trackId);
                if (currentLoc != null && trackStart != null) {
                    // Only latitude and longitude are set, and those are all distanceTo needs, so
                    // the provider name is left empty.
                    Location trackStartLoc = new Location("");
                    trackStartLoc.setLatitude(trackStart.getGeodCoord().getLat());
                    trackStartLoc.setLongitude(trackStart.getGeodCoord().getLon());
                    float distance = currentLoc.distanceTo(trackStartLoc);
                    this.tvDistanceToStart.setText(String.format(CommonUtils.translateString("formatMeters"), distance));
                }
            }
        }

        /**
         * Runs on every bind, so each call builds a new RMTrackLog and replaces every listener;
         * the closures then capture this row's current trackId rather than one from an earlier
         * binding of the recycled view.
         */
        private void updateData(final RMActivity context, final int trackId) {
            // open track details on tap
            final RMTrackLog trackLog = new RMTrackLog(trackId);
            Utils.setOnClickListenerWithNullCheck(this.rootView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Config.BERGWACHT chooses between the normal track details screen and the
                    // assignment details activity, which gets the ID under "TRACK_ID".
                    if (!Config.BERGWACHT) {
                        QuickLinkFactory.showTrackDetails(context, trackId);
                    } else {
                        Bundle parameter = new Bundle();
                        parameter.putInt("TRACK_ID", trackId);

                        QuickLinkFactory.startActivity(context, QuickLinkFactory.IntentActionBergwachtTaskDetails,
                                CommonUtils.translateString("AssignmentDetails"), parameter);
                    }
                }
            });
            // set data
            if (ivTrackPhoto != null) {
                // The title image index from the API is used directly as the array index, and it
                // is only looked up when there is at least one valid image; with none, the dummy
                // image is shown.
                XLContentFileArray validTrackImages = trackManagerAPI.getValidImages(trackId);
                if (validTrackImages.size() > 0) {
                    XLContentFile titleImg = validTrackImages.get(trackManagerAPI.getTitleImageIndex(trackId));
                    CommonUtils.getImageLoader().displayImage("file://" + titleImg.getPathString(), ivTrackPhoto);

                } else {
                    // set dummy image
                    Utils.loadImage(ivTrackPhoto, "track_image_dummy", "track_image_dummy", ".jpg");
                }
            }
            // The icon name is built from the lowercased track type, e.g. "Hiking" becomes
            // "icon_tracktype_hiking_blend"; Locale.ROOT keeps the lowercasing the same whatever
            // the device language is.
            Utils.loadImage(ivTrackType, "icon_tracktype_" + trackLog.getType().toLowerCase(java.util.Locale.ROOT) + "_blend", "icon_tracktype_other_blend", ".png");
            Utils.setTextWithNullCheck(tvName, trackLog.getName());
            Utils.setTextWithNullCheck(tvDate, Utils.getFormatedDate(trackLog.getUTCCreationTime()));
            Utils.setTextWithNullCheck(tvLengthValue, String.format(CommonUtils.translateString("trackingFormatDistanceInKm"), trackLog.getDistanceInKm()));
            Utils.setTextWithNullCheck(tvDurationValue, trackLog.getDurationString());
            // The int cast truncates toward zero, so 123.9 shows as "123 m" and -0.7 as "0 m"; the
            // three elevation lines below work the same way.
            Utils.setTextWithNullCheck(tvAscentValue, "" + (int)trackLog.getAscentInM() + " m");
            Utils.setTextWithNullCheck(tvDescentValue, "" + (int)trackLog.getDescentInM() + " m");
            Utils.setTextWithNullCheck(tvMaxElevation, "" + (int)trackLog.getMaxAltitudeInM() + " m");
            Utils.setTextWithNullCheck(tvMinElevation, "" + (int)trackLog.getMinAltitudeInM() + " m");
            // The translation key is "Type" joined to the raw type value.
            Utils.setTextWithNullCheck(tvTrackType, CommonUtils.translateString("Type" + trackLog.getType()));
            updateDistanceToStart(trackId);


            Utils.loadImage(this.ivFavourite, trackManagerAPI.isFavourite(trackId) ? "icon_favourites_full.png" : "icon_favourites.png");

            // The handler reads the stored state again at click time, so repeated taps alternate;
            // it persists the flip with store, then picks the icon from the value before the flip
            // (a favourite now shows the empty icon). Only this row's icon changes and the list is
            // not rebuilt, so a favourites filter only applies at the next updateUI.
            Utils.setOnClickListenerWithNullCheck(this.ivFavourite, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isFavourite = trackManagerAPI.isFavourite(trackId);
                    trackManagerAPI.setFavourite(trackId, !isFavourite);
                    trackManagerAPI.store(trackId);

                    Utils.loadImage(ivFavourite, isFavourite ? "icon_favourites.png" : "icon_favourites_full.png");
                }
            });

            Utils.setOnClickListenerWithNullCheck(this.btnDelete, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteTrack(trackId);
                }
            });
            Utils.setOnClickListenerWithNullCheck(this.btnRename, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog starts with the current name; only a name change is handled,
                    // while type and comment callbacks leave the track as it is.
                    TrackUtils.showTrackRenameDialog(trackLog.getName(), context, new TrackChangeListener() {
                        @Override
                        public void onNameChanged(String name) {
                            // rename track
                            trackLog.setName(name);
                            trackLog.save();
                            // Rebinding every row builds new RMTrackLog objects, which show the
                            // name just saved.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onTypeChanged(int type) {
                            // no op
                        }

                        @Override
                        public void onCommentChanged(String comment) {
                            // no op
                        }
                    });
                }
            });

            // Full alpha marks a track drawn on the map and half alpha a hidden one; the click
            // reads the preference again instead of the captured value, so each tap flips the
            // stored setting.
            if (ivToggleVisibility != null) {
                boolean currentSelection = RMTrackRenderingPreferences.getTrackRenderingActive(trackId);
                this.ivToggleVisibility.setAlpha(currentSelection ? 1f : 0.5f);
                this.ivToggleVisibility.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean newSelection = !RMTrackRenderingPreferences.getTrackRenderingActive(trackId);
                        RMTrackRenderingPreferences.setTrackRenderingActive(trackId, newSelection);
                        ivToggleVisibility.setAlpha(newSelection ? 1f : 0.5f);
                    }
                });
            }

            // MLT status
            final TaskState taskState = ScarpedApp.getInstance().getMLTServerCommunication().getTaskState(trackId);
            // Every branch sets both the text and the tint, so a recycled row never keeps an
            // earlier state: Running clears the tint to show the image's own colours, Planned
            // restores the layout tint, and any other state gets gray with the finished text.
            switch (taskState) {
                case Running:
                    Utils.setTextWithNullCheck(tvFollow, CommonUtils.translateString("mlt_assignment_running"));
                    if (ivFollow != null) {
                        ivFollow.setImageTintList(null);
                    }
                    break;
                case Planned:
                    Utils.setTextWithNullCheck(tvFollow, CommonUtils.translateString("mlt_assignment_planned"));
                    if (ivFollow != null) {
                        ivFollow.setImageTintList(ivFollowTintList);
                    }
                    break;
                default:
                    Utils.setTextWithNullCheck(tvFollow, CommonUtils.translateString("mlt_assignment_finished"));
                    if (ivFollow != null) {
                        ivFollow.setImageTintList(ColorStateList.valueOf(Color.GRAY));
                    }
                    break;
            }

        }

    }

    /**
     * The track is found by value once deletion completes: indexOf receives a boxed Integer, while
     * remove gets the int position. The index >= 0 check skips the removal when the ID is no
     * longer in the list.
     */
    private void deleteTrack(final int trackId) {
        ScarpedApp.getInstance().deleteTrack(trackId, activity, null, new IOperationDone() {
            @Override
            public void operationDone() {
                int index = trackIds.indexOf(trackId);
                if (index >= 0) {
                    trackIds.remove(index);
                    notifyDataSetChanged();

                    // With activity typed as RMActivity, this check only filters out a null
                    // activity.
                    if (activity instanceof RMActivity) {
                        activity.updateUI();
                    }
                }
            }
        });
    }

    /**
     * The list reference is kept as is; see the trackIds field.
     */
    public RMTrackListAdapter(RMActivity activity, List<Integer> trackIds) {
        this.activity = activity;
        this.trackIds = trackIds;
    }

    @Override
    public int getItemCount() {
        return trackIds.size();
    }

    public List<Integer> getTrackIds() {
        return this.trackIds;
    }

    @Override
    public RMTrackListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // inflate new view
        View trackFragment = RMLayoutInflater.from(activity).inflate(R.layout.rm_track_list_adapter, viewGroup, false);
        return new ViewHolder(trackFragment);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The position is an index into trackIds, and the stored Integer is unboxed to the ID that
        // updateData uses.
        int trackId = trackIds.get(i);
        viewHolder.updateData(activity, trackId);
    }

}
