/*
 * Host fragment that inflates a container layout and places another fragment inside it. The
 * FragmentRequester supplies that inner fragment, which goes into the R.id.fl frame. Both the
 * requester and the tooltip controller are resolved in onAttach, first from the hosting context
 * and then from the parent fragment. If neither provides one, an exception is thrown. hideToolTip
 * is forwarded to the controller that was resolved.
 */
package de.jalmetix.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.jalmetix.interfaces.IToolTipController;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;

public class LayoutContainerFragment extends Fragment implements IToolTipController {
    FragmentRequester fragmentRequester;
    IToolTipController toolTipController;

    @Override
    public void hideToolTip() {
        toolTipController.hideToolTip();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //Make sure context has implemented interfaces that we need to use
        if (context instanceof FragmentRequester) {
            // The hosting activity takes precedence; the parent fragment is checked only when the
            // context does not implement the interface.
            fragmentRequester = (FragmentRequester) context;
        } else if (getParentFragment() instanceof FragmentRequester) {
            fragmentRequester = (FragmentRequester) getParentFragment();
        } else {
            throw new RuntimeException("Implement FragmentRequester: " + context.getClass().getCanonicalName());
        }

        if (context instanceof IToolTipController) {
            toolTipController = (IToolTipController) context;
        } else if (getParentFragment() instanceof IToolTipController) {
            toolTipController = (IToolTipController) getParentFragment();
        } else {
            throw new RuntimeException("Implement ToolTipController: " + context.getClass().getCanonicalName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_container_layout, container, false);
        // getFragment is called on every view creation. replace swaps out any child already in the
        // frame, so recreated views do not stack children.
        getChildFragmentManager().beginTransaction().replace(R.id.fl, fragmentRequester.getFragment()).commit();
        return v;
    }
}
