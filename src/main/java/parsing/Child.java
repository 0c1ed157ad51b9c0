/*
 * Holds one child element of a level file as plain values: a type string plus x, y, width, height
 * and rotation, which the level loader sets and callers read back unchanged, with no checks.
 */
package parsing;

/**
 * One child element of a level file: its type, place, size and rotation.
 */
public class Child {

  /**
   * Left null until set; for an element with no type the level loader stores an empty string, and
   * the five floats read 0, as LoadersTest checks.
   */
  private String type;
  private float x;
  private float y;
  private float width;
  private float height;
  private float rotation;

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public float getX() {
    return x;
  }

  public void setX(float x) {
    this.x = x;
  }

  public float getY() {
    return y;
  }

  public void setY(float y) {
    this.y = y;
  }

  public float getWidth() {
    return width;
  }

  public void setWidth(float width) {
    this.width = width;
  }

  public float getHeight() {
    return height;
  }

  public void setHeight(float height) {
    this.height = height;
  }

  public float getRotation() {
    return rotation;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }
}
