/*
 * Shows a list of region indices as rows in a RecyclerView. Each row gets its display name from
 * the shared DynamicRegionsAPI, which is fetched lazily, and a size value stored in preferences
 * for that index. Binding a row also starts a background size request. Tapping a row opens that
 * region, or shows an error message if the index is the invalid marker.
 */
package de.jalmetix.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.jalmetix.package_placeholder.R
import de.jalmetix.scarpedAPI.DynamicRegionsAPI
import de.jalmetix.utils.ActivateRegionSyncSizeUtils
import de.jalmetix.utils.CommonUtils
import de.jalmetix.utils.PreferenceKeys
import de.jalmetix.utils.QuickLinkFactory
import de.jalmetix.utils.RMLayoutInflater
import de.jalmetix.utils.ScarpedApp
import java.math.BigInteger

class RMRegionSelectionFromListAdapter(private val listRegions: ArrayList<Long>) :
    RecyclerView.Adapter<RMRegionSelectionFromListAdapter.ViewHolder>() {

    val TAG = javaClass.name
    /**
     * Resolved on first access, which is the first bind, not at construction; the inner ViewHolder
     * reads it through its outer-adapter reference.
     */
    val dynamicRegionsAPI: DynamicRegionsAPI by lazy {
        ScarpedApp.getInstance().scarpedApp.dynamicRegionsAPI
    }

    override fun getItemCount(): Int {
        return listRegions.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.update(listRegions[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = RMLayoutInflater.from(parent.context)
            .inflate(R.layout.rm_region_selection_from_list_adapter, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(private val rootView: View) :
        RecyclerView.ViewHolder(rootView) {
        private val tvName: TextView = rootView.findViewById(R.id.tvName)
        private val tvSize: TextView = rootView.findViewById(R.id.tvSize)

        fun update(regionIndex: Long) {
            val regionDisplayName = dynamicRegionsAPI.getRegionDisplayName(regionIndex)
            tvName.text = regionDisplayName
            // The request's return value is discarded. This bind shows only the size already
            // stored under LastSyncSizeForRegionIndex, so a newer value can appear only on a later
            // bind.
            CommonUtils.runOnBackgroundThread {
                ActivateRegionSyncSizeUtils.getSyncSizeForRegionAsync(regionIndex)
            }
            val lastSyncSize = PreferenceKeys.get(PreferenceKeys.LastSyncSizeForRegionIndex,
                regionIndex.toString())
            // A stored size of zero or below hides the label. INVISIBLE, unlike GONE, keeps its
            // space, so row layouts stay aligned.
            if (lastSyncSize > 0) {
                val displayableSize = CommonUtils.DisplayableSize(BigInteger(lastSyncSize.toString()))
                tvSize.visibility = View.VISIBLE
                // Value and unit are joined with no separator between them.
                tvSize.text = displayableSize.value.toString() + displayableSize.unit
            } else {
                tvSize.visibility = View.INVISIBLE
            }

            // The listener is set again on every bind, so a recycled row opens the region it
            // currently shows rather than an earlier one.
            rootView.setOnClickListener {
                if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                    QuickLinkFactory.startDynamicRegionActivity(RMActivity.getForegroundActivity(), regionIndex)
                } else {
                    CommonUtils.presentMessage("Sorry, an unexpected error occurred.")
                }
            }
        }
    }
}
