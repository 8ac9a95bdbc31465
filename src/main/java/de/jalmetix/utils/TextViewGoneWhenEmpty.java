package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that is GONE while its text is empty and otherwise takes the visibility last
 * requested.
 */
public class TextViewGoneWhenEmpty extends AppCompatTextView {

    /**
     * The visibility requested by callers. It is kept apart from the GONE forced by empty text.
     */
    protected int mSetVisibility;

    public TextViewGoneWhenEmpty(Context context) {
        super(context);
        initialize();
    }

    public TextViewGoneWhenEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TextViewGoneWhenEmpty(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    protected void adjustVisibility() {
        CharSequence text = getText();
        // Null or zero-length text forces GONE, and the requested visibility is kept for later.
        if (text != null && text.length() != 0) {
            super.setVisibility(mSetVisibility);
        } else {
            super.setVisibility(View.GONE);
        }
    }

    protected void initialize() {
        // The visibility present at construction is taken as the requested one.
        mSetVisibility = getVisibility();
        adjustVisibility();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        adjustVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        // This is stored and applied without checking the text. An empty view set VISIBLE stays
        // visible until the next setText.
        mSetVisibility = visibility;
        super.setVisibility(visibility);
    }


}
