/*
 * ListView that measures itself tall enough to hold all of its rows instead of scrolling.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WrappingListView extends ListView{

    public WrappingListView(Context context) {
        super(context);
    }

    public WrappingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public WrappingListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
        // measure with the largest possible height so the list wraps all of its items
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size within the 30 bits that MeasureSpec leaves beside its mode
        // bits. The width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
