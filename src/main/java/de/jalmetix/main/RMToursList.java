/*
 * Shows shape database search results for one category as an expandable list, loading each result
 * in a background task and acting on the item the user taps. onSorted receives the sorted ID array
 * and picks a task from mShapeClass and mCategory. The task installs its adapter in onPreExecute,
 * builds one data object per ID in the background, and adds them one at a time in
 * onProgressUpdate. When loading ends, onItemsLoadingDone may open a lone result and reapplies the
 * saved list state. setCategory and setShapeClass must run before onSorted, and onSorted only
 * after onCreateView. The host activity registers this fragment between onResume and onPause.
 */
package de.jalmetix.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.utils.AccommodationData;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMAccommodationAdapter;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.RMResultAdapter;
import de.jalmetix.utils.RMTourAdapter;
import de.jalmetix.utils.RowData;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ShapeGroupAdapter;
import de.jalmetix.utils.SimpleImageTextAdapter;
import de.jalmetix.utils.StateExpandableListView;
import de.jalmetix.utils.TourData;

import java.util.Vector;

/**
 * The casts in handleItemClick, onResume and onPause need the host activity to be an RMActivity
 * and an RMTourSuggestions.
 */
public class RMToursList extends Fragment {

	private final String TAG = "RMToursList";
	private StateExpandableListView mListView;
	private ShapeDatabaseAPI mShapeDB;
	private DynamicRegionsAPI mDynamicRegionsAPI;
	private ShapeIDArray mResIds;
	private String mCategory = "tours"; // default category
	/**
	 * "SINGLE_TAB" takes priority over the category in onSorted and groups every class of the
	 * category. Any other value is handed on as one class. The field stays null until
	 * setShapeClass is called.
	 */
	private String mShapeClass;

	/**
	 * At most one loading task is referenced at a time; onSorted replaces it, and onPause and
	 * onDestroy cancel it.
	 */
	private AsyncTask mAdapterTask;

