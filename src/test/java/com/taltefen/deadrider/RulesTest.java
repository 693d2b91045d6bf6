/*
 * Checks game rules through Robolectric. It covers how level 0 becomes walls, ground, faces,
 * physics objects and strawberries, and how tilt readings become the bike's lean under each
 * display rotation. It also covers what the game does with each answer from the pause, fail and
 * level-result screens. The Play and RideTest helpers start a level, send keys and tilt, run the
 * clock and read private fields by name. The result tests share one pattern: catch the activity
 * the game started for a result, build that screen from the very request intent, click one button,
 * then feed its result code and intent back to the game.
 */
package com.taltefen.deadrider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.Arrays;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The rules the jobs rest on: level parsing, tilt, and the results of the pause, fail and level screens. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Test
	public void levelFileIsScaledFlippedAndCarriesBlockValuesOver() {
		final DeadRiderGame game = Play.start(0, 1);
		final Layer top = game.getScene().getTopLayer();
		// limits -12, 45, 16, -8 scale by 1.5 and flip y: walls just outside -18..67.5 by -24..12 metres.
		final Shape left = top.getEntity(0);
		// The left limit is -12 × 1.5 × 32 = -576 px, and the 128-px wall lies wholly outside it
		// at -704. Its top is -24 m × 32 = -768, and its height of 1152 covers the 36 m from -24
		// to 12.
		assertArrayEquals(new float[] { -704, -768, 128, 1152 }, new float[] { left.getX(), left.getY(), left.getWidth(), left.getHeight() }, 0);
		final Shape bottom = top.getEntity(3);
		// The bottom wall starts at 12 m × 32 = 384 px, just under the flipped lower limit. It
		// spans the 85.5 m from -18 to 67.5 (2736 px), plus one 128-px wall width on each side
		// (256).
		assertArrayEquals(new float[] { -704, 384, 2736 + 256, 128 }, new float[] { bottom.getX(), bottom.getY(), bottom.getWidth(), bottom.getHeight() }, 0);
		// The ground's vertices: file x and y times 1.5 and 32, y flipped.
		final float[] ground = ((Polygon) top.getEntity(4)).getVertices();
		// So -480 comes from a file x of -10 (-10 × 1.5 × 32), 2016 comes from a file x of 42, and
		// 192 comes from a file y of -4, flipped to positive.
		for(final float[] corner : new float[][] { { -480, 0 }, { 2016, 0 }, { 2016, 192 }, { -480, 192 } }) {
			// Corner order does not matter, and the message names the corner that was not found.
			assertTrue(Arrays.toString(corner), contains(ground, corner));
		}
		// The second face omits background="true" and still lands on the bottom layer.
		final Layer back = game.getScene().getBottomLayer();
		// 576 is 12 × 1.5 × 32, and -288 is a file y of 6 made 9 m and flipped; the second face
		// sits at 24 × 1.5 × 32 = 1152.
		assertEquals(576, back.getEntity(0).getX(), 0);
		assertEquals(-288, back.getEntity(0).getY(), 0);
		assertEquals(1152, back.getEntity(1).getX(), 0);
		// Walls, ground and block can crash the head; only physics="true" moves.
		assertEquals(6, game.objects.size());
		// The indices rely on objects being listed in the same order as the layer: four walls,
		// then the ground at 4, then the block at 5.
		assertEquals(BodyType.StaticBody, game.objects.get(4).getType());
		assertEquals(BodyType.DynamicBody, game.objects.get(5).getType());
		// Entities get the same scale and flip: the first strawberry stands at x 10, y 1.4.
		assertEquals(480, game.strawberrys.get(0).getPosition().x * 32, 0.01f);
		assertEquals(-67.2f, game.strawberrys.get(0).getPosition().y * 32, 0.01f);
		// A copy of the ground's texture region keeps its texture coordinates.
		final PolygonTextureRegion region = (PolygonTextureRegion) Play.field(top.getEntity(4), "mTextureRegion");
		// The tolerance is 0, so the clone's vertex array must match value for value.
		assertArrayEquals(region.mVertices, region.clone().mVertices, 0);
	}

	/**
	 * Scans the flat array as x, y pairs and needs an exact float match, so corners must come out
	 * without rounding drift.
	 */
	static boolean contains(final float[] vertices, final float[] point) {
		for(int i = 0; i < vertices.length; i += 2) {
			if(vertices[i] == point[0] && vertices[i + 1] == point[1]) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void tiltAxisFollowsTheDisplayRotationPastTheDeadZone() {
		// rotation, x, y, lean
		final float[][] cases = { { Surface.ROTATION_0, -5, 0, 1 }, { Surface.ROTATION_0, 5, 0, -1 }, { Surface.ROTATION_0, -1.5f, 0, 0 }, { Surface.ROTATION_90, 0, 5, 1 }, { Surface.ROTATION_90, 0, 1.5f, 0 }, { Surface.ROTATION_180, 5, 0, 1 }, { Surface.ROTATION_270, 0, -5, 1 }, { Surface.ROTATION_270, 0, 5, -1 } };
		final DeadRiderGame game = Play.ride(0, 3);
		for(final float[] c : cases) {
			// The rotation is changed before each reading, so each case is judged against the
			// rotation then in force.
			shadowOf(game.getWindowManager().getDefaultDisplay()).setRotation((int) c[0]);
			RideTest.tilt(game, c[1], c[2], 9);
			// The lean is compared exactly, so it must come out as exactly 1, -1 or 0, never a
			// fraction.
			assertEquals(Arrays.toString(c), c[3], (Float) Play.field(game.getBike(), "mRot"), 0);
		}
		final DeadRiderGame buttons = Play.ride(0, 1);
		RideTest.tilt(buttons, -5, 0, 9);
		// With second argument 1 the same tilt leaves the lean at zero. The check compares Float
		// objects with equals, so a -0f would fail it.
		assertEquals(0f, Play.field(buttons.getBike(), "mRot"));
	}

	/** Opens the pause screen with the Back key, presses one of its buttons and hands the result to the game. */
	static DeadRiderGame answerPause(final int button) {
		final DeadRiderGame game = Play.ride(0, 1);
		Play.key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// Takes the pause launch off the plain started-activity queue, so later checks of that
		// queue see only what the result causes.
		shadowOf(game).getNextStartedActivity();
		final IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
		// The screen is built from the game's own request intent, so any extras the game put on it
		// reach the pause screen.
		final Activity pause = Robolectric.buildActivity(PauseMenu.class, request.intent).setup().get();
		pause.findViewById(button).performClick();
		// Hands the code and intent that the pause screen set on its click back to the game,
		// matched by the request intent.
		shadowOf(game).receiveResult(request.intent, shadowOf(pause).getResultCode(), shadowOf(pause).getResultIntent());
		return game;
	}

	@Test
	public void pauseResumeGoesOn() {
		final DeadRiderGame game = answerPause(R.id.resume);
		assertTrue(Play.sound(game).isPlaying());
		final float time = Play.time(game);
		// The time can only grow if resuming restarted the game's clock.
		Play.run(500);
		assertTrue(Play.time(game) > time);
		assertFalse(game.isFinishing());
	}

	@Test
	public void pauseRetryRestartsAndMenuLeaves() {
		final DeadRiderGame retry = answerPause(R.id.retry);
		assertTrue(retry.isFinishing());
		// Retry is a fresh start of the same intent rather than a reset in place, and the old
		// activity finishes.
		assertEquals(retry.getIntent(), shadowOf(retry).getNextStartedActivity());
		final DeadRiderGame menu = answerPause(R.id.menu);
		assertTrue(menu.isFinishing());
		// Menu finishes the game with nothing started.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void failMenuRetryRestartsAndMenuLeaves() {
		for(final int button : new int[] { R.id.retry, R.id.menu }) {
			final DeadRiderGame game = Play.ride(0, 1);
			// The K key, then three seconds of running, is what leads the game to request the fail
			// screen.
			Play.key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_K);
			Play.run(3000);
			// Clears the plain queue as answerPause does, so the check at the end of each pass
			// sees only what the answer started.
			shadowOf(game).getNextStartedActivity();
			final IntentForResult request = shadowOf(game).getNextStartedActivityForResult();
			final Activity fail = Robolectric.buildActivity(FailMenu.class, request.intent).setup().get();
			fail.findViewById(button).performClick();
			shadowOf(game).receiveResult(request.intent, shadowOf(fail).getResultCode(), shadowOf(fail).getResultIntent());
			assertTrue(game.isFinishing());
			// Each pass builds a new game, so retry must start an activity and menu must start
			// none.
			assertEquals(button == R.id.retry, shadowOf(game).getNextStartedActivity() != null);
		}
	}

	@Test
	public void levelResultOutsideTheCampaignOffersRetryAndMenu() {
		Play.prefs().edit().putBoolean("key_sound", false).commit();
		final Intent intent = new Intent().putExtra("level", 1).putExtra("next", 2).putExtra("seconds", 59).putExtra("levelname", "Mine").putExtra("original", false);
		final NextLevel screen = Robolectric.buildActivity(NextLevel.class, intent).setup().get();
		// 59 seconds is 59 / 60 = 0 minutes and 59 % 60 = 59 seconds.
		assertEquals("0 min 59 sec", ((android.widget.TextView) screen.findViewById(R.id.time)).getText().toString());
		// With original false the next button is hidden, even though a next level of 2 is given.
		assertEquals(View.GONE, screen.findViewById(R.id.next).getVisibility());
		screen.findViewById(R.id.retry).performClick();
		// Retry stores the level that was played (the extra level, 1), not the next one.
		assertEquals(1, Play.prefs().getInt("key_levelc", 0));
		assertEquals(DeadRiderGame.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// A second screen is built from the same intent, because the first has already started the
		// game.
		final NextLevel other = Robolectric.buildActivity(NextLevel.class, intent).setup().get();
		other.findViewById(R.id.menu).performClick();
		assertTrue(other.isFinishing());
		assertNull(shadowOf(other).getNextStartedActivity());
	}
}
