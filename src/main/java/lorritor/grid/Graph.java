package lorritor.grid;

import lorritor.direction.Direction;
import lorritor.direction.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * An undirected graph whose nodes are identified by their position.
 */
public class Graph {
  private HashMap nodes;

  public Graph() {
    nodes = new HashMap();
  }

  /**
   * Creates a new node and adds it to the graph.
   */
  public final Node addNode(Point pPosition) {
    Node node = new Node(pPosition);
    // Adding an existing position again replaces its node and drops that node's links.
    nodes.put(pPosition, node);
    return node;
  }

  /**
   * Links two nodes together.
   */
  public final void link(Point pPosition1, Point pPosition2) {
    Node node1 = (Node)nodes.get(pPosition1);
    Node node2 = (Node)nodes.get(pPosition2);
    // Links to missing positions, such as removed cells, are ignored.
    if (node1 != null && node2 != null) {
      node1.addNeighbor(node2);
      node2.addNeighbor(node1);
    }
  }

  /**
   * Breadth-first search computing the distance of every node from the given position.
   */
  public final void computeDistances(Point pPosition) {
    Iterator it = nodes.values().iterator();
    while (it.hasNext()) {
      Node node = (Node)it.next();
      // Every distance and parent is cleared so that nodes unreachable in this search read -1.
      node.reset();
    }

    // A start position that is not a node leaves every distance at -1.
    if (nodes.get(pPosition) != null) {
      Node node, neighbor;
      ArrayList queue = new ArrayList();
      // The start gets distance 0, so it counts as visited and is never queued again.
      queue.add(nodes.get(pPosition));
      ((Node)nodes.get(pPosition)).setDistance(0);

      while (!queue.isEmpty()) {
        node = (Node)queue.get(0);
        queue.remove(0);

        Iterator ite = node.getNeighbors().iterator();
        while (ite.hasNext()) {
          neighbor = (Node)ite.next();
          // Nodes are marked as they are queued, so each one enters the queue once with its
          // shortest distance and a parent pointing back to the start.
          if (!neighbor.isVisited()) {
            neighbor.setDistance(node.getDistance()+1);
            neighbor.setParent(node);
            queue.add(neighbor);
          }
        }
      }
    }
  }


  /**
   * Returns the direction of the first step from point 1 towards point 2.
   */
  public final Direction directionBetween(Point pPoint1, Point pPoint2) {
    Node node1 = (Node)nodes.get(pPoint1), node2 = (Node)nodes.get(pPoint2);

    // Walks the parent chain from the target back to the cell next to point 1, which relies on
    // distances computed from point 1.
    Node node = node2;
    while (node.getParent() != node1) {
      node = node.getParent();
    }

    Point position2 = node.getPosition();
    // Returns null when that step is not next to point 1.
    if (position2.getCol() == pPoint1.getCol()-1) {
      return Direction.GAUCHE;
    } else if (position2.getCol() == pPoint1.getCol()+1) {
      return Direction.DROIT;
    } else if (position2.getRow() == pPoint1.getRow()-1) {
      return Direction.HAUT;
    } else if (position2.getRow() == pPoint1.getRow()+1) {
      return Direction.BAS;
    }
    return null;
  }


  /**
   * Returns the nodes of the graph, keyed by position.
   */
  public final HashMap getNodes() {
    return nodes;
  }

  /**
   * Removes a node from the graph along with all its links.
   */
  public final void removeNode(Point pPosition) {
    Node node = (Node)nodes.get(pPosition);
    if (node != null) {
      // Unlinks both sides so that no neighbour keeps the removed node.
      Iterator it = node.getNeighbors().iterator();
      while (it.hasNext()) {
        Node n = (Node)it.next();
        n.removeNeighbor(node);
      }

      nodes.remove(pPosition);
    }
  }
}
