// Stand-in for the engine's texture options.
package org.anddev.andengine.opengl.texture;

/**
 * Both options carry no filter or wrap settings here.
 */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
	public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
