// Stand-in for AndEngine's TMXProperties: named values read from a map.
package org.andengine.extension.tmx;

import java.util.HashMap;

public class TMXProperties {
  private final HashMap<String, String> mProperties = new HashMap<>();

  public void add(String pName, String pValue) {
    // A repeated name keeps only its last value here; AndEngine keeps every property and matches
    // any.
    mProperties.put(pName, pValue);
  }

  public boolean containsTMXProperty(String pName, String pValue) {
    return pValue.equals(mProperties.get(pName));
  }
}
