/*
 * Shows a set of numbered HTML pages as swipeable tabs, with one web view fragment per page.
 * initialize reads the base name from the launching intent and asks the app how many pages exist.
 * Only then does it build the pager adapter, whose fragment cache is sized from that count. The
 * adapter records whichever fragment becomes primary, and back presses use it to step back through
 * that page's web history before moving to the previous tab.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.ScarpedApp;

public class RMMultiPageWebView extends RMActivity {
    private ViewPagerAdapter adapter;
    private Fragment currentFragment = null;
    private String htmlBaseName = "";
    private int pageCount = 0;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Sized once, when the adapter is constructed, from pageCount; initialize must set
         * pageCount first, or the array would have length zero and the pager would show no pages.
         */
        private final Fragment[] fragments = new Fragment[RMMultiPageWebView.this.pageCount];

        public ViewPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public int getCount() {
            return this.fragments.length;
        }

        public Fragment getItem(int position) {
            // Positions outside the array fall back to page 0 instead of throwing.
            if (position < 0 || position >= this.fragments.length) {
                position = 0;
            }
            // Fragments are created lazily and kept, so each page index maps to one fragment for
            // as long as this adapter lives.
            if (this.fragments[position] == null) {
                this.fragments[position] = RMWebViewFragment.newInstance(ScarpedApp.getHTMLPage(RMMultiPageWebView.this.htmlBaseName, position));
            }
            return this.fragments[position];
        }

        public void setPrimaryItem(ViewGroup viewGroup, int position, Object obj) {
            super.setPrimaryItem(viewGroup, position, obj);
            if (obj instanceof Fragment) {
                RMMultiPageWebView.this.currentFragment = (Fragment) obj;
            }
        }
    }

    public void initialize(Bundle bundle) {
        super.initialize(bundle);
        setContentView(R.layout.rm_multi_page_web_view);
        // Concatenating with an empty string keeps htmlBaseName non-null.
        this.htmlBaseName = "" + getIntent().getStringExtra("HTML_BASENAME");
        this.pageCount = ScarpedApp.getNumberOfPages(this.htmlBaseName);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeping as many offscreen pages as there are pages leaves every page's web view loaded
        // while swiping.
        this.viewPager.setOffscreenPageLimit(this.pageCount);
        this.adapter = new ViewPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.adapter);
        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        if (this.tabLayout != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the tabs appear only for two or more pages.
            this.tabLayout.setVisibility(this.pageCount > 1 ? 0 : 8);
            this.tabLayout.setupWithViewPager(this.viewPager);
        }
    }

    public void onBackPressed() {
        Fragment fragment = this.currentFragment;
        if (fragment instanceof RMWebViewFragment) {
            WebView webView = ((RMWebViewFragment) fragment).getWebView();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        ViewPager pager = this.viewPager;
        if (pager == null || pager.getCurrentItem() <= 0) {
            super.onBackPressed();
        } else {
            this.viewPager.setCurrentItem(this.viewPager.getCurrentItem() - 1);
        }
    }
}
