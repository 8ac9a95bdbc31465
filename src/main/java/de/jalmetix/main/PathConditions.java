package de.jalmetix.main;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.common.collect.SortedMultiset;
import com.google.common.collect.TreeMultiset;

import de.jalmetix.interfaces.IBerchtesgadenServerRequestsCallback;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.PathConditionArray;
import de.jalmetix.scarpedAPI.PathConditionStatus;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.scarpedAPI;
import de.jalmetix.utils.BerchtesgadenUtils;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.QuickLinkFactory;
import de.jalmetix.utils.RMFlyToTask;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;
import de.jalmetix.utils.Utils;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;

/**
 *
 * Path Conditions handling activity. It will show a list of all shapes and their status as long as their status is above green. If the user clicks on one of the entries the fly to task for the
 * shape will be launched.<br>
 *
 */
public class PathConditions extends RMActivity implements IBerchtesgadenServerRequestsCallback {

    private final static String TAG = "de.jalmetix.main.PathConditions";

    /**
     * A shape and its path condition status.
     */
    static public class PathCondition implements Comparable<PathCondition> {
        /**
         * ShapeID of the shape.
         */
        final BigInteger shapeID;

        /**
         * Label = Name of the shape.
         */
        final String label;

        /**
         * Status of the path condition.
         */
        final PathConditionStatus status;

        /**
         * Path condition string.
         */
        final String statusText;

        /**
         * List of name_icons of the shape. Can be used for displaying the icons in this list.
         */
        final List<String> nameIcons;

        /**
         * Sets data to internal fields.
         *
         * @param shapeID    ShapeID of the shape.
         * @param label      String for the shapes name.
         * @param status     PathConditionStatus of the shape.
         * @param statusText String for the path condition.
         * @param nameIcons  List of name_icons.
         */
        public PathCondition(BigInteger shapeID, String label, PathConditionStatus status, String statusText, List<String> nameIcons) {
            this.shapeID = shapeID;
            this.label = label;
            this.status = status;
            this.statusText = statusText;
            this.nameIcons = nameIcons;
        }

        /**
         * Sort order is status from highest to lowest, then label, then shapeID. The shapeID
         * tie-break keeps distinct shapes with the same status and name from counting as one
         * multiset element. label, status and shapeID must be non-null.
         */
        @Override
        public int compareTo(PathCondition item) {
            if (!status.equals(item.status)) {
                // Negating the comparison puts higher statuses first.
                return status.compareTo(item.status) * -1;
            }

            if (!label.equals(item.label)) {
                return label.compareTo(item.label);
            }

            return shapeID.compareTo(item.shapeID);
        }
    }

    /**
     *
     * Adapter between the shape database data and the listview that will display it.<br> Will collect and sort all shapes relevant for the path conditions activity, when updates are performed.<br>
     *
     */
    protected class ListAdapter extends BaseAdapter {
        /**
         * Sorted set that contains all relevant shapes for this adapter.
         */
        final SortedMultiset<PathCondition> conditions = TreeMultiset.create();

        final String imagesDir;

        /**
         * Name_icon size that will be used for displaying the name_icons in this list.
         */
        final int iconSize;

        /**
         * Margin that will be used for displaying the name_icons in this list.
         */
        final int margin;

        /**
         *
         * Holder for each item as described in the rm_path_condition_row xml file.<br>
         *
         */
        protected class ViewHolder {
            /**
             * Contains all elements of a list item, which are:<br> - tvName - ivStatusIcon - tvStatus
             */
            public final TextView tvName;
            public final TextView tvStatus;
            public final ImageView ivStatusIcon;

            private final ViewGroup vgMultipleIcons;

            /**
             * Retrieves all views.
             *
             * @param v View that holds the views.
             */
            ViewHolder(View v) {
                vgMultipleIcons = (ViewGroup) v.findViewById(R.id.vgMultipleIcons);
                tvName = (TextView) v.findViewById(R.id.tvName);
                ivStatusIcon = (ImageView) v.findViewById(R.id.ivStatusIcon);
                tvStatus = (TextView) v.findViewById(R.id.tvStatus);
            }

