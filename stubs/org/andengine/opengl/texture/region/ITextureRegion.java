// Stand-in for AndEngine's texture region interface.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
  float getWidth();

  float getHeight();

  ITextureRegion deepCopy();
}
