/*
 * A plain record for one entity read from a level file; every field is boxed and stays null until
 * its setter runs, so any caller that unboxes getType, getXpos or getYpos relies on the loader
 * having set them first.
 */
package com.taltefen.deadrider;

/**
 * One entity of a level file: type (0 strawberry, 1 player start, 2 finish) and position in pixels.
 */
public class Entity {
	// ===========================================================
	// Fields
	// ===========================================================

	private Integer mType;
	private Float mXpos;
	private Float mYpos;

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public Integer getType() {
		return this.mType;
	}

	public void setType(final Integer pType) {
		this.mType = pType;
	}

	public Float getXpos() {
		return this.mXpos;
	}

	public void setXpos(final Float pXpos) {
		this.mXpos = pXpos;
	}

	public Float getYpos() {
		return this.mYpos;
	}

	public void setYpos(final Float pYpos) {
		this.mYpos = pYpos;
	}
}
