/*
 * Wraps the engine's physics world so that each update advances by the real elapsed time, capped
 * at a step length fixed at construction. With 30 steps a second the cap is about 0.033 s. A 0.02
 * s frame then steps 0.02 s, while a 0.1 s stall steps only 0.033 s, so the simulation falls
 * behind real time instead of jumping ahead.
 */
package com.taltefen.deadrider;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Physics world that steps by the time elapsed, but never by more than one step of 1/fps seconds,
 * so a slow frame does not throw the bodies through each other.
 */
public class MaxStepPhysicsWorld extends PhysicsWorld {
	// ===========================================================
	// Fields
	// ===========================================================

	private final float mStepLength;

	// ===========================================================
	// Constructors
	// ===========================================================

	public MaxStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		// pStepsPerSecond must be positive; a value of 0 would make the cap infinite and the limit
		// would never apply.
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(Math.min(pSecondsElapsed, this.mStepLength));
	}
}
