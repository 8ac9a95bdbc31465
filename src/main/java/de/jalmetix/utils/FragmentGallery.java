/*
 * Shows a grid of thumbnails for one track's valid images and opens a full-screen view when a
 * thumbnail is tapped. The track id comes from setTrackId or from the "TRACK_ID" argument read in
 * onCreateView. onCreateView builds the grid and adapter over the shared images list and ends with
 * updateUI, which refills that list from the track manager and notifies the adapter. A tap pushes
 * FragmentGalleryImage with the track id and tapped position, so that fragment opens on the same
 * image.
 */
package de.jalmetix.utils;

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
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.XLContentFileArray;

import java.util.ArrayList;

public class FragmentGallery extends RMFragment implements RMCustomImageGalleryAdapter.OnImageClickListener, RMCustomImageGalleryAdapter.ImageThumbnailLoader {
    private RecyclerView mRecyclerView;
    private RMCustomImageGalleryAdapter adapter;
    private TrackManagerAPI trackManagerAPI = ScarpedApp.getInstance().getScarpedApp().getTrackManagerAPI();
    private int trackId = TrackManagerAPI.getInvalidTrackId();
    /**
     * This same list object is handed to the adapter in onCreateView; resetImagePaths clears and
     * refills it in place instead of assigning a new list.
     */
    private ArrayList<String> images = new ArrayList<>();


    /**
     * Rebuilds the list from scratch: it stays empty when the track does not exist, and otherwise
     * gets only entries whose isValid is true. The adapter check lets this run before onCreateView
     * has created the adapter.
     */
    private void resetImagePaths() {
        images.clear();
        if (trackManagerAPI.trackExists(trackId)) {
            XLContentFileArray imageArray = trackManagerAPI.getValidImages(trackId);
            if (!imageArray.isEmpty()) {
                for (int i = 0; i < imageArray.size(); i++) {
                    if (imageArray.get(i).isValid()) {
                        //The Scheme "file://" is needed here for image Loader.
                        images.add("file://" + imageArray.get(i).getPathString());
                    }
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadImageThumbnail(ImageView iv, String imageUrl, int dimension) {
        // Thumbnails are capped at half the given dimension on both axes, e.g. 300 gives a maximum
        // of 150 by 150.
        iv.setMaxHeight((dimension * 1) / 2);
        iv.setMaxWidth((dimension * 1) / 2);
        CommonUtils.getImageLoader().displayImage(imageUrl, iv);
    }

    @Override
    public void onAddImageButtonClick() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getArguments() != null) {
            // When arguments exist but lack "TRACK_ID", this overwrites any id set through
            // setTrackId with the invalid track id.
            this.trackId = getArguments().getInt("TRACK_ID", TrackManagerAPI.getInvalidTrackId());
        }
        RMLayoutInflater rmLayoutInflater = RMLayoutInflater.from(inflater.getContext());
        View rootView = rmLayoutInflater.inflate(R.layout.fragment_gallery, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        // Grid uses 3 columns in landscape and 2 in portrait.
        int columnSpan = ImageGalleryUtils.isInLandscapeMode(getActivity()) ? 3 : 2;
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columnSpan));

        adapter = new RMCustomImageGalleryAdapter(images, false, mRecyclerView);
        adapter.setOnImageClickListener(this);
        adapter.setImageThumbnailLoader(this);
        mRecyclerView.setAdapter(adapter);

        updateUI();
        return rootView;
    }

    @Override
    public void onImageClick(int position) {
        // The tapped position becomes the starting page of the full-screen pager, whose list is
        // built with the same filtering as this one. Adding the transaction to the back stack lets
        // back navigation return to this grid.
        Bundle bundle= new Bundle();
        FragmentGalleryImage fragment = new FragmentGalleryImage();
        bundle.putInt("TRACK_ID", trackId);
        bundle.putInt("GALLERY_ADAPTER_POSITION", position);
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContent, fragment)
                .addToBackStack("detail")
                .commit();
    }

    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }

	@Override
	public void updateUI() {
		super.updateUI();
        resetImagePaths();
	}

    private static final String TAG = FragmentGallery.class.getName();
}
