/*
 * Feeds an expandable list with shape items split into groups whose ranges come from the shape
 * database. Each group is keyed in mGroupNames by the index in mItems where it starts, and a
 * child's item index is that start plus its child position. A group whose database camera has a
 * valid position gets an extra first child, the camera entry, which shifts its other children down
 * by one. Child rows are bound through ViewHolder, which chooses between a full image and an icon
 * with status overlays. When caching is on, loaded bitmaps are kept in per-index arrays and
 * reloaded at most every ten minutes.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.DynamicRegionsAPI;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.OrderGroupArray;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.SizeTypeArray;
import de.jalmetix.scarpedAPI.StringArray;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ShapeGroupAdapter<T extends RMBaseObject> extends BaseExpandableListAdapter {
    private static final String TAG = ShapeGroupAdapter.class.getName();
    /**
     * Resolved once when the class loads, so the application instance must already exist before
     * any adapter is first used; every adapter shares these.
     */
    private static DynamicRegionsAPI dynamicRegionsAPI = ScarpedApp.getInstance().getScarpedApp().getDynamicRegionsAPI();
    private static ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
    /**
     * Prefix for the file URIs of blend icons built in ViewHolder.setImageOrIcon.
     */
    private static String imagesDir = ScarpedApp.getInstance().getPersistentsPath() + "/images/";

    /**
     * Held as passed in, so add and clear change the caller's list in place before refreshing the
     * view.
     */
    private List<T> mItems;
    /**
     * Maps the start index of each group in mItems to its display name; SparseArray keeps keys
     * sorted, so keyAt(n) is where group n begins and keyAt(n + 1) is where it ends.
     */
    private SparseArray<String> mGroupNames = new SparseArray<>();

    private final Context mContext;
    private RMLayoutInflater mInflater;
    private ArrayList<String> mShapeClasses;
    /**
     * Layout for child rows; 0 passed to the constructor selects the default shape item layout.
     */
    private int layoutResourceChildView = 0;

    //accelerate image loading for huge numbers of images
    protected boolean mCacheImages = false;
    /**
     * Bitmap per item index, plus the time of its last completed load in milliseconds; both are
     * sized to the item count at construction and stay null when caching is off.
     */
    protected Bitmap[] cache;
    protected long[] cacheTimeStamps;

    /**
     * All constructors funnel into the five-argument form, which builds the cache and the group
     * table.
     */
    public ShapeGroupAdapter(Context context, StringArray shapeClasses, List<T> items) {
        this(context, shapeClasses,  items, R.layout.list_item_shape_item);
    }

    public ShapeGroupAdapter(Context context, String shapeClass, List<T> items) {
        this(context, shapeClass,  items, R.layout.list_item_shape_item);
    }

    /**
     * A single shape class is wrapped into a one-element StringArray before delegating.
     */
    public ShapeGroupAdapter(Context context, String shapeClasses, List<T> items, int layout) {
        this (context, Utils.toStringArray(new ArrayList<String>(Arrays.asList(shapeClasses))), items, layout);
    }

    public ShapeGroupAdapter(Context context, String shapeClasses, List<T> items, int layout, boolean cacheImages) {
        this (context, Utils.toStringArray(new ArrayList<String>(Arrays.asList(shapeClasses))), items, layout, cacheImages);
    }

    public ShapeGroupAdapter(Context context, StringArray shapeClasses, List<T> items, int layout) {
        this(context, shapeClasses, items, layout, false);
    }

    public ShapeGroupAdapter(Context context, StringArray shapeClasses, List<T> items, int layout, boolean cacheImages) {
        layoutResourceChildView = layout == 0 ?  R.layout.list_item_shape_item : layout;
        mContext = context;
        mShapeClasses = Utils.toStringArrayList(shapeClasses);
        mItems = items;
        mCacheImages = cacheImages;

        //create the cache array and init it with nulls
        if(mCacheImages) {
            cache = new Bitmap[mItems.size()];
            cacheTimeStamps = new long[mItems.size()];
            for (int i = 0; i < cache.length; i++) {
                cache[i] = null;
                cacheTimeStamps[i] = 0;
            }
        } else {
            cache = null;
            cacheTimeStamps = null;
        }

        //create the layout inflater
        mInflater = RMLayoutInflater.from(context);

        //create Groups
        SizeTypeArray groupRanges = new SizeTypeArray();
        // getGroupOrder fills groupRanges with each group's start index, paired by position with
        // the returned names.
        OrderGroupArray groupNames = shapeDatabaseAPI.getGroupOrder(shapeClasses, groupRanges);

        // Without groups from the database, one nameless group starting at index 0 covers every
        // item, and getGroupView gives it no visible header.
        if(groupNames.size() > 0) {
            for(int i = 0; i < groupNames.size(); i++)
            {
                // Start indices become keys; a repeated start index keeps only the later name,
                // because SparseArray replaces an existing key.
                mGroupNames.append((int)groupRanges.get(i), groupNames.get(i).getGroupName());
            }
        }
        else
            mGroupNames.append(0, "");
    }

    private View inflateGroupView() {
        View view = mInflater.inflate(R.layout.list_item_shape_group, null);
        view.setTag(new GroupViewHolder(view));
        return view;
    }

    /**
     * Only the list grows; the group table and cache arrays keep their constructor sizes. Appended
     * items therefore fall into the last group, and those past the cache length are loaded without
     * caching.
     */
    public void add(T toAdd) {
        mItems.add(toAdd);
        notifyDataSetChanged();
    }

    /**
     * Group names are kept, so groups stay listed with no items apart from any camera entries.
     */
    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        boolean groupHasCamera = hasGroupCamera(groupPosition);

        // Child 0 of a group with a valid camera is the camera entry and has no item behind it.
        if (childPosition == 0 && groupHasCamera) {
            return null;
        }

        int childId = (int)getChildId(groupPosition, childPosition);

        // A group start beyond the list can produce an index past the end; this is logged with the
        // group details, and null is returned instead of throwing.
        if(childId >= mItems.size()) {
            Log.e(TAG, "childId for shapeClasses " + mShapeClasses.toString() + " exceeding array boundaries!!!");
            Log.e(TAG, Integer.toString(childId) + " " +
                    Integer.toString(groupPosition)  + " " +
                    Integer.toString(childPosition)  + " " +
                    Integer.toString(mItems.size())  + " " +
                    Integer.toString(mGroupNames.keyAt(groupPosition)) + " " +
                    Boolean.toString(hasGroupCamera(groupPosition)));
            return null;
        }

        return mItems.get(childId);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Example: a group starting at index 5 with a camera maps child 3 to item 5 + 3 - 1 = 7;
        // without a camera it maps to item 8.
        return mGroupNames.keyAt(groupPosition) + childPosition - (hasGroupCamera(groupPosition) ? 1 : 0);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder;
        // A recycled row carries its ViewHolder in its tag, so the view lookups run only once per
        // inflated row.
        if (convertView == null) {
            row = mInflater.inflate(layoutResourceChildView, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // The selection marker follows the row's selected state on every bind.
        if(holder.mSelectionView != null)
            holder.mSelectionView.setVisibility(row.isSelected() ? View.VISIBLE : View.INVISIBLE);

        Log.d(TAG, "Selected: " + row.isSelected() + ", enabled: " + row.isEnabled() + ", activated: " + row.isActivated());


        // Resets images and the bound item before binding, so a recycled row keeps nothing of its
        // previous item.
        holder.clearImageViews();
        //the first child of a group with a camera is the group camera entry
        if (hasGroupCamera(groupPosition) && childPosition == 0) {
            holder.setImageOrIcon(null);
            CommonUtils.getImageLoader().displayImage("", holder.mIconBase);
            CommonUtils.getImageLoader().displayImage("", holder.mIconBlend);
            // The camera row shows only a translated caption with centred text and returns before
            // any item binding.
            holder.setName(CommonUtils.translateString("show_group_camera"));
            holder.setDescription("");
            holder.setTextGravity(Gravity.CENTER);
            return row;
        }

        final RMBaseObject item = (RMBaseObject) getChild(groupPosition, childPosition);

        final ViewHolder finalHolder = holder;
        // Recorded so that an asynchronous load finishing after this row was recycled for another
        // item can tell it no longer owns the row.
        holder.mBoundItem = item;

        if(holder.mGroupName != null)
        {
            holder.mGroupName.setVisibility(View.GONE);
            if(mShapeClasses != null && mShapeClasses.size() > 0) {
                // The groupable check runs on the first shape class with an "s" appended. For such
                // categories a region heading appears above the first child and wherever the
                // region differs from the previous child. In a camera group, child 1 also gets
                // one, because child 0 yields no item.
                if(ShapeConstants.isGroupableSkiAmadeShapeCategory(mShapeClasses.get(0) + "s")) {
                    RMBaseObject previous = childPosition > 0 ? (RMBaseObject)getChild(groupPosition, childPosition - 1) : null;
                    boolean groupIsDifferentFromPrecessor = previous == null || !previous.getRegion().equals(item.getRegion());
                    if(groupIsDifferentFromPrecessor) {
                        holder.mGroupName.setText(dynamicRegionsAPI.getRegionDisplayName(dynamicRegionsAPI.getRegionIndex(item.getRegion())));
                        holder.mGroupName.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if(mCacheImages) {
            // The cache slot is the item index, the same value getChild uses; for example, child 2
            // of a camera group starting at 5 uses slot 6.
            final int cacheIndex = (int)getChildId(groupPosition, childPosition);
            holder.setImageOrIcon(item, cacheIndex < cache.length ? cache[cacheIndex] : null);
            // Every timestamp starts at 0, so the first display of a row always loads its image.
            // After that it reloads once 10 * 60 * 1000 = 600000 ms have passed since the last
            // completed load. Cache slots are addressed by item index.
            if(cacheTimeStamps.length > cacheIndex && new Date().getTime() >= cacheTimeStamps[cacheIndex] + 10*60*1000)    //set to 10 min
            {
                CommonUtils.getImageLoader().loadImage(item.getImagePath(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap loadedBitmap) {
                        // Slot and time are written from the loader callback. The view is updated
                        // only if the holder is still bound to this exact item, compared by
                        // identity.
                        cache[cacheIndex] = loadedBitmap;
                        cacheTimeStamps[cacheIndex] = new Date().getTime();
                        if(finalHolder.mBoundItem == item)
                            finalHolder.setImageOrIcon(item, loadedBitmap);
                    }


                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            }
        } else {
            holder.setImageOrIcon(item);
        }

        holder.setName(item.getName());
        holder.setDescription(item.getDescription());

        // Distance is shown only when both the user position and the distance views exist.
        Location userPos = ScarpedApp.getInstance().getUserPosition();
        if(holder.tvDistanceToStart != null && userPos != null) {
            GeodCoordDouble t = new GeodCoordDouble();
            t.setLat(userPos.getLatitude());
            t.setLon(userPos.getLongitude());
            // The database distance is scaled by 0.001 and shown with the kilometre unit. Above 5
            // it is rounded to a whole number, so 12.6 shows as 13; otherwise the fractional value
            // goes through the formatKm pattern.
            double distance = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().calcDistance(item.mID, t, userPos.getAltitude())*0.001;
            if(distance > 5) {
                holder.tvDistanceToStart.setText(String.format("%s %s", String.format(CommonUtils.translateString("integralLengthFormat"), Math.round(distance)), CommonUtils.translateString("unit_km")));
            } else {
                holder.tvDistanceToStart.setText(String.format(CommonUtils.translateString("formatKm"), distance));
            }
        }

        // The distance group is hidden whenever no user position is known.
        Utils.setVisibilityWithNullCheck(holder.grpDistanceToStart, userPos == null ? View.GONE : View.VISIBLE);

        return row;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Positions beyond the group table report no children.
        if(groupPosition < mGroupNames.size()){
            int showCam = hasGroupCamera(groupPosition) ? 1 : 0;

            int maxEntries = Math.max(0, mItems.size() - mGroupNames.keyAt(groupPosition));
            //in case the group's key corresponds to an first index beyond the size of the array
            // -> return one place for the camera

            if(groupPosition == mGroupNames.size() - 1)
            {
                // last group: it begins at keyAt(groupPosition)
                // and runs up to the last entry of mItems,
                // plus the cam
                return maxEntries + showCam;
            }
            else
            {
                //return the number of items upto the next group or up to the array's last entry
                //depending on the one which is hit first

                int difference = mGroupNames.keyAt(groupPosition + 1) - mGroupNames.keyAt(groupPosition);
                // Example with group starts 0 and 4 and 10 items: group 0 gives min(4, 10) = 4
                // entries, or 5 with a camera, and the last group gives 10 - 4 = 6.
                int min2entries = Math.min(difference, maxEntries);

                //add the cam
                return min2entries + showCam;
            }

        }
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A group's object is its display name.
        return mGroupNames.valueAt(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupNames.size();
    }

    /**
     * Finds a position's database group by asking for the group of the item at the group's start
     * index. It returns 0 when that index is past the end, as for the nameless fallback group over
     * an empty list.
     */
    public long getGroupID(int shapeGroup) {
        int shapeGroupId = mGroupNames.keyAt(shapeGroup);
        if (shapeGroupId < mItems.size())
            return shapeDatabaseAPI.getGroupID(mItems.get(shapeGroupId).getID());

        return 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Puts the position in the upper 32 bits, so position 3 gives 12884901888; hasStableIds
        // returning false tells the list not to rely on these across data changes.
        return (long) groupPosition << 32;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // The nameless fallback group gets a bare view without a tag in place of a header row.
        if(mGroupNames.valueAt(groupPosition).isEmpty())
            return new View(mContext);

        View view = null;
        // A convertView without a tag is that bare placeholder, which has no GroupViewHolder, so a
        // fresh group row is inflated instead of reusing it.
        if(convertView == null)
            view = inflateGroupView();
        //recycle
        else if(convertView.getTag() == null) //is it empty placeholder view ?
            view = inflateGroupView();
        else
            view = convertView;

        GroupViewHolder holder = (GroupViewHolder)view.getTag();
        holder.mText.setText(mGroupNames.valueAt(groupPosition));
        holder.setExpanded(isExpanded);
        return view;
    }

    public Object getObject(int position) {
        return mItems.get(position);
    }


    public ArrayList<String> getShapeClasses() {
        return mShapeClasses;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Queries the database on each call, through getGroupID, for whether the group's camera has a
     * valid position. getChild, getChildId, getChildrenCount and getChildView all call it, so
     * binding one row runs several such queries.
     */
    public boolean hasGroupCamera(int groupPosition) {
        boolean hasCamera = false;
        if(groupPosition < mGroupNames.size()) {
            hasCamera = shapeDatabaseAPI.getGroupCamera(getGroupID(groupPosition)).getCamPos().isValid();
        }

        return hasCamera;
    }

    @Override
    public void onGroupCollapsed(int i) {
        super.onGroupCollapsed(i);
    }

    @Override
    public void onGroupExpanded(int i) {
        super.onGroupExpanded(i);
    }



    /**
     * Holds the caption and the expand indicator of a group header row; setExpanded swaps the
     * indicator drawable to match the group's state.
     */
    private static class GroupViewHolder {
        public final TextView mText;
        public final ImageView mIvIndicator;
        private ViewGroup mRow;

        public GroupViewHolder(View row) {
            mRow = (ViewGroup)row;
            mText = (TextView) mRow.findViewById(R.id.Text);
            mIvIndicator = (ImageView)mRow.findViewById(R.id.Indicator);
        }

        public void setExpanded(boolean expanded) {
            if(mIvIndicator != null)
                mIvIndicator.setImageResource(expanded ? R.drawable.icon_indicator_group_expanded : R.drawable.icon_indicator_group_expandable);
        }
    }

    /**
     * View lookups return null when the row layout lacks an id, which is why most setters check
     * each view before touching it.
     */
    protected static class ViewHolder {
        protected final ViewGroup mRow;


        public final ImageView mImage;
        public final ImageView mImageBlend;
        public final View mIcon;
        public final ImageView mIconBase;
        public final ImageView mIconBlend;
        public final ImageView mIconStatus;
        public final ImageView mIcon2;
        public final ImageView mIconSource;
        public final TextView mName;
        public final TextView mDescription;
        public final TextView tvDistanceToStart;
        public final TextView mGroupName;
        public final View grpDistanceToStart;
        public final View mSelectionView;
        /**
         * Item currently shown in this row; cleared by clearImageViews and compared by the cache
         * loader callback.
         */
        private RMBaseObject mBoundItem;

        public ViewHolder(View row) {
            mRow = (ViewGroup)row;
            mImage = (ImageView)mRow.findViewById(R.id.image);
            mImageBlend = (ImageView)mRow.findViewById(R.id.imageBlend);
            mIcon = mRow.findViewById(R.id.icon);
            mIconBase = (ImageView)mRow.findViewById(R.id.iconBase);
            mIconBlend = (ImageView)mRow.findViewById(R.id.iconBlend);
            mIconStatus = (ImageView)mRow.findViewById(R.id.iconStatus);
            mIcon2 = (ImageView)mRow.findViewById(R.id.icon2);
            mIconSource = (ImageView)mRow.findViewById(R.id.imageSource);
            mName = (TextView) mRow.findViewById(R.id.name);
            mDescription = (TextView) mRow.findViewById(R.id.description);
            mSelectionView = mRow.findViewById(R.id.selected);
            mGroupName = (TextView) mRow.findViewById(R.id.tvGroupName);
            grpDistanceToStart = mRow.findViewById(R.id.grpDistanceToStart);
            tvDistanceToStart = (TextView) mRow.findViewById(R.id.tvDistanceToStart);
        }

        /**
         * An empty or null description hides the view; otherwise the HTML is parsed and only its
         * plain text is shown.
         */
        public void setDescription(String shapeDescription) {
            if (mDescription != null) {
                if (shapeDescription == null || shapeDescription.isEmpty()) {
                    mDescription.setVisibility(View.GONE);
                }
                else {
                    Spanned html = Html.fromHtml(shapeDescription);
                    mDescription.setText(html.toString());
                    mDescription.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Hands each image view an empty URI through the image loader and hides the optional image
         * views, so nothing from a previous binding stays visible.
         */
        public void clearImageViews() {
            mBoundItem = null;
            if(mIcon != null)
                mIcon.setVisibility(View.GONE);
            if(mIconBase != null)
                CommonUtils.getImageLoader().displayImage("", mIconBase);
            if(mIconBlend != null)
                CommonUtils.getImageLoader().displayImage("", mIconBlend);
            if(mIconStatus != null)
                CommonUtils.getImageLoader().displayImage("", mIconStatus);
            if(mImage != null) {
                CommonUtils.getImageLoader().displayImage("", mImage);
                mImage.setVisibility(View.GONE);
            }
            if(mImageBlend != null) {
                CommonUtils.getImageLoader().displayImage("", mImageBlend);
                mImageBlend.setVisibility(View.GONE);
            }
            if(mIconSource != null) {
                CommonUtils.getImageLoader().displayImage("", mIconSource);
                mIconSource.setVisibility(View.GONE);
            }
        }

        public void setImageOrIcon(RMBaseObject shape) {
            setImageOrIcon(shape, null);
        }

        /**
         * A null shape hides both image and icon. A usable image path, meaning non-empty and not
         * ending in "/", shows the full image, preferring the preloaded bitmap. Anything else
         * falls through to the icon with its blend and status overlays.
         */
        public void setImageOrIcon(RMBaseObject shape, Bitmap preloadedBitmap) {

            if(shape == null) {
                mImage.setVisibility(View.GONE);
                mIcon.setVisibility(View.GONE);
            }
            else if (!shape.getImagePath().isEmpty() && !shape.getImagePath().endsWith("/")) {
                if(mImage != null) {
                    mImage.setVisibility(View.VISIBLE);
                    if(preloadedBitmap != null)
                        mImage.setImageBitmap(preloadedBitmap);
                    else
                        CommonUtils.getImageLoader().displayImage(shape.getImagePath(), mImage);
                }
                if(mImageBlend != null) {
                    mImageBlend.setVisibility(View.VISIBLE);
                    CommonUtils.getImageLoader().displayImage(shape.getImageBlendPath(), mImageBlend);
                }
                if(mIcon != null)
                    mIcon.setVisibility(View.GONE);
            } else { //image does not exist
                if(mImage != null)
                    mImage.setVisibility(View.GONE);
                if(mIcon != null) {
                    mIcon.setVisibility(View.VISIBLE);
                    // An empty image path falls back to the icon path, while a path ending in "/"
                    // is used as it is.
                    String imgPath = shape.getImagePath();
                    if(imgPath.isEmpty())
                        imgPath = shape.getIconPath();

                    //sync load the image to avoid flickering from changing images
                    if(mIconBase != null) {
                        // Loads synchronously on the binding thread rather than through the
                        // asynchronous display call.
                        mIconBase.setImageBitmap(CommonUtils.getImageLoader().loadImageSync(imgPath));

                        //load blend icon
                        if(mIconBlend != null) {

                            BigInteger shapeId = shape.getID();
                            // Only open status values below 2 look up blend icon names. The first
                            // name becomes a file URI in the images directory; otherwise the empty
                            // URI is displayed.
                            short status = (short)shapeDatabaseAPI.getOpenStatus(shapeId);

                            String imgUri = "";
                            if (status < 2) {
                                StringArray iconNames = shapeDatabaseAPI.getBlendIconNameFromShape(shapeId, status);

                                if (iconNames.size() > 0) {
                                    imgUri = "file://" + imagesDir + iconNames.get(0);
                                }
                            }
                            CommonUtils.getImageLoader().displayImage(imgUri, mIconBlend);
                        }
                    }
                }
                if(mIconStatus != null) {
                    short openStatus = (short)shapeDatabaseAPI.getOpenStatus(shape.getID());
                    Utils.loadIconStatusImage(mIconStatus, openStatus);
                }
            }

            // By default the status icon is shown and the second icon hidden; the block below may
            // swap them.
            Utils.setVisibilityWithNullCheck(mIconStatus, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(mIcon2, View.GONE);


            if(mIconSource != null && shape != null) {
                mIconSource.setVisibility(View.VISIBLE);

                String imgPath = shape.getTourSourceImagePath();
                CommonUtils.getImageLoader().displayImage(imgPath, mIconSource);
            }

            // In this build configuration, shapes outside the six listed slope and lift category
            // names show their own icon in mIcon2 instead of the status icon. The icon falls back
            // to the image path when the icon file is missing. The base icon is replaced by the
            // map icon tinted with the primary dark colour.
            if (Config.SKIAMADE && shape != null) {
                if(mIconStatus != null) {
                    if (!shape.category.equals("Pisten")
                            && !shape.category.equals("Bergbahnen")
                            && !shape.category.equals("slopes")
                            && !shape.category.equals("lifts")
                            && !shape.category.equals("Slopes")
                            && !shape.category.equals("Lifts")) {

                        Utils.setVisibilityWithNullCheck(mIconStatus, View.GONE);
                        Utils.setVisibilityWithNullCheck(mIcon2, View.VISIBLE);

                        String iconPath = shape.getIconPath();
                        if (iconPath == null || iconPath.isEmpty() || !Utils.fileExists(iconPath)) {
                            iconPath = shape.getImagePath();
                        }

                        CommonUtils.getImageLoader().displayImage(iconPath, mIcon2);

                        if (mIconBase != null) {

                            //colorize icon
                            String persistentsPicturesDirectory = ScarpedApp.getInstance().getPersistentsPath() + "/images/";
                            Bitmap bmp = CommonUtils.getImageLoader().loadImageSync("file://" + persistentsPicturesDirectory + "icon_map.png");
                            bmp = Utils.tintBitmap(bmp, ScarpedApp.getInstance().getResources().getColor(R.color.colorPrimaryDark));
                            BitmapDrawable bmd = new BitmapDrawable(bmp);
                            mIconBase.setImageDrawable(bmd);
                            Utils.setVisibilityWithNullCheck(mIcon, View.VISIBLE);
                        }

                    }
                }
            }
        }

        public void setName(String name) {
            if(mName != null)
                mName.setText(name);
        }

        /**
         * Applied to both name and description; the camera entry uses it to centre its caption.
         */
        public void setTextGravity(int gravity) {
            if(mName != null)
                mName.setGravity(gravity);
            if(mDescription != null)
                mDescription.setGravity(gravity);
        }

    }

}
