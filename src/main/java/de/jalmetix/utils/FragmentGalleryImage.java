package de.jalmetix.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.view.TouchImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.jalmetix.fragments.RMFragment;
import de.jalmetix.package_placeholder.R;
import de.jalmetix.scarpedAPI.ScarpedApplication;
import de.jalmetix.scarpedAPI.TrackManagerAPI;
import de.jalmetix.scarpedAPI.XLContentFileArray;
import de.jalmetix.tracker.RMTrackDetailsV2;

import java.util.ArrayList;

public class FragmentGalleryImage extends RMFragment implements FullScreenImageGalleryAdapter.FullScreenImageLoader, ViewPager.OnPageChangeListener {   

    private FullScreenImageGalleryAdapter adapter;
    private ViewPager mViewPager;
    /**
     * Reassigned only when the track exists, so it otherwise keeps the array from the last
     * refresh.
     */
    XLContentFileArray imagesArray;
    private int trackId = TrackManagerAPI.getInvalidTrackId();
    private View mButtonDelete;
    private View grpBtnTitleImage;
    private CompoundButton cbTitleImage;

    private TrackManagerAPI trackManagerAPI;
    private ArrayList<String> images = new ArrayList<>();


    /**
     * Needs mViewPager, adapter and trackManagerAPI, which onCreateView creates before its first
     * call. The adapter is set on the pager again after the refill, then the previous page is kept
     * if still in range, else the page before it is chosen. Example: five images, viewing page 4,
     * one deleted: curPos 4 is not below 4, so page 3 is shown. With an empty list and curPos 0
     * the page is left unchanged.
     */
    private void resetImagePaths() {
        int curPos = mViewPager.getCurrentItem();
        images.clear();
        if (trackManagerAPI.trackExists(trackId)) {
            imagesArray = trackManagerAPI.getValidImages(trackId);
            if (!imagesArray.isEmpty()) {
                for (int i = 0; i < imagesArray.size(); i++) {
                    if (imagesArray.get(i).isValid()) {
                    //The Scheme "file://" is needed here for image Loader.
                    images.add("file://" + imagesArray.get(i).getPathString());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
        mViewPager.setAdapter(adapter);
        if (curPos < images.size()) {
            mViewPager.setCurrentItem(curPos);
        } else if (curPos > 0) {
            mViewPager.setCurrentItem(curPos - 1);
        }
    }

    @Override
    public void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout) {
        // Size caps derive from the width: width 1000 gives dim 800, a maximum height of 1422 and
        // a maximum width of 400.
        int dim = (4* width) / 5;
        iv.setMaxHeight((dim*16) / 9);
        iv.setMaxWidth(dim / 2);

        CommonUtils.getImageLoader().displayImage(imageUrl, iv, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // After the bitmap arrives, a TouchImageView is reset to zoom 1.0 centred at (0.5,
                // 0.5) with its current scale type, run on the main thread after a 50 ms delay;
                // other image views are left as they are.
                CommonUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if(iv instanceof TouchImageView) {
                            ((TouchImageView) iv).setZoom(1.0f, 0.5f, 0.5f, iv.getScaleType());
                        }
                    }
                }, 50);

            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(getArguments() != null) {
            trackId = getArguments().getInt("TRACK_ID", TrackManagerAPI.getInvalidTrackId());
        }

        ScarpedApp scarped = ScarpedApp.getInstance();
        ScarpedApplication scarpedApplication = scarped.getScarpedApp();
        trackManagerAPI = scarpedApplication.getTrackManagerAPI();

        RMLayoutInflater rmLayoutInflater = RMLayoutInflater.from(inflater.getContext());
        View rootView = rmLayoutInflater.inflate(R.layout.fragment_gallery_image, container, false);
        mViewPager = (ViewPager) rootView.findViewById(R.id.vp);
        mButtonDelete = rootView.findViewById(R.id.b_delete);

        mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                int curPos = mViewPager.getCurrentItem();
                // Deletion is passed on with this fragment, the track and the page index currently
                // shown.
                RMTrackDetailsV2.showImageDeletionDialog(FragmentGalleryImage.this, trackId, curPos);
            }
        });


        adapter = new FullScreenImageGalleryAdapter(images);
        adapter.setFullScreenImageLoader(this);
        // initial population of the image path ArrayList
        resetImagePaths();
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);

        // The starting page is the position tapped in the grid; Bundle.getInt returns 0 when the
        // key is absent.
        int curPos = getArguments().getInt("GALLERY_ADAPTER_POSITION");
        mViewPager.setCurrentItem(curPos);

        cbTitleImage = (CompoundButton) rootView.findViewById(R.id.cbTitleImage);
        grpBtnTitleImage = rootView.findViewById(R.id.grpBtnTitleImage);
        // A tap checks the box at once and stores the imagesArray entry at the current page as the
        // title image, only when that page index is within the images list.
        Utils.setOnClickListenerWithNullCheck(grpBtnTitleImage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbTitleImage != null) cbTitleImage.setChecked(true);

                int curPos = mViewPager.getCurrentItem();
                if (curPos >= 0 && curPos < images.size()) {
                    trackManagerAPI.setTitleImage(trackId, imagesArray.get(curPos));
                }

            }
        });

        // cbTitleImage is assigned only after the listener and starting page were set up, so an
        // earlier onPageSelected found it null; this call sets the box for the starting page.
        onPageSelected(curPos);
        return rootView;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The box is checked only when the track's stored title image index equals the selected
     * position.
     */
    public void onPageSelected(int position) {
        if (cbTitleImage != null) {
            int newTitleImageId = trackManagerAPI.getTitleImageIndex(trackId);
            if (newTitleImageId == position) {
                cbTitleImage.setChecked(true);
            } else {
                cbTitleImage.setChecked(false);
            }
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();
        resetImagePaths();
        // isAdded guards getActivity, which is only usable while the fragment is attached.
        if (images.isEmpty() && isAdded()) {
            // when all images are deleted, return to the previous fragment
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private static final String TAG = FragmentGalleryImage.class.getName();
}
