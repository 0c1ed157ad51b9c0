// Stand-in for AndEngine's BitmapTextureAtlas: a texture of a fixed size that each source placed on it must fit.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas {
  private final int mWidth;
  private final int mHeight;

  public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
      BitmapTextureFormat pBitmapTextureFormat, TextureOptions pTextureOptions) {
    mWidth = pWidth;
    mHeight = pHeight;
  }

  public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
      TextureOptions pTextureOptions) {
    this(pTextureManager, pWidth, pHeight, BitmapTextureFormat.RGBA_8888, pTextureOptions);
  }

  public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight,
      BitmapTextureFormat pBitmapTextureFormat) {
    // The options are null in this stub. AndEngine's three-argument form uses
    // TextureOptions.DEFAULT.
    this(pTextureManager, pWidth, pHeight, pBitmapTextureFormat, null);
  }

  public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pTextureX,
      int pTextureY) {
    // This only checks that the source fits. AndEngine also keeps the source, so it is drawn onto
    // the texture on load.
    if (pTextureX < 0 || pTextureY < 0 || pTextureX + pSource.getTextureWidth() > mWidth
        || pTextureY + pSource.getTextureHeight() > mHeight) {
      throw new IllegalArgumentException("A " + pSource.getTextureWidth() + "x"
          + pSource.getTextureHeight() + " source does not fit a " + mWidth + "x" + mHeight
          + " atlas at " + pTextureX + "," + pTextureY);
    }
  }
}
