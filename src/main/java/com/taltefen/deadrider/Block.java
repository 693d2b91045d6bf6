/*
 * A mutable record that a level loader fills one block at a time. The position fields are boxed
 * and stay null until set, while texture, background and physics start at "default", false and
 * false. getVertexes returns the live list, not a copy, so a caller holding it sees every later
 * add and clear.
 */
package com.taltefen.deadrider;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of a level file: position in pixels, texture name, background and physics flags, and
 * vertices in metres. The parser reuses one Block and clears only the vertices between blocks.
 */
public class Block {
	// ===========================================================
	// Fields
	// ===========================================================

	private Float mXpos;
	private Float mYpos;
	private String mTexture = "default";
	private Boolean mBackground = false;
	private Boolean mPhysics = false;
	/**
	 * The list is final: clearVertexes empties this same list instead of replacing it, so any list
	 * obtained earlier from getVertexes is emptied too.
	 */
	private final List<Vector2> mVertexes = new ArrayList<Vector2>();

	// ===========================================================
	// Getter & Setter
	// ===========================================================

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

	public String getTexture() {
		return this.mTexture;
	}

	public void setTexture(final String pTexture) {
		this.mTexture = pTexture;
	}

	public Boolean isBackground() {
		return this.mBackground;
	}

	public void setBackground(final Boolean pBackground) {
		this.mBackground = pBackground;
	}

	public Boolean isPhysics() {
		return this.mPhysics;
	}

	public void setPhysics(final Boolean pPhysics) {
		this.mPhysics = pPhysics;
	}

	public List<Vector2> getVertexes() {
		return this.mVertexes;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void addVertex(final Vector2 pVertex) {
		// Vertices are kept in the order they are added.
		this.mVertexes.add(pVertex);
	}

	public void clearVertexes() {
		this.mVertexes.clear();
	}
}
