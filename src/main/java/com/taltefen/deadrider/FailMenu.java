/*
 * A crash screen started for a result: each button stores its code as the int extra "result",
 * returns RESULT_OK and finishes, so the caller learns the player's choice from that extra.
 */
package com.taltefen.deadrider;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Shown after a crash: retry (result 1) or menu (result 2); Back cancels and resumes the game.
 */
public class FailMenu extends Activity {
	
	Button retry;
	Button menu;
	
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The volume keys control the music stream while this screen is showing.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.failmenu);
        
        retry = (Button) findViewById(R.id.retry);
        menu = (Button) findViewById(R.id.menu);
        
        retry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only two values are ever sent: 1 here and 2 from the menu button.
				setResult(RESULT_OK, new Intent().putExtra("result", 1));
				finish();
			}
		});
        
        menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("result", 2));
				finish();
			}
		});
    }
}
