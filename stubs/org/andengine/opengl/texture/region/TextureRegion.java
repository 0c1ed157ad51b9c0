// Stand-in for AndEngine's TextureRegion: the size of an image placed on an atlas.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
  private final float mWidth;
  private final float mHeight;

  public TextureRegion(float pWidth, float pHeight) {
    mWidth = pWidth;
    mHeight = pHeight;
  }

  @Override
  public float getWidth() {
    return mWidth;
  }

  @Override
  public float getHeight() {
    return mHeight;
  }

  @Override
  public TextureRegion deepCopy() {
    return new TextureRegion(mWidth, mHeight);
  }
}
