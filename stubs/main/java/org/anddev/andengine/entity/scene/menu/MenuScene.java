// Stand-in for the engine's menu scene: menu items laid out in camera pixels.
package org.anddev.andengine.entity.scene.menu;

import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;

public class MenuScene extends Scene {
	private boolean mBackgroundEnabled = true;

	public MenuScene(final SmoothCamera pCamera) {
		super(1);
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		// Items are added to the layer but are not registered as touch areas, so no touch reaches
		// them. The engine's menu scene routes touches to its items.
		this.getTopLayer().addEntity((Shape) pMenuItem);
	}

	public void setBackgroundEnabled(final boolean pBackgroundEnabled) {
		this.mBackgroundEnabled = pBackgroundEnabled;
	}
}
