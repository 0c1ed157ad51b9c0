/*
 * Parses a level XML asset under the game/ base path into a list of placed children, each with a
 * type, position, size and rotation. A level element starts a new list in a field and each child
 * element appends to it, so the method returns that field once the parse ends.
 */
package manager;

import com.mivora.game.bheemjunglerun.JungleRunner;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.SAXUtils;
import org.andengine.util.debug.Debug;
import org.andengine.util.level.IEntityLoader;
import org.andengine.util.level.LevelLoader;
import org.xml.sax.Attributes;

import parsing.Child;

public class LevelManager {

	private JungleRunner activity;
	/**
	 * Replaced by each parsed level element, so a list returned by an earlier call is not changed
	 * by later ones.
	 */
	private ArrayList<Child> childList;

	public LevelManager(JungleRunner activity) {
		this.activity = activity;

	}

	public ArrayList<Child> loadLevel(String path) {

		final LevelLoader levelLoader = new LevelLoader();

		levelLoader.setAssetBasePath("game/");

		// Load Level Tag
		levelLoader.registerEntityLoader("level", new IEntityLoader() {
			public IEntity onLoadEntity(final String pEntityName,
					final Attributes pAttributes) {
				childList = new ArrayList<Child>();
				return null;
			}
		});

		levelLoader.registerEntityLoader("child", new IEntityLoader() {
			public IEntity onLoadEntity(final String pEntityName,
					final Attributes pAttributes) {

				// Set list of widget get all tag

				Child widget = new Child();
				widget.setType(SAXUtils.getAttribute(pAttributes, "type", ""));

				widget.setX(SAXUtils.getFloatAttribute(pAttributes, "x", 0f));
				widget.setY(SAXUtils.getFloatAttribute(pAttributes, "y", 0f));

				widget.setWidth(SAXUtils.getFloatAttribute(pAttributes,
						"width", 0f));
				widget.setHeight(SAXUtils.getFloatAttribute(pAttributes,
						"height", 0f));

				widget.setRotation(SAXUtils.getFloatAttribute(pAttributes,
						"rotation", 0f));

				childList.add(widget);

				return null;
			}
		});

		try {
			levelLoader.loadLevelFromAsset(activity.getAssets(), path);

		} catch (IOException e) {
			// The error is only logged, and the method then returns a partial list, the previous
			// call's list, or null if no level element was ever parsed.
			Debug.e(e);
		}

		return childList;

	}

}
