package de.jalmetix.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;

/**
 * A menu that is never shown: a MenuInflater fills it so that the titles and ids of a menu
 * resource can be read (getItemTitle), e.g. to label buttons with the entries of a menu. Items keep
 * what is set on them; nothing is drawn and no item is ever performed.
 */
public class DummyMenu implements Menu {

    private final ArrayList<DummyMenuItem> mItems = new ArrayList<DummyMenuItem>();

    public DummyMenu() {
    }

    /**
     * The title of the item with this id, searched in sub menus too; "" when no item has the id or
     * the item has no title.
     */
    public String getItemTitle(int id) {
        MenuItem item = findItem(id);
        if (item == null || item.getTitle() == null) {
            return "";
        }
        return item.getTitle().toString();
    }

    @Override
    public MenuItem add(CharSequence title) {
        return add(NONE, NONE, NONE, title);
    }

    @Override
    public MenuItem add(int titleRes) {
        return add(NONE, NONE, NONE, titleRes);
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
        DummyMenuItem item = new DummyMenuItem(groupId, itemId, order, title);
        mItems.add(item);
        return item;
    }

    @Override
    public MenuItem add(int groupId, int itemId, int order, int titleRes) {
        return add(groupId, itemId, order, ScarpedApp.getContext().getResources().getString(titleRes));
    }

    @Override
    public SubMenu addSubMenu(CharSequence title) {
        return addSubMenu(NONE, NONE, NONE, title);
    }

    @Override
    public SubMenu addSubMenu(int titleRes) {
        return addSubMenu(NONE, NONE, NONE, titleRes);
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
        DummyMenuItem item = (DummyMenuItem) add(groupId, itemId, order, title);
        DummySubMenu subMenu = new DummySubMenu(item);
        item.mSubMenu = subMenu;
        return subMenu;
    }

