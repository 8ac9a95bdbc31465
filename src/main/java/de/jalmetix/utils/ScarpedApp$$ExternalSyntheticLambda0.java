package de.jalmetix.utils;

import android.widget.ImageSwitcher;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Runnable holding its five arguments and passing them unchanged, in order, to
 * ScarpedApp._lambda$loadSplashImageForSession$1 each time it runs.
 */
public final /* synthetic */ class ScarpedApp$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ ImageLoader f$0;
    public final /* synthetic */ String f$1;
    public final /* synthetic */ ImageSwitcher f$2;
    public final /* synthetic */ TextView f$3;
    public final /* synthetic */ TextView f$4;

    public /* synthetic */ ScarpedApp$$ExternalSyntheticLambda0(ImageLoader imageLoader, String str, ImageSwitcher imageSwitcher, TextView textView, TextView textView2) {
        this.f$0 = imageLoader;
        this.f$1 = str;
        this.f$2 = imageSwitcher;
        this.f$3 = textView;
        this.f$4 = textView2;
    }

    @Override
    public final void run() {
        ScarpedApp._lambda$loadSplashImageForSession$1(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4);
    }
}
