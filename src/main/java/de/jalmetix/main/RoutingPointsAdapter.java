/*
 * Turns a list of shape ids into rows. Each row is the given layout, reused when a recycled view
 * is handed back, and its text view gets the name the shape database holds for that id. The
 * database handle is fetched once per adapter from the app singleton.
 */
package de.jalmetix.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Rows of the routing point chooser of the 3D routing overlay: one shape id per row, shown by the
 * shape's name.
 */
public class RoutingPointsAdapter extends ArrayAdapter<BigInteger> {

	private final int layoutResource;
	private final ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

	public RoutingPointsAdapter(Context context, ArrayList<BigInteger> shapeIds, int layoutResource) {
		super(context, layoutResource, shapeIds);
		this.layoutResource = layoutResource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row keeps everything but its text, which is set again on the next line.
		View row = convertView != null ? convertView : RMLayoutInflater.from(getContext()).inflate(layoutResource, parent, false);
		Utils.setTextWithNullCheck((TextView) row.findViewById(R.id.text), shapeDatabaseAPI.getShapeObject(getItem(position)).getName());
		return row;
	}
}
