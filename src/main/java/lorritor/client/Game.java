/*
 * Holds the client's shared game state: the socket to a server on the local machine, the tokens
 * announced for the current turn, the grid graph, this player's slot and the positions of all
 * players, the positions of the two colours, and the load and colour of the tokens carried.
 * Receiver writes into this state as server replies arrive, Player reads it to score and choose
 * actions, and Sender stores the phase of the last command so that Receiver can tell what an "OK"
 * reply answers. play() must run first: it registers, then loops over turns until a "FIN" message
 * clears running.
 */
package lorritor.client;

import lorritor.direction.Point;
import lorritor.grid.GridGraph;
import lorritor.grid.Node;
import lorritor.search.ScoredMove;
import lorritor.search.Token;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Main class of the game.
 */
public final class Game {
  private Socket socket;
  private Sender sender;
  private Player ai;
  private Receiver receiver;
  private int phase;
  private boolean running;
  /**
   * moves and movesByPosition hold the same ScoredMove objects; addMove, collect and clearMoves
   * update both, so the list used for sorting and the lookup by position stay in step.
   */
  private ArrayList moves;
  private HashMap movesByPosition;
  private GridGraph grid;

  /**
   * Index into playerPositions, set from the OK reply to INSCRIRE; currentPosition and
   * computeDistances depend on it.
   */
  private int slot;
  private Point rougePosition, blancPosition;
  private Point[] playerPositions;
  /**
   * RIEN while nothing is carried, otherwise the colour of the last collected token.
   */
  private Token lastColor;
  /**
   * Sum of collected values; the server's RAMASSE reply overwrites it through setLoad.
   */
  private int load;

  /**
   * Initializes the structures.
   */
  public Game() throws IOException {
    // connecting socket
    socket = new Socket("127.0.0.1", 1234);

    // initializing game
    sender = new Sender(this, socket);
    // Sender and Receiver share the one socket, and Player drives both of them.
    receiver = new Receiver(this, socket);
    ai = new Player(this, sender, receiver);
    phase = 0;
    running = false;
    moves = new ArrayList();
    movesByPosition = new HashMap();
    grid = null;
    load = 0;
    lastColor = Token.RIEN;
    playerPositions = new Point[4];
  }

  /**
   * Allows the player to register and receive the initial data before playing.
   */
  public final void play() throws IOException {
    sender.sendInscrire();
    // Reads the registration reply; with the phase set to INSCRIRE, this stores the slot.
    receiver.receive();
    running = true;
    // running is cleared only by Receiver on "FIN", and it is checked between whole turns.
    while (running) {
      ai.takeTurn(moves);
    }
  }


  public final Point currentPosition() {
    return playerPositions[slot];
  }


  public final GridGraph getGrid() {
    return grid;
  }

  public final void setPhase(int pPhase) {
    phase = pPhase;
  }

  public final int getPhase() {
    return phase;
  }

  public final boolean isRunning() {
    return running;
  }

  public final void stop(boolean pStop) {
    // Clears running whatever the argument.
    running = false;
  }

  public final void clearMoves() {
    moves.clear();
    movesByPosition.clear();
  }

  public final void setCurrentPosition(Point pPosition) {
    playerPositions[slot] = pPosition;
  }

  public final void setSlot(int pSlot) {
    slot = pSlot;
  }

  public final void addMove(Point pPosition, Token pToken, int pValue) {
    ScoredMove scoredMove = new ScoredMove(pPosition, pValue, pToken);
    // A second move at the same position replaces the map entry, while the list keeps both
    // objects.
    movesByPosition.put(pPosition, scoredMove);
    moves.add(scoredMove);
  }

  public final void setPlayerPositions(Point[] pPlayerPositions) {
    // The array is kept by reference, so setCurrentPosition writes into it at slot.
    playerPositions = pPlayerPositions;
  }

  public final void setLoad(int pLoad) {
    load = pLoad;
  }

  public final void setPositions(Point pRougePosition, Point pBlancPosition) {
    rougePosition = pRougePosition;
    blancPosition = pBlancPosition;
  }

  /**
   * Fetches the distance in the graph to the position of the given token.
   */
  public final int distanceFor(Token pToken) {
    // Uses distances from the last computeDistances run; -1 means the colour's node was not
    // reached. Any token other than ROUGE or BLANC gives 0.
    int distance = 0;
    switch(pToken) {
      case ROUGE : distance = ((Node)grid.getNodes().get(rougePosition)).getDistance(); break;
      case BLANC : distance = ((Node)grid.getNodes().get(blancPosition)).getDistance(); break;
    }
    return distance;
  }

  public final Point positionOf(Token pToken) {
    // Null for any token other than the two colours.
    Point pos = null;
    switch(pToken) {
      case ROUGE : pos = rougePosition; break;
      case BLANC : pos = blancPosition; break;
    }
    return pos;
  }

  /**
   * Initializes the grid.
   */
  public final void buildGrid(int pSize, String pCarte) {
    grid = new GridGraph(pSize);
    for (int i = 0; i < pSize; i++) {
      for (int j = 0; j < pSize; j++) {
        // The map string is read in blocks of pSize characters. With a size of 3, index 5 maps to
        // Point(1, 2). A 'V' removes that node together with its links.
        if (pCarte.charAt(i*pSize+j) == 'V') {
          grid.removeNode(new Point(i, j));
        }
      }
    }
  }

  /**
   * Fetches the distance in the graph to the given move.
   */
  public final int distanceTo(ScoredMove pScoredMove) {
    // The distance from the latest search; it is stale if the player has moved since then.
    return ((Node)grid.getNodes().get(pScoredMove.getPosition())).getDistance();
  }

  public final Token getLastColor() {
    return lastColor;
  }

  public final int getLoad() {
    return load;
  }

  public final void reset() {
    load = 0;
    lastColor = Token.RIEN;
  }

  public final boolean hasMoveAt(Point pPosition) {
    return (movesByPosition.get(pPosition) != null);
  }

  public final ScoredMove moveAt(Point pPosition) {
    return (ScoredMove)movesByPosition.get(pPosition);
  }

  /**
   * Collects the given token.
   */
  public final void collect(ScoredMove pScoredMove) {
    // Local update only. Removing the token from both collections makes a later hasMoveAt on its
    // position return false.
    load += pScoredMove.getValue();
    lastColor = pScoredMove.getToken();
    movesByPosition.remove(pScoredMove.getPosition());
    moves.remove(pScoredMove);
  }

  /**
   * Computes the distance of each node from the current position.
   */
  public final void computeDistances() {
    // Must be rerun after every position refresh, because directionBetween follows the parents set
    // here.
    grid.computeDistances(playerPositions[slot]);
  }
}
