/*
 * Robolectric tests of how a ride ends. They check what reaching the finish starts and stores,
 * that campaign progress only ever rises and a score is posted, and that the last campaign level
 * starts EndofGame. They also check that the finish needs every strawberry, that only the head
 * crashes, and how the stored frame rate follows the measured one. Each test sets preferences
 * through Play and rides a level. It then moves the bike's bodies or presses keys and runs the
 * main looper before checking started activities and preferences.
 */
package com.taltefen.deadrider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.openfeint.api.resource.Score;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 12 and 13, and the contact and finish rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class FinishTest {
	/** Rides level 1 through its two strawberries (480 and 960 pixels on) into the finish (1440). */
	static void collectAndFinish(final DeadRiderGame game) {
		// Each 100 ms run gives the world time to report the contact before the next hop of 480
		// pixels.
		for(int i = 0; i < 3; i++) {
			Play.moveBike(game, 480, 0);
			Play.run(100);
		}
	}

	static String started(final DeadRiderGame game) {
		// getNextStartedActivity removes the intent it returns, so a second call sees the next
		// start, or null.
		final Intent intent = shadowOf(game).getNextStartedActivity();
		return (intent == null) ? null : intent.getComponent().getClassName();
	}

	@Test
	public void finishingALevelShowsItsResult() {
		// key_original false puts this ride outside the campaign; key_feint is on, so the empty
		// score list below comes from the campaign rule alone.
		Play.prefs().edit().putBoolean("key_original", false).putBoolean("key_feint", true).commit();
		// Scores already submitted under this id are cleared, so only this test's posts count.
		Score.submitted("100002").clear();
		final DeadRiderGame game = Play.ride(1, 1);
		// Holding S keeps full throttle for 20 seconds of looper time.
		Play.key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S);
		Play.run(20000);
		final Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(NextLevel.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("level", -1));
		assertEquals(2, next.getIntExtra("next", -1));
		// The seconds extra is the scene's total play time truncated to a whole number.
		assertEquals((int) Play.time(game), next.getIntExtra("seconds", -1));
		assertTrue(next.getIntExtra("seconds", -1) > 2);
		// levelname carries the current level's stored name, which is Level_2 for index 1.
		assertEquals("Level_2", next.getStringExtra("levelname"));
		assertFalse(next.getBooleanExtra("original", true));
		assertTrue(game.isFinishing());
		// The engine ticks 50 times a second: 45 or more stores 60.
		assertEquals(60, Play.prefs().getInt("key_fps", 0));
		// Outside the campaign there is no progress and no score.
		assertEquals(0, Play.prefs().getInt("key_lastlevelc", 0));
		assertTrue(Score.submitted("100002").isEmpty());
	}

	@Test
	public void campaignFinishRaisesProgressAndPostsTheScore() {
		Play.prefs().edit().putBoolean("key_original", true).putBoolean("key_feint", true).commit();
		Score.submitted("100001").clear();
		final DeadRiderGame game = Play.ride(0, 1);
		collectAndFinish(game);
		assertEquals(NextLevel.class.getName(), started(game));
		// Finishing level 0 raises key_lastlevelc from 0 to 1, which lists the second level in
		// MainMenu.
		assertEquals(1, Play.prefs().getInt("key_lastlevelc", 0));
		assertEquals(1, Score.submitted("100001").size());
		// The ride lasts under a second of play, so both the score and its text show zero.
		assertEquals(0, Score.submitted("100001").get(0).score);
		assertEquals("0:0", Score.submitted("100001").get(0).displayText);
	}

	@Test
	public void lastCampaignLevelEndsTheGame() {
		// Progress is already 1 and level index 1 is the last in the campaign, so finishing starts
		// EndofGame and progress stays at 1.
		Play.prefs().edit().putBoolean("key_original", true).putInt("key_lastlevelc", 1).commit();
		final DeadRiderGame game = Play.ride(1, 1);
		Play.key(game, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_S);
		Play.run(20000);
		assertEquals(EndofGame.class.getName(), started(game));
		assertEquals(1, Play.prefs().getInt("key_lastlevelc", 0));
	}

	@Test
	public void progressIsNeverLowered() {
		// Finishing level 0 would set progress to 1, but the stored 2 is kept.
		Play.prefs().edit().putBoolean("key_original", true).putInt("key_lastlevelc", 2).commit();
		collectAndFinish(Play.ride(0, 1));
		assertEquals(2, Play.prefs().getInt("key_lastlevelc", 0));
	}

	@Test
	public void finishCountsOnlyOnceEveryStrawberryIsTaken() {
		final DeadRiderGame game = Play.ride(0, 1);
		// Jumping straight to the finish at 1440 skips both strawberries, so nothing starts and
		// the clock keeps running.
		Play.moveBike(game, 1440, 0);
		Play.run(100);
		assertNull(started(game));
		final float time = Play.time(game);
		Play.run(100);
		assertTrue(Play.time(game) > time);
		// Moving back by 1440 returns the bike to the start, so the hops in collectAndFinish land
		// on the strawberries again.
		Play.moveBike(game, -1440, 0);
		collectAndFinish(game);
		assertEquals(NextLevel.class.getName(), started(game));
	}

	@Test
	public void onlyTheHeadCrashes() {
		final DeadRiderGame game = Play.ride(0, 1);
		// The rear wheel against the left wall (at -576) is no crash; the head there is.
		Play.moveBike(game, -500, 0);
		Play.run(300);
		// Nothing was started for a result, so the wheel's contact with the wall did not open
		// FailMenu.
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		// The offset is the negated head x in pixels minus 570, which puts the head's centre at
		// -570: 6 pixels from the wall, inside its 12.8-pixel radius.
		Play.moveBike(game, game.getBike().getHead().getPosition().x * -32 - 570, 0);
		Play.run(100);
		assertEquals(FailMenu.class.getName(), shadowOf(game).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void calibrationStoresTheRateMeasuredWhileItIs30() {
		// Each case is the stored rate, the measured rate and the rate stored after finishing: a
		// stored 30 becomes 30, 50 or 60 for measured rates of 20, 40 or 60, while a stored 60
		// stays 60 even when 40 is measured.
		final int[][] cases = { { 30, 20, 30 }, { 30, 40, 50 }, { 30, 60, 60 }, { 60, 40, 60 } };
		for(final int[] c : cases) {
			Play.prefs().edit().putInt("key_fps", c[0]).commit();
			final DeadRiderGame game = Play.ride(0, 1);
			// reset drops what was measured while riding, so only the 600 updates below count; at
			// 40 a second they span 600 / 40 = 15 s.
			game.fpsl.reset();
			for(int i = 0; i < 600; i++) {
				game.fpsl.onUpdate(1f / c[1]);
			}
			collectAndFinish(game);
			assertEquals(c[2], Play.prefs().getInt("key_fps", 0));
		}
	}
}
