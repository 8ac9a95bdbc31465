/*
 * Shows the current country's regions for one season as a list sorted by display name, with
 * controls to change the country or the season. Each control changes state held in ScarpedApp or
 * in winterFilter, then calls updateList, which refills regionIndices and refreshes the adapter
 * and the season button's count. The views must be found in onCreateView before any update method
 * runs, because those methods write to them directly. Between onCreate and onDestroy the fragment
 * also receives sync-size results, which redraw the list no more often than the 500 ms throttle
 * allows.
 */
package de.jalmetix.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.jalmetix.fragments.RMFragment
import de.jalmetix.interfaces.IActivateRegionSyncSizeGetter
import de.jalmetix.package_placeholder.R
import de.jalmetix.utils.ActivateRegionSyncSizeUtils
import de.jalmetix.utils.CommonUtils
import de.jalmetix.utils.RMLayoutInflater
import de.jalmetix.utils.ScarpedApp
import java.util.Date
import java.util.TreeMap

class RMRegionSelectionFromList : RMFragment(), IActivateRegionSyncSizeGetter {
	val TAG: String = javaClass.name

	private lateinit var rootView: View
	private lateinit var tvCountry: TextView
	private lateinit var ivCountry: ImageView
	private lateinit var tvSeasonButton: TextView

	private lateinit var btnSummer: View
	private lateinit var btnWinter: View

	private lateinit var recyclerView: RecyclerView
	private lateinit var tvCurrentRegion: TextView

	/**
	 * The starting season follows the app's current style, and the season buttons and the toggle
	 * change it afterwards.
	 */
	private var winterFilter: Boolean = ScarpedApp.currentStyleIsWinter()
	private val regionIndices: ArrayList<Long> = ArrayList()
	/**
	 * The adapter keeps this same list object, so updateList must clear and refill it in place
	 * rather than replace it.
	 */
	private val adapter = RMRegionSelectionFromListAdapter(regionIndices)

	/**
	 * Holds the time of the last immediate redraw in onActivateRegionSyncSizeResult, which uses it
	 * to measure the 500 ms window.
	 */
	private var mLastDatasetChangedNotification = Date()
	private val mainHandler = Handler(Looper.getMainLooper())
	private val trailingRefresh = Runnable { adapter.notifyDataSetChanged() }

	/**
	 * This method fills a map, then converts it to list of indices.
	 * We map from region name to region index so that we get a list
	 * sorted by location name instead of just the index.
	 */
	private fun createListOfRegions(countryISO2: String, winter: Boolean): Collection<Long> {
		// The TreeMap orders entries by display name, so values come out in name order. For
		// example, Bergen→7 and Alta→3 gives [3, 7]. If two regions share a name, the later index
		// replaces the earlier one.
		val map = TreeMap<String, Long>()

		val regionIndices = dynamicRegionsAPI.getRegionIndices(countryISO2, true)

		val n = regionIndices.size().toInt()
		for (i in 0..n - 1) {
			val index = regionIndices.get(i)
			val regionSeasonStyle = dynamicRegionsAPI.getRegionStyle(index)
			// Only the exact style "winter" counts as winter. Any other style, including null, is
			// grouped with summer.
			val isWinterRegion = "winter" == regionSeasonStyle

			if (winter == isWinterRegion) {
				val name = dynamicRegionsAPI.getRegionDisplayName(index)
				map[name] = index
			}
		}

		val list = map.values
		return list
	}

	//
	// init stuff
	//

	private fun initCountrySelectionViews() {
		ivCountry = rootView.findViewById<ImageView>(R.id.ivCountrySingle)!!
		tvCountry = rootView.findViewById<TextView>(R.id.tvCountry)!!
		val btnPrev = rootView.findViewById<View>(R.id.btnCountryPrev)
		val btnNext = rootView.findViewById<View>(R.id.btnCountryNext)

		ivCountry.setOnClickListener(View.OnClickListener { actionNextCountry(it) })
		if (btnPrev != null) btnPrev.setOnClickListener(View.OnClickListener { actionPrevCountry(
			it
		) })
		if (btnNext != null) btnNext.setOnClickListener(View.OnClickListener { actionNextCountry(
			it
		) })

		// This needs ivCountry and tvCountry, which are assigned above.
		updateCountryFlag()
	}

	private fun initRecyclerView() {
		recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)!!
		recyclerView.setLayoutManager(LinearLayoutManager(context))
		recyclerView.setAdapter(adapter)

