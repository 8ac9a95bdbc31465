/*
 * Keeps the expanded groups and the scroll position of an ExpandableListView across instance state
 * saving and across adapter changes. saveInstanceState calls storeListExpansion to record one
 * expanded flag per group and the first visible group and child. It wraps them, together with the
 * adapter's shape class list, in a SaveInstanceState. restoreInstanceState unpacks these and calls
 * restoreListExpansion to apply them again. setAdapter drops the stored state when the new
 * adapter's shape classes differ, so the flags are only reused for the same set of groups.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;

public class StateExpandableListView extends ExpandableListView {
    private static final String TAG = StateExpandableListView.class.getName();
    private static final String STATE_KEY_ADAPTER_SHAPE_CLASSES = "STATE" + StateExpandableListView.class.getName() + "ADAPTER_SHAPE_CLASSES";
    private static final String STATE_KEY_EXPANDED_GROUPS = "STATE" + StateExpandableListView.class.getName() + "EXPANDED_GROUPS";
    private static final String STATE_KEY_FIRST_VISIBLE_POSITION = "STATE" + StateExpandableListView.class.getName() + "FIRST_VISIBLE_POSITION";

    /**
     * One flag per group index, filled by storeListExpansion; index 0 is the first group.
     */
    private ArrayList<Boolean> mExpandedGroups = new ArrayList<>();
    /**
     * -1 means no position is stored; restoreListExpansion only scrolls for values above -1.
     */
    private int mFirstVisibleGroupPos = -1;
    private int mFirstVisibleChildPos = -1;
    /**
     * Shape classes of the adapter the stored state belongs to; setAdapter compares them with the
     * new adapter's classes.
     */
    private ArrayList<String> mShapeClasses = new ArrayList<>();

    public StateExpandableListView(Context context) {
        super(context);
        initialize();
    }

    public StateExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public StateExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    public StateExpandableListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * Called from every constructor, so the click rule applies however the view is created.
     */
    private void initialize() {
        // a single group or groups with an empty title cannot be expanded/collapsed by clicking
        this.setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ExpandableListAdapter adapter = parent.getExpandableListAdapter();
                if (adapter != null) {
                    // Returning true consumes the click, so the group keeps its state. With only
                    // one group every click is ignored.
                    if (adapter.getGroupCount() < 2) return true;
                    Object group = adapter.getGroup(groupPosition);
                    // Only String groups are checked for an empty title; other group objects can
                    // always be toggled.
                    if (group instanceof String) {
                        if (((String) group).isEmpty()) {
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Call this method in onRestoreInstanceState().
     */
    public void restoreInstanceState(Parcelable state) {
        if (null == state) return;
        // State from a different source goes to the superclass only and leaves the stored fields
        // unchanged.
        if (!(state instanceof SaveInstanceState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SaveInstanceState savedState = (SaveInstanceState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.mShapeClasses = savedState.shapeClasses;
        this.mExpandedGroups = savedState.expandedGroups;
        this.mFirstVisibleGroupPos = savedState.firstVisibleGroupPos;
        this.mFirstVisibleChildPos = savedState.firstVisibleChildPos;
        // With no adapter set yet this does nothing. A later setAdapter keeps the restored values
        // only if its shape classes equal the restored list.
        this.restoreListExpansion();
    }

    /**
     * restore expansion of group lines
     */
    public void restoreListExpansion() {
        final ExpandableListAdapter adapter = this.getExpandableListAdapter();
        if (adapter != null) {
            // always expand a single group or groups with an empty title
            for (int group = 0; group < adapter.getGroupCount(); group++) {
                // A single group, or a group with an empty title, is expanded first, since clicks
                // cannot toggle it.
                if (adapter.getGroupCount() < 2) {
                    this.expandGroup(group);
                } else {
                    Object o =  adapter.getGroup(group);
                    if (o instanceof String) {
                        if (((String) o).isEmpty()) {
                            this.expandGroup(group);
                        }
                    }
                }
            }
            // Stored flags are applied after the forced expansion and override it. The loop stops
            // at the smaller size, so flags beyond the adapter's group count are skipped.
            for (int group = 0; group < mExpandedGroups.size() && group < adapter.getGroupCount(); group++) {
                if (mExpandedGroups.get(group)) {
                    this.expandGroup(group);
                } else {
                    this.collapseGroup(group);
                }
            }
            if (-1 < mFirstVisibleGroupPos && mFirstVisibleGroupPos < adapter.getGroupCount()) {
                // A stored child of -1 marks a group row, so the group is selected instead; an
                // out-of-range child also falls back to the group.
                if (-1 < mFirstVisibleChildPos && mFirstVisibleChildPos < adapter.getChildrenCount(mFirstVisibleGroupPos)) {
                    // The true argument expands the group if needed, so the child can be shown.
                    this.setSelectedChild(mFirstVisibleGroupPos, mFirstVisibleChildPos, true);
                } else {
                    this.setSelectedGroup(mFirstVisibleGroupPos);
                }
            }
        }
    }

    /**
     * Call this method in onSaveInstanceState() and pass the returned State to the super implementation.
     */
    public Parcelable saveInstanceState() {
        // With no child views nothing is laid out and the visible position is meaningless, so null
        // is returned; restoreInstanceState ignores null.
        if (0 == this.getChildCount()) return null;
        this.storeListExpansion();
        Parcelable state = new SaveInstanceState(super.onSaveInstanceState(), mShapeClasses, mExpandedGroups, mFirstVisibleGroupPos, mFirstVisibleChildPos);
        return state;
    }

    /**
     * set data adapter for list
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        // A null adapter is passed on without touching the stored state.
        if (null == adapter) {
            super.setAdapter(adapter);
            return;
        }
        // Stored state is reset when the adapter is not a ShapeGroupAdapter or its classes differ.
        // Example: stored [A, B] with a new [A, B] keeps the flags, while a new [A] clears them.
        if ( ! (adapter instanceof ShapeGroupAdapter) || !mShapeClasses.equals(((ShapeGroupAdapter)adapter).getShapeClasses())) {
            ArrayList<String> newShapeClasses = adapter instanceof ShapeGroupAdapter ? ((ShapeGroupAdapter) adapter).getShapeClasses() : new ArrayList<String>();
            // dummy adapter
            if (newShapeClasses.size() == 1 && newShapeClasses.get(0).equals("DUMMY")) {
                super.setAdapter(adapter);
                return;
            }
            mExpandedGroups.clear();
            mFirstVisibleGroupPos = -1;
            mFirstVisibleChildPos = -1;
        }
        super.setAdapter(adapter);
        adapter = this.getExpandableListAdapter();

        mShapeClasses.clear();
        // Any other adapter type leaves the class list empty, so the next ShapeGroupAdapter with
        // classes resets the state.
        if (adapter instanceof ShapeGroupAdapter) {
            mShapeClasses = ((ShapeGroupAdapter)adapter).getShapeClasses();
        }
        // With this option every group is expanded, whatever state was stored.
        if (Config.ALWAYS_EXPAND_ALL_GROUPS && adapter != null) {
            for (int group = 0; group < adapter.getGroupCount(); group++) {
                this.expandGroup(group);
            }
        }
    }

    /**
     * store expansion of group lines to recover in onSaveInstanceState()
     */
    public void storeListExpansion() {
        ExpandableListAdapter listAdapter = this.getExpandableListAdapter();
        if (listAdapter != null) {
            // The first visible flat row is turned into a packed position, so both its group and
            // its child index (-1 for a group row) are recorded.
            long position = this.getExpandableListPosition(this.getFirstVisiblePosition());
            this.mFirstVisibleGroupPos = this.getPackedPositionGroup(position);
            this.mFirstVisibleChildPos = this.getPackedPositionChild(position);
            // Rebuilt from scratch so there is exactly one flag per current group.
            this.mExpandedGroups.clear();
            this.mExpandedGroups.ensureCapacity(listAdapter.getGroupCount());
            for (int group = 0; group < listAdapter.getGroupCount(); group++) {
                this.mExpandedGroups.add(this.isGroupExpanded(group));
            }
        }
    }

    /**
     * wrapper class to store state information
     */
    static class SaveInstanceState extends BaseSavedState {
        ArrayList<String> shapeClasses = new ArrayList<>();
        ArrayList<Boolean> expandedGroups = new ArrayList<>();
        int firstVisibleGroupPos;
        int firstVisibleChildPos;

        /**
         * Both creation paths ignore the class loader and read with the loaders of String and
         * Boolean.
         */
        public static final Parcelable.Creator<SaveInstanceState> CREATOR = new Parcelable.ClassLoaderCreator<SaveInstanceState>() {

            @Override
            public SaveInstanceState createFromParcel(Parcel source) {
                return createFromParcel(source, null);
            }

            @Override
            public SaveInstanceState createFromParcel(Parcel source, ClassLoader loader) {
                return new SaveInstanceState(source);
            }

            @Override
            public SaveInstanceState[] newArray(int size) {
                return new SaveInstanceState[size];
            }
        };

        /**
         * Fields must be read in the order writeToParcel writes them: superclass state, shape
         * classes, expanded flags, group position, child position.
         */
        private SaveInstanceState(Parcel in) {
            super(in);
            // readList appends to the list created by the field initializer.
            in.readList(shapeClasses, String.class.getClassLoader());              // read into SaveInstanceState.this.shapeClasses
            in.readList(expandedGroups, Boolean.class.getClassLoader());           // read into SaveInstanceState.this.expandedGroups
            this.firstVisibleGroupPos = in.readInt();
            this.firstVisibleChildPos = in.readInt();
        }

        /**
         * constructor to wrap information in the parcelable
         */
        SaveInstanceState(Parcelable superState, ArrayList<String> shapeClasses, ArrayList<Boolean> expandedGroups, int firstVisibleGroupPos, int firstVisibleChildPos) {
            super(superState);
            this.shapeClasses = shapeClasses;
            this.expandedGroups = expandedGroups;
            this.firstVisibleGroupPos = firstVisibleGroupPos;
            this.firstVisibleChildPos = firstVisibleChildPos;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeList(this.shapeClasses);
            out.writeList(this.expandedGroups);
            out.writeInt(this.firstVisibleGroupPos);
            out.writeInt(this.firstVisibleChildPos);
        }
    }
}
