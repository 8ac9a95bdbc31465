/*
 * Feeds a RecyclerView with one row per screenshot file path. onCreateViewHolder inflates the row
 * layout into the nested ViewHolder; onBindViewHolder looks up the path for the position and hands
 * it, with the parent activity, to bind, which clears and reloads the image and, inside a
 * ShareActivity, wires the close view to delete that position. The list is kept as the same
 * reference, so its changes appear once the adapter is notified.
 */
package de.jalmetix.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import de.jalmetix.main.RMActivity;
import de.jalmetix.main.ShareActivity;
import de.jalmetix.package_placeholder.R;

import java.util.List;

public class ScreenshotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private RMLayoutInflater mInflater;
    private RMActivity parentActivity;
    protected List<String> listFilePaths;

    private final static String TAG = "ScreenshotAdapter";

    public ScreenshotAdapter(RMActivity parentActivity, List<String> listFilePaths) {
        mInflater = RMLayoutInflater.from(parentActivity);
        this.parentActivity = parentActivity;
        this.listFilePaths = listFilePaths;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return listFilePaths != null ? listFilePaths.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String filePath = null;
        // A position outside the list binds a null path instead of throwing.
        if (position >= 0 && position < listFilePaths.size())   {
            filePath = listFilePaths.get(position);
        }

        // Only holders of this adapter's ViewHolder type are bound; any other holder is left as it
        // is.
        if (holder instanceof ScreenshotAdapter.ViewHolder) {
            final ScreenshotAdapter.ViewHolder vh = (ScreenshotAdapter.ViewHolder) holder;

            vh.bind(parentActivity, position, filePath);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RMLayoutInflater inflater = RMLayoutInflater.from(parentActivity);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        final View view = inflater.inflate(R.layout.rm_screenshot_list_row, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }


    private static class ViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView mImage;
        private String imageFilePath;
        private View ivClose;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            mImage = rootView.findViewById(R.id.screenshot);
            ivClose = rootView.findViewById(R.id.ivClose);
        }



        public void bind(RMActivity activity, final int position, String filePath) {
            imageFilePath = filePath;

            if (mImage != null) {
                // Clearing first keeps a recycled row from showing the previous screenshot while
                // the new path loads.
                mImage.setImageBitmap(null);
                mImage.destroyDrawingCache();
                Utils.loadImagePath(mImage, filePath);
            }

            if (ivClose != null && activity instanceof ShareActivity) {
                // The listener captures the position passed to this bind and is replaced on each
                // later bind of the holder.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ShareActivity) activity).deleteScreenshot(position);
                    }
                });
            }

        }

        public String getFilePath() {
            return imageFilePath;
        }

        public ImageView getImageView() {
            return mImage;
        }

        public View getRootView() {
            return rootView;
        }

        /**
         * Scales the drawable's bounds to the image view's current width while keeping its aspect
         * ratio: a 1080 px wide view and a 540x960 drawable give a multiplier of 2 and bounds of
         * 1080x1920.
         */
        @SuppressWarnings("deprecation")
        public void setImageDrawable(Drawable draw) {
            int targetWidth = mImage.getWidth();

            // A zero intrinsic width would make the multiplier infinite, so the drawable is set
            // unscaled.
            if (draw.getIntrinsicWidth() == 0) {
                mImage.setImageDrawable(draw);
                return;
            }

            float multiplier=(float)targetWidth/draw.getIntrinsicWidth();

            Rect bounds=new Rect(0, 0,
                targetWidth, (int)(draw.getIntrinsicHeight() * multiplier));

                draw.setBounds(bounds);

            mImage.setImageDrawable(draw);
            // Flags the row for measuring again on the next layout pass, so it can take on the new
            // image height.
            rootView.forceLayout();
        }

    }
}
