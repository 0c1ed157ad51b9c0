package parsing;

import java.util.ArrayList;

/**
 * One polygon of a fixture, as its vertices in pixels.
 */
public class BodyPolygon {

  /**
   * Null until set. Vertices keep the order they were given in.
   */
  private ArrayList<BodyVertex> vertexList;

  public ArrayList<BodyVertex> getVertexList() {
    return vertexList;
  }

  public void setVertexList(ArrayList<BodyVertex> vertexList) {
    this.vertexList = vertexList;
  }
}
