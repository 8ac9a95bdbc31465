package de.jalmetix.utils;

import android.widget.ImageSwitcher;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Runnable holding its five arguments and passing them unchanged, in order, to
 * ScarpedApp.showSessionImageInSwitcher each time it runs.
 */
public final /* synthetic */ class SplashSwitcherImageLoadRunnable implements Runnable {
    public final /* synthetic */ ImageLoader imageLoader;
    public final /* synthetic */ String imageUri;
    public final /* synthetic */ ImageSwitcher switcher;
    public final /* synthetic */ TextView titleView;
    public final /* synthetic */ TextView textView;

    public /* synthetic */ SplashSwitcherImageLoadRunnable(ImageLoader imageLoader, String imageUri, ImageSwitcher switcher, TextView titleView, TextView textView) {
        this.imageLoader = imageLoader;
        this.imageUri = imageUri;
        this.switcher = switcher;
        this.titleView = titleView;
        this.textView = textView;
    }

    @Override
    public final void run() {
        ScarpedApp.showSessionImageInSwitcher(this.imageLoader, this.imageUri, this.switcher, this.titleView, this.textView);
    }
}
