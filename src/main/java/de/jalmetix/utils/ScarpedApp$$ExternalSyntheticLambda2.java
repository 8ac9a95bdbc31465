package de.jalmetix.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageSwitcher;
import android.widget.TextView;

/**
 * Runnable passing its switcher, drawable and two text views, in this order, to
 * ScarpedApp._lambda$loadSplashImageForSession$0 on each run.
 */
public final /* synthetic */ class ScarpedApp$$ExternalSyntheticLambda2 implements Runnable {
    public final /* synthetic */ ImageSwitcher f$0;
    public final /* synthetic */ Drawable f$1;
    public final /* synthetic */ TextView f$2;
    public final /* synthetic */ TextView f$3;

    public /* synthetic */ ScarpedApp$$ExternalSyntheticLambda2(ImageSwitcher imageSwitcher, Drawable drawable, TextView textView, TextView textView2) {
        this.f$0 = imageSwitcher;
        this.f$1 = drawable;
        this.f$2 = textView;
        this.f$3 = textView2;
    }

    @Override
    public final void run() {
        ScarpedApp._lambda$loadSplashImageForSession$0(this.f$0, this.f$1, this.f$2, this.f$3);
    }
}
