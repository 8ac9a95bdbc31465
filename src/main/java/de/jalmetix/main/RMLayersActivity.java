package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.LayerListAdapter;
import de.jalmetix.utils.Utils;

/**
 * Shape layers as a screen (QL layers_activity): the list of RMLayersDialog, switching the layers
 * of the 3D map's GL view. Close ends the screen.
 */
public class RMLayersActivity extends RMActivity {

	private LayerListAdapter adapter;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_shape_layers);

		adapter = new LayerListAdapter(this, R.layout.list_item_shape_layer, scarpedApp.getGLView());
		ListView list = findViewById(R.id.list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				adapter.clickItem(position);
			}
		});
		Utils.setOnClickListenerWithNullCheck(findViewById(R.id.ButtonClose), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
