package de.jalmetix.utils;

import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Runnable holding two image views, a switcher and two text views, passed in this order to
 * ScarpedApp.showSplashOverlay on each run.
 */
public final /* synthetic */ class SplashOverlayShowRunnable implements Runnable {
    public final /* synthetic */ ImageView background;
    public final /* synthetic */ ImageView overlay;
    public final /* synthetic */ ImageSwitcher switcher;
    public final /* synthetic */ TextView titleView;
    public final /* synthetic */ TextView textView;

    public /* synthetic */ SplashOverlayShowRunnable(ImageView background, ImageView overlay, ImageSwitcher switcher, TextView titleView, TextView textView) {
        this.background = background;
        this.overlay = overlay;
        this.switcher = switcher;
        this.titleView = titleView;
        this.textView = textView;
    }

    @Override
    public final void run() {
        ScarpedApp.showSplashOverlay(this.background, this.overlay, this.switcher, this.titleView, this.textView);
    }
}
