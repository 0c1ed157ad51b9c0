/*
 * Checks the start: a fresh activity shows the loading scene (id 0) on a sprite background, and
 * after two seconds of engine time the promo scene (id 5) replaces it. By then the activity's
 * texture manager, read by reflection, holds the regions for the backgrounds, level numbers, promo
 * tiles and game-win screen.
 */
package com.mivora.game.bheemjunglerun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.scene.background.SpriteBackground;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import manager.TextureManager;
import scene.GameAdScene;
import scene.LoadingScene;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  /** The start: loading screen, then after two seconds of engine time every texture and the promo screen. */
  @Test
  public void startShowsLoadingThenPromo() throws Exception {
    Game game = new Game();
    assertTrue(game.scene() instanceof LoadingScene);
    assertEquals(0, game.sceneId());
    assertTrue(game.scene().getBackground() instanceof SpriteBackground);
    System.out.println("Showing: " + game.scene().getClass().getSimpleName());

    game.advance(1.9f);
    // At 1.9 s the loading scene still shows; the switch comes between 1.9 s and 2.1 s.
    assertEquals(0, game.sceneId());
    game.advance(0.2f);
    System.out.println("Showing after 2.1 s: " + game.scene().getClass().getSimpleName()
        + " (user data " + game.sceneId() + ")");
    assertTrue(game.scene() instanceof GameAdScene);
    assertEquals(5, game.sceneId());

    java.lang.reflect.Field field = JungleRunner.class.getDeclaredField("textureManager");
    field.setAccessible(true);
    TextureManager textures = (TextureManager) field.get(game.activity);
    assertNotNull(textures.gameBgRegion);
    // Reaching index 24 and index 3 shows both region arrays were filled at least that far.
    assertNotNull(textures.levelNumberITextureRegion[24]);
    assertNotNull(textures.adITextureRegion[3]);
    assertNotNull(textures.gamewinITextureRegion);
  }
}
