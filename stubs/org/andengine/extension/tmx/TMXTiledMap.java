// Stand-in for AndEngine's TMXTiledMap: a map's tile layers and object groups.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
  private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<>();
  private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<>();

  public ArrayList<TMXLayer> getTMXLayers() {
    return mTMXLayers;
  }

  public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
    return mTMXObjectGroups;
  }
}
