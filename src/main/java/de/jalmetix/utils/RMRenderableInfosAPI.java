/*
 * Places icon shapes on the map under caller-chosen integer IDs and looks up the info for any
 * shape renderable, such as one that is tapped. Two maps are kept in step: one from each caller ID
 * to its ShapeInfos and renderable ID, and one from each renderable ID back to the caller ID. An
 * icon is created on the GL thread while the caller blocks until the renderable ID comes back, and
 * the renderable is then added to the extra shape layer. Removal deletes the renderable through
 * the GL thread, detaches it from the layer and drops the layer once it is empty. Renderables not
 * registered here are looked up in the shape database instead.
 */
package de.jalmetix.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Pair;
import android.util.SparseArray;

import de.jalmetix.scarpedAPI.ScarpedRendererAPI;
import de.jalmetix.scarpedAPI.ShapeDatabaseAPI;
import de.jalmetix.scarpedAPI.ShapeLayerAPI;
import de.jalmetix.scarpedAPI.ShapeObject;
import de.jalmetix.scarpedAPI.Vector4f;

import java.math.BigInteger;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class RMRenderableInfosAPI {
	/**
	 * Keyed by caller ID; removeShape and shapeIdExists read it, and getShapeInfo reaches it
	 * through the reverse map.
	 */
	protected SparseArray<Pair<ShapeInfos, BigInteger>> m_Id2RenderableId = new SparseArray<Pair<ShapeInfos, BigInteger>>();
	/**
	 * Reverse of the map above, used by getShapeInfo to recognise renderables this class created.
	 */
	protected HashMap<BigInteger, Integer> m_RenderableId2Id = new HashMap<BigInteger, Integer>();

	/**
	 * Holds what is shown or launched when a shape is selected; the description is null for shapes
	 * found only in the database.
	 */
	public class ShapeInfos {
		public String title;
		public String category;
		public String description;
		public Intent intent;
		public ShapeInfos(Intent _intent, String _title, String _category, String _description) {
			title = _title;
			category = _category;
			description = _description;
			intent = _intent;
		}
	}

	// Creates the icon on the GL thread and blocks until the renderable ID is available
	private BigInteger createShapeIconOnGlThread(final float iconPositionLon, final float iconPositionLat, final String iconName, final String iconLabel, final String title, final String category, final String description,
			final float iconExtent, final float iconElevationAGL, final float nearCullDistance, final float farCullDistance, final int fontSize, final Vector4f fontColor) {
		final ScarpedApp scarpedApp = ScarpedApp.getInstance();
		final ScarpedRendererAPI rendererAPI = scarpedApp.getScarpedApp().getScarpedRendererAPI();
		// Hand-made future: run fills in the ID on the GL thread and then sets done, and the
		// volatile fields make both visible to the waiting thread.
		RunnableFuture<BigInteger> future = new RunnableFuture<BigInteger>() {
			volatile BigInteger shapeRenderableID;
			volatile boolean done = false;

		    @Override
			public boolean cancel(boolean mayInterruptIfRunning) {
				// Cancelling is never supported.
				return false;
			}

		    @Override
			public BigInteger get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
				// Spins without sleeping until done or until the timeout passes, then returns
				// whatever ID is set, which is null if run has not finished.
				final long timeoutMilliseconds = unit.toMillis(timeout);
				long startTime = new Date().getTime();
				while(!isDone()) {
					long now = new Date().getTime();
					if (now - startTime > timeoutMilliseconds) {
						break;
					}
				}
				return shapeRenderableID;
			}

			@Override
			public boolean isCancelled() {
				return false;
			}

			@Override
			public boolean isDone() {
				return done;
			}

			@Override
			public void run() {
				shapeRenderableID = rendererAPI.createShapeIcon(iconPositionLon, iconPositionLat, iconName, iconLabel, title, category, description, iconExtent, iconElevationAGL, nearCullDistance, farCullDistance, fontSize, fontColor);
				done = true;
			}

			@Override
			public BigInteger get() throws InterruptedException, ExecutionException {
				// keep requesting renders so the queued runnable gets executed
				while(!isDone()) {
					GLView glView = scarpedApp.getGLView();
					if (glView != null) {
						glView.requestRender();
					}
				}
				return shapeRenderableID;
			}
		};
		ScarpedApp.runOnGLView(future);
		try {
			return future.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
		// Reached only if get throws; createShapeIcon treats null as failure.
		return null;
	}

	private void deleteShapeRenderableOnGlThread(final BigInteger shapeRenderableID) {
		final ScarpedRendererAPI rendererAPI = ScarpedApp.getInstance().getScarpedApp().getScarpedRendererAPI();
		ScarpedApp.runOnGLView(new Runnable() {
			@Override
			public void run() {
				rendererAPI.deleteShapeRenderable(shapeRenderableID);
			}
		});
	}

	public void createShapeIcon(Integer id, Intent intent, float iconPositionLon, float iconPositionLat, String iconName, String iconLabel, String title, String category, String description,
								float iconExtent, float iconElevationAGL, float nearCullDistance, float farCullDistance, int fontSize, Vector4f fontColor) {
		final ShapeLayerAPI shapeLayerAPI = ScarpedApp.getInstance().getScarpedApp().getShapeLayerAPI();

		// An existing shape under the same ID is removed first, which may delete the layer, so the
		// layer is created again right after.
		removeShape(id);
		shapeLayerAPI.createShapeLayer(ScarpedApp.getInstance().getExtraShapeLayerName(), "", true);
		BigInteger rendererId = createShapeIconOnGlThread(iconPositionLon, iconPositionLat, iconName, iconLabel, title, category, description, iconExtent, iconElevationAGL, nearCullDistance, farCullDistance, fontSize, fontColor);
		// On null nothing is registered and no icon is added to the layer.
		if (rendererId != null) {
			ShapeInfos shapeInfos = new ShapeInfos(intent, title, category, description);
			m_Id2RenderableId.put(id, new Pair<ShapeInfos, BigInteger>(shapeInfos, rendererId));
			m_RenderableId2Id.put(rendererId, id);
			shapeLayerAPI.addShapeRenderableToLayer(rendererId, ScarpedApp.getInstance().getExtraShapeLayerName());
		}
	}

	public ShapeInfos getShapeInfo(BigInteger shapeRenderableID) {
		if (m_RenderableId2Id.containsKey(shapeRenderableID)) {
			// Renderables created here return their stored infos, including the caller's intent.
			return m_Id2RenderableId.get(m_RenderableId2Id.get(shapeRenderableID)).first;
		} else {
			ShapeDatabaseAPI shapeDatabaseAPI = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI();
			BigInteger shapeID = shapeDatabaseAPI.getShapeIDFromShapeRenderableID(shapeRenderableID);
			Intent intent = null;
			// A database shape ID of zero or less means the renderable is unknown, and null is
			// returned.
			if (shapeID.intValue() > 0) {
				ShapeObject shapeObject = ScarpedApp.getInstance().getScarpedApp().getShapeDatabaseAPI().getShapeObject(shapeID);
				// An intent is built only when the html_info attribute exists and is non-empty,
				// and it carries that value as the URL extra.
				if (shapeObject.hasAttribute("html_info") && !shapeObject.getAttributeValue("html_info").equals("")) {
					intent = new Intent("at.tao.schladming2013.PoIClicked");
					intent.setComponent(new ComponentName("at.tao.schladmingwm2013", "at.tao.schladmingwm2013.MapOverlayTab"));
					intent.putExtra("URL", shapeObject.getAttributeValue("html_info"));
				}
				return new ShapeInfos(intent, shapeObject.getName(), shapeObject.getCategory(), null);
			} else {
				return null;
			}
		}
	}

	public boolean removeShape(Integer id) {
		final ShapeLayerAPI shapeLayerAPI = ScarpedApp.getInstance().getScarpedApp().getShapeLayerAPI();
		if (m_Id2RenderableId.indexOfKey(id) >= 0) {
			// The deletion is handed to the GL thread as a runnable, while the layer removal below
			// runs directly on the calling thread.
			deleteShapeRenderableOnGlThread(m_Id2RenderableId.get(id).second);
			shapeLayerAPI.removeShapeRenderableFromLayer(m_Id2RenderableId.get(id).second,  ScarpedApp.getInstance().getExtraShapeLayerName());
			// The shared layer is dropped once its last shape is gone; createShapeIcon creates it
			// again when it is needed.
			if (shapeLayerAPI.getShapeCount(ScarpedApp.getInstance().getExtraShapeLayerName()) == 0) {
				shapeLayerAPI.deleteShapeLayer(ScarpedApp.getInstance().getExtraShapeLayerName());
			}
			// Both map entries are removed so that the two maps stay in step.
			m_RenderableId2Id.remove(m_Id2RenderableId.get(id).second);
			m_Id2RenderableId.remove(id);
			return true;
		} else {
			return false;
		}
	}

	public boolean shapeIdExists(int id) {
		return m_Id2RenderableId.indexOfKey(id) >= 0;
	}
}
