/*
 * Commands for moving left or right, stopping, or shooting either way.
 */
package common;

public enum Action {
  MOVELEFT, MOVERIGHT, STOP, SHOOTRIGHT, SHOOTLEFT
}
