// Stand-in for AndEngine's level entity loader: called for each XML element of its name.
package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public interface IEntityLoader {
  IEntity onLoadEntity(String pEntityName, Attributes pAttributes);
}
