// Stand-in for the engine's menu item.
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
	void setPosition(float pX, float pY);
}
