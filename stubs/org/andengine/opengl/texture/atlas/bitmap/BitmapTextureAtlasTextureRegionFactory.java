// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: places sources on an atlas and returns their regions.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
  private static String sAssetBasePath = "";

  public static void setAssetBasePath(String pAssetBasePath) {
    // Any string is accepted here. AndEngine rejects a base path that is neither empty nor ends in
    // '/'.
    sAssetBasePath = pAssetBasePath;
  }

  public static TextureRegion createFromSource(BitmapTextureAtlas pBitmapTextureAtlas,
      IBitmapTextureAtlasSource pSource, int pTextureX, int pTextureY) {
    pBitmapTextureAtlas.addTextureAtlasSource(pSource, pTextureX, pTextureY);
    return new TextureRegion(pSource.getTextureWidth(), pSource.getTextureHeight());
  }

  public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
      Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
    return createFromSource(pBitmapTextureAtlas, new AssetBitmapTextureAtlasSource(
        pContext.getAssets(), sAssetBasePath + pAssetPath), pTextureX, pTextureY);
  }

  public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
      Context pContext, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns,
      int pTileRows) {
    final TextureRegion region =
        createFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
    return new TiledTextureRegion(region.getWidth() / pTileColumns,
        region.getHeight() / pTileRows, pTileColumns * pTileRows);
  }
}
