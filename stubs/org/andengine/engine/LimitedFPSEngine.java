// Stand-in for AndEngine's LimitedFPSEngine: the engine's update loop at the given frames a second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
  public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
    super(pEngineOptions, pFramesPerSecond);
  }
}
