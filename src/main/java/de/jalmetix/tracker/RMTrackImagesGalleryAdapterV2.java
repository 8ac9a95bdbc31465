/*
 * Shows the valid images of one track as swipeable pages with a circle indicator, and deletes an
 * image after a long press and a confirmation dialog. The constructor fills the path list through
 * resetImagePaths, which rebuilds it from the track manager and notifies both the pager and the
 * indicator. Because getItemPosition returns POSITION_NONE, every page is rebuilt after a notify.
 * Deletion maps the page position back to an index in the full file array by counting valid
 * entries.
 */
package de.jalmetix.tracker;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.utils.AlertDialog.Builder;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMLayoutInflater;
import de.jalmetix.utils.ScarpedApp;

import java.util.ArrayList;

public class RMTrackImagesGalleryAdapterV2 extends PagerAdapter{
	
	/**
	 * Holds only the valid images, so a page position indexes this list, not the file array.
	 */
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private RMLayoutInflater inflater;
	private final int trackId;
	private final TrackManagerAPI trackManagerAPI;
	private RMActivity activity;
	private final CirclePageIndicator circlePageIndicator;
	
	public RMTrackImagesGalleryAdapterV2(RMActivity activity, int trackId, CirclePageIndicator circlePageIndicator){
		this.activity = activity;
		trackManagerAPI = ScarpedApp.getInstance().getScarpedApp()
		.getTrackManagerAPI();
		this.trackId = trackId;
		this.circlePageIndicator = circlePageIndicator;
		// Must run last, because it reads trackId, trackManagerAPI and circlePageIndicator.
		resetImagePaths();
	}
	
	private void dialog(ViewGroup container,final int position) {
		
		Builder builder = new Builder(activity);
		
	    builder.setMessage("Do you want to delete this image?");
	    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	  
	        @Override
	        public void onClick(DialogInterface dialogInterface, int i) {
	        	
	        	XLContentFileArray files = (XLContentFileArray) trackManagerAPI
						.getValidImages(trackId);
				// Counts valid entries until their number reaches position. Example: flags valid,
				// invalid, valid and position 1 give index 2.
				int index = -1;
				for (int valid = -1; valid < position; ) {
					if (files.get(++index).isValid()) {
						valid++;
					}
				}
	        	trackManagerAPI.removeImage(trackId, files.get(index));
				// Rebuilds the list and notifies, so the deleted page goes away.
				resetImagePaths();
				CommonUtils.showStyledToastOnMainThread(ScarpedApp.getContext(),
						"Image deleted", Toast.LENGTH_SHORT);
				// When the last image is gone, the activity refreshes its own UI.
				if(imagePaths.size() == 0){
					activity.updateUI();
				}
	        }
	    });
	    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
	  
			@Override
			public void onClick(DialogInterface arg0, int arg1) {

			}
		});
	 
	    builder.show();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

	@Override
	public int getCount() {
		return imagePaths.size();
	}

	@Override
	public int getItemPosition(Object object){
	     // Forces every page to be destroyed and re-instantiated on notify, so the positions
	     // captured by the long-click listeners match the list again.
	     return PagerAdapter.POSITION_NONE;
	}	
	
	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		inflater = RMLayoutInflater.from(ScarpedApp.getContext());
		View viewLayout = inflater.inflate(R.layout.rm_track_image_v2, container,
				false);
		ImageView imgView = (ImageView) viewLayout
				.findViewById(R.id.track_gallery_imageview);
		
		imgView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				dialog(container, position);
				return true;
			}
		});
		
		CommonUtils.getImageLoader().displayImage("file://" + imagePaths.get(position),
				imgView);
		((ViewPager) container).addView(viewLayout);
		return viewLayout;
	}
	

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Assumes the root of rm_track_image_v2 is a RelativeLayout; destroyItem uses the same
		// cast.
		return view == ((RelativeLayout) object);
	}
	
	public void resetImagePaths() {
		imagePaths.clear();
		// For the invalid track id the list stays empty and getCount returns 0.
		if (trackId != TrackManagerAPI.getInvalidTrackId()) {
			XLContentFileArray files = (XLContentFileArray) trackManagerAPI
					.getValidImages(trackId);
			if (!files.isEmpty()) {
				for (int i = 0; i < files.size(); i++) {
					if (!files.get(i).isValid()) {
						continue;
					}
					imagePaths.add(files.get(i).getPathString());
				}
			}
		}
		this.notifyDataSetChanged();
		circlePageIndicator.notifyDataSetChanged();
	}
}
