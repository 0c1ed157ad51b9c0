// Stand-in for AndEngine's TMXLoader: reads a TMX map's tilesets (their images must load), layers and object groups.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class TMXLoader {
  private final AssetManager mAssetManager;
  private final TextureManager mTextureManager;

  public TMXLoader(AssetManager pAssetManager, TextureManager pTextureManager,
      VertexBufferObjectManager pVertexBufferObjectManager) {
    mAssetManager = pAssetManager;
    mTextureManager = pTextureManager;
  }

  public TMXTiledMap loadFromAsset(String pAssetPath) throws TMXLoadException {
    try (InputStream in = mAssetManager.open(pAssetPath)) {
      final Element map =
          DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
      final String directory = pAssetPath.substring(0, pAssetPath.lastIndexOf('/') + 1);
      final int tileWidth = intAttribute(map, "tilewidth");
      final int tileHeight = intAttribute(map, "tileheight");
      final TMXTiledMap tiledMap = new TMXTiledMap();
      for (Element tileSet : children(map, "tileset")) {
        for (Element image : children(tileSet, "image")) {
          final AssetBitmapTextureAtlasSource source = new AssetBitmapTextureAtlasSource(
              mAssetManager, directory + image.getAttribute("source"));
          final BitmapTextureAtlas texture = new BitmapTextureAtlas(mTextureManager,
              source.getTextureWidth(), source.getTextureHeight(),
              TextureOptions.BILINEAR_PREMULTIPLYALPHA);
          BitmapTextureAtlasTextureRegionFactory.createFromSource(texture, source, 0, 0);
          mTextureManager.loadTexture(texture);
        }
      }
      for (Element layer : children(map, "layer")) {
        // Only the layer's size in tiles is kept. AndEngine's loader also decodes the layer's tile
        // data into a drawable layer.
        tiledMap.getTMXLayers().add(new TMXLayer(intAttribute(layer, "width") * tileWidth,
            intAttribute(layer, "height") * tileHeight));
      }
      for (Element group : children(map, "objectgroup")) {
        final TMXObjectGroup objectGroup = new TMXObjectGroup();
        for (Element properties : children(group, "properties")) {
          for (Element property : children(properties, "property")) {
            objectGroup.getTMXObjectGroupProperties().add(property.getAttribute("name"),
                property.getAttribute("value"));
          }
        }
        // Only position and size are read. AndEngine's TMXObject also carries the object's name,
        // type and properties.
        for (Element object : children(group, "object")) {
          objectGroup.getTMXObjects().add(new TMXObject(intAttribute(object, "x"),
              intAttribute(object, "y"), intAttribute(object, "width"),
              intAttribute(object, "height")));
        }
        tiledMap.getTMXObjectGroups().add(objectGroup);
      }
      return tiledMap;
    } catch (IOException | ParserConfigurationException | SAXException | RuntimeException e) {
      throw new TMXLoadException(e);
    }
  }

  private static int intAttribute(Element pElement, String pName) {
    final String value = pElement.getAttribute(pName);
    return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
  }

  private static ArrayList<Element> children(Element pParent, String pTagName) {
    final ArrayList<Element> children = new ArrayList<>();
    for (Node node = pParent.getFirstChild(); node != null; node = node.getNextSibling()) {
      if (node instanceof Element && ((Element) node).getTagName().equals(pTagName)) {
        children.add((Element) node);
      }
    }
    return children;
  }
}
