/*
 * Shows search results as list rows, each with a name, category, icon and distance to the user.
 * Rows are recycled, with a ViewHolder kept in each view's tag. Each getView call starts a thread
 * that computes the distance and posts the text back to the UI thread. The distance view is tagged
 * with the row's ID so that only a view still showing that ID gets the result.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.GeodCoordDouble;
import de.jalmetix.scarpedAPI.NavigationAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;

import java.math.BigInteger;
import java.util.List;

public class RMResultAdapter extends ArrayAdapter<RowData> {
	private RMLayoutInflater mInflater;
	private NavigationAPI mNavAPI = null;
	private ShapeDatabaseAPI mShapeAPI = null;

	public RMResultAdapter(Context context,
			int resource, int textViewResourceId,
			List<RowData> objects) {
		super(context, resource, textViewResourceId, objects);
		mInflater = RMLayoutInflater.from(context);
		mNavAPI = ScarpedApp.getInstance().getScarpedApp().getNavigationAPI();
		mShapeAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RowData rowData = getItem(position);

		ViewHolder holder;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rm_custom_list_row, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.getName().setText(rowData.getName());
		holder.getCategory().setText(rowData.getCategory());

		TextView distanceView = holder.getDistance();
		// The tag records which row a pending distance result belongs to.
		distanceView.setTag(rowData.getID());
		new Thread(new BackgroundThread(distanceView, rowData.getID())).start();

		ImageView iconView = holder.getIcon();
		// The icon field holds a local file path, which is turned into a file URI for the shared
		// image loader.
		CommonUtils.getImageLoader().displayImage("file://" + rowData.getIcon(), iconView);

		return convertView;
	}

	/**
	 * ViewHolder for optimized getView()
	 */
	private class ViewHolder {
		private TextView mName = null;
		private TextView mCategory = null;
		private TextView mDistance = null;
		private ImageView mIcon = null;

		public ViewHolder(View v) {
			mIcon = (ImageView) v.findViewById(R.id.custom_list_row_icon);
			mName = (TextView) v.findViewById(R.id.custom_list_row_name);
			mCategory = (TextView) v
					.findViewById(R.id.custom_list_row_category);
			mDistance = (TextView) v
					.findViewById(R.id.custom_list_row_distance);
		}

		public TextView getCategory() {
			return mCategory;
		}

		public TextView getDistance() {
			return mDistance;
		}

		public ImageView getIcon() {
			return mIcon;
		}

		public TextView getName() {
			return mName;
		}
	}

	private class BackgroundThread implements Runnable {

		private TextView mTextView;
		private BigInteger mID;

		public BackgroundThread(TextView textView, BigInteger id) {
			mTextView = textView;
			mID = id;
		}

		@Override
		public void run() {
			GeodCoordDouble userPos;
			double userPosHeight;
			// The real position is used when one exists; otherwise the virtual position is used.
			if (ScarpedApp.getInstance().hasUserPosition()) {
				userPos = mNavAPI.getUserPosition();
				userPosHeight = mNavAPI.getUserPositionHeight();
			} else {
				userPos = mNavAPI.getVirtualUserPosition();
				userPosHeight = mNavAPI.getVirtualUserPositionHeight();
			}
			// distance in kilometres
			final double dist = mShapeAPI.calcDistance(mID, userPos, userPosHeight) / 1000.0;
			
			mTextView.post(new Runnable() {
				@Override
				public void run() {
					// Identity check: the text is set only while the tag is the same ID object set
					// in getView, so a recycled view now bound to another row keeps its own text.
					if (mTextView.getTag() == mID) {
						mTextView.setText(String.format(CommonUtils.translateString("distance_to_poi"), dist));
					}
				}
			});
		}
	}
}
