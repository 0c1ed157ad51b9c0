// Stand-in for AndEngine's FontManager: keeps the fonts loaded into the engine.
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
  private final ArrayList<Font> mFontsLoaded = new ArrayList<>();

  public void loadFont(Font pFont) {
    mFontsLoaded.add(pFont);
  }
}
