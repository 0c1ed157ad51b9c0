/*
 * Hosts an AndEngine game in a fixed-landscape activity. It builds the camera and engine options,
 * caps the engine at 60 frames per second, and creates the shared texture, audio and data
 * managers. It then opens on a loading scene. setScene swaps the active scene by integer id and
 * gives every new scene the same three managers. The back key reads the current scene's id from
 * its user data and either asks to rate or exit, or goes back to the menu after requesting an
 * interstitial ad. onPause and onResume record which music tracks were playing, so only those
 * tracks resume.
 */
package com.mivora.game.bheemjunglerun;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import common.Constants;

import manager.AudioManager;
import manager.DataManager;
import manager.TextureManager;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import scene.GameAdScene;
import scene.GameLevelScene;
import scene.GameOverScene;
import scene.GameScene;
import scene.LoadingScene;
import scene.MenuScene;

public class JungleRunner extends SimpleBaseGameActivity {

  private Scene mScene;
  private DataManager dataManager;
  private AudioManager audioManager;
  private TextureManager textureManager;
  /**
   * Static handle to the ad helper; it is created in onCreateEngineOptions, before any back-key
   * handler can call showAdvertisement.
   */
  public static Advertisement advertisement;
  /**
   * Set in onPause and read in onResume, so music the player had not started is not resumed.
   */
  private boolean isBgMusicPlaying = false;
  private boolean isMenuBgMusicPlaying = false;
  /**
   * Set to true on every resume and public for other code to read.
   */
  public boolean checkisResume = false;
  public SmoothCamera mCamera;
  /**
   * Created in onCreateEngineOptions with its ad unit id; loadAd and displayInterstitial both
   * depend on it.
   */
  public InterstitialAd interstitial;

  @Override
  public EngineOptions onCreateEngineOptions() {

    // The two 1000 values are the camera's maximum horizontal and vertical scroll speeds, and 1f
    // is its zoom-change speed.
    mCamera = new SmoothCamera(0, 0, Constants.CAMERA_WIDTH,
        Constants.CAMERA_HEIGHT, 1000, 1000, 1f);
    mCamera.setBoundsEnabled(true);
    // The bounds span x from 0 to 1000000 and y from -1000 to 1000, so the camera can follow a
    // long horizontal run but stays in a narrow vertical band.
    mCamera.setBounds(0, -1000, 1000000, 1000);

    final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay();

    // The ratio policy uses the device display's own width and height, so the render surface keeps
    // the screen's aspect ratio.
    EngineOptions engineOptions = new EngineOptions(
        true, // boolean pFullscreen
        ScreenOrientation.LANDSCAPE_FIXED, /* ScreenOrientation pScreenOrientation */new RatioResolutionPolicy(
            display.getWidth(), display.getHeight()),/*
                                                      * IResolutionPolicy
                                                      * pResolutionPolicy
                                                      */mCamera/* Camera pCamera */);
    engineOptions.getAudioOptions().setNeedsMusic(true);
    engineOptions.getAudioOptions().setNeedsSound(true);
    // Multi-touch is enabled so that more than one finger can be tracked at a time.
    engineOptions.getTouchOptions().setNeedsMultiTouch(true);

    advertisement = new Advertisement();

    // ADMOB
    this.interstitial = new InterstitialAd(this);
    // The ad unit id must be set before loadAd sends its first request.
    interstitial.setAdUnitId(Constants.MY_AD_UNIT_ID_INTER);

    return engineOptions;
  }

  /**
   * Instantiate engine.
   */
  @Override
  public Engine onCreateEngine(EngineOptions pEngineOptions) {
    // LimitedFPSEngine limits engine updates to 60 per second.
    return new LimitedFPSEngine(pEngineOptions, 60);
  }

  /**
   * Loads the loading screen texture.
   */
  @Override
  protected void onCreateResources() {

    // Instantiate and load textures
    textureManager = new TextureManager(JungleRunner.this);
    // Only the loading-screen texture is loaded at this point; the managers are then passed to
    // LoadingScene and to later scenes.
    textureManager.loadLoadingTexture();

    audioManager = new AudioManager(JungleRunner.this);
    dataManager = new DataManager(JungleRunner.this);
  }

