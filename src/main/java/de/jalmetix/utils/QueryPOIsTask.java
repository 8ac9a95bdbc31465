/*
 * Runs one POI server query off the UI thread and streams its hits into a POISearchAdapter.
 * onPreExecute clears the adapter, stores the query for highlighting and sets the visibility of
 * the list and the hit label; doInBackground fetches the POIs and publishes them as SearchData
 * chunks; onProgressUpdate appends each chunk unless the task is cancelled; onPostExecute shows a
 * failure message, a no-hits message or no label, and refreshes the list.
 */
package de.jalmetix.utils;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.scarpedAPI.GeodCoordFloat;
import de.jalmetix.scarpedAPI.POIArray;
import de.jalmetix.scarpedAPI.POISearchServerRequests;
import de.jalmetix.scarpedAPI.POISearchServerRequests.POI;
import de.jalmetix.scarpedAPI.POISearchServerRequests.ResultQueryPOIs;
import de.jalmetix.utils.POISearcher.SearchData;

import java.util.ArrayList;

public class QueryPOIsTask extends AsyncTask<String, SearchData, POIArray> {

	final private static String TAG = QueryPOIsTask.class.getName();

	private ScarpedApp scarpedApp = ScarpedApp.getInstance();

	private final boolean mHideListViewWhenEmpty;
	private POISearchAdapter mSearchAdapter;
	private POISearchServerRequests poiSearchServerRequests = scarpedApp.getScarpedApp().getServerCommunicationAPI().getPOISearchServerRequests();
	private ListView mListView;
	private String mQuery;
	TextView mTVHitInfo;

	public QueryPOIsTask(POISearchAdapter adapter, String query, ListView listView, TextView hitInfo)
	{
		this(adapter, query, listView, hitInfo, true);
	}

	public QueryPOIsTask(POISearchAdapter adapter, String query, ListView listView,
						 TextView hitInfo, boolean hideListViewWhenEmpty)
	{
		mSearchAdapter = adapter;
		mListView = listView;
		mQuery = query;
		mTVHitInfo = hitInfo;
		mHideListViewWhenEmpty = hideListViewWhenEmpty;
	}

	@Override
	protected POIArray doInBackground(String... params)
	{
		// Exactly one query string is expected; any other count ends with null, which
		// onPostExecute reports as a failed request.
		if (params.length != 1)
			return null;

		String query = params[0];

		POIArray pois = null;

		try
		{
			// An empty query cancels the task itself, so it returns before contacting the server,
			// and AsyncTask then calls onCancelled instead of onPostExecute.
			if (query.isEmpty())
				this.cancel(true);

			// Exit if cancelled
			if (isCancelled())
				return null;

			ResultQueryPOIs res = poiSearchServerRequests.queryPOIs(mQuery);
			if (this.isCancelled())
				return null;

			// A result code of 400 or more counts as failure and ends with null.
			if (res.getCode() >= 400)
				return null;

			pois = res.getPois();

			ArrayList<SearchData> chunkList = new ArrayList<SearchData>();

			// add POIs to list of data to display
			for (int i = 0; i < pois.size(); ++i)
			{
				// Publish in chunks of 10
				if (i % 10 == 0)
				{
					// The first publish, at i = 0, sends an empty array; with 25 hits the chunks
					// sent are 0, 10 and 10, and the publish after the loop sends the last 5.
					this.publishProgress(chunkList.toArray(new SearchData[chunkList.size()]));
					chunkList = new ArrayList<SearchData>();
				}

				POI poi = pois.get(i);

				chunkList.add(new SearchData(poi.getName(), poi.getIcon(), new GeodCoordFloat(poi
						.getCoordinate().getLat(), poi.getCoordinate().getLon()), poi.getGid(), poi.getRegion(), poi.getCountry()));

				if (isCancelled())
					return null;
			}

			this.publishProgress(chunkList.toArray(new SearchData[chunkList.size()]));

		}
		catch (Throwable t)
		{
			// Any throwable from the server call or from building rows is logged and ends with
			// null.
			Log.e(TAG, "queryPOIs failed", t);
			return null;
		}

		return pois;
	}

	@Override
	protected void onProgressUpdate(SearchData... searchDatas)
	{
		Log.d(TAG, hashCode() + ": cancelled = " + this.isCancelled());

		// Chunks that arrive after cancellation are dropped, so a stale query's rows never reach
		// an adapter that a newer task has cleared.
		if (!this.isCancelled())
		{
			super.onProgressUpdate(searchDatas);
			mSearchAdapter.addAll(searchDatas);
		}

	}

	@Override
	protected void onPostExecute(POIArray pois)
	{
		// null means no complete hit list was obtained: wrong parameter count, an error code, or
		// an exception.
		if (pois == null)
		{
			if (mTVHitInfo != null)
				mTVHitInfo.setText(CommonUtils.translateString("RequestFailed"));
		}
		else
		{
			// With hits the label is made invisible, which keeps its space; with none it shows the
			// translated no_hits text.
			boolean hasHits = pois.size() > 0;
			if (mTVHitInfo != null)
			{
				if (!hasHits)
				{
					mTVHitInfo.setVisibility(View.VISIBLE);
					mTVHitInfo.setText(CommonUtils.translateString("no_hits"));
				}
				else
				{
					mTVHitInfo.setVisibility(View.INVISIBLE);
				}
			}

			if (mListView != null && mHideListViewWhenEmpty) {
				if (!hasHits)
					mListView.setVisibility(View.GONE);
				else
					mListView.setVisibility(View.VISIBLE);
			}
			mSearchAdapter.notifyDataSetChanged();

		}
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// Clearing on the UI thread before the query runs removes the previous query's rows, and
		// setQueryString gives getView the words to highlight.
		mSearchAdapter.clear();
		mSearchAdapter.setQueryString(mQuery);

		if (mListView != null)
		{
			if (mQuery != null && !mQuery.isEmpty())
			{
				if (mHideListViewWhenEmpty)
					mListView.setVisibility(View.VISIBLE);

				if (mTVHitInfo != null)
				{
					mTVHitInfo.setVisibility(View.VISIBLE);
					mTVHitInfo.setText(CommonUtils.translateString("Search_running"));
				}
			}
			else
			{
				// An empty query hides the list, when that is allowed, and removes the hit label,
				// rather than showing the running-search text.
				if (mHideListViewWhenEmpty)
					mListView.setVisibility(View.GONE);
				if (mTVHitInfo != null)
					mTVHitInfo.setVisibility(View.GONE);
			}
		}
	}

}
