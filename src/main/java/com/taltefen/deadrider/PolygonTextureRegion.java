/*
 * Maps a polygon onto a rectangle of a texture by holding per-vertex texture coordinates and
 * handing them to a PolygonTextureRegionBuffer for OpenGL ES 1.x drawing. The constructor scales
 * the given pixel vertices by the region width, creates the buffer, registers it with the active
 * BufferObjectManager and fills it. Setters and clone rebuild or rewrite the buffer from the
 * stored coordinates, and onApply binds the texture and points OpenGL at the coordinates before a
 * draw. The active BufferObjectManager must exist when an instance is built.
 */
package com.taltefen.deadrider;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.util.GLHelper;

public class PolygonTextureRegion {
	// ===========================================================
	// Fields
	// ===========================================================

	protected final Texture mTexture;

	private int mTexturePositionX;
	private int mTexturePositionY;

	private int mWidth;
	private int mHeight;

	protected final PolygonTextureRegionBuffer mTextureRegionBuffer;
	protected final float[] mVertices;

	// ===========================================================
	// Constructors
	// ===========================================================

	public PolygonTextureRegion(final Texture pTexture, final int pTexturePositionX, final int pTexturePositionY, final int pWidth, final int pHeight, final float[] pVertices) {
		// Holds the coordinates as given in, flattened, divided by the width; the buffer is filled
		// from this array.
		this.mVertices = new float[pVertices.length];

		/* Normalize vertices by the region width. */
		for(int i = 0; i < pVertices.length; i++) {
			// Both x and y are divided by the width, not the height, for example 64 over a width
			// of 128 gives 0.5. The division is in floats, so a zero width gives infinite or NaN
			// values instead of throwing.
			this.mVertices[i] = pVertices[i] * 1.0f/pWidth;
		}

		this.mTexture = pTexture;
		this.mTexturePositionX = pTexturePositionX;
		this.mTexturePositionY = pTexturePositionY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;

		// mVertices is set before this call because the buffer size is taken from its length.
		this.mTextureRegionBuffer = this.onCreateTextureRegionBuffer();
		BufferObjectManager.getActiveInstance().loadBufferObject(this.mTextureRegionBuffer);
		this.initTextureBuffer();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	/**
	 * The buffer is rewritten from mVertices, which keep the scaling by the width passed to the
	 * constructor.
	 */
	public void setWidth(final int pWidth) {
		this.mWidth = pWidth;
		this.updateTextureRegionBuffer();
	}

	public void setHeight(final int pHeight) {
		this.mHeight = pHeight;
		this.updateTextureRegionBuffer();
	}

	public void setTexturePosition(final int pX, final int pY) {
		this.mTexturePositionX = pX;
		this.mTexturePositionY = pY;
		this.updateTextureRegionBuffer();
	}

	public int getTexturePositionX() {
		return this.mTexturePositionX;
	}

	public int getTexturePositionY() {
		return this.mTexturePositionY;
	}

	public Texture getTexture() {
		return this.mTexture;
	}

	public PolygonTextureRegionBuffer getTextureBuffer() {
		return this.mTextureRegionBuffer;
	}

	@Override
	public PolygonTextureRegion clone() {
		// The constructor normalizes again, so it gets the vertices back in pixels.
		final float[] vertices = new float[this.mVertices.length];
		for(int i = 0; i < vertices.length; i++) {
			vertices[i] = this.mVertices[i] * this.mWidth;
		}
		return new PolygonTextureRegion(this.mTexture, this.mTexturePositionX, this.mTexturePositionY, this.mWidth, this.mHeight, vertices);
	}

	// ===========================================================
	// Methods
	// ===========================================================

	protected void initTextureBuffer() {
		this.updateTextureRegionBuffer();
	}

	protected void updateTextureRegionBuffer() {
		this.mTextureRegionBuffer.update(this.mVertices);
	}

	/**
	 * The length passed is the number of floats in mVertices, and static draw marks the data as
	 * rarely changed.
	 */
	protected PolygonTextureRegionBuffer onCreateTextureRegionBuffer() {
		return new PolygonTextureRegionBuffer(this, this.mVertices.length, GL11.GL_STATIC_DRAW);
	}

	/**
	 * With vertex buffer objects the coordinates are read from the bound hardware buffer at offset
	 * zero; without them OpenGL reads the client-side float buffer directly.
	 */
	public void onApply(final GL10 pGL) {
		if(GLHelper.EXTENSIONS_VERTEXBUFFEROBJECTS) {
			final GL11 gl11 = (GL11) pGL;

			this.mTextureRegionBuffer.selectOnHardware(gl11);
			GLHelper.bindTexture(pGL, this.mTexture.getHardwareTextureID());
			GLHelper.texCoordZeroPointer(gl11);
		} else {
			GLHelper.bindTexture(pGL, this.mTexture.getHardwareTextureID());
			GLHelper.texCoordPointer(pGL, this.mTextureRegionBuffer.getFloatBuffer());
		}
	}
}
