/*
 * Shows a loading picture, then after two seconds loads the game, level-select, menu and game-over
 * textures through TextureManager. It then switches the activity to GAME_ADD_SCENE.
 */
package scene;

import com.mivora.game.bheemjunglerun.JungleRunner;

import common.Constants;

import manager.TextureManager;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class LoadingScene extends Scene {
	public LoadingScene(final TextureManager textureManager,
			final JungleRunner activity) {
		this.setUserData(Constants.LOADING_SCENE);
		// The background is centred on (512, 300) at the region's own size, with GL dithering
		// enabled before it draws.
		this.setBackground(new SpriteBackground(new Sprite(
				512 - textureManager.loadingBgRegion.getWidth() * 0.5f,
				300 - textureManager.loadingBgRegion.getHeight() * 0.5f,
				textureManager.loadingBgRegion.deepCopy(),
				activity.getVertexBufferObjectManager()) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}
		}));
	
	
		
		this.registerUpdateHandler(new TimerHandler(2, new ITimerCallback(){

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				textureManager.loadGameTexture();
				textureManager.loadLevelSelectTexture();
				textureManager.loadMenuTexture();
				textureManager.loadGameOverTexture();
				activity.setScene(Constants.GAME_ADD_SCENE);
				// Removing the handler after the switch stops it from firing again on this scene.
				LoadingScene.this.unregisterUpdateHandler(pTimerHandler);
			}

		}));
	

	}
}
