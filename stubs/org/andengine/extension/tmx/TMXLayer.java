// Stand-in for AndEngine's TMXLayer: a tile layer as an entity of the map's size in pixels; its tiles are not drawn.
package org.andengine.extension.tmx;

import org.andengine.entity.shape.RectangularShape;

public class TMXLayer extends RectangularShape {
  public TMXLayer(float pWidth, float pHeight) {
    super(0, 0, pWidth, pHeight);
  }
}
