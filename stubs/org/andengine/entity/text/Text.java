// Stand-in for AndEngine's Text: an entity holding the text it would show in its font.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
  private final int mCharactersMaximum;
  private CharSequence mText;

  public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
      VertexBufferObjectManager pVertexBufferObjectManager) {
    super(pX, pY);
    mCharactersMaximum = pCharactersMaximum;
    setText(pText);
  }

  public CharSequence getText() {
    return mText;
  }

  public void setText(CharSequence pText) {
    // A text that is too long throws IllegalArgumentException here, where AndEngine throws its own
    // OutOfCharactersException.
    if (pText.length() > mCharactersMaximum) {
      throw new IllegalArgumentException("Text is longer than " + mCharactersMaximum);
    }
    mText = pText;
  }
}
