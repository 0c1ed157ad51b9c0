// Stand-in for AndEngine's TextureManager: keeps the textures loaded into the engine.
package org.andengine.opengl.texture;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
  private final ArrayList<BitmapTextureAtlas> mTexturesLoaded = new ArrayList<>();

  public boolean loadTexture(BitmapTextureAtlas pTexture) {
    return !mTexturesLoaded.contains(pTexture) && mTexturesLoaded.add(pTexture);
  }
}
