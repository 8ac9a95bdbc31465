package de.jalmetix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;

import java.util.Map;

public class RMCustomTabLayout extends LinearLayout {

	private static String TAG = RMCustomTabLayout.class.getName();
	private int barLayout = 0;
	private int itemLayout = 0;
	private int separatorLayout = 0;
	private View rootView;
	private RMLayoutInflater inflater;
	private ViewGroup grpTabs;
	private RMCustomTabLayoutType type = RMCustomTabLayoutType.RADIO;
	/**
	 * The map of tabs associates the identifier with the actual view object
	 */
	protected final Map<String, View> tabItems = new ArrayMap<>();
	private final Map<String, View> separatorViews = new ArrayMap <>();
	RMCustomTabLayoutListener listener;

	public RMCustomTabLayout(Context context) {
		// Note:
		// This constructor is used when creating a view from code.
		this(context, null);
	}

	public RMCustomTabLayout(Context context, AttributeSet attrs) {
		// Note:
		// When a widget is used in a layout xml file, Android uses this constructor to create the view.
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors chain here, so superclass construction and all initialization
	 * happen exactly once.
	 */
	public RMCustomTabLayout(Context context, AttributeSet attrs, int defStyle) {
		// Note:
		// This constructor is called by subclasses.
		super(context, attrs, defStyle);

		// retrieve listener from context (if it's implemented)
		if(context instanceof RMCustomTabLayoutListener) {
			// Taken from the context only as a default; setListener replaces it.
			listener = (RMCustomTabLayoutListener) context;
		}

		// read attribute set & replace default layout resources
		if(attrs != null){
			// Attribute initialization
			final TypedArray attrArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RMCustomTabLayout, defStyle, 0);
			try {

				barLayout = attrArray.getResourceId(R.styleable.RMCustomTabLayout_barLayout, 0);
				itemLayout = attrArray.getResourceId(R.styleable.RMCustomTabLayout_itemLayout, 0);
				separatorLayout = attrArray.getResourceId(R.styleable.RMCustomTabLayout_separatorLayout, 0);

			} catch (Exception e) {
				Log.e(TAG, e.toString());
			} finally {
				// Recycled in finally so the TypedArray is returned even when reading an attribute
				// throws.
				attrArray.recycle();
			}
		}

		// fall back to the default layout if not specified by user
		if(barLayout == 0){
			barLayout = R.layout.rm_custom_tab_layout;
		}
		if(itemLayout == 0){
			itemLayout = R.layout.rm_custom_tab_layout_item;
		}
		if(separatorLayout == 0){
			separatorLayout = R.layout.rm_custom_tab_layout_separator;
		}

		// inflate layout and define the group to be filled by the tab items
		inflater = RMLayoutInflater.from(context);
		// Attaches the bar layout to this view. The bar layout must contain grpTabs; otherwise
		// grpTabs stays null and every addTab returns false.
		rootView = inflater.inflate(barLayout, this);
		grpTabs = findViewById(R.id.grpTabs);
	}

	private void performTabDeselection(String tabIdentifier, View tabView, boolean performCallback) {
		tabView.setSelected(false);
		if(performCallback && listener != null) {
			listener.onTabDeselected(tabIdentifier);
		}
	}

	private void performTabSelection(String tabIdentifier, View tabView, boolean performCallback) {
		// Selection state is set before the callback, so the listener already sees the new state.
		tabView.setSelected(true);
		if(performCallback && listener != null) {
			listener.onTabSelected(tabIdentifier);
		}
	}

	public boolean addTab(String identifier, String label, String imageName) {
		return addTab(identifier, label, imageName, true);
	}

