// Stand-in for the engine's HUD: a scene in camera pixels that the camera shows over the game.
package org.anddev.andengine.engine.camera.hud;

import org.anddev.andengine.entity.scene.Scene;

public class HUD extends Scene {
	public HUD() {
		super(2);
	}
}
