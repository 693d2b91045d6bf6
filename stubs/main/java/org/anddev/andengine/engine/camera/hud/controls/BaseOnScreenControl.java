// Stand-in for the engine's on-screen control: a base and a knob; a touch on the base reports -1..1 from its centre, release reports 0, 0.
package org.anddev.andengine.engine.camera.hud.controls;

import android.graphics.RectF;
import android.view.MotionEvent;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BaseOnScreenControl extends Scene {
	public interface IOnScreenControlListener {
		void onControlChange(BaseOnScreenControl pBaseOnScreenControl, float pValueX, float pValueY);
	}

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private final IOnScreenControlListener mOnScreenControlListener;
	private float mValueX;
	private float mValueY;
	private int mPointerID = -1;

	public BaseOnScreenControl(final float pX, final float pY, final SmoothCamera pCamera, final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion, final IOnScreenControlListener pOnScreenControlListener) {
		super(1);
		this.mCamera = pCamera;
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion);
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion);
		this.mOnScreenControlListener = pOnScreenControlListener;
		this.getTopLayer().addEntity(this.mControlBase);
		this.getTopLayer().addEntity(this.mControlKnob);
		this.refreshControlKnobPosition();
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public Sprite getControlKnob() {
		return this.mControlKnob;
	}

	public void refreshControlKnobPosition() {
		final RectF base = this.mControlBase.getScaledBounds();
		this.mControlKnob.setPosition(base.centerX() + this.mValueX * base.width() / 2 - this.mControlKnob.getWidth() / 2, base.centerY() + this.mValueY * base.height() / 2 - this.mControlKnob.getHeight() / 2);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final RectF base = this.mControlBase.getScaledBounds();
		if(pTouchEvent.getAction() == MotionEvent.ACTION_DOWN && base.contains(pTouchEvent.getX(), pTouchEvent.getY())) {
			this.mPointerID = pTouchEvent.getPointerID();
		} else if(pTouchEvent.getPointerID() != this.mPointerID) {
			return false;
		}
		if(pTouchEvent.getAction() == MotionEvent.ACTION_UP || pTouchEvent.getAction() == MotionEvent.ACTION_CANCEL) {
			this.mPointerID = -1;
			this.mValueX = 0;
			this.mValueY = 0;
		} else {
			this.mValueX = Math.max(-1, Math.min(1, (pTouchEvent.getX() - base.centerX()) / (base.width() / 2)));
			this.mValueY = Math.max(-1, Math.min(1, (pTouchEvent.getY() - base.centerY()) / (base.height() / 2)));
		}
		this.refreshControlKnobPosition();
		// The listener is called straight from each touch, not from a timer as in the engine.
		this.mOnScreenControlListener.onControlChange(this, this.mValueX, this.mValueY);
		return true;
	}
}
