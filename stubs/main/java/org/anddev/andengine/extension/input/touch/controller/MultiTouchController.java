// Stand-in for the engine's multitouch controller: with it the engine passes on every pointer, not only the first.
package org.anddev.andengine.extension.input.touch.controller;

public class MultiTouchController {
	/**
	 * This never throws here; the engine's controller throws where multitouch is not supported.
	 */
	public MultiTouchController() throws MultiTouchException {
	}
}