		// updateList also writes to tvSeasonButton, so initSeasonButton must run before this.
		updateList()
	}

	private fun initSeasonButton() {
		tvSeasonButton = rootView.findViewById<TextView>(R.id.tvSeasonButton)!!

		tvSeasonButton.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				winterFilter = !winterFilter
				updateSeasonSelectionViews()
				updateList()
			}
		})
	}

	private fun initSeasonSelectionViews() {
		btnSummer = rootView.findViewById<View>(R.id.grpSummerSeason)!!
		btnWinter = rootView.findViewById<View>(R.id.grpWinterSeason)!!

		btnSummer.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				winterFilter = false
				updateSeasonSelectionViews()
				updateList()
			}
		})
		btnWinter.setOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View?) {
				winterFilter = true
				updateSeasonSelectionViews()
				updateList()
			}
		})

		updateSeasonSelectionViews()
	}

	//
	// updater methods
	//

	private fun updateCountryFlag() {
		val countryISO2 = ScarpedApp.getCurrentCountry()

		// Builds the drawable name from the country code, so the flag shown depends on a resource
		// named after that code.
		val resId = getResources().getIdentifier(context!!.packageName + ":drawable/quicklink_country_" + countryISO2, null, null)
		ivCountry.setImageResource(resId)

		if (countryISO2 != null) {
			tvCountry.setText(CommonUtils.translateString("country_name_" + countryISO2))
		}
	}

	private fun updateList() {
		val countryISO2 = ScarpedApp.getCurrentCountry()
		val list = createListOfRegions(countryISO2, winterFilter)

		// The list is filled in place, and the view returns to the top so it does not keep a
		// scroll offset from the previous list.
		regionIndices.clear()
		regionIndices.addAll(list)
		recyclerView.scrollToPosition(0)

		adapter.notifyDataSetChanged()

		updateSeasonButton()
	}

	private fun updateSeasonButton() {
		// the button shows the number of regions of the other season
		val otherWinter = !winterFilter
		// The label describes the season that is not currently shown. For example, with
		// winterFilter true the summer format is used with the count of summer regions.
		val formatString: String
		if (winterFilter) {
			formatString = CommonUtils.translateString("number_of_summer_regions_format")
		} else {
			formatString = CommonUtils.translateString("number_of_winter_regions_format")
		}

		val countryISO2 = ScarpedApp.getCurrentCountry()
		// Builds the full list for the other season only to read its size, so each update scans
		// the country's regions twice.
		val regionListForOtherSeason = createListOfRegions(countryISO2, otherWinter)
		val seasonCount = regionListForOtherSeason.size

		// what to write?
		val text = String.format(formatString, seasonCount)
		tvSeasonButton.setText(text)
	}

	private fun updateSeasonSelectionViews() {
		btnSummer.setSelected(!winterFilter)
		btnWinter.setSelected(winterFilter)
	}

	//
	// action methods
	//

	fun actionNextCountry(v: View?) {
		// Passes two flags to ScarpedApp, which changes the current country, then redraws the flag
		// and list from the new value.
		ScarpedApp.getCurrentCountry(true, false)

		updateCountryFlag()
		updateList()
	}

	fun actionPrevCountry(v: View?) {
		ScarpedApp.getCurrentCountry(true, true)

		updateCountryFlag()
		updateList()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		rootView = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_region_selection_from_list, container, false)

		// The order here matters: every view must be assigned before an update method reads it,
		// and initRecyclerView comes last because its updateList touches the season button and the
		// recycler view.
		this.initSeasonSelectionViews()
		this.initCountrySelectionViews()
		this.initSeasonButton()
		this.initRecyclerView()

		tvCurrentRegion = rootView.findViewById(R.id.tvCurrentRegion)!!
		return rootView
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ActivateRegionSyncSizeUtils.registerActivateRegionSyncSizeListener(this)
	}

	override fun onDestroy() {
		super.onDestroy()
		ActivateRegionSyncSizeUtils.unregisterActivateRegionSyncSizeListener(this)
		// Removing the pending trailing refresh stops the adapter from being notified after the
		// fragment is destroyed.
		mainHandler.removeCallbacks(trailingRefresh)
	}

	override fun onResume() {
		super.onResume()
		tvCurrentRegion.setText(dynamicRegionsAPI.getRegionDisplayName(dynamicRegionsAPI.getActiveRegion()))
	}

	override fun onActivateRegionSyncSizeResult(regionIndex: Long, activateable: Boolean, totalSize: Long) {
		val currentTime = Date()
		// refresh the list at most every 500 ms
		if (mLastDatasetChangedNotification.getTime() + 500 < currentTime.getTime()) {
			CommonUtils.runOnMainThread(Runnable {
				adapter.notifyDataSetChanged()
			})
			mLastDatasetChangedNotification = currentTime
		} else {
			// Each new result inside the window cancels the earlier trailing post, so a burst ends
			// in one redraw. That redraw does not update mLastDatasetChangedNotification.
			mainHandler.removeCallbacks(trailingRefresh)
			mainHandler.postDelayed(trailingRefresh, mLastDatasetChangedNotification.getTime() + 500 - currentTime.getTime())
		}
	}

	companion object {

		@JvmStatic
		fun newInstance(): RMRegionSelectionFromList {
			return RMRegionSelectionFromList()
		}
	}
}
