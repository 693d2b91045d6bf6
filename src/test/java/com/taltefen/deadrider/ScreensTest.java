/*
 * Drives the app's screens and music service through Robolectric controllers and checks what they
 * leave behind. That means which activity or service each click starts or stops, what lands in the
 * preferences read through Play.prefs, which hits reach the analytics list, and how the music
 * player is set up and released. Each test builds its screens fresh. next() takes one recorded
 * start off the queue, so each call must match one start the screen actually made.
 */
package com.taltefen.deadrider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Jobs 1 and 14 to 18: the menu, the result and end screens, preferences and the music. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * The test application, whose shadow records the services that the screens start and stop.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Throws NullPointerException when no start is left to take, so a missing launch fails here
	 * rather than at the comparison.
	 */
	static String next(final Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherListsUnlockedLevelsAndStartsThePick() {
		// The launcher intent resolves to MainMenu, so the manifest makes the menu the entry
		// point.
		final Intent launch = this.app.getPackageManager().getLaunchIntentForPackage(this.app.getPackageName());
		assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
		final ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class, launch).setup();
		final MainMenu menu = controller.get();
		final ListView levels = (ListView) menu.findViewById(R.id.levels);
		// With nothing stored, only the first level is listed.
		assertEquals(1, levels.getAdapter().getCount());
		// Building the menu starts the music service, which is identified by its action.
		assertEquals("com.taltefen.deadrider.MusicService", shadowOf(this.app).getNextStartedService().getAction());
		Play.prefs().edit().putInt("key_lastlevelc", 1).commit();
		// The list grows only after pause and resume, so the menu rereads the unlocked level then:
		// key_lastlevelc 1 gives rows 0 and 1.
		controller.pause().resume();
		assertEquals(2, levels.getAdapter().getCount());
		// Clicks row 1 (position 1, id 1); no row view is needed for the click.
		levels.performItemClick(null, 1, 1);
		assertEquals(1, Play.prefs().getInt("key_levelc", 0));
		// The name is built from the picked index, so row 1 becomes Level_2.
		assertEquals("Level_2", Play.prefs().getString("key_levelname", null));
		assertTrue(Play.prefs().getBoolean("key_original", false));
		assertEquals(DeadRiderGame.class.getName(), next(menu));
		menu.findViewById(R.id.preferences).performClick();
		assertEquals(Preferences.class.getName(), next(menu));
	}

	@Test
	public void levelResultShowsTimePlaysAndStartsTheNextLevel() {
		final List<DataSource> played = new ArrayList<DataSource>();
		// Records every data source that is prepared and gives it a 500 ms duration and no
		// preparation delay, so the screen's sound can play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(500, 0);
		});
		final Intent intent = new Intent(this.app, NextLevel.class).putExtra("level", 0).putExtra("next", 1).putExtra("seconds", 125).putExtra("levelname", "Level_1").putExtra("original", true);
		final NextLevel screen = Robolectric.buildActivity(NextLevel.class, intent).setup().get();
		// 125 s is 125 / 60 = 2 min and 125 % 60 = 5 sec.
		assertEquals("2 min 5 sec", ((TextView) screen.findViewById(R.id.time)).getText().toString());
		assertEquals("Level_1", ((TextView) screen.findViewById(R.id.levelname)).getText().toString());
		// Sound is on when nothing is stored, so the screen prepares exactly one source.
		assertEquals(1, played.size());
		screen.findViewById(R.id.next).performClick();
		assertEquals(1, Play.prefs().getInt("key_levelc", 0));
		// The name follows the next index, not the levelname extra: next 1 gives Level_2, as row 1
		// does in the menu.
		assertEquals("Level_2", Play.prefs().getString("key_levelname", null));
		assertTrue(Play.prefs().getBoolean("key_original", false));
		assertEquals(DeadRiderGame.class.getName(), next(screen));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void endOfGameGoesBackToTheMenu() {
		final EndofGame screen = Robolectric.buildActivity(EndofGame.class).setup().get();
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.menu).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void preferencesLoadSaveAndReport() {
		// Vibration is stored as off first, so the screen is seen to load stored values, while
		// sound and feint show their defaults.
		Play.prefs().edit().putBoolean("key_vibra", false).commit();
		final ActivityController<Preferences> controller = Robolectric.buildActivity(Preferences.class).setup();
		final Preferences screen = controller.get();
		final CheckBox sound = (CheckBox) screen.findViewById(R.id.sound);
		assertTrue(sound.isChecked());
		assertFalse(((CheckBox) screen.findViewById(R.id.vibro)).isChecked());
		assertFalse(((CheckBox) screen.findViewById(R.id.feint)).isChecked());
		// Opening preferences starts the music, as the menu does.
		assertEquals("com.taltefen.deadrider.MusicService", shadowOf(this.app).getNextStartedService().getAction());
		final List<String> sent = GoogleAnalyticsTracker.getInstance().getDispatched();
		// The tracker is one shared instance whose list outlives each test, so it is cleared to
		// count only this test's hits.
		sent.clear();
		sound.performClick();
		// Unchecking sound stores false at once and stops the music service.
		assertFalse(Play.prefs().getBoolean("key_sound", true));
		assertEquals("com.taltefen.deadrider.MusicService", shadowOf(this.app).getNextStoppedService().getAction());
		// Back from the background with sound off, the music stays off.
		controller.pause().resume();
		// Drops one stop recorded on the way through pause and resume, so the null check after it
		// concerns starts only.
		shadowOf(this.app).getNextStoppedService();
		assertNull(shadowOf(this.app).getNextStartedService());
		screen.findViewById(R.id.vibro).performClick();
		assertTrue(Play.prefs().getBoolean("key_vibra", false));
		screen.findViewById(R.id.feint).performClick();
		assertTrue(Play.prefs().getBoolean("key_feint", false));
		screen.findViewById(R.id.controlls).performClick();
		// The start is read after the pause, and the screen is finishing, so leaving for the
		// controls closes preferences.
		controller.pause();
		assertEquals(ControllPreferences.class.getName(), next(screen));
		assertTrue(screen.isFinishing());
		// Hits appear in the order they were queued: the three clicks with their values 2, 3 and
		// 4, then a page view.
		assertEquals("[event Clicks/Button/Sound Off/2, event Clicks/Button/Vibration/3, event Clicks/Button/Ugly/4, page /ControllsPrefScreen]", sent.toString());
		// Moving to the controls keeps the music going.
		assertNull(shadowOf(this.app).getNextStoppedService());
	}

	@Test
	public void controlSchemePickIsStored() {
		final ControllPreferences screen = Robolectric.buildActivity(ControllPreferences.class).setup().get();
		final RadioGroup group = (RadioGroup) screen.findViewById(R.id.controll);
		// Without the multitouch feature, the second scheme is checked by default.
		assertEquals(R.id.controll2, group.getCheckedRadioButtonId());
		screen.findViewById(R.id.controll3).performClick();
		// The third button stores 3.
		assertEquals(3, Play.prefs().getInt("key_controll", 0));
		screen.findViewById(R.id.back).performClick();
		assertEquals(Preferences.class.getName(), next(screen));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void multitouchDefaultsToTheFourButtonsInBothPlaces() {
		// Set before any screen is built, so both screens see the feature when they are created.
		shadowOf(this.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
		final ControllPreferences screen = Robolectric.buildActivity(ControllPreferences.class).setup().get();
		assertEquals(R.id.controll1, ((RadioGroup) screen.findViewById(R.id.controll)).getCheckedRadioButtonId());
		// The game is built with no intent and no stored scheme, so it falls back to the
		// multitouch default.
		final DeadRiderGame game = Robolectric.buildActivity(DeadRiderGame.class).setup().get();
		// Time, count, strawberry, and the four buttons with flip.
		assertEquals(8, game.mZoomCamera.getHUD().getTopLayer().getEntityCount());
	}

	@Test
	public void musicLoopsWhileTheServiceRuns() {
		// Gives any source a 500 ms duration and no preparation delay, so prepare succeeds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		// Runs onCreate, then onStartCommand with flags 0 and start id 1.
		final ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class).create().startCommand(0, 1);
		final MediaPlayer player = controller.get().player;
		assertTrue(player.isPlaying());
		assertTrue(player.isLooping());
		controller.destroy();
		// Destroying the service released the player, and MediaPlayer.release leaves a player in
		// its END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}
}
