package de.jalmetix.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rows of the downloads screen: one per local file path of the set the screen fills. Each row
 * shows the file name, whether the local copy matches the online one, whether it is outdated, and
 * the progress while it is downloaded. The set is the screen's own and is read at each bind, so
 * notifyDataSetChanged after changing it is enough.
 */
public class DownloadsAdapter extends BaseAdapter {

    private final RMLayoutInflater mInflater;
    private final TreeSet<String> mFilePaths;
    /** Progress 0..1 of the files being downloaded, by local file path. */
    private final Map<String, Float> mProgress = new ConcurrentHashMap<String, Float>();
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    public DownloadsAdapter(Activity activity, TreeSet<String> filePaths) {
        mInflater = RMLayoutInflater.from(activity);
        mFilePaths = filePaths;
    }

    @Override
    public int getCount() {
        return mFilePaths.size();
    }

    /** The local file path of the row. */
    @Override
    public Object getItem(int position) {
        Iterator<String> it = mFilePaths.iterator();
        for (int i = 0; i < position; i++) {
            it.next();
        }
        return it.next();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Called from the download thread: the new progress is kept and the rows are refreshed on the
     * main thread. With downloading false the progress is dropped.
     *
     * @param filePath local file path of the download
     * @param progress 0..1
     */
    public void updateProgress(String filePath, boolean downloading, float progress) {
        if (downloading) {
            mProgress.put(filePath, progress);
        } else {
            mProgress.remove(filePath);
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        // Finished or stopped downloads no longer show a progress.
        for (String filePath : mProgress.keySet()) {
            if (!NetworkDownloads.isDownloading(filePath)) {
                mProgress.remove(filePath);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.rm_coverage_list_row, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String filePath = (String) getItem(position);
        String md5Local = PreferenceKeys.get(PreferenceKeys.FileMD5SumLocal, filePath);
        String md5Online = PreferenceKeys.get(PreferenceKeys.FileMD5SumOnline, filePath);
        boolean downloaded = !md5Local.isEmpty() && md5Local.equals(md5Online);
        boolean outdated = !md5Local.isEmpty() && !md5Online.isEmpty() && !md5Local.equals(md5Online);

        if (holder.name != null) {
            holder.name.setText(new File(filePath).getName());
        }
        if (holder.downloadComplete != null) {
            holder.downloadComplete.setChecked(downloaded);
        }
        if (holder.statusIcon != null) {
            if (outdated) {
                holder.statusIcon.setImageResource(R.drawable.icon_coverage_outdated);
            } else {
                holder.statusIcon.setImageBitmap(null);
            }
        }
        if (holder.progressBar != null) {
            Float progress = mProgress.get(filePath);
            if (progress == null && NetworkDownloads.isDownloading(filePath)) {
                progress = NetworkDownloads.getProgress(filePath);
            }
            if (progress != null) {
                holder.progressBar.setProgress(Math.round(progress * RMCoverageAdapter.MAX_PROGRESS));
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                holder.progressBar.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        final TextView name;
        final CheckBox downloadComplete;
        final ProgressBar progressBar;
        final ImageView statusIcon;

        ViewHolder(View row) {
            name = row.findViewById(R.id.rm_coverage_row_name);
            downloadComplete = row.findViewById(R.id.checkboxDownloadComplete);
            progressBar = row.findViewById(R.id.progressBarCoverageDownload);
            statusIcon = row.findViewById(R.id.coverage_status_icon);
            if (progressBar != null) {
                progressBar.setMax(RMCoverageAdapter.MAX_PROGRESS);
            }
        }
    }
}
