// Stand-in for AndEngine's touch area interface.
package org.andengine.entity.scene;

public interface ITouchArea {
  boolean contains(float pX, float pY);

  float[] convertSceneToLocalCoordinates(float pX, float pY);
}
