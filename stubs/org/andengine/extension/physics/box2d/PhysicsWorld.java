// Stand-in for AndEngine's PhysicsWorld: hands on to the real Box2D World and moves each connected shape after a step.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;

public class PhysicsWorld implements IUpdateHandler {
  public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32;
  private static final int VELOCITY_ITERATIONS = 8;
  private static final int POSITION_ITERATIONS = 8;

  private final World mWorld;
  private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<>();

  public PhysicsWorld(Vector2 pGravity, boolean pAllowSleep) {
    mWorld = new World(pGravity, pAllowSleep);
  }

  public Body createBody(BodyDef pDef) {
    return mWorld.createBody(pDef);
  }

  public void setContactListener(ContactListener pListener) {
    mWorld.setContactListener(pListener);
  }

  public void registerPhysicsConnector(PhysicsConnector pPhysicsConnector) {
    mPhysicsConnectors.add(pPhysicsConnector);
  }

  @Override
  public void onUpdate(float pSecondsElapsed) {
    mWorld.step(pSecondsElapsed, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
    for (PhysicsConnector physicsConnector : mPhysicsConnectors) {
      physicsConnector.onUpdate();
    }
  }
}
