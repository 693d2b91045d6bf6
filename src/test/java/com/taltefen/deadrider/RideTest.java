/*
 * Robolectric tests of a ride from load to pause. They cover the level waiting behind the start
 * menu, the touch that begins it and each of the three control schemes. They also cover keyboard
 * keys, the timer, strawberries, a crash and the back key. Each test starts or rides a level
 * through Play. It then acts with touches in camera pixels, keys or accelerometer events and runs
 * the main looper for simulated time. Finally it checks the bike's position or angle, the HUD
 * text, the engine sound and the activities started.
 */
package com.taltefen.deadrider;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.KeyEvent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Jobs 2 to 11: load, begin, the three control schemes, keys, timer, strawberries, crash, pause. */
@RunWith(RobolectricTestRunner.class)
public class RideTest {
	@Test
	public void levelLoadsBehindTheStartMenu() {
		final DeadRiderGame game = Play.start(0, 1);
		final Scene scene = game.getScene();
		assertEquals(2, scene.getBottomLayer().getEntityCount());
		// 4 walls, ground, dynamic block, 2 strawberries, finish, wheels, frame and rider.
		assertEquals(13, scene.getTopLayer().getEntityCount());
		// Before the touch the bike sits at its start point, x 0 and y -67.2 pixels, each within
		// one pixel.
		assertEquals(0, game.getBike().getX(), 1);
		assertEquals(-67.2f, game.getBike().getY(), 1);
		assertEquals("Touch to begin", ((ChangeableText) ((MenuScene) scene.getChildScene()).getTopLayer().getEntity(0)).getText());
		// The camera is zoomed out to 0.12 to show the level behind the menu; the touch sets it
		// back to 1.
		assertEquals(0.12f, game.mZoomCamera.getZoomFactor(), 1e-6f);
		Play.run(1000);
		// A second passes, yet play time stays 0 and the bike does not fall, so physics and the
		// timer wait for the touch.
		assertEquals(0, Play.time(game), 0);
		assertEquals(-67.2f, game.getBike().getY(), 1);
	}

	@Test
	public void touchBeginsTheRide() {
		final DeadRiderGame game = Play.start(0, 1);
		Play.touch(game, ACTION_DOWN, 400, 240);
		assertNull(game.getScene().getChildScene());
		assertEquals(1f, game.mZoomCamera.getZoomFactor(), 0);
		assertEquals(game.getBike().getX(), game.mZoomCamera.getCenterX(), 0);
		assertTrue(game.mZoomCamera.getHUD().isVisible());
		assertTrue(Play.sound(game).isPlaying());
		assertTrue(Play.sound(game).isLooping());
		// HUD entity 1 counts the strawberries left, 2 on level 0, and the finish stays half
		// transparent until they are all taken.
		assertEquals("2", Play.hudText(game, 1));
		assertEquals(0.5f, game.fini.getAlpha(), 0);
		Play.run(1000);
		// One second of looper time is one second of play, within 0.05.
		assertEquals(1f, Play.time(game), 0.05f);
		// The bike has settled on the ground: the wheels' bottoms stand at y = 0.
		assertEquals(-57.76f, game.getBike().getY(), 1);
	}

	@Test
	public void fourButtonsFlipThrottleAndLean() {
		final DeadRiderGame game = Play.ride(0, 1);
		// In scheme 1, (400, 416) is the flip button; its own texture region is mirrored along
		// with the frame.
		Play.touch(game, ACTION_DOWN, 400, 416);
		Play.touch(game, ACTION_UP, 400, 416);
		assertTrue(DeadRiderGame.mFlipTextureRegion.isFlippedHorizontal());
		assertTrue(DeadRiderGame.mBody.isFlippedHorizontal());
		// Turned round, forward drives to the left and back to the right.
		final float x0 = game.getBike().getX();
		// (224, 416) is forward throttle: the sound is at full volume while it is held and at half
		// once it is released.
		Play.touch(game, ACTION_DOWN, 224, 416);
		assertEquals(1f, Play.sound(game).getVolume(), 0);
		Play.run(1000);
		Play.touch(game, ACTION_UP, 224, 416);
		assertEquals(0.5f, Play.sound(game).getVolume(), 0);
		final float x1 = game.getBike().getX();
		// A second at full throttle carries the bike more than 32 pixels, one metre, to the left.
		assertTrue(x1 < x0 - 32);
		// (74, 416) is reverse: volume 0.3 and mSpeed -1 while held, and mSpeed 0 after release.
		Play.touch(game, ACTION_DOWN, 74, 416);
		assertEquals(0.3f, Play.sound(game).getVolume(), 0);
		assertEquals(-1f, Play.field(game.getBike(), "mSpeed"));
		Play.touch(game, ACTION_UP, 74, 416);
		assertEquals(0f, Play.field(game.getBike(), "mSpeed"));

		final float angle = Play.angle(game);
		// (584, 416) leans; held for 300 ms, it turns the frame sprite by more than 3 degrees.
		Play.touch(game, ACTION_DOWN, 584, 416);
		Play.run(300);
		assertTrue(Play.angle(game) > angle + 3);
	}

