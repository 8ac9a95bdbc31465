/*
 * Overlays a small "requires pro" icon in the top-right corner of a relative layout. The icon is
 * shown only when a pro purchase is offered and the user is not pro. The view rechecks this
 * whenever it becomes visible, so a purchase made meanwhile is reflected the next time the button
 * shows. The icon is created in onFinishInflate, so until then the field is null.
 */
package de.jalmetix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.jalmetix.package_placeholder.R;

public class RMPremiumButton extends RelativeLayout {
    private static String TAG = "de.jalmetix.utils.RMPremiumButton";

    final Context context;

    ImageView ivPremiumIcon;

    public RMPremiumButton(Context context) {
        super(context);
        this.context = context;
    }

    public RMPremiumButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RMPremiumButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivPremiumIcon = new ImageView(context);
        Utils.loadImage(ivPremiumIcon, "icon_requires_pro.png");

        // The icon is square, with both sides taken from the rm_15sdp dimension.
        int size = (int) context.getResources().getDimension(R.dimen.rm_15sdp);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);

        addView(ivPremiumIcon, params);
        // The first check runs right after the icon is added, so the initial state is correct
        // before any visibility change.
        updateIconVisibility();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        if(isVisible)
        {
            updateIconVisibility();
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if(visibility == VISIBLE)
        {
            updateIconVisibility();
        }
    }

    public void updateIconVisibility()
    {
        // The icon is hidden with INVISIBLE, not GONE, so it keeps its layout space.
        boolean showIcon = Config.HAS_PRO_VERSION_PURCHASE && !ScarpedApp.getInstance().isPro();
        Utils.setVisibilityWithNullCheck(ivPremiumIcon, showIcon ? VISIBLE : INVISIBLE);
    }
}
