package lorritor.grid;

import lorritor.direction.Point;

import java.util.ArrayList;

/**
 * The basic structure of a graph.
 */
public final class Node {
  private Point position;
  private ArrayList neighbors;
  private int distance;
  private Node parent;

  public Node(Point pPosition) {
    position = pPosition;
    neighbors = new ArrayList();
    // The value -1 means not visited, and isVisited depends on it.
    distance = -1;
    parent = null;
  }

  /**
   * Adds the node as a neighbor to the current one.
   */
  public final void addNeighbor(Node pNode) {
    // Duplicate links are ignored, so a neighbour appears at most once.
    if (!neighbors.contains(pNode)) {
      neighbors.add(pNode);
    }
  }

  /**
   * Removes the relationship between the current node and the given one.
   */
  public final void removeNeighbor(Node pNode) {
    neighbors.remove(pNode);
  }

  /**
   * Returns the neighbors of the node.
   */
  public final ArrayList getNeighbors() {
    return neighbors;
  }

  public final Point getPosition() {
    return position;
  }

  /**
   * Sets the distance between the current node and the search origin.
   */
  public final void setDistance(int pDistance) {
    distance = pDistance;
  }

  public final int getDistance() {
    return distance;
  }

  /**
   * Marks the node as unvisited (distance -1) and clears the parent node.
   */
  public final void reset() {
    // Must run before each search, or old distances would make nodes look visited.
    distance = -1;
    parent = null;
  }

  public final void setParent(Node pParent) {
    parent = pParent;
  }

  public final Node getParent() {
    return parent;
  }

  public final boolean isVisited() {
    return (distance != -1);
  }
}
