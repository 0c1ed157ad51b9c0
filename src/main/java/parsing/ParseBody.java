package parsing;

import java.util.ArrayList;

/**
 * A named body outline from a body file, made of fixtures.
 */
public class ParseBody {

  /**
   * Nothing here reads the name back. Only the fixture list has a getter.
   */
  private String name;
  private ArrayList<BodyFixture> fixtureList;

  public void setName(String name) {
    this.name = name;
  }

  public ArrayList<BodyFixture> getFixtureList() {
    return fixtureList;
  }

  public void setFixtureList(ArrayList<BodyFixture> fixtureList) {
    this.fixtureList = fixtureList;
  }
}
