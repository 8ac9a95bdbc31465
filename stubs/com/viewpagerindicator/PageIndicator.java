/*
 * Stand-in for ViewPagerIndicator (com.viewpagerindicator), served only as an apklib of sources
 * for the old android.support ViewPager, which this build cannot use; written here against
 * androidx.viewpager.widget.ViewPager: a view that shows which page of a ViewPager is on screen.
 */
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {
    /** Follows view's pages from now on; its adapter must be set already. */
    void setViewPager(ViewPager view);

    /** To be called when the pager's adapter has changed its page count. */
    void notifyDataSetChanged();
}
