/*
 * The start screen, which lists the playable levels and starts the game. onResume rebuilds the
 * list from the listnames array, cut to the progress stored in key_lastlevelc. A tap stores the
 * chosen level's index and name, sets key_original, and then starts DeadRiderGame. Like the other
 * menu screens, it starts the music service on resume when key_sound is on. It stops the service
 * on pause unless the pause comes from opening Preferences.
 */
package com.taltefen.deadrider;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Start screen: lists the levels unlocked so far and opens Preferences.
 */
public class MainMenu extends Activity {
	
	public static String MY_PREFS = "MY_PREFS";
	
	SharedPreferences mySharedPreferences;
	ListView levels;
	Button preferences;
	
	/** Cleared when opening Preferences so the music keeps playing. */
	Boolean kill = true;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainmenu);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        levels = (ListView) findViewById(R.id.levels);
        preferences = (Button) findViewById(R.id.preferences);
        mySharedPreferences = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);
        
        levels.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SharedPreferences.Editor editor = mySharedPreferences.edit();
				// The row position is also the level index, because the list is always a leading
				// slice of listnames.
				editor.putInt("key_levelc", position);
				editor.putString("key_levelname", getResources().getStringArray(R.array.listnames)[position]);
				// key_original true makes finishing this ride raise progress and post a score.
				editor.putBoolean("key_original", true);
				editor.commit();
				// kill stays true here, so leaving for the game stops the music.
				startActivity(new Intent(MainMenu.this, DeadRiderGame.class));
			}
		});
        
        preferences.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				kill = false;
				startActivity(new Intent(MainMenu.this, Preferences.class));
			}
		});
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// kill is reset on every resume, so a later pause stops the music unless Preferences is
    	// being opened again.
    	kill = true;
    	String[] names = getResources().getStringArray(R.array.listnames);
    	// For example, key_lastlevelc 1 lists the first two names, while with nothing stored only
    	// the first level is shown.
    	int last = mySharedPreferences.getInt("key_lastlevelc", 0);
    	levels.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
    			Arrays.copyOf(names, last + 1)));
    	if (mySharedPreferences.getBoolean("key_sound", true)) {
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
