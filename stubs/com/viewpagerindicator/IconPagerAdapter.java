/*
 * Stand-in for ViewPagerIndicator (com.viewpagerindicator), served only as an apklib of sources
 * for the old android.support ViewPager, which this build cannot use; written here against
 * androidx.viewpager.widget.ViewPager: a pager adapter that gives each page an icon for
 * an indicator.
 */
package com.viewpagerindicator;

public interface IconPagerAdapter {
    /** Drawable resource id of the page's icon. */
    int getIconResId(int index);

    int getCount();
}
