// Stand-in for AndEngine's SmoothCamera: moves toward its target centre at its max velocity, within its bounds.
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
  private final float mMaxVelocityX;
  private final float mMaxVelocityY;
  private float mTargetCenterX;
  private float mTargetCenterY;
  private boolean mBoundsEnabled;
  private float mBoundsXMin;
  private float mBoundsYMin;
  private float mBoundsXMax;
  private float mBoundsYMax;

  /**
   * The zoom change limit is ignored here, and the zoom changes only through setZoomFactorDirect,
   * while AndEngine's SmoothCamera also eases zoom changes by that limit.
   */
  public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX,
      float pMaxVelocityY, float pMaxZoomFactorChange) {
    super(pX, pY, pWidth, pHeight);
    mMaxVelocityX = pMaxVelocityX;
    mMaxVelocityY = pMaxVelocityY;
    mTargetCenterX = mCenterX;
    mTargetCenterY = mCenterY;
  }

  public void setBoundsEnabled(boolean pBoundsEnabled) {
    mBoundsEnabled = pBoundsEnabled;
    ensureInBounds();
  }

  public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
    mBoundsXMin = pXMin;
    mBoundsYMin = pYMin;
    mBoundsXMax = pXMax;
    mBoundsYMax = pYMax;
    ensureInBounds();
  }

  public void setZoomFactorDirect(float pZoomFactor) {
    mZoomFactor = pZoomFactor;
    ensureInBounds();
  }

  /** Sets the centre the camera moves toward. */
  @Override
  public void setCenter(float pCenterX, float pCenterY) {
    mTargetCenterX = pCenterX;
    mTargetCenterY = pCenterY;
  }

  public void setCenterDirect(float pCenterX, float pCenterY) {
    super.setCenter(pCenterX, pCenterY);
    mTargetCenterX = pCenterX;
    mTargetCenterY = pCenterY;
    ensureInBounds();
  }

  @Override
  public void onUpdate(float pSecondsElapsed) {
    super.onUpdate(pSecondsElapsed);
    mCenterX += limit(mTargetCenterX - mCenterX, mMaxVelocityX * pSecondsElapsed);
    mCenterY += limit(mTargetCenterY - mCenterY, mMaxVelocityY * pSecondsElapsed);
    ensureInBounds();
  }

  private static float limit(float pDistance, float pMaxStep) {
    return Math.max(-pMaxStep, Math.min(pMaxStep, pDistance));
  }

  private void ensureInBounds() {
    if (mBoundsEnabled) {
      mCenterX = inBounds(mCenterX, getWidth(), mBoundsXMin, mBoundsXMax);
      mCenterY = inBounds(mCenterY, getHeight(), mBoundsYMin, mBoundsYMax);
    }
  }

  private static float inBounds(float pCenter, float pSize, float pMin, float pMax) {
    if (pMax - pMin <= pSize) {
      return (pMin + pMax) * 0.5f;
    }
    return Math.max(pMin + pSize * 0.5f, Math.min(pMax - pSize * 0.5f, pCenter));
  }
}
