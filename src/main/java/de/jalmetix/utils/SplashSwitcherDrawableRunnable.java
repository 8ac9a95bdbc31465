package de.jalmetix.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageSwitcher;
import android.widget.TextView;

/**
 * Runnable passing its switcher, drawable and two text views, in this order, to
 * ScarpedApp.showDrawableInSwitcher on each run.
 */
public final /* synthetic */ class SplashSwitcherDrawableRunnable implements Runnable {
    public final /* synthetic */ ImageSwitcher switcher;
    public final /* synthetic */ Drawable drawable;
    public final /* synthetic */ TextView titleView;
    public final /* synthetic */ TextView textView;

    public /* synthetic */ SplashSwitcherDrawableRunnable(ImageSwitcher switcher, Drawable drawable, TextView titleView, TextView textView) {
        this.switcher = switcher;
        this.drawable = drawable;
        this.titleView = titleView;
        this.textView = textView;
    }

    @Override
    public final void run() {
        ScarpedApp.showDrawableInSwitcher(this.switcher, this.drawable, this.titleView, this.textView);
    }
}
