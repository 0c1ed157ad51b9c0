// Stand-in for AndEngine's Scene: a background, touch areas tried in registration order with optional binding, and a scene touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
  private Background mBackground;
  private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
  private final HashMap<Integer, ITouchArea> mBoundTouchAreas = new HashMap<>();
  private IOnAreaTouchListener mOnAreaTouchListener;
  private IOnSceneTouchListener mOnSceneTouchListener;
  private boolean mTouchAreaBindingOnActionDownEnabled;
  private boolean mTouchAreaBindingOnActionMoveEnabled;

  public Background getBackground() {
    return mBackground;
  }

  public void setBackground(Background pBackground) {
    mBackground = pBackground;
  }

  public void registerTouchArea(ITouchArea pTouchArea) {
    mTouchAreas.add(pTouchArea);
  }

  public void clearTouchAreas() {
    mTouchAreas.clear();
    mBoundTouchAreas.clear();
  }

  public void setOnAreaTouchListener(IOnAreaTouchListener pOnAreaTouchListener) {
    mOnAreaTouchListener = pOnAreaTouchListener;
  }

  public void setOnSceneTouchListener(IOnSceneTouchListener pOnSceneTouchListener) {
    mOnSceneTouchListener = pOnSceneTouchListener;
  }

  public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
    mTouchAreaBindingOnActionDownEnabled = pEnabled;
  }

  public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
    mTouchAreaBindingOnActionMoveEnabled = pEnabled;
  }

  @Override
  protected void onManagedUpdate(float pSecondsElapsed) {
    if (mBackground != null) {
      mBackground.onUpdate(pSecondsElapsed);
    }
    super.onManagedUpdate(pSecondsElapsed);
  }

  /**
   * A touch bound to an area goes to that area alone until it ends; otherwise each area that
   * contains it is tried in turn until one handles it, and then the scene touch listener.
   */
  public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
    final Integer pointerID = pSceneTouchEvent.getPointerID();
    final ITouchArea boundTouchArea = pSceneTouchEvent.isActionDown()
        ? null : mBoundTouchAreas.get(pointerID);
    if (!pSceneTouchEvent.isActionDown() && !pSceneTouchEvent.isActionMove()) {
      mBoundTouchAreas.remove(pointerID);
    }
    if (boundTouchArea != null) {
      if (onAreaTouchEvent(pSceneTouchEvent, boundTouchArea)) {
        return true;
      }
    } else {
      for (ITouchArea touchArea : new ArrayList<>(mTouchAreas)) {
        if (touchArea.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
            && onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
          if (pSceneTouchEvent.isActionDown() && mTouchAreaBindingOnActionDownEnabled
              || pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMoveEnabled) {
            mBoundTouchAreas.put(pointerID, touchArea);
          }
          return true;
        }
      }
    }
    return mOnSceneTouchListener != null
        && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
  }

  /**
   * Only the scene's area touch listener is asked here, whereas AndEngine's Scene first calls the
   * area's own onAreaTouched.
   */
  private boolean onAreaTouchEvent(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea) {
    if (mOnAreaTouchListener == null) {
      return false;
    }
    final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(),
        pSceneTouchEvent.getY());
    return mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
  }
}
