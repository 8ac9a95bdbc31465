package de.jalmetix.utils;

import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.OrderExpression;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;

import java.util.ArrayList;

//Searches the shape database for shapes matching the given query
//and publishes the results in batches to the RMSearchAdapter.
public class FilterShapesTask extends AsyncTask<String, SearchData, ShapeIDArray> {

    /**
     * Creates a new FilterShapesTask.
     * @param adapter The search adapter that contains/displays the list of results
     * @param query the search query
     * @param listView The list view that displays the search adapter.
     * @param tvHitInfo A textview (or null) to display information about the search results.
     * */
    public FilterShapesTask(RMSearchAdapter adapter, String query, ListView listView, TextView tvHitInfo) {
        // Defaults: hide the list when there are no hits, and search all shapes without the region
        // filter.
        this(adapter, query, listView, tvHitInfo, true, false);
    }

    /**
     * Creates a new FilterShapesTask.
     * @param adapter The search adapter that contains/displays the list of results
     * @param query the search query
     * @param listView The list view that displays the search adapter.
     * @param tvHitInfo A textview (or null) to display information about the search results.
     * @param hideListViewWhenEmpty if true, the listView will be hidden whenever there are no results.
     * @param filterByRegion if true, the search is additionally restricted by the region filter
     *        expression, otherwise all shapes will be searched and returned.
     * */
    public FilterShapesTask(RMSearchAdapter adapter,
                            String query,
                            ListView listView,
                            TextView tvHitInfo,
                            boolean hideListViewWhenEmpty,
                            boolean filterByRegion) {
        super();
        this.mSearchAdapter = adapter;
        this.mListView = listView;
        this.mQuery = query;
        this.mTVHitInfo = tvHitInfo;

        this.mHideListViewWhenEmpty = hideListViewWhenEmpty;
        this.mFilterByRegion = filterByRegion;

        // The database and region APIs are looked up once, on the thread that creates the task,
        // and used later from the background thread.
        ScarpedApp scarped = ScarpedApp.getInstance();
        ScarpedApplication scarpedApplication = scarped.getScarpedApp();
        mShapeDB = scarpedApplication.getShapeDatabaseAPI();
        mDynamicRegionsAPI = scarpedApplication.getDynamicRegionsAPI();
    }

    private final boolean mHideListViewWhenEmpty;
    private final boolean mFilterByRegion;
    private ShapeDatabaseAPI mShapeDB;
    private DynamicRegionsAPI mDynamicRegionsAPI;
    private String mQuery;
    private ShapeIDArray mSearchIds;
    private RMSearchAdapter mSearchAdapter;
    private ListView mListView;
    TextView mTVHitInfo;

    private static final String TAG = FilterShapesTask.class.getName();

