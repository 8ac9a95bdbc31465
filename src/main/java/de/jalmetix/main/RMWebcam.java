/*
 * Builds a tappable list from shape database entries. initialize picks a shape class from the
 * intent and queries the matching shape ids sorted by name. It keeps each ShapeObject in mWebcams
 * and its name in a parallel list that feeds the adapter. onItemClick maps the tapped position
 * back to that object, so both lists must keep the same order.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.ShapeConstants;

import java.util.ArrayList;

/**
 * List of webcams (QL webcam_list, weather_list): the shapes of the class named in linkData,
 * webcams when none is given. A row opens the camera's page (its "quelle" attribute) in
 * RMWebCamView.
 */
public class RMWebcam extends RMActivity implements AdapterView.OnItemClickListener {

	/**
	 * Filled only in initialize, index-aligned with the adapter's names: row 0 is mWebcams.get(0).
	 */
	private final ArrayList<ShapeObject> mWebcams = new ArrayList<>();

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.fragment_container_layout);

		// A missing or empty extra falls back to the webcam class, so the screen also works when
		// launched with no linkData.
		String shapeClass = getIntent().getStringExtra("linkData");
		if (shapeClass == null || shapeClass.isEmpty())
			shapeClass = ShapeConstants.ShapeClassWebcam;
		ShapeIDArray ids = shapeDatabaseAPI.filterShapes(shapeDatabaseAPI.filterByClassNameEquals(shapeClass),
				shapeDatabaseAPI.orderByName(true), 0);
		ArrayList<String> names = new ArrayList<>();
		for (int i = 0; i < ids.size(); i++) {
			ShapeObject shape = shapeDatabaseAPI.getShapeObject(ids.get(i));
			mWebcams.add(shape);
			names.add(shape.getName());
		}

		ListView list = new ListView(this);
		list.setId(android.R.id.list);
		list.setAdapter(new ArrayAdapter<>(this, R.layout.text_list_item, R.id.text, names));
		list.setOnItemClickListener(this);
		((ViewGroup) findViewById(R.id.fl)).addView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes mWebcams directly; this relies on the adapter showing names in the
		// order they were added.
		ShapeObject webcam = mWebcams.get(position);
		QuickLinkFactory.showWebcam(this, webcam.getID(), webcam.getName(), webcam.getAttributeValue("quelle"));
	}
}