  /**
   * Puts loading scene.
   */
  @Override
  protected Scene onCreateScene() {
    // FPSLogger writes the measured frame rate to the log.
    mEngine.registerUpdateHandler(new FPSLogger());

    mScene = new LoadingScene(textureManager, JungleRunner.this);

    return mScene;
  }

  /**
   * Sets provided scene.
   */
  public void setScene(int sceneType) {
    // An unknown id falls to the default case and leaves mScene unchanged, so the current scene is
    // simply set again.
    switch (sceneType) {

      case Constants.MENU_SCENE:
        mScene = new MenuScene(textureManager, JungleRunner.this,
            dataManager, audioManager);
        break;
      case Constants.LEVEL_SELECT_SCENE:
        mScene = new GameLevelScene(textureManager, JungleRunner.this,
            dataManager, audioManager);
        break;
      case Constants.GAME_SCENE:
        mScene = new GameScene(textureManager, JungleRunner.this, dataManager,
            audioManager);
        break;
      case Constants.GAME_OVER_SCENE:
        mScene = new GameOverScene(textureManager, JungleRunner.this,
            dataManager, audioManager);
        break;
      case Constants.GAME_ADD_SCENE:
        mScene = new GameAdScene(textureManager, JungleRunner.this,
            dataManager, audioManager);
        break;

      default:
        break;
    }

    getEngine().setScene(mScene);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = true;

    if (keyCode == KeyEvent.KEYCODE_BACK
        && event.getAction() == KeyEvent.ACTION_DOWN) {
      // Each scene stores its id as user data, so the string "3" parses to GAME_SCENE. Ids with no
      // case below, such as LOADING_SCENE or GAME_ADD_SCENE, do nothing, but the key still counts
      // as handled.
      int sceneId = Integer.parseInt(mScene.getUserData().toString());
      switch (sceneId) {
        case Constants.MENU_SCENE:

          // The dialog decides the outcome; the activity finishes only when the player taps EXIT.
          Exit();

          break;
        case Constants.LEVEL_SELECT_SCENE:

          advertisement.showAdvertisement();

          // The audioManager null check covers the time before onCreateResources has run.
          if (audioManager != null && Constants.isSoundOn
              && audioManager.menuBgMusic.isPlaying()) {
            audioManager.menuBgMusic.pause();
          }

          setScene(Constants.MENU_SCENE);
          // Centres on (512, 300), half of 1024 by 600.
          mCamera.setCenter(Constants.CAMERA_WIDTH / 2,
              Constants.CAMERA_HEIGHT / 2);
          // A large elapsed time lets the SmoothCamera reach the new centre at once instead of
          // gliding toward it.
          mCamera.onUpdate(1000f);
          // The HUD is removed so that the game overlay does not stay on top of the menu.
          mCamera.setHUD(null);

          break;
        case Constants.GAME_SCENE:

          advertisement.showAdvertisement();
          if (audioManager != null && Constants.isSoundOn
              && audioManager.bgMusic.isPlaying()) {
            audioManager.bgMusic.pause();
          }

          setScene(Constants.MENU_SCENE);
          mCamera.setCenter(Constants.CAMERA_WIDTH / 2,
              Constants.CAMERA_HEIGHT / 2);
          mCamera.onUpdate(1000f);
          mCamera.setHUD(null);
          break;

        // Unlike the two cases above, no music is paused here before switching to the menu.
        case Constants.GAME_OVER_SCENE:
          advertisement.showAdvertisement();
          setScene(Constants.MENU_SCENE);
          mCamera.setCenter(Constants.CAMERA_WIDTH / 2,
              Constants.CAMERA_HEIGHT / 2);
          mCamera.onUpdate(1000f);
          mCamera.setHUD(null);
          break;

      }
    } else {
      // Other keys return false, so the system's default handling still applies.
      handled = false;
    }
    return handled;
  }

