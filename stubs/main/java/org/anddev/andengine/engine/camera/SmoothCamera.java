// Stand-in for the engine's smooth camera: centre, size and zoom, a HUD, and a chase that moves at most its maximum speeds.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class SmoothCamera {
	private final float mWidth;
	private final float mHeight;
	private final float mMaxVelocityX;
	private final float mMaxVelocityY;
	private float mCenterX;
	private float mCenterY;
	private float mZoomFactor = 1;
	private Shape mChaseShape;
	private HUD mHUD;

	/**
	 * pMaxZoomFactorChange is ignored here, unlike AndEngine's SmoothCamera, which limits how fast
	 * the zoom may change.
	 */
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mCenterX = pX + pWidth / 2;
		this.mCenterY = pY + pHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getZoomFactor() {
		return this.mZoomFactor;
	}

	/**
	 * The zoom changes at once, while AndEngine's SmoothCamera eases toward the new factor.
	 */
	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public void setChaseShape(final Shape pChaseShape) {
		this.mChaseShape = pChaseShape;
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if(this.mChaseShape != null) {
			final float maxX = this.mMaxVelocityX * pSecondsElapsed;
			final float maxY = this.mMaxVelocityY * pSecondsElapsed;
			final float dX = this.mChaseShape.getX() + this.mChaseShape.getWidth() / 2 - this.mCenterX;
			final float dY = this.mChaseShape.getY() + this.mChaseShape.getHeight() / 2 - this.mCenterY;
			this.mCenterX += Math.max(-maxX, Math.min(maxX, dX));
			this.mCenterY += Math.max(-maxY, Math.min(maxY, dY));
		}
	}

	/** A touch in camera pixels, as the scene sees it through centre and zoom. */
	public TouchEvent toScene(final TouchEvent pTouchEvent) {
		return new TouchEvent(pTouchEvent.getAction(), pTouchEvent.getPointerID(), this.mCenterX + (pTouchEvent.getX() - this.mWidth / 2) / this.mZoomFactor, this.mCenterY + (pTouchEvent.getY() - this.mHeight / 2) / this.mZoomFactor);
	}

	public TouchEvent toCamera(final TouchEvent pTouchEvent) {
		return new TouchEvent(pTouchEvent.getAction(), pTouchEvent.getPointerID(), (pTouchEvent.getX() - this.mCenterX) * this.mZoomFactor + this.mWidth / 2, (pTouchEvent.getY() - this.mCenterY) * this.mZoomFactor + this.mHeight / 2);
	}
}
