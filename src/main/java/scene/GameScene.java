/*
 * Runs one level of play. It loads the tiled map named by Constants.levelId, turns tagged object
 * groups into static Box2D bodies or coin sprites, adds a HUD of controls and spawns the Player
 * into a physics world with gravity. The constructor's call order matters: the physics world must
 * exist before the map objects and the player create bodies in it, and the map must be loaded
 * before the layers, objects and camera read it. Each frame, onManagedUpdate collects coins,
 * refreshes the level label and can end the run by setting Constants.GAME_SCREEN and switching to
 * GAME_OVER_SCENE.
 */
package scene;

import android.util.Log;

import com.mivora.game.bheemjunglerun.JungleRunner;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import common.Action;
import common.Constants;

import java.util.ArrayList;

import manager.AudioManager;
import manager.BodyManager;
import manager.DataManager;
import manager.LevelManager;
import manager.TextureManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

import parsing.Player;

import physics.MaxStepPhysicsWorld;
import physics.PhysicsListener;

public class GameScene extends Scene implements IOnAreaTouchListener,
		IOnSceneTouchListener {
	boolean SpeedControl = false;

	private static final float CAR_BRAKE_TORQUE = 2000;
	private static final float CAR_REVERSE_TORQUE = 1000;
	private static final float CAR_REVERSE_SPEED = -10;
	private static final float CAR_FORWARDS_TORQUE = 500;
	private static float CAR_FORWARDS_SPEED = 10;

	/* Collision categories and masks */
	public static final short CATEGORYBIT_NO = 0;
	/**
	 * Category bits are 1 for walls, 2 for boxes and 4 for circles. Each mask is the sum of the
	 * categories it collides with, so MASKBITS_BOX 3 is wall plus box, MASKBITS_CIRCLE 5 is wall
	 * plus circle and MASKBITS_WALL 7 is all three.
	 */
	public static final short CATEGORYBIT_WALL = 1;
	public static final short CATEGORYBIT_BOX = 2;
	public static final short CATEGORYBIT_CIRCLE = 4;
	public static final short MASKBITS_NOTHING = 0;
	public static final short MASKBITS_ONLY_WALL = 1;
	public static final short MASKBITS_BOX = 3;
	public static final short MASKBITS_CIRCLE = 5;
	public static final short MASKBITS_WALL = 7;

	/**
	 * The createFixtureDef arguments are density, elasticity, friction, sensor flag, category
	 * bits, mask bits and group index.
	 */
	public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(0, 0.5f, 0.8f, false, CATEGORYBIT_WALL,
					MASKBITS_WALL, (short) 0);
	public static final FixtureDef BOX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_BOX,
					MASKBITS_BOX, (short) 0);
	public static final FixtureDef CIRCLE_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_CIRCLE,
					MASKBITS_CIRCLE, (short) 0);
	public static final FixtureDef NO_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 0.5f, false, CATEGORYBIT_NO,
					MASKBITS_NOTHING, (short) 0);
	/**
	 * A negative group index in Box2D means fixtures sharing that index never collide with each
	 * other, whatever their masks.
	 */
	public static final FixtureDef ONLY_WALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.2f, 1.0f, false, CATEGORYBIT_CIRCLE,
					MASKBITS_ONLY_WALL, (short) -1);
	/**
	 * Density 1, elasticity 0 and friction 1, with default filtering; this is the fixture
	 * addObjectsToScene gives every static map body.
	 */
	public static final FixtureDef Wall_FIX = PhysicsFactory
			.createFixtureDef(1, 0, 1);

	/******************************
	 * Game
	 ***********************************************************************/
	Sprite car;
	private Sprite backward;
	private Sprite touchSprite;
	private JungleRunner activity;
	private TextureManager textureManager;
	private DataManager dataManager;
	private AudioManager audioManager;
	private PhysicsListener physicsListener;
	private HUD hud;
	private Text mScoreText;
	private TMXTiledMap tiledMap;
	private ArrayList<TMXObject> collisionObjects;
	public PhysicsWorld physicsWorld;
	private BodyManager bodyManager;
	private ArrayList<Body> objectList;
	Body body;
	AnimatedSprite face;
	private ArrayList<AnimatedSprite> spriteList;
	private LevelManager levelManager;
	public Player player;
	int speed = 0;
	boolean pressedLeft = false;
	boolean pressedRight = false;
	private String BACKWORD = "BACKWORD";

	private float PIXEL_TO_METER_RATIO_DEFAULT = 32f;
	private float levelEndX[] = { 0f, 718f };
	private Body frontwheelbody;
	MixedDataContainer pCar, pWheel1, pWheel2, pSpring1, pSpring2,oCar;

	public GameScene(final TextureManager textureManager, JungleRunner activity,
			DataManager dataManager, AudioManager audioManager) {

		// Scene id 3, the number GameOverScene and others pass to activity.setScene to open play.
		this.setUserData(Constants.GAME_SCENE);
		this.activity = activity;
		this.textureManager = textureManager;
		this.dataManager = dataManager;
		this.audioManager = audioManager;
		
		this.bodyManager = new BodyManager(activity, this);

		objectList = new ArrayList<Body>();
		spriteList = new ArrayList<AnimatedSprite>();
		this.levelManager = new LevelManager(activity);
		// The music is rewound to the start and looped for the level only when sound is enabled.
		if(audioManager!=null&& Constants.isSoundOn){
			audioManager.bgMusic.seekTo(0);
			audioManager.bgMusic.play();
			audioManager.bgMusic.setLooping(true);
		}
		
		// onManagedUpdate reloads the map whenever this flag is true, so it is cleared before the
		// scene is built.
		activity.checkisResume=false;
		addPhysicsWorld();
		loadBG();
		loadTiledMap();
		addLayersToScene();
		addObjectsToScene();
		addBoundsToScene();
		configCamera();
		addButtons();
		loadPlayer();

		// Reorders the children by z-index once all of them are attached.
		this.sortChildren();
		this.setOnAreaTouchListener(this);
		// With binding on ACTION_DOWN enabled, the later move and up events of a touch go to the
		// area that received its down event.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setOnSceneTouchListener(this);
	}

	

	public void loadBG() {

		// The background is placed at the origin at the region's own size.
		Sprite pSprite = new Sprite(0, 0, textureManager.gameBgRegion,
				activity.getVertexBufferObjectManager());
		this.setBackground(new SpriteBackground(pSprite));

	}

	public void loadPlayer() {
		// The player spawns at (10, 0) at twice the texture region's width and height. onDie and
		// shoot get empty bodies, so neither does anything in this scene.
		player = new Player(10, 0, 2 * textureManager.playerITextureRegion
				.getWidth(), 2 * textureManager.playerITextureRegion
				.getHeight(), textureManager.playerITextureRegion,
				activity.getVertexBufferObjectManager(), physicsWorld, activity, this) {

			@Override
			public void onDie() {

			}

			@Override
			public void shoot() {

			}
		};
		this.attachChild(player);
	}

	/*******************************
	 * Load Map
	 ********************************************************************/
	private void loadTiledMap() {
		try {
			TMXLoader tmxLoader = new TMXLoader(activity.getAssets(),
					activity.getTextureManager(), null);
			// Example: levelId 3 loads "tmx/level3.tmx". A load failure is only printed, and
			// tiledMap keeps its previous value.
			tiledMap = tmxLoader.loadFromAsset("tmx/level"
					+ Constants.levelId + ".tmx");
		} catch (TMXLoadException e) {
			e.printStackTrace();
		}

	}

	private void configCamera() {
		// The first layer's size defines the playable area, and enabling bounds keeps the camera
		// from showing anything outside it.
		TMXLayer tmxLayer = tiledMap.getTMXLayers().get(0);
		activity.mCamera.setBounds(0, 0, tmxLayer.getWidth(), tmxLayer.getHeight());
		activity.mCamera.setBoundsEnabled(true);
		activity.mCamera.setZoomFactorDirect(1);
	}

	private void addLayersToScene() {
		for (int i = 0; i < tiledMap.getTMXLayers().size(); i++) {
			TMXLayer layer = tiledMap.getTMXLayers().get(i);
			// Layers are attached in the map's order, so later layers draw over earlier ones.
			this.attachChild(layer);
		}
	}

	private void addObjectsToScene() {
		collisionObjects = new ArrayList<TMXObject>();
		// A group's property decides its role, checked in the order worldcollision, mapcollision,
		// coincollision. A group marked with several takes only the first match, and a group with
		// none is skipped.
		for (TMXObjectGroup group : tiledMap.getTMXObjectGroups()) {
			if (group.getTMXObjectGroupProperties().containsTMXProperty(
					"worldcollision", "true")) {
				for (final TMXObject object : group.getTMXObjects()) {
					collisionObjects.add(object);
					Rectangle rec = new Rectangle(object.getX(),
							object.getY(), object.getWidth(),
							object.getHeight(),
							activity.getVertexBufferObjectManager());
					// The invisible rectangle gives createBoxBody each object's position and size.
					// The body is static and tagged "SIDERECT" here and "RECT" in the next branch,
					// so code reading a body's user data can tell the two apart.
					Body body = PhysicsFactory.createBoxBody(physicsWorld, rec,
							BodyDef.BodyType.StaticBody, Wall_FIX);
					body.setUserData("SIDERECT");
					this.attachChild(rec);
					rec.setVisible(false);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							rec, body, true, true));
				}
			} else if (group.getTMXObjectGroupProperties().containsTMXProperty(
					"mapcollision", "true")) {
				for (final TMXObject object : group.getTMXObjects()) {
					collisionObjects.add(object);
					Rectangle rec = new Rectangle(object.getX(),
							object.getY(), object.getWidth(),
							object.getHeight(),
							activity.getVertexBufferObjectManager());
					Body body = PhysicsFactory.createBoxBody(physicsWorld, rec,
							BodyDef.BodyType.StaticBody, Wall_FIX);
					body.setUserData("RECT");
					this.attachChild(rec);
					rec.setVisible(false);
					physicsWorld.registerPhysicsConnector(new PhysicsConnector(
							rec, body, true, true));
				}
			} else if (group.getTMXObjectGroupProperties().containsTMXProperty(
					"coincollision", "true")) {
				for (final TMXObject object : group.getTMXObjects()) {
					collisionObjects.add(object);
					// Coins get no body. They are 50 by 50 sprites animated at 200 ms a frame and
					// kept in spriteList, where onManagedUpdate checks them against the player by
					// sprite overlap.
					AnimatedSprite mSprite = new AnimatedSprite(object.getX(),
							object.getY(), 50, 50,
							textureManager.coinITextureRegion,
							activity.getVertexBufferObjectManager());
					mSprite.animate(200);
					this.attachChild(mSprite);
					spriteList.add(mSprite);
				}

			}
		}
	}

	/**
	 * Adding Bounds
	 *********************/
	private void addBoundsToScene() {

	}

	public void setObstacle(float x, float y, ITiledTextureRegion mTex) {

	}

	private void addButtons() {
		 // The controls live on a HUD attached to the camera, so they stay fixed relative to the
		 // view. loadGameOverScene and loadGameWinScene remove it again.
		 hud = new HUD();
		 activity.getEngine().getCamera().setHUD(hud);
		
		 // Centred on (512, 300) and tagged "BACK"; in onAreaTouched, a press here starts the
		 // player moving and hides this sprite.
		 backward = new Sprite(512 - textureManager.backwardITextureRegion
		 .getWidth() * 0.5f, 300 - textureManager.backwardITextureRegion
		 .getHeight() * 0.5f, textureManager.backwardITextureRegion
		 .deepCopy(), activity.getVertexBufferObjectManager());
		 backward.setUserData("BACK");
		 hud.registerTouchArea(backward);
		 hud.setOnAreaTouchListener(this);
		 hud.attachChild(backward);
		
		 // The jump area is a hidden copy of the game background region, centred on (512, 300) and
		 // tagged "JUMP".
		 Sprite jump = new Sprite(512 - textureManager.gameBgRegion.getWidth() *
		 0.5f, 300 - textureManager.gameBgRegion.getHeight()* 0.5f,
		 textureManager.gameBgRegion.deepCopy(), activity.getVertexBufferObjectManager());
		 jump.setUserData("JUMP");
		 jump.setVisible(false);
		 hud.registerTouchArea(jump);
		 hud.setOnAreaTouchListener(this);
		 hud.attachChild(jump);
		
		 // Starts as "0" with room for 20 characters; onManagedUpdate replaces it every frame with
		 // "Level :" and the level number.
		 mScoreText = new Text(512, 20,
		 textureManager.gameSceneText,
		 "0", 20, activity.getVertexBufferObjectManager());
		 hud.attachChild(mScoreText);
	}

	/**********************************
	 * Add Physics World
	 *********************************************************/
	private void addPhysicsWorld() {
		// A gravity of 24 along positive y pulls bodies toward larger y, the same direction the
		// fall check in onManagedUpdate uses (y > 800).
		physicsWorld = new MaxStepPhysicsWorld(0, new Vector2(0.0f, 24.0f),
				true);
		physicsListener = new PhysicsListener(activity,this, physicsWorld,audioManager,textureManager);
		physicsWorld.setContactListener(physicsListener);
		// Registered as an update handler, the world steps with the scene each frame; clearScene's
		// clearUpdateHandlers stops it.
		registerUpdateHandler(physicsWorld);

	}

	/**
	 * On Map Update
	 ***********************************************************************/
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {

	
		// When the resume flag is set, the map is loaded again and its layers attached again. The
		// flag is then cleared, so this happens once per request.
		if(activity.checkisResume){
			loadTiledMap();
			addLayersToScene();
			activity.checkisResume=false;
		}
		
		// At most one coin is taken per frame, because the loop breaks after a removal, which also
		// keeps the index valid after the list shifts down. Example: if two coins overlap the
		// player, one goes this frame and the other the next.
		for (int i = 0; i < spriteList.size(); i++) {
			if (spriteList.get(i).collidesWith(player)) {
				if(audioManager!=null&& Constants.isSoundOn){
					audioManager.stone.play();
				}
				this.detachChild(spriteList.get(i));
				spriteList.remove(i);
				break;
			}

		}
		mScoreText.setText("Level :" + Constants.levelId);
		
		// Example: with a first layer 3200 pixels wide, the level is won once the player's x
		// passes 3110.
		if (player.getX() > tiledMap.getTMXLayers().get(0).getWidth() - 90) {
			loadGameWinScene();
		}
		// Falling below y = 800 ends the run as a loss.
		if (player.getY() > 800) {
			loadGameOverScene();
		}

		
		// The base update, which runs the update handlers and children, comes after these checks.
		super.onManagedUpdate(pSecondsElapsed);
	}

	public void loadGameOverScene() {
		// True tells GameOverScene to show the lost title and a refresh button.
		Constants.GAME_SCREEN = true;
		clearScene();
		JungleRunner.advertisement.showAdvertisement();
		activity.getEngine().getCamera().setHUD(null);
		activity.setScene(Constants.GAME_OVER_SCENE);
	}
	public void loadGameWinScene() {
		// False makes GameOverScene show the won title and a next-level button.
		Constants.GAME_SCREEN = false;
		this.clearScene();
		JungleRunner.advertisement.showAdvertisement();
		activity.getEngine().getCamera().setHUD(null);
		activity.setScene(Constants.GAME_OVER_SCENE);
	}

	public void clearScene() {
		// The music pauses at once, but the detaching and clearing are queued to the update thread
		// and happen after this call returns.
		if(audioManager!=null&& Constants.isSoundOn&&audioManager.bgMusic.isPlaying()){
			audioManager.bgMusic.pause();
		}
		activity.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				GameScene.this.detachChildren();
				GameScene.this.clearEntityModifiers();
				GameScene.this.clearTouchAreas();
				GameScene.this.clearUpdateHandlers();
			}
		});
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only ACTION_DOWN is examined, and a down inside the back button is logged. It returns
		// false, so the event is not marked as handled.
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			if ((pSceneTouchEvent.isActionDown() || pSceneTouchEvent
					.isActionMove())
					&& backward.contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
				Log.d("movebackward", "movebackward");
			}
			break;

		}

		return false;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		if (pTouchArea instanceof Sprite) {
			touchSprite = (Sprite) pTouchArea;
			// A press on BACK starts the player moving with Action.MOVERIGHT and hides the button;
			// a press on JUMP calls player.jump.
			if (pSceneTouchEvent.isActionDown()) {
				if (touchSprite.getUserData().toString()
						.equalsIgnoreCase("BACK")) {
					player.move(Action.MOVERIGHT);
					backward.setVisible(false);
				} else if (touchSprite.getUserData().toString()
						.equalsIgnoreCase("JUMP")) {
					if(audioManager!=null&& Constants.isSoundOn){
						// The jump sound plays only while footContacts is above zero, but jump()
						// is called either way.
						if(player.footContacts>0){
							audioManager.jump.play();
						}
					}
					player.jump();
				} 
			}

			if (pSceneTouchEvent.isActionUp()) {
				if (touchSprite.getUserData().toString()
						.equalsIgnoreCase("FORWORD")) {

				} else if (touchSprite.getUserData().toString()
						.equalsIgnoreCase("BACK")) {

				}
			}
		}
		// Returns false for every area touch, leaving the event unmarked as handled.
		return false;
	}

}
