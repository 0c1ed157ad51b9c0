// Stand-in for AndEngine's Background: what a scene shows behind its children, updated with the scene.
package org.andengine.entity.scene.background;

public class Background {
  public void onUpdate(float pSecondsElapsed) {
  }
}
