/*
 * Supplies the child rows of a grouped accommodation list, using the group key "accommodations"
 * passed to ShapeGroupAdapter. Each row shows a thumbnail, loaded through the shared image loader
 * from the persistent images folder, plus name, address, phone and URL text. A row view records
 * its object's id through setId, and a recycled view that already carries the item's id is
 * returned unchanged, which skips the rebind. Each row's ViewHolder also listens to the image load
 * and sets the loaded drawable's bounds to fit the thumbnail's width.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.package_placeholder.R;

import java.math.BigInteger;
import java.util.List;

public class RMAccommodationAdapter extends ShapeGroupAdapter<AccommodationData> {
	private static final String TAG = "RMAccommodationAdapter";

	/**
	 * Holds one row's views and serves as the loading listener for its thumbnail; a new holder is
	 * created on every rebind instead of being kept in the view's tag.
	 */
	private static class ViewHolder implements ImageLoadingListener
	{

		// UI elements:
		private ViewGroup mRow;
		private ImageView mImageThumbnail;
		private TextView mName;
		private TextView mAddress;
		// divider between address and phone number
		private TextView mAddressPhoneDivider;
		private TextView mPhone;
		private TextView mURL;

		public ViewHolder(View convertView)
		{
			mRow = (ViewGroup) convertView;
			mImageThumbnail = (ImageView) mRow.findViewById(R.id.ImageThumbnail);
			mName = (TextView) mRow.findViewById(R.id.TextName);
			mAddress = (TextView) mRow.findViewById(R.id.TextAddress);
			mAddressPhoneDivider = (TextView) mRow.findViewById(R.id.TextAddressPhoneDivider);
			mPhone = (TextView) mRow.findViewById(R.id.TextPhone);
			mURL = (TextView) mRow.findViewById(R.id.TextURL);
		}
		
		private void setURL (String url)
		{
			mURL.setText(url);
		}
		
		public void setAddress(String address)
		{
			mAddress.setText(address);
			updateAddressPhoneDivider();
		}

		public void setImageURI(String uri) {
			mImageLoader.displayImage(uri, mImageThumbnail, this);
		}

		public void setName(String name)
		{
			mName.setText(name);
		}

		public void setPhone(String phone)
		{
			mPhone.setText(phone);
			updateAddressPhoneDivider();
		}

		/**
		 * The divider is visible only when both address and phone have text; during a rebind,
		 * setAddress runs while the phone still shows the recycled row's text, and setPhone then
		 * corrects the divider.
		 */
		private void updateAddressPhoneDivider ()
		{
			mAddressPhoneDivider.setVisibility(
					mAddress.getText().length() == 0 || mPhone.getText().length() == 0 ?
					View.GONE : View.VISIBLE);
		}

		@Override
		public void onLoadingCancelled(String imageUri, View view) {
		}

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView thumb = (ImageView)	view;
			int availableWidth = thumb.getWidth();
			// Scale is the thumbnail's current width divided by the bitmap width; e.g. a 200 px
			// view and a 400×300 bitmap give scale 0.5, so the bounds become 200×150.
			final float scale = (float) availableWidth / loadedImage.getWidth();

			// scale the image to the available width, keeping its aspect ratio
			int height = (int) (loadedImage.getHeight() * scale);
			Rect bounds = new Rect(0, 0, availableWidth, height);
			Drawable d = thumb.getDrawable();
			d.setBounds(bounds);

		}

		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		}

		@Override
		public void onLoadingStarted(String imageUri, View view) {
		}

	}

	protected static ImageLoader mImageLoader = CommonUtils.getImageLoader();

	private RMLayoutInflater mInflater;
	/**
	 * The thumbnail URI is this prefix with each item's image file name appended directly.
	 */
	protected static final String sBaseImageURI = "file://" + ScarpedApp.getInstance().getPersistentsPath() + "images/";

	public RMAccommodationAdapter(Context context, int i, int j, List<AccommodationData> list) {
		super(context, "accommodations", list);
		mInflater = RMLayoutInflater.from(context);
	}
	
	@Override
	public View getChildView(int groupPosition, int itemPosition, boolean islastchild,
            View convertView, ViewGroup parent)
	{	 
		// init all required objects
		final Resources res = ScarpedApp.getInstance().getApplicationContext().getResources();
		AccommodationData ad = (AccommodationData) getChild(groupPosition, itemPosition);
		BigInteger objId = ad.getID();

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rm_accommodation_list_row, null);
		}
		else
		{
			// reuse existing view, but avoid updating data if possible:
			if (convertView.getId() == objId.intValue())
			{
				return convertView;
			}
		}

		// Stores the object id on the view, so a later recycle of this view for the same object
		// can take the early return above.
		convertView.setId(objId.intValue());

		ViewHolder holder = new ViewHolder(convertView);
		holder.setImageURI(sBaseImageURI + ad.getImageFilename());
		holder.setName(ad.getName());
		holder.setAddress(ad.getAddress());
		holder.setPhone(ad.getPhone());
		holder.setURL(ad.getURL());

		return convertView;
    }
}
