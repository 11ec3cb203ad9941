/*
 * Checks shortest paths on a 3x3 grid with its centre removed, where each chosen pair has a single
 * shortest way round the gap: distances are computed from a start, the target's distance is read
 * from the nodes, then the first direction is asked for.
 */
package lorritor.grid;

import static org.junit.Assert.assertEquals;

import lorritor.direction.Direction;
import lorritor.direction.Point;
import org.junit.Test;

public class GridGraphTest {

  /**
   * A 3x3 grid without its centre: the shortest way goes round the gap, and its first step is given.
   */
  @Test
  public void shortestPathGoesRoundTheGap() {
    GridGraph grid = new GridGraph(3);
    grid.removeNode(new Point(1, 1));

    grid.computeDistances(new Point(1, 0));
    // Round the gap: (1,0), (0,0), (0,1), (0,2), (1,2) takes four steps, where the way through the
    // centre would take two.
    assertEquals(4, ((Node)grid.getNodes().get(new Point(1, 2))).getDistance());

    assertFirstStep(grid, new Point(1, 0), new Point(0, 2), Direction.GAUCHE);
    assertFirstStep(grid, new Point(1, 2), new Point(2, 0), Direction.DROIT);
    assertFirstStep(grid, new Point(2, 1), new Point(0, 0), Direction.HAUT);
    assertFirstStep(grid, new Point(0, 1), new Point(2, 2), Direction.BAS);
  }

  private void assertFirstStep(GridGraph pGrid, Point pFrom, Point pTo, Direction pDirection) {
    pGrid.computeDistances(pFrom);
    assertEquals(3, ((Node)pGrid.getNodes().get(pTo)).getDistance());
    assertEquals(pDirection, pGrid.directionBetween(pFrom, pTo));
  }
}
