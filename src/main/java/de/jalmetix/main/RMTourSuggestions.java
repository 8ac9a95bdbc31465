/*
 * Shows a sortable, filterable list of tour shapes from the shape database, with a tab bar that
 * opens activity-filter and list-settings panels as tooltips or jumps to region selection. Filters
 * are built from the checked activities and the search text, stored globally on the app object,
 * and then applied by sortByExpression, which asks the database for an order and pushes the
 * resulting IDs to the attached RMToursList. The sort direction flips on each repeated call, is
 * kept when only the filter changed, and is reset when the sort key changes. onResume re-runs the
 * last sort whenever the active region differs from the one the results were loaded for.
 */
package de.jalmetix.main;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.fenchtose.tooltip.Tooltip;

import de.jalmetix.interfaces.IToolTipController;
import de.jalmetix.main.RMResultListHost.sortExpression;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.FilterExpression;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.OrderExpression;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeIDArray;
import de.jalmetix.scarpedAPI.StringArray;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMCustomTabLayout;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class RMTourSuggestions extends RMActivity implements FragmentRequester,  IToolTipController {
    private final String TAG = "RMTourSuggestions";

    private static final String FILTERS_TAB_ID = "filters_tab_id";
    private static final String SORTING_TAB_ID = "sorting_tab_id";
	private static final String CHANGE_REGION_TAB_ID = "change_region_tab_id";


    /**
     * Current result IDs; replaced on every sort and handed to a list fragment as soon as it
     * attaches.
     */
    private ShapeIDArray mResIds = new ShapeIDArray();
    /**
     * Direction the next sort call will use, not the one already shown: sortByExpression inverts
     * it after each sort.
     */
    private boolean mSortAscending = false;
    private sortExpression mLastSortExpression = sortExpression.None;
    private sortExpression mDefaultSortExpression = sortExpression.byName;
    /**
     * Held weakly so this activity does not keep a detached list fragment alive; every use checks
     * get() for null.
     */
    private WeakReference<RMToursList> mResultList = new WeakReference<>(null);
    private ShapeDatabaseAPI mShapeDB;
    private String mCategory;
    private FilterExpression mLastFilterExpression = null;
    /**
     * Region ID the results belong to; onResume compares it with the active region to decide on a
     * full reload.
     */
    private long lastLoadedRegion = DynamicRegionsAPI.getInvalidRegionID();

	private StringArray mAllActivities; // not all these activities have results in the current region
	private StringArray mAvailableActivities;
	/**
	 * Checked state per activity row, indexed by the RecyclerView adapter position of the tapped
	 * row.
	 */
	private boolean[] mIsActivityChecked;

	private FragmentTabHost tabHost;
	private static String currentTab = "";
	private RMCustomTabLayout tabLayout;
	private FrameLayout frameLayoutDrawer;
	private EditText etSearch;
	private TextView tvCurrentRegion;
	private FragmentRequester fragmentRequester;
	private Tooltip tooltip;

    public RMTourSuggestions() {
        super();
    }


	/**
	 * Builds the three tabs in a fixed order and wires selection: filter and sorting tabs stay
	 * highlighted and open their panel as a tooltip above the tab, while the region tab is never
	 * left selected and starts another screen instead.
	 */
	private void setupTabLayout() {
		tabLayout = findViewById(R.id.tabLayout);
		frameLayoutDrawer = findViewById(R.id.frameLayoutDrawer);

		if(tabLayout != null) {
			tabLayout.setType(RMCustomTabLayout.RMCustomTabLayoutType.CHECKBOX);

			ArrayList<String> tabs = new ArrayList<>();
			tabs.add(FILTERS_TAB_ID);
			tabs.add(SORTING_TAB_ID);
			tabs.add(CHANGE_REGION_TAB_ID);

			for (Object tabID : tabs) {
				if (FILTERS_TAB_ID.equals(tabID)) {
					tabLayout.addTab(tabID.toString(), CommonUtils.translateString("tab_activities"), "icon_activities.png");
				} else if (SORTING_TAB_ID.equals(tabID)) {
					tabLayout.addTab(tabID.toString(), CommonUtils.translateString("tab_list_settings"), "icon_settings_list.png");
				} else if (CHANGE_REGION_TAB_ID.equals(tabID)) {
					tabLayout.addTab(tabID.toString(), CommonUtils.translateString("tab_change_region"), "icon_regionselection.png", false);
				}
			}

			tabLayout.setListener(new RMCustomTabLayout.RMCustomTabLayoutListener() {
				@Override
				public void onTabSelected(String tabId) {
					View v = tabLayout.getTabView(tabId);
					// All tabs are cleared first so only the tapped tab stays marked; the region
					// tab stays unmarked because it leaves this screen rather than opening a
					// panel.
					tabLayout.deselectAllTabs(true);
					if (!CHANGE_REGION_TAB_ID.equals(tabId)) {
						tabLayout.selectTab(tabId, false);
					}

					RMTooltipFragment fragment = null;

					if (FILTERS_TAB_ID.equals(tabId)) {
						fragment = new ActivityFiltersFragment();
					} else if (SORTING_TAB_ID.equals(tabId)) {
						fragment = new ListSettingsFragment();
					} else if (CHANGE_REGION_TAB_ID.equals(tabId)) {
						Bundle bundle = new Bundle();
						// Flag passed to the region selection screen; onResume then sees the new
						// active region on return and reloads.
						bundle.putBoolean("INTENT_EXTRA_GO_BACK_TO_PREVIOUS_ACTIVITY", true);
						QuickLinkFactory.startActivity(RMTourSuggestions.this, QuickLinkFactory.IntentActionRegionSelectionOverview, null, bundle);
						return;
					}

					if (fragment != null) {
						loadFragment(fragment, v, true, ToolTipPosition.TOP);
					}
				}

				@Override
				public void onTabDeselected(String tabId) {
					hideToolTip();
				}
			});
		}
	}


    /**
     * Sorts by the given key, or does nothing for None. Worked trace: the first call with byName
     * sets ascending true (key changed from None), sorts ascending, stores the key and filter,
     * then flips to false. A second byName call with the same filter sorts descending. If the
     * filter changed in between, the first flip turns false back to true and the final flip leaves
     * it as before, so the user's current direction is kept.
     */
    private void sortByExpression(sortExpression expr) {
        if (expr == sortExpression.None)
            return;

        // keep the previous sorting order if the filter expression did change
        if (mLastFilterExpression != scarpedApp.getFilterExpression())
            mSortAscending = ! mSortAscending;
 
        // reset to smallest value when the sort expression did change
        if (mLastSortExpression != expr)
            mSortAscending = true;


        if (expr == sortExpression.byName) {
            sortShapes(mShapeDB.orderByName(mSortAscending));
        } else if (expr == sortExpression.byOrder) {
            sortShapes(mShapeDB.orderByOrderAttribute(mSortAscending));
        } else if (expr == sortExpression.byDifficulty) {
            sortShapes(mShapeDB.orderByDifficulty(mSortAscending));
        } else if (expr == sortExpression.byLength) {
            sortShapes(mShapeDB.orderByLength(mSortAscending));
        } else if (expr == sortExpression.byDuration) {
            sortShapes(mShapeDB.orderByDuration(mSortAscending));
        } else if (expr == sortExpression.byDistance) {
            // Distance sorting needs the user's position; without it a toast is shown and the
            // method returns before the last key, filter and region are stored.
            Location pos;
            if ((pos = ScarpedApp.getInstance().getUserPosition()) != null) {
                GeodCoordDouble searchPos = new GeodCoordDouble(pos.getLatitude(), pos.getLongitude());
                sortShapes(mShapeDB.orderByDistance(searchPos, pos.getAltitude(), mSortAscending));
            } else {
				CommonUtils.showStyledToastOnMainThread(CommonUtils.translateString("noUserPosition"), Toast.LENGTH_LONG);
                return;
            }
        } else if (expr == sortExpression.byAscent) {
            sortShapes(mShapeDB.orderByAscent(mSortAscending));
        }

        mLastSortExpression = expr;
        // Compared by reference on the next call, so any newly set filter object counts as a
        // change even if it matches the same shapes.
        mLastFilterExpression = scarpedApp.getFilterExpression();

        // invert order for the next use of this sorting expression
        mSortAscending = ! mSortAscending;

        // remember the region the results were loaded for
        lastLoadedRegion = dynamicRegionsAPI.getActiveRegion();
    }

    /**
     * Applies the current global filter together with the given order, publishes the IDs to the
     * list if one is attached, and shows the sort menu item only when there are at least two
     * results to order.
     */
    private void sortShapes(OrderExpression expr) {
        FilterExpression filter = ScarpedApp.getInstance().getFilterExpression();
        mResIds = mShapeDB.filterShapes(filter, expr, 0);
		RMToursList resultList = mResultList.get();
		if (resultList != null) {
			resultList.onSorted(mResIds);
		}

		boolean haveResults = mResIds.size() > 1;
		if (mMenuItemSort != null) {
			mMenuItemSort.setVisible(haveResults);
		}
    }

	/**
	 * Rebuilds the global filter: an OR of class-name filters for each checked available activity,
	 * then ANDed with a free-text filter when the search box holds text. With no activity checked,
	 * a class-name filter for "none" is used instead.
	 */
	private void updateFilterExpression() {
		FilterExpression classNamesFilterExpression = null;
		for (int i = 0; i < mAvailableActivities.size(); i++) {
			if (mIsActivityChecked[i]) {
				if (classNamesFilterExpression == null) {
					classNamesFilterExpression = mShapeDB.filterByClassNameEquals(mAvailableActivities.get(i));
				} else {
					classNamesFilterExpression = classNamesFilterExpression.FilterOr(mShapeDB.filterByClassNameEquals(mAvailableActivities.get(i)));
				}
			}
		}
		if (classNamesFilterExpression == null) {
			// select no activity
			classNamesFilterExpression = mShapeDB.filterByClassNameEquals("none");
		}
		FilterExpression filterExpression = classNamesFilterExpression;
		if (etSearch != null && !etSearch.getText().toString().isEmpty()) {
			FilterExpression textSearchFilterExpression = mShapeDB.filterByFreeformText(etSearch.getText().toString());
			filterExpression =filterExpression.FilterAnd(textSearchFilterExpression);
		}
		scarpedApp.setFilterExpression(filterExpression);
	}

    @Override
    protected void onPostResume() {
        super.onPostResume();
        ScarpedApp.showDisclaimerIfNotAlreadyShown(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Called by the list fragment when it attaches; it receives the category, the static tab name
     * and the current result IDs right away, so it can show results sorted before it attached.
     */
    public void setResultList(RMToursList list) {
        if (list != null) {
            list.setCategory(mCategory);
            list.setShapeClass(currentTab);
            list.onSorted(mResIds);
        }
        mResultList = new WeakReference<>(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.sort_dropdown) {
            return onMenuItemClick(item);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Handles taps on an activity row or its checkbox. A tap on the row itself toggles the row's
     * checkbox by hand; a tap on the checkbox uses its own new state.
     */
    public void actionToggleActivityFilter(View v) {
        AppCompatCheckBox acb;
        if (v instanceof AppCompatCheckBox) {
            acb = (AppCompatCheckBox) v;
        } else {
            acb = v.findViewById(R.id.appCompatCheckBoxSelect);
            if (acb != null)
                acb.setChecked(!acb.isChecked());
        }
        if (acb instanceof AppCompatCheckBox) {
            int position;
            try {
                // The checkbox's parent is the row and the row's parent must be the RecyclerView;
                // if the chain is different, the cast throws and the tap is ignored, as it is for
                // a row without an adapter position.
                position = ((RecyclerView) acb.getParent().getParent()).getChildAdapterPosition((View) acb.getParent());
                if (position < 0) return;
            } catch (Exception ex) {
                return;
            }
            if (position<mIsActivityChecked.length) {
                mIsActivityChecked[position] = acb.isChecked();
				updateFilterExpression();
            } else {
                return;
            }
            // Re-sorts with the last key so the list reflects the new filter; since the filter
            // object changed, the current direction is kept.
            sortByExpression(mLastSortExpression);
        }
    }

	public StringArray getAvailableActivities() {
		return mAvailableActivities;
	}

	public boolean[] getIsActivityChecked() {
		return mIsActivityChecked;
	}

	public sortExpression getLastSortExpression() {
		return mLastSortExpression;
	}

	/**
	 * Opens the tapped text in a viewer app when it starts with "http"; other text is ignored.
	 */
	public void actionTextView(View v) {
		String text = ((TextView) v).getText().toString();
		if (text.startsWith("http"))
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
	}

    /**
     * Each sort button sorts by its key and closes the settings tooltip; tapping the same button
     * twice in a row reverses the order.
     */
    public void sortByName(View v) {
        sortByExpression(sortExpression.byName);
        hideToolTip();
    }

    public void sortByDuration(View v) {
        sortByExpression(sortExpression.byDuration);
        hideToolTip();
    }

    public void sortByLength(View v) {
        sortByExpression(sortExpression.byLength);
        hideToolTip();
    }

    public void sortByDifficulty(View v) {
        sortByExpression(sortExpression.byDifficulty);
        hideToolTip();
    }

    public void sortByAscent(View v) {
        sortByExpression(sortExpression.byAscent);
        hideToolTip();
    }

    public void sortByDistance(View v) {
        sortByExpression(sortExpression.byDistance);
        hideToolTip();
    }



	@Override
	public Fragment getFragment() {
		// Delegates to the requester set by loadFragment, which returns the fragment most recently
		// loaded there.
		return fragmentRequester.getFragment();
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		// Saves the name of the tab shown, under the key "CURRENT_TAB_STATE".
		outState.putString("CURRENT_TAB_STATE", currentTab);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onRestoreInstanceState(savedInstanceState, persistentState);
	}

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);

		setContentView(R.layout.rm_tour_suggestions);


		mShapeDB = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
		mCategory = getIntent().getStringExtra("SHAPE_CATEGORY");
		mDefaultSortExpression = sortExpression.byName;

		FilterExpression filterExpression = ScarpedApp.getInstance().getFilterExpression();
		// Without a filter yet, every class in the category passed as "CURRENT_CATEGORY" is ORed
		// together; an empty category leaves the filter null, and the screen then closes below.
		if (filterExpression == null) {
			String currCategoryString = getIntent().getStringExtra("CURRENT_CATEGORY");
			StringArray availClasses = mShapeDB.listClassesInCategory(currCategoryString);
			for (int i = 0; i < availClasses.size(); i++) {
				if (i == 0) {
					filterExpression = mShapeDB.filterByClassNameEquals(availClasses.get(i));
				} else {
					filterExpression = filterExpression.FilterOr(mShapeDB.filterByClassNameEquals(availClasses.get(i)));
				}
			}
			ScarpedApp.getInstance().setFilterExpression(filterExpression);
		}
		tabHost = findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabHost.clearAllTabs();
		tabHost.addTab(tabHost.newTabSpec("tour").setIndicator(Utils.createClassTabView(RMTourSuggestions.this, "tour")), RMToursList.class, null);
		tabHost.setCurrentTab(0);
		View tabView = findViewById(android.R.id.tabs);
		// The tab widget is hidden, leaving the one content tab as the shown list.
		tabView.setVisibility(View.GONE);

		if (ScarpedApp.getInstance().getFilterExpression() == null) {
			// return to previous screen because no filter is active
			finish();
			mResIds = new ShapeIDArray();
		} else {
			mResIds = new ShapeIDArray();
			sortByExpression(mDefaultSortExpression);
		}

		setupTabLayout();

		mAllActivities = mShapeDB.listClassesInCategory(mCategory);
		int activityCount = (int) mAllActivities.size();

		mAvailableActivities = new StringArray();
		// Only activities with at least one matching shape become available for the filter list.
		for (int i = 0; i < activityCount; i++) {
			ShapeIDArray shapes = mShapeDB.filterShapes(mShapeDB.filterByClassNameEquals(mAllActivities.get(i)));
			if (shapes.size() > 0) {
				mAvailableActivities.add(mAllActivities.get(i));
			}
		}
		mIsActivityChecked = new boolean[activityCount];
		// All activities start checked, so the first rebuild from the checkboxes keeps every
		// available class.
		Arrays.fill(mIsActivityChecked, true);

		etSearch = findViewById(R.id.etSearch);
		if (etSearch != null) {
			etSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// Any edit, including clearing the field, rebuilds the filter and re-sorts
					// with the current key in the current direction.
					updateFilterExpression();
					sortByExpression(mLastSortExpression);
				}
			});
		}

		tvCurrentRegion = findViewById(R.id.tvCurrentRegion);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Clearing the last key makes sortByExpression treat the call as a key change, so the
		// reload starts ascending; if no sort has run yet the key is None and nothing reloads.
		if (dynamicRegionsAPI.getActiveRegion() != lastLoadedRegion) {
			// force full reload
			sortExpression currentSortExpression = mLastSortExpression;
			mLastSortExpression = sortExpression.None;
			sortByExpression(currentSortExpression);
		}
		super.onResume();

		if(tvCurrentRegion != null) {
			String regionDisplayName = dynamicRegionsAPI.getRegionDisplayName(dynamicRegionsAPI.getActiveRegion());
			// The translated format string receives the active region's display name as its single
			// argument.
			String text = String.format(CommonUtils.translateString("selected_region_format"), regionDisplayName);
			tvCurrentRegion.setText(text);
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
	}


	/**
	 * Shows the fragment inside a tooltip anchored to targetView. Any tooltip already open is
	 * dismissed first, so only one panel exists at a time.
	 */
	protected void loadFragment(Fragment fragment, View targetView, boolean isTooltip, ToolTipPosition tooltipPosition) {
		ViewGroup contentFrame = findViewById(R.id.content_frame);

		if (tooltip != null) {
			tooltip.dismiss();
			tooltip = null;
		}
		// The dismissed tooltip's container fragment goes with it, so that its layout can declare it again.
		Fragment previous = getSupportFragmentManager().findFragmentByTag("LayoutContainerFragment");
		if (previous != null)
			getSupportFragmentManager().beginTransaction().remove(previous).commitNow();

		// Set before inflation, so getFragment already returns the new fragment during it; a null
		// fragment clears the old panel and still replaces the requester.
		fragmentRequester = new FragmentRequester() {
			@Override
			public Fragment getFragment() {
				return fragment;
			}
		};

		if (fragment == null)
			return;

		int layoutID = R.layout.fragment_layout_container;
		View fragmentLayout = RMLayoutInflater.from(this).inflate(layoutID, null, false);

		// padding compensates the drawing of the arrow to the target
		if (isTooltip) {
			fragmentLayout.setPadding(20, 60, 20, 0);
		}

		// Non-cancelable, so touches outside do not close it; hideToolTip or the next loadFragment
		// call must dismiss it. The enum position is passed by its ordinal, so the order of
		// ToolTipPosition values must match the tooltip library's positions.
		tooltip = new Tooltip.Builder(this)
				.anchor(targetView, tooltipPosition.ordinal())
				.content(fragmentLayout)
				.into(contentFrame)
				.cancelable(false)
				.withTip(new Tooltip.Tip(40, 40, Color.WHITE))
				.show();
		// The drawer frame is shown with the tooltip and hidden again in hideToolTip.
		frameLayoutDrawer.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideToolTip() {
		if (frameLayoutDrawer != null) {
			frameLayoutDrawer.setVisibility(View.GONE);
		}

		if (tooltip != null) {
			tooltip.dismiss();
		}

		if (tabLayout != null) {
			tabLayout.deselectAllTabs(false);
		}
	}
}
