package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner whose drop-down marks the selected entry: each selection, by code or by the user, is
 * passed on to a HighLightArrayAdapter, which colours that row of the drop-down list.
 */
public class RMSpinner extends AppCompatSpinner {

    public RMSpinner(Context context) {
        super(context);
    }

    public RMSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RMSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter);
        highlight(getSelectedItemPosition());
    }

    /** The drop-down list calls this one when the user picks an entry. */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        highlight(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        super.setSelection(position, animate);
        highlight(position);
    }

    private void highlight(int position) {
        SpinnerAdapter adapter = getAdapter();
        if (adapter instanceof HighLightArrayAdapter) {
            ((HighLightArrayAdapter<?>) adapter).setSelection(position);
        }
    }
}
