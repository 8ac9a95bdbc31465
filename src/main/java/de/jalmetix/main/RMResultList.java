/*
 * Shows search results from the shape database in an expandable list and reacts to taps on its
 * rows. The host activity passes sorted ID arrays to onSorted, which cancels the running loader,
 * stores the IDs and starts a loader chosen by mShapeClass and mCategory. Each loader installs a
 * fresh adapter in onPreExecute, reads one shape object per ID off the main thread, and appends
 * each result to the adapter as a progress update. When loading completes, onItemsLoadingDone may
 * open a lone result directly and then reapplies the saved list state. Taps go through
 * handleItemClick, which chooses between a group camera, an external link, a details screen, a
 * dialog or a fly-to animation.
 */
package de.jalmetix.main;

import java.math.BigInteger;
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

import androidx.fragment.app.FragmentActivity;

import de.jalmetix.fragments.RMFragment;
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

public class RMResultList extends RMFragment {

	private final String TAG = "RMResultList";
	private ShapeDatabaseAPI mShapeDB;
	private DynamicRegionsAPI mDynamicRegionsAPI;
	/**
	 * IDs from the latest onSorted call; each loader copies this reference when it is constructed,
	 * so it must be set before the loader is created.
	 */
	private ShapeIDArray mResIds;
	/**
	 * Chooses which loader onSorted builds, and is passed to the shape database to count classes
	 * and translate titles.
	 */
	private String mCategory = "tours";//default category (well, subcategory)
	private String mShapeClass;
	private String mSubCategory = null;
	private StateExpandableListView mListView;
	/**
	 * The single loader owned by the fragment, or null when none is stored; cancelAdapterTask only
	 * reaches the task held here.
	 */
	private AsyncTask mAdapterTask;
	/**
	 * Last non-null state saved in onPause; a null save leaves it unchanged, and it is reapplied
	 * after every completed load.
	 */
	private Parcelable storedInstanceState;
	
