package de.jalmetix.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.etiennelawlor.imagegallery.library.R;
import com.etiennelawlor.imagegallery.library.util.ImageGalleryUtils;

import java.util.List;

/**
 * Custom image gallery image adapter for clients to extend to proved customization
 */
public class RMCustomImageGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final List<String> mImages;
	private OnImageClickListener mOnImageClickListener;
	private ImageThumbnailLoader mImageThumbnailLoader;
	private int mGridItemWidth;
	private int mGridItemHeight;
	private RecyclerView mRecyclerView;
    private boolean mAppendAddButton;

	/**
	 * Initializes a new instance of {@link RMCustomImageGalleryAdapter}.
	 *
     * @param appendAddButton If true, a plus icon is appended to the recycler view grid.
	 * @param recyclerView    the {@link RecyclerView} that is displaying the images. This will be used to determine the correct
	 *                        {@link RecyclerView.LayoutParams} for each item.
	 */
	public RMCustomImageGalleryAdapter(List<String> imagePathList, boolean appendAddButton, RecyclerView recyclerView) {
		// The list is kept by reference, so later changes to it show up once the adapter is
		// notified.
		mImages = imagePathList;
        mAppendAddButton = appendAddButton;
		mRecyclerView = recyclerView;
	}

	private ViewGroup.LayoutParams getGridItemLayoutParams(View itemView) {
		ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
		boolean isLandscape = ImageGalleryUtils.isInLandscapeMode(itemView.getContext());
		int numberOfColumns = isLandscape ? 3 : 2;
		// 10dp of spacing per column
		int itemWidth = ImageGalleryUtils.getScreenWidth(itemView.getContext()) - (int) CommonUtils.convertDpToPixel(numberOfColumns * 10);
		if (mRecyclerView != null && mRecyclerView.getWidth() > 0) {
			// Once the RecyclerView has been measured, its width replaces the screen-width
			// estimate, less 10dp for each gap between columns. Example: 1080 px, portrait, 3 px
			// per dp gives 1080 - 30 = 1050, then 1050 / 2 = 525 px wide and 525 * 0.75 = 393.75,
			// rounded to 394 px high.
			itemWidth = mRecyclerView.getWidth() - (int) CommonUtils.convertDpToPixel((numberOfColumns - 1) * 10);
		}
		// Stored in a field shared by all holders, so the most recently computed width is the size
		// passed to the thumbnail loader.
		mGridItemWidth = itemWidth / numberOfColumns;
		mGridItemHeight = (int) Math.round(mGridItemWidth * 0.75);
		layoutParams.width = mGridItemWidth;
		layoutParams.height = mGridItemHeight;
		int margin = (int) CommonUtils.convertDpToPixel(5);
		itemView.setPadding(margin, margin, margin, margin);
		return layoutParams;
	}

	@Override
	public int getItemCount() {
        int itemCount = 0;
        // A null image list counts as empty; the add button adds one slot after the images.
        if(mImages != null) {
            itemCount += mImages.size();
        }
        if (mAppendAddButton) {
            itemCount++;
        }
		return itemCount;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

		/*
		 * Unfortunately, we can only get the correct width of the image grid items after a layout pass, therefore do this only once per
		 * ImageViewHolder
		 */
		if (!imageViewHolder.mCorrectWidthHasBeenSet) {
			// Because this runs once per holder, a holder first bound before the RecyclerView had
			// a width keeps its estimated size.
			ViewGroup.LayoutParams layoutParams = getGridItemLayoutParams(imageViewHolder.mFrameLayout);
			imageViewHolder.mFrameLayout.setLayoutParams(layoutParams);
			imageViewHolder.mCorrectWidthHasBeenSet = true;
		}

        // With the add button enabled, the slot after the last image shows the button instead of
        // an image. When the list is null, that slot is the only one.
        if (mAppendAddButton && (mImages == null || position >= mImages.size())) {
            Utils.setVisibilityWithNullCheck(imageViewHolder.mImageView, View.GONE);
            Utils.setVisibilityWithNullCheck(imageViewHolder.mBtnAdd, View.VISIBLE);
            Utils.setOnClickListenerWithNullCheck(imageViewHolder.mBtnAdd, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onAddImageButtonClick();
                    }
                }
            });
        } else {
            Utils.setVisibilityWithNullCheck(imageViewHolder.mImageView, View.VISIBLE);
            Utils.setVisibilityWithNullCheck(imageViewHolder.mBtnAdd, View.GONE);
            String imagePath = mImages.get(position);
            // let the client load the image
            mImageThumbnailLoader.loadImageThumbnail(imageViewHolder.mImageView, imagePath, mGridItemWidth);
            imageViewHolder.mFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one, so the reported
                    // index follows later insertions and removals. NO_POSITION, reported while an
                    // item is being removed, is skipped.
                    int position = imageViewHolder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onImageClick(position);
                        }
                    }
                }
            });
        }
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RMLayoutInflater inflater = RMLayoutInflater.from(parent.getContext());
		final View view = inflater.inflate(R.layout.image_thumbnail, parent, false);
		return new ImageViewHolder(view);
	}

	public void setImageThumbnailLoader(ImageThumbnailLoader imageThumbnailLoader) {
		mImageThumbnailLoader = imageThumbnailLoader;
	}

	public void setOnImageClickListener(OnImageClickListener listener) {
		mOnImageClickListener = listener;
	}

	public static class ImageViewHolder extends RecyclerView.ViewHolder {
		private final FrameLayout mFrameLayout;
		private final ImageView mImageView;
		private final View mBtnAdd;
		private boolean mCorrectWidthHasBeenSet = false;

		public ImageViewHolder(View itemView) {
			super(itemView);
			mImageView = itemView.findViewById(R.id.iv);
			mFrameLayout = itemView.findViewById(R.id.fl);
			mBtnAdd = itemView.findViewById(de.jalmetix.package_placeholder.R.id.btnAdd);
		}
	}

	public interface OnImageClickListener {
		void onImageClick(int position);
        void onAddImageButtonClick();
    }

	/**
	 * Interface to be implemented by client, to inject the actual thumbnail loader functionality
	 */
	public interface ImageThumbnailLoader {
		/**
		 * Loads the image thumbnail into the ImageView
		 * 
		 * @param imageView the {@link ImageView} to load the image thumbnail into.
		 * @param evidence  the image path this thumbnail will represent
		 * @param size      Size for which the thumbnail should be loaded (resizing should be done on client side)
		 */
		void loadImageThumbnail(ImageView imageView, String evidence, int size);
	}

}
