package de.jalmetix.utils;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;

import java.math.BigInteger;

import de.jalmetix.interfaces.IRMMapView;
import de.jalmetix.interfaces.ITapListener;

/**
 * The surface the engine renders the 3D map into. Drawing happens in GLRenderer on the GL thread;
 * this view also places the POI balloon over the map.
 */
public class GLView extends GLSurfaceView {
	/** How many more times the balloon is to be placed again after the camera moved. */
	public static int mReshowBalloon = 0;

	public final IRMMapView mapActivity;
	private final GLRenderer mRenderer;
	private BalloonOverlayView mBalloonOverlay;
	private ITapListener mMapClickCallback;
	private BigInteger mLastPOIid = BigInteger.ZERO;
	private BigInteger mLastPickedRenderableID = BigInteger.ZERO;
	private boolean mPaused = false;

	public GLView(Context context, boolean is3dView, IRMMapView mapActivity) {
		super(context);
		this.mapActivity = mapActivity;
		setEGLContextClientVersion(2);
		mRenderer = new GLRenderer(context, this, is3dView, mapActivity);
		setRenderer(mRenderer);
		setRenderMode(RENDERMODE_WHEN_DIRTY);
		ScarpedApp.getInstance().glView = this;
	}

	public GLRenderer getRenderer() {
		return mRenderer;
	}

	@Override
	public void onPause() {
		super.onPause();
		mPaused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		mPaused = false;
	}

	public boolean isPaused() {
		return mPaused;
	}

	public void setContinuousRedraw(boolean continuous) {
		setRenderMode(continuous ? RENDERMODE_CONTINUOUSLY : RENDERMODE_WHEN_DIRTY);
	}

	public void setOrderExecution(boolean mode) {
		mRenderer.setOrderExecution(mode);
	}

	public void toggleMapRendering() {
		mRenderer.toggleMapRendering();
	}

	public void setBalloonOverlay(BalloonOverlayView balloonOverlay) {
		mBalloonOverlay = balloonOverlay;
	}

	public void setMapClickCallback(ITapListener callback) {
		mMapClickCallback = callback;
	}

	/** Shows the balloon with its tip at the screen position; negative keeps the last position. */
	public void showPOIBalloon(final float x, final float y) {
		if (mBalloonOverlay == null)
			return;
		post(new Runnable() {
			@Override
			public void run() {
				if (x >= 0 && y >= 0) {
					mBalloonOverlay.setX(x - mBalloonOverlay.getWidth() / 2f);
					mBalloonOverlay.setY(y - mBalloonOverlay.getHeight());
				}
				mBalloonOverlay.setVisibility(View.VISIBLE);
			}
		});
	}

	public void hidePOIInfo() {
		mReshowBalloon = 0;
		if (mBalloonOverlay == null)
			return;
		post(new Runnable() {
			@Override
			public void run() {
				mBalloonOverlay.setVisibility(View.GONE);
			}
		});
	}

	public BigInteger getLastPOIid() {
		return mLastPOIid;
	}

	public void setLastPOIid(BigInteger id) {
		mLastPOIid = id;
	}

	public void setLastPickedRenderableID(BigInteger id) {
		mLastPickedRenderableID = id;
	}

	/** Makes the engine keep (or drop) the highlighting of the last picked shape. */
	public void confirmShapeHighlighting(boolean confirm) {
		if (!confirm)
			ScarpedApp.getInstance().getScarpedRendererAPI().unhighlightShapeRenderables();
		requestRender();
	}

	/** Keeps the compass clear of the toolbar in the given orientation. */
	public void updateCompassPos(int orientation) {
		requestRender();
	}
}
