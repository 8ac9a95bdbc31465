/*
 * Stand-in for rarepebble ColorPreference 2.x (com.rarepebble.colorpicker), which no registry
 * here serves: a DialogPreference that persists an int colour (ARGB) under its key. Its dialog
 * has a preview and one slider per channel (alpha, red, green, blue); OK stores the colour. In
 * the preference's row, a swatch of the colour is put into the layout's android:id/widget_frame
 * when the layout has one.
 */
package com.rarepebble.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

public class ColorPreference extends DialogPreference {
    private static final String[] CHANNELS = { "A", "R", "G", "B" };
    private static final int[] SHIFTS = { 24, 16, 8, 0 };

    private int mColor = Color.GRAY;
    private int mEditedColor;
    private View mPreview;
    private TextView mHexText;
    private final SeekBar[] mSliders = new SeekBar[4];

    public ColorPreference(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no colorpicker attributes from attrs, so the dialog always shows the alpha
     * slider and the hex text. The library instead reads attributes such as colorpicker_showAlpha
     * and colorpicker_showHex, which can hide them.
     */
    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }

    private void setColor(int color) {
        boolean changed = color != mColor;
        mColor = color;
        persistInt(color);
        if (changed) notifyChanged();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        TypedValue value = a.peekValue(index);
        if (value == null) return Color.GRAY;
        if (value.type == TypedValue.TYPE_STRING && value.string != null)
            return Color.parseColor(value.string.toString());
        return a.getColor(index, Color.GRAY);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        if (restorePersistedValue) mColor = getPersistedInt(mColor);
        else setColor(defaultValue instanceof Integer ? (Integer) defaultValue : mColor);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        View frame = view.findViewById(android.R.id.widget_frame);
        if (frame instanceof ViewGroup) {
            ViewGroup widgetFrame = (ViewGroup) frame;
            widgetFrame.removeAllViews();
            View swatch = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(mColor);
            shape.setStroke(dp(1), Color.DKGRAY);
            swatch.setBackground(shape);
            widgetFrame.addView(swatch, new ViewGroup.LayoutParams(dp(32), dp(32)));
            widgetFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View onCreateDialogView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(16), dp(16), dp(16), dp(8));

        mPreview = new View(context);
        root.addView(mPreview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        mHexText = new TextView(context);
        root.addView(mHexText);

        for (int i = 0; i < CHANNELS.length; i++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            TextView label = new TextView(context);
            label.setText(CHANNELS[i]);
            row.addView(label, new LinearLayout.LayoutParams(dp(24), ViewGroup.LayoutParams.WRAP_CONTENT));
            SeekBar slider = new SeekBar(context);
            slider.setMax(255);
            final int shift = SHIFTS[i];
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) return;
                    mEditedColor = (mEditedColor & ~(0xFF << shift)) | (progress << shift);
                    showEditedColor();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) { }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) { }
            });
            mSliders[i] = slider;
            row.addView(slider, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            root.addView(row);
        }
        return root;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        mEditedColor = mColor;
        for (int i = 0; i < mSliders.length; i++) {
            if (mSliders[i] != null) mSliders[i].setProgress((mEditedColor >>> SHIFTS[i]) & 0xFF);
        }
        showEditedColor();
    }

    private void showEditedColor() {
        if (mPreview != null) mPreview.setBackgroundColor(mEditedColor);
        if (mHexText != null) mHexText.setText(String.format(Locale.ROOT, "#%08X", mEditedColor));
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult && callChangeListener(mEditedColor)) setColor(mEditedColor);
    }
}
