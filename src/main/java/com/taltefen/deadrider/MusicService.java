/*
 * A started service that owns one looping MediaPlayer: the player is created once in onCreate,
 * each start command starts it unless it is already playing, and onDestroy stops and releases it.
 */
package com.taltefen.deadrider;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Plays the looping menu music while started.
 */
public class MusicService extends Service {
	
	MediaPlayer player;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// create returns null when the resource cannot be prepared, so every later use checks
		// player first.
		player = MediaPlayer.create(this, R.raw.music);
		if (player != null) {
			player.setLooping(true);
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (player != null && !player.isPlaying()) {
			player.start();
		}
		// START_STICKY asks the system to recreate the service if it is killed while started.
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
