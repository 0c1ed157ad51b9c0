// Stand-in for AndEngine's bitmap source interface: what a texture atlas is filled from.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
  int getTextureWidth();

  int getTextureHeight();
}
