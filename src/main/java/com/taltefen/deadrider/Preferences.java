/*
 * Settings screen for sound, vibration and the feint option, each saved as a boolean in the
 * MY_PREFS store and written as soon as its box changes. Changing the sound box also starts or
 * stops the app's music service, and every change is sent as an analytics event. The kill flag
 * ties the music service to this screen's lifecycle: onPause stops the service unless the user
 * leaves through back or controls, and onResume starts it again when sound is on. The tracker is
 * started in onCreate, dispatched in each onPause and stopped in onDestroy.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Preferences extends Activity {
	
	public static String MY_PREFS = "MY_PREFS";
	
	SharedPreferences mySharedPreferences;
	CheckBox sound;
	CheckBox vibra;
	CheckBox feint;
	TextView controlls;
	Button back_btn;
	
	Boolean sounds;
	
	/**
	 * True means the next onPause stops the music service; back and controls set it to false so
	 * the music keeps playing into the screen shown next.
	 */
	Boolean kill = true;
	
	GoogleAnalyticsTracker tracker;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.preferences);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        back_btn = (Button) findViewById(R.id.back);
        controlls = (TextView) findViewById(R.id.controlls);
        sound = (CheckBox) findViewById(R.id.sound);
        vibra = (CheckBox) findViewById(R.id.vibro);
        feint = (CheckBox) findViewById(R.id.feint);
        mySharedPreferences = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);
        
        // The boxes are set before their listeners are attached, so loading the saved values does
        // not write them back or log events.
        sound.setChecked(mySharedPreferences.getBoolean("key_sound", true));
        vibra.setChecked(mySharedPreferences.getBoolean("key_vibra", true));
        feint.setChecked(mySharedPreferences.getBoolean("key_feint", false));
        
        // Read here and kept up to date by the sound box, so onResume follows the latest choice.
        sounds = mySharedPreferences.getBoolean("key_sound", true);
        
        tracker = GoogleAnalyticsTracker.getInstance();
        // The tracker is started with this activity and must be stopped in onDestroy.
        tracker.start("UA-00000000-0", this);
        
        back_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				kill = false;
				finish();	
			}
		});
        
        controlls.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tracker.trackPageView("/ControllsPrefScreen");
				kill = false;
				Intent openDisplaySettings = new Intent();
		        // Finishing after the start replaces this screen with the controls screen rather
		        // than stacking it.
		        openDisplaySettings.setClass(Preferences.this, com.taltefen.deadrider.ControllPreferences.class);
		        startActivity(openDisplaySettings);
				finish();	
			}
		});
        
        sound.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);
		  		SharedPreferences.Editor editor = settings.edit();
		  		editor.putBoolean("key_sound", isChecked);
		  		sounds = isChecked;
		  		// The new value is committed before the service is started or stopped.
		  		editor.commit();
		  		if (!isChecked) {
		  			tracker.trackEvent(
		  		            "Clicks",  // category
		  		            "Button",  // action
		  		            "Sound Off", // label
		  		            2);       // value
		  			// setPackage limits the intent to this app's own package.
		  			stopService(new Intent("com.taltefen.deadrider.MusicService").setPackage(getPackageName()));
		  	  	} else { 
		  	  		tracker.trackEvent(
		  		            "Clicks",  // category
		  		            "Button",  // action
		  		            "Sound On", // label
		  		            1);       // value
		  	  		startService(new Intent("com.taltefen.deadrider.MusicService").setPackage(getPackageName()));
		  	  	}
			}
        });
        
        vibra.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				tracker.trackEvent(
  		            "Clicks",  // category
  		            "Button",  // action
  		            "Vibration", // label
  		            3);       // value
				SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);
		  		SharedPreferences.Editor editor = settings.edit();
		  		editor.putBoolean("key_vibra", isChecked);
		  		editor.commit();
			}
        });	
        
        feint.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				tracker.trackEvent(
  		            "Clicks",  // category
  		            "Button",  // action
  		            "Ugly", // label
  		            4);       // value
				SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);
		  		SharedPreferences.Editor editor = settings.edit();
		  		editor.putBoolean("key_feint", isChecked);
		  		editor.commit();
			}
        });	
        
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Re-arms the flag, since back or controls may have cleared it before the screen was left.
    	kill = true;
    	if (sounds){
    		startService(new Intent("com.taltefen.deadrider.MusicService").setPackage(getPackageName()));
    	}
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	// Sends the queued analytics events each time the screen goes to the background.
    	tracker.dispatch();
    	// Leaving by any way other than back or controls, such as the home key, stops the music.
    	if (kill){
    		stopService(new Intent("com.taltefen.deadrider.MusicService").setPackage(getPackageName()));
    	}
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	tracker.stop();
    }
    
}
