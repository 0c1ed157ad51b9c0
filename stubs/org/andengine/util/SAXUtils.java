// Stand-in for AndEngine's SAXUtils: reads XML attributes, with a default for a missing one.
package org.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {
  public static String getAttribute(Attributes pAttributes, String pAttributeName,
      String pDefaultValue) {
    final String value = pAttributes.getValue(pAttributeName);
    return value != null ? value : pDefaultValue;
  }

  public static float getFloatAttribute(Attributes pAttributes, String pAttributeName,
      float pDefaultValue) {
    final String value = pAttributes.getValue(pAttributeName);
    return value != null ? Float.parseFloat(value) : pDefaultValue;
  }
}
