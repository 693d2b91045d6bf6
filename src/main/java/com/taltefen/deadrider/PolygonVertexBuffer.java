/*
 * Vertex buffer that takes a flat array of x, y coordinates and copies it in from position zero,
 * sized at four bytes per float for each pair.
 */
package com.taltefen.deadrider;

import org.anddev.andengine.opengl.util.FastFloatBuffer;
import org.anddev.andengine.opengl.vertex.VertexBuffer;

public class PolygonVertexBuffer  extends VertexBuffer{
	static final int BYTES_PER_FLOAT = 4;

	public PolygonVertexBuffer(final int pVerticesCount, final int pDrawType) {
		// For example 4 vertices give 4 times 2 times 4, which is 32.
		super(pVerticesCount * 2 * BYTES_PER_FLOAT, pDrawType);
	}

	public void update(final float[] pVertices) {
		final FastFloatBuffer buffer = this.getFloatBuffer();
		buffer.position(0);
		buffer.put(pVertices);
		buffer.position(0);
	}
	
}
