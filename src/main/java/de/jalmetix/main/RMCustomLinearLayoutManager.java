/*
 * Linear layout manager for RecyclerView whose smooth scrolling moves at a fixed speed for each
 * inch of screen, rather than the default speed.
 */
package de.jalmetix.main;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class RMCustomLinearLayoutManager extends LinearLayoutManager {
    public RMCustomLinearLayoutManager(Context context) {
        super(context);
    }

    public RMCustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public RMCustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            // 150 ms per inch divided by the screen dpi gives ms per pixel. For example, at 160
            // dpi it is about 0.94 ms per pixel, so 1000 pixels take about 940 ms.
            private static final float MILLISECONDS_PER_INCH = 150f;

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            // Uses the layout manager's own direction, so the scroller follows its orientation and
            // reverse setting.
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return RMCustomLinearLayoutManager.this
                        .computeScrollVectorForPosition(targetPosition);
            }

        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
