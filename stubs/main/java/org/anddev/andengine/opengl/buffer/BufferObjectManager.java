// Stand-in for the engine's buffer object manager: keeps the buffer objects loaded.
package org.anddev.andengine.opengl.buffer;

import java.util.ArrayList;

/**
 * The active instance is fixed when the class loads and never replaced here.
 */
public class BufferObjectManager {
	private static final BufferObjectManager sActiveInstance = new BufferObjectManager();

	private final ArrayList<BufferObject> mBufferObjects = new ArrayList<BufferObject>();

	public static BufferObjectManager getActiveInstance() {
		return sActiveInstance;
	}

	public void loadBufferObject(final BufferObject pBufferObject) {
		this.mBufferObjects.add(pBufferObject);
	}
}
