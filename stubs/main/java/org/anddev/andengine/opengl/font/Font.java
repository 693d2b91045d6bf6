// Stand-in for the engine's font: typeface, size and colour on a texture; no glyphs are drawn.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

/**
 * Every argument is ignored in this stub, unlike the engine's font, which keeps them to render
 * glyphs.
 */
public class Font {
	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
	}
}
