/*
 * Base tooltip fragment: createView inflates a given layout and routes clicks on the root and on
 * the close icon to onClick. Only the close icon hides the tooltip, through a parent fragment that
 * must implement IToolTipController.
 */
package de.jalmetix.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.interfaces.IToolTipController;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;

public class RMTooltipFragment extends RMFragment implements View.OnClickListener {

    protected View rootView;
    protected View ivCloseWindow;

    public View createView(LayoutInflater inflater, ViewGroup container, int layoutId) {

        rootView = RMLayoutInflater.from(inflater.getContext()).inflate(layoutId, container, false);
        if (rootView != null) {
            // A click listener on the root makes it clickable, so taps on the tooltip are consumed
            // and do nothing.
            rootView.setOnClickListener(this);

            ivCloseWindow = rootView.findViewById(R.id.ivCloseWindow);
            if (ivCloseWindow != null) {
                ivCloseWindow.setOnClickListener(this);
            }
        }
        return rootView;
    }

    @Override
    public void onClick(View v) {

        // The parent fragment is cast without a check; the parent must be an IToolTipController.
        if (v.getId() == R.id.ivCloseWindow) {
            IToolTipController parentFragment = (IToolTipController) getParentFragment();
            parentFragment.hideToolTip();
        }
    }
}
