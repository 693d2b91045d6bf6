// Stand-in for the engine's texture: a size that takes image sources at positions; nothing is uploaded.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

public class Texture {
	private static int sNextHardwareTextureID = 1;

	private final int mWidth;
	private final int mHeight;
	/**
	 * Numbered from a static counter at construction, unlike the engine, which gets it from GL on
	 * loading.
	 */
	private final int mHardwareTextureID = sNextHardwareTextureID++;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public int getHardwareTextureID() {
		return this.mHardwareTextureID;
	}

	public void addTextureSource(final AssetTextureSource pTextureSource, final int pTexturePositionX, final int pTexturePositionY) {
		if(pTexturePositionX + pTextureSource.getWidth() > this.mWidth || pTexturePositionY + pTextureSource.getHeight() > this.mHeight) {
			throw new IllegalArgumentException("Texture source does not fit into the texture.");
		}
	}
}
