// Stand-in for the engine's physics factory: fixture definitions and bodies placed at a shape's centre, sized from it.
package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.List;

import org.anddev.andengine.entity.shape.Shape;

public class PhysicsFactory {
	private static final float RATIO = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		return createFixtureDef(pDensity, pElasticity, pFriction, false);
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor) {
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = pDensity;
		fixtureDef.restitution = pElasticity;
		fixtureDef.friction = pFriction;
		fixtureDef.isSensor = pSensor;
		return fixtureDef;
	}

	public static Body createBoxBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final PolygonShape box = new PolygonShape();
		// The shape's scale is ignored here; the engine sizes the body from the scaled width and
		// height.
		box.setAsBox(pShape.getWidth() / 2 / RATIO, pShape.getHeight() / 2 / RATIO);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, box);
	}

	public static Body createCircleBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final CircleShape circle = new CircleShape();
		// As with the box, the radius comes from the unscaled width.
		circle.setRadius(pShape.getWidth() / 2 / RATIO);
		return createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, circle);
	}

	/** The triangles are in metres relative to the shape's centre, three vertices each; a degenerate one is left out. */
	public static Body createTrianglulatedBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final List<Vector2> pTriangles, final BodyType pBodyType, final FixtureDef pFixtureDef) {
		final Body body = createBody(pPhysicsWorld, pShape, pBodyType, pFixtureDef, null);
		for(int i = 0; i + 2 < pTriangles.size(); i += 3) {
			final Vector2 a = pTriangles.get(i);
			final Vector2 b = pTriangles.get(i + 1);
			final Vector2 c = pTriangles.get(i + 2);
			final float cross = (b.x - a.x) * (c.y - a.y) - (b.y - a.y) * (c.x - a.x);
			if(Math.abs(cross) > 0.001f && a.dst2(b) > 0.0001f && b.dst2(c) > 0.0001f && c.dst2(a) > 0.0001f) {
				final PolygonShape triangle = new PolygonShape();
				triangle.set(new Vector2[] { a, b, c });
				pFixtureDef.shape = triangle;
				body.createFixture(pFixtureDef);
				triangle.dispose();
			}
		}
		return body;
	}

	private static Body createBody(final PhysicsWorld pPhysicsWorld, final Shape pShape, final BodyType pBodyType, final FixtureDef pFixtureDef, final com.badlogic.gdx.physics.box2d.Shape pBox2DShape) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / RATIO, (pShape.getY() + pShape.getHeight() / 2) / RATIO);
		bodyDef.angle = (float) Math.toRadians(pShape.getRotation());
		final Body body = pPhysicsWorld.createBody(bodyDef);
		if(pBox2DShape != null) {
			pFixtureDef.shape = pBox2DShape;
			body.createFixture(pFixtureDef);
			pBox2DShape.dispose();
		}
		return body;
	}
}
