// Stand-in for the engine's float buffer: a direct native-order float buffer.
package org.anddev.andengine.opengl.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class FastFloatBuffer {
	public final ByteBuffer mByteBuffer;
	private final FloatBuffer mFloatBuffer;

	public FastFloatBuffer(final int pCapacity) {
		this.mByteBuffer = ByteBuffer.allocateDirect(pCapacity * 4).order(ByteOrder.nativeOrder());
		this.mFloatBuffer = this.mByteBuffer.asFloatBuffer();
	}

	/**
	 * Here only the float view's position moves, in both position and put, and mByteBuffer keeps
	 * its own position; the engine's buffer also sets its byte buffer to four times the float
	 * index.
	 */
	public void position(final int pPosition) {
		this.mFloatBuffer.position(pPosition);
	}

	public void put(final float[] pValues) {
		this.mFloatBuffer.put(pValues);
	}
}
