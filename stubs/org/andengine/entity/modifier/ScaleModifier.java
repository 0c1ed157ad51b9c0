// Stand-in for AndEngine's ScaleModifier: scales its entity linearly over its duration, then reports it finished.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public class ScaleModifier {
  private final float mDuration;
  private final float mFromScaleX;
  private final float mToScaleX;
  private final float mFromScaleY;
  private final float mToScaleY;
  private float mSecondsElapsed;
  private boolean mFinished;

  public ScaleModifier(float pDuration, float pFromScaleX, float pToScaleX, float pFromScaleY,
      float pToScaleY) {
    mDuration = pDuration;
    mFromScaleX = pFromScaleX;
    mToScaleX = pToScaleX;
    mFromScaleY = pFromScaleY;
    mToScaleY = pToScaleY;
  }

  public boolean isFinished() {
    return mFinished;
  }

  public void onUpdate(float pSecondsElapsed, Entity pItem) {
    if (mFinished) {
      return;
    }
    mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
    final float percentage = mDuration == 0 ? 1 : mSecondsElapsed / mDuration;
    pItem.setScale(mFromScaleX + (mToScaleX - mFromScaleX) * percentage,
        mFromScaleY + (mToScaleY - mFromScaleY) * percentage);
    if (mSecondsElapsed >= mDuration) {
      mFinished = true;
      onModifierFinished(pItem);
    }
  }

  protected void onModifierFinished(IEntity pItem) {
  }
}
