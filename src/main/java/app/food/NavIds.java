/*
 * Holds one fixed integer id, nav_graph, for code that refers to it.
 */
package app.food;

public final class NavIds {
  public static final int nav_graph = 0x7f100001;
}
