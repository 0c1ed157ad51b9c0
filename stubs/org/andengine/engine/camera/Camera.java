// Stand-in for AndEngine's Camera: a centre, a size, a zoom factor, a HUD and an entity to chase.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

public class Camera {
  private final float mSurfaceWidth;
  private final float mSurfaceHeight;
  protected float mCenterX;
  protected float mCenterY;
  protected float mZoomFactor = 1;
  private HUD mHUD;
  private IEntity mChaseEntity;

  public Camera(float pX, float pY, float pWidth, float pHeight) {
    mSurfaceWidth = pWidth;
    mSurfaceHeight = pHeight;
    mCenterX = pX + pWidth * 0.5f;
    mCenterY = pY + pHeight * 0.5f;
  }

  /**
   * This gives the camera width passed to the constructor, whereas AndEngine's Camera reports the
   * size of the rendering surface that the engine sets.
   */
  public float getSurfaceWidth() {
    return mSurfaceWidth;
  }

  public float getSurfaceHeight() {
    return mSurfaceHeight;
  }

  /** The width of the scene in view, after zoom. */
  public float getWidth() {
    return mSurfaceWidth / mZoomFactor;
  }

  public float getHeight() {
    return mSurfaceHeight / mZoomFactor;
  }

  public float getXMin() {
    return mCenterX - getWidth() * 0.5f;
  }

  public float getYMin() {
    return mCenterY - getHeight() * 0.5f;
  }

  public float getCenterX() {
    return mCenterX;
  }

  public float getCenterY() {
    return mCenterY;
  }

  public void setCenter(float pCenterX, float pCenterY) {
    mCenterX = pCenterX;
    mCenterY = pCenterY;
  }

  public HUD getHUD() {
    return mHUD;
  }

  public void setHUD(HUD pHUD) {
    mHUD = pHUD;
  }

  public void setChaseEntity(IEntity pChaseEntity) {
    mChaseEntity = pChaseEntity;
  }

  public void onUpdate(float pSecondsElapsed) {
    if (mHUD != null) {
      mHUD.onUpdate(pSecondsElapsed);
    }
    if (mChaseEntity != null) {
      final float[] center = mChaseEntity.getSceneCenterCoordinates();
      setCenter(center[0], center[1]);
    }
  }
}
