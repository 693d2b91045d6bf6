// Stand-in for the engine's text menu item.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;

public class TextMenuItem extends ChangeableText implements IMenuItem {
	/**
	 * The ID is dropped here; the engine's item keeps it.
	 */
	public TextMenuItem(final int pID, final Font pFont, final String pText) {
		super(0, 0, pFont, pText, pText.length());
	}
}
