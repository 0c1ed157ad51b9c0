// Stand-in for AndEngine's TextureOptions: the filtering a texture would be drawn with.
package org.andengine.opengl.texture;

public class TextureOptions {
  public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
