/*
 * Feeds a ListView with rows built from Item records, each showing a thumbnail and a text label.
 * getView reuses rows through a ViewHolder kept in the row tag, copies the selection state from
 * the parent ListView, and asks the image loader to fetch the thumbnail with this adapter as
 * listener. When a load finishes, onLoadingComplete puts the bitmap into the row's ImageView.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.package_placeholder.R;

import java.util.List;

public class SimpleImageTextAdapter extends BaseAdapter implements ImageLoadingListener {
	private final static String TAG = "SimpleImageTextAdapter";

	/**
	 * Immutable row record: image is the URI handed to the image loader, text is the label, and
	 * object is a payload read back through getObject.
	 */
	public static class Item {
		public final String image;
		public final String text;
		public final Object object;
		public final int backgroundColor;

		public Item(String image, String text, Object object) {
			this(image,text, object, android.R.color.transparent);
		}
		
		public Item(String image, String text, Object object, int backgroundColor) {
			this.image = image;
			this.text = text;
			this.object = object;
			this.backgroundColor = backgroundColor;
		}
	}

	/**
	 * Caches the child views of a row so that a recycled row needs no further findViewById
	 * lookups.
	 */
	private static class ViewHolder {
		private ViewGroup mRow;
		public final ImageView mImage;
		public final TextView mText;
		public final View mSelectionView;
		
		public ViewHolder(View row) {
			mRow = (ViewGroup) row;
			mImage = (ImageView) mRow.findViewById(R.id.image);
			mText = (TextView) mRow.findViewById(R.id.text);
			mSelectionView = mRow.findViewById(R.id.selected);
		}
	}

	private RMLayoutInflater mInflater;

	private List<Item> mItems;
	private int viewResource;

	public SimpleImageTextAdapter(Context context, int viewResource, List<Item> items) {
		this.mItems = items;
		this.mInflater = RMLayoutInflater.from(context);
		this.viewResource = viewResource;
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	/**
	 * Ids are list positions, so an id names a different item once the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public Object getObject(int position) {
		return mItems.get(position).object;
	}

	public View getView(int position, View row, ViewGroup parent) {
		ViewHolder holder; // to reduce calls of findViewById()

		Item item = (Item) getItem(position);

		if (row == null) {
			// A new row is inflated only when the ListView offers none to recycle; otherwise the
			// holder stored in its tag is reused.
			row = mInflater.inflate(viewResource, null);

			holder = new ViewHolder(row);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		// The parent must be a ListView, or this cast throws a ClassCastException.
		ListView listView = (ListView) parent;
		// Recycled rows keep their old state, so selection and enabled state are set again on
		// every call.
		row.setSelected(listView.isItemChecked(position));
		row.setEnabled(listView.isEnabled());
		// Layouts without an R.id.selected view are allowed; the marker is then skipped.
		if (holder.mSelectionView != null) {
			holder.mSelectionView.setVisibility(row.isSelected() ? View.VISIBLE : View.INVISIBLE);
		}
		Log.d(TAG, "Selected: " + row.isSelected() + ", enabled: " + row.isEnabled() + ", activated: " + row.isActivated());
		// thumbnail image
		CommonUtils.getImageLoader().displayImage(item.image, holder.mImage, this);
		// text
		holder.mText.setText(item.text);
		return row;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {
		ImageView v = (ImageView) paramView;
		if (paramBitmap != null) {
			int width = v.getWidth();
			// Before layout the view has no width, so no scaling is done. Example: a 200 px wide
			// view and a 100x50 bitmap give a ratio of 2.0, a height of 100 and bounds (0, 0, 200,
			// 100).
			if (width > 0) {
				float scaleRatio = (float) width/paramBitmap.getWidth();
				int h = (int) (paramBitmap.getHeight() * scaleRatio);
				Rect bounds = new Rect(0,0, width,h);
				v.getDrawable().setBounds(bounds);
			}
		}
		// Runs even for a null bitmap, which clears the image.
		v.setImageBitmap(paramBitmap);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String paramString, View paramView) {

	}
}
