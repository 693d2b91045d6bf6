// Stand-in for the engine's sound: keeps its playing, looping and volume state; nothing is heard.
package org.anddev.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1;

	/**
	 * Only sets flags and plays nothing, unlike AndEngine's Sound, which plays through a
	 * SoundPool.
	 */
	public void play() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void stop() {
		this.mPlaying = false;
		this.mPaused = false;
	}

	public void pause() {
		this.mPaused = this.mPlaying;
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying |= this.mPaused;
		this.mPaused = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}
}
