/*
 * A screen that shows and stores the control scheme. It checks the radio button for the stored
 * key_controll value, or for a default based on multitouch support, and commits the new value on
 * every change. It shares the music service with the other menu screens. onResume starts the
 * service when key_sound is on. onPause stops it unless back() has just opened Preferences, so the
 * music carries over from this screen to Preferences.
 */
package com.taltefen.deadrider;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import org.anddev.andengine.extension.input.touch.controller.MultiTouch;

/**
 * Lets the player pick control scheme 1, 2 or 3, stored as key_controll.
 */
public class ControllPreferences extends Activity {
	
	/**
	 * Name of the preference file that the other screens also read.
	 */
	public static String MY_PREFS = "MY_PREFS";
	
	SharedPreferences mySharedPreferences;
	RadioGroup controll;
	Button back_btn;
	
	/** Cleared when going back to Preferences so the music keeps playing. */
	Boolean kill = true;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.controllpreferences);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        controll = (RadioGroup) findViewById(R.id.controll);
        back_btn = (Button) findViewById(R.id.back);
        mySharedPreferences = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);
        
        // Same default as DeadRiderGame: four buttons with multitouch, else the analog stick.
        int def = MultiTouch.isSupported(this) ? 1 : 2;
        int current = mySharedPreferences.getInt("key_controll", def);
        // Any stored value other than 2 or 3 selects scheme 1.
        controll.check(current == 3 ? R.id.controll3 : current == 2 ? R.id.controll2 : R.id.controll1);
        
        controll.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Unknown ids map to 1, matching the check above; commit writes the value to
				// storage before returning.
				int value = checkedId == R.id.controll3 ? 3 : checkedId == R.id.controll2 ? 2 : 1;
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				editor.putInt("key_controll", value);
				editor.commit();
			}
		});
        
        back_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
    }
    
    @Override
    public void onBackPressed() {
    	back();
    }
    
    void back() {
    	// kill is cleared before finish, so the onPause that follows leaves the music running for
    	// Preferences.
    	kill = false;
    	startActivity(new Intent(this, Preferences.class));
    	finish();
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// kill is reset on every resume, so a later pause for any other reason stops the music.
    	kill = true;
    	if (mySharedPreferences.getBoolean("key_sound", true)) {
    		// The intent is limited to this package, so it can only reach this app's own service.
    		startService(new Intent("com.taltefen.deadrider.MusicService").setPackage(getPackageName()));
    	}
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	if (kill) {
    		stopService(new Intent("com.taltefen.deadrider.MusicService").setPackage(getPackageName()));
    	}
    }
}
