// Stand-in for AndEngine's PhysicsFactory: Box2D fixture definitions and box bodies for shapes, at 32 pixels a metre.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.andengine.entity.shape.RectangularShape;

public class PhysicsFactory {
  public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction) {
    return createFixtureDef(pDensity, pElasticity, pFriction, false, (short) 1, (short) -1,
        (short) 0);
  }

  public static FixtureDef createFixtureDef(float pDensity, float pElasticity, float pFriction,
      boolean pSensor, short pCategoryBits, short pMaskBits, short pGroupIndex) {
    final FixtureDef fixtureDef = new FixtureDef();
    fixtureDef.density = pDensity;
    fixtureDef.restitution = pElasticity;
    fixtureDef.friction = pFriction;
    fixtureDef.isSensor = pSensor;
    fixtureDef.filter.categoryBits = pCategoryBits;
    fixtureDef.filter.maskBits = pMaskBits;
    fixtureDef.filter.groupIndex = pGroupIndex;
    return fixtureDef;
  }

  /** A body centred on the shape, with one box fixture of the shape's size. */
  public static Body createBoxBody(PhysicsWorld pPhysicsWorld, RectangularShape pShape,
      BodyType pBodyType, FixtureDef pFixtureDef) {
    final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
    final BodyDef bodyDef = new BodyDef();
    bodyDef.type = pBodyType;
    final float[] center = pShape.getSceneCenterCoordinates();
    bodyDef.position.set(center[0] / ratio, center[1] / ratio);
    final Body body = pPhysicsWorld.createBody(bodyDef);
    final PolygonShape box = new PolygonShape();
    box.setAsBox(pShape.getWidth() * 0.5f / ratio, pShape.getHeight() * 0.5f / ratio);
    pFixtureDef.shape = box;
    body.createFixture(pFixtureDef);
    box.dispose();
    return body;
  }
}
