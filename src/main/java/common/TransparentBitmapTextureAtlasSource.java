package common;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A fully transparent source of the given size, laid on an atlas first so the parts no asset
 * covers stay clear.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

  /**
   * Size in pixels, returned as given by the two getters below.
   */
  private final int width;
  private final int height;

  /**
   * Nothing checks that the size is positive or fits the atlas it is placed on.
   */
  public TransparentBitmapTextureAtlasSource(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public int getTextureWidth() {
    return width;
  }

  @Override
  public int getTextureHeight() {
    return height;
  }
}
