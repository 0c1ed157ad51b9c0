package physics;

import com.badlogic.gdx.math.Vector2;

import org.andengine.extension.physics.box2d.PhysicsWorld;

/**
 * Steps the world by each frame's elapsed time, capped at one step of 1/stepsPerSecond seconds; 0
 * steps per second means no cap.
 */
public class MaxStepPhysicsWorld extends PhysicsWorld {

  private final float maxStepSeconds;

  public MaxStepPhysicsWorld(int stepsPerSecond, Vector2 gravity, boolean allowSleep) {
    super(gravity, allowSleep);
    // For example, 60 steps a second gives a cap of about 0.0167 s. A negative count also means no
    // cap.
    this.maxStepSeconds = stepsPerSecond > 0 ? 1f / stepsPerSecond : 0;
  }

  @Override
  public void onUpdate(float pSecondsElapsed) {
    // A long frame, such as one after a pause, is cut down to one step. The world then falls
    // behind real time instead of leaping ahead.
    super.onUpdate(maxStepSeconds > 0 ? Math.min(pSecondsElapsed, maxStepSeconds)
        : pSecondsElapsed);
  }
}
