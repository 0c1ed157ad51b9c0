/*
 * Checks the level and body loaders against the test assets level.xml and bodies.xml: children
 * come back in file order with defaults for missing values, and a body outline in pixels becomes a
 * rotated dynamic Box2D body in metres.
 */
package com.mivora.game.bheemjunglerun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.ArrayList;
import java.util.HashSet;

import manager.BodyManager;
import manager.LevelManager;

import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import parsing.Child;

@RunWith(RobolectricTestRunner.class)
public class LoadersTest {

  /**
   * Compares x, y, width, height and rotation in that order, exactly, for only as many values as
   * are given.
   */
  private static void assertChild(Child child, String type, float... values) {
    assertEquals(type, child.getType());
    float[] read = {child.getX(), child.getY(), child.getWidth(), child.getHeight(),
        child.getRotation()};
    for (int i = 0; i < values.length; i++) {
      assertEquals(values[i], read[i], 0f);
    }
  }

  @Test
  public void levelFileIsReadInOrderWithDefaults() {
    ArrayList<Child> children = new LevelManager(new Game().activity).loadLevel("level.xml");
    assertEquals(2, children.size());
    assertChild(children.get(0), "STONE", 10, 20.5f, 30, 40, 45);
    // A child with no attributes reads as an empty type and all zeros.
    assertChild(children.get(1), "", 0, 0, 0, 0, 0);
  }

  @Test
  public void missingLevelFileGivesBackTheListFromBefore() {
    LevelManager levels = new LevelManager(new Game().activity);
    // A missing file gives null before anything has loaded, and after a good load it gives back
    // the very list loaded last.
    assertNull(levels.loadLevel("missing.xml"));
    ArrayList<Child> children = levels.loadLevel("level.xml");
    assertSame(children, levels.loadLevel("missing.xml"));
  }

  @Test
  public void bodyOutlineBecomesADynamicBox2DBody() {
    Game game = new Game();
    BodyManager bodies = new BodyManager(game.activity, game.scene());
    bodies.loadBodyData("bodies.xml");
    // Loading a missing body file after a good one leaves "rock" usable.
    bodies.loadBodyData("missing.xml");
    Body body = bodies.createBody(new Vector2(320, 64), "rock", 90,
        new PhysicsWorld(new Vector2(0, 10), false), PhysicsFactory.createFixtureDef(1, 0, 0));

    assertEquals(BodyDef.BodyType.DynamicBody, body.getType());
    // Pixels become metres at 32 px a metre: (320, 64) becomes (10, 2), and 90 degrees becomes π/2
    // radians.
    assertEquals(10f, body.getPosition().x, 1e-5f);
    assertEquals(2f, body.getPosition().y, 1e-5f);
    assertEquals(Math.PI / 2, body.getAngle(), 1e-5);
    assertEquals(2, body.getFixtureList().size);
    HashSet<String> vertices = new HashSet<>();
    for (Fixture fixture : body.getFixtureList()) {
      PolygonShape polygon = (PolygonShape) fixture.getShape();
      for (int i = 0; i < polygon.getVertexCount(); i++) {
        Vector2 vertex = new Vector2();
        polygon.getVertex(i, vertex);
        vertices.add(vertex.x + "," + vertex.y);
      }
    }
    // Each polygon becomes one fixture; the two fixtures give six distinct vertices in body-local
    // metres.
    assertEquals(6, vertices.size());
    assertTrue(vertices.containsAll(java.util.Arrays.asList("2.0,0.0", "2.0,1.0", "1.0,2.0")));
  }
}
