// Stand-in for AndEngine's RatioResolutionPolicy; nothing is rendered, so the surface is the whole view.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
  public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
  }
}
