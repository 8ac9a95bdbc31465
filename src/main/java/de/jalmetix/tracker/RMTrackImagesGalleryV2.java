/*
 * Fragment that shows a track's image gallery. It inflates a pager and a circle indicator, reads
 * the track id from the "TRACK_ID" argument, and wires both to a RMTrackImagesGalleryAdapterV2. On
 * each resume it reloads the image paths.
 */
package de.jalmetix.tracker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.main.RMActivity;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.RMLayoutInflater;

public class RMTrackImagesGalleryV2 extends RMFragment {

	private int trackId;
	private RMTrackImagesGalleryAdapterV2 adapter;
	private ViewPager pagerView;
	private CirclePageIndicator circlePageIndicator;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		RMLayoutInflater infl = RMLayoutInflater.from(inflater.getContext());
		View viewLayout = infl.inflate(R.layout.rm_track_image_gallery_viewpager_v2, container, false);  

		// Bundle.getInt returns 0 if the key is missing.
		trackId = getArguments().getInt("TRACK_ID");
		
		pagerView = (ViewPager) viewLayout.findViewById(R.id.pager_view);
		circlePageIndicator = (CirclePageIndicator) viewLayout.findViewById(R.id.circlePageIndicator);
		
		adapter = new RMTrackImagesGalleryAdapterV2((RMActivity)this.getActivity(),
				trackId,circlePageIndicator);
		pagerView.setAdapter(adapter);
		// Comes after setAdapter, because the indicator reads the pager's adapter when it is
		// attached.
		circlePageIndicator.setViewPager(pagerView);
		
		return viewLayout;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists here because onCreateView runs before onResume. Reloading picks up
		// images added or removed while the fragment was paused.
		adapter.resetImagePaths();
	}
}
