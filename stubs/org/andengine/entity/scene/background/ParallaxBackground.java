// Stand-in for AndEngine's ParallaxBackground: entities that scroll by their factor times the parallax value.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

public class ParallaxBackground extends Background {
  private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<>();
  protected float mParallaxValue;

  /**
   * The colour is dropped, while AndEngine keeps it as the background colour.
   */
  public ParallaxBackground(float pRed, float pGreen, float pBlue) {
  }

  public void attachParallaxEntity(ParallaxEntity pParallaxEntity) {
    mParallaxEntities.add(pParallaxEntity);
  }

  public static class ParallaxEntity {
    private final float mParallaxFactor;
    private final IEntity mEntity;

    public ParallaxEntity(float pParallaxFactor, IEntity pEntity) {
      mParallaxFactor = pParallaxFactor;
      mEntity = pEntity;
    }
  }
}
