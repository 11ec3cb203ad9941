package lorritor.grid;

import lorritor.direction.Point;

/**
 * A square grid graph where each node is linked to its horizontal and vertical neighbours.
 */
public final class GridGraph extends Graph {
  private int size;

  public GridGraph(int pSize) {
    super();

    size = pSize;

    //creating nodes
    for(int i = 0; i < size; i++) {
      for(int j = 0; j < size; j++) {
        addNode(new Point(i, j));
      }
    }

    //linking nodes
    for(int i = 0; i < size; i++) {
      for(int j = 0; j < size; j++) {
        // Linking each cell to the next one along i and along j covers every adjacent pair once,
        // since link is two-way.
        if (i+1 < size) {
          link(new Point(i, j), new Point(i+1, j));
        }
        if (j+1 < size) {
          link(new Point(i, j), new Point(i, j+1));
        }
      }
    }
  }
}