	@Test
	public void analogStickThrottlesAndLeans() {
		final DeadRiderGame game = Play.ride(0, 2);
		final float x0 = game.getBike().getX();
		// The stick's base spans 15..175 by 305..465 once scaled; pushing up throttles.
		Play.touch(game, ACTION_DOWN, 95, 310);
		assertEquals(1f, Play.sound(game).getVolume(), 0);
		Play.run(1000);
		Play.touch(game, ACTION_UP, 95, 310);
		assertEquals(0.5f, Play.sound(game).getVolume(), 0);
		// The bike faces right, so a second of throttle carries it more than a metre to the right.
		assertTrue(game.getBike().getX() > x0 + 32);
		// 1.5 s more lets the bike come to rest before the lean is measured.
		Play.run(1500);
		final float angle = Play.angle(game);
		// (170, 385) is near the right edge of the stick's base, which leans the bike.
		Play.touch(game, ACTION_DOWN, 170, 385);
		Play.run(300);
		assertTrue(Play.angle(game) > angle + 3);
		Play.touch(game, ACTION_UP, 170, 385);
		// A tap on the flip button turns the bike round once.
		Play.touch(game, ACTION_DOWN, 730, 410);
		Play.touch(game, ACTION_UP, 730, 410);
		assertTrue(DeadRiderGame.mBody.isFlippedHorizontal());
	}

	@Test
	public void tiltLeansAndButtonsThrottle() {
		final DeadRiderGame game = Play.ride(0, 3);
		// A first accelerometer value of -5 leans the bike, and a later value of 1 sets mRot back
		// to 0.
		tilt(game, -5);
		Play.run(300);
		assertTrue(Play.angle(game) > 3);
		tilt(game, 1);
		assertEquals(0f, Play.field(game.getBike(), "mRot"));
		Play.run(1500);
		final float x0 = game.getBike().getX();
		// In scheme 3, (730, 416) is a throttle button.
		Play.touch(game, ACTION_DOWN, 730, 416);
		Play.run(1000);
		assertTrue(game.getBike().getX() > x0 + 32);
		// Paused, the game stops listening to the accelerometer; resumed, it listens again.
		final SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		// onPause and onResume are called directly to check that the accelerometer listener is
		// removed and registered again.
		game.onPause();
		assertFalse(shadowOf(sensors).hasListener(game));
		game.onResume();
		assertTrue(shadowOf(sensors).hasListener(game));
	}

	static void tilt(final DeadRiderGame game, final float... values) {
		final SensorManager sensorManager = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
		// The event names only the accelerometer sensor and the values; its timestamp is 0.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(values).setTimestamp(0).build());
	}

	@Test
	public void keysReverseThrottleAndFlip() {
		final DeadRiderGame game = Play.ride(0, 1);
		final float x0 = game.getBike().getX();
		// Key A is reverse throttle (volume 0.3), S is forward throttle (volume 1) and O flips;
		// releasing A sets mSpeed back to 0 and the volume to 0.5.
		Play.key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
		assertEquals(0.3f, Play.sound(game).getVolume(), 0);
		Play.run(1500);
		assertTrue(game.getBike().getX() < x0 - 32);
		Play.key(game, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
		assertEquals(0f, Play.field(game.getBike(), "mSpeed"));
		assertEquals(0.5f, Play.sound(game).getVolume(), 0);
		Play.key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S);
		assertEquals(1f, Play.field(game.getBike(), "mSpeed"));
		assertEquals(1f, Play.sound(game).getVolume(), 0);
		Play.key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_O);
		assertTrue(DeadRiderGame.mFlipTextureRegion.isFlippedHorizontal());
	}

	@Test
	public void timerCountsOnlyWhilePlaying() {
		final DeadRiderGame game = Play.start(0, 1);
		Play.run(1000);
		// Before the touch the time text holds only its label.
		assertEquals("Time: ", Play.hudText(game, 0));
		Play.touch(game, ACTION_DOWN, 400, 240);
		Play.run(2000);
		// After 2 s of riding, the number after the label parses to 2, within 0.15.
		assertEquals(2f, Float.parseFloat(Play.hudText(game, 0).substring("Time: ".length())), 0.15f);
	}

	@Test
	public void strawberriesVanishAndOpenTheFinish() {
		final DeadRiderGame game = Play.ride(0, 1);
		// The first hop of 480 pixels takes one strawberry: the count drops to 1 and the finish
		// stays half transparent until the second is taken.
		Play.moveBike(game, 480, 0);
		Play.run(100);
		assertEquals("1", Play.hudText(game, 1));
		assertEquals(1, game.strawberrys.size());
		assertEquals(0.5f, game.fini.getAlpha(), 0);
		Play.moveBike(game, 480, 0);
		Play.run(100);
		assertEquals("0", Play.hudText(game, 1));
		assertEquals(1f, game.fini.getAlpha(), 0);
		// Top-layer entity 6 follows the four walls, the ground and the dynamic block, so it is
		// the first strawberry, now fully transparent.
		assertEquals(0f, game.getScene().getTopLayer().getEntity(6).getAlpha(), 0);
	}

	@Test
	public void headOnTheGroundCrashes() {
		final DeadRiderGame game = Play.ride(0, 1);
		// Holding K keeps the bike leaning until its head meets the ground within 3 s.
		Play.key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_K);
		Play.run(3000);
		assertEquals(FailMenu.class.getName(), shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
		final Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		// The crash vibrates for 300 ms, stops the engine sound and freezes play time while
		// FailMenu is showing.
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
		assertFalse(Play.sound(game).isPlaying());
		final float time = Play.time(game);
		Play.run(1000);
		assertEquals(time, Play.time(game), 0);
	}

	@Test
	public void backKeyPauses() {
		final DeadRiderGame game = Play.ride(0, 1);
		Play.key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The back key opens PauseMenu for a result, silences the engine and stops the clock.
		assertEquals(PauseMenu.class.getName(), shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
		assertFalse(Play.sound(game).isPlaying());
		final float time = Play.time(game);
		Play.run(1000);
		assertEquals(time, Play.time(game), 0);
	}
}
