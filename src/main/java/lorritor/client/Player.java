/*
 * Plays each turn against the server. takeTurn waits for the turn's opening message, which loads
 * the tokens. On the first turn it also fetches the map and the colour positions. It then repeats
 * up to maxActions times: refresh the player positions, run the breadth-first search, score and
 * sort every token, and decide whether to collect the best one or go and empty the load at the
 * position of its colour. Each pass sends one move, collect or empty command, and the turn ends
 * with FINTOUR. Every send is paired with one receive, in order.
 */
package lorritor.client;

import lorritor.direction.Direction;
import lorritor.direction.Point;
import lorritor.search.ScoreComparator;
import lorritor.search.ScoredMove;
import lorritor.search.Token;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * The AI system is located here.
 */
public final class Player {
  private static int maxActions;
  private Game game;
  private int turn, actions;
  private Sender sender;
  private Receiver receiver;
  private Point target;

  static {
    maxActions = 10;
  }

  public Player(Game pGame, Sender pSender, Receiver pReceiver) {
    game = pGame;
    sender = pSender;
    receiver = pReceiver;
    turn = 0;
    target = null;
  }

  /**
   * Analyzes the whole grid every turn for the fastest way to pick the best tokens.
   */
  public final void takeTurn(ArrayList pMoves) throws IOException {
    actions = maxActions;
    turn++;
    // Cleared before the receive, so the list holds only the tokens from this turn's DEBUT
    // message.
    game.clearMoves();

    // Reads the turn's first message: DEBUT fills the moves, and FIN stops the game and skips the
    // turn.
    receiver.receive();

    if (game.isRunning()) {
      double score;
      target = null;

      // The grid and colour positions are requested once; buildGrid and setPositions run from
      // these replies.
      if (turn == 1) {
        sender.sendCarte();
        receiver.receive();
        sender.sendCuves();
        receiver.receive();
      }

      // Each pass spends one action, including an empty followed by continue. The loop also stops
      // when there is nothing worth doing.
      while (actions != 0) {
        sender.sendJoueurs();
        receiver.receive();

        game.computeDistances();

        //computing all scores
        Iterator itm = pMoves.iterator();
        while (itm.hasNext()) {
          ScoredMove move = (ScoredMove)itm.next();

          score = 0;
          switch(move.getToken()) {
            case ROUGE : score += Constants.rougeWeight*move.getValue(); break;
            case BLANC : score += Constants.blancWeight*move.getValue(); break;
          }

          // Example with nothing carried: a ROUGE token worth 10 at distance 4 scores 0.9*10 - 4 +
          // 0.5*10 = 10.
          score -= Constants.distanceWeight * game.distanceTo(move);
          score += Constants.valueWeight * move.getValue();

          // A token of another colour than the one carried is penalised by the load. Carrying
          // BLANC with a load of 20 costs 3*20*0.5 = 30.
          if (game.getLastColor() != Token.RIEN && game.getLastColor() != move.getToken()) {
            switch(game.getLastColor()) {
              case ROUGE : score -= Constants.blockPenalty * game.getLoad() * Constants.rougeWeight; break;
              case BLANC : score -= Constants.blockPenalty * game.getLoad() * Constants.blancWeight; break;
            }
          }

          move.setScore(score);
        }

        Collections.sort(pMoves, new ScoreComparator());
        ScoredMove bestMove = pMoves.isEmpty() ? null : (ScoredMove)pMoves.get(0);

        // While holding tokens, decides whether to go and empty them at the
        // position of their colour instead of picking another token.

        boolean opportunist = false;
        if (game.getLastColor() == Token.RIEN) {
          opportunist = false;
        } else {
          // Goes to empty when the best score is below 0.3*load - 0.8*distance to the carried
          // colour. With a load of 20 at distance 10, the threshold is 6 - 8 = -2. A load of
          // exactly 100 forces emptying.
          if (bestMove == null || bestMove.getScore() < Constants.loadRatio * game.getLoad() - Constants.vatDistanceWeight * game.distanceFor(game.getLastColor())) {
            opportunist = true;
          }

          if (game.getLoad() == 100) {
            opportunist = true;
          }
        }

        if (opportunist || bestMove != null) {
          actions--;

          // keeps the current target only while it is still a colour position or a token
          boolean found = (target == null);
          if (target == game.positionOf(Token.ROUGE) || target == game.positionOf(Token.BLANC)) {
            found = true;
          } else if (game.hasMoveAt(target)) {
            found = true;
          }

          if (!found) {
            target = null;
          }

          if (target == null) {
            if (opportunist) {
              target = game.positionOf(game.getLastColor());
            } else {
              target = bestMove.getPosition();
            }
          }

          if (!game.currentPosition().equals(target)) {
            Direction direction = game.getGrid().directionBetween(game.currentPosition(), target);
            // One step along the breadth-first search parents towards the target.
            sender.sendDeplace(direction);
          } else {
            ScoredMove move = game.moveAt(target);
            // At a colour position, or when emptying was chosen: empty and read the reply here.
            // continue then skips the shared receive below.
            if (opportunist || move == null) {
              game.reset();
              sender.sendVide();
              receiver.receive();
              target = null;
              continue;
            } else if (game.getLastColor() == Token.RIEN || game.getLastColor() == move.getToken()) {
              // Nothing carried, or the same colour: the load is updated locally before sending
              // RAMASSE.
              game.collect(move);
              sender.sendRamasse();
              target = null;
            } else {
              // A token of another colour is at the target: empty first. The target is kept, so a
              // later pass can collect the token here.
              game.reset();
              sender.sendVide();
            }
          }

          // Reads the reply to DEPLACE, RAMASSE or the VIDE just above.
          receiver.receive();
        } else {
          actions = 0;
        }
      }

      sender.sendFinTour();
      receiver.receive();
    }
  }
}
