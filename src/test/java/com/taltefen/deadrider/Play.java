/*
 * Test helpers that drive DeadRiderGame under Robolectric. Preferences are written to the same
 * MY_PREFS file before the activity is built. Touches given in 800 by 480 camera pixels are scaled
 * to the view's real size, and keys go straight to onKeyDown or onKeyUp. Simulated time passes
 * only when run idles the main looper. The remaining helpers read bike position and rotation, HUD
 * text, the engine sound, play time and private fields through reflection.
 */
package com.taltefen.deadrider;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.time.Duration;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.text.ChangeableText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Drives the game as a user does: preferences, touches in camera pixels, keys and the clock. */
final class Play {
	static SharedPreferences prefs() {
		// Uses the same file name and mode as the activities, so values written here are the ones
		// the game reads.
		return RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS", Activity.MODE_PRIVATE);
	}

	/** Starts the game on a level with a control scheme, sound on; the start menu is showing. */
	static DeadRiderGame start(final int level, final int controll) {
		// Level names follow Level_n with n one more than the index, so index 0 is Level_1.
		prefs().edit().putInt("key_levelc", level).putString("key_levelname", "Level_" + (level + 1)).putInt("key_controll", controll).commit();
		// setup runs the activity through create, start and resume until it is visible, so the
		// content view has a size before touch scales by it.
		return Robolectric.buildActivity(DeadRiderGame.class).setup().get();
	}

	/** Starts the game and touches the start menu, then lets the bike settle. */
	static DeadRiderGame ride(final int level, final int controll) {
		final DeadRiderGame game = start(level, controll);
		// A tap at the camera centre (400, 240) dismisses the start menu.
		touch(game, MotionEvent.ACTION_DOWN, 400, 240);
		touch(game, MotionEvent.ACTION_UP, 400, 240);
		// 500 ms lets the bike drop onto the ground before a test measures it.
		run(500);
		return game;
	}

	/** A touch at camera pixels (the camera is 800 by 480 on this host's small screen). */
	static void touch(final Activity activity, final int action, final float x, final float y) {
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final long now = SystemClock.uptimeMillis();
		// For example, a view 400 by 240 pixels turns the camera point (400, 416) into (200, 208).
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * view.getWidth() / 800, y * view.getHeight() / 480, 0));
	}

	static void key(final Activity activity, final int action, final int code) {
		final KeyEvent event = new KeyEvent(action, code);
		if(action == KeyEvent.ACTION_DOWN) {
			activity.onKeyDown(code, event);
		} else {
			activity.onKeyUp(code, event);
		}
	}

	static void run(final long millis) {
		// Advances the main looper's clock by millis, running every message that falls due along
		// the way.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Moves every body of the bike by the same offset in pixels, as if it had ridden there. */
	static void moveBike(final DeadRiderGame game, final float dx, final float dy) {
		final Array<Body> bodies = new Array<Body>();
		// getBodies fills the array with every body in the world; containsBody keeps only the
		// bike's six.
		game.getPhysicsWorld().getWorld().getBodies(bodies);
		for(final Body body : bodies) {
			if(game.getBike().containsBody(body)) {
				// Dividing by 32 converts pixels to metres; setTransform keeps each body's angle
				// and leaves its velocities as they were.
				body.setTransform(body.getPosition().x + dx / 32, body.getPosition().y + dy / 32, body.getAngle());
			}
		}
	}

	static float angle(final DeadRiderGame game) {
		// The frame sprite's rotation, which the physics connector copies from the frame body.
		return game.getBike().getChase().getRotation();
	}

	/** A private field, for state that only a device would show (sound, the bike's controls). */
	static Object field(final Object owner, final String name) {
		try {
			// getDeclaredField searches only the owner's own class, not its superclasses, so the
			// field must be declared there.
			final Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (final ReflectiveOperationException e) {
			// A wrong name fails the test with an AssertionError instead of a checked exception.
			throw new AssertionError(e);
		}
	}

	static Sound sound(final DeadRiderGame game) {
		return (Sound) field(game, "mEngineSound");
	}

	static String hudText(final DeadRiderGame game, final int index) {
		// Entity 0 of the HUD's top layer is the time text and entity 1 the strawberries left, as
		// RideTest reads them.
		return ((ChangeableText) game.mZoomCamera.getHUD().getTopLayer().getEntity(index)).getText();
	}

	/** Seconds of play so far: they only advance while the game runs. */
	static float time(final DeadRiderGame game) {
		return game.getScene().getSecondsElapsedTotal();
	}
}
