package com.robobunny;

import android.content.Context;
import android.content.res.TypedArray;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Preference with a SeekBar under its title that stores an int between a minimum and a maximum.
 * From XML the bounds are android:min (default 0) and android:max (default 100); the value
 * shown next to the bar follows the thumb, and it is stored when the thumb is let go and the
 * change listener accepts it.
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int mMinValue = 0;
    private int mMaxValue = 100;
    private int mCurrentValue;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        readBounds(attrs);
    }

    public SeekBarPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readBounds(attrs);
    }

    private void readBounds(AttributeSet attrs) {
        if (attrs == null) return;
        mMinValue = attrs.getAttributeIntValue(ANDROID_NS, "min", mMinValue);
        mMaxValue = Math.max(mMinValue, attrs.getAttributeIntValue(ANDROID_NS, "max", mMaxValue));
        mCurrentValue = mMinValue;
    }

    public int getValue() {
        return mCurrentValue;
    }

    /** Stores value, moved into [min, max]. */
    public void setValue(int value) {
        int clamped = Math.max(mMinValue, Math.min(mMaxValue, value));
        boolean changed = clamped != mCurrentValue;
        mCurrentValue = clamped;
        persistInt(clamped);
        if (changed) notifyChanged();
    }

    public int getMinValue() {
        return mMinValue;
    }

    /** A new minimum above the maximum raises the maximum too; the value is kept in range. */
    public void setMinValue(int minValue) {
        mMinValue = minValue;
        if (mMaxValue < minValue) mMaxValue = minValue;
        if (mCurrentValue < minValue) setValue(minValue); else notifyChanged();
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    /** A new maximum below the minimum lowers the minimum too; the value is kept in range. */
    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        if (mMinValue > maxValue) mMinValue = maxValue;
        if (mCurrentValue > maxValue) setValue(maxValue); else notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, mMinValue);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) {
            mCurrentValue = Math.max(mMinValue, Math.min(mMaxValue, getPersistedInt(mCurrentValue)));
        } else {
            setValue(defaultValue instanceof Integer ? (Integer) defaultValue : mCurrentValue);
        }
    }

    /** The usual preference row (title, summary), and below it the bar with the value beside. */
    @Override
    protected View onCreateView(ViewGroup parent) {
        View preferenceRow = super.onCreateView(parent);
        Context context = getContext();
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(preferenceRow);

        LinearLayout barRow = new LinearLayout(context);
        barRow.setOrientation(LinearLayout.HORIZONTAL);
        barRow.setGravity(Gravity.CENTER_VERTICAL);
        barRow.setPadding(padding, 0, padding, padding / 2);
        SeekBar seekBar = new SeekBar(context);
        barRow.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView valueText = new TextView(context);
        valueText.setMinEms(2);
        valueText.setGravity(Gravity.END);
        barRow.addView(valueText);
        layout.addView(barRow);

        layout.setTag(new Holder(seekBar, valueText));
        return layout;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (!(view.getTag() instanceof Holder)) return;
        Holder holder = (Holder) view.getTag();
        holder.seekBar.setOnSeekBarChangeListener(null);
        holder.seekBar.setMax(mMaxValue - mMinValue);
        holder.seekBar.setProgress(mCurrentValue - mMinValue);
        holder.seekBar.setEnabled(isEnabled());
        holder.seekBar.setTag(holder.valueText);
        holder.valueText.setText(String.valueOf(mCurrentValue));
        holder.seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getTag() instanceof TextView) {
            ((TextView) seekBar.getTag()).setText(String.valueOf(mMinValue + progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int newValue = mMinValue + seekBar.getProgress();
        if (newValue != mCurrentValue && callChangeListener(newValue)) {
            setValue(newValue);
        } else {
            // Rejected by the listener: the bar goes back to the stored value.
            seekBar.setProgress(mCurrentValue - mMinValue);
        }
    }

    private static final class Holder {
        final SeekBar seekBar;
        final TextView valueText;

        Holder(SeekBar seekBar, TextView valueText) {
            this.seekBar = seekBar;
            this.valueText = valueText;
        }
    }
}
