/*
 * Reads one server line per call, splits it on '|' and dispatches on the first field to update
 * Game. Because "OK" replies do not name their command, they are interpreted through the phase
 * that Sender stored for the last command sent. Callers must make exactly one receive call per
 * expected message, or replies are read against the wrong phase.
 */
package lorritor.client;

import lorritor.direction.Point;
import lorritor.search.Token;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;

/**
 * Reads the input from the server and decides what to do with it.
 */
public final class Receiver {
  private Socket socket;
  private BufferedReader reader;
  private Game game;

  public Receiver(Game pGame, Socket pSocket) throws IOException {
    game = pGame;
    socket = pSocket;
    reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
  }

  /**
   * Reads one message from the server and updates the game accordingly.
   */
  public final void receive() throws IOException {
    String message = reader.readLine();
    System.out.println("<"+message);
    // The bar is escaped because split takes a regular expression, in which '|' means alternation.
    String[] action = message.split("\\|");

    switch(action[0]) {
      case "FIN" : game.stop(false); break;
      case "NOK" : System.err.println("NOK : "+action[1]); break;
      case "ERREUR" : System.err.println("ERREUR : "+action[1]); break;
      case "DEBUT" : loadMoves(action); break;
      // Sender stores each phase as ordinal+1, so phase-1 gives back the command.
      case "OK" : switch (Command.values()[game.getPhase()-1]) {
        case INSCRIRE : game.setSlot(Integer.valueOf(action[1])); break;
        case CARTE : game.buildGrid(Integer.valueOf(action[1]), action[2]); break;
        // Both fields are "a;b" pairs, read red first and then white.
        case CUVES : String[] position = action[1].split(";");
          Point rouge = new Point(Integer.valueOf(position[0]), Integer.valueOf(position[1]));
          position = action[2].split(";");
          Point blanc = new Point(Integer.valueOf(position[0]), Integer.valueOf(position[1]));
          game.setPositions(rouge, blanc); break;
        case JOUEURS : loadPlayerPositions(action); break;
        // The DEPLACE reply gives this player's new position, which is written at slot.
        case DEPLACE : position = action[1].split(";");
          game.setCurrentPosition(new Point(Integer.valueOf(position[0]), Integer.valueOf(position[1]))); break;
        // The server's load total replaces the value that Game.collect summed locally.
        case RAMASSE : game.setLoad(Integer.valueOf(action[1])); break;
        case VIDE : break;
        case FINTOUR : position = action[1].split(";");
          game.setCurrentPosition(new Point(Integer.valueOf(position[0]), Integer.valueOf(position[1])));
      }
    }
  }

  /**
   * Loads the tokens on the whole grid.
   */
  private void loadMoves(String pArray[]) {
    Token token;
    int value;
    Point p;
    String[] entries;
    // Fields after the first have the form "TOKEN;value;a;b". For example, "ROUGE;10;3;4" adds a
    // ROUGE token worth 10 at Point(3, 4). An unknown token name makes Token.valueOf throw.
    for (int i = 1; i < pArray.length; i++) {
      entries = pArray[i].split(";");
      token = Token.valueOf(entries[0]);
      value = Integer.valueOf(entries[1]);
      p = new Point(Integer.valueOf(entries[2]), Integer.valueOf(entries[3]));
      game.addMove(p, token, value);
    }
  }


  /**
   * Loads the positions of the players.
   */
  private void loadPlayerPositions(String pMessage[]) {
    // Room for four players: fewer fields leave null entries, and more than four throw
    // ArrayIndexOutOfBoundsException.
    Point[] values = new Point[4];
    String[] colRow;
    for (int i = 1; i < pMessage.length; i++) {
      colRow = pMessage[i].split(";");
      values[i-1] = new Point(Integer.valueOf(colRow[0]), Integer.valueOf(colRow[1]));
    }
    game.setPlayerPositions(values);
  }
}