	/**
	 * Returns false for a duplicate identifier or when there is no tab group; the existing tab is
	 * left unchanged.
	 */
	public boolean addTab(String identifier, String label, String imageName, boolean selectable) {
		// submit failure if tab identifier already exists
		if(tabItems.containsKey(identifier)){
			Log.e(TAG, "Tab with identifier '" + identifier + "' already exists in this layout. Ignoring call to addTab().");
		} else if (grpTabs != null) {
			// extract relevant view components
			View tabItem = inflater.inflate(itemLayout, null);
			// An equal weight of 1 lets the tabs share the group's length evenly when the group is
			// a LinearLayout.
			tabItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
			TextView tvText = tabItem.findViewById(R.id.tvText);
			ImageView ivIcon = tabItem.findViewById(R.id.ivIcon);
			// set text & image
            Utils.setTextWithNullCheck(tvText, label);
            Utils.loadImage(ivIcon, imageName);
			// set click listener to trigger selection event based on the layout's type
			tabItem.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					// Non-selectable tabs notify the listener on every click without touching
					// selection state, so repeated taps repeat the callback.
					if (selectable) {
						selectTab(identifier);
					} else {
						if (listener != null) {
							listener.onTabSelected(identifier);
						}
					}
				}
			});

			// add a separator before each tab, except for the first one
			if (tabItems.size() > 0) {
				View separatorView = inflater.inflate(separatorLayout, null);
				separatorView.setLayoutParams(new LinearLayout.LayoutParams(Math.round(CommonUtils.convertDpToPixel(1)), ViewGroup.LayoutParams.MATCH_PARENT));
				grpTabs.addView(separatorView);
				// Each separator is stored under the tab that follows it. The first tab has none,
				// so separator calls for it do nothing.
				separatorViews.put(identifier, separatorView);
			}

			// append tab item to the layout group and store it in the model
			grpTabs.addView(tabItem);
			tabItems.put(identifier, tabItem);

			return true;
		}

		return false;
	}

	public void deselectAllTabs(boolean performCallback) {
		for (Map.Entry<String, View> tabItem : tabItems.entrySet()) {
			String tabIdentifier = tabItem.getKey();
			View tabView = tabItem.getValue();
			// Callbacks are sent only for tabs that were selected.
			if(tabView.isSelected()){
				performTabDeselection(tabIdentifier, tabView, performCallback);
			}
		}
	}

	public int getNumTabs() {
		return tabItems.size();
	}

	/**
	 * Returns the icon image view of the specified tab identified by its identifier.
	 * This allows to customize the icon image view later on (outside of this class).
	 * @param identifier The tab identifier
	 * @return The image view object of the specified tab
	 */
	public ImageView getTabIconImageView(String identifier) {
		View tabItem = tabItems.get(identifier);
		if(tabItem != null){
			View viewById = tabItem.findViewById(R.id.ivIcon);
			if(viewById instanceof ImageView) {
				return (ImageView) viewById;
			}
		} else {
			Log.e(TAG, "Tab with identifier '" + identifier + "' not found. Ignoring call to getTabIconImageView() and returning null.");
		}
		return null;
	}

	/**
	 * Returns the tab view of the specified tab identified by its identifier.
	 * This allows to customize the complete tab (and its children) later on (outside of this class).
	 * @param identifier The tab identifier
	 * @return The tab view object
	 */
	public View getTabView(String identifier) {
		View tabItem = tabItems.get(identifier);
		if(tabItem == null) {
			Log.e(TAG, "Tab with identifier '" + identifier + "' not found. Ignoring call to getTabView() and returning null.");
		}
		return tabItem;
	}

	public void selectTab(String identifier) {
		selectTab(identifier, true);
	}

	/**
	 * Selects a specified tab (other tabs are deselected) and optionally performs the callbacks.
	 * @param identifier The tab identifier
	 */
	public void selectTab(String identifier, boolean performCallback) {
		if (type == RMCustomTabLayoutType.RADIO) {
			for (Map.Entry<String,View> tabItem : tabItems.entrySet()) {
				String currentId = tabItem.getKey();
				View tabView = tabItem.getValue();
				// Callbacks fire only for tabs whose state actually changes, and reselecting the
				// current tab does nothing. An identifier that matches no tab deselects every tab.
				if(currentId.equals(identifier)){
					if (!tabView.isSelected()) {
						performTabSelection(currentId, tabView, performCallback);
					}
				} else {
					if (tabView.isSelected()) {
						performTabDeselection(currentId, tabView, performCallback);
					}
				}
			}
		} else if (type == RMCustomTabLayoutType.CHECKBOX) {
			// Checkbox mode toggles just this tab; an unknown identifier changes nothing.
			View tabView = tabItems.get(identifier);
			if (tabView != null) {
				if (tabView.isSelected()) {
					performTabDeselection(identifier, tabView, performCallback);
				} else {
					performTabSelection(identifier, tabView, performCallback);
				}
			}
		}
	}

	public void setListener(RMCustomTabLayoutListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets the visibility of a specific separator belonging to a tab (identified by the tab identifier)
	 * @param identifier The identifier of the tab this separator belongs to.
	 * @param visibility The visibility applied to the view
	 */
	public void setSeparatorVisibility(String identifier, int visibility){
		View separatorView = separatorViews.get(identifier);
		// separator might not exist
		if(separatorView != null) {
			separatorView.setVisibility(visibility);
		}
	}

	/**
	 * Determines whether a tab is enabled or disabled and set accordingly.
	 * @param identifier The identifier of the tab
	 * @param enabled The enable value to be applied to the tab and its children
	 */
	public void setTabEnabled(String identifier, boolean enabled) {
		// The tab's root view must be a ViewGroup, or this cast throws. Only the root and its
		// direct children are enabled or disabled, not deeper descendants.
		ViewGroup tabItem = (ViewGroup) tabItems.get(identifier);
		if(tabItem != null) {
			tabItem.setEnabled(enabled);

			for(int i = 0; i < tabItem.getChildCount(); i++){
				View view = tabItem.getChildAt(i);
				view.setEnabled(enabled);
			}
		} else {
			Log.e(TAG, "Tab with identifier '" + identifier + "' not found. Ignoring call to setTabEnabled().");
		}
	}

	/**
	 * Determines whether a tab is visible or not by changing the visibility (GONE or VISIBLE).
	 * @param identifier The identifier of the tab
	 * @param visibility The visibility value to be applied to the tab and its separator.
	 */
	public void setTabVisibility(String identifier, int visibility){
		View tabItem = tabItems.get(identifier);
		if(tabItem != null){
			tabItem.setVisibility(visibility);
			setSeparatorVisibility(identifier, visibility);
		} else {
			Log.e(TAG, "Tab with identifier '" + identifier + "' not found. Ignoring call to setTabVisibility().");
		}
	}

	/**
	 * Changing the type leaves current selections as they are and only affects later selectTab
	 * calls.
	 */
	public void setType(RMCustomTabLayoutType type) {
		this.type = type;
	}

	public interface RMCustomTabLayoutListener {

		void onTabDeselected(String identifier);
		void onTabSelected(String identifier);

	}

	public enum RMCustomTabLayoutType {
		RADIO, // only one tab is selected
		CHECKBOX // multiple tabs can be selected
	}

}
