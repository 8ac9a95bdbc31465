/*
 * Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), which no registry here
 * serves: a View that draws its LineData as lines scaled to the content area (x over the
 * width, each set's y over the height of its left or right axis), with axis labels, grid and
 * limit lines, an optional legend and description, and horizontal pan and zoom by touch.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Extends View directly, unlike MPAndroidChart, where LineChart extends BarLineChartBase and
 * through it Chart, a ViewGroup, so no members of those classes exist here beyond the ones this
 * stub declares.
 */
public class LineChart extends View {
    protected LineData mData;
    protected XAxis mXAxis;
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Legend mLegend;
    protected Description mDescription;
    protected ViewPortHandler mViewPortHandler;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected XAxisRenderer mXAxisRenderer;
    protected ChartTouchListener mChartTouchListener;
    protected OnChartGestureListener mGestureListener;

    private Paint mDataPaint, mFillPaint, mTextPaint, mAxisPaint;
    private final Path mPath = new Path();
    private float mDensity;

    public LineChart(Context context) {
        super(context);
        init();
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Called by every constructor: creates the components, renderers and paints. */
    protected void init() {
        setWillNotDraw(false);
        mDensity = getResources().getDisplayMetrics().density;
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLegend = new Legend();
        mDescription = new Description();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mChartTouchListener = new ChartTouchListener(this);

        mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDataPaint.setStyle(Paint.Style.STROKE);
        mDataPaint.setStrokeJoin(Paint.Join.ROUND);
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.FILL);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisPaint.setStyle(Paint.Style.STROKE);
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    public LineData getLineData() {
        return mData;
    }

    public LineData getData() {
        return mData;
    }

    /** Takes up changed entries or sets: recomputes the bounds, the axes and the layout. */
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        calcMinMax();
        calculateOffsets();
        prepareTransformers();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    protected void prepareTransformers() {
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisRange());
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.getAxisMinimum(), mXAxis.getAxisRange(),
                mAxisRight.getAxisMinimum(), mAxisRight.getAxisRange());
    }

    /** Leaves room around the content area for the enabled axes' labels and the legend. */
    protected void calculateOffsets() {
        float pad = 8f * mDensity;
        float left = pad, right = pad, top = pad, bottom = pad;
        if (mAxisLeft.isEnabled()) left += maxYLabelWidth(mAxisLeft) + 4f * mDensity;
        if (mAxisRight.isEnabled()) right += maxYLabelWidth(mAxisRight) + 4f * mDensity;
        if (mXAxis.isEnabled()) {
            float h = textHeight(mXAxis.getTextSize()) + 4f * mDensity;
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) bottom += h; else top += h;
        }
        if (mLegend.isEnabled() && mData != null && mData.getDataSetCount() > 0)
            top += textHeight(mLegend.getTextSize()) + 4f * mDensity;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
    }

    private float maxYLabelWidth(YAxis axis) {
        mTextPaint.setTextSize(axis.getTextSize() * mDensity);
        float w = 0f;
        int count = Math.max(2, axis.getLabelCount());
        for (int i = 0; i < count; i++) {
            float value = axis.getAxisMinimum() + (axis.getAxisMaximum() - axis.getAxisMinimum()) * i / (count - 1);
            w = Math.max(w, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(value)));
        }
        return w;
    }

    private float textHeight(float sizeDp) {
        mTextPaint.setTextSize(sizeDp * mDensity);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
        prepareTransformers();
    }

    @Override
    public void draw(Canvas canvas) {
        // Before any onDraw (a subclass' too): the layout follows the axes' current settings.
        calculateOffsets();
        prepareTransformers();
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(12f * mDensity);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        ViewPortHandler vp = mViewPortHandler;

        drawYAxis(canvas, mAxisLeft, mLeftAxisTransformer, true);
        drawYAxis(canvas, mAxisRight, mRightAxisTransformer, false);

        canvas.save();
        canvas.clipRect(vp.getContentRect());
        for (LineDataSet set : mData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) drawDataSet(canvas, set);
        }
        mXAxisRenderer.renderLimitLines(canvas, mDensity);
        canvas.restore();

        mXAxisRenderer.renderAxis(canvas, mDensity);
        drawLegend(canvas);
        drawDescription(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, Transformer trans, boolean left) {
        if (!axis.isEnabled()) return;
        ViewPortHandler vp = mViewPortHandler;
        float axisX = left ? vp.contentLeft() : vp.contentRight();
        // The axis line is always gray and one dp wide here, whereas MPAndroidChart takes the line
        // colour and width set on the axis.
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setStrokeWidth(mDensity);
        canvas.drawLine(axisX, vp.contentTop(), axisX, vp.contentBottom(), mAxisPaint);

        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextSize(axis.getTextSize() * mDensity);
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textX = left ? axisX - 4f * mDensity : axisX + 4f * mDensity;
        // Labels sit at evenly split values from the axis minimum to its maximum, one per label
        // count and at least two, whereas MPAndroidChart rounds the step to a readable interval,
        // so labels here can show uneven numbers.
        int count = Math.max(2, axis.getLabelCount());
        mAxisPaint.setColor(0x40808080);
        for (int i = 0; i < count; i++) {
            float value = axis.getAxisMinimum() + (axis.getAxisMaximum() - axis.getAxisMinimum()) * i / (count - 1);
            float y = trans.yValueToPixel(value);
            if (axis.isDrawGridLinesEnabled())
                canvas.drawLine(vp.contentLeft(), y, vp.contentRight(), y, mAxisPaint);
            canvas.drawText(axis.getValueFormatter().getFormattedValue(value), textX,
                    y - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        Transformer trans = getTransformer(set.getAxisDependency());
        int n = set.getEntryCount();
        float[] pts = new float[n * 2];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY();
        }
        trans.pointValuesToPixel(pts);

        mPath.reset();
        mPath.moveTo(pts[0], pts[1]);
        // Straight segments only, whatever mode the set has; MPAndroidChart can also draw a set
        // stepped or as cubic or horizontal Bézier curves.
        for (int i = 1; i < n; i++) mPath.lineTo(pts[2 * i], pts[2 * i + 1]);

        if (set.isDrawFilledEnabled() && n > 1) {
            Path fill = new Path(mPath);
            float bottom = mViewPortHandler.contentBottom();
            // The fill runs down to the bottom of the content area, whereas MPAndroidChart closes
            // it at the level the set's fill formatter returns.
            fill.lineTo(pts[2 * (n - 1)], bottom);
            fill.lineTo(pts[0], bottom);
            fill.close();
            mFillPaint.setColor(set.getFillColor());
            mFillPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mFillPaint);
        }

        mDataPaint.setColor(set.getColor());
        mDataPaint.setStrokeWidth(set.getLineWidth() * mDensity);
        canvas.drawPath(mPath, mDataPaint);

        if (set.isDrawCirclesEnabled() || set.isDrawValuesEnabled()) {
            mFillPaint.setColor(set.getColor());
            mTextPaint.setColor(set.getColor());
            mTextPaint.setTextSize(9f * mDensity);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < n; i++) {
                if (set.isDrawCirclesEnabled())
                    canvas.drawCircle(pts[2 * i], pts[2 * i + 1], 3f * mDensity, mFillPaint);
                // Value labels use the left axis' formatter even for a set on the right axis,
                // whereas MPAndroidChart formats them with the data set's own value formatter.
                if (set.isDrawValuesEnabled())
                    canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getY()),
                            pts[2 * i], pts[2 * i + 1] - 5f * mDensity, mTextPaint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled() || mData.getDataSetCount() == 0) return;
        mTextPaint.setTextSize(mLegend.getTextSize() * mDensity);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = mViewPortHandler.contentLeft();
        // The legend is drawn at the top left, above the content area, while MPAndroidChart's
        // legend defaults to the bottom left.
        float y = 4f * mDensity - mTextPaint.getFontMetrics().ascent;
        float box = mLegend.getTextSize() * mDensity * 0.8f;
        for (LineDataSet set : mData.getDataSets()) {
            mFillPaint.setColor(set.getColor());
            canvas.drawRect(x, y - box, x + box, y, mFillPaint);
            x += box + 3f * mDensity;
            String label = set.getLabel() == null ? "" : set.getLabel();
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, y, mTextPaint);
            x += mTextPaint.measureText(label) + 10f * mDensity;
        }
    }

    private void drawDescription(Canvas canvas) {
        if (mDescription == null || !mDescription.isEnabled() || mDescription.getText() == null) return;
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextSize(mDescription.getTextSize() * mDensity);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), mViewPortHandler.contentRight() - 4f * mDensity,
                mViewPortHandler.contentBottom() - 4f * mDensity, mTextPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mChartTouchListener == null) return super.onTouchEvent(event);
        return mChartTouchListener.onTouch(this, event);
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public Legend getLegend() { return mLegend; }

    /** null leaves the description out. */
    public void setDescription(Description desc) { mDescription = desc; }
    public Description getDescription() { return mDescription; }

    public void setOnChartGestureListener(OnChartGestureListener l) { mGestureListener = l; }
    public OnChartGestureListener getOnChartGestureListener() { return mGestureListener; }

    /** The value/pixel conversion of one y axis (a null dependency means the left one). */
    public Transformer getTransformer(YAxis.AxisDependency which) {
        // A null dependency gives the left transformer here, unlike MPAndroidChart, which returns
        // the right one for anything other than LEFT.
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    /** The width of the visible x range in values: the x axis' range divided by the zoom. */
    public float getVisibleXRange() {
        return mXAxis.getAxisRange() / mViewPortHandler.getScaleX();
    }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    /** Resets pan and zoom. */
    public void fitScreen() {
        mViewPortHandler.fitScreen();
        invalidate();
    }
}
