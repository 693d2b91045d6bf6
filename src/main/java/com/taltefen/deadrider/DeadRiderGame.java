/*
 * Runs one level of a motorbike physics game on AndEngine with Box2D. onCreate reads the saved
 * settings, onLoadEngine sizes the camera, and onLoadResources loads the textures and sound for
 * the chosen control scheme. onLoadScene then builds the HUD, parses the level asset into walls,
 * blocks, a finish and strawberries, and places the bike at the parsed start. Play stays frozen
 * behind a "Touch to begin" menu until a touch calls zoomout and unpause, which start the physics
 * world and the engine sound. A contact listener ends the level at an enabled finish, opens a fail
 * screen when the bike's head hits level geometry, and counts collected strawberries.
 */
package com.taltefen.deadrider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.sax.Element;
import android.sax.ElementListener;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.util.Xml;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.AnalogOnScreenControl.IAnalogOnScreenControlListener;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.background.RepeatingSpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.triangulation.EarClippingTriangulator;
import org.anddev.andengine.extension.physics.box2d.util.triangulation.ITriangulationAlgoritm;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.xml.sax.Attributes;

public class DeadRiderGame extends BaseGameActivity implements IOnSceneTouchListener, SensorEventListener {

	/**
	 * Shared by the border walls and every level block: density 1, elasticity 0.1 and friction
	 * 0.98, in the argument order of PhysicsFactory.createFixtureDef.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1F, 0.1F, 0.98F);	

	/**
	 * Camera size in pixels. onLoadEngine replaces both values with the screen size when the
	 * display is larger than 800 by 480 in either direction, and the HUD layout below is computed
	 * from whatever values result.
	 */
	private int CAMERA_WIDTH = 800;
	private int CAMERA_HEIGHT = 480;	

	protected static final int MENU_BEGIN = 0;	
	/**
	 * Request code used for both the pause screen and the fail screen, so onActivityResult handles
	 * their answers the same way.
	 */
	private static final int PICK_PAUSE_RESULT = 1;

	protected PhysicsWorld mPhysicsWorld;
	public static TextureRegion mWheelFront;
	public static TextureRegion mWheelBack;
	public static TextureRegion mBody;
	public static TextureRegion mUpBody;
	public static TextureRegion mFlipTextureRegion;
	protected SmoothCamera mZoomCamera;
	protected MenuScene mMenuScene;
	private Bike bike;
	private Display mdisplay;
	private AnalogOnScreenControl analogOnScreenControl;
	private Sound mEngineSound;
	public static TextureRegion mControllBackRegion;
	public static TextureRegion mControllForwRegion;
	private Texture mFontTexture;
	private Font mFont;
	ChangeableText strcount;
	private Scene scene;
	private RepeatingSpriteBackground mBackground;
	private Texture mControllTexture;
	private Texture mFinishTexture;
	private Texture mStrawberryTexture;
	private Texture mCountTexture;
	/**
	 * False while strawberries remain: unpause clears it when the level has any, and updateCount
	 * sets it again after the last one is taken. The finish contact is ignored while it is false.
	 */
	private Boolean isFinishEnable = true;
	/**
	 * Bodies of the four border walls and of every non-background block. A head contact with any
	 * body in this list counts as a crash.
	 */
	List<Body> objects = new ArrayList<Body>();
	/**
	 * Strawberry bodies not yet collected. Entries are removed on contact, so size() is always the
	 * remaining count shown in the HUD.
	 */
	List<Body> strawberrys = new ArrayList<Body>();
	private Texture mTextureDef;
	private Texture mBrickTexture;
	private Texture mBrick2Texture;
	private Texture mDirtTexture;
	private Texture mGrassTexture;
	private Texture mGrass3Texture;
	private Texture mRockTexture;
	private Texture mWoodTexture;
	private Texture mWood2Texture;
	private Texture mWood3Texture;
	private Texture mWood4Texture;

	private static String MY_PREFS = "MY_PREFS";
	SharedPreferences mySharedPreferences;
	/**
	 * Index of the current level, read from "key_levelc". It selects the leaderboard id and gives
	 * the next level number as level + 1.
	 */
	private static Integer level;
	/**
	 * Control scheme: 1 is four touch buttons, 2 is an analog stick, and 3 is two buttons with
	 * tilt steering. Any other value loads no control textures and builds only the time and
	 * strawberry display.
	 */
	private static Integer controll;
	/**
	 * Highest unlocked level as stored. Finishing raises "key_lastlevelc" only when the next level
	 * exceeds it.
	 */
	private Integer lastlevel;
	private Boolean sound;
	private Boolean vibra;
	/**
	 * Whether finishing posts a leaderboard score. onCreate forces it false unless orig is true.
	 */
	private Boolean feint;
	/**
	 * Chooses the finish path: when true, levels are unlocked, scores may be posted and the last
	 * level leads to EndofGame; when false, finishing always opens NextLevel.
	 */
	private Boolean orig;

	public static TextureRegion mFinishTextureRegion;
	public static TextureRegion mStrawberryTextureRegion;
	public static TextureRegion mCountTextureRegion;

	private Texture mBodyTexture;
	private Texture mupBodyTexture;
	private Texture mfWheelTexture;
	private Texture mbWheelTexture;
	private Texture mFlip;

	public static TextureRegion mControllLforRegion;
	public static TextureRegion mControllLbacRegion;
	private Texture mOnScreenControlTexture;
	public static TextureRegion mOnScreenControlBaseTextureRegion;
	public static TextureRegion mOnScreenControlKnobTextureRegion;

