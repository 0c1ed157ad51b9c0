// Stand-in for AndEngine's MusicFactory: music from an asset file; a missing file fails with an IOException.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
  private static String sAssetBasePath = "";

  public static void setAssetBasePath(String pAssetBasePath) {
    sAssetBasePath = pAssetBasePath;
  }

  public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext,
      String pAssetPath) throws IOException {
    pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
    return new Music();
  }
}
