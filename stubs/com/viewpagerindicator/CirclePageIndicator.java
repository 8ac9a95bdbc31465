/*
 * Stand-in for ViewPagerIndicator (com.viewpagerindicator), served only as an apklib of sources
 * for the old android.support ViewPager, which this build cannot use; written here against
 * androidx.viewpager.widget.ViewPager: one circle per page in a centred row, the current
 * page's circle filled (it slides along while the pager scrolls), the others outlined. Tapping a
 * circle turns to its page.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private int mCurrentPage;
    private float mPageOffset;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3f * density;
        mGap = 2f * mRadius;
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(0xFF555555);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(density);
        mStrokePaint.setColor(0xFF999999);
    }

    private int pageCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (mViewPager == view) return;
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(this);
        if (view.getAdapter() == null) throw new IllegalStateException("ViewPager does not have adapter instance.");
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        mPageOffset = 0f;
        requestLayout();
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mViewPager != null) mCurrentPage = mViewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private float rowWidth(int count) {
        return count <= 0 ? 0f : count * 2f * mRadius + (count - 1) * mGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(rowWidth(pageCount()) + getPaddingLeft() + getPaddingRight() + mStrokePaint.getStrokeWidth());
        int wantedHeight = (int) Math.ceil(2f * mRadius + getPaddingTop() + getPaddingBottom() + mStrokePaint.getStrokeWidth());
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    private float firstCenterX(int count) {
        float inner = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (inner - rowWidth(count)) / 2f + mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) return;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x0 = firstCenterX(count);
        float step = 2f * mRadius + mGap;
        for (int i = 0; i < count; i++) canvas.drawCircle(x0 + i * step, cy, mRadius, mStrokePaint);
        canvas.drawCircle(x0 + (mCurrentPage + mPageOffset) * step, cy, mRadius, mFillPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = pageCount();
        if (count == 0 || !isEnabled()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float step = 2f * mRadius + mGap;
            int page = Math.round((event.getX() - firstCenterX(count)) / step);
            if (page >= 0 && page < count) mViewPager.setCurrentItem(page);
            performClick();
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mPageOffset = 0f;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE && mViewPager != null) {
            mCurrentPage = mViewPager.getCurrentItem();
            mPageOffset = 0f;
            invalidate();
        }
    }
}
