// Stand-in for AndEngine's TMXObjectGroup: an object group's properties and objects.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
  private final TMXProperties mTMXObjectGroupProperties = new TMXProperties();
  private final ArrayList<TMXObject> mTMXObjects = new ArrayList<>();

  public TMXProperties getTMXObjectGroupProperties() {
    return mTMXObjectGroupProperties;
  }

  public ArrayList<TMXObject> getTMXObjects() {
    return mTMXObjects;
  }
}