	private void cancelAdapterTask() {
		if(mAdapterTask != null) {
			if(!mAdapterTask.isCancelled()) {
				// cancel(false) does not interrupt the thread; it lets the loop stop at its next
				// isCancelled check. If cancel fails, typically because the task already finished,
				// get() waits for the result; any exception from get is only printed.
				if(!mAdapterTask.cancel(false)) {
					try {
						mAdapterTask.get();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			mAdapterTask = null;
		}

	}

	/**
	 * React to the user click on a list row.
	 * @param groupPosition
	 * @param item either SimpleImageTextAdapter.Item or RMBaseObject
	 */
	private void handleItemClick(int groupPosition, Object item) {
		String title = "";
		RMBaseObject object = null;
		// Rows that wrap an object in SimpleImageTextAdapter.Item are unwrapped; any other item is
		// cast straight to RMBaseObject.
		if (item instanceof SimpleImageTextAdapter.Item) {
			object = (RMBaseObject) ((SimpleImageTextAdapter.Item)item).object;						
		}
		else
			object = (RMBaseObject) item;

		// With no object only the group can be acted on: for a ShapeGroupAdapter the camera is
		// shown for the class whose ID backs that group, and other adapters do nothing.
		if (object == null) {
			ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
			if (adapter instanceof ShapeGroupAdapter) {
				ShapeGroupAdapter ad = (ShapeGroupAdapter)adapter;
				long shapeclassID = ad.getGroupID(groupPosition);
				ScarpedApp.showGroupCamera(this.getActivity(), shapeclassID);
			}
		}
		else {
			// Audio starts for every object click before the display path is chosen.
			ScarpedApp.playAudio(object.getAudioUri());
			// Objects with neither HTML info nor a link go to their source or the map; otherwise
			// HTML info wins over the link.
			if (object.getHTMLInfo().isEmpty() && object.getLinkInfo().isEmpty()){
				//bring up the mapview
				if(!object.getSource().isEmpty()){
					String sourcelink = object.getSource();
					// Only http and https sources open in an external viewer; any other non-empty
					// source becomes the content of the details screen.
					if (sourcelink.startsWith("http://") || sourcelink.startsWith("https://")) {
						Intent openSource = new Intent(Intent.ACTION_VIEW);
						openSource.setData(Uri.parse(sourcelink));
						startActivity(openSource);					
					}
					else {
						// The title names the object's own class when the category holds more than
						// one class (for example two classes, size 2), and names the category
						// otherwise.
						if (mShapeDB.listClassesInCategory(mCategory).size() > 1) {
							title = mShapeDB.translateClassName(mShapeDB.getClass(object.getID()));
						}
						else {
							title = mShapeDB.translateSearchCategoryName(mCategory);
						}
						QuickLinkFactory.showShapeDetails((RMActivity) this.getActivity(), title, sourcelink, object.getID());
					}
				} else {
					// The map path needs a connection; without one the user gets only an offline
					// message with an OK button that closes it.
					if (ScarpedApp.getInstance().isConnectionEstablished(true)) {

						if (Config.SHOW_DIALOG_ON_ITEM_CLICK) {
							FragmentActivity activity = getActivity();
							// With the dialog flag set, the host decides what happens, but only if
							// the activity implements RMResultListHost; otherwise the click has no
							// further effect.
							if (activity instanceof RMResultListHost) {
								RMResultListHost n = (RMResultListHost) activity;
								n.actionShowOnItemClickDialog(object);
							}
						}
						else
							flyToObject(object);

					} else {
						Builder builder = new Builder(
								getActivity());
						builder.setMessage(CommonUtils
								.translateString("offline_message_mapview"))
								.setPositiveButton(
										CommonUtils.translateString("okLabel"),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
																int id) {
												dialog.cancel();
											}
										});
						builder.show();
					}

				}
				
			}
			else {
				if (!object.getHTMLInfo().isEmpty()){
					if(mShapeDB.listClassesInCategory(mCategory).size() > 1) {
						title = mShapeDB.translateClassName(mShapeDB.getClass(object.getID()));
					}
					else {
						title = mShapeDB.translateSearchCategoryName(mCategory);
					}
					// With USE_TOUR_INFO_ACTIVITY set, shapes whose geometry has more than one
					// coordinate get the details call with the extra true flag; single-point
					// shapes get the plain call.
					if (Config.USE_TOUR_INFO_ACTIVITY && ScarpedApp.getShapeGeometryInGeodCoordinates(object.getID()).size() > 1)
						QuickLinkFactory.showShapeDetails((RMActivity)this.getActivity(), title, object.getHTMLInfo(), object.getID(), true);
					else
						QuickLinkFactory.showShapeDetails((RMActivity)this.getActivity(), title, object.getHTMLInfo(), object.getID());
				}
				else{
					this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(object.getLinkInfo())));
				}			
			}
		}
	}

	public void flyToObject(RMBaseObject object) {
		// Builds a fly-to task for the object's ID against the host activity and starts it at
		// once.
		RMFlyToTask newTask = RMFlyToTask.generateFlyToShape(getRMActivity(), object.getID());
		newTask.execute();
	}

	//User listeners
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myView = 
				RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_custom_list, container, false);
		// The layout must hold a StateExpandableListView with the id android.R.id.list, or this
		// cast fails.
		mListView = (StateExpandableListView) myView.findViewById(android.R.id.list);
		mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
		mDynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Object o = parent.getItemAtPosition(position); 
				// Flat item clicks carry no group, so group 0 is passed.
				handleItemClick(0, o);
			}
		});

		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
				ExpandableListAdapter adapter = parent.getExpandableListAdapter();
				Object item = adapter.getChild(groupPosition, childPosition);
				handleItemClick(groupPosition, item);
				// Returning true marks the child click as handled.
				return true;
			}
		});		
		return myView;
	}
	
	@Override
	public void onDestroy() {
		// Cancelling first means TourAdapterTask's isCancelled check drops any queued progress, so
		// nothing is added to the tour adapter after it is cleared.
		cancelAdapterTask();
		if (mListView != null && mListView.getExpandableListAdapter() instanceof RMTourAdapter) {
			RMTourAdapter tourAdapter = (RMTourAdapter)mListView.getExpandableListAdapter();
			tourAdapter.clear();
		}
		super.onDestroy();
	}
	
	/**
	 * Call this when the loading of the list is complete
	 */
	protected void onItemsLoadingDone() {
		ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
		if (adapter != null) {
			// Opens the result directly only when the list has one group with one child and the
			// category has exactly one class. It then finishes the host activity, so the list is
			// never shown.
			if (Config.OPEN_IF_THERE_IS_ONLY_ONE_SHAPE && adapter.getGroupCount() == 1 && adapter.getChildrenCount(0) == 1 && mShapeDB.listClassesInCategory(mCategory).size() == 1) {
				handleItemClick(0, adapter.getChild(0, 0));
				getActivity().finish();
			}
		}
		// The state is restored only after loading, so it applies to a filled list rather than to
		// an empty adapter.
		if (storedInstanceState != null) {
			mListView.restoreInstanceState(storedInstanceState);
		}
	}

	@Override
	public void onPause() {
		// The host activity must implement RMResultListHost or this cast fails. The fragment
		// deregisters here and registers again in onResume.
		RMResultListHost a = (RMResultListHost)getActivity();
		a.setResultList(null);
		super.onPause();
		cancelAdapterTask();
		// The state is saved after cancelling, so it reflects whatever rows were loaded up to the
		// pause.
		Parcelable saved = mListView.saveInstanceState();
		if (saved != null) {
			storedInstanceState = saved;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		RMResultListHost a = (RMResultListHost)getActivity();
		a.setResultList(this);
	}

	/**
	 * mResIds must be assigned before a task is created; each task reads the ID array it was
	 * created with.
	 */
	public void onSorted(ShapeIDArray resIds) {
		// The old loader must be cancelled before the field is replaced, since cancelAdapterTask
		// can only reach the task stored there.
		cancelAdapterTask();
		mResIds =  resIds;
		// The "SINGLE_TAB" shape class overrides the category, putting every class of the category
		// into one grouped list.
		if("SINGLE_TAB".equals(mShapeClass)) {
			mAdapterTask = new BaseAdapterTask( mShapeDB.listClassesInCategory(mCategory) );
		}
		else {
			if (mCategory.equals("tours")) {
				mAdapterTask = new TourAdapterTask(mShapeClass);
			}
			else if (mCategory.equals("accommodations")) {
				mAdapterTask = new AccommodationAdapterTask();
			}
			else if (mCategory.equals("videos")) {
				mAdapterTask = new BaseAdapterTask( mShapeDB.listClassesInCategory(mCategory), R.layout.list_item_video_item );
			}
			else {
				// An unknown category loads a plain group for mShapeClass only, even though the
				// message names "tours".
				Log.e(TAG, "The given category \"" + mCategory + "\" is not recognized. Assuming \"tours\" as fallback.");
				mAdapterTask = new BaseAdapterTask(mShapeClass); //default			
			}
		}
		// execute runs onPreExecute on the calling thread, so the new adapter is in place before
		// this method returns; it must be called on the main thread.
		mAdapterTask.execute();
		// The no-hits label is hidden when there are results and shown when there are none.
		TextView noSearchHits = (TextView)getView().findViewById(R.id.noSearchHits);
		if(mResIds.size() > 0) {
			noSearchHits.setVisibility(View.GONE);
		}
		else {
			noSearchHits.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Setter for the default category (or subcategory, such as "accommodations" or "tours")
	 * @param category
	 */
	public void setCategory(String category){
		mCategory = category;
	}
	
	public void setShapeClass(String shapeClass) {
		mShapeClass = shapeClass;
	}
	
	/**
	 * Setter for the subcategory (such as "accommodations" or "tours")
	 * @param subCategory
	 */
	public void setSubCategory(String subCategory){
		mSubCategory = subCategory;
	}

	
	
	/**
	 * Loads plain RMBaseObjects into a ShapeGroupAdapter grouped by one class or by several;
	 * layoutResourceChildView stays 0 when a constructor without a layout is used.
	 */
	private class BaseAdapterTask extends AsyncTask<Object, RMBaseObject, Long> {
		StringArray shapeClasses;
		String shapeClass;
		Vector<RMBaseObject> mData;
		int layoutResourceChildView;
		final ShapeIDArray ids = mResIds;
		
		BaseAdapterTask(StringArray shapeClasses) {
			this.shapeClasses = shapeClasses;	
		}
		BaseAdapterTask(StringArray shapeClasses, int layoutResourceChildView) {
			this.shapeClasses = shapeClasses;	
			this.layoutResourceChildView = layoutResourceChildView;
		}
		BaseAdapterTask(String shapeClass) {
			this.shapeClass = shapeClass;	
		}
		BaseAdapterTask(String shapeClass, int layoutResourceChildView) {
			this.shapeClass = shapeClass;	
			this.layoutResourceChildView = layoutResourceChildView;
		}
		
		@Override
		protected Long doInBackground(Object... params) {
			// On cancellation the loop returns the number of objects already published. For
			// example, a stop seen at index 3 of 10 returns 3, after IDs 0 to 2 were sent.
			for(long iterator=0; iterator < ids.size(); iterator++) {
				if(isCancelled()) return iterator;
				BigInteger shapeID = ids.get((int)iterator);
				ShapeObject shapeObject = mShapeDB.getShapeObject(shapeID);
				publishProgress(new RMBaseObject(shapeObject));
			}
			return ids.size();
		}
		@Override
		protected void onPostExecute(Long result) {
			Log.i(TAG, "Loaded " + result + " records.");
			onItemsLoadingDone();
		}
		@Override
		protected void onPreExecute() {
			// mData is the list the adapter reads, so adding to it and notifying is what makes new
			// rows appear.
			mData = new Vector<RMBaseObject>();
			if (shapeClass != null)
				mListView.setAdapter(new ShapeGroupAdapter(RMResultList.this.getActivity(), shapeClass, mData, layoutResourceChildView));
			else
				mListView.setAdapter(new ShapeGroupAdapter(RMResultList.this.getActivity(), shapeClasses, mData, layoutResourceChildView));
			ExpandableListAdapter adapter = mListView.getExpandableListAdapter(); 
			// A single group is expanded at once, so its rows are visible without a tap.
			if(adapter != null && adapter.getGroupCount() == 1)
			{
				mListView.expandGroup(0);
			}
		}
		@Override
		protected void onProgressUpdate(RMBaseObject... values) {
			if(mListView != null) {
				ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
				if (adapter != null) {
					RMBaseObject tour = values[0];
					mData.add(tour);
					// Only BaseExpandableListAdapter offers notifyDataSetChanged; other adapters
					// receive the data without a refresh.
					if (adapter instanceof BaseExpandableListAdapter)
						((BaseExpandableListAdapter)adapter).notifyDataSetChanged();
				} else {
					Log.e(TAG, "Adapter is null!!!!");
				}
			}
		}
	}
	
	
			
	private class TourAdapterTask extends AsyncTask<Object, TourData, Long> {
		String shapeClass;
		Vector<TourData> mData;
		final ShapeIDArray ids = mResIds;
		
		TourAdapterTask(String shapeClass) {
			this.shapeClass = shapeClass;	
		}
		
		@Override
		protected Long doInBackground(Object... params) {
			GeodCoordDouble adapterPosition;
			double adapterAltitude;
			NavigationAPI navigationApi = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
			// The position is taken once per task: the real user position when one exists,
			// otherwise the virtual one. Every TourData in this load is built against that same
			// position.
			if(ScarpedApp.getInstance().hasUserPosition()){
				adapterPosition = navigationApi.getUserPosition();
				adapterAltitude = navigationApi.getUserPositionHeight();
			}
			else{
				adapterPosition = navigationApi.getVirtualUserPosition();
				adapterAltitude = navigationApi.getVirtualUserPositionHeight();					
			}
			for(long iterator=0; iterator < ids.size(); iterator++) {
				if(isCancelled()) return iterator;
				BigInteger shapeID = ids.get((int)iterator);
				ShapeObject shapeObject = mShapeDB.getShapeObject(shapeID);
				publishProgress(new TourData(shapeObject, adapterPosition, adapterAltitude));
			}
			return ids.size();
		}
		@Override
		protected void onPostExecute(Long result) {
			Log.i(TAG, "Loaded " + result + " records.");				
			onItemsLoadingDone();
		}
		@Override
		protected void onPreExecute() {
			mData = new Vector<TourData>();
			mListView.setAdapter(new RMTourAdapter(RMResultList.this.getActivity(), shapeClass, mData));
			ExpandableListAdapter adapter = mListView.getExpandableListAdapter(); 
			if(adapter != null && adapter.getGroupCount() == 1)
			{
				mListView.expandGroup(0);
			}
		}
		@Override
		protected void onProgressUpdate(TourData... values) {
			// Updates that arrive after cancellation are dropped. Rows go in through
			// RMTourAdapter.add rather than into mData directly.
			if(isCancelled()) return;
			if(mListView != null) {
				ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
				if (adapter != null) {
					TourData tour = values[0];
					((RMTourAdapter)adapter).add(tour);
				} else {
					Log.e(TAG, "Adapter is null!!!!");
				}
			}
		}
	}

	/**
	 * Builds RowData rows for a flat RMResultAdapter. It reads mResIds when it runs, not a copy
	 * taken at construction, and never checks for cancellation.
	 */
	private class RowAdapterTask extends AsyncTask<Void, RowData, Long> {
		Vector<RowData> mData;
		
		@Override
		protected Long doInBackground(Void... params) {
			
			for(long iterator=0; iterator < mResIds.size(); iterator++) {
				BigInteger shapeID = mResIds.get((int)iterator);
				ShapeObject shapeObject = mShapeDB.getShapeObject(shapeID);
				String alphabetdisplay = "";
				String regionName = shapeObject.getAttributeValue("region");
				// An empty region attribute, or a region name that yields the invalid index,
				// leaves the name without a suffix.
				if(!regionName.isEmpty()){
					
					long regionIndex = mDynamicRegionsAPI.getRegionIndex(regionName);
					if(regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()){
						
						String disName = mDynamicRegionsAPI.getRegionDisplayName(regionIndex);	
						// In the display name, "<br>" becomes two spaces, HTML is reduced to text,
						// and the result is put in parentheses. For example "North<br>Side" gives
						// " (North  Side)".
						alphabetdisplay = "" + " (" + Html.fromHtml(disName.replaceAll("<br>", "  ")) + ")";
					}
				}
				publishProgress(new RowData(shapeObject.getID(), shapeObject.getName()+alphabetdisplay, shapeObject.getCategory(), shapeObject.getIconFilename(), shapeObject.getAttributeValue("html_info"),shapeObject.getAttributeValue("link")));
			}
			return mResIds.size();
		}
		@Override
		protected void onPostExecute(Long result) {
			Log.i(TAG, "Loaded " + result + " records.");
			onItemsLoadingDone();
		}
		@Override
		protected void onPreExecute() {
			mData = new Vector<RowData>();
			mListView.setAdapter(new RMResultAdapter(RMResultList.this.getActivity(), R.layout.rm_custom_list_row,R.id.custom_list_row_name, mData));
		}
		
		@Override
		protected void onProgressUpdate(RowData... values) {
		}
	}
	
	
	/**
	 * Loads one AccommodationData per ID from the shape's image, address, phone, web, html_info
	 * and link attributes.
	 */
	private class AccommodationAdapterTask extends AsyncTask<Object, AccommodationData, Long> {
		Vector<AccommodationData> mData;
		final ShapeIDArray ids = mResIds;
		
		@Override
		protected Long doInBackground(Object... params) {
			for(long iterator=0; iterator < ids.size(); iterator++) {
				if(isCancelled()) return iterator;
				BigInteger shapeID = ids.get((int)iterator);
				ShapeObject shapeObject = mShapeDB.getShapeObject(shapeID);
				publishProgress(new AccommodationData(
					shapeObject.getID(),
					shapeObject.getAttributeValue("image_file"),
					shapeObject.getName(),
					shapeObject.getAttributeValue("address"),
					shapeObject.getAttributeValue("phone"),
					shapeObject.getAttributeValue("web"),
					shapeObject.getAttributeValue("html_info"),
					shapeObject.getAttributeValue("link")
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
		protected void onPreExecute() {
			mData = new Vector<AccommodationData>();
			// The adapter shares mData, but new rows reach it through RMAccommodationAdapter.add
			// in onProgressUpdate.
			mListView.setAdapter(new RMAccommodationAdapter(RMResultList.this.getActivity(), R.layout.rm_accommodation_list_row,R.id.TextName, mData));
			ExpandableListAdapter adapter = mListView.getExpandableListAdapter(); 
			if(adapter != null && adapter.getGroupCount() == 1)
			{
				mListView.expandGroup(0);
			}
		}
		
		@Override
		protected void onProgressUpdate(AccommodationData... values) {
			// Updates queued before cancellation are dropped, so a replaced adapter is not fed
			// rows from an old search.
			if(isCancelled()) return;
			if(mListView != null) {
				ExpandableListAdapter adapter = mListView.getExpandableListAdapter();
				if (adapter != null) {
					((RMAccommodationAdapter)adapter).add(values[0]);
				} else {
					Log.e(TAG, "Adapter is null!!!!");
				}
			}
		}
	}
	
}
