// Stand-in for AndEngine's LevelLoader: reads an XML asset and calls the loader registered for each element, in document order.
package org.andengine.util.level;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LevelLoader {
  private final HashMap<String, IEntityLoader> mEntityLoaders = new HashMap<>();
  private String mAssetBasePath = "";

  public void setAssetBasePath(String pAssetBasePath) {
    mAssetBasePath = pAssetBasePath;
  }

  public void registerEntityLoader(String pEntityName, IEntityLoader pEntityLoader) {
    mEntityLoaders.put(pEntityName, pEntityLoader);
  }

  public void loadLevelFromAsset(AssetManager pAssetManager, String pAssetPath)
      throws IOException {
    try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
      SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
        @Override
        public void startElement(String pUri, String pLocalName, String pQualifiedName,
            Attributes pAttributes) {
          final IEntityLoader entityLoader = mEntityLoaders.get(pQualifiedName);
          // An element with no registered loader is skipped here, while AndEngine's level parser
          // throws on an unexpected tag.
          if (entityLoader != null) {
            entityLoader.onLoadEntity(pQualifiedName, pAttributes);
          }
        }
      });
    } catch (ParserConfigurationException | SAXException e) {
      throw new IOException(e);
    }
  }
}
