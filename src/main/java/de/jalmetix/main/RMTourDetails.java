/*
 * Shows one tour's details as a tab strip over a swipeable pager. The "URL" intent extra is split
 * into one or more HTML page addresses. The tab order comes from the tabs_in_tour_details string
 * array, and each entry becomes a page in the nested adapter plus a tab in RMCustomTabLayout. The
 * map tab exists only in the tab strip, so tab ids and pager positions are matched through the
 * adapter's id list. The pager's page-change callback is attached in onResume and removed in
 * onPause, keeping the selected tab in step with the page.
 */
package de.jalmetix.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Config;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMCustomTabLayout;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.ScarpedApp;

import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class RMTourDetails extends RMActivity {

    private static final String TAG = "de.jalmetix.main.RMTourDetails";

    /**
     * Stays at PreferenceKeys.InvalidShapeID unless the intent carries a SHAPE_ID extra.
     */
    private BigInteger shapeId = PreferenceKeys.InvalidShapeID;

    private String url;
    /**
     * One entry per HTML tab; filled by parseUrl and read when the tabs are built.
     */
    private String[] HTMLs;

    private RMCustomTabLayout tabLayout;
    private ViewPager2 viewPager;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Tab ids are matched against the entries of the tabs_in_tour_details array; HTML tabs get
     * this prefix plus their index, e.g. html_tab_id_0, html_tab_id_1.
     */
    private String HTML_TAB_ID_PREFFIX = "html_tab_id_";
    private String CHART_TAB_ID = "chart_tab_id";
    private String GALLERY_TAB_ID = "gallery_tab_id";
    private String MAP_TAB_ID = "map_tab_id";

    private ViewPager2.OnPageChangeCallback onPageChangeCallback = null;

    /**
     * A value such as "multipage_3:page_##N##.html" yields page_0.html, page_1.html and
     * page_2.html, while any other value, null included, becomes a single entry.
     */
    private void parseUrl() {
        // format: "multipage_<count>:<url with ##N## placeholder>"
        if (url != null && url.startsWith("multipage_")) {
            int num = 0;
            String unparsedUrl = "";
            // If the value lacks a colon or the count is not a number, the exception is logged and
            // num stays 0, so HTMLs ends up empty and no HTML tab is created.
            try {
                int schemePos = url.indexOf(':');
                num = Integer.parseInt(url.substring("multipage_".length(), schemePos));
                unparsedUrl = url.substring(schemePos + 1);
            }
            catch (Exception e) {
                Log.e(TAG, e.toString());
            }
            HTMLs = new String[num];
            for (int i = 0; i < num; i++) {
                // replace ##N## with the pos-index
                HTMLs[i] = unparsedUrl.replace("##N##", Integer.toString(i));
            }
        }
        else {
            HTMLs = new String[1];
            HTMLs[0] = url;
        }
    }

    private void setupViewPagerAndTabLayout() {
        viewPager = (ViewPager2) findViewById(R.id.viewpager);
        tabLayout = (RMCustomTabLayout) findViewById(R.id.tabLayout);

        // Keeps up to five pages on each side of the current one alive, so nearby pages are not
        // torn down and rebuilt when the user moves between tabs.
        viewPager.setOffscreenPageLimit(5);

        viewPagerAdapter = new ViewPagerAdapter(this);
        // Number of geometry points of the shape; the chart tab is only offered when there are at
        // least two.
        long cnt = ScarpedApp.getShapeGeometryInGeodCoordinates(shapeId).size();

        String[] tabs = getResources().getStringArray(R.array.tabs_in_tour_details);
        for (String tab: tabs) {
            if ("html_tab_id".equals(tab)) {
                for (int i = 0; i < HTMLs.length; i++) {
                    String file = ScarpedApp.getInstance().getPersistentsPath() + "html/" + HTMLs[i];
                    String url = new File(file).exists() ? "file://" + file :
                            ScarpedApp.getInstance().getScarpedApp().getHtmlBaseUrl() + HTMLs[i];
                    viewPagerAdapter.addFragment(HTML_TAB_ID_PREFFIX + i, RMTourDetailsHTMLFragment.class, url);
                    tabLayout.addTab(HTML_TAB_ID_PREFFIX + i, CommonUtils.translateString("tour_details_tab_" + i), "icon_tour_details_tab_" + i + ".png");
                }
            }
            else if (CHART_TAB_ID.equals(tab) && cnt > 1) {
                viewPagerAdapter.addFragment(tab, RMTourDetailsFragmentChart.class, "");
                tabLayout.addTab(tab, CommonUtils.translateString("tour_details_graph"), "icon_trackdetails_graph.png");
            }
            else if (GALLERY_TAB_ID.equals(tab)) {
                viewPagerAdapter.addFragment(tab, RMTourDetailsGalleryFragment.class, "");
                tabLayout.addTab(tab, CommonUtils.translateString("Pictures"), "icon_trackdetails_gallery.png");
            }
            else if (MAP_TAB_ID.equals(tab)) {
                // The map tab gets no pager page, so from here on tab indices and pager positions
                // may differ; choosing it is handled in the tab listener instead.
                tabLayout.addTab(MAP_TAB_ID, CommonUtils.translateString("tab_map"), "icon_map.png");
            }

        }

        // The map tab counts here, so a single HTML page plus the map still shows the strip.
        if (tabLayout.getNumTabs() < 2) {
            tabLayout.setVisibility(View.GONE);
        }

        // set the ViewPagerAdapter
        viewPager.setAdapter(viewPagerAdapter);

        // With OUTDOOR_GUIDES set, pages change only through tab selection.
        if (Config.OUTDOOR_GUIDES) {
            viewPager.setUserInputEnabled(false); // prevent swipe
        }

        // register a RMCustomTabLayoutListener
        tabLayout.setListener(new RMCustomTabLayout.RMCustomTabLayoutListener() {

            @Override
            public void onTabSelected(String id) {
                // Selecting the map tab puts the highlight back on the tab of the visible page
                // before leaving for the map, so the map tab does not stay selected.
                if (id.equals(MAP_TAB_ID)) {
                    if(viewPager != null) {
                        updateTabLayoutSelection(viewPager.getCurrentItem());
                    }
                    actionShowOnMap(null);
                }
                else {
                    if (viewPager != null && viewPagerAdapter != null) {
                        // Tab ids are turned into pager positions through the adapter; an id it
                        // does not hold gives -1 and is ignored.
                        int pos = viewPagerAdapter.getPosById(id);
                        if (pos >= 0 && pos < viewPagerAdapter.getItemCount()) {
                            viewPager.setCurrentItem(pos, true);
                        }
                    }
                }
            }

            @Override
            public void onTabDeselected(String id) {

            }
        });

        // The first array entry is preselected; a leading html_tab_id maps to the id of the first
        // HTML tab, html_tab_id_0.
        if (tabs.length > 0) {

            String selId = tabs[0];
            if (selId.equals("html_tab_id")) {
                selId = HTML_TAB_ID_PREFFIX + "0";
            }
            tabLayout.selectTab(selId, true);

        }

    }

    /**
     * Positions index the adapter's id list directly, which matches pager order because ids are
     * appended together with their fragments.
     */
    private void updateTabLayoutSelection(int pos) {
        if (tabLayout != null && viewPagerAdapter != null) {
            String selId = viewPagerAdapter.getIds().get(pos);
            tabLayout.selectTab(selId, false);
        }
    }

    /**
     * Adapter class
     */
    class ViewPagerAdapter extends FragmentStateAdapter {

        /**
         * This and the two lists below are parallel: addFragment appends to all three, so index i
         * describes pager page i by fragment class, tab id and page URL.
         */
        private final List<Class<? extends Fragment>> mFragmentTypeList = new ArrayList<Class<? extends Fragment> >();
        private final List<String> mIds = new ArrayList<>();
        private final List<String> mUrls = new ArrayList<>();

        public ViewPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        private List<String> getIds() {
            return mIds;
        }

        /**
         * Linear search returning the first position whose id matches, or -1 for a null or unknown
         * id.
         */
        private int getPosById(String id) {
            if (id != null) {
                for (int i = 0; i < mIds.size(); i++) {
                    if (id.equals(mIds.get(i))) return i;
                }
            }
            return -1;
        }

        public <T extends Fragment> void addFragment(String id, Class<T> fragment, String url) {
            mFragmentTypeList.add(fragment);
            mIds.add(id);
            mUrls.add(url);
        }

        // FragmentStateAdapter
        @Override
        public Fragment createFragment(int position) {
            // Builds a new fragment from the class stored for the position: HTML pages receive
            // their stored URL, the chart receives only the shape id, and any other class falls
            // through to the gallery fragment.
            Fragment fragment = null;
            Class<? extends  Fragment> ft = mFragmentTypeList.get(position);
            if (ft.equals(RMTourDetailsHTMLFragment.class)) {
                fragment = RMTourDetailsHTMLFragment.newInstance(shapeId.longValue(), mUrls.get(position));
            }
            else if (ft.equals(RMTourDetailsFragmentChart.class)) {
                fragment = RMTourDetailsFragmentChart.newInstance(shapeId.longValue());
            }
            else {// RMTourDetailsGalleryFragment
                fragment = new RMTourDetailsGalleryFragment();
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            return mFragmentTypeList.size();
        }
    }


    public void actionFollowTour(View v) {
        scarpedApp.actionFollowTour(this, shapeId);
    }

    public void actionShowOnMap(View v) {
        final Intent intent = getIntent();
        boolean fromMapView = intent.getBooleanExtra(PreferenceKeys.FromMapView.key, PreferenceKeys.FromMapView.defaultValue);
        if (fromMapView){ // if this activity created from map view - simply invoke finish()
            finish();
        }
        else { // otherwise - just start a FlyTo task
            RMFlyToTask.generateFlyToShape(this, shapeId).execute();
        }
    }

    public BigInteger getShapeId() {
        return shapeId;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        // The URL is parsed and SHAPE_ID read before setupViewPagerAndTabLayout, which needs both
        // for the HTML tabs and the point count.
        url = getIntent().getStringExtra("URL");
        parseUrl();

        final Bundle extras = getIntent().getExtras();
        // The extra is cast directly, so callers must store it as a BigInteger.
        if (extras != null && extras.containsKey("SHAPE_ID")) {
            shapeId = (BigInteger) extras.get("SHAPE_ID");
        }

        setContentView(R.layout.rm_tour_details);

        setupViewPagerAndTabLayout();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing and nulling the callback on pause lets onResume register exactly one fresh
        // callback.
        if (onPageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
            onPageChangeCallback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // register the viewPager listener (for changing the tabLayout selection)
        if (onPageChangeCallback == null) {
            onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    updateTabLayoutSelection(position);
                }
            };
            viewPager.registerOnPageChangeCallback(onPageChangeCallback);
        }

        if (Config.ABS) {
            setupABSActionBarStyle(ABSActionBarStyle.DARK);
        }

    }
}
