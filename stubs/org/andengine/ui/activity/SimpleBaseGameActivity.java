// Stand-in for AndEngine's SimpleBaseGameActivity: builds the engine, its resources and first scene, runs the engine while resumed and hands touches on its view to it.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class SimpleBaseGameActivity extends Activity {
  protected Engine mEngine;

  public abstract EngineOptions onCreateEngineOptions();

  protected abstract void onCreateResources();

  protected abstract Scene onCreateScene();

  public Engine onCreateEngine(EngineOptions pEngineOptions) {
    return new Engine(pEngineOptions);
  }

  @Override
  protected void onCreate(Bundle pSavedInstanceState) {
    super.onCreate(pSavedInstanceState);
    final EngineOptions engineOptions = onCreateEngineOptions();
    mEngine = onCreateEngine(engineOptions);
    if (engineOptions.getScreenOrientation() == ScreenOrientation.LANDSCAPE_FIXED) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    // Nothing is drawn. AndEngine's content view is its GL render surface, not a plain View.
    final View renderSurfaceView = new View(this);
    renderSurfaceView.setOnTouchListener(mEngine);
    setContentView(renderSurfaceView);
    // Resources and the first scene are made right in onCreate here. AndEngine makes them once its
    // GL surface exists.
    onCreateResources();
    mEngine.setScene(onCreateScene());
  }

  @Override
  protected void onResume() {
    super.onResume();
    mEngine.start();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mEngine.stop();
  }

  public Engine getEngine() {
    return mEngine;
  }

  public TextureManager getTextureManager() {
    return mEngine.getTextureManager();
  }

  public FontManager getFontManager() {
    return mEngine.getFontManager();
  }

  public VertexBufferObjectManager getVertexBufferObjectManager() {
    return mEngine.getVertexBufferObjectManager();
  }

  public void runOnUpdateThread(Runnable pRunnable) {
    mEngine.runOnUpdateThread(pRunnable);
  }
}
