/*
 * Builds a bottom tab bar from the app's "tabbar" quick-link menu and turns taps on its tabs into
 * activity launches. At construction each menu entry becomes a non-selectable tab. Its identifier
 * is the entry's link type followed by its link data, and the entry is stored under that
 * identifier. The first tab the base layout accepts becomes the default tab. A tap passes the
 * identifier to the listener installed here, which turns the stored entry into an intent and
 * starts it.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.util.AttributeSet;

import de.jalmetix.scarpedAPI.MenuEntry;
import de.jalmetix.scarpedAPI.MenuListing;
import de.jalmetix.scarpedAPI.MenuStructureAPI;

import java.util.Map;

/**
 * This class extends the basic custom tab layout by a menu api that populates the tab layout with
 * the QuickLinks of the `tabbar` menu.
 * Each tab will open the linked QuickLink on tapping the corresponding tab.
 */
public class RMBottomTabNavigationLayout extends RMCustomTabLayout {

    private static String TAG = RMBottomTabNavigationLayout.class.getName();
    final boolean hasSelectableTabs = false;
    private final Map<String, MenuEntry> menuEntries = new ArrayMap<>();
    private String defaultTabId;

    public RMBottomTabNavigationLayout(Context context) {
        super(context);
        init(context);
    }

    public RMBottomTabNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RMBottomTabNavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        MenuStructureAPI menuApi = ScarpedApp.getInstance().getScarpedApp().getMenuStructureAPI();
        if (menuApi.hasQuickLinkMenu("tabbar")) {
            MenuListing menuListing = menuApi.getQuickLinkMenu("tabbar");
            for (int i = 0; i < menuListing.getMenuEntryCount(); i++) {
                MenuEntry menuEntry = menuListing.getMenuEntry(i);
                addTab(menuEntry.getLinkType() + menuEntry.getLinkData(), menuEntry, false);
            }
        }
        // Replaces any listener the base constructor took from a context that implements the
        // listener interface, so taps on these tabs go to QuickLink launching.
        setListener(new RMCustomTabLayoutListener() {
            @Override
            public void onTabDeselected(String identifier) {
                // ignored here, as we have no selectable tabs
            }

            @Override
            public void onTabSelected(String identifier) {
                // open QuickLink
                Intent intent = QuickLinkFactory.generateIntent(getMenuEntry(identifier));
                if(intent != null) {
                    // add selected tab to intent
                    intent.putExtra("CUSTOM_TAB_LAYOUT_SELECTED_TAB", identifier);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * The entry is stored only when the base layout accepted the tab. A duplicate identifier or a
     * missing tab group returns false and leaves the map and the default id unchanged. For
     * example, two entries with type "A" and data "B" both map to "AB", so the second one is
     * dropped.
     */
    public boolean addTab(String identifier, MenuEntry entry, boolean selectable) {
        if (super.addTab(identifier, CommonUtils.translateString(entry.getLabel()), entry.getIconBaseName(), selectable)) {
            menuEntries.put(identifier, entry);
            if(defaultTabId == null)
                defaultTabId = identifier;
            return true;
        } else {
            return false;
        }
    }

    public String getDefaultTabId() {
        return defaultTabId;
    }

    /**
     * An unknown identifier yields a new MenuEntry built from six empty strings instead of null,
     * so the tap handler never hands null to the intent factory.
     */
    public MenuEntry getMenuEntry(String identifier) {
        if (menuEntries.containsKey(identifier)) {
            return menuEntries.get(identifier);
        } else {
            return new MenuEntry("", "", "", "", "", "");
        }
    }

    /**
     * Locking disables every tab and each of its direct children, and unlocking enables them
     * again. Selection state is not touched.
     */
    public void setLocked(boolean locked) {
        for (String tabId : tabItems.keySet()) {
            setTabEnabled(tabId, !locked);
        }
    }

}
