// Stand-in for AndEngine's Font: a typeface at a size, in a colour; no glyphs are drawn.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Font {
  public Font(FontManager pFontManager, BitmapTextureAtlas pTexture, Typeface pTypeface,
      float pSize, boolean pAntiAlias, int pColor) {
  }
}
