// Stand-in for the engine's vertex buffer.
package org.anddev.andengine.opengl.vertex;

import org.anddev.andengine.opengl.buffer.BufferObject;

public class VertexBuffer extends BufferObject {
	public VertexBuffer(final int pCapacity, final int pDrawType) {
		super(pCapacity, pDrawType);
	}
}
