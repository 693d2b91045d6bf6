/*
 * Builds the motorbike as six dynamic Box2D bodies (frame, two wheels, rider and head) from a
 * start point in pixels, ties the frame, wheels and rider to sprites through physics connectors,
 * and steers it. The constructor reads the game's physics world and scene, so both must exist
 * first. It creates the bodies before the axles and welds, because those joints are anchored at
 * body centres. Callers set throttle and lean with setSpeed and modRot and may call flip.
 * frameUpdate turns those stored values into motor speed and torque on whichever wheel is
 * currently the rear one.
 */
package com.taltefen.deadrider;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The motorbike: a frame with two wheels on axle joints, the rider welded on the frame and the
 * rider's head welded on the rider, all Box2D bodies in metres (32 pixels each) that never collide
 * with each other. Throttle drives the rear wheel, lean turns the frame, and flip swaps the facing
 * direction and so which wheel is the rear one.
 */
public class Bike {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final float PIXEL_TO_METER = 32;
	/** Wheel speed at full throttle, in radians a second. */
	private static final float MOTOR_SPEED = 20;
	/**
	 * Cap on the torque an axle motor may use to reach its target speed; it is set on both axles
	 * in createAxle, so either one can serve as the rear.
	 */
	private static final float MOTOR_TORQUE = 60;
	/**
	 * Torque on the frame at full lean (mRot of 1 or -1), multiplied by the facing direction in
	 * frameUpdate.
	 */
	private static final float LEAN_TORQUE = 200;
	/** Fixtures of one negative group never collide with each other. */
	private static final short BIKE_GROUP = -1;

	// ===========================================================
	// Fields
	// ===========================================================

	private final PhysicsWorld mPhysicsWorld;
	/**
	 * Source of the physics world and the scene that the sprites join.
	 */
	private final DeadRiderGame mGame;
	/**
	 * Every body made by createPart, in creation order; containsBody searches this list to tell
	 * the bike's bodies from all others.
	 */
	private final List<Body> mBodies = new ArrayList<Body>();
	private final Body mFrame;
	private final Body mHead;
	/**
	 * Joint between the frame and the left wheel; while mDirection is 1 this is the rear, driven
	 * axle.
	 */
	private final RevoluteJoint mLeftAxle;
	/**
	 * Joint between the frame and the right wheel; it is driven only while mDirection is -1.
	 */
	private final RevoluteJoint mRightAxle;
	/**
	 * Sprite of the frame, returned by getChase.
	 */
	private final Sprite mFrameSprite;

