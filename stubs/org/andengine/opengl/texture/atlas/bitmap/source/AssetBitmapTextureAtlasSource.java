// Stand-in for AndEngine's AssetBitmapTextureAtlasSource: an image asset, sized by the file itself; a missing or unreadable file fails.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
  private final int mWidth;
  private final int mHeight;

  public AssetBitmapTextureAtlasSource(AssetManager pAssetManager, String pAssetPath) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    try (InputStream in = pAssetManager.open(pAssetPath)) {
      BitmapFactory.decodeStream(in, null, options);
    } catch (IOException e) {
      // AndEngine's source only logs a read failure and does not throw; this stub also throws when
      // the file decodes to no image size.
      throw new IllegalArgumentException("Failed loading bitmap asset: " + pAssetPath, e);
    }
    if (options.outWidth <= 0 || options.outHeight <= 0) {
      throw new IllegalArgumentException("Not an image: " + pAssetPath);
    }
    mWidth = options.outWidth;
    mHeight = options.outHeight;
  }

  @Override
  public int getTextureWidth() {
    return mWidth;
  }

  @Override
  public int getTextureHeight() {
    return mHeight;
  }
}
