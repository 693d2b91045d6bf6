// Stand-in for the engine's GL helper: binds and points through the GL interfaces.
package org.anddev.andengine.opengl.util;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GLHelper {
	public static boolean EXTENSIONS_VERTEXBUFFEROBJECTS = false;

	public static void bindTexture(final GL10 pGL, final int pHardwareTextureID) {
		// Binds every time; the engine skips rebinding an already bound ID.
		pGL.glBindTexture(GL10.GL_TEXTURE_2D, pHardwareTextureID);
	}

	public static void texCoordZeroPointer(final GL11 pGL11) {
		pGL11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
	}

	public static void texCoordPointer(final GL10 pGL, final FastFloatBuffer pTextureCoordinates) {
		pGL.glTexCoordPointer(2, GL10.GL_FLOAT, 0, pTextureCoordinates.mByteBuffer);
	}
}