	/** 1 while facing right, -1 while facing left. */
	private int mDirection = 1;
	/**
	 * Throttle last passed to setSpeed; it is kept until changed and read on every frameUpdate.
	 */
	private float mSpeed;
	/**
	 * Lean last passed to modRot; it keeps acting each frameUpdate until set to 0.
	 */
	private float mRot;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * @param pStart the frame's centre in pixels.
	 */
	public Bike(final DeadRiderGame pGame, final Vector2 pStart) {
		// Box2D works in metres, so the pixel start is divided by 32; for example a start of (64,
		// 320) pixels becomes (2, 10) metres.
		this.mGame = pGame;
		this.mPhysicsWorld = pGame.getPhysicsWorld();
		final float x = pStart.x / PIXEL_TO_METER;
		final float y = pStart.y / PIXEL_TO_METER;

		final PolygonShape frameShape = new PolygonShape();
		// setAsBox takes half extents, so the frame is 3.2 by 0.8 metres, about 102 by 26 pixels.
		frameShape.setAsBox(1.6f, 0.4f);
		this.mFrame = this.createPart(x, y, frameShape, 1f);
		// The sprite is placed from the body's position, so the body must exist before connect
		// runs.
		this.mFrameSprite = this.connect(this.mFrame, DeadRiderGame.mBody);

		final CircleShape wheelShape = new CircleShape();
		wheelShape.setRadius(0.9f);
		// Wheel centres sit at the frame's ends and 0.9 m below its centre (y grows downward),
		// which puts each axle on an end of the frame.
		final Body leftWheel = this.createPart(x - 1.6f, y + 0.9f, wheelShape, 1f);
		final Body rightWheel = this.createPart(x + 1.6f, y + 0.9f, wheelShape, 1f);
		// The left wheel gets the back-wheel texture and the right wheel the front one; flip
		// mirrors only the frame and rider regions, so the wheel textures never change.
		this.connect(leftWheel, DeadRiderGame.mWheelBack);
		this.connect(rightWheel, DeadRiderGame.mWheelFront);

		final PolygonShape riderShape = new PolygonShape();
		riderShape.setAsBox(0.4f, 0.8f);
		// The rider is a 0.8 by 1.6 m box centred 1.2 m above the frame, so its bottom edge (y -
		// 0.4) meets the frame's top edge; it is half as dense as the frame.
		final Body rider = this.createPart(x, y - 1.2f, riderShape, 0.5f);
		this.connect(rider, DeadRiderGame.mUpBody);

		final CircleShape headShape = new CircleShape();
		headShape.setRadius(0.4f);
		// The head's centre is 2.4 m up and its radius is 0.4 m, so it rests on the rider's top at
		// y - 2.0; no sprite is connected to it here.
		this.mHead = this.createPart(x, y - 2.4f, headShape, 0.5f);

		// Joints are created only after every body exists; each axle is anchored at its wheel's
		// world centre.
		this.mLeftAxle = this.createAxle(leftWheel);
		this.mRightAxle = this.createAxle(rightWheel);
		// The frame is welded to the rider, and the rider to the head, so the head follows the
		// frame through the rider.
		this.weld(this.mFrame, rider);
		this.weld(rider, this.mHead);

		// Box2D copies a shape into each fixture, so the shapes can be freed once every part has
		// been created.
		frameShape.dispose();
		wheelShape.dispose();
		riderShape.dispose();
		headShape.dispose();
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public float getX() {
		// Converts the frame's centre from metres back to pixels.
		return this.mFrame.getPosition().x * PIXEL_TO_METER;
	}

	public float getY() {
		return this.mFrame.getPosition().y * PIXEL_TO_METER;
	}

	public Sprite getChase() {
		return this.mFrameSprite;
	}

	public Body getHead() {
		return this.mHead;
	}

	/**
	 * A linear search over the six bodies in mBodies.
	 */
	public boolean containsBody(final Body pBody) {
		return this.mBodies.contains(pBody);
	}

	/**
	 * @param pSpeed throttle from -1 (full reverse) to 1 (full forward); 0 lets the bike roll.
	 */
	public void setSpeed(final float pSpeed) {
		this.mSpeed = pSpeed;
	}

	/**
	 * @param pRot lean from -1 (back) to 1 (forward), held until set back to 0.
	 */
	public void modRot(final float pRot) {
		this.mRot = pRot;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * Turns the bike round: the other wheel becomes the rear one, and frame and rider are drawn
	 * mirrored.
	 */
	public void flip() {
		// The bodies are neither moved nor mirrored; only the driven axle and the signs of motor
		// speed and lean change.
		this.mDirection = -this.mDirection;
		// The flip is set on the shared texture regions, so every sprite drawn from them is
		// mirrored too.
		DeadRiderGame.mBody.setFlippedHorizontal(this.mDirection < 0);
		DeadRiderGame.mUpBody.setFlippedHorizontal(this.mDirection < 0);
	}

	/**
	 * Applies throttle and lean for this frame. Positive angles turn clockwise on screen, since y
	 * points down.
	 */
	public void frameUpdate(final float pSecondsElapsed) {
		// Facing right (1), the left wheel is the rear one; facing left, the right wheel is.
		final RevoluteJoint rear = (this.mDirection > 0) ? this.mLeftAxle : this.mRightAxle;
		final RevoluteJoint front = (this.mDirection > 0) ? this.mRightAxle : this.mLeftAxle;
		// The front motor is switched off on every call, so after a flip the previously driven
		// wheel rolls freely.
		front.enableMotor(false);
		// At zero throttle the motor is disabled rather than run at speed 0, which would hold the
		// wheel like a brake up to MOTOR_TORQUE.
		rear.enableMotor(this.mSpeed != 0);
		// For example, full forward while facing left gives 1 * -1 * 20 = -20 rad/s, turning the
		// wheel the other way so the bike rides left.
		rear.setMotorSpeed(this.mSpeed * this.mDirection * MOTOR_SPEED);
		// Any throttle or lean wakes the frame, so a bike that has come to rest does not ignore
		// the controls.
		if(this.mSpeed != 0 || this.mRot != 0) {
			this.mFrame.setAwake(true);
		}
		// Torque is applied every call, including at zero lean where it adds nothing; for example,
		// full lean while facing left gives 1 * -1 * 200 = -200.
		this.mFrame.applyTorque(this.mRot * this.mDirection * LEAN_TORQUE, true);
	}

	/**
	 * Every part gets friction 1, restitution 0.1 and the negative BIKE_GROUP, so it collides with
	 * the level but not with other bike parts; the body is then recorded in mBodies.
	 */
	private Body createPart(final float pX, final float pY, final Shape pShape, final float pDensity) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.DynamicBody;
		bodyDef.position.set(pX, pY);
		final Body body = this.mPhysicsWorld.createBody(bodyDef);

		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = pShape;
		fixtureDef.density = pDensity;
		fixtureDef.friction = 1f;
		fixtureDef.restitution = 0.1f;
		fixtureDef.filter.groupIndex = BIKE_GROUP;
		body.createFixture(fixtureDef);
		this.mBodies.add(body);
		return body;
	}

	private Sprite connect(final Body pBody, final TextureRegion pTextureRegion) {
		// The sprite's top-left corner is offset by half the texture so that its centre is on the
		// body; for example, a body at (2, 10) m with a 64 by 32 texture goes to (32, 304).
		final Sprite sprite = new Sprite(pBody.getPosition().x * PIXEL_TO_METER - pTextureRegion.getWidth() / 2, pBody.getPosition().y * PIXEL_TO_METER - pTextureRegion.getHeight() / 2, pTextureRegion);
		// The sprite's own motion update is turned off, leaving its placement to the physics
		// connector.
		sprite.setUpdatePhysics(false);
		this.mGame.getScene().getTopLayer().addEntity(sprite);
		// The connector copies the body's position and rotation to the sprite, but not its linear
		// or angular velocity.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(sprite, pBody, true, true, false, false));
		return sprite;
	}

	private RevoluteJoint createAxle(final Body pWheel) {
		final RevoluteJointDef axle = new RevoluteJointDef();
		// initialize takes the anchor in world coordinates, so the wheel must already be at its
		// final position.
		axle.initialize(this.mFrame, pWheel, pWheel.getWorldCenter());
		// Only the torque cap is set here; frameUpdate enables the motor and sets its speed.
		axle.maxMotorTorque = MOTOR_TORQUE;
		return (RevoluteJoint) this.mPhysicsWorld.createJoint(axle);
	}

	private void weld(final Body pBodyA, final Body pBodyB) {
		final WeldJointDef weld = new WeldJointDef();
		// The weld is anchored at the second body's centre and keeps the two bodies in their
		// current relative pose.
		weld.initialize(pBodyA, pBodyB, pBodyB.getWorldCenter());
		this.mPhysicsWorld.createJoint(weld);
	}
}