    @Override
    public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
        return addSubMenu(groupId, itemId, order, ScarpedApp.getContext().getResources().getString(titleRes));
    }

    @Override
    public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics,
                                Intent intent, int flags, MenuItem[] outSpecificItems) {
        return 0;
    }

    @Override
    public void removeItem(int id) {
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getItemId() == id) {
                mItems.remove(i);
                return;
            }
        }
    }

    @Override
    public void removeGroup(int groupId) {
        for (int i = mItems.size() - 1; i >= 0; i--) {
            if (mItems.get(i).getGroupId() == groupId) {
                mItems.remove(i);
            }
        }
    }

    @Override
    public void clear() {
        mItems.clear();
    }

    @Override
    public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
        for (DummyMenuItem item : mItems) {
            if (item.getGroupId() == group) {
                item.setCheckable(checkable);
            }
        }
    }

    @Override
    public void setGroupVisible(int group, boolean visible) {
        for (DummyMenuItem item : mItems) {
            if (item.getGroupId() == group) {
                item.setVisible(visible);
            }
        }
    }

    @Override
    public void setGroupEnabled(int group, boolean enabled) {
        for (DummyMenuItem item : mItems) {
            if (item.getGroupId() == group) {
                item.setEnabled(enabled);
            }
        }
    }

    @Override
    public boolean hasVisibleItems() {
        for (DummyMenuItem item : mItems) {
            if (item.isVisible()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public MenuItem findItem(int id) {
        for (DummyMenuItem item : mItems) {
            if (item.getItemId() == id) {
                return item;
            }
            if (item.mSubMenu != null) {
                MenuItem found = item.mSubMenu.findItem(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public int size() {
        return mItems.size();
    }

    @Override
    public MenuItem getItem(int index) {
        return mItems.get(index);
    }

    @Override
    public void close() {
    }

    @Override
    public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
        return false;
    }

    @Override
    public boolean isShortcutKey(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean performIdentifierAction(int id, int flags) {
        return false;
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
    }

    /** The sub menu of one item; it is a DummyMenu itself. */
    private static class DummySubMenu extends DummyMenu implements SubMenu {
        private final DummyMenuItem mItem;

        DummySubMenu(DummyMenuItem item) {
            mItem = item;
        }

        @Override
        public SubMenu setHeaderTitle(int titleRes) {
            return this;
        }

        @Override
        public SubMenu setHeaderTitle(CharSequence title) {
            return this;
        }

        @Override
        public SubMenu setHeaderIcon(int iconRes) {
            return this;
        }

        @Override
        public SubMenu setHeaderIcon(Drawable icon) {
            return this;
        }

        @Override
        public SubMenu setHeaderView(View view) {
            return this;
        }

        @Override
        public void clearHeader() {
        }

        @Override
        public SubMenu setIcon(int iconRes) {
            mItem.setIcon(iconRes);
            return this;
        }

        @Override
        public SubMenu setIcon(Drawable icon) {
            mItem.setIcon(icon);
            return this;
        }

        @Override
        public MenuItem getItem() {
            return mItem;
        }
    }

    /** An item that keeps what is set on it. */
    private static class DummyMenuItem implements MenuItem {
        private final int mGroupId;
        private final int mItemId;
        private final int mOrder;
        private CharSequence mTitle;
        private CharSequence mTitleCondensed;
        private Drawable mIcon;
        private int mIconRes;
        private Intent mIntent;
        private char mNumericShortcut;
        private char mAlphabeticShortcut;
        private boolean mCheckable;
        private boolean mChecked;
        private boolean mVisible = true;
        private boolean mEnabled = true;
        private View mActionView;
        private ActionProvider mActionProvider;
        private OnMenuItemClickListener mClickListener;
        private OnActionExpandListener mExpandListener;
        private DummySubMenu mSubMenu;

        DummyMenuItem(int groupId, int itemId, int order, CharSequence title) {
            mGroupId = groupId;
            mItemId = itemId;
            mOrder = order;
            mTitle = title;
        }

        @Override
        public int getItemId() {
            return mItemId;
        }

        @Override
        public int getGroupId() {
            return mGroupId;
        }

        @Override
        public int getOrder() {
            return mOrder;
        }

        @Override
        public MenuItem setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        @Override
        public MenuItem setTitle(int title) {
            mTitle = ScarpedApp.getContext().getResources().getString(title);
            return this;
        }

        @Override
        public CharSequence getTitle() {
            return mTitle;
        }

        @Override
        public MenuItem setTitleCondensed(CharSequence title) {
            mTitleCondensed = title;
            return this;
        }

        @Override
        public CharSequence getTitleCondensed() {
            return mTitleCondensed != null ? mTitleCondensed : mTitle;
        }

        @Override
        public MenuItem setIcon(Drawable icon) {
            mIcon = icon;
            mIconRes = 0;
            return this;
        }

        @Override
        public MenuItem setIcon(int iconRes) {
            // Only kept as the id: the menu is never drawn, so the drawable is not loaded.
            mIconRes = iconRes;
            mIcon = null;
            return this;
        }

        @Override
        public Drawable getIcon() {
            if (mIcon == null && mIconRes != 0) {
                mIcon = ScarpedApp.getContext().getResources().getDrawable(mIconRes);
            }
            return mIcon;
        }

        @Override
        public MenuItem setIntent(Intent intent) {
            mIntent = intent;
            return this;
        }

        @Override
        public Intent getIntent() {
            return mIntent;
        }

        @Override
        public MenuItem setShortcut(char numericChar, char alphaChar) {
            mNumericShortcut = numericChar;
            mAlphabeticShortcut = alphaChar;
            return this;
        }

        @Override
        public MenuItem setNumericShortcut(char numericChar) {
            mNumericShortcut = numericChar;
            return this;
        }

        @Override
        public char getNumericShortcut() {
            return mNumericShortcut;
        }

        @Override
        public MenuItem setAlphabeticShortcut(char alphaChar) {
            mAlphabeticShortcut = alphaChar;
            return this;
        }

        @Override
        public char getAlphabeticShortcut() {
            return mAlphabeticShortcut;
        }

        @Override
        public MenuItem setCheckable(boolean checkable) {
            mCheckable = checkable;
            return this;
        }

        @Override
        public boolean isCheckable() {
            return mCheckable;
        }

        @Override
        public MenuItem setChecked(boolean checked) {
            mChecked = checked;
            return this;
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public MenuItem setVisible(boolean visible) {
            mVisible = visible;
            return this;
        }

        @Override
        public boolean isVisible() {
            return mVisible;
        }

        @Override
        public MenuItem setEnabled(boolean enabled) {
            mEnabled = enabled;
            return this;
        }

        @Override
        public boolean isEnabled() {
            return mEnabled;
        }

        @Override
        public boolean hasSubMenu() {
            return mSubMenu != null;
        }

        @Override
        public SubMenu getSubMenu() {
            return mSubMenu;
        }

        @Override
        public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
            mClickListener = menuItemClickListener;
            return this;
        }

        @Override
        public ContextMenu.ContextMenuInfo getMenuInfo() {
            return null;
        }

        @Override
        public void setShowAsAction(int actionEnum) {
        }

        @Override
        public MenuItem setShowAsActionFlags(int actionEnum) {
            return this;
        }

        @Override
        public MenuItem setActionView(View view) {
            mActionView = view;
            return this;
        }

        @Override
        public MenuItem setActionView(int resId) {
            // Not inflated: the menu is never shown.
            return this;
        }

        @Override
        public View getActionView() {
            return mActionView;
        }

        @Override
        public MenuItem setActionProvider(ActionProvider actionProvider) {
            mActionProvider = actionProvider;
            return this;
        }

        @Override
        public ActionProvider getActionProvider() {
            return mActionProvider;
        }

        @Override
        public boolean expandActionView() {
            return false;
        }

        @Override
        public boolean collapseActionView() {
            return false;
        }

        @Override
        public boolean isActionViewExpanded() {
            return false;
        }

        @Override
        public MenuItem setOnActionExpandListener(OnActionExpandListener listener) {
            mExpandListener = listener;
            return this;
        }
    }
}
