/*
 * Binds each offline coverage region to a list row showing its name, a download progress bar, a
 * completed checkbox and a status icon. The row position serves both as the adapter item index and
 * as the coverage index passed to the offline coverage API. Rows therefore match only when the
 * list order matches the API's coverage indices.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.OfflineCoverageAPI;

import java.util.List;

public class RMCoverageAdapter extends ArrayAdapter<CoverageData> {

    /**
     * Scale for the progress bar: the downloaded fraction is multiplied by this value, which gives
     * steps of 0.01 percent. ViewHolder sets it as the bar's maximum.
     */
    public static final int MAX_PROGRESS = 10000;

    private RMLayoutInflater mInflater;
    private OfflineCoverageAPI offlineCoverageAPI;

    public RMCoverageAdapter(Context context, int resource, int textViewResourceId, List<CoverageData> objects) {
        super(context, resource, textViewResourceId, objects);

        mInflater = RMLayoutInflater.from(context);
        offlineCoverageAPI = ScarpedApp.getInstance().getScarpedApp().getOfflineCoverageAPI();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CoverageData item = getItem(position);
        ViewHolder holder;

        // Rows are recycled. Only a fresh view is inflated and given a ViewHolder, and a recycled
        // view reuses the holder kept in its tag. Every branch below must therefore overwrite
        // state left over from the previous binding.
        if (convertView == null) {
            // This a new view (most likely)! Inflate!
            convertView = mInflater.inflate(R.layout.rm_coverage_list_row, null);

            holder = new ViewHolder(convertView);

            // setTag is used store the view holder for use in recycling.
            convertView.setTag(holder);
        } else {
            // View is being recycled, retrieve the viewHolder object from tag
            holder = (ViewHolder) convertView.getTag();
        }
        // The row's id records the position it was last bound to.
        convertView.setId(position);

        // view lookup cache stored in tag
        holder = (ViewHolder) convertView.getTag();

        // The name is parsed as HTML, so any markup in it is shown as styled text.
        holder.textView.setText(Html.fromHtml(item.getName()));

        if (offlineCoverageAPI.getCoverageStatus(position).equals(OfflineCoverageAPI.CoverageStatus.Downloading)) {
            // Example: 2,500,000 of 10,000,000 bytes gives 0.25 × 10000 = 2500, a quarter-filled
            // bar. The division is done in double, so a zero size does not throw. The int cast
            // turns infinity into Integer.MAX_VALUE and NaN into 0.
            int value = (int)(offlineCoverageAPI.getCoverageBytesDownloaded(position).doubleValue() / offlineCoverageAPI.getCoverageSize(position).doubleValue() * MAX_PROGRESS);
            holder.progressBar.setProgress(value);
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            // Hiding the bar here keeps a recycled row from still showing a bar left by an earlier
            // downloading item.
            holder.progressBar.setVisibility(View.GONE);
        }

        holder.downloadComplete
        .setChecked(offlineCoverageAPI.isCoverageAvailable((long) position));
        OfflineCoverageAPI.CoverageStatus coverageStatus = offlineCoverageAPI.getCoverageStatus(position);

        // Only Outdated and Dead get an icon. Any other status clears the bitmap, so a recycled
        // row does not keep an old icon.
        if(coverageStatus.equals(OfflineCoverageAPI.CoverageStatus.Outdated))
            holder.status_icon.setImageResource(R.drawable.icon_coverage_outdated);
        else if(coverageStatus.equals(OfflineCoverageAPI.CoverageStatus.Dead))
            holder.status_icon.setImageResource(R.drawable.icon_coverage_dead);
        else
            holder.status_icon.setImageBitmap(null);
        return convertView;
    }

    /**
     * Caches the four child views so findViewById runs once per inflated row instead of on every
     * bind.
     */
    private class ViewHolder
    {

        public TextView textView;
        public CheckBox downloadComplete;
        public ProgressBar progressBar;
        public ImageView status_icon;

        public ViewHolder(View view)
        {
            textView = view.findViewById(R.id.rm_coverage_row_name);
            status_icon = view.findViewById(R.id.coverage_status_icon);
            downloadComplete = view.findViewById(R.id.checkboxDownloadComplete);
            progressBar = view.findViewById(R.id.progressBarCoverageDownload);
            progressBar.setMax(MAX_PROGRESS);
        }
    }

}
