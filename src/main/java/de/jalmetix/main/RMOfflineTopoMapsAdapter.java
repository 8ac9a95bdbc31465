/*
 * Shows each stored offline map region from a shared list as a RecyclerView row with a season
 * icon, a name, the download progress or stored size, and buttons to open, delete or rename it.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the position to
 * ViewHolder.update. update reads the wrapper at that position, makes the row the wrapper's status
 * observer and wires the click actions. Deletes and renames go to the Mapbox region asynchronously
 * and then call notifyDataSetChanged, so every row is rebound from the list, which the fragment
 * owns and also changes.
 */
package de.jalmetix.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.mapbox.mapboxsdk.offline.OfflineRegion;
import com.mapbox.mapboxsdk.offline.OfflineRegionError;
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.TextInputDialogCallback;
import de.jalmetix.utils.Utils;

import java.util.List;

import org.json.JSONObject;

public class RMOfflineTopoMapsAdapter extends RecyclerView.Adapter<RMOfflineTopoMapsAdapter.ViewHolder> {

    private final String TAG = getClass().getName();

    private final Activity activity;
    /**
     * The same list object the fragment passes in; this adapter removes and re-adds entries in it,
     * so the fragment sees each change and the row count always follows its size.
     */
    private final List<RMOfflineTopoMapsFragment.RMMapBoxOfflineRegionWrapper> offlineRegions;
    private final RMOfflineTopoMapsFragment offlineTopoMapsFragment;
    private final OfflineManager offlineManager;

    public RMOfflineTopoMapsAdapter(Activity activity, RMOfflineTopoMapsFragment offlineTopoMapsFragment, List<RMOfflineTopoMapsFragment.RMMapBoxOfflineRegionWrapper> offlineRegions) {
        this.activity = activity;
        this.offlineTopoMapsFragment = offlineTopoMapsFragment;
        this.offlineRegions = offlineRegions;
        offlineManager = OfflineManager.getInstance(activity);
    }

