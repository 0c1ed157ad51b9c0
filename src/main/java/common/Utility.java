/*
 * Creates AndEngine textures and fonts through the activity's engine. Each call makes its own
 * atlas, registers it with the texture manager and fills it with a transparent source at the
 * origin. For images, the asset is then placed at (0, 0), so the atlas must be at least as large
 * as the image. The fonts use a fixed 256 by 256 atlas.
 */
package common;

import android.graphics.Typeface;

import com.mivora.game.bheemjunglerun.JungleRunner;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class Utility {

  public static boolean flagSound = false;

  /**
   * Width and height are the atlas size, and col and row split the image into a grid of tiles. For
   * example, a 512x128 atlas with 4 columns and 1 row gives four tiles of 128x128.
   */
  public static ITiledTextureRegion loadTiledTexture(int width, int height,
      int col, int row, String fileName, JungleRunner activity) {

    BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
        activity.getEngine().getTextureManager(), width, height,
        BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    activity.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
    // The transparent fill covers the whole atlas, so any area the asset does not cover stays
    // transparent. The region it returns is not kept.
    BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlas,
        new TransparentBitmapTextureAtlasSource(width, height), 0, 0);

    return BitmapTextureAtlasTextureRegionFactory
        .createTiledFromAsset(bitmapTextureAtlas, activity, fileName, 0, 0, col, row);
  }

  /**
   * Uses the system default typeface in bold, with antialiasing on. The res argument is passed as
   * the font's colour, and all glyphs have to fit in the 256x256 atlas.
   */
  public static Font loadFont(int fontSize, int res, JungleRunner activity) {
    Font font;
    BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
        activity.getEngine().getTextureManager(), 256, 256,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    font = new Font(activity.getEngine().getFontManager(), bitmapTextureAtlas,
        Typeface.create(Typeface.DEFAULT, Typeface.BOLD), fontSize, true,
        res);
    activity.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
    BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlas,
        new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
    // The font must be loaded into the font manager before text can use it.
    activity.getEngine().getFontManager().loadFont(font);

    return font;
  }

  /**
   * customFont is a font file path inside the app's assets; it is otherwise handled like loadFont.
   */
  public static Font loadCustomFont(int fontSize, int res, String customFont,
      JungleRunner activity) {
    Font font;
    BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
        activity.getEngine().getTextureManager(), 256, 256,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    font = FontFactory.createFromAsset(activity.getFontManager(),
        bitmapTextureAtlas, activity.getAssets(), customFont, fontSize, true,
        res);
    activity.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);
    BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlas,
        new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
    activity.getEngine().getFontManager().loadFont(font);
    return font;
  }

  /**
   * No TextureOptions are given here, so the atlas uses the engine's default filtering rather than
   * the bilinear premultiplied option used in the other methods.
   */
  public static ITextureRegion loadTexture(int width, int height, String path,
      JungleRunner activity) {

    BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(
        activity.getEngine().getTextureManager(), width, height,
        BitmapTextureFormat.RGBA_8888);
    activity.getEngine().getTextureManager().loadTexture(bitmapTextureAtlas);

    BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlas,
        new TransparentBitmapTextureAtlasSource(width, height), 0, 0);

    return BitmapTextureAtlasTextureRegionFactory
        .createFromAsset(bitmapTextureAtlas, activity, path, 0, 0);
  }

}
