// Stand-in for AndEngine's Entity: position, scale, rotation, visibility, user data, children, update handlers and modifiers; nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.opengl.util.GLState;

public class Entity implements IEntity {
  protected float mX;
  protected float mY;
  private float mScaleX = 1;
  private float mScaleY = 1;
  private float mRotation;
  private boolean mVisible = true;
  private Object mUserData;
  private final ArrayList<IEntity> mChildren = new ArrayList<>();
  private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
  private final ArrayList<ScaleModifier> mEntityModifiers = new ArrayList<>();

  public Entity() {
  }

  public Entity(float pX, float pY) {
    mX = pX;
    mY = pY;
  }

  public float getX() {
    return mX;
  }

  public float getY() {
    return mY;
  }

  public void setPosition(float pX, float pY) {
    mX = pX;
    mY = pY;
  }

  public float getScaleX() {
    return mScaleX;
  }

  public float getScaleY() {
    return mScaleY;
  }

  public void setScale(float pScale) {
    setScale(pScale, pScale);
  }

  public void setScale(float pScaleX, float pScaleY) {
    mScaleX = pScaleX;
    mScaleY = pScaleY;
  }

  public void setRotation(float pRotation) {
    mRotation = pRotation;
  }

  public boolean isVisible() {
    return mVisible;
  }

  public void setVisible(boolean pVisible) {
    mVisible = pVisible;
  }

  public Object getUserData() {
    return mUserData;
  }

  public void setUserData(Object pUserData) {
    mUserData = pUserData;
  }

  /**
   * This is the entity's own position with no parent offset, while in AndEngine a child's scene
   * coordinates include its parents' transformations.
   */
  @Override
  public float[] getSceneCenterCoordinates() {
    return new float[] {mX, mY};
  }

  /**
   * No parent is recorded, and an entity already attached elsewhere is simply added again, whereas
   * AndEngine's attachChild throws for an entity that already has a parent.
   */
  public void attachChild(IEntity pEntity) {
    mChildren.add(pEntity);
  }

  public boolean detachChild(IEntity pEntity) {
    return mChildren.remove(pEntity);
  }

  public void detachChildren() {
    mChildren.clear();
  }

  public int getChildCount() {
    return mChildren.size();
  }

  public IEntity getChildByIndex(int pIndex) {
    return mChildren.get(pIndex);
  }

  /** No z-index is ever set here, so every child keeps its place. */
  public void sortChildren() {
  }

  public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
    mUpdateHandlers.add(pUpdateHandler);
  }

  public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
    return mUpdateHandlers.remove(pUpdateHandler);
  }

  public void clearUpdateHandlers() {
    mUpdateHandlers.clear();
  }

  public void registerEntityModifier(ScaleModifier pEntityModifier) {
    mEntityModifiers.add(pEntityModifier);
  }

  public void clearEntityModifiers() {
    mEntityModifiers.clear();
  }

  @Override
  public final void onUpdate(float pSecondsElapsed) {
    onManagedUpdate(pSecondsElapsed);
  }

  protected void onManagedUpdate(float pSecondsElapsed) {
    for (IUpdateHandler updateHandler : new ArrayList<>(mUpdateHandlers)) {
      updateHandler.onUpdate(pSecondsElapsed);
    }
    for (ScaleModifier entityModifier : new ArrayList<>(mEntityModifiers)) {
      entityModifier.onUpdate(pSecondsElapsed, this);
      if (entityModifier.isFinished()) {
        mEntityModifiers.remove(entityModifier);
      }
    }
    for (IEntity child : new ArrayList<>(mChildren)) {
      child.onUpdate(pSecondsElapsed);
    }
  }

  /** Called before drawing; nothing is drawn here. */
  protected void preDraw(GLState pGLState, Camera pCamera) {
  }
}
