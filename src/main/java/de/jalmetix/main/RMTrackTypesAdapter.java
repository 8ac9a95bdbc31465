/*
 * Shows the track manager's list of track types as a selectable list and keeps the chosen type in
 * a string preference, not in adapter state. The constructor loads the type list once. If no type
 * is stored yet and the list is not empty, it stores the first type. Each row reads the stored
 * selection when it is bound. Tapping a row writes that row's type and calls notifyDataSetChanged,
 * so every visible row rebinds and picks up its new selected state.
 */
package de.jalmetix.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

public class RMTrackTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private StringArray trackTypes = new StringArray();
    private Context context;
    private TrackManagerAPI trackManagerAPI;

    /**
     * Preference key for the selection, so the chosen type persists beyond this adapter instance.
     */
    private static final String SELECTED_TYPE = "RMTrackTypesAdapter_SELECTED_TYPE";


    public RMTrackTypesAdapter(Context context) {
        this.context = context;
        this.trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
        this.trackTypes = this.trackManagerAPI.getTypeList();
        if (getSelectedType() == null && this.trackTypes.size() > 0) {
            setSelectedType(this.trackTypes.get(0));
        }
    }


    private void setSelectedType(String type) {
        PreferenceKeys.putStringPreference(SELECTED_TYPE, type);
    }

    @Override
    public int getItemCount() {
        // The list is read only in the constructor, so the count does not follow later changes in
        // the track manager until a new adapter is built.
        return (int) this.trackTypes.size();
    }

    public String getSelectedType() {
        return PreferenceKeys.getStringPreference(SELECTED_TYPE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RMTrackTypesAdapter.ItemViewHolder) {
            ((RMTrackTypesAdapter.ItemViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = RMLayoutInflater.from(context).inflate(R.layout.rm_track_types_adapter, parent, false);

        return new RMTrackTypesAdapter.ItemViewHolder(v);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private String currentType;
        private TextView tvTourType;
        private ImageView ivIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            tvTourType = itemView.findViewById(R.id.tvTourType);
            ivIcon = this.rootView.findViewById(R.id.ivIcon);
        }

        private void bind(int position) {
            currentType = RMTrackTypesAdapter.this.trackTypes.get(position);
            // If no type is stored, getSelectedType returns null, equals is false, and no row is
            // shown as selected.
            boolean isSelected = currentType.equals(RMTrackTypesAdapter.this.getSelectedType());

            Utils.setOnClickListenerWithNullCheck(rootView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the holder's currentType field, which always holds the type from the
                    // most recent bind, so a recycled row selects the type it now shows.
                    setSelectedType(currentType);
                    notifyDataSetChanged();
                }
            });

            if (tvTourType != null) {
                // For a type such as "Bike", this builds the translation key "TypeBike".
                String shortName = "Type" + currentType;
                Utils.setTextWithNullCheck(tvTourType, CommonUtils.translateString(shortName));
                tvTourType.setSelected(isSelected);
            }

            if (ivIcon != null) {
                // "Bike" becomes "icon_tracktype_bike". Locale.ROOT keeps the lowercasing the same
                // whatever the device locale. The generic other-type name and the .png extension
                // are passed to loadImage together with it.
                String iconName = "icon_tracktype_" + currentType.toLowerCase(java.util.Locale.ROOT);
                Utils.loadImage(ivIcon, iconName, "icon_tracktype_other", ".png");
                ivIcon.setSelected(isSelected);
            }
        }
    }
}
