package de.jalmetix.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.tracker.RMTrackLog;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.util.List;

/**
 *
 * This Adapter handles the representation of the GPX tracks that can be imported. It will show for each track the
 * filename and the distance of the track.<br>
 *
 */
public class OGImportGPXTracksAdapter extends RecyclerView.Adapter<OGImportGPXTracksAdapter.ViewHolder> {

    /**
     * The parent Activity.
     */
    private Activity activity;

    /**
     * Contains the track ids of the GPX tracks that can be imported.
     */
    private List<Integer> trackIds;

    /**
     * Instance of the track manager api.
     */
    private TrackManagerAPI trackManagerAPI;

    /**
     * Sets internal fields.
     *
     * @param activity    Parent activity.
     * @param importFiles Track ids of the GPX tracks that can be imported.
     */
    public OGImportGPXTracksAdapter(Activity activity, List<Integer> importFiles) {
        this.activity = activity;
        this.trackIds = importFiles;
        // The track manager is fetched once here, and every row reads its track name through this
        // same instance.
        this.trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    }

    @Override
    public int getItemCount() {
        return trackIds.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes trackIds directly. Changing the list's size without notifying the
        // adapter can make get() throw IndexOutOfBoundsException.
        holder.update(trackIds.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here because RecyclerView adds item views itself. Passing the
        // parent still gives the row its layout params.
        View view = RMLayoutInflater.from(activity).inflate(R.layout.og_import_gpx_tracks_adapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     *
     * Holder for each item.<br>
     *
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFilename;
        private TextView tvTrackDistance;

        private View rootView;

        public ViewHolder(View itemView) {
            super(itemView);

            tvFilename = (TextView) itemView.findViewById(R.id.tvFilename);
            tvTrackDistance = (TextView) itemView.findViewById(R.id.tvTrackDistance);
        }

        /**
         * Sets new data for the views.
         *
         * @param trackId Track id in the track manager.
         */
        public void update(int trackId) {

            // A new RMTrackLog is built on every bind. The distance comes from it, while the file
            // name comes from the track manager.
            RMTrackLog track = new RMTrackLog(trackId);
            Utils.setTextWithNullCheck(tvFilename, "Filename: " + OGImportGPXTracksAdapter.this.trackManagerAPI.getName(trackId));
            Utils.setTextWithNullCheck(tvTrackDistance, "Tracking distance: " + track.getDistanceInKm() + "km");
        }
    }
}
