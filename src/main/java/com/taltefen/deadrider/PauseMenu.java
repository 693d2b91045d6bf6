/*
 * Pause overlay whose three buttons close it; retry and menu also hand back a result so the
 * starting activity can act on the choice. The result is an OK status with an int extra named
 * result, which is 1 for retry and 2 for menu.
 */
package com.taltefen.deadrider;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class PauseMenu extends Activity {
	
	Button resume;
	Button retry;
	Button menu;
	
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        setContentView(R.layout.pausemenu);
        
        resume = (Button) findViewById(R.id.resume);
        retry = (Button) findViewById(R.id.retry);
        menu = (Button) findViewById(R.id.menu);
        
        resume.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Resume sets no result, so the caller receives the Android default of
				// RESULT_CANCELED with no data.
				finish();
			}
		});
        
        retry.setOnClickListener(new OnClickListener() { // 1->retry / 2->main menu
			@Override
			public void onClick(View v) {
				Intent resultIntent = new Intent();
				Bundle resultBundle = new Bundle();
				resultBundle.putInt("result", 1);
				resultIntent.putExtras(resultBundle);
				// The result has to be set before finish so it is delivered to the starting
				// activity.
				setResult(RESULT_OK, resultIntent);
				finish();
			}
		});
        
        menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent resultIntent = new Intent();
				Bundle resultBundle = new Bundle();
				resultBundle.putInt("result", 2);
				resultIntent.putExtras(resultBundle);
				setResult(RESULT_OK, resultIntent);
				finish();
			}
		});
       
    }
}
