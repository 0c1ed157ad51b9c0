// Stand-in for AndEngine's tiled texture region interface; its size is one tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
  int getTileCount();

  @Override
  ITiledTextureRegion deepCopy();
}
