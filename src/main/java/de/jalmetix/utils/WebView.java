/*
 * Subclass of the platform WebView that reports itself as a text editor, so the soft keyboard can
 * connect to it. It also asks for focus on each touch down or touch up while it is unfocused, and
 * then passes the event on to the base class.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WebView extends android.webkit.WebView {

    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public WebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public WebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }


    /**
     * Returning true lets input methods treat this view as editable.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        final int action = event.getAction();
        // ACTION_DOWN falls through to ACTION_UP, so both run the focus request.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            if (!hasFocus()) {
                requestFocus();
            }
        }
        // The base class always gets the event, so scrolling and clicks keep working.
        return super.onTouchEvent(event);
    }


}