    /**
     * Reapplied after every completed load, so expansion and scroll position survive a reload of
     * the results.
     */
    private Parcelable storedInstanceState;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final RMLayoutInflater lf = RMLayoutInflater.from(inflater.getContext());
		View v = lf.inflate(R.layout.rm_custom_list, container, false);
		mListView = (StateExpandableListView) v.findViewById(android.R.id.list);
		mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
		mDynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {
				Object itemData = adapter.getItemAtPosition(position);
				// Plain item clicks always report group 0, which only matters when the item
				// resolves to null.
				handleItemClick(0, itemData);
			}
		});

		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View view,
					int groupPosition, int childPosition, long id) {
				ExpandableListAdapter adapter = parent.getExpandableListAdapter();
				Object itemData = adapter.getChild(groupPosition, childPosition);
				// The group position is passed on so that handleItemClick can look up the class ID
				// when the child has no object. Returning true marks the click as handled.
				handleItemClick(groupPosition, itemData);
				return true;
			}
		});
		return v;
	}

	public void onSorted(ShapeIDArray idArray) {
		// The previous task must stop before mResIds is replaced. Each task's doInBackground
		// reads the ID array it was created with.
		cancelAdapterTask();
		// BaseAdapterTask, AccommodationAdapterTask and TourAdapterTask copy mResIds into their
		// final ids field when constructed, so this assignment must come before the task is
		// created below.
		mResIds = idArray;
		// For example, category "videos" with a shape class other than "SINGLE_TAB" gives a
		// BaseAdapterTask over all classes of "videos", using the video row layout.
		if ("SINGLE_TAB".equals(mShapeClass)) {
			mAdapterTask = new BaseAdapterTask(mShapeDB.listClassesInCategory(mCategory));
		} else if (mCategory.equals("tours")) {
			mAdapterTask = new TourAdapterTask(mShapeClass);
		} else if (mCategory.equals("accommodations")) {
			mAdapterTask = new AccommodationAdapterTask();
		} else if (mCategory.equals("videos")) {
			mAdapterTask = new BaseAdapterTask(mShapeDB.listClassesInCategory(mCategory), R.layout.list_item_video_item);
		} else {
			Log.e(TAG, "The given category \"" + mCategory + "\" is not recognized. Assuming \"tours\" as fallback.");
			// The fallback groups by the single shape class and passes no child layout (0).
			mAdapterTask = new BaseAdapterTask(mShapeClass);
		}
		// execute runs onPreExecute on this thread before returning, so the new adapter is already
		// set when the no-hits text is updated.
		mAdapterTask.execute();
		// The no-hits message is hidden when there are hits and shown when there are none.
		// getView() must be non-null, so this can only be called after onCreateView.
		final TextView noHits = (TextView) getView().findViewById(R.id.noSearchHits);
		if (mResIds.size() > 0)
		{
			// Hide the empty-result message if there are hits
			noHits.setVisibility(View.GONE);
		}
		else
			noHits.setVisibility(View.VISIBLE);
	}

	protected void onItemsLoadingDone() {
		// Optimization: If only one tour is returned, start the tour (or category) right away
		ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
		// Progress updates are posted before onPostExecute, so the counts are final here. For
		// example, one tour in a category with one class gives 1 group and 1 child, so that tour
		// opens at once and the list activity closes.
		if (adapter != null && adapter.getGroupCount() == 1 && adapter.getChildrenCount(0) == 1 && mShapeDB.listClassesInCategory(mCategory).size() == 1) {
			handleItemClick(0, adapter.getChild(0, 0));
			getActivity().finish();
		}

        if (storedInstanceState != null)
            mListView.restoreInstanceState(storedInstanceState);
	}

	private void handleItemClick(int groupPosition, Object itemData) {
        RMBaseObject fromAdapter = null;
        if (itemData instanceof SimpleImageTextAdapter.Item)
            fromAdapter = (RMBaseObject) ((SimpleImageTextAdapter.Item) itemData).object;
        RMBaseObject obj = (itemData instanceof SimpleImageTextAdapter.Item) ? fromAdapter : (RMBaseObject)itemData;

		if (obj == null) {
			// Probably a group, show as map
			ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
			// The map view of a group is only available when the list uses a ShapeGroupAdapter.
			// Other adapters ignore clicks that have no object.
			if (adapter instanceof ShapeGroupAdapter) {
				long classID = ((ShapeGroupAdapter) adapter).getGroupID(groupPosition);
				ScarpedApp.showGroupCamera(getActivity(), classID);
			}
		} else {
			// play sound if available
			ScarpedApp.playAudio(obj.getAudioUri());
			// show html info or link if available
			if (!obj.getHTMLInfo().isEmpty() || !obj.getLinkInfo().isEmpty()) {
				if (!obj.getHTMLInfo().isEmpty())
				{
					String className = mShapeDB.getClass(obj.getID());
					String title;
					// With more than one class in the category, the title is the translated class
					// name of the shape. Otherwise it is the translated category name.
					if (mShapeDB.listClassesInCategory(mCategory).size() > 1) {
						title = mShapeDB.translateClassName(className);
					} else {
						title = mShapeDB.translateSearchCategoryName(mCategory);
					}
					// Config.USE_TOUR_INFO_ACTIVITY selects the overload that takes an extra true
					// argument.
					if (Config.USE_TOUR_INFO_ACTIVITY) {
						QuickLinkFactory.showShapeDetails((RMActivity) getActivity(), title, obj.getHTMLInfo(), obj.getID(), true);
					} else {
						QuickLinkFactory.showShapeDetails((RMActivity) getActivity(), title, obj.getHTMLInfo(), obj.getID());
					}
				}
				else
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(obj.getLinkInfo())));
			} else {
				// no html info: open the source, or fly to the item
				String link = obj.getSource();
				if (!link.isEmpty())
				{
					if (link.startsWith("http://") || link.startsWith("https://"))
					{
						Intent webpage = new Intent(Intent.ACTION_VIEW);
						webpage.setData(Uri.parse(link));
						startActivity(webpage);
						return;
					}
					// Assume internal html text
					String title = (mShapeDB.listClassesInCategory(mCategory).size() > 1) ? mShapeDB.translateClassName(mShapeDB.getClass(obj.getID())) : mShapeDB.translateSearchCategoryName(mCategory);
					QuickLinkFactory.showShapeDetails((RMActivity) getActivity(), title, link, obj.getID());
				}
				else
				{
					// Flying to the shape needs a connection. Without one, a dialog whose OK
					// button only closes it is shown instead.
					if (ScarpedApp.getInstance().isConnectionEstablished(true))
					{
						RMFlyToTask task = RMFlyToTask.generateFlyToShape(
							(RMActivity) getActivity(),
							obj.getID()
						);
						task.execute();
					}
					else
					{
						final Builder builder = new Builder(getActivity());
						builder
							.setMessage(CommonUtils.translateString("offline_message_mapview"))
							.setPositiveButton(CommonUtils.translateString("okLabel"),
								new DialogInterface.OnClickListener()
								{
									@Override
									public void onClick(DialogInterface dialog, int id)
									{
										// Close dialog
										dialog.cancel();
									}
								});
						builder.show();	
					}
				}
			}
		}
	}

	private void cancelAdapterTask() {
		if (mAdapterTask != null) {
			// cancel(false) does not interrupt the worker. The loops see isCancelled() and return
			// early. If cancel fails because the task has already finished, get() returns its
			// result, or blocks the calling thread until the task ends. Exceptions from get are
			// only printed, and the reference is cleared in every case.
			if (mAdapterTask.isCancelled() || mAdapterTask.cancel(false) == true) {
				// Task was cancelled by us
			} else {
				// Task wasn't cancelled, wait for its finishing
				try {
					mAdapterTask.get();
				} catch (Exception e) { e.printStackTrace(); }
			}
			mAdapterTask = null;
		}
	}

	/**
	 * Fills a ShapeGroupAdapter with RMBaseObjects built from the IDs captured at construction.
	 * The grouping is either one class name or a list of class names.
	 */
	private class BaseAdapterTask extends AsyncTask<Object, RMBaseObject, Long> {
		StringArray shapeClasses;
		String shapeClass;
		/**
		 * Stays 0 when a constructor without a child layout is used.
		 */
		int layoutResourceChildView = 0;
		Vector<RMBaseObject> mData;
		final ShapeIDArray ids = mResIds;

		BaseAdapterTask(StringArray classes) {
			shapeClasses = classes;
		}

		BaseAdapterTask(StringArray classes, int layoutResourceChildView) {
			shapeClasses = classes;
			this.layoutResourceChildView = layoutResourceChildView;
		}

		BaseAdapterTask(String classes) {
			shapeClass = classes;
		}

		BaseAdapterTask(String classes, int layoutResourceChildView) {
			shapeClass = classes;
			this.layoutResourceChildView = layoutResourceChildView;
		}

		@Override
		protected void onPreExecute() {
			// The adapter receives this Vector. onProgressUpdate appends to it and then calls
			// notifyDataSetChanged.
			mData = new Vector<RMBaseObject>();
			if (shapeClass != null) {
				mListView.setAdapter(new ShapeGroupAdapter(getActivity(), shapeClass, mData, layoutResourceChildView));
			} else {
				mListView.setAdapter(new ShapeGroupAdapter(getActivity(), shapeClasses, mData, layoutResourceChildView));
			}
			// if only one group is there -> expand
			ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
			// The single group is expanded before any children arrive.
			if (adapter != null && adapter.getGroupCount() == 1) {
				mListView.expandGroup(0);
			}
		}

		@Override
		protected Long doInBackground(Object... params) {
			long i;
			for (i = 0; i < ids.size(); i++) {
				// Returns the number of objects published so far.
				if (isCancelled()) return i;
				ShapeObject obj = mShapeDB.getShapeObject(ids.get((int)i));
				publishProgress(new RMBaseObject(obj));
			}
			return ids.size();
		}

		@Override
		protected void onProgressUpdate(RMBaseObject... values) {
			if(mListView != null) {
				ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
				if (adapter != null) {
					RMBaseObject obj = values[0];
					mData.add(obj); // add the object to the adapter's data
					// Adapters that are not BaseExpandableListAdapters get the object added
					// without being told to refresh.
					if(adapter instanceof BaseExpandableListAdapter)((BaseExpandableListAdapter)adapter).notifyDataSetChanged();
				} else {
					Log.e(TAG, "Adapter is null!!!!");
				}
			}
		}

		@Override
		protected void onPostExecute(Long result) {
			Log.i(TAG, "Loaded " + result + " records.");
			onItemsLoadingDone();
		}
	}

	/**
	 * Builds flat result rows from mResIds as it is at run time, not from a copy.
	 */
	private class RowAdapterTask extends AsyncTask<Void, RowData, Long> {
		Vector<RowData> mData;
		@Override
		protected void onPreExecute() {
			mData = new Vector<RowData>();
			mListView.setAdapter(new RMResultAdapter(getActivity(), R.layout.rm_custom_list_row, R.id.custom_list_row_name, mData));
		}

		@Override
		protected Long doInBackground(Void... params) {
			for (int i = 0; i < mResIds.size(); i++) {
				ShapeObject obj = mShapeDB.getShapeObject(mResIds.get(i));

				// convert stored ID to readable region name if necessary
				String regionID = obj.getAttributeValue("region");
				String regionStringAddition = "";
				// An empty region attribute or an unknown region index leaves the name without a
				// suffix. For example, the display name "A<br>B" becomes "A  B" and is then
				// HTML-decoded, giving the suffix " (A  B)".
				if (!regionID.isEmpty()) {
					long regionIndex = mDynamicRegionsAPI.getRegionIndex(regionID);
					if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
						String regionName = mDynamicRegionsAPI.getRegionDisplayName(regionIndex);
						regionName = regionName.replaceAll("<br>", "  "); // replace HTML <br> with simple whitespaces
						regionStringAddition = " (" + Html.fromHtml(regionName) + ")";
					}
				}

				publishProgress(new RowData(
						obj.getID(),
						obj.getName() + regionStringAddition,
						obj.getCategory(),
						obj.getIconFilename(),
						obj.getAttributeValue("html_info"),
						obj.getAttributeValue("link")
				));
			}
			return (long) mResIds.size();
		}

		@Override
		protected void onProgressUpdate(RowData... values) {
		}

		@Override
		protected void onPostExecute(Long result) {
			Log.i(TAG, "Loaded " + result + " records.");
			onItemsLoadingDone();
		}
	}

	/**
	 * Shows accommodations as rows built from the image, name, address, phone, web, HTML info and
	 * link attributes of each shape.
	 */
	private class AccommodationAdapterTask extends AsyncTask<Object, AccommodationData, Long> {
		Vector<AccommodationData> mData;
		final ShapeIDArray ids = mResIds;

		@Override
		protected void onPreExecute() {
			mData = new Vector<AccommodationData>();
			mListView.setAdapter(new RMAccommodationAdapter(getActivity(), R.layout.rm_accommodation_list_row, R.id.TextName, mData));
		}

		@Override
		protected Long doInBackground(Object... params) {
			long i;
			for (i = 0; i < ids.size(); i++) {
				if (isCancelled()) return i;

				ShapeObject obj = mShapeDB.getShapeObject(ids.get((int)i));
				publishProgress(new AccommodationData(
						obj.getID(),
						obj.getAttributeValue("image_file"),
						obj.getName(),
						obj.getAttributeValue("address"),
						obj.getAttributeValue("phone"),
						obj.getAttributeValue("web"),
						obj.getAttributeValue("html_info"),
						obj.getAttributeValue("link")
				));
			}
			return ids.size();
		}

		@Override
		protected void onPostExecute(Long result) {
			Log.i(TAG, "Loaded " + result + " records.");
			onItemsLoadingDone();
		}

		@Override
		protected void onProgressUpdate(AccommodationData... values) {
			// Updates queued before cancellation can still arrive, so they are dropped here rather
			// than added to an adapter a newer task may have replaced.
			if(isCancelled()) return;
			if(mListView != null) {
				ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
				if (adapter != null) {
					((RMAccommodationAdapter) adapter).add(values[0]);
				} else {
					Log.e(TAG, "Adapter is null!!!!");
				}
			}
		}
	}

	/**
	 * Shows tours in an RMTourAdapter for one shape class. Each tour is measured against the
	 * user's position.
	 */
	private class TourAdapterTask extends AsyncTask<Object, TourData, Long> {
		Vector<TourData> mData;
		final ShapeIDArray ids = mResIds;
		String shapeClass;

		TourAdapterTask(String classes) {
			shapeClass = classes;
		}

		@Override
		protected void onPreExecute() {
			mData = new Vector<TourData>();
			RMTourAdapter adapter = new RMTourAdapter(getActivity(), shapeClass, mData);
			mListView.setAdapter(adapter);

			// if only one group is there -> expand
			ExpandableListAdapter expAdapter = mListView.getExpandableListAdapter();
			if (expAdapter != null && expAdapter.getGroupCount() == 1) {
				mListView.expandGroup(0);
			}
		}

		@Override
		protected Long doInBackground(Object... params) {
			NavigationAPI nav = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
			GeodCoordDouble userPosition;
			double currentHeight;
			// The position is read once per load, so every TourData uses the same reference point.
			// The real position is used when available, otherwise the virtual one.
			if(ScarpedApp.getInstance().hasUserPosition()) {
				userPosition = nav.getUserPosition();
				currentHeight = nav.getUserPositionHeight();
			} else {
				userPosition = nav.getVirtualUserPosition();
				currentHeight = nav.getVirtualUserPositionHeight();
			}
			long i;
			for (i = 0; i < ids.size(); i++) {
				if (isCancelled()) return i;

				ShapeObject obj = mShapeDB.getShapeObject(ids.get((int)i));
				publishProgress(new TourData(obj, userPosition, currentHeight));
			}
			return ids.size();
		}

		@Override
		protected void onProgressUpdate(TourData... values) {
			if(isCancelled()) return;
			if(mListView != null) {
				ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
				if (adapter != null) {
					((RMTourAdapter) adapter).add(values[0]);
				} else {
					Log.e(TAG, "Adapter is null!!!!");
				}
			}
		}

		@Override
		protected void onPostExecute(Long result) {
			Log.i(TAG, "Loaded " + result + " records.");
			onItemsLoadingDone();
		}
	}

	/**
	 * Only stored here; it takes effect at the next onSorted.
	 */
	public void setShapeClass(String name) {
		mShapeClass = name;
	}

	/**
	 * Must be one of the categories handled in onSorted, or it falls back to a class-based list.
	 */
	public void setCategory(String cat) {
		mCategory = cat;
	}


	@Override
	public void onDestroy() {
		// The running task is stopped before the tour adapter is cleared, so that no queued update
		// refills the adapter.
		cancelAdapterTask();
		if (mListView != null && mListView.getExpandableListAdapter() instanceof RMTourAdapter) {
			((RMTourAdapter) mListView.getExpandableListAdapter()).clear();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		((RMTourSuggestions)getActivity()).setResultList(this);
	}

	@Override
	public void onPause() {
		((RMTourSuggestions) getActivity()).setResultList(null);
		super.onPause();
		cancelAdapterTask();

        Parcelable s = mListView.saveInstanceState();
        // A null save keeps the previously stored state instead of erasing it.
        if (s != null)
            storedInstanceState = s;
	}
}
