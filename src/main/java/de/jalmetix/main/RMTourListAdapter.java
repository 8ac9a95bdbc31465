/*
 * Binds a list of tour shape IDs to RecyclerView rows. For each row it loads the shape from the
 * shape database and wraps it in TourData with the real or virtual user position. It then fills
 * the row's name, images, statistics, difficulty and tour type. Tapping a row opens that tour's
 * details through QuickLinkFactory. The database handle is static and is shared by the adapter and
 * its ViewHolder.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.TourData;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.List;

public class RMTourListAdapter extends RecyclerView.Adapter<RMTourListAdapter.ViewHolder> {
    /**
     * Fetched once when the class loads, so ScarpedApp must already provide its shape database
     * before this class is first used.
     */
    private static ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
    private Activity activity;
    /**
     * Kept by reference, not copied. getItemCount and onBindViewHolder read it directly, so
     * changes made by the caller are seen on the next count or bind.
     */
    private List<BigInteger> shapeIds;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView mImage;
        public final ImageView mImageBlend;
        public final TextView mName;
        public final TextView tvLengthValue;
        public final TextView tvDurationValue;
        public final TextView tvAscentValue;
        public final TextView tvDescentValue;
        public final TextView tvMaxElevation;
        public final TextView tvMinElevation;
        public final TextView tvTourType;
        public final TextView tvDifficulty;

        private View rootView;

        /**
         * Each row view is looked up once. Views absent from the layout come back null:
         * updateTourData tolerates that for the statistics, difficulty and type, but not for the
         * name.
         */
        public ViewHolder(View rootView) {
            super(rootView);

            if(rootView != null) {
                this.rootView = rootView;
            }

            mImage = this.rootView.findViewById(R.id.image);
            mImageBlend = this.rootView.findViewById(R.id.imageBlend);
            mName = this.rootView.findViewById(R.id.name);
            tvLengthValue = this.rootView.findViewById(R.id.length_value);
            tvDurationValue = this.rootView.findViewById(R.id.duration_value);
            tvAscentValue = this.rootView.findViewById(R.id.ascent_value);
            tvDescentValue = this.rootView.findViewById(R.id.descent_value);
            tvMaxElevation = this.rootView.findViewById(R.id.max_elevation_value);
            tvMinElevation = this.rootView.findViewById(R.id.min_elevation_value);
            tvTourType = this.rootView.findViewById(R.id.tvTourType);
            tvDifficulty = this.rootView.findViewById(R.id.tvDifficulty);
        }

        /**
         * Each statistic shows "?" when TourData returns an empty string, so a tour without ascent
         * data shows "?" instead of a blank field.
         */
        public void updateTourData(TourData tourData) {
            mName.setText(tourData.getName());
            Utils.loadImagePath(mImage, tourData.getImagePath());
            Utils.loadImagePath(mImageBlend, tourData.getImageBlendPath());

            if(tvLengthValue != null) {
                String length = tourData.getLength();
                if(length.isEmpty()) length = "?";
                tvLengthValue.setText(length);
            }

            if(tvDurationValue != null) {
                String duration = tourData.getDuration();
                if(duration.isEmpty()) duration = "?";
                tvDurationValue.setText(duration);
            }

            if(tvAscentValue != null) {
                String ascent = tourData.getAscent();
                if(ascent.isEmpty()) ascent = "?";
                tvAscentValue.setText(ascent);
            }

            if(tvDescentValue != null) {
                String descent = tourData.getDescent();
                if(descent.isEmpty()) descent = "?";
                tvDescentValue.setText(descent);
            }

            if(tvMaxElevation != null) {
                String maxElevation = tourData.getMaxElevation();
                if(maxElevation.isEmpty()) maxElevation = "?";
                tvMaxElevation.setText(maxElevation);
            }

            if(tvMinElevation != null) {
                String minElevation = tourData.getMinElevation();
                if(minElevation.isEmpty()) minElevation = "?";
                tvMinElevation.setText(minElevation);
            }

            Utils.setTextWithNullCheck(tvDifficulty, tourData.getTranslatedDifficulty());
            // The tour type text comes from the shape's class, looked up by tour ID and then
            // translated.
            Utils.setTextWithNullCheck(
                    tvTourType,
                    shapeDatabaseAPI.translateClassName(
                            shapeDatabaseAPI.getClass(
                                    tourData.getID()
                            )
                    )
            );
        }
    }

    public RMTourListAdapter(Activity activity, List<BigInteger> shapeIds) {
        this.activity = activity;
        this.shapeIds = shapeIds;
    }

    @Override
    public int getItemCount() {
        return shapeIds.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs on every bind, so the position is read fresh for each row rather than cached.
        NavigationAPI nav = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();

        GeodCoordDouble pos;
        double posHeight;

        // Uses the real user position when one exists. Otherwise it takes the navigation API's
        // virtual position and height, so TourData always receives a location.
        if(ScarpedApp.getInstance().hasUserPosition()) {
            pos = nav.getUserPosition();
            posHeight = nav.getUserPositionHeight();
        }
        else {
            pos = nav.getVirtualUserPosition();
            posHeight = nav.getVirtualUserPositionHeight();
        }

        // The shape is loaded from the database on every bind. obj and tourData are final so that
        // the click listener below can capture them.
        final ShapeObject obj = shapeDatabaseAPI.getShapeObject(shapeIds.get(position));
        final TourData tourData = new TourData(obj, pos, posHeight);

        holder.updateTourData(tourData);

        // Set onClick
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A recycled row gets a new listener on each bind, replacing the old one, so a tap
                // opens the tour currently shown. The cast requires the adapter's Activity to be
                // an RMActivity; otherwise the tap throws ClassCastException.
                QuickLinkFactory.showShapeDetails(
                        (RMActivity) activity,
                        "tour_details",
                        tourData.getHTMLInfo(),
                        obj.getID(),
                        Config.USE_TOUR_INFO_ACTIVITY);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // so the row layout's layout parameters apply.
        View view = RMLayoutInflater.from(activity).inflate(R.layout.rm_tour_list_adapter, parent, false);
        return new ViewHolder(view);
    }
}
