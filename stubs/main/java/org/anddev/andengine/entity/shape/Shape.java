// Stand-in for the engine's shape: keeps position, size, scale, rotation, colour and flags; draws nothing.
package org.anddev.andengine.entity.shape;

import android.graphics.RectF;

import org.anddev.andengine.input.touch.TouchEvent;

public class Shape {
	private float mX;
	private float mY;
	private final float mWidth;
	private final float mHeight;
	private float mScale = 1;
	private float mScaleCenterX;
	private float mScaleCenterY;
	private float mRotation;
	private float mAlpha = 1;
	private final float[] mColor = { 1, 1, 1 };
	private final int[] mBlendFunction = new int[2];
	private boolean mVisible = true;
	private boolean mUpdatePhysics = true;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mScaleCenterX = pWidth / 2;
		this.mScaleCenterY = pHeight / 2;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setScale(final float pScale) {
		this.mScale = pScale;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	/** The area the shape covers, scaled about its scale centre. */
	public RectF getScaledBounds() {
		// Rotation is not applied here, so a turned shape's touch area stays upright; the engine's
		// containment check follows the rotation.
		final float left = this.mX + this.mScaleCenterX * (1 - this.mScale);
		final float top = this.mY + this.mScaleCenterY * (1 - this.mScale);
		return new RectF(left, top, left + this.mWidth * this.mScale, top + this.mHeight * this.mScale);
	}

	public float getRotation() {
		return this.mRotation;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public float getAlpha() {
		return this.mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mColor[0] = pRed;
		this.mColor[1] = pGreen;
		this.mColor[2] = pBlue;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mBlendFunction[0] = pSourceBlendFunction;
		this.mBlendFunction[1] = pDestinationBlendFunction;
	}

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	public void setUpdatePhysics(final boolean pUpdatePhysics) {
		this.mUpdatePhysics = pUpdatePhysics;
	}

	/** Called with coordinates local to the shape when it is a registered touch area. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
