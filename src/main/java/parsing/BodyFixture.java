package parsing;

import java.util.ArrayList;

/**
 * One fixture of a body outline, made of polygons.
 */
public class BodyFixture {

  /**
   * Null until set. The getter returns this list itself, not a copy.
   */
  private ArrayList<BodyPolygon> polygonList;

  public ArrayList<BodyPolygon> getPolygonList() {
    return polygonList;
  }

  public void setPolygonList(ArrayList<BodyPolygon> polygonList) {
    this.polygonList = polygonList;
  }
}
