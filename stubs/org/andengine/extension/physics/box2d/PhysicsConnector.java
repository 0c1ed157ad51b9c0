// Stand-in for AndEngine's PhysicsConnector: keeps a shape centred on its Box2D body, in pixels.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.shape.RectangularShape;

public class PhysicsConnector {
  private final RectangularShape mShape;
  private final Body mBody;
  private final boolean mUpdatePosition;
  private final boolean mUpdateRotation;

  public PhysicsConnector(RectangularShape pShape, Body pBody, boolean pUpdatePosition,
      boolean pUpdateRotation) {
    mShape = pShape;
    mBody = pBody;
    mUpdatePosition = pUpdatePosition;
    mUpdateRotation = pUpdateRotation;
  }

  /**
   * This takes no elapsed time, unlike AndEngine's connector, which is an IUpdateHandler with
   * onUpdate(float).
   */
  public void onUpdate() {
    final float ratio = PhysicsWorld.PIXEL_TO_METER_RATIO_DEFAULT;
    if (mUpdatePosition) {
      final Vector2 position = mBody.getPosition();
      mShape.setPosition(position.x * ratio - mShape.getWidth() * 0.5f,
          position.y * ratio - mShape.getHeight() * 0.5f);
    }
    if (mUpdateRotation) {
      mShape.setRotation((float) Math.toDegrees(mBody.getAngle()));
    }
  }
}
