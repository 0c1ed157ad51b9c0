// Stand-in for AndEngine's TouchEvent: an action at a point, in the coordinates of the scene it goes to.
package org.andengine.input.touch;

public class TouchEvent {
  public static final int ACTION_DOWN = 0;
  public static final int ACTION_UP = 1;
  public static final int ACTION_MOVE = 2;
  public static final int ACTION_CANCEL = 3;

  private final float mX;
  private final float mY;
  private final int mAction;
  private final int mPointerID;

  public TouchEvent(float pX, float pY, int pAction, int pPointerID) {
    mX = pX;
    mY = pY;
    mAction = pAction;
    mPointerID = pPointerID;
  }

  public float getX() {
    return mX;
  }

  public float getY() {
    return mY;
  }

  public int getAction() {
    return mAction;
  }

  public int getPointerID() {
    return mPointerID;
  }

  public boolean isActionDown() {
    return mAction == ACTION_DOWN;
  }

  public boolean isActionUp() {
    return mAction == ACTION_UP;
  }

  public boolean isActionMove() {
    return mAction == ACTION_MOVE;
  }
}