            /**
             * For each holder a path condition will be set. This will modify the views with the data of the PathCondition.
             *
             * @param pathCondition PathCondition.
             */
            public void setPathCondition(PathCondition pathCondition) {

                // resetting max width to standard value

                ViewGroup.LayoutParams lp = tvName.getLayoutParams();
                // The width fits four icons and the three gaps between them; for example, iconSize
                // 40 and margin 8 give 184. It is set on every bind because rows are recycled.
                lp.width = iconSize * 4 + 3 * margin;
                tvName.setLayoutParams(lp);

                tvName.setText(pathCondition.label);
                tvStatus.setText(pathCondition.statusText);

                // color the status circle for the status
                if (PathConditionStatus.red_and_blocked.equals(pathCondition.status)) {
                    // if its blocked, we will change the icon and not just color it
                    CommonUtils.getImageLoader().displayImage(Utils.imageFileStringToUri("file:icon_road_blocked.png"), ivStatusIcon);
                } else {
                    ImageView imageView = ivStatusIcon;
                    // The colour resource is looked up by name, path_condition_ followed by the
                    // status. A status without a matching resource gets id 0, and the icon is then
                    // left as it was, which on a recycled row is the previous entry's icon.
                    @SuppressLint("DiscouragedApi")
                    int colorID = getResources().getIdentifier(getPackageName() + ":color/path_condition_" + pathCondition.status.toString(), null, null);
                    if (colorID != 0) {
                        int color = getResources().getColor(colorID);

                        // convert color int value to RGBA
                        int alpha = Color.alpha(color);
                        int red = Color.red(color);
                        int green = Color.green(color);
                        int blue = Color.blue(color);

                        Bitmap bmp = Utils.generateCircleBitmap(alpha, red, green, blue);
                        imageView.setImageBitmap(bmp);
                    }
                }

                if (pathCondition.nameIcons != null && pathCondition.nameIcons.size() > 0) {
                    // we're removing the label and show the name_icons instead
                    vgMultipleIcons.setVisibility(View.VISIBLE);
                    tvName.setVisibility(View.GONE);

                    // first, clean up everything
                    vgMultipleIcons.removeAllViews();

                    // Icons are laid out four per row. The division by 4.d is floating point, so 5
                    // icons give ceil(1.25) = 2 rows and 8 slots; integer division would give 1
                    // row.
                    int requiredRows = (int) Math.ceil(pathCondition.nameIcons.size() / 4.d);
                    int requiredSlots = requiredRows * 4;

                    // Slots past the last icon still get an empty ImageView, so every row keeps
                    // the same four-slot width.
                    for (int i = 0; i < requiredSlots; i++) {
                        if (i % 4 == 0) {
                            // add a new line, as we're going to fill out 4 slots for this
                            LinearLayout linearLayout = new LinearLayout(vgMultipleIcons.getContext());
                            // set margin
                            LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Only rows after the first get a top margin.
                            if (i > 0) {
                                // first row shouldn't have a margin
                                clp.setMargins(0, margin, 0, 0);
                            }
                            linearLayout.setLayoutParams(clp);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                            vgMultipleIcons.addView(linearLayout);
                        }

                        // The last child is always the row created at the most recent multiple of
                        // four, because slots are filled strictly in order.
                        LinearLayout linearLayout = (LinearLayout) vgMultipleIcons.getChildAt(vgMultipleIcons.getChildCount() - 1);

                        ImageView iv = new ImageView(vgMultipleIcons.getContext());
                        // define size
                        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(iconSize, iconSize);
                        if (i % 4 > 0) {
                            // first element shouldn't have a margin
                            lp2.setMargins(margin, 0, 0, 0);
                        } else {
                            // Margins are zeroed explicitly for the first slot of each row.
                            lp2.setMargins(0, 0, 0, 0);
                        }
                        iv.setLayoutParams(lp2);
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        
                        if (i < pathCondition.nameIcons.size()) {
                            String filepath = imagesDir + "path_icons/" + pathCondition.nameIcons.get(i);
                            CommonUtils.getImageLoader().displayImage(filepath, iv);
                        }
                        linearLayout.addView(iv);
                    }
                } else {
                    // we're showing the label and remove the name_icons if we have any
                    vgMultipleIcons.setVisibility(View.GONE);
                    tvName.setVisibility(View.VISIBLE);
                }
            }
        }

        ListAdapter() {
            super();

            imagesDir = "file://" + scarpedApp.getPersistentsPath() + "images/";

            // Dimensions come back in pixels and are rounded to whole pixels.
            iconSize = Math.round(scarpedApp.getResources().getDimension(R.dimen.icon_list_item_path_condition_name_size));
            margin = Math.round(scarpedApp.getResources().getDimension(R.dimen.standard_margin));

            // The list is filled during construction. updatePathConditions calls updateUI while
            // mListAdapter is still unassigned, which is why updateUI checks it for null.
            updatePathConditions();
        }

