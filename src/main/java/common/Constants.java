/*
 * Holds scene ids, string keys, camera size and mutable static game state shared across the
 * program. Because the mutable fields are static, their values last for the life of the process
 * and carry over between scenes and activity restarts within it. The scene ids must match the
 * cases in JungleRunner.setScene and onKeyDown.
 */
package common;

public class Constants {

	// SCENE TYPE
	public static final int LOADING_SCENE = 0;
	/**
	 * These ids are also stored as each scene's user data and parsed back from it when the back
	 * key is pressed.
	 */
	public static final int MENU_SCENE = 1;
	public static final int LEVEL_SELECT_SCENE = 2;
	public static final int GAME_SCENE = 3;
	public static final int GAME_OVER_SCENE = 4;
	public static final int GAME_ADD_SCENE = 5;

	// PROXY KEY
	public static final String DEER = "DEER";
	/**
	 * Keys that tag game objects; each key's value is a string.
	 */
	public static final String TERRAIN = "TERRAIN";
	public static final String STONE = "STONE";
	public static final String FAIRIES = "FAIRIES";
	public static final String RING = "RING";
	public static final String GREENSTONE = "GREENSTONE";
	public static final String STONEDESTROYED = "STONEDESTROYED";
	public static final String FAIRIESDESTROYED = "FAIRIESDESTROYED";
	public static final String RINGDESTROYED = "RINGDESTROYED";
	public static final String GREENSTONEDESTROYED = "GREENSTONEDESTROYED";
	public static final String DEERCOLLIED = "DEERCOLLIEDE";
	public static final String COLLUSIONTERRAIN = "COLLUSIONTERRAIN";

	// CAMERA
	public static final int CAMERA_WIDTH = 1024;
	/**
	 * JungleRunner centres the camera at half of these, which is (512, 300).
	 */
	public static final int CAMERA_HEIGHT = 600;
	/**
	 * Because this is static, its value stays until code resets it, even across scene changes.
	 */
	public static int extraScore = 0;

	public static boolean isDeerGrounded = false;
	public static boolean isSpeedUp = false;
	public static boolean isSlowDown = true;

	// power Ups
	public static boolean isJumpExtraPowerUpUsed = false;
	public static boolean isOneUpPowerUpUsed = false;
	public static boolean isMagnetOn = true;
	public static boolean isAutoSmashOneStarPowerUpUsed = false;
	public static boolean isAutoRunnerPowerUpUsed = false;
	public static int gameSceneDistance = 0;
	public static int distance1 = 0;
	public static int distance2 = 0;
	public static int distance3 = 0;
	public static int stoneCounter = 0;
	public static int tryCounter = 0;
	/**
	 * JungleRunner checks this before it pauses or resumes music.
	 */
	public static boolean isSoundOn = true;

	public static int levelId = 1;
	public static int lastLevelIndex = 0;
	public static boolean GAME_SCREEN = false;
	/**
	 * This value equals pi/3 radians, which is 60 degrees.
	 */
	public static double MAX_STEER_ANGLE = 1.0471975511965976;
	public static float STEER_SPEED = 1.5f;
	public static int SIDEWAYS_FRICTION_FORCE = 10;
	public static int HORSEPOWERS = 40;
	public static float CAR_STARTING_POS_X = 50;
	public static float CAR_STARTING_POS_Y = 50;
	/**
	 * Copied once from the starting position when the class loads; later changes to
	 * CAR_STARTING_POS_X or Y do not update it.
	 */
	public static float leftRearWheelPositionx = CAR_STARTING_POS_X;
	public static float leftRearWheelPositiony = CAR_STARTING_POS_Y;

	/**
	 * Starts 60 units to the right of the left rear wheel: 50 + 60 = 110.
	 */
	public static float rightRearWheelPositionx = CAR_STARTING_POS_X + 60;
	public static float leftFrontWheelPosition = CAR_STARTING_POS_Y;
	/**
	 * JungleRunner sets this id on the interstitial ad.
	 */
	public static final String MY_AD_UNIT_ID_INTER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * Starts at zero and can be changed at run time.
	 */
	public static float engineSpeed = 0;
	public static float steeringAngle = 0;

}