    @Override
    protected ShapeIDArray doInBackground(String... params) {
        ShapeIDArray searchIds = null;
        // Anything other than exactly one query string returns null without searching.
        if (params.length != 1) return searchIds;
        String query = params[0];

        try {
            // An empty query cancels instead of searching. AsyncTask then skips onPostExecute, so
            // the views keep the state onPreExecute gave them.
            if (query.isEmpty()) {
                cancel(true);
            }
            if (isCancelled()) return null;

            // match the free text query, but exclude routing huts
            FilterExpression filterByValidity = mShapeDB.filterByFreeformText(query);
            String invisibleShapeClassname = "routing_hut";
            FilterExpression filterInvisibile = mShapeDB.filterByClassNameEquals(invisibleShapeClassname).FilterNot();
            FilterExpression filterByShapeValidity = filterByValidity.FilterAnd(filterInvisibile);


            // optional region check
            FilterExpression filterByKnownRegion = filterByShapeValidity;
            if (mFilterByRegion) {
                // restrict the result by the region filter
                FilterExpression filterByExistingRegion = Utils.createFilterByRegionExpression();
                filterByKnownRegion = filterByKnownRegion.FilterAnd(filterByExistingRegion);
            }
            OrderExpression orderByMatchingQuery = mShapeDB.orderByFirstOccurenceOf(query, true);
            searchIds = mShapeDB.filterShapes(filterByKnownRegion, orderByMatchingQuery, 0);
        } catch (Throwable ex) {
            Log.e(TAG, "Shape search failed", ex);
            return searchIds;
        }

        // now retrieve the entries and publish them in batches of ten
        try {
            if (isCancelled()) return null;
            ArrayList<SearchData> searchDatas = new ArrayList<SearchData>();
            for (int i = 0; i < searchIds.size(); i++) {
                // At i = 0 an empty batch goes out, then one batch per ten shapes. For example, 25
                // hits publish 0, 10 and 10 entries, and the last 5 go out after the loop.
                if(searchDatas != null && i % 10 == 0) {
                    publishProgress(searchDatas.toArray(new SearchData[searchDatas.size()]));
                    searchDatas = new ArrayList<SearchData>();
                }
                ShapeObject shapeObj = mShapeDB.getShapeObject(searchIds.get(i));
                // adjust name property such that the region is also shown
                String name = shapeObj.getName();
                String regionUuid = shapeObj.getAttributeValue("region");
                // An empty "region" attribute means the shape has no region, so the name is left
                // as is.
                if (!regionUuid.isEmpty()) {
                    long regionIndex = mDynamicRegionsAPI.getRegionIndex(regionUuid);
                    if (regionIndex != DynamicRegionsAPI.getInvalidRegionIndex()) {
                        // if there exist a region, add the region name
                        name += " (" + Html.fromHtml(mDynamicRegionsAPI.getRegionDisplayName(regionIndex).replaceAll("<br>", "  ")) + ")";
                    }
                }

                String iconPath = shapeObj.getIconFilename();
                // Fall back to the icon named by the "icon" attribute in the images directory when
                // there is no filename or the file is missing.
                if (iconPath == null || !Utils.fileExists(iconPath)) {
                    // use default icon
                    iconPath = CommonUtils.getImagesDir() + shapeObj.getAttributeValue("icon");
                }
                SearchData data = new SearchData(
                        shapeObj.getID(),
                        name,
                        shapeObj.getCategory(),
                        iconPath,
                        shapeObj.getAttributeValue("html_info")
                );
                searchDatas.add(data);
                // Checked after every shape so a superseded search stops early. No further batches
                // are published after cancellation.
                if (isCancelled()) return null;
            }
            // Publishes the final partial batch, which is empty when the hit count is a multiple
            // of ten.
            publishProgress(searchDatas.toArray(new SearchData[searchDatas.size()]));
        } catch (Throwable ex) {
        }

        // The ids are returned even if building entries failed, so the hit display follows the id
        // count.
        return searchIds;
    }

    @Override
    protected void onPostExecute(ShapeIDArray pairs) {
        // Runs only for a task that was not cancelled. hasHits counts matching ids, not entries
        // added to the adapter.
        mSearchIds = pairs;
        // show hit information
        boolean hasHits = mSearchIds != null && mSearchIds.size() > 0;

        if(mTVHitInfo != null) {
            if(!hasHits) {
                mTVHitInfo.setVisibility(View.VISIBLE);
                mTVHitInfo.setText(CommonUtils.translateString("no_hits"));
            } else {
                // INVISIBLE, not GONE, so the hit line keeps its space in the layout.
                mTVHitInfo.setVisibility(View.INVISIBLE);
            }
        }

        if(mListView != null && mHideListViewWhenEmpty) {
            if(!hasHits) {
                mListView.setVisibility(View.GONE);
            } else {
                mListView.setVisibility(View.VISIBLE);
            }
        }
        mSearchAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Clears results from any earlier search before this one starts publishing into the same
        // adapter.
        mSearchAdapter.clear();
        mSearchAdapter.setQueryString(mQuery);

        // The visibility of the hit text is only changed here when a list view was given.
        if(mListView!=null) {
            if( mQuery != null &&  !mQuery.isEmpty()) {
                if (mHideListViewWhenEmpty) mListView.setVisibility(View.VISIBLE);

                if(mTVHitInfo!=null) {
                    mTVHitInfo.setVisibility(View.VISIBLE);
                    mTVHitInfo.setText(CommonUtils.translateString("Search_running"));
                }
            } else {
                if(mHideListViewWhenEmpty) mListView.setVisibility(View.GONE);
                if(mTVHitInfo!=null)mTVHitInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onProgressUpdate(SearchData... values) {
        Log.d(TAG, ""+hashCode()+": cancelled = " + isCancelled());
        // Batches can still arrive after cancel(). They are dropped so an abandoned search never
        // adds rows.
        if(isCancelled()) return;
        super.onProgressUpdate(values);
        mSearchAdapter.addAll(values);
    }
}
