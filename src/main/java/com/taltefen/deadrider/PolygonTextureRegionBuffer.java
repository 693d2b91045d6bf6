/*
 * GPU buffer for the texture coordinates of a PolygonTextureRegion; it keeps a reference to its
 * region and copies a coordinate array into its float buffer on update. The region creates it,
 * loads it through BufferObjectManager and calls update whenever its coordinates change.
 */
package com.taltefen.deadrider;

import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.util.FastFloatBuffer;

public class PolygonTextureRegionBuffer extends BufferObject {
	// ===========================================================
	// Fields
	// ===========================================================

	protected final PolygonTextureRegion mTextureRegion;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PolygonTextureRegionBuffer(final PolygonTextureRegion pTextureRegion, final int pVerticesCount, final int pDrawType) {
		// Asks the superclass for the given count times 64, for example 8 floats gives 512.
		super(pVerticesCount * 2 * 32, pDrawType);
		this.mTextureRegion = pTextureRegion;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public PolygonTextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	// ===========================================================
	// Methods
	// ===========================================================
	public synchronized void update(final float[] pVertices) {
		final PolygonTextureRegion textureRegion = this.mTextureRegion;
		final Texture texture = textureRegion.getTexture();

		// With no texture on the region the buffer is left unchanged.
		if(texture != null) {
			final FastFloatBuffer buffer = this.getFloatBuffer();

			buffer.position(0);

			buffer.put(pVertices);
			// Rewinds to 0 after the put so the next reader starts at the first coordinate.
			buffer.position(0);
		}
	}
}
