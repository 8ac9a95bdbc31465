/*
 * A plain fragment that inflates the hints page layout with RMLayoutInflater, which passes the
 * result through CommonUtils.translateTextViewsAndLoadImages. setHintIndex stores an index in
 * mHintIndex.
 */
package de.jalmetix.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.jalmetix.package_placeholder.R;

public class RMHintsDialogFragment extends Fragment {
	
	// data model
	private int mHintIndex;
	
	// ***********************************************************************
	// Overrides
	// ***********************************************************************
	
	@Override
	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState ) {
		// The view is inflated without attaching; the framework adds the returned view to the
		// container.
		final RMLayoutInflater layoutInflater = RMLayoutInflater.from(inflater.getContext());
		final View slideView = layoutInflater.inflate( R.layout.hints_dialog_fragment, container, false );
		return slideView;
	}
	
	// ***********************************************************************
	// Methods
	// ***********************************************************************
	
	/**
	 * Set current hint index
	 */
	public void setHintIndex(final int index) {
		mHintIndex = index;
	}
}
