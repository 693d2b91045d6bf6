/*
 * An engine shape for a textured terrain face. It keeps the vertex array it is given without
 * copying it and loads that array once into a static GL vertex buffer. The buffer is registered
 * with the buffer object manager that is active when the polygon is built. The vertices are
 * uploaded only in the constructor, so nothing here sends later changes to the array to the
 * buffer.
 */
package com.taltefen.deadrider;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;

/**
 * Textured face made of triangles, three vertices each, in pixels relative to its position. It has
 * no size, so it turns and moves about that point, which a physics connector keeps on the body's
 * centre.
 */
public class Polygon extends Shape {
	// ===========================================================
	// Fields
	// ===========================================================

	private final float[] mVertices;
	private final PolygonVertexBuffer mPolygonVertexBuffer;
	private final PolygonTextureRegion mTextureRegion;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Polygon(final float pX, final float pY, final float[] pVertices, final PolygonTextureRegion pTextureRegion) {
		// Width and height are passed as 0, so the shape's position is its only reference point.
		super(pX, pY, 0, 0);
		this.mVertices = pVertices;
		this.mTextureRegion = pTextureRegion;

		// pVertices holds x, y pairs, so length / 2 is the vertex count; for example, two
		// triangles use 12 floats and give 6 vertices.
		this.mPolygonVertexBuffer = new PolygonVertexBuffer(pVertices.length / 2, GL11.GL_STATIC_DRAW);
		BufferObjectManager.getActiveInstance().loadBufferObject(this.mPolygonVertexBuffer);
		this.mPolygonVertexBuffer.update(this.mVertices);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public float[] getVertices() {
		return this.mVertices;
	}
}
