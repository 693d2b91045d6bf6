/*
 * A screen shown when the last campaign level is finished; its menu button finishes this activity,
 * returning to whatever screen lies below it.
 */
package com.taltefen.deadrider;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Says the game is complete; the menu button closes it.
 */
public class EndofGame extends Activity {
	
	Button menu;
	
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.endofgame);
        
        menu = (Button) findViewById(R.id.menu);
        menu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    }
}
