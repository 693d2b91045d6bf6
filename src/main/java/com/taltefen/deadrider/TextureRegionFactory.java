/*
 * Two static helpers for terrain textures. One places an asset image at a pixel offset inside a
 * texture and returns nothing, so no region is made for it. The other wraps a rectangle of a
 * texture and a set of vertices in a new PolygonTextureRegion.
 */
package com.taltefen.deadrider;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;

/**
 * Texture helpers for terrain: repeating images put into a texture without a region, and polygon
 * regions cut from them.
 */
public class TextureRegionFactory {
	// ===========================================================
	// Methods
	// ===========================================================

	public static void addTextureSourceFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		pTexture.addTextureSource(new AssetTextureSource(pContext, pAssetPath), pTexturePositionX, pTexturePositionY);
	}

	public static PolygonTextureRegion extractPolygonFromTexture(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final float[] pVertices) {
		// Each call makes a new region; nothing is cached or shared between calls.
		return new PolygonTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, pWidth, pHeight, pVertices);
	}
}
