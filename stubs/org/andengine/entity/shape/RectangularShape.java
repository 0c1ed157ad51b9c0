// Stand-in for AndEngine's RectangularShape: an entity with a size that can be touched and collide; scale is about its centre.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;

public class RectangularShape extends Entity implements ITouchArea {
  protected float mWidth;
  protected float mHeight;

  public RectangularShape(float pX, float pY, float pWidth, float pHeight) {
    super(pX, pY);
    mWidth = pWidth;
    mHeight = pHeight;
  }

  public float getWidth() {
    return mWidth;
  }

  public float getHeight() {
    return mHeight;
  }

  @Override
  public float[] getSceneCenterCoordinates() {
    return new float[] {mX + mWidth * 0.5f, mY + mHeight * 0.5f};
  }

  /** The shape's scaled corners in the scene: left, top, right, bottom. */
  private float[] getSceneBounds() {
    final float halfWidth = Math.abs(mWidth * getScaleX()) * 0.5f;
    final float halfHeight = Math.abs(mHeight * getScaleY()) * 0.5f;
    final float[] center = getSceneCenterCoordinates();
    return new float[] {center[0] - halfWidth, center[1] - halfHeight, center[0] + halfWidth,
        center[1] + halfHeight};
  }

  @Override
  public boolean contains(float pX, float pY) {
    final float[] bounds = getSceneBounds();
    return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
  }

  @Override
  public float[] convertSceneToLocalCoordinates(float pX, float pY) {
    final float[] center = getSceneCenterCoordinates();
    return new float[] {(pX - center[0]) / getScaleX() + mWidth * 0.5f,
        (pY - center[1]) / getScaleY() + mHeight * 0.5f};
  }

  /**
   * Rotation and parents are ignored here; AndEngine tests the shape's transformed corners, so
   * rotated shapes collide differently.
   */
  public boolean collidesWith(RectangularShape pOtherShape) {
    final float[] a = getSceneBounds();
    final float[] b = pOtherShape.getSceneBounds();
    return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
  }
}
