// Stand-in for the engine: ticks its update handlers, scene and camera on the main looper and routes touches; draws nothing.
package org.anddev.andengine.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements OnTouchListener {
	private static final long TICK_MILLISECONDS = 20;

	private final SmoothCamera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private MultiTouchController mTouchController;
	private Vibrator mVibrator;
	private boolean mRunning;
	private long mLastTick;

	/**
	 * Updates run on the main looper every 20 ms, using the measured elapsed time, and nothing is
	 * drawn. AndEngine's Engine instead updates on its own update thread and renders through
	 * OpenGL.
	 */
	private final Runnable mTick = new Runnable() {
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastTick) / 1000f);
			Engine.this.mLastTick = now;
			if(Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, TICK_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this.mTick, TICK_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTick);
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public void onUpdate(final float pSecondsElapsed) {
		for(final IUpdateHandler handler : new ArrayList<IUpdateHandler>(this.mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
		this.mCamera.onUpdate(pSecondsElapsed);
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		return this.mSoundManager;
	}

	public void setTouchController(final MultiTouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	public void enableVibrator(final Context pContext) {
		this.mVibrator = (Vibrator) pContext.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Without enableVibrator this does nothing, unlike AndEngine's Engine, which throws
	 * IllegalStateException.
	 */
	public void vibrate(final long pMilliseconds) {
		if(this.mVibrator != null) {
			this.mVibrator.vibrate(pMilliseconds);
		}
	}

	/** View pixels become camera pixels; without the multitouch controller only the first pointer counts. */
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		final int masked = pEvent.getActionMasked();
		final int action = (masked == MotionEvent.ACTION_POINTER_DOWN) ? MotionEvent.ACTION_DOWN : (masked == MotionEvent.ACTION_POINTER_UP) ? MotionEvent.ACTION_UP : masked;
		final float scaleX = (pView.getWidth() > 0) ? this.mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = (pView.getHeight() > 0) ? this.mCamera.getHeight() / pView.getHeight() : 1;
		for(int i = 0; i < pEvent.getPointerCount(); i++) {
			if((masked == MotionEvent.ACTION_MOVE || i == pEvent.getActionIndex()) && (this.mTouchController != null || pEvent.getPointerId(i) == 0)) {
				this.onTouch(new TouchEvent(action, pEvent.getPointerId(i), pEvent.getX(i) * scaleX, pEvent.getY(i) * scaleY));
			}
		}
		return true;
	}

	private void onTouch(final TouchEvent pCameraTouchEvent) {
		final HUD hud = this.mCamera.getHUD();
		if(hud != null && hud.isVisible() && hud.onSceneTouchEvent(pCameraTouchEvent)) {
			return;
		}
		if(this.mScene != null) {
			this.mScene.onSceneTouchEvent(this.mCamera.toScene(pCameraTouchEvent));
		}
	}
}