    @Override
    public int getItemCount() {
        return offlineRegions.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // All row work happens in update, including setting the listeners again, so a recycled
        // holder gets handlers for its new position.
        viewHolder.update(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RMLayoutInflater.from(activity).inflate(R.layout.rm_offline_topo_maps_adapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds one row's views and remembers which wrapper it was last bound to, so that late status
     * callbacks for a region the row no longer shows are dropped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private ImageView ivIcon;
        private TextView tvName, tvSize;
        private View ivDelete, ivEdit;
        private ProgressBar progressBar;
        /**
         * Compared by identity in the status observer and replaced on every bind.
         */
        private RMOfflineTopoMapsFragment.RMMapBoxOfflineRegionWrapper boundRegion;

        public ViewHolder(View view) {
            super(view);

            rootView = view;
            ivIcon = view.findViewById(R.id.ivIcon);
            tvName = view.findViewById(R.id.tvName);
            tvSize = view.findViewById(R.id.tvSize);
            ivDelete = view.findViewById(R.id.ivDelete);
            ivEdit = view.findViewById(R.id.ivEdit);
            progressBar = view.findViewById(R.id.progressBar);
        }

        private void update(int position) {

            // Each bind replaces the wrapper's single observer, so status updates for this region
            // go to whichever holder bound it last, unless that holder now shows another region.
            RMOfflineTopoMapsFragment.RMMapBoxOfflineRegionWrapper regionWrapper = offlineRegions.get(position);
            boundRegion = regionWrapper;
            regionWrapper.setObserver(new OfflineRegion.OfflineRegionObserver() {
                @Override
                public void onStatusChanged(OfflineRegionStatus status) {
                    if (boundRegion == regionWrapper) {
                        updateStatus(status);
                    }
                }

                @Override
                public void onError(OfflineRegionError error) {
                }

                @Override
                public void mapboxTileCountLimitExceeded(long limit) {
                    CommonUtils.presentMessage("MapBox offline tiles liimit exceeded: " + limit);
                }
            });
            // Captured at bind time for the delete and rename callbacks below.
            OfflineRegion region = regionWrapper.getRegion();
            // Shows the cached status at once; getStatus also asks the region for a fresh one,
            // which later arrives through the observer set above.
            updateStatus(regionWrapper.getStatus());
            Utils.loadImage(ivIcon, regionWrapper.isWinter() ? "icon_season_winter.png" : "icon_season_summer.png");
            String name = regionWrapper.getName();
            Utils.setTextWithNullCheck(tvName, name);
            Utils.setOnClickListenerWithNullCheck(rootView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the bind-time position, an index into the shared list, to the
                    // fragment.
                    offlineTopoMapsFragment.showRegionOnTopoMap(position);
                }
            });

            Utils.setOnClickListenerWithNullCheck(ivDelete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not cancelable, so only Yes or No closes the dialog, and No changes nothing.
                    Builder builder = new Builder(activity);
                    builder.setCancelable(false);
                    builder.setMessage(CommonUtils.translateString("delete_offline_map_question"));
                    builder.setPositiveButton(CommonUtils.translateString("Yes"), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            // The row is removed from the shared list before the asynchronous
                            // delete, so it disappears at once. The list is notified both now and
                            // when deletion finishes. On a delete error the region is still stored,
                            // so its row is shown again.
                            offlineRegions.remove(regionWrapper);
                            region.delete(new OfflineRegion.OfflineRegionDeleteCallback() {
                                @Override
                                public void onDelete() {
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onError(String error) {
                                    Log.e(TAG, "OfflineRegion error: " + error);
                                    offlineRegions.add(regionWrapper);
                                    notifyDataSetChanged();
                                }
                            });
                            notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton(CommonUtils.translateString("No"), null);
                    builder.show();
                }
            });

            Utils.setOnClickListenerWithNullCheck(ivEdit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog starts with the name read at bind time; the callback's own name
                    // parameter is the user's new entry.
                    Utils.showTextInputDialog(activity, name, CommonUtils.translateString("rename_map"), new TextInputDialogCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onTextInput(String name) {
                            // Reads the stored metadata JSON, replaces only the name field and
                            // writes it back as UTF-8, so other fields such as the season flag are
                            // kept. Any parse or encode failure is only logged, and the stored
                            // name stays as it was.
                            try {
                                byte[] metadata = region.getMetadata();
                                JSONObject jsonObject = new JSONObject(new String(metadata));

                                jsonObject.put(RMOfflineTopoMapsFragment.JSON_FIELD_REGION_NAME, name);

                                region.updateMetadata(jsonObject.toString().getBytes(RMOfflineTopoMapsFragment.JSON_CHARSET), new OfflineRegion.OfflineRegionUpdateMetadataCallback() {
                                    @Override
                                    public void onUpdate(byte[] metadata) {
                                        // Rebinding makes each row call getName again, which now
                                        // reads the new metadata.
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(String error) {
                                        Log.e(TAG, error);
                                    }
                                });

                            } catch (Exception e) {
                                Log.e(TAG, e.toString());
                            }
                        }
                    });
                }
            });
        }

        /**
         * Picks one of three displays. With no status yet, progress and size are both hidden.
         * During an active download, the progress bar is shown. Otherwise the bar is reset and
         * hidden, and the size is shown only for a complete region.
         */
        private void updateStatus(OfflineRegionStatus status) {
            if (status == null) {
                progressBar.setVisibility(View.INVISIBLE);
                tvSize.setVisibility(View.INVISIBLE);
            } else if (status.getDownloadState() == OfflineRegion.STATE_ACTIVE) {
                progressBar.setVisibility(View.VISIBLE);
                // Progress uses a 100000-step scale, which is finer than percent; for 250 of 1000
                // resources it is 100000 * 250 / 1000 = 25000.
                int downloadProgress = (int) ((double) 100000 * status.getCompletedResourceCount() / status.getRequiredResourceCount());
                progressBar.setMax(100000);
                progressBar.setProgress(downloadProgress);
                tvSize.setText("");
                tvSize.setVisibility(View.INVISIBLE);
            } else {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.INVISIBLE);
                if (status.isComplete()) {
                    // Converts bytes to megabytes by dividing by 1024 twice; for example, 1572864
                    // bytes gives 1.5.
                    double megaBytes = status.getCompletedResourceSize() / 1024.0 / 1024.0;

                    tvSize.setVisibility(View.VISIBLE);
                    // Larger sizes get fewer decimals: 150.4 shows "150 MB", 12.34 shows "12.3 MB"
                    // and 1.5 shows "1.50 MB". String.format uses the default locale, so the
                    // decimal mark may be a comma.
                    if (megaBytes >= 100) {
                        tvSize.setText(Math.round(megaBytes) + " MB");
                    } else if (megaBytes >= 10) {
                        tvSize.setText(String.format("%.1f MB", megaBytes));
                    } else {
                        tvSize.setText(String.format("%.2f MB", megaBytes));
                    }
                } else {
                    tvSize.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
