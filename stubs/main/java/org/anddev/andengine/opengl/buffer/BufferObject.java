// Stand-in for the engine's GL buffer object: a float buffer of its capacity in bytes.
package org.anddev.andengine.opengl.buffer;

import javax.microedition.khronos.opengles.GL11;

import org.anddev.andengine.opengl.util.FastFloatBuffer;

public class BufferObject {
	private static int sNextHardwareBufferID = 1;

	private final FastFloatBuffer mFloatBuffer;
	/**
	 * IDs come from a counter here, not from the GL; the draw type is ignored too.
	 */
	private final int mHardwareBufferID = sNextHardwareBufferID++;

	public BufferObject(final int pCapacity, final int pDrawType) {
		this.mFloatBuffer = new FastFloatBuffer(pCapacity / 4);
	}

	public FastFloatBuffer getFloatBuffer() {
		return this.mFloatBuffer;
	}

	public void selectOnHardware(final GL11 pGL11) {
		pGL11.glBindBuffer(GL11.GL_ARRAY_BUFFER, this.mHardwareBufferID);
	}
}
