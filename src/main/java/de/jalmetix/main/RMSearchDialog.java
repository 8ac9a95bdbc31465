package de.jalmetix.main;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.interfaces.IShapeSearchActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.GLView;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ShapeSearcher;

import java.math.BigInteger;

/**
 * Location search over the 3D map (menu map_location_search): a shape search in a dialog. A hit
 * closes the dialog, hides any open POI balloon of the map and flies there.
 */
@SuppressWarnings("deprecation")
public class RMSearchDialog extends DialogFragment implements IShapeSearchActivity {

	private GLView glView;
	private ShapeSearcher shapeSearcher;

	/** The map's GL view; must be set before show. */
	public void setGLView(GLView view) {
		glView = view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.rm_search_fragment, container, false);
		final EditText searchField = rootView.findViewById(R.id.etSearch);
		TextView hitInfo = rootView.findViewById(R.id.tvSearchHitInfo);
		View abort = rootView.findViewById(R.id.tvAbort);
		if (abort != null) {
			abort.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					searchField.setText("");
				}
			});
		}
		shapeSearcher = new ShapeSearcher(this, searchField, (ListView) rootView.findViewById(R.id.lvSearchResults),
				hitInfo, abort, R.layout.list_item_search, false);
		return rootView;
	}

	@Override
	public void endSearch() {
		shapeSearcher.hideSoftInput();
		if (glView != null)
			glView.hidePOIInfo();
	}

	@Override
	public void flyToShape(BigInteger shapeID) {
		RMActivity activity = (RMActivity) getActivity();
		dismiss();
		RMFlyToTask.generateFlyToShape(activity, shapeID).execute();
	}
}