  @Override
  protected void onPause() {
    // Both flags are cleared first, so the state left over from an earlier pause cannot cause
    // music to resume.
    isBgMusicPlaying = false;
    isMenuBgMusicPlaying = false;
    if (Constants.isSoundOn && audioManager != null) {
      if (audioManager.bgMusic.isPlaying()) {
        audioManager.bgMusic.pause();
        isBgMusicPlaying = true;
      }

      if (audioManager.menuBgMusic.isPlaying()) {
        audioManager.menuBgMusic.pause();
        isMenuBgMusicPlaying = true;
      }
    }
    // System.gc only requests a collection; the runtime may ignore it.
    System.gc();
    super.onPause();
  }

  /**
   * Defers ad loading through a Handler tied to the looper of the thread that creates it.
   */
  public class Advertisement {
    // This is the handler that does the delayed task we will be using to show
    // ads.
    private final Handler adsHandler = new Handler();

    /**
     * This takes care of showing the advertisements.
     */
    final Runnable showAdsRunnable = new Runnable() {
      public void run() {
        showAds();
      }
    };

    private void showAds() {

      loadAd();

    }

    /**
     * Enqueues <code>showAdsRunnable</code> so the ads can be shown.
     */
    public void showAdvertisement() {
      // Posting the runnable means loadAd runs later on the handler's thread, not inside the
      // caller.
      adsHandler.post(showAdsRunnable);
    }
  }

  /**
   * The emulator is registered as a test device. The ad is shown from the onAdLoaded callback, so
   * showing waits until loading finishes.
   */
  public void loadAd() {
    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("")
        .build();
    interstitial.loadAd(adRequest);
    interstitial.setAdListener(new AdListener() {
      public void onAdLoaded() {
        // Call displayInterstitial() function
        displayInterstitial();
      }
    });

  }

  public void displayInterstitial() {
    // If no ad has loaded yet, nothing is shown.
    if (interstitial.isLoaded()) {
      interstitial.show();
    }
  }

  /**
   * Shows a dialog with three choices: Rate Us opens this package's store page, No just closes the
   * dialog, and EXIT finishes the activity.
   */
  void Exit() {

    new AlertDialog.Builder(JungleRunner.this)
        .setIcon(R.drawable.icon)
        .setTitle("If You Like This Game Than Rate Us?")

                // set positive button message
        .setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The package name comes from this class's own package, so the link follows the app's
            // package.
            intent.setData(Uri
                .parse("market://details?id="
                    + getClass()
                    .getPackage()
                    .getName()));
            // If no app can handle the market link, startActivity throws; the exception is caught
            // and nothing else happens.
            try {
              startActivity(intent);
            } catch (Exception e) {

            }

          }
        })
                // set negative button NO message
        .setNegativeButton("No", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {

          }
        })

        .setNeutralButton("EXIT", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {

            JungleRunner.this.finish();

          }
        })

        .show();
  }

  /**
   * audioManager stays null until onCreateResources has run, so the check keeps an early resume
   * from touching the music tracks.
   */
  protected void onResume() {

    if (audioManager != null && Constants.isSoundOn) {
      if (isBgMusicPlaying) {
        audioManager.bgMusic.resume();
      }

      if (isMenuBgMusicPlaying) {
        audioManager.menuBgMusic.resume();
      }
    }

    checkisResume = true;
    super.onResume();
  }

  /**
   * Opens a store web page in a viewer; if no app can open it, the failure is caught.
   */
  public void openMoreGames() {
    Intent intent = new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/store/apps/details?id=com.example.moregames"));
    try {
      startActivity(intent);
    } catch (Exception e) {

    }

  }

  /**
   * Builds the same store intent as the Rate Us button in Exit.
   */
  public void openRateUs() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("market://details?id="
        + getClass().getPackage().getName()));
    try {
      startActivity(intent);
    } catch (Exception e) {

    }

  }

}
