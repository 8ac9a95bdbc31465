/*
 * Feeds a RecyclerView with one row per downloadable region. The region index list and all
 * download state are read from the owning fragment on every call, so the adapter keeps no copy of
 * them. Each row shows the region's display name, a size text, a progress bar while a download
 * runs, and a switch that reflects completion. Tapping a row asks the fragment to toggle that
 * region's offline coverage. Region display names come from the dynamic regions API, fetched once
 * in the constructor.
 */
package de.jalmetix.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

public class RMCoveragesTopoMapAdapter
		extends
		RecyclerView.Adapter<RMCoveragesTopoMapAdapter.ViewHolder> {

	private static String TAG = RMCoveragesTopoMapAdapter.class.getName();

	private final RMCoveragesTopoMapFragment fragment;
	private final ScarpedApplication scarpedApp;
	private final DynamicRegionsAPI dynamicRegionsAPI;

	public RMCoveragesTopoMapAdapter(RMCoveragesTopoMapFragment fragment) {
		this.fragment = fragment;
		scarpedApp = ScarpedApp.getInstance().getScarpedApp();
		dynamicRegionsAPI = scarpedApp.getDynamicRegionsAPI();
	}

	@Override
	public int getItemCount() {
		// The count is read from the fragment's list each time, so it follows that list directly.
		return fragment.getDownloadableRegionIndices().size();
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Maps the list position to a region index, which is the only value a row needs.
		holder.update(fragment.getDownloadableRegionIndices().get(position));
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View inflated = RMLayoutInflater
				.from(parent.getContext())
				.inflate(
						R.layout.rm_coverage_list_single_row,
						parent, false);
		return new ViewHolder(inflated);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		private View rootView;
		private TextView tvTitle;
		private TextView tvSize;
		private CompoundButton checkBox;
		private ProgressBar progressBar;
		private int downloadableRegionIndex;

		public ViewHolder(View rootView) {
			super(rootView);
			// When rootView is null, every view field stays null.
			if (rootView != null) {
				this.rootView = rootView;
				tvTitle = (TextView) rootView.<View> findViewById(R.id.tvName);
				tvSize = (TextView) this.rootView
						.<View> findViewById(R.id.tvSize);
				progressBar = (ProgressBar) this.rootView
						.<View> findViewById(R.id.progressBar);
				checkBox = (CompoundButton) this.rootView
						.<View> findViewById(R.id.switchDownloaded);
			}
		}

		public void update(int downloadableRegionIndex) {

			// The click listener below captures this index, so a recycled row toggles the region
			// it currently shows.
			this.downloadableRegionIndex = downloadableRegionIndex;

			tvTitle.setText(
					CommonUtils.translateString("ActivityOSM") + " " +
							dynamicRegionsAPI.getRegionDisplayName(this.downloadableRegionIndex));

			int requiredResources = fragment
					.getTotalRequiredResources(this.downloadableRegionIndex);
			// A size is shown only when more than one resource is required; otherwise the text is
			// cleared, so it does not linger from a recycled row.
			if (requiredResources > 1) {
				if (fragment.isDownloadComplete(this.downloadableRegionIndex)) {
					// Integer division truncates to whole MiB: 5,500,000 bytes shows "5 MB".
					tvSize.setText(String.format("%d MB",
							(fragment.getCompletedResourceSize(this.downloadableRegionIndex) / (1024 * 1024))));
				}
				else {
					// The estimate is requiredResources * 14000 / 1,048,576, truncated. For
					// example, 300 resources give 4,200,000, which shows as the translated "ca"
					// followed by "4 MB".
					tvSize.setText(String.format("%s %d MB", CommonUtils.translateString("ca"), requiredResources * 14000 / (1024 * 1024)));
				}
			}
			else {
				tvSize.setText("");
			}

			if (fragment.isDownloadInProgress(this.downloadableRegionIndex)) {
				progressBar.setVisibility(View.VISIBLE);
				// A maximum of one million lets the fractional progress map onto integer steps:
				// 0.25 becomes 250000.
				progressBar.setMax(1000000);
				progressBar.setProgress((int) (1000000 * fragment
						.getDownloadProgress(this.downloadableRegionIndex)));
			}
			else {
				Utils.setVisibilityWithNullCheck(progressBar, View.GONE);
			}

			// Both branches set the switch, because a recycled holder may carry the state of
			// another region.
			if (fragment.isDownloadComplete(this.downloadableRegionIndex)) {
				checkBox.setChecked(true);
			}
			else {
				checkBox.setChecked(false);
			}

			// Binding sets a new listener each time, replacing the one from the row's earlier
			// region.
			Utils.setOnClickListenerWithNullCheck(rootView, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragment.toggleTopoMapOfflineCoverage(downloadableRegionIndex);
				}
			});
		}
	}
}