        /**
         * Will collect all shapes relevant for this adapter.
         */
        private void updatePathConditions() {
            // clear before we start
            conditions.clear();

            // load all path conditions from db
            PathConditionArray pc = shapeDatabaseAPI.getPathConditions();

            for (int i = 0; i < pc.size(); i++) {
                ShapeDatabaseAPI.path_condition_t pc_el = pc.get(i);

                // Entries with the invalid renderable id are skipped, and so are entries at or
                // below green. Only statuses above green are listed.
                if (!pc_el.getRenderableID().equals(scarpedAPI.getInvalidShapeRenderableID()) && pc_el.getStatus().compareTo(PathConditionStatus.green) > 0) {
                    BigInteger shapeID = shapeDatabaseAPI.getShapeIDFromShapeRenderableID(pc_el.getRenderableID());
                    ShapeObject so = shapeDatabaseAPI.getShapeObject(shapeID);
                    conditions.add(new PathCondition(shapeID, so.getName(), pc_el.getStatus(), pc_el.getStatusText(), CommonUtils.getIconNames(so)));
                }
            }

            // The empty-state and last-update texts are refreshed after every rebuild.
            updateUI();
        }

        @Override
        public int getCount() {
            return conditions.size();
        }

        @Override
        public Object getItem(int position) {
            // The position maps onto the sorted order. Each call builds the whole array from the
            // multiset.
            return conditions.toArray()[position];
        }

        @Override
        public long getItemId(int paramInt) {
            // The id is just the position, so it does not stay with an entry across updates.
            return paramInt;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ViewHolder holder;

            // if there is no holder, initialise a new row and holder
            if (row == null) {
                row = RMLayoutInflater.from(PathConditions.this).inflate(R.layout.rm_path_condition_row, null);

                holder = new ViewHolder(row);
                row.setTag(holder);
            } else {
                // Recycled rows reuse the holder stored in their tag.
                holder = (ViewHolder) row.getTag();
            }

            // set the required data
            PathCondition pc = (PathCondition) getItem(position);
            holder.setPathCondition(pc);

            return row;
        }

        @Override
        public void notifyDataSetChanged() {
            // Both notify methods also reload the path conditions from the database. Calling
            // either one is how the list is refreshed.
            super.notifyDataSetChanged();
            updatePathConditions();
        }

        @Override
        public void notifyDataSetInvalidated() {
            super.notifyDataSetInvalidated();
            updatePathConditions();
        }
    }

    private TextView mTVLastUpdate;

    private TextView mTVNoConditionData;

    private ListView mListView;

    private ListAdapter mListAdapter;

    private ShapeDatabaseAPI shapeDatabaseAPI;

    private Handler mHandler;

    /**
     * Shows the path conditions in the map view.
     *
     * @param view The clicked view.
     */
    public void actionShowInMap(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("SWITCH_TO_PATH_CONDITIONS", true);
        QuickLinkFactory.startActivity(this, QuickLinkFactory.IntentActionMapView, "", bundle);
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();

        setContentView(R.layout.rm_path_conditions);

        mTVNoConditionData = (TextView) findViewById(R.id.tvNoConditionData);
        mTVLastUpdate = (TextView) findViewById(R.id.tvLastUpdate);

        mListView = (ListView) findViewById(R.id.list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Items are PathCondition objects from getItem.
                PathCondition pc = (PathCondition) parent.getItemAtPosition(pos);
                RMFlyToTask flyto = RMFlyToTask.generateFlyToShape(PathConditions.this, pc.shapeID);
                Bundle bundle = new Bundle();
                // The same extra as in actionShowInMap.
                bundle.putBoolean("SWITCH_TO_PATH_CONDITIONS", true);
                flyto.setIntentExtras(bundle);
                flyto.execute();
            }
        });


        mListAdapter = new ListAdapter();
        mListView.setAdapter(mListAdapter);
    }

    @Override
    public void onEventsUpdated() {
        // events are irrelevant in this activity
    }

    @Override
    public void onPathConditionsUpdated() {
        // A server update triggers a full reload from the database.
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume, so server callbacks only arrive while the
        // activity is in the foreground.
        scarpedApp.unregisterBerchtesgadenServerRequestsListener(this);
        super.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        ScarpedApp.testShowPathConditionOfflineWarning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        scarpedApp.registerBerchtesgadenServerRequestsListener(this);

        // Reloads on resume to pick up changes made while paused.
        mListAdapter.notifyDataSetChanged();
    }


    @Override
    public void updateUI() {
        super.updateUI();

        Date lastUpdate = BerchtesgadenUtils.lastUpdate();

        // Set text of no condition view to say that no data was received if it was never updated, or that there are no conditions if it is already updated.
        mTVNoConditionData.setText(CommonUtils.translateString(lastUpdate.getTime() == 0 ? "NoPathConditionDataReceived" : "NoPathConditionData"));

        // Null while the adapter's constructor is still running.
        if (mListAdapter != null) {
            // An empty list shows the no-data text instead.
            mTVNoConditionData.setVisibility(mListAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }

        // The translated format string takes one argument, the last-update string.
        String print = String.format(CommonUtils.translateString("path_conditions_updated_on_format"), BerchtesgadenUtils.lastUpdateString());
        mTVLastUpdate.setText(print);
    }

}
