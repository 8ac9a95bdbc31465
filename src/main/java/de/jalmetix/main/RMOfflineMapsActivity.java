/*
 * Hosts two offline-map pages, 3D maps and topo maps, in a ViewPager, with two buttons that act as
 * tabs. Tapping a button moves the pager to its page. Every page change, resume and updateUI call
 * selects the button that matches the pager's current item. The position constants must match the
 * order in which initialize adds the fragments to the adapter.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RMOfflineMapsActivity extends RMActivity {
    private View btn3DMaps;
    private View btnTopoMaps;
    private ViewPager viewPager;
    private final String TAG = getClass().getName();
    /**
     * Page indices of the two fragments; 0 and 1 follow the order of the addFragment calls in
     * initialize.
     */
    private final int viewPagerPosition3DMaps = 0, viewPagerPositionTopoMaps = 1;

    /**
     * Marks as selected only the button whose position equals the pager's current item and
     * deselects the other. With no pager nothing changes, and a missing button is skipped.
     */
    private void updateTabButtons(){
        if(viewPager!=null) {
            int currentTab = viewPager.getCurrentItem();
            if (btn3DMaps != null) {
                btn3DMaps.setSelected(currentTab == viewPagerPosition3DMaps);
            }
            if (btnTopoMaps != null) {
                btnTopoMaps.setSelected(currentTab == viewPagerPositionTopoMaps);
            }
        }
    }

    @Override
    public void initialize(Bundle  bundle) {
        super.initialize(bundle);

        setContentView(R.layout.rm_offline_maps_activity);
        viewPager = findViewById(R.id.viewpager);
        // Both fragments are added before setAdapter, so the pager first reads the final count of
        // two.
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.addFragment(new RMOfflineMapsFragment(), CommonUtils.translateString("tab_3d_maps"));
        mViewPagerAdapter.addFragment(new RMOfflineTopoMapsFragment(), CommonUtils.translateString("tab_topo_maps"));
        viewPager.setAdapter(mViewPagerAdapter);

        btn3DMaps = findViewById(R.id.btn3DMaps);
        btnTopoMaps = findViewById(R.id.btnTopoMaps);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            // Only the final page selection updates the buttons; the scroll callbacks are left
            // empty.
            @Override
            public void onPageSelected(int position) {
                updateTabButtons();
            }
        });

        Utils.setOnClickListenerWithNullCheck(btn3DMaps, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewPager!=null){
                    viewPager.setCurrentItem(viewPagerPosition3DMaps);
                }
            }
        });

        Utils.setOnClickListenerWithNullCheck(btnTopoMaps, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewPager!=null){
                    viewPager.setCurrentItem(viewPagerPositionTopoMaps);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateUI();
    }

    @Override
    public void updateUI() {
        super.updateUI();

        updateTabButtons();
    }

    /**
     * Pager adapter backed by two parallel lists: index i holds a fragment and its title, kept
     * aligned by addFragment. FragmentPagerAdapter calls getItem for a position only when it holds
     * no fragment for it yet.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
        private final List<String> mFragmentTitleList = new ArrayList<String>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);

        }
        @Override
        public CharSequence getPageTitle(int position) {

            // The title comes from the same index as the fragment; a position outside the list
            // throws IndexOutOfBoundsException.
            return mFragmentTitleList.get(position);
        }
    }
}
