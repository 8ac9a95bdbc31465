package de.jalmetix.main;

import android.content.DialogInterface;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.OrderExpression;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMFlyToTask;

import java.lang.ref.WeakReference;

/**
 * Result list of a shape category (QL result_list, category_search, tours_internal): hosts
 * RMResultList and hands it the shapes of the global filter expression, sorted by SHAPE_ORDER
 * (by name when none is given).
 */
public class RMResultListHost extends RMActivity {

	/** Sort keys of a result list; None means nothing was sorted yet. */
	public enum sortExpression {
		None, byName, byOrder, byDifficulty, byLength, byDuration, byDistance, byAscent
	}

	private ShapeIDArray mResIds = new ShapeIDArray();
	private sortExpression mLastSortExpression = sortExpression.None;
	private WeakReference<RMResultList> mResultList = new WeakReference<>(null);
	private String mCategory;
	private String mShapeClass;

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.fragment_container_layout);

		// The filter expression is set by the quick link that opened this screen; without one
		// there is nothing to list.
		if (scarpedApp.getFilterExpression() == null) {
			finish();
			return;
		}
		mCategory = getIntent().getStringExtra("SHAPE_CATEGORY");
		if (mCategory == null)
			mCategory = "tours";
		// "SINGLE_TAB" makes the list show every class of the category as its own group. It is
		// used as well when no class was named and the category has more than one.
		mShapeClass = getIntent().getStringExtra("ACTIVE_CLASS");
		if (mShapeClass == null && shapeDatabaseAPI.listClassesInCategory(mCategory).size() == 1)
			mShapeClass = shapeDatabaseAPI.listClassesInCategory(mCategory).get(0);
		if (mShapeClass == null || getIntent().getBooleanExtra("SINGLE_TAB", false))
			mShapeClass = "SINGLE_TAB";

		sortByExpression(sortExpressionFor(getIntent().getStringExtra("SHAPE_ORDER")));

		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().replace(R.id.fl, new RMResultList()).commit();
	}

	/** "distance" gives byDistance and so on; unknown or missing orders sort by name. */
	private static sortExpression sortExpressionFor(String shapeOrder) {
		for (sortExpression expr : sortExpression.values())
			if (expr.name().equalsIgnoreCase("by" + shapeOrder))
				return expr;
		return sortExpression.byName;
	}

	/** Re-runs the query with the global filter; without a user position distance is not sorted. */
	private void sortByExpression(sortExpression expr) {
		OrderExpression order;
		if (expr == sortExpression.byOrder) {
			order = shapeDatabaseAPI.orderByOrderAttribute(true);
		} else if (expr == sortExpression.byDifficulty) {
			order = shapeDatabaseAPI.orderByDifficulty(true);
		} else if (expr == sortExpression.byLength) {
			order = shapeDatabaseAPI.orderByLength(true);
		} else if (expr == sortExpression.byDuration) {
			order = shapeDatabaseAPI.orderByDuration(true);
		} else if (expr == sortExpression.byAscent) {
			order = shapeDatabaseAPI.orderByAscent(true);
		} else if (expr == sortExpression.byDistance) {
			Location pos = scarpedApp.getUserPosition();
			if (pos == null) {
				CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("noUserPosition"), Toast.LENGTH_LONG);
				expr = sortExpression.byName;
				order = shapeDatabaseAPI.orderByName(true);
			} else {
				order = shapeDatabaseAPI.orderByDistance(new GeodCoordDouble(pos.getLatitude(), pos.getLongitude()), pos.getAltitude(), true);
			}
		} else {
			expr = sortExpression.byName;
			order = shapeDatabaseAPI.orderByName(true);
		}
		mResIds = shapeDatabaseAPI.filterShapes(scarpedApp.getFilterExpression(), order, 0);
		mLastSortExpression = expr;
		RMResultList resultList = mResultList.get();
		if (resultList != null)
			resultList.onSorted(mResIds);
	}

	public sortExpression getLastSortExpression() {
		return mLastSortExpression;
	}

	/** Called by the list when it resumes (and with null when it pauses); a new list gets the current results. */
	public void setResultList(RMResultList list) {
		if (list != null) {
			list.setCategory(mCategory);
			list.setShapeClass(mShapeClass);
			list.onSorted(mResIds);
		}
		mResultList = new WeakReference<>(list);
	}

	/** Asked by the list instead of flying at once (Config.SHOW_DIALOG_ON_ITEM_CLICK). */
	public void actionShowOnItemClickDialog(final RMBaseObject object) {
		Builder builder = new Builder(this);
		builder.setTitle(object.getName());
		builder.setPositiveButton(CommonUtils.translateString("MapView"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				RMFlyToTask.generateFlyToShape(RMResultListHost.this, object.getID()).execute();
			}
		});
		builder.setNegativeButton(CommonUtils.translateString("Cancel"), (DialogInterface.OnClickListener) null);
		builder.show();
	}
}
