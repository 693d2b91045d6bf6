// Stand-in for the engine's scene: layers, update handlers, elapsed time, child scenes and touch routing; draws nothing.
package org.anddev.andengine.entity.scene;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	/** Set for a scene laid out in camera pixels: its touches are converted before they reach it. */
	protected SmoothCamera mCamera;
	private final Layer[] mLayers;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();
	private final HashMap<Integer, Shape> mTouchAreaBindings = new HashMap<Integer, Shape>();
	private boolean mTouchAreaBindingEnabled;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildSceneModalTouch;
	private boolean mIgnoreUpdate;
	private boolean mVisible = true;
	private float mSecondsElapsedTotal;
	private RepeatingSpriteBackground mBackground;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
		}
	}

	public Layer getBottomLayer() {
		return this.mLayers[0];
	}

	public Layer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	public void setBackground(final RepeatingSpriteBackground pBackground) {
		// The background is only stored here and is never drawn or updated.
		this.mBackground = pBackground;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		this.mIgnoreUpdate = pIgnoreUpdate;
	}

	public float getSecondsElapsedTotal() {
		return this.mSecondsElapsedTotal;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	/**
	 * The draw and update flags are ignored here, so the parent keeps running its own handlers
	 * under a child. In the engine, a modal-update child stops the parent's own updates.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		this.mChildScene = pChildScene;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	public void reset() {
		this.mSecondsElapsedTotal = 0;
		for(final IUpdateHandler handler : this.mUpdateHandlers) {
			handler.reset();
		}
	}

	public void registerTouchArea(final Shape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
		this.mTouchAreaBindingEnabled = pTouchAreaBindingEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** An ignoring scene neither runs its handlers nor counts time. */
	public void onUpdate(final float pSecondsElapsed) {
		if(this.mIgnoreUpdate) {
			return;
		}
		this.mSecondsElapsedTotal += pSecondsElapsed;
		for(final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if(this.mChildScene != null) {
			this.mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The child scene comes first (a modal one takes every touch), then the touch areas: with binding
	 * on, an area that took a down gets that pointer's moves and up; any other touch goes to the area
	 * under it, and a down that it takes binds it. Last comes the touch listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene child = this.mChildScene;
		if(child != null) {
			final boolean modal = this.mChildSceneModalTouch;
			if(child.onSceneTouchEvent((child.mCamera == null) ? pSceneTouchEvent : child.mCamera.toCamera(pSceneTouchEvent)) || modal) {
				return true;
			}
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final int action = pSceneTouchEvent.getAction();
		if(action != MotionEvent.ACTION_DOWN) {
			final boolean up = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
			final Shape area = up ? this.mTouchAreaBindings.remove(pSceneTouchEvent.getPointerID()) : this.mTouchAreaBindings.get(pSceneTouchEvent.getPointerID());
			if(area != null) {
				area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY());
				return true;
			}
		}
		for(final Shape area : this.mTouchAreas) {
			if(area.getScaledBounds().contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				if(this.mTouchAreaBindingEnabled && action == MotionEvent.ACTION_DOWN) {
					this.mTouchAreaBindings.put(pSceneTouchEvent.getPointerID(), area);
				}
				return true;
			}
		}
		return this.mOnSceneTouchListener != null && this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
