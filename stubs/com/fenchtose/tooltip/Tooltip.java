/*
 * Stand-in for fenchtose Tooltip (com.fenchtose.tooltip), which no registry here serves: a
 * ViewGroup laid over the given container that places the content view beside the anchor view
 * (on the side asked for, or the opposite one when it does not fit) and draws a triangular tip
 * from the content towards the anchor. dismiss() takes it out of the container again.
 */
package com.fenchtose.tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Tooltip extends ViewGroup {
    /** Sides of the anchor, the values Builder.anchor takes. */
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private final View mAnchor;
    private final int mPosition;
    private final View mContent;
    private final boolean mCancelable;
    private final Tip mTip;
    private final Paint mTipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTipPath = new Path();
    private final Rect mAnchorRect = new Rect();
    private int mSide;

    private Tooltip(Context context, View anchor, int position, View content, boolean cancelable, Tip tip) {
        super(context);
        mAnchor = anchor;
        mPosition = position;
        mContent = content;
        mCancelable = cancelable;
        mTip = tip;
        mSide = position;
        setWillNotDraw(false);
        if (tip != null) mTipPaint.setColor(tip.color);
        if (content.getParent() instanceof ViewGroup) ((ViewGroup) content.getParent()).removeView(content);
        addView(content);
    }

    private int tipSize() {
        return mTip == null ? 0 : mTip.height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        boolean vertical = mPosition == TOP || mPosition == BOTTOM;
        int w = Math.max(0, width - (vertical ? 0 : tipSize()));
        int h = Math.max(0, height - (vertical ? tipSize() : 0));
        measureChild(mContent, MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
    }

    /** The anchor's bounds in this view's coordinates. */
    private void locateAnchor() {
        int[] anchorLoc = new int[2];
        int[] selfLoc = new int[2];
        mAnchor.getLocationInWindow(anchorLoc);
        getLocationInWindow(selfLoc);
        int left = anchorLoc[0] - selfLoc[0];
        int top = anchorLoc[1] - selfLoc[1];
        mAnchorRect.set(left, top, left + mAnchor.getWidth(), top + mAnchor.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        int cw = mContent.getMeasuredWidth(), ch = mContent.getMeasuredHeight();
        int tip = tipSize();
        if (mAnchor != null) locateAnchor(); else mAnchorRect.set(0, 0, width, 0);

        // The side asked for, or the opposite one when the content does not fit there.
        mSide = mPosition;
        if (mSide == TOP && mAnchorRect.top - tip - ch < 0 && mAnchorRect.bottom + tip + ch <= height) mSide = BOTTOM;
        else if (mSide == BOTTOM && mAnchorRect.bottom + tip + ch > height && mAnchorRect.top - tip - ch >= 0) mSide = TOP;
        else if (mSide == LEFT && mAnchorRect.left - tip - cw < 0 && mAnchorRect.right + tip + cw <= width) mSide = RIGHT;
        else if (mSide == RIGHT && mAnchorRect.right + tip + cw > width && mAnchorRect.left - tip - cw >= 0) mSide = LEFT;

        int left, top;
        if (mSide == TOP || mSide == BOTTOM) {
            left = mAnchorRect.centerX() - cw / 2;
            top = mSide == TOP ? mAnchorRect.top - tip - ch : mAnchorRect.bottom + tip;
        } else {
            top = mAnchorRect.centerY() - ch / 2;
            left = mSide == LEFT ? mAnchorRect.left - tip - cw : mAnchorRect.right + tip;
        }
        left = Math.max(0, Math.min(left, width - cw));
        top = Math.max(0, Math.min(top, height - ch));
        mContent.layout(left, top, left + cw, top + ch);
        buildTipPath();
    }

    private void buildTipPath() {
        mTipPath.reset();
        if (mTip == null || mTip.width <= 0 || mTip.height <= 0) return;
        int half = mTip.width / 2;
        int cl = mContent.getLeft(), ct = mContent.getTop(), cr = mContent.getRight(), cb = mContent.getBottom();
        switch (mSide) {
            case TOP: {
                int x = Math.max(cl + half, Math.min(mAnchorRect.centerX(), cr - half));
                mTipPath.moveTo(x - half, cb);
                mTipPath.lineTo(x + half, cb);
                mTipPath.lineTo(x, cb + mTip.height);
                break;
            }
            case BOTTOM: {
                int x = Math.max(cl + half, Math.min(mAnchorRect.centerX(), cr - half));
                mTipPath.moveTo(x - half, ct);
                mTipPath.lineTo(x + half, ct);
                mTipPath.lineTo(x, ct - mTip.height);
                break;
            }
            case LEFT: {
                int y = Math.max(ct + half, Math.min(mAnchorRect.centerY(), cb - half));
                mTipPath.moveTo(cr, y - half);
                mTipPath.lineTo(cr, y + half);
                mTipPath.lineTo(cr + mTip.height, y);
                break;
            }
            default: {
                int y = Math.max(ct + half, Math.min(mAnchorRect.centerY(), cb - half));
                mTipPath.moveTo(cl, y - half);
                mTipPath.lineTo(cl, y + half);
                mTipPath.lineTo(cl - mTip.height, y);
                break;
            }
        }
        mTipPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mTipPath, mTipPaint);
    }

    /** Outside the content a touch dismisses a cancelable tooltip; otherwise it passes through. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCancelable && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dismiss();
            return true;
        }
        return false;
    }

    /** Takes the tooltip out of its container; calling it again does nothing. */
    public void dismiss() {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(this);
    }

    /** The triangle from the content to the anchor: base width, height (towards the anchor), colour. */
    public static class Tip {
        final int width;
        final int height;
        final int color;

        public Tip(int width, int height, int color) {
            this.width = width;
            this.height = height;
            this.color = color;
        }
    }

    public static class Builder {
        private final Context mContext;
        private View mAnchor;
        private int mPosition = BOTTOM;
        private View mContent;
        private ViewGroup mContainer;
        private boolean mCancelable = true;
        private Tip mTip;

        public Builder(Context context) {
            mContext = context;
        }

        /** position: LEFT, TOP, RIGHT or BOTTOM of the anchor. */
        public Builder anchor(View view, int position) {
            mAnchor = view;
            mPosition = position;
            return this;
        }

        public Builder content(View view) {
            mContent = view;
            return this;
        }

        public Builder into(ViewGroup container) {
            mContainer = container;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder withTip(Tip tip) {
            mTip = tip;
            return this;
        }

        /** Adds the tooltip, covering the container, and returns it. */
        public Tooltip show() {
            if (mContent == null) throw new IllegalArgumentException("Tooltip content is null");
            if (mContainer == null) throw new IllegalArgumentException("Tooltip container is null");
            Tooltip tooltip = new Tooltip(mContext, mAnchor, mPosition, mContent, mCancelable, mTip);
            mContainer.addView(tooltip, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return tooltip;
        }
    }
}
