/*
 * Hosts the search screen: onCreateView inflates the layout, fetches the shape-database,
 * dynamic-region and geo-processing handles from ScarpedApp, and wires the region switch, hit
 * info, search field, abort button, tutorial text and offline disclaimer. onResume then attaches a
 * searcher to those views. If Config.USE_POI_SEARCHER is set, it builds a new POISearcher on every
 * resume; otherwise it builds a ShapeSearcher once and keeps it. The ShapeSearcher calls back
 * through IShapeSearchActivity: flyToShape hides the keyboard and runs a fly-to task for the
 * chosen shape. The region switch reaches the ShapeSearcher through updateFilterExpression.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeoProcessingAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.POISearcher;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.ShapeSearcher;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;

public class RMSearchFragment extends RMFragment implements IShapeSearchActivity {

    private final String TAG = RMSearchFragment.class.getName();

    private RMActivity parentActivity;
    private ListView mListView;
    private Switch mSwitchListOnlyCurrentRegion;
    private EditText mSearchField;
    private TextView mTvHitInfo;
    private ShapeSearcher mShapeSearcher;
    private ScarpedApp scarpedApp;
    private ShapeDatabaseAPI shapeDatabaseAPI;
    private GeoProcessingAPI geoProcessingAPI;
    private DynamicRegionsAPI dynamicRegionsAPI;
    private TextView tvCurrentRegion;
    private POISearcher mPOISearcher;
    private TextView mTVSearchTutorial;
    private View mTVSearchAbort;

    @Override
    public void onResume() {
        super.onResume();
        // In POI mode the searcher is rebuilt on each resume and the shape searcher is dropped, so
        // updateFilterExpression does nothing in this mode.
        if (Config.USE_POI_SEARCHER) {
            mShapeSearcher = null;
            mPOISearcher = new POISearcher(parentActivity, mSearchField, mListView, mTvHitInfo, mTVSearchAbort,
                                           R.layout.list_item_search, true);
            // Calls the searcher's afterTextChanged directly with null, so it runs once without
            // waiting for an edit of the field.
            mPOISearcher.afterTextChanged(null);
        } else if (mShapeSearcher == null) {
            mPOISearcher = null;
            // The initial region filter follows the switch and is false when the layout has no
            // switch.
            boolean filterByRegion = mSwitchListOnlyCurrentRegion != null && mSwitchListOnlyCurrentRegion.isChecked();
            mShapeSearcher = new ShapeSearcher(this, mSearchField, mListView, mTvHitInfo, mTVSearchAbort,
                                               R.layout.list_item_search, filterByRegion);
        }
        // The region label is refreshed on every resume, so it shows whichever region is active at
        // that moment.
        if (dynamicRegionsAPI != null) {
            Utils.setTextWithNullCheck(tvCurrentRegion,
                    dynamicRegionsAPI.getRegionDisplayName(dynamicRegionsAPI.getActiveRegion()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = RMLayoutInflater.from(inflater.getContext()).inflate(
                R.layout.rm_search_fragment, container, false);

        // If the host is not an RMActivity, the cast failure is swallowed and parentActivity stays
        // unset.
        try {
            parentActivity = (RMActivity) getActivity();
        } catch (Exception e) {
        }

        // get Scarped api handler
        scarpedApp = ScarpedApp.getInstance();
        shapeDatabaseAPI = scarpedApp.getScarpedApp().getShapeDatabaseAPI();
        dynamicRegionsAPI = scarpedApp.getScarpedApp().getDynamicRegionsAPI();
        geoProcessingAPI = scarpedApp.getScarpedApp().getGeoProcessingAPI();

        mListView = (ListView) rootView.findViewById(R.id.lvSearchResults);

        // Listener for filter
        mSwitchListOnlyCurrentRegion = rootView.findViewById(R.id.switchListOnlyCurrentRegion);
        // Each click re-reads the switch's checked state instead of toggling a stored flag.
        Utils.setOnClickListenerWithNullCheck(mSwitchListOnlyCurrentRegion, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateFilterExpression(view);
            }
        });
        tvCurrentRegion = rootView.findViewById(R.id.tvCurrentRegion);

        // Set up hit info
        mTvHitInfo = rootView.findViewById(R.id.tvSearchHitInfo);
        // Hit info starts hidden.
        if (mTvHitInfo != null) {
            mTvHitInfo.setVisibility(View.GONE);
        }

        // EditText for search text
        mSearchField = rootView.findViewById(R.id.etSearch);

        // "x" button for abort
        mTVSearchAbort = rootView.findViewById(R.id.tvAbort);
        // The abort button only clears the search text.
        if (mTVSearchAbort != null) {
            mTVSearchAbort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mSearchField.setText("");
                }
            });
        }

        // TutorialText
        mTVSearchTutorial = rootView.findViewById(R.id.tvSearchTutorial);
        if (mTVSearchTutorial != null) {
            // The tutorial is only adjusted when the layout shows it; it is then hidden if its
            // text is empty, so an empty tutorial takes no space.
            if ((mTVSearchTutorial.getVisibility() == View.VISIBLE)) {

                if (mTVSearchTutorial.getText().length() > 0) {
                    mTVSearchTutorial.setVisibility(View.VISIBLE);
                } else {
                    mTVSearchTutorial.setVisibility(View.GONE);
                }
            }
        }

        // hide disclaimer text based on connectivity
        final TextView tvSearchDisclaimer = rootView.findViewById(R.id.tvSearchDisclaimer);
        // Runs on every layout pass of the list. The disclaimer is hidden while results are
        // visible; otherwise it is shown only when there is no connection.
        ViewTreeObserver vto = mListView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (mListView.getVisibility() == View.VISIBLE) {
                    Utils.setVisibilityWithNullCheck(tvSearchDisclaimer, View.GONE);
                } else {
                    if (ScarpedApp.getInstance().isConnectionEstablished(false)) {
                        Utils.setVisibilityWithNullCheck(tvSearchDisclaimer, View.GONE);
                    } else {
                        Utils.setVisibilityWithNullCheck(tvSearchDisclaimer, View.VISIBLE);
                    }
                }
            }
        });

        return rootView;
    }

    @Override
    public void flyToShape(BigInteger shapeID) {
        // Closes the soft keyboard before the map starts flying to the shape.
        mShapeSearcher.hideSoftInput();
        RMFlyToTask flyToTask = RMFlyToTask.generateFlyToShape(parentActivity,
                shapeID);
        flyToTask.execute();
    }

    @Override
    public void endSearch() {
    }

    // Updates the filter by region
    public void updateFilterExpression(View v) {
        boolean bFilterByRegion = false;
        if (mSwitchListOnlyCurrentRegion != null) {
            bFilterByRegion = mSwitchListOnlyCurrentRegion.isChecked();
        }

        if (mShapeSearcher != null) {
            mShapeSearcher.updateFilterByRegion(bFilterByRegion);
        }
    }
}
