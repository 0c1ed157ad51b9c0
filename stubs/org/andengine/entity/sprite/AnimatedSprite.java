// Stand-in for AndEngine's AnimatedSprite: shows one tile of a tiled region and steps through them while animating.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
  private final int mTileCount;
  private int mCurrentTileIndex;
  private long mFrameDurationMillis;
  private float mAnimationSeconds;

  public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
      VertexBufferObjectManager pVertexBufferObjectManager) {
    this(pX, pY, pTiledTextureRegion.getWidth(), pTiledTextureRegion.getHeight(),
        pTiledTextureRegion, pVertexBufferObjectManager);
  }

  public AnimatedSprite(float pX, float pY, float pWidth, float pHeight,
      ITiledTextureRegion pTiledTextureRegion,
      VertexBufferObjectManager pVertexBufferObjectManager) {
    super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
    mTileCount = pTiledTextureRegion.getTileCount();
  }

  public int getCurrentTileIndex() {
    return mCurrentTileIndex;
  }

  public void setCurrentTileIndex(int pCurrentTileIndex) {
    mCurrentTileIndex = pCurrentTileIndex;
  }

  /** Shows each tile in turn for the given time, from the first, again and again. */
  public void animate(long pFrameDurationMillis) {
    mFrameDurationMillis = pFrameDurationMillis;
    mAnimationSeconds = 0;
    mCurrentTileIndex = 0;
  }

  public void stopAnimation() {
    mFrameDurationMillis = 0;
  }

  public boolean isAnimationRunning() {
    return mFrameDurationMillis > 0;
  }

  @Override
  protected void onManagedUpdate(float pSecondsElapsed) {
    if (isAnimationRunning()) {
      mAnimationSeconds += pSecondsElapsed;
      mCurrentTileIndex =
          (int) (mAnimationSeconds * 1000 / mFrameDurationMillis) % mTileCount;
    }
    super.onManagedUpdate(pSecondsElapsed);
  }
}
