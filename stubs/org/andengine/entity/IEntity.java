// Stand-in for AndEngine's entity interface.
package org.andengine.entity;

public interface IEntity {
  void onUpdate(float pSecondsElapsed);

  float[] getSceneCenterCoordinates();
}
