package de.jalmetix.utils;

import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Runnable holding two image views, a switcher and two text views, passed in this order to
 * ScarpedApp._lambda$loadSplashImageForSession$2 on each run.
 */
public final /* synthetic */ class ScarpedApp$$ExternalSyntheticLambda3 implements Runnable {
    public final /* synthetic */ ImageView f$0;
    public final /* synthetic */ ImageView f$1;
    public final /* synthetic */ ImageSwitcher f$2;
    public final /* synthetic */ TextView f$3;
    public final /* synthetic */ TextView f$4;

    public /* synthetic */ ScarpedApp$$ExternalSyntheticLambda3(ImageView imageView, ImageView imageView2, ImageSwitcher imageSwitcher, TextView textView, TextView textView2) {
        this.f$0 = imageView;
        this.f$1 = imageView2;
        this.f$2 = imageSwitcher;
        this.f$3 = textView;
        this.f$4 = textView2;
    }

    @Override
    public final void run() {
        ScarpedApp._lambda$loadSplashImageForSession$2(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
    }
}
