/*
 * Reads polygon collision outlines from an XML asset into named records, then turns a named record
 * into a Box2D dynamic body. loadBodyData registers one loader for each element level: bodies,
 * body, fixture, polygon and vertex. Each loader opens a fresh list, keeps it in a field as the
 * current list, and the next-deeper loader appends to it, so the order of elements in the document
 * decides where each vertex lands. createBody reads the map filled by that parse, so loadBodyData
 * must run first.
 */
package manager;

import com.mivora.game.bheemjunglerun.JungleRunner;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.util.SAXUtils;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

import parsing.BodyFixture;
import parsing.BodyPolygon;
import parsing.BodyVertex;
import parsing.ParseBody;

public class BodyManager
{

    private JungleRunner activity;
    private Scene mScene;
    /**
     * These hold the list for the element now being parsed; each is replaced when a new parent
     * element starts, while the record that already holds the old list keeps it.
     */
    private ArrayList<BodyFixture> bodyFixtureList;
    private ArrayList<BodyPolygon> bodyPolygonList;
    private ArrayList<BodyVertex> bodyVertexList;

    /**
     * Maps each body's name attribute to its parsed outline; null until a bodies element has been
     * parsed.
     */
    private HashMap<String, ParseBody> bodyDataMap;

    public BodyManager(final JungleRunner activity, Scene pScene)
    {
        this.activity = activity;
        this.mScene = pScene;
    }

    public void loadBodyData(final String path)
    {
        final LevelLoader levelLoader = new LevelLoader();

        // A bodies element replaces the whole map, so a second load discards names read by the
        // first.
        levelLoader.registerEntityLoader("bodies", new IEntityLoader()
        {
            public IEntity onLoadEntity(final String pEntityName,
                    final Attributes pAttributes)
            {
                bodyDataMap = new HashMap<String, ParseBody>();
                return mScene;
            }
        });

        levelLoader.registerEntityLoader("body", new IEntityLoader()
        {
            public IEntity onLoadEntity(final String pEntityName,
                    final Attributes pAttributes)
            {
                bodyFixtureList = new ArrayList<BodyFixture>();

                // A missing name gives the empty key, and a repeated name replaces the earlier
                // record.
                String name = SAXUtils.getAttribute(pAttributes, "name", "");

                ParseBody bodyData = new ParseBody();
                bodyData.setName(name);
                bodyData.setFixtureList(bodyFixtureList);

                bodyDataMap.put(name, bodyData);

                return new Entity();
            }
        });

        levelLoader.registerEntityLoader("fixture", new IEntityLoader()
        {
            @Override
            public IEntity onLoadEntity(String pEntityName,
                    Attributes pAttributes)
            {
                BodyFixture bodyFixture = new BodyFixture();

                bodyPolygonList = new ArrayList<BodyPolygon>();
                bodyFixture.setPolygonList(bodyPolygonList);

                bodyFixtureList.add(bodyFixture);
                return new Entity();
            }
        });

        levelLoader.registerEntityLoader("polygon", new IEntityLoader()
        {
            @Override
            public IEntity onLoadEntity(String pEntityName,
                    Attributes pAttributes)
            {
                bodyVertexList = new ArrayList<BodyVertex>();

                BodyPolygon bodyPolygon = new BodyPolygon();
                bodyPolygon.setVertexList(bodyVertexList);

                bodyPolygonList.add(bodyPolygon);
                return new Entity();
            }
        });

        levelLoader.registerEntityLoader("vertex", new IEntityLoader()
        {
            @Override
            public IEntity onLoadEntity(String pEntityName,
                    Attributes pAttributes)
            {
                // Missing coordinates default to 0, and the vertex joins whichever polygon was
                // opened most recently.
                BodyVertex vertex = new BodyVertex();

                vertex.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0f));
                vertex.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0f));
                bodyVertexList.add(vertex);

                return new Entity();
            }
        });

        // On an IOException the trace is only printed, and the map keeps whatever the parse
        // reached.
        try
        {
            levelLoader.loadLevelFromAsset(activity.getAssets(), path);
        }
        catch (final IOException e)
        {
            e.printStackTrace();
        }
    }

    public Body createBody(Vector2 position, String tag, float ang,
            PhysicsWorld mPhysicsWorld, FixtureDef fixtureDef)
    {
        // The angle arrives in degrees, and the position and vertices are divided by 32: a
        // position of (64, 96) becomes (2, 3), a vertex of (32, -16) becomes (1, -0.5), and 90
        // degrees becomes about 1.571 radians.
        BodyDef mBodyDef = new BodyDef();
        mBodyDef.angle = (float) Math.toRadians(ang);
        mBodyDef.type = BodyType.DynamicBody;
        mBodyDef.position.set(position.x / 32f,
                position.y / 32f);

        // get Body
        ParseBody bodyData = bodyDataMap.get(tag);

        // An unknown tag returns null from the map, so bodyData.getFixtureList() below throws a
        // NullPointerException.
        Body body = mPhysicsWorld.createBody(mBodyDef);

        // get all fixure
        ArrayList<BodyFixture> fixtureList = bodyData.getFixtureList();

        // Each polygon becomes its own fixture on the one body, and all of them share the caller's
        // fixtureDef, whose shape field this call overwrites each time.
        for (BodyFixture bodyFixture : fixtureList)
        {

            // Get all polygon
            ArrayList<BodyPolygon> polygonList = bodyFixture.getPolygonList();

            for (BodyPolygon bodyPolygon : polygonList)
            {

                // Read all vertices And set x and y co_rd
                Vector2[] vertices = new Vector2[bodyPolygon.getVertexList()
                        .size()];
                // Box2D needs at least three vertices per polygon, so each polygon element must
                // list that many.
                int i = 0;
                for (BodyVertex bodyVertex : bodyPolygon.getVertexList())
                {
                    vertices[i++] = new Vector2(bodyVertex.getX()
                            / 32f, bodyVertex.getY()
                            / 32f);
                }

                // Make body
                PolygonShape mPolygon = new PolygonShape();
                mPolygon.set(vertices);
                fixtureDef.shape = mPolygon;
                body.createFixture(fixtureDef);
                // Box2D copies the shape into the fixture, so the shape can be disposed here;
                // without dispose the native shape would leak.
                mPolygon.dispose();

            }
        }

        return body;

    }

}
