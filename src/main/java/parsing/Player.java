package parsing;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.mivora.game.bheemjunglerun.JungleRunner;

import common.Action;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The runner: an animated sprite on a dynamic Box2D body that does not rotate. The game camera
 * follows it.
 */
public abstract class Player extends AnimatedSprite {

  /** Running speed in metres a second (32 px a metre). */
  private static final float RUN_SPEED = 8f;
  /** Upward speed of a jump in metres a second. */
  private static final float JUMP_SPEED = 12f;
  /**
   * Milliseconds per animation frame, so 10 frames a second.
   */
  private static final long FRAME_DURATION = 100;
  /**
   * Density 1, no friction and no bounce, so the box slides along the ground and does not rebound
   * on landing.
   */
  private static final FixtureDef PLAYER_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0, 0);

  /** Contacts the body has now; the runner stands on something while this is above 0. */
  public int footContacts = 0;

  private final Body body;
  /**
   * Horizontal speed in metres a second, applied again every frame; 0 means standing still.
   */
  private float runVelocity = 0;

  public Player(float pX, float pY, float pWidth, float pHeight,
      ITiledTextureRegion pTiledTextureRegion,
      VertexBufferObjectManager pVertexBufferObjectManager, PhysicsWorld physicsWorld,
      JungleRunner activity, Scene scene) {
    super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    // Built from this sprite's place and size, so it has to come after the super call.
    body = PhysicsFactory.createBoxBody(physicsWorld, this, BodyType.DynamicBody,
        PLAYER_FIXTURE_DEF);
    // Keeps the box upright when it catches an edge or lands on a corner.
    body.setFixedRotation(true);
    // Contact handling tells the runner apart from other bodies by this tag.
    body.setUserData("player");
    // The sprite takes both its position and its rotation from the body on every step.
    physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true));
    activity.mCamera.setChaseEntity(this);
  }

  /**
   * Sets the running speed and applies it at once. Vertical speed is kept, so a move made mid-jump
   * does not cut the jump short. Any other action keeps the current speed and applies it again.
   */
  public void move(Action action) {
    switch (action) {
      case MOVERIGHT:
        runVelocity = RUN_SPEED;
        animate(FRAME_DURATION);
        break;
      case MOVELEFT:
        runVelocity = -RUN_SPEED;
        animate(FRAME_DURATION);
        break;
      case STOP:
        runVelocity = 0;
        stopAnimation();
        break;
      default:
        break;
    }
    body.setLinearVelocity(runVelocity, body.getLinearVelocity().y);
  }

  public void jump() {
    // Only while touching something. Negative y is up, because AndEngine's y axis points down.
    if (footContacts > 0) {
      body.setLinearVelocity(body.getLinearVelocity().x, -JUMP_SPEED);
    }
  }

  public void increaseFootContacts() {
    footContacts++;
  }

  public void decreaseFootContacts() {
    // Not clamped. Each decrease must pair with an earlier increase, or the count drops below 0
    // and jumps stop working.
    footContacts--;
  }

  /** Keeps the running speed steady whatever the body has bumped into. */
  @Override
  protected void onManagedUpdate(float pSecondsElapsed) {
    // Only x is forced. y is left to gravity and jumps.
    body.setLinearVelocity(runVelocity, body.getLinearVelocity().y);
    super.onManagedUpdate(pSecondsElapsed);
  }

  public abstract void onDie();

  public abstract void shoot();
}
