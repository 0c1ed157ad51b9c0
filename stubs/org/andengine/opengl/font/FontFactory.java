// Stand-in for AndEngine's FontFactory: a font from a typeface asset; a missing asset fails.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class FontFactory {
  public static Font createFromAsset(FontManager pFontManager, BitmapTextureAtlas pTexture,
      AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias,
      int pColor) {
    // The path is used as given; AndEngine prefixes the factory's asset base path.
    return new Font(pFontManager, pTexture, Typeface.createFromAsset(pAssetManager, pAssetPath),
        pSize, pAntiAlias, pColor);
  }
}
