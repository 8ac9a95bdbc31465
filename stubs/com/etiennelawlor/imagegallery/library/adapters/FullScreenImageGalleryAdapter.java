/*
 * Stand-in for etiennelawlor ImageGallery (com.etiennelawlor.imagegallery.library), which no
 * registry here serves: a pager adapter with one full-screen page per
 * image URL (layout fullscreen_image); the images are loaded by the app's FullScreenImageLoader.
 * The list is kept by reference: after changing it, call notifyDataSetChanged().
 */
package com.etiennelawlor.imagegallery.library.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.etiennelawlor.imagegallery.library.R;
import com.etiennelawlor.imagegallery.library.util.ImageGalleryUtils;

import java.util.List;

public class FullScreenImageGalleryAdapter extends PagerAdapter {

    public interface FullScreenImageLoader {
        void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout);
    }

    private final List<String> mImages;
    private FullScreenImageLoader mFullScreenImageLoader;

    public FullScreenImageGalleryAdapter(List<String> images) {
        mImages = images;
    }

    public void setFullScreenImageLoader(FullScreenImageLoader loader) {
        mFullScreenImageLoader = loader;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fullscreen_image, container, false);
        ImageView iv = view.findViewById(R.id.iv);
        LinearLayout ll = view.findViewById(R.id.ll);
        String image = mImages.get(position);
        if (mFullScreenImageLoader != null && iv != null && image != null && !image.isEmpty()) {
            mFullScreenImageLoader.loadFullScreenImage(iv, image, ImageGalleryUtils.getScreenWidth(context), ll);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Every page is rebuilt on notifyDataSetChanged(), so a removed image's page goes away. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
