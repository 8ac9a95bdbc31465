package de.jalmetix.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Search within one shape class (QL category_search when the category has a single class with a
 * single searchable attribute): lists the class's shapes by name, narrowed by the search text. A
 * hit opens its details, or flies the map to it when it has none.
 */
public class RMSearch extends RMActivity implements TextWatcher, AdapterView.OnItemClickListener {

	private final ArrayList<BigInteger> mIds = new ArrayList<>();
	private ArrayAdapter<String> mAdapter;
	private TextView mTvHitInfo;
	private String mShapeClass;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_search_fragment);

		// The class comes with the link, else it is the category's only class.
		mShapeClass = getIntent().getStringExtra("ACTIVE_CLASS");
		String category = getIntent().getStringExtra("SHAPE_CATEGORY");
		if (mShapeClass == null && category != null) {
			StringArray classes = shapeDatabaseAPI.listClassesInCategory(category);
			if (classes.size() > 0)
				mShapeClass = classes.get(0);
		}
		if (mShapeClass == null) {
			finish();
			return;
		}

		ListView listView = findViewById(R.id.lvSearchResults);
		mAdapter = new ArrayAdapter<>(this, R.layout.text_list_item, R.id.text, new ArrayList<String>());
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(this);
		mTvHitInfo = findViewById(R.id.tvSearchHitInfo);

		final EditText etSearch = findViewById(R.id.etSearch);
		etSearch.addTextChangedListener(this);
		Utils.setOnClickListenerWithNullCheck(findViewById(R.id.tvAbort), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearch.setText("");
			}
		});
		afterTextChanged(etSearch.getText());
	}

	/** Every edit re-runs the query: the class, and the text when there is one. */
	@Override
	public void afterTextChanged(Editable s) {
		String query = s == null ? "" : s.toString().trim();
		FilterExpression filter = shapeDatabaseAPI.filterByClassNameEquals(mShapeClass);
		if (!query.isEmpty())
			filter = filter.FilterAnd(shapeDatabaseAPI.filterByFreeformText(query));
		ShapeIDArray ids = shapeDatabaseAPI.filterShapes(filter, shapeDatabaseAPI.orderByName(true), 0);

		mIds.clear();
		mAdapter.clear();
		for (int i = 0; i < ids.size(); i++) {
			ShapeObject shape = shapeDatabaseAPI.getShapeObject(ids.get(i));
			mIds.add(shape.getID());
			mAdapter.add(shape.getName());
		}
		mAdapter.notifyDataSetChanged();
		// As in the other searches: a line only when nothing matches.
		if (mTvHitInfo != null) {
			mTvHitInfo.setText(CommonUtils.translateString("no_hits"));
			mTvHitInfo.setVisibility(mIds.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BigInteger shapeId = mIds.get(position);
		String html = shapeDatabaseAPI.getShapeObject(shapeId).getAttributeValue("html_info");
		if (html.isEmpty())
			RMFlyToTask.generateFlyToShape(this, shapeId).execute();
		else
			QuickLinkFactory.showShapeDetails(this, shapeDatabaseAPI.translateClassName(mShapeClass), html, shapeId);
	}
}
