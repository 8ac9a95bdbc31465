/*
 * Connects a search text field to a result list: each text change cancels the running query task,
 * aborts pending server transfers and starts a new QueryPOIsTask, which fills the shared
 * POISearchAdapter. Tapping a result starts a fly-to for it, hides the keyboard and ends the
 * search when the activity supports that. The adapter is built over mData, which this class
 * creates and then fills only through the tasks. The constructor also shows the keyboard, and it
 * hides the abort control when the field starts empty.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.POISearchServerRequests;

import java.util.ArrayList;

public class POISearcher implements TextView.OnEditorActionListener,
		TextWatcher
{
	final static String TAG = POISearcher.class.getName();

	private RMActivity mActivity;

	private Handler mUIHandler;

	private ArrayList<SearchData> mData;
	private POISearchAdapter mSearchAdapter;
	/**
	 * The most recent query task, kept so the next text change can cancel it.
	 */
	private QueryPOIsTask filterTask;
	private ListView mListView;
	private EditText mSearchField;
	// "abort" button
	private final View mVAbort;
	// info about number of hits
	private final TextView mHitInfo;
	/**
	 * Passed to each QueryPOIsTask to decide whether the list is hidden when a search has no hits.
	 */
	private final boolean mHideListViewWhenEmpty;
	// The API objects the POI searcher needs access to:
	private final ScarpedApp scarpedApp = ScarpedApp.getInstance();
	private final POISearchServerRequests poiSearchServerRequests =
			scarpedApp.getScarpedApp().getServerCommunicationAPI().getPOISearchServerRequests();

	// container for the POI found:
	public static class SearchData
	{
		public final String name;
		public final String icon;
		public final GeodCoordFloat coordinate;
		public final long gid;
		// TODO: evaluate retrieval of region name:
		public final String region;
		public final String country;

		/**
		 * QueryPOIsTask builds one instance per server hit from the POI's fields.
		 */
		SearchData(String _name, String _icon, GeodCoordFloat _coordinate, long _gid, String _region, String _country)
		{
			name = _name;
			icon = _icon;
			coordinate = _coordinate;
			gid = _gid;
			region = _region;
			country = _country;
		}
	}

	private String mQuery;

	public POISearcher (RMActivity activity, EditText searchField, ListView listView,
						TextView hitInfo, View vAbort, int customLayoutId)
	{
		// Defaults to hiding the list view when there are no hits.
		this(activity, searchField, listView, hitInfo, vAbort, customLayoutId, true);
	}

	public POISearcher(RMActivity activity, EditText searchField, ListView listView,
						TextView hitInfo, View vAbort, int customLayoutId, boolean hideListViewWhenEmpty)
	{
		mActivity = activity;
		mHideListViewWhenEmpty = hideListViewWhenEmpty;
		mData = new ArrayList<SearchData>();
		mUIHandler = new Handler();
		mSearchAdapter = new POISearchAdapter(scarpedApp, customLayoutId, R.id.text, mData);
		mSearchAdapter.notifyDataSetChanged();
		mListView = listView;
		mListView.setAdapter(mSearchAdapter);
		mHitInfo = hitInfo;
		mVAbort = vAbort;
		// The abort control is shown only while the field has text; afterTextChanged keeps it in
		// step.
		if (mVAbort != null && searchField.getText().toString().isEmpty())
			mVAbort.setVisibility(View.GONE);

		mSearchField = searchField;
		mSearchField.setOnEditorActionListener(this);
		mSearchField.addTextChangedListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View v,
					int pos, long id) {
				final SearchData item = (SearchData) adapterView.getItemAtPosition(pos);
				// Starts the fly-to for the tapped result and closes the keyboard; activities that
				// implement IShapeSearchActivity also get endSearch.
				RMFlyToTask.generateFlyToPoiSearchResult(mActivity, item).execute();
				hideSoftInput();
				if (mActivity instanceof IShapeSearchActivity)
					((IShapeSearchActivity) mActivity).endSearch();
			}
		});
		showSoftInput();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		Log.d(TAG, "Action ID: " + actionId);
		// Only the DONE action is consumed, by returning true and hiding the keyboard; other
		// actions return false and get default handling.
		if (actionId == EditorInfo.IME_ACTION_DONE)
		{
			Log.d(TAG, "DONE clicked.");
			hideSoftInput();
			//TODO: remove all listeners

			return true;
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// ignored
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// ignored
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// Reads the whole field instead of the Editable argument; one character counts as empty,
		// so a query shorter than two characters starts a task that cancels itself and clears the
		// list.
		mQuery = mSearchField.getText().toString();
		if (mQuery.length() <= 1)
			mQuery = "";

		// The old task is cancelled without interrupting it, and all server transfers are aborted
		// so its request stops; the old task also checks isCancelled before it adds rows.
		if (filterTask != null)
		{
			filterTask.cancel(false);
			poiSearchServerRequests.abortAllTransfers();
		}

		// A task is started even for an empty query, because its onPreExecute clears the adapter
		// and hides the list.
		filterTask = new QueryPOIsTask(mSearchAdapter, mQuery, mListView, mHitInfo, mHideListViewWhenEmpty);
		filterTask.execute(mQuery);
		if (mVAbort != null)
			mVAbort.setVisibility(mQuery.isEmpty() ? View.GONE : View.VISIBLE);
	}

	public void hideSoftInput()
	{
		InputMethodManager mgr = (InputMethodManager) scarpedApp
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(mSearchField.getWindowToken(), 0);
	}

	public void showSoftInput()
	{
		// Focus goes to the field first, so that the keyboard opens for it.
		mSearchField.requestFocus();
		InputMethodManager mgr = (InputMethodManager) scarpedApp
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(mSearchField, InputMethodManager.SHOW_IMPLICIT);
	}
}
