// Stand-in for the engine's repeating background: loads the image's texture; nothing is drawn.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

public class RepeatingSpriteBackground {
	private final Texture mTexture;

	/**
	 * The camera size is ignored here; the engine uses it to size the repeated sprite.
	 */
	public RepeatingSpriteBackground(final float pCameraWidth, final float pCameraHeight, final TextureManager pTextureManager, final AssetTextureSource pTextureSource) {
		this.mTexture = new Texture(pTextureSource.getWidth(), pTextureSource.getHeight(), TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		this.mTexture.addTextureSource(pTextureSource, 0, 0);
		pTextureManager.loadTexture(this.mTexture);
	}
}
