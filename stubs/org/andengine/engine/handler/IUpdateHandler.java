// Stand-in for AndEngine's update handler: called once a frame with the seconds elapsed.
package org.andengine.engine.handler;

/**
 * AndEngine's IUpdateHandler also declares reset(); this one has only onUpdate.
 */
public interface IUpdateHandler {
  void onUpdate(float pSecondsElapsed);
}
