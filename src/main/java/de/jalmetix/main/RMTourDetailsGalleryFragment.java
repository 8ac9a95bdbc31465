/*
 * Builds the pictures grid of a tour: it reads the shape id from the hosting activity, collects
 * the tour's image path and blend image path, and hands them to a gallery adapter on a grid
 * RecyclerView, which calls back into this fragment to load each thumbnail.
 */
package de.jalmetix.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.etiennelawlor.imagegallery.library.util.ImageGalleryUtils;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMBaseObject;
import de.jalmetix.utils.RMCustomImageGalleryAdapter;
import de.jalmetix.utils.RMLayoutInflater;

import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Pictures tab of RMTourDetails: the tour's images (its image and blend image attributes) as a
 * thumbnail grid, like the track gallery.
 */
public class RMTourDetailsGalleryFragment extends RMFragment implements RMCustomImageGalleryAdapter.ImageThumbnailLoader {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = RMLayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_gallery, container, false);

		ArrayList<String> images = new ArrayList<>();
		// The cast means the host must be RMTourDetails; a null id leaves the list empty, so the
		// grid shows no pictures.
		BigInteger shapeId = ((RMTourDetails) getActivity()).getShapeId();
		if (shapeId != null) {
			RMBaseObject tour = new RMBaseObject(getShapeDatabaseAPI().getShapeObject(shapeId));
			// There are at most two tiles, image first and then blend image. Null or empty paths
			// are skipped, so a tour with only a blend image shows one tile.
			for (String image : new String[]{tour.getImagePath(), tour.getImageBlendPath()})
				if (image != null && !image.isEmpty())
					images.add(image);
		}

		RecyclerView recyclerView = rootView.findViewById(R.id.rv);
		// Three columns in landscape, two in portrait, as in the track gallery.
		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), ImageGalleryUtils.isInLandscapeMode(getActivity()) ? 3 : 2));
		RMCustomImageGalleryAdapter adapter = new RMCustomImageGalleryAdapter(images, false, recyclerView);
		adapter.setImageThumbnailLoader(this);
		recyclerView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void loadImageThumbnail(ImageView iv, String imageUrl, int dimension) {
		// The requested dimension is not used; the image loader gets only the URL and the target
		// view.
		CommonUtils.getImageLoader().displayImage(imageUrl, iv);
	}
}
