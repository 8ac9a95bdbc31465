package de.jalmetix.utils;

import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.jalmetix.main.RMActivity;
import de.jalmetix.main.RMOfflineMapsFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI.CoverageStatus;

import java.util.ArrayList;

/**
 * Rows of the offline 3D maps list, one per coverage region (a single coverage or all coverages of
 * a region): name, size, a check when everything is downloaded, an icon for outdated or dead data
 * and the progress of a running download. A tap on a row hands it to the region
 * (CoverageRegion.handleClick), which downloads, updates, aborts or deletes.
 *
 * The row's ViewHolder is its tag, so the list screen can refresh one visible row with
 * setCoverageRegion while a download runs.
 */
public class CoverageAdapterSingleRow extends ArrayAdapter<RMOfflineMapsFragment.CoverageRegion> {

    /** Progress bar scale: a download fraction of 1.0 maps to this value. */
    public static final int MAX_PROGRESS = 10000;

    private final RMLayoutInflater mInflater;

    public CoverageAdapterSingleRow(RMActivity activity, ArrayList<RMOfflineMapsFragment.CoverageRegion> regions) {
        super(activity, R.layout.rm_coverage_list_single_row, regions);
        mInflater = RMLayoutInflater.from(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rm_coverage_list_single_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setCoverageRegion(getItem(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RMOfflineMapsFragment.CoverageRegion region = holder.coverageRegion;
                if (region != null) {
                    region.handleClick();
                }
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public final TextView name;
        public final TextView size;
        public final CheckBox downloadComplete;
        public final ImageView statusIcon;
        public final ProgressBar progressBar;
        private final View row;
        private RMOfflineMapsFragment.CoverageRegion coverageRegion;

        public ViewHolder(View row) {
            this.row = row;
            name = row.findViewById(R.id.rm_coverage_row_name);
            size = row.findViewById(R.id.tvSize);
            downloadComplete = row.findViewById(R.id.checkboxDownloadComplete);
            statusIcon = row.findViewById(R.id.coverage_status_icon);
            progressBar = row.findViewById(R.id.progressBarCoverageDownload);
            if (progressBar != null) {
                progressBar.setMax(MAX_PROGRESS);
            }
        }

        /** Shows the current state of the region; null leaves the row as it is. */
        public void setCoverageRegion(RMOfflineMapsFragment.CoverageRegion region) {
            if (region == null) {
                return;
            }
            coverageRegion = region;
            CoverageStatus status = region.getCombinedStatus();
            long totalSize = region.getTotalSize();

            if (name != null) {
                name.setText(region.title != null ? Html.fromHtml(region.title) : "");
            }
            if (size != null) {
                if (totalSize > 0) {
                    size.setText(Formatter.formatShortFileSize(row.getContext(), totalSize));
                    size.setVisibility(View.VISIBLE);
                } else {
                    size.setVisibility(View.INVISIBLE);
                }
            }
            if (downloadComplete != null) {
                // An empty region counts as downloaded in isDownloaded; it is not checked here.
                downloadComplete.setChecked(!region.getCoverageIDs().isEmpty() && region.isDownloaded());
            }
            if (statusIcon != null) {
                if (status == CoverageStatus.Outdated) {
                    statusIcon.setImageResource(R.drawable.icon_coverage_outdated);
                } else if (status == CoverageStatus.Dead) {
                    statusIcon.setImageResource(R.drawable.icon_coverage_dead);
                } else {
                    statusIcon.setImageBitmap(null);
                }
            }
            if (progressBar != null) {
                if (isDownloading(region) && totalSize > 0) {
                    // e.g. 2,500 of 10,000 bytes give 2,500 of MAX_PROGRESS.
                    progressBar.setProgress((int) (region.getTotalSizeDownloaded() * (double) MAX_PROGRESS / totalSize));
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }

        /** Any coverage of the region downloading; the combined status ranks not-downloaded higher. */
        private static boolean isDownloading(RMOfflineMapsFragment.CoverageRegion region) {
            OfflineCoverageAPI offlineCoverageAPI = ScarpedApp.getInstance().getOfflineCoverageAPI();
            for (String coverageID : region.getCoverageIDs()) {
                if (offlineCoverageAPI.getCoverageStatus(coverageID) == CoverageStatus.Downloading) {
                    return true;
                }
            }
            return false;
        }
    }
}