	/**
	 * Set by the PlayerStart entity while parsing, and unboxed when the Bike is built, so every
	 * level must contain a PlayerStart entity.
	 */
	Float startX;
	Float startY;
	/**
	 * Set only by the EndOfLevel entity. unpause and the contact listener dereference them, so
	 * every level must contain one.
	 */
	Body finish;
	Sprite fini;
	private String levelname;
	private SensorManager sensorManager;
	private HUD hud;
	/**
	 * Registered as an update handler to measure the frame rate that the finish handler uses to
	 * choose a stored physics rate.
	 */
	FPSLogger fpsl;
	/**
	 * Stored "key_fps" value, 30 by default. It is passed to the physics world, and it is
	 * recalibrated at the end of a level while it is still 30.
	 */
	int fps;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Hardware volume keys adjust the music stream while this activity is in front.
		DeadRiderGame.this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mySharedPreferences = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);

		level = mySharedPreferences.getInt("key_levelc", 0);
		lastlevel = mySharedPreferences.getInt("key_lastlevelc", 0);
		// The default scheme depends on multitouch: four buttons (1) when it is supported, and the
		// analog stick (2) otherwise. A stored choice overrides either default.
		if(MultiTouch.isSupported(this)) {
			controll = mySharedPreferences.getInt("key_controll", 1);
		} else { 
			controll = mySharedPreferences.getInt("key_controll", 2);
		}
		sound = mySharedPreferences.getBoolean("key_sound", true);
		vibra = mySharedPreferences.getBoolean("key_vibra", true);
		feint = mySharedPreferences.getBoolean("key_feint", false);
		orig = mySharedPreferences.getBoolean("key_original", false);
		// Score posting is allowed only in original mode, whatever the stored flag says.
		if(orig == false){
			feint=false;
		}
		// Names the asset level/<name>.lvl that parse reads.
		levelname = mySharedPreferences.getString("key_levelname", "Level_1");
		fps = mySharedPreferences.getInt("key_fps", 30);


	}


	@Override
	public Engine onLoadEngine() {
		// The camera must be sized before the engine options are built, because the resolution
		// policy and camera take these numbers.
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		final int SCREEN_WIDTH = display.getWidth();
		final int SCREEN_HEIGHT = display.getHeight();

		// Example: a 1280x720 screen exceeds both limits, so the camera becomes 1280x720. An
		// 800x480 or 480x320 screen keeps 800x480, and RatioResolutionPolicy scales that to the
		// screen while keeping the aspect ratio.
		if(SCREEN_WIDTH > 800 || SCREEN_HEIGHT>480) {
			CAMERA_WIDTH = SCREEN_WIDTH;
			CAMERA_HEIGHT = SCREEN_HEIGHT;
		}

		// SmoothCamera moves at most 800 pixels per second on each axis and changes zoom by at
		// most 1 per second, so the jumps in zoomout are made with the Direct setter or the zoom
		// change.
		mZoomCamera = new SmoothCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, 800, 800, 1f);
		Engine engine = new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mZoomCamera)
				.setNeedsSound(true));
		// If multitouch cannot be set up, the exception is swallowed and the engine keeps its
		// default single-touch controller.
		try {
			if(MultiTouch.isSupported(this)) {
				engine.setTouchController(new MultiTouchController());
			} 
		} catch (final MultiTouchException e) {

		}
		return engine;
	}

	@Override
	public void onLoadResources() {

		// Each sprite image has its own atlas with the image at the origin. The regions are stored
		// in static fields so other code can read them through the class.
		this.mFinishTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		DeadRiderGame.mFinishTextureRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mFinishTexture, this, "gfx/checksphere.png", 0, 0);

		this.mStrawberryTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		DeadRiderGame.mStrawberryTextureRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mStrawberryTexture, this, "gfx/strawberry.png", 0, 0);

		this.mCountTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		DeadRiderGame.mCountTextureRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mCountTexture, this, "gfx/count.png", 0, 0);

		// Level surface textures use repeating wrap, so polygon coordinates beyond 128 pixels tile
		// the image. No regions are made here, because addFace cuts a polygon region from these
		// textures for each block.
		this.mTextureDef = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mTextureDef, this, "gfx/Dirt2.jpg", 0, 0);
		this.mBrickTexture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mBrickTexture, this, "gfx/Brick.jpg", 0, 0);
		this.mBrick2Texture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mBrick2Texture, this, "gfx/Brick2.jpg", 0, 0);
		this.mDirtTexture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mDirtTexture, this, "gfx/Dirt.jpg", 0, 0);
		this.mGrassTexture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mGrassTexture, this, "gfx/Grass.jpg", 0, 0);
		this.mGrass3Texture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mGrass3Texture, this, "gfx/Grass3.jpg", 0, 0);
		this.mRockTexture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mRockTexture, this, "gfx/Rock.jpg", 0, 0);
		this.mWoodTexture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mWoodTexture, this, "gfx/Wood.jpg", 0, 0);
		this.mWood2Texture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mWood2Texture, this, "gfx/Wood2.jpg", 0, 0);
		this.mWood3Texture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mWood3Texture, this, "gfx/Wood3.jpg", 0, 0);
		this.mWood4Texture = new Texture(128, 128, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		TextureRegionFactory.addTextureSourceFromAsset(this.mWood4Texture, this, "gfx/Wood4.jpg", 0, 0);

		// Tiles the stars image over an area the size of the camera behind the level.
		this.mBackground = new RepeatingSpriteBackground(CAMERA_WIDTH, CAMERA_HEIGHT, this.mEngine.getTextureManager(), new AssetTextureSource(this, "gfx/stars.jpg"));

		this.mfWheelTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mbWheelTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBodyTexture = new Texture(128, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mupBodyTexture = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		DeadRiderGame.mWheelFront = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mfWheelTexture, this, "gfx/wheel3.png", 0, 0);
		DeadRiderGame.mWheelBack = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mbWheelTexture, this, "gfx/wheel.png", 0, 0);
		DeadRiderGame.mBody = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mBodyTexture, this, "gfx/motokarkas.png", 0, 0);
		DeadRiderGame.mUpBody = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mupBodyTexture, this, "gfx/body.png", 0, 0);

		this.mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 48-pixel antialiased black font, shared by the time text, the strawberry count and the
		// menu item.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, android.graphics.Typeface.NORMAL), 48, true, Color.BLACK);

		this.mFlip = new Texture(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		DeadRiderGame.mFlipTextureRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mFlip, this, "gfx/flip.png", 0, 0);


		// Every texture except the control atlas is loaded in one call. The control atlas is
		// loaded below only for the scheme that uses it.
		this.mEngine.getTextureManager().loadTextures(this.mTextureDef, this.mFinishTexture, this.mStrawberryTexture, this.mCountTexture, this.mfWheelTexture, this.mbWheelTexture, this.mBodyTexture, this.mupBodyTexture, this.mFontTexture, this.mFlip, this.mBrickTexture, this.mBrick2Texture, this.mDirtTexture, this.mGrassTexture, this.mGrass3Texture, this.mRockTexture, this.mWoodTexture,
				this.mWood2Texture, this.mWood3Texture, this.mWood4Texture);

		this.mEngine.getFontManager().loadFont(this.mFont);

		// Scheme 1 packs four 128-pixel button images into a 2x2 grid in a 256x256 atlas. Scheme 3
		// needs only the top row, so its atlas is 256x128.
		if(controll.equals(1)){
			this.mControllTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			DeadRiderGame.mControllBackRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mControllTexture, this, "gfx/back.png", 0, 0);
			DeadRiderGame.mControllForwRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mControllTexture, this, "gfx/forw.png", 128, 0);
			DeadRiderGame.mControllLbacRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mControllTexture, this, "gfx/leanb.png", 0, 128);
			DeadRiderGame.mControllLforRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mControllTexture, this, "gfx/leanf.png", 128, 128);

			this.mEngine.getTextureManager().loadTexture(this.mControllTexture);
		} else if(controll.equals(2)){
			this.mOnScreenControlTexture = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			DeadRiderGame.mOnScreenControlBaseTextureRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "gfx/onscreen_control_base.png", 0, 0);
			DeadRiderGame.mOnScreenControlKnobTextureRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mOnScreenControlTexture, this, "gfx/onscreen_control_knob.png", 128, 0);

			this.mEngine.getTextureManager().loadTexture(this.mOnScreenControlTexture);
		} else if(controll.equals(3)){
			this.mControllTexture = new Texture(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			DeadRiderGame.mControllBackRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mControllTexture, this, "gfx/back.png", 0, 0);
			DeadRiderGame.mControllForwRegion = org.anddev.andengine.opengl.texture.region.TextureRegionFactory.createFromAsset(this.mControllTexture, this, "gfx/forw.png", 128, 0);

			this.mEngine.getTextureManager().loadTexture(this.mControllTexture);
		}

		// Vibration must be enabled here for the crash handler's vibrate call to work.
		if(vibra){
			this.enableVibrator();
		}

		// A load failure is only logged, and mEngineSound stays null.
		try {
			this.mEngineSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "gfx/engine.ogg");
		} catch (final IOException e) {
			Debug.e("Error", e);
		}
	}

	@Override
	public Scene onLoadScene() {

		// Kept for onSensorChanged, which reads the current display rotation.
		mdisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// First registration of the accelerometer. onResume registers it again after each pause,
		// once sensorManager exists.
		sensorManager.registerListener(this, 
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), 
				SensorManager.SENSOR_DELAY_GAME);	

		fpsl = new FPSLogger();
		mEngine.registerUpdateHandler(fpsl);

		// Two layers: background faces go to the bottom layer and are drawn first, while solid
		// blocks, walls and sprites go to the top layer.
		this.scene = new Scene(2);
		this.scene.setBackground(this.mBackground);
		// Positive y pulls downward in screen coordinates. Level y values are negated during
		// parsing, so "up" in the level file ends up at the top of the screen.
		final Vector2 gravity = new Vector2(0, 7.5f);
		this.mMenuScene = this.createBeginScene();
		// The stored frame rate is passed as the first argument, so the value calibrated at a
		// level's end takes effect from the next onCreate.
		this.mPhysicsWorld = new MaxStepPhysicsWorld(fps, gravity, false, 8, 6);
		mPhysicsWorld.setContinuousPhysics(false);

		hud = new HUD();

		final String timetext = getResources().getString(R.string.time)+": ";
		// Capacity is the label plus five characters for the seconds value.
		final ChangeableText TimeText = new ChangeableText(10, 10, mFont, timetext, (timetext+"XXXXX").length());
		// The icon sits 140 pixels and the count text 80 pixels from the right edge. The count has
		// room for two characters.
		final Sprite count = new Sprite(CAMERA_WIDTH-140, 13, mCountTextureRegion);
		strcount = new ChangeableText(CAMERA_WIDTH-80, 10, mFont, "0", 2);

		// Both digit strings pass through the text once, so every digit has been rendered by the
		// font before the timer shows numbers; the label is then restored.
		TimeText.setText("01234");
		TimeText.setText("56789");

		TimeText.setText(timetext);
		hud.getTopLayer().addEntity(TimeText);
		hud.getTopLayer().addEntity(strcount);
		hud.getTopLayer().addEntity(count);

		if(controll.equals(1)){
			// Reverse button. Down sets speed -1 at engine volume 0.3 and enlarges the sprite. An
			// up returns speed 0 and volume 0.5 only after a down on this same button, so a finger
			// that slides onto it and lifts changes nothing.
			final Sprite back = new Sprite(10, CAMERA_HEIGHT - 128, mControllBackRegion){

				boolean mGrabbed = false;

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
							bike.setSpeed(-1);
							mEngineSound.setVolume(0.3f);
							this.setScale(1.25f);
							mGrabbed = true;
							break;
						case MotionEvent.ACTION_UP:
							if(mGrabbed) {
								bike.setSpeed(0);
								mEngineSound.setVolume(0.5f);
								mGrabbed = false;
								this.setScale(1);								
							}
							break;
					}
					// Returning true consumes the event, so other touch areas do not also receive
					// it.
					return true;
				}
			};

			// Forward button: speed 1 at full volume while held, back to speed 0 and volume 0.5 on
			// release.
			final Sprite forward = new Sprite(160, CAMERA_HEIGHT - 128, mControllForwRegion){
				boolean mGrabbed = false;

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
							bike.setSpeed(1);
							mEngineSound.setVolume(1f);
							this.setScale(1.25f);
							mGrabbed = true;
							break;
						case MotionEvent.ACTION_UP:
							if(mGrabbed) {
								bike.setSpeed(0);
								mEngineSound.setVolume(0.5f);
								mGrabbed = false;
								this.setScale(1);
							}
							break;
					}
					return true;
				}
			};

			// Lean-back button: modRot(-1) while held and modRot(0) on release.
			final Sprite leanb = new Sprite(CAMERA_WIDTH-280, CAMERA_HEIGHT - 128, mControllLbacRegion){
				boolean mGrabbed = false;

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
							bike.modRot(-1);
							this.setScale(1.25f);
							mGrabbed = true;
							break;
						case MotionEvent.ACTION_UP:
							if(mGrabbed) {
								bike.modRot(0);
								mGrabbed = false;
								setScale(1);
							}
							break;
					}
					return true;
				}
			};

			// Lean-forward button: modRot(1) while held and modRot(0) on release. It sits where
			// scheme 3 places its forward button.
			final Sprite leanf = new Sprite(CAMERA_WIDTH-138, CAMERA_HEIGHT - 128, mControllLforRegion){
				boolean mGrabbed = false;

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
							bike.modRot(1);
							this.setScale(1.25f);
							mGrabbed = true;
							break;
						case MotionEvent.ACTION_UP:
							if(mGrabbed) {
								bike.modRot(0);
								mGrabbed = false;
								setScale(1);
							}
							break;
					}
					return true;
				}
			};

			// Flip button, centred horizontally by subtracting half of its 64-pixel width.
			// Mirroring the shared flip region mirrors every sprite that draws it, so the icon
			// follows each flip.
			final Sprite flipbtn = new Sprite(CAMERA_WIDTH/2 - 32, CAMERA_HEIGHT-96, DeadRiderGame.mFlipTextureRegion){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// The moves and up of a tap reach this area too: only its down flips.
					if(pSceneTouchEvent.getAction() != MotionEvent.ACTION_DOWN) {
						return false;
					}
					bike.flip();
					if (DeadRiderGame.mFlipTextureRegion.isFlippedHorizontal()) {
						DeadRiderGame.mFlipTextureRegion.setFlippedHorizontal(false);
					}else{
						DeadRiderGame.mFlipTextureRegion.setFlippedHorizontal(true);
					}
					return false;
				}    	
			};

			// The four drive buttons are drawn at 20% opacity so they hide little of the track.
			// The flip button keeps full opacity.
			forward.setAlpha(0.2f);
			back.setAlpha(0.2f);
			leanb.setAlpha(0.2f);
			leanf.setAlpha(0.2f);

			hud.getTopLayer().addEntity(back);
			hud.getTopLayer().addEntity(forward);
			hud.getTopLayer().addEntity(leanb);
			hud.getTopLayer().addEntity(leanf);
			hud.getTopLayer().addEntity(flipbtn);

			hud.registerTouchArea(flipbtn);
			hud.registerTouchArea(back);
			hud.registerTouchArea(forward);
			hud.registerTouchArea(leanb);
			hud.registerTouchArea(leanf);

			// With binding, the area that received a down also gets that pointer's moves and up
			// even after the finger leaves it. This lets a held button see its own release.
			hud.setTouchAreaBindingEnabled(true);
		} else if(controll.equals(2)){

			// Scheme 2 puts only the flip button on the HUD, in the bottom-right corner. Steering
			// and speed come from the analog control built in onLoadComplete.
			final Sprite flipbtn = new Sprite(CAMERA_WIDTH-100, CAMERA_HEIGHT-100 , DeadRiderGame.mFlipTextureRegion){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// The moves and up of a tap reach this area too: only its down flips.
					if(pSceneTouchEvent.getAction() != MotionEvent.ACTION_DOWN) {
						return false;
					}
					bike.flip();
					if (DeadRiderGame.mFlipTextureRegion.isFlippedHorizontal()) {
						DeadRiderGame.mFlipTextureRegion.setFlippedHorizontal(false);
					}else{
						DeadRiderGame.mFlipTextureRegion.setFlippedHorizontal(true);
					}
					return false;
				}    	
			};

			hud.getTopLayer().addEntity(flipbtn);


			hud.registerTouchArea(flipbtn);

		} else if(controll.equals(3)){
			// Scheme 3 has reverse on the left, forward on the right and flip in the middle.
			// Leaning comes from the accelerometer in onSensorChanged.
			final Sprite back = new Sprite(10, CAMERA_HEIGHT - 128, mControllBackRegion){

				boolean mGrabbed = false;

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
							bike.setSpeed(-1);
							mEngineSound.setVolume(0.3f);
							this.setScale(1.25f);
							mGrabbed = true;
							break;
						case MotionEvent.ACTION_UP:
							if(mGrabbed) {
								bike.setSpeed(0);
								mEngineSound.setVolume(0.5f);
								mGrabbed = false;
								this.setScale(1);								
							}
							break;
					}
					return true;
				}
			};

			final Sprite forward = new Sprite(CAMERA_WIDTH-138, CAMERA_HEIGHT - 128, mControllForwRegion){
				boolean mGrabbed = false;

				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()) {
						case MotionEvent.ACTION_DOWN:
							bike.setSpeed(1);
							mEngineSound.setVolume(1f);
							this.setScale(1.25f);
							mGrabbed = true;
							break;
						case MotionEvent.ACTION_UP:
							if(mGrabbed) {
								bike.setSpeed(0);
								mEngineSound.setVolume(0.5f);
								mGrabbed = false;
								this.setScale(1);
							}
							break;
					}
					return true;
				}
			};

			final Sprite flipbtn = new Sprite(CAMERA_WIDTH/2 - 32, CAMERA_HEIGHT-96, DeadRiderGame.mFlipTextureRegion){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// The moves and up of a tap reach this area too: only its down flips.
					if(pSceneTouchEvent.getAction() != MotionEvent.ACTION_DOWN) {
						return false;
					}
					bike.flip();
					if (DeadRiderGame.mFlipTextureRegion.isFlippedHorizontal()) {
						DeadRiderGame.mFlipTextureRegion.setFlippedHorizontal(false);
					}else{
						DeadRiderGame.mFlipTextureRegion.setFlippedHorizontal(true);
					}
					return false;
				}    	
			};

			forward.setAlpha(0.2f);
			back.setAlpha(0.2f);

			hud.getTopLayer().addEntity(back);
			hud.getTopLayer().addEntity(forward);

			hud.getTopLayer().addEntity(flipbtn);
			hud.registerTouchArea(flipbtn);
			hud.registerTouchArea(back);
			hud.registerTouchArea(forward);
			hud.setTouchAreaBindingEnabled(true);
		}

		// Hidden while the start menu is shown; unpause makes it visible.
		hud.setVisible(false);
		this.mZoomCamera.setHUD(hud);	

		// Every 0.1 second, the label shows the scene's total elapsed seconds. Like other scene
		// handlers, it runs only while the scene is not ignoring updates.
		this.scene.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				TimeText.setText(timetext+ DeadRiderGame.this.scene.getSecondsElapsedTotal());
			}
		}));

		// Parsing must come before the Bike is built, because the PlayerStart entity supplies
		// startX and startY. Parsing also fills objects, strawberrys, finish and fini.
		parse(levelname);

		this.bike = new Bike(this, new Vector2(startX, startY));

		// Calls bike.frameUpdate with the elapsed seconds after each scene update.
		Update update = new Update();

		this.scene.registerUpdateHandler(update);
		// Set only after the bike exists, because every contact callback queries it.
		CustomContact contact = new CustomContact();
		this.mPhysicsWorld.setContactListener(contact);

		// The view starts centred on the origin at zoom 0.12, so it covers about 8.3 times the
		// camera size. For example, an 800-pixel camera shows about 6667 pixels of the level while
		// the menu waits.
		this.mZoomCamera.setCenterDirect(0, 0);
		mZoomCamera.setZoomFactor(0.12f);

		return this.scene;
	}

	@Override
	public void onLoadComplete() {
		// Freezes the scene so neither the timer nor the bike update runs until unpause. The
		// physics world is not registered yet either.
		this.scene.setIgnoreUpdate(true);
		// The menu is a child scene that is not modal for drawing, so the level stays visible
		// beneath it. It is modal for updates and touches, so the level receives neither.
		this.scene.setChildScene(mMenuScene, false, true, true);
		if(controll.equals(2)){
			// The stick sits 15 pixels from the left and bottom edges and reports changes every
			// 0.1 second. It becomes the scene's child only in unpause, when it replaces the menu.
			this.analogOnScreenControl = new AnalogOnScreenControl(15, CAMERA_HEIGHT - DeadRiderGame.mOnScreenControlBaseTextureRegion.getHeight() - 15, this.mZoomCamera, DeadRiderGame.mOnScreenControlBaseTextureRegion, DeadRiderGame.mOnScreenControlKnobTextureRegion, 0.1f, 200, new IAnalogOnScreenControlListener() {
				// X drives lean directly and negated y drives speed. Example: the stick pushed
				// halfway up gives pValueY -0.5, so setSpeed(0.5) at full volume. Pulled down
				// gives reverse at volume 0.3, and centred gives idle volume 0.5.
				public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY) {
					bike.modRot(pValueX);
					bike.setSpeed(-pValueY);
					if(pValueY > 0){
						mEngineSound.setVolume(0.3f);
					} else if(pValueY < 0){
						mEngineSound.setVolume(1f);
					} else {
						mEngineSound.setVolume(0.5f);
					}
				}

				public void onControlClick(final AnalogOnScreenControl pAnalogOnScreenControl) {
				}
			});

			// Standard alpha blending is set so the 0.5 alpha below renders the base half
			// transparent.
			this.analogOnScreenControl.getControlBase().setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			this.analogOnScreenControl.getControlBase().setAlpha(0.5f);
			// Scaling about (0, 128), the base's bottom-left corner, keeps it anchored to the
			// screen's bottom edge while it grows up and to the right. The knob is then
			// repositioned for the new size.
			this.analogOnScreenControl.getControlBase().setScaleCenter(0, 128);
			this.analogOnScreenControl.getControlBase().setScale(1.25f);
			this.analogOnScreenControl.getControlKnob().setScale(1.25f);
			this.analogOnScreenControl.refreshControlKnobPosition();
		}
	}

	/**
	 * Builds one level block from its vertices, given in meters relative to the block position
	 * (pX, pY) in pixels. A background block is only a textured polygon on the bottom layer. Any
	 * other block also gets a Box2D body, is drawn on the top layer, and follows its body through
	 * a physics connector.
	 */
	private void addFace(final Float pX, final Float pY, final List<Vector2> vertices, String texture, Boolean background, Boolean physics) {

		if (background == true){

			ITriangulationAlgoritm triangulationAlgoritm = new EarClippingTriangulator();
			// The triangulator returns consecutive vertex triples, one triple per triangle. They
			// are flattened into x,y pairs and scaled by 32 from meters to pixels. Example: a
			// square gives 2 triangles, so 6 vertices and 12 floats.
			final List<Vector2> triangles = triangulationAlgoritm.computeTriangles(vertices);

			final float[] triangulatedVertices = new float[triangles.size() * 2];
			int j = 0;
			for(int i = 0; i < triangles.size(); i++) {
				final Vector2 v = triangles.get(i);
				triangulatedVertices[j] = v.x * 32;
				triangulatedVertices[j + 1] = v.y * 32;
				j += 2;
			}			

			Texture faceTexture;

			// Texture names match without regard to case. Any unknown name falls back to the Dirt2
			// texture, as "default" does.
			if (texture.equalsIgnoreCase("Brick")){
				faceTexture = mBrickTexture;
			} else if (texture.equalsIgnoreCase("Brick2")){
				faceTexture = mBrick2Texture;
			} else if (texture.equalsIgnoreCase("Dirt")){
				faceTexture = mDirtTexture;
			} else if (texture.equalsIgnoreCase("Dirt2")|| texture.equalsIgnoreCase("default")){
				faceTexture = mTextureDef ;
			} else if (texture.equalsIgnoreCase("Grass")){
				faceTexture = mGrassTexture;
			} else if (texture.equalsIgnoreCase("Grass3")){
				faceTexture = mGrass3Texture;
			} else if (texture.equalsIgnoreCase("Rock")){
				faceTexture = mRockTexture;
			} else if (texture.equalsIgnoreCase("Wood")){
				faceTexture = mWoodTexture;
			} else if (texture.equalsIgnoreCase("Wood2")){
				faceTexture = mWood2Texture;
			} else if (texture.equalsIgnoreCase("Wood3")){
				faceTexture = mWood3Texture;
			} else if (texture.equalsIgnoreCase("Wood4")){
				faceTexture = mWood4Texture;
			} else{
				faceTexture = mTextureDef;
			}


			// The region is cut from the 128x128 texture at the origin using the pixel coordinates
			// of the polygon. Because the textures repeat, coordinates beyond 128 tile the image.
			PolygonTextureRegion textureRegion = TextureRegionFactory.extractPolygonFromTexture(faceTexture, 0, 0, 128, 128, triangulatedVertices);

			Polygon poly = new Polygon(pX, pY , triangulatedVertices,textureRegion);
			// The shape's own motion handling is off: background polygons never move, and solid
			// ones are moved only by their connector.
			poly.setUpdatePhysics(false);

			this.scene.getBottomLayer().addEntity(poly);

		} else{

			// This 120x120 rectangle is centred on (pX, pY) and is never added to the scene. It
			// only supplies the body's position, while the body's shape comes from the triangles
			// in meters.
			final Rectangle face = new Rectangle(pX-60, pY-60, 120, 120);

			ITriangulationAlgoritm triangulationAlgoritm = new EarClippingTriangulator();
			final List<Vector2> triangles = triangulationAlgoritm.computeTriangles(vertices);

			Body body;

			// Blocks marked physics="true" fall and tumble as dynamic bodies. All others are
			// static.
			if (physics == true){
				body = PhysicsFactory.createTrianglulatedBody(this.mPhysicsWorld, face, triangles, BodyType.DynamicBody, FIXTURE_DEF);
			} else{
				body = PhysicsFactory.createTrianglulatedBody(this.mPhysicsWorld, face, triangles, BodyType.StaticBody, FIXTURE_DEF);
			}

			final float[] triangulatedVertices = new float[triangles.size() * 2];
			int j = 0;
			for(int i = 0; i < triangles.size(); i++) {
				final Vector2 v = triangles.get(i);
				triangulatedVertices[j] = v.x * 32;
				triangulatedVertices[j + 1] = v.y * 32;
				j += 2;
			}

			Texture faceTexture;

			if (texture.equalsIgnoreCase("Brick")){
				faceTexture = mBrickTexture;
			} else if (texture.equalsIgnoreCase("Brick2")){
				faceTexture = mBrick2Texture;
			} else if (texture.equalsIgnoreCase("Dirt")){
				faceTexture = mDirtTexture;
			} else if (texture.equalsIgnoreCase("Dirt2")){
				faceTexture = mTextureDef ;
			} else if (texture.equalsIgnoreCase("Grass")){
				faceTexture = mGrassTexture;
			} else if (texture.equalsIgnoreCase("Grass3")){
				faceTexture = mGrass3Texture;
			} else if (texture.equalsIgnoreCase("Rock")){
				faceTexture = mRockTexture;
			} else if (texture.equalsIgnoreCase("Wood")){
				faceTexture = mWoodTexture;
			} else if (texture.equalsIgnoreCase("Wood2")){
				faceTexture = mWood2Texture;
			} else if (texture.equalsIgnoreCase("Wood3")){
				faceTexture = mWood3Texture;
			} else if (texture.equalsIgnoreCase("Wood4")){
				faceTexture = mWood4Texture;
			} else{
				faceTexture = mTextureDef;
			}
			PolygonTextureRegion textureRegion = TextureRegionFactory.extractPolygonFromTexture(faceTexture, 0, 0, 128, 128, triangulatedVertices);

			Polygon poly = new Polygon(pX, pY , triangulatedVertices,textureRegion);
			poly.setUpdatePhysics(false);
			this.scene.getTopLayer().addEntity(poly);
			// The connector copies the body's position and rotation onto the polygon each step.
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(poly, body, true, true, false, false));
			// Every solid block, static or dynamic, becomes a crash surface for the bike's head.
			objects.add(body);
		}
	}


	/**
	 * Wires android.sax listeners to element paths and then streams the level asset through them.
	 * The expected shape is level/limits, then level/block with position, usetexture and vertex
	 * children, and level/entity with a position child. Walls, blocks and entities are created as
	 * their elements finish, in file order.
	 */
	public void parse(String levelname)
	{		
		// One holder of each kind is reused for every element. Only clearVertexes runs between
		// blocks, and background and physics are set only when their attribute is present.
		final Block currentBlock = new Block();
		final Entity currententity = new Entity();
		RootElement root = new RootElement("level");	
		Element limits = root.getChild("limits");

		Element block = root.getChild("block");
		Element entity = root.getChild("entity");		
		Element positione = entity.getChild("position");

		// The borders are built as soon as the limits element starts. A missing attribute makes
		// Float.valueOf throw, which stops parsing through the catch below.
		limits.setElementListener(new ElementListener(){

			@Override
			public void end() {

			}
			@Override
			public void start(Attributes attributes) {
				Float left = Float.valueOf(attributes.getValue("left"));
				Float right =Float.valueOf(attributes.getValue("right"));
				Float top =Float.valueOf(attributes.getValue("top"));
				Float bottom =Float.valueOf(attributes.getValue("bottom"));

				DeadRiderGame.this.initBorders(left,right,top,bottom);
			}

		});			


		// When a block element ends, all of its children's start handlers have run, so the holder
		// is complete for addFace.
		block.setEndElementListener(new EndElementListener() {		


			@Override
			public void end() {				
				addFace(currentBlock.getXpos(),
						currentBlock.getYpos(),
						currentBlock.getVertexes(),
						currentBlock.getTexture(),
						currentBlock.isBackground(),
						currentBlock.isPhysics()
						);		
				currentBlock.clearVertexes();				
			}			
		});

		block.getChild("position").setElementListener(new ElementListener() {


			@Override
			public void end() {

			}

			@Override
			public void start(Attributes attributes) {
				// The position is scaled by 1.5 and then by 32 pixels per meter, with y negated
				// because level y grows upward. Example: x=2, y=3 becomes (96, -144) pixels.
				currentBlock.setXpos(Float.parseFloat(attributes.getValue("x"))*32*1.5f);

				currentBlock.setYpos(Float.parseFloat(attributes.getValue("y"))*32*-1*1.5f);
				if(attributes.getValue("background") != null){
					currentBlock.setBackground(Boolean.parseBoolean(attributes.getValue("background")));
				} 
				if(attributes.getValue("physics") != null){
					currentBlock.setPhysics(Boolean.parseBoolean(attributes.getValue("physics")));
				}

			}
		});				

		block.getChild("usetexture").setElementListener(new ElementListener(){

			@Override
			public void start(Attributes attributes) {
				currentBlock.setTexture(attributes.getValue("id"));
			}

			@Override
			public void end() {
			}

		});

		block.getChild("vertex").setElementListener(new ElementListener() {
			@Override
			public void start(Attributes attributes){

				// Vertices get the 1.5 scale and y flip but stay in meters. addFace multiplies by
				// 32 for drawing, while the body uses meters. Example: (1, -2) becomes (1.5, 3).
				currentBlock.addVertex(new Vector2(Float.parseFloat(attributes.getValue("x"))*1.5f,Float.parseFloat(attributes.getValue("y"))*-1*1.5f));

			}
			@Override
			public void end()
			{			
			}
		});

		entity.setEndElementListener(new EndElementListener() {						
			@Override
			public void end() {
				// Creates the entity once its position child has been read, with the type recorded
				// at its start.
				createEntity(currententity.getType(),
						currententity.getXpos(),
						currententity.getYpos());			
			}			
		});

		entity.setStartElementListener(new ElementListener(){

			@Override
			public void end() {
			}

			// A typeid other than these three leaves the holder's type unchanged.
			@Override
			public void start(Attributes attributes) {

				String str = attributes.getValue("typeid");
				if(str.equalsIgnoreCase("EndOfLevel")){
					// The codes are 2 for the finish, 1 for the player start and 0 for a
					// strawberry, matching createEntity.
					currententity.setType(2);
				}else if(str.equalsIgnoreCase("PlayerStart")){
					currententity.setType(1);
				}else if(str.equalsIgnoreCase("Strawberry")){
					currententity.setType(0);
				}
			}				
		});

		positione.setStartElementListener(new ElementListener() {

			@Override
			public void end() {
			}

			@Override
			public void start(Attributes attributes) {
				// Uses the same conversion as block positions: scale by 1.5, multiply by 32, and
				// negate y.
				currententity.setXpos(Float.parseFloat(attributes.getValue("x"))*32*1.5f);
				currententity.setYpos(Float.parseFloat(attributes.getValue("y"))*32*-1*1.5f);
			}
		});

		// The level stream is closed whether parsing succeeds or fails.
		try(InputStream levelStream = this.getAssets().open("level/"+levelname+".lvl")){
			// Any failure while opening or parsing the level, including one raised by a handler,
			// escapes as a RuntimeException and aborts onLoadScene.
			Xml.parse(levelStream, Xml.Encoding.UTF_8, root.getContentHandler());			
		} catch(Exception e){
			throw new RuntimeException(e);				
		}
	}

	/**
	 * Builds four static walls, 128 pixels thick, just outside the playable rectangle given in
	 * level units.
	 */
	public void initBorders(float left, float right, float top, float bottom)
	{

		// The same 1.5 scale and y flip as positions, still in level units. The multiplication by
		// 32 happens in the rectangles below.
		left = left*1.5f;
		right = right*1.5f;
		top = 1.5f *top*-1f;
		bottom = 1.5f*bottom*-1f;

		// Example: left=-10, right=10, top=5, bottom=-5 become -15, 15, -7.5 and 7.5, giving hight
		// 15 and width 30.
		final float hight = bottom  + (-top);
		final float width = (-left) + right;

		// With the example, the left wall spans x -608 to -480 and y -240 to 240, so its inner
		// face is exactly the left limit.
		final Rectangle leftb = new Rectangle(32*left-128, 32*top, 128, 32*hight);
		leftb.setColor(0.4f, 0.3f, 0.2f);
		leftb.setUpdatePhysics(false);
		final Body leftbody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, leftb, BodyType.StaticBody, FIXTURE_DEF);

		// With the example, the right wall starts at x 480, the right limit.
		final Rectangle rightb = new Rectangle(32*right, 32*top, 128, 32*hight);
		rightb.setColor(0.4f, 0.3f, 0.2f);
		rightb.setUpdatePhysics(false);
		final Body rightbody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, rightb, BodyType.StaticBody, FIXTURE_DEF);

		// The top wall extends 128 pixels past each side, from -608 to 608 (960+256 wide), and
		// covers y -368 to -240, closing the corners.
		final Rectangle topb = new Rectangle(32*left-128 , 32*top-128, 32*width+256, 128);
		topb.setColor(0.4f, 0.3f, 0.2f);
		topb.setUpdatePhysics(false);
		final Body topbody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, topb, BodyType.StaticBody, FIXTURE_DEF);

		// The bottom wall spans the same width, from y 240 downward.
		final Rectangle botomb = new Rectangle(32*left-128 , 32*bottom, 32*width+256, 128);
		botomb.setColor(0.4f, 0.3f, 0.2f);
		botomb.setUpdatePhysics(false);
		final Body botombody = PhysicsFactory.createBoxBody(this.mPhysicsWorld, botomb, BodyType.StaticBody, FIXTURE_DEF);

		this.scene.getTopLayer().addEntity(leftb);
		this.scene.getTopLayer().addEntity(rightb);
		this.scene.getTopLayer().addEntity(topb);
		this.scene.getTopLayer().addEntity(botomb);	

		// Wall bodies join objects, so a head hitting a wall fails the level.
		this.objects.add(leftbody);
		this.objects.add(rightbody);
		this.objects.add(topbody);
		this.objects.add(botombody);
	}

	/**
	 * Places one parsed entity at (x, y) in pixels. The sprites are 64 pixels, so the -32 offsets
	 * centre them on the point.
	 */
	public void createEntity(Integer type,float x,float y) {
		Sprite sprite;
		Body body;

		if (type.equals(2)) {

			sprite = this.fini = new Sprite(x-32, y-32 , mFinishTextureRegion);

			// The final true makes the fixture a sensor, so the bike passes through the finish
			// while contacts are still reported.
			FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.3f, 0.7f, true);
			body = finish = PhysicsFactory.createCircleBody(this.mPhysicsWorld, sprite, BodyType.StaticBody, fixtureDef);

			sprite.setUpdatePhysics(false);

			this.scene.getTopLayer().addEntity(sprite);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body, true, true, false, false));

		}  else if(type.equals(1))
		{
			// The start only records coordinates, which onLoadScene uses to build the Bike.
			startX = x;
			startY = y;

		} else if (type.equals(0)) {	

			sprite = new Sprite(x-32, y-32 , mStrawberryTextureRegion);

			// Strawberries are sensor circles too. Their radius comes from the sprite's size.
			FixtureDef fixtureDef = PhysicsFactory.createFixtureDef(0.1f, 0.3f, 0.7f, true);
			body = PhysicsFactory.createCircleBody(this.mPhysicsWorld, sprite, BodyType.StaticBody, fixtureDef);
			// The sprite is stored on the body so the contact handler can hide it on collection.
			body.setUserData(sprite);
			sprite.setUpdatePhysics(false);

			this.scene.getTopLayer().addEntity(sprite);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, body, true, true, false, false));
			this.strawberrys.add(body);
		} 
	}

	public Scene getScene(){
		return scene;
	}
	public Bike getBike(){
		return bike;
	}
	public PhysicsWorld getPhysicsWorld(){
		return this.mPhysicsWorld;
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Only the menu scene has this object as its touch listener, so any touch on the menu
		// starts play. unpause removes the menu, so this runs once per level.
		if(pScene.equals(this.mMenuScene)) {
			this.zoomout();
			this.unpause();			
		}
		return false;
	}

	public void unpause(){	
		// Removes the menu and resets it.
		this.scene.clearChildScene();
		this.mMenuScene.reset();
		if(controll.equals(2)){
			// The analog stick becomes the scene's child, drawn over the level and receiving
			// touches.
			this.scene.setChildScene(this.analogOnScreenControl);
			this.analogOnScreenControl.refreshControlKnobPosition();
		}
		hud.setVisible(true);
		this.scene.setIgnoreUpdate(false);
		// The physics world is registered only here, so nothing is simulated while the menu is
		// shown.
		this.scene.registerUpdateHandler(this.mPhysicsWorld);
		// The engine sound loops at idle volume 0.5; the controls change it from there.
		if(sound){
			this.mEngineSound.setLooping(true);
			this.mEngineSound.setVolume(0.5F);
			this.mEngineSound.play();			
		}
		// In a level with strawberries, the count is shown and the finish is dimmed and disabled.
		// In a level without any, the text stays "0" and the finish stays enabled.
		if(strawberrys.size()>0){
			Integer count = strawberrys.size();
			this.strcount.setText(count.toString());			
			this.fini.setAlpha(.5F);
			isFinishEnable = false;
		}
	}
	public void zoomout(){
		// Jumps straight to the bike at normal zoom, then the camera follows the bike's chase
		// shape.
		this.mZoomCamera.setCenterDirect(bike.getX(), bike.getY());
		this.mZoomCamera.setZoomFactor(1f);
		this.mZoomCamera.setChaseShape(bike.getChase());

	}

	protected MenuScene createBeginScene() {
		// Built on the zoom camera with its background disabled, so the level shows behind the
		// text. onSceneTouchEvent handles the touch itself rather than a menu item listener.
		final MenuScene menuScene = new MenuScene(this.mZoomCamera);
		final IMenuItem beginMenuItem = new TextMenuItem(MENU_BEGIN, this.mFont, "Touch to begin");
		beginMenuItem.setPosition(CAMERA_WIDTH/2 - 130, 50);
		menuScene.addMenuItem(beginMenuItem);
		menuScene.setBackgroundEnabled(false);
		menuScene.setOnSceneTouchListener(this);
		return menuScene;
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		boolean handled;
		// Menu and back both stop the sound and engine and open the pause screen, but only while
		// the engine runs, so repeated presses open one screen. Both return true, so back does not
		// reach the default activity handling.
		if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN || pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if(sound){
				this.mEngineSound.stop();
			}
			if(this.mEngine.isRunning()) {
				this.mEngine.stop();
				startActivityForResult(new Intent(this, PauseMenu.class), PICK_PAUSE_RESULT);
			}
			handled = true;
		}else if (pKeyCode == KeyEvent.KEYCODE_S && pEvent.getAction() == KeyEvent.ACTION_DOWN) {                    
			this.bike.setSpeed(1);
			this.mEngineSound.setVolume(1);
			handled = true;
		}else if (pKeyCode == KeyEvent.KEYCODE_A && pEvent.getAction() == KeyEvent.ACTION_DOWN) {	            
			this.bike.setSpeed(-1);
			this.mEngineSound.setVolume(0.3f);
			handled = true;
		}else if (pKeyCode == KeyEvent.KEYCODE_K && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.bike.modRot(-1f);
			handled = true;
		}else if (pKeyCode == KeyEvent.KEYCODE_L && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.bike.modRot(1f);
			handled = true;
		} else if (pKeyCode == KeyEvent.KEYCODE_O && pEvent.getAction() == KeyEvent.ACTION_DOWN){
			// O flips the bike and mirrors the shared flip icon. It has no release handling.
			this.bike.flip();
			if (DeadRiderGame.mFlipTextureRegion.isFlippedHorizontal()) {
				DeadRiderGame.mFlipTextureRegion.setFlippedHorizontal(false);
			}else{
				DeadRiderGame.mFlipTextureRegion.setFlippedHorizontal(true);
			}
			handled = true;
		} else{
			handled = super.onKeyDown(pKeyCode, pEvent);
		}                
		return handled;
	}   

	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
		boolean handled;
		// Releasing either S or A sets speed 0 and idle volume, and releasing K or L sets lean 0.
		if (pKeyCode == KeyEvent.KEYCODE_S && pEvent.getAction() == KeyEvent.ACTION_UP) {
			this.bike.setSpeed(0);
			this.mEngineSound.setVolume(0.5F);
			handled = true;
		}else if (pKeyCode == KeyEvent.KEYCODE_A && pEvent.getAction() == KeyEvent.ACTION_UP) {
			this.bike.setSpeed(0);
			this.mEngineSound.setVolume(0.5F);
			handled = true;
		}else if (pKeyCode == KeyEvent.KEYCODE_K && pEvent.getAction() == KeyEvent.ACTION_UP) {
			this.bike.modRot(0f);
			handled = true;
		}else if (pKeyCode == KeyEvent.KEYCODE_L && pEvent.getAction() == KeyEvent.ACTION_UP) {
			this.bike.modRot(0f);
			handled = true;
		}else{
			handled = super.onKeyUp(pKeyCode, pEvent);
		}	
		return handled;
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		switch(requestCode) {
			case (PICK_PAUSE_RESULT) : {
				// An OK result with "result" 1 restarts the level by finishing and relaunching the
				// same intent. Any other OK result, including a missing extra read as 0, just
				// finishes. A non-OK result resumes the sound and the stopped engine.
				if(resultCode == Activity.RESULT_OK) {					
					Integer result = data.getExtras().getInt("result");
					if(result.equals(1)){
						Intent intent = getIntent();
						finish();
						startActivity(intent);

					}else{
						finish();
					}
				} else {				
					if(sound){
						this.mEngineSound.play();
					}
					if(!this.mEngine.isRunning()) {
						this.mEngine.start();
					}
				}
			}
		}
	}

	public void postScore(Float time, int sec){
		// The leaderboard id comes from R.array.levels at the current level index. The score is
		// the whole part of the time, so 12.9 seconds submits 12.
		String id =getResources().getStringArray(R.array.levels)[level];
		Long score = time.longValue();

		// The display text is minutes and seconds without padding. Example: 125 seconds gives
		// "2:5". Both submit outcomes are ignored.
		int min = sec/60;
		int secx= sec%60;

		String str =min + ":"+ secx;

		if(str.length() <= 0) {
			str = null;
		}

		Score scoree;

		Leaderboard leaderboard;

		scoree = new Score(score, str);
		leaderboard = new Leaderboard(id);

		scoree.submitTo(leaderboard, new Score.SubmitToCB() {
			public void onSuccess(boolean newHighScore) {
			}
			public void onFailure(String exceptionMessage) {
			}
		});   		
	}

	class Update implements IUpdateHandler {

		@Override
		public void onUpdate(float pSecondsElapsed) {
			// Runs only while the scene is updating, so the bike is not advanced during the start
			// menu.
			if (bike != null){
				bike.frameUpdate(pSecondsElapsed);
			}
		}
		@Override
		public void reset() {	
		}		
	}

	/**
	 * Box2D reports each pair with its fixtures in either order. beginContact finds which side
	 * belongs to the bike and tests the other side against the finish, the crash surfaces and the
	 * strawberries. Contacts with no bike body are ignored.
	 */
	class CustomContact implements ContactListener {
		@Override
		public void beginContact(Contact contact) {
			Body bodyA = contact.getFixtureA().getBody();

			// Fixture A is not part of the bike. The pair matters only if fixture B is.
			if(!bike.containsBody(bodyA)){
				Body bodyB = contact.getFixtureB().getBody();

				if(bike.containsBody(bodyB)){

					// The finish counts only while enabled. The disabled finish is in neither
					// objects nor strawberrys, so touching it then does nothing.
					if(finish.equals(bodyA) && isFinishEnable){
						if(sound){
							mEngineSound.stop();
						}
						// Stopping the engine guards against handling the finish twice if more
						// contacts are reported in the same step.
						if(mEngine.isRunning()) {
							mEngine.stop();

							// Original mode: the level after the last entry of R.array.listnames
							// goes to EndofGame instead of NextLevel.
							if(orig){
								int next = level+1;
								int max = getResources().getStringArray(R.array.listnames).length;
								if(next<max){
									// Unlocks the next level only if it is beyond the highest
									// already unlocked.
									if(next>lastlevel){
										SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);

										SharedPreferences.Editor editor = settings.edit();
										editor.putInt("key_lastlevelc" , next);
										editor.commit();										
									}
									// In effect runs whenever the stored rate is still 30. The
									// measured rate picks the new value: 45 or more gives 60, 33
									// to 44 gives 50, and anything lower keeps 30. Example: 40 fps
									// stores 50, after which this block no longer runs.
									if((level.equals(0) && fps == 30)|| fps == 30) {
										int fpsi = (int) fpsl.getFPS();
										int newfps = 30;

										if(fpsi>=45){
											newfps = 60;
										} else if(fpsi < 45 && fpsi >32){
											newfps = 50;
										}

										SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);

										SharedPreferences.Editor editor = settings.edit();
										editor.putInt("key_fps" , newfps);
										editor.commit();
									} 

									// The time is the scene's total seconds, truncated for the
									// extras. Example: 47.8 gives 47. The score still gets the
									// float.
									float t = scene.getSecondsElapsedTotal();

									int sec = (int)t;
									if(feint){
										postScore(t,sec);
									}

									// NextLevel receives the finished level, the next index, the
									// whole seconds, the level name and the mode flag.
									startActivity(new Intent(DeadRiderGame.this, NextLevel.class)
									.putExtra("level", level)
									.putExtra("next", next)
									.putExtra("seconds", sec)
									.putExtra("levelname", levelname)
									.putExtra("original", orig));											
									// Ends this activity, so the next level starts in a new one.
									finish();
								}else{

									float t = scene.getSecondsElapsedTotal();

									int sec = (int)t;
									if(feint){
										postScore(t,sec);
									}
									startActivity(new Intent(DeadRiderGame.this, EndofGame.class));
									finish();
								}
							}else{
								// Non-original mode unlocks nothing, posts no score and never goes
								// to EndofGame. It always opens NextLevel with level + 1.
								if((level.equals(0) && fps == 30)|| fps == 30) {
									int fpsi = (int) fpsl.getFPS();
									int newfps = 30;

									if(fpsi>=45){
										newfps = 60;
									} else if(fpsi < 45 && fpsi >32){
										newfps = 50;
									}

									SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);

									SharedPreferences.Editor editor = settings.edit();
									editor.putInt("key_fps" , newfps);
									editor.commit();
								}

								float t = scene.getSecondsElapsedTotal();

								int sec = (int)t;
								int next = level+1;
								startActivity(new Intent(DeadRiderGame.this, NextLevel.class)
								.putExtra("level", level)
								.putExtra("next", next)
								.putExtra("seconds", sec)
								.putExtra("levelname", levelname)
								.putExtra("original", orig));											
								finish();
							}
						}
					}else if(bodyB.equals(bike.getHead()) && objects.contains(bodyA)){
						if(vibra){
							mEngine.vibrate(300);
						}
						if(sound){
							mEngineSound.stop();
						}
						if(mEngine.isRunning()) {
							mEngine.stop();							
							startActivityForResult(new Intent(DeadRiderGame.this, FailMenu.class), PICK_PAUSE_RESULT);
						}
					} else if(strawberrys.contains(bodyA)){
						// The body stays in the world, but once removed from the list its later
						// contacts match nothing. Setting alpha to 0 hides the sprite.
						Sprite sprite = (Sprite) bodyA.getUserData();
						strawberrys.remove(bodyA);
						sprite.setAlpha(0);
						updateCount();
					}					
				}
			}else{
				// Fixture A is part of the bike, so fixture B is tested with the same rules as
				// above.
				Body bodyB = contact.getFixtureB().getBody();

				if(finish.equals(bodyB) && isFinishEnable){
					if(sound){
						mEngineSound.stop();
					}
					if(mEngine.isRunning()) {
						mEngine.stop();
						if(orig){
							int next = level+1;
							int max = getResources().getStringArray(R.array.listnames).length;
							if(next<max){
								if(next>lastlevel){
									SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);

									SharedPreferences.Editor editor = settings.edit();
									editor.putInt("key_lastlevelc" , next);
									editor.commit();
								}

								if((level.equals(0) && fps == 30)|| fps == 30) {
									int fpsi = (int) fpsl.getFPS();
									int newfps = 30;

									if(fpsi>=45){
										newfps = 60;
									} else if(fpsi < 45 && fpsi >32){
										newfps = 50;
									}

									SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);

									SharedPreferences.Editor editor = settings.edit();
									editor.putInt("key_fps" , newfps);
									editor.commit();
								} 

								float t = scene.getSecondsElapsedTotal();

								int sec = (int)t;
								if(feint){
									postScore(t,sec);
								}

								startActivity(new Intent(DeadRiderGame.this, NextLevel.class)
								.putExtra("level", level)
								.putExtra("next", next)
								.putExtra("seconds", sec)
								.putExtra("levelname", levelname)
								.putExtra("original", orig));											
								finish();
							}else{

								float t = scene.getSecondsElapsedTotal();

								int sec = (int)t;
								if(feint){
									postScore(t,sec);
								}
								startActivity(new Intent(DeadRiderGame.this, EndofGame.class));
								finish();
							}
						}else{
							if(((level.equals(0) && fps == 30))|| fps == 30) {
								int fpsi = (int) fpsl.getFPS();
								int newfps = 30;

								if(fpsi>=45){
									newfps = 60;
								} else if(fpsi < 45 && fpsi >32){
									newfps = 50;
								}

								SharedPreferences settings = getSharedPreferences(MY_PREFS, Activity.MODE_PRIVATE);

								SharedPreferences.Editor editor = settings.edit();
								editor.putInt("key_fps" , newfps);
								editor.commit();
							}

							float t = scene.getSecondsElapsedTotal();

							int sec = (int)t;

							int next = level+1;
							startActivity(new Intent(DeadRiderGame.this, NextLevel.class)
							.putExtra("level", level)
							.putExtra("next", next)
							.putExtra("seconds", sec)
							.putExtra("levelname", levelname)
							.putExtra("original", orig));											
							finish();
						}
					}
				}else if(bodyA.equals(bike.getHead()) && objects.contains(bodyB)){
					if(vibra){
						mEngine.vibrate(300);
					}
					if(sound){
						mEngineSound.stop();
					}
					if(mEngine.isRunning()) {
						mEngine.stop();							
						startActivityForResult(new Intent(DeadRiderGame.this, FailMenu.class), PICK_PAUSE_RESULT);
					}
				} else if(strawberrys.contains(bodyB)){
					Sprite sprite = (Sprite) bodyB.getUserData();
					strawberrys.remove(bodyB);
					sprite.setAlpha(0);
					updateCount();
				}			

			}
		}
		@Override
		public void endContact(Contact contact) {

		}

		@Override
		public void preSolve(Contact contact, Manifold oldManifold) {
		}

		@Override
		public void postSolve(Contact contact, ContactImpulse impulse) {
		}


		/**
		 * Shows the remaining count. When it reaches zero, the finish is enabled and drawn fully
		 * opaque.
		 */
		public void updateCount() {
			Integer count = strawberrys.size();
			strcount.setText(count.toString());
			if(count.equals(0)){
				isFinishEnable = true;
				fini.setAlpha(1F);
			}

		}        	
	}


	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {		
	}

	/**
	 * The sound may be missing if loading failed or has not happened yet. The accelerometer is
	 * released while paused; the first resume registers it with the scene, later ones here.
	 */
	@Override
	public void onPause() {
		// The sound may be missing if loading failed or has not happened yet.
		super.onPause();
		if(mEngineSound != null){
			mEngineSound.pause();
		}
		if(sensorManager != null){
			sensorManager.unregisterListener(this);
		}
	}
	@Override
	public void onResume() {
		if(sensorManager != null){
			sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		}
		super.onResume();
		if(mEngineSound != null){
			mEngineSound.resume();
		}
	}

	public void onSensorChanged(SensorEvent event) {
		// Only scheme 3 steers by tilt, and only once onLoadScene has created the physics world. A
		// reading beyond ±2 m/s² on the chosen axis leans fully one way, and anything within that
		// range sets lean to 0.
		synchronized (this) {
			if(controll.equals(3)){
				switch(event.sensor.getType()) {
					case Sensor.TYPE_ACCELEROMETER:	
						if(mPhysicsWorld != null) {

							// the tilt axis depends on the current display rotation
							if(Build.VERSION.SDK_INT>=8) {

								switch (mdisplay.getRotation()) {
									case Surface.ROTATION_0:
										if(-event.values[0] > +2){
											bike.modRot(1f);
										} else if(-event.values[0] < -2){
											bike.modRot(-1f);
										} else
											bike.modRot(0f);
										break;
									case Surface.ROTATION_90:
										if(event.values[1] > +2){
											bike.modRot(1f);
										} else if(event.values[1] < -2){
											bike.modRot(-1f);
										} else
											bike.modRot(0f);									
										break;
									case Surface.ROTATION_180:
										if(event.values[0] > +2){
											bike.modRot(1f);
										} else if(event.values[0] < -2){
											bike.modRot(-1f);
										} else
											bike.modRot(0f);
										break;
									case Surface.ROTATION_270:
										if(-event.values[1] > +2){
											bike.modRot(1f);
										} else if(-event.values[1] < -2){
											bike.modRot(-1f);
										} else
											bike.modRot(0f);									
										break;
								}

							} else
							{
								// Without the rotation, the axis of ROTATION_90 is used.
								if(event.values[1] > +2){
									bike.modRot(1f);
								} else if(event.values[1] < -2){
									bike.modRot(-1f);
								} else
									bike.modRot(0f);
							}
						}

						break;
				}

			}
		}

	}
}
