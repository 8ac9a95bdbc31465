/*
 * Robolectric shadow for the EGL holder of Mapbox's texture-view render thread. The device's EGL
 * (libEGL) is a native part of Android that the JVM does not have; the holder's constructor only
 * reads EGL constants, and this shadow leaves them unset. The holder is used once the render
 * thread has a surface, which Robolectric never gives. Registered in
 * src/test/resources/robolectric.properties.
 */
package de.jalmetix.shadows;

import android.view.TextureView;

import java.lang.ref.WeakReference;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.mapbox.mapboxsdk.maps.renderer.textureview.TextureViewRenderThread$EGLHolder", isInAndroidSdk = false)
public class ShadowEGLHolder {
    @Implementation
    protected void __constructor__(WeakReference<TextureView> textureView, boolean translucentSurface) {
    }
}
