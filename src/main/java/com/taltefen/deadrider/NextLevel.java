/*
 * Shows the screen after a level ends, with the level name and the time taken, and offers next,
 * retry and menu buttons. The level number, the following level, the name, an original flag and
 * the elapsed seconds all come from the launching intent's extras, so those extras must be
 * present. Next and retry write the level to play into the MY_PREFS store under key_levelc before
 * starting DeadRiderGame; the new intent itself carries no extras. When key_sound is on, which is
 * its default, a finish sound plays.
 */
package com.taltefen.deadrider;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;

public class NextLevel extends Activity {
	public static String MY_PREFS = "MY_PREFS";
	
	SharedPreferences mySharedPreferences;
	
	Button next_btn;
	Button retry;
	Button menu;
	TextView time;
	TextView name;
	
	Integer next;
	Integer level;
	String levelname;
	Boolean original;
	
	Boolean sound;
	
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
       
        setContentView(R.layout.nextlevel);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Bundle extras = getIntent().getExtras(); 
        // A missing int or boolean extra reads as 0 or false, so a missing original hides the next
        // button.
        level = extras.getInt("level");
        next = extras.getInt("next");
        levelname = extras.getString("levelname");
        original = extras.getBoolean("original");
        int timer = extras.getInt("seconds");
        
        next_btn = (Button) findViewById(R.id.next);
        retry = (Button) findViewById(R.id.retry);
        menu = (Button) findViewById(R.id.menu);
        time = (TextView) findViewById(R.id.time);
        name = (TextView) findViewById(R.id.levelname);
        name.setText(levelname);
        // Splits the elapsed seconds for display, for example 125 seconds gives 2 min 5 sec.
        int minutes = timer / 60;
        int seconds = timer % 60;
        time.setText(minutes+" min "+seconds+" sec");
        
        mySharedPreferences = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);
     	sound = mySharedPreferences.getBoolean("key_sound", true);
     	
     	// Only original levels get a next button; for any other level the button is removed from
     	// the layout with GONE rather than just hidden.
     	if(original) {
	        next_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);
      		  		SharedPreferences.Editor editor = settings.edit();
      		  		// Stores the following level together with its display name, which is looked
      		  		// up in the listnames array at index next; next must therefore be a valid
      		  		// index into that array or the lookup throws.
      		  		editor.putInt("key_levelc", next);
      		  		editor.putBoolean("key_original", true);
      		  		editor.putString("key_levelname", getResources().getStringArray(R.array.listnames)[next]);
      		  		// commit writes synchronously, so the values are saved before DeadRiderGame is
      		  		// started on the next line.
      		  		editor.commit();
					
					startActivity(new Intent(NextLevel.this, DeadRiderGame.class));
					// Finishing removes this screen, so going back from the new game does not
					// return here.
					finish();
				}
			});
     	} else {
     		next_btn.setVisibility(View.GONE);
     	}
     	
     	retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);
    		  	SharedPreferences.Editor editor = settings.edit();
    		  	// Retry rewrites only key_levelc, leaving key_original and key_levelname as they
    		  	// were stored before.
    		  	editor.putInt("key_levelc", level);
    		  	editor.commit();
    		  	
				startActivity(new Intent(NextLevel.this, DeadRiderGame.class));
				finish();
			}
		});
     	
     	menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Menu saves nothing and just closes this screen.
				finish();
			}
		});
     	
     	// The sound is played only for this screen and is never stopped on leaving it.
     	if(sound) {
			MediaPlayer mp = MediaPlayer.create(this, R.raw.finish);
			try {
				mp.prepare();
			} catch (IllegalStateException e) {
				// ignored
			} catch (IOException e) {
				// ignored
			}
			// Released once the sound has played, so players do not pile up over many levels.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mp.start();
		}
     
    }
}
