/*
 * Writes one command line per method to the server. Each method first stores the command's
 * ordinal+1 as the phase in Game, so that Receiver can interpret the matching "OK" reply, and then
 * echoes the line to standard output with a '>' prefix.
 */
package lorritor.client;

import lorritor.direction.Direction;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

/**
 * Sends messages to the server.
 */
public final class Sender {
  private Game game;
  private Socket socket;
  private PrintWriter writer;

  public Sender(Game pGame, Socket pSocket) throws IOException {
    game = pGame;
    socket = pSocket;
    // Autoflush makes each println reach the server at once, before the caller blocks on the
    // reply.
    writer = new PrintWriter(socket.getOutputStream(), true);
  }

  public final void sendInscrire() {
    // The phase is set before writing, so it is in place before any reply can be read.
    game.setPhase(Command.INSCRIRE.ordinal()+1);
    writer.println("INSCRIRE");
    System.out.println(">INSCRIRE");
  }

  public final void sendDeplace(Direction pDirection) {
    game.setPhase(Command.DEPLACE.ordinal()+1);
    // The direction is sent by its enum constant name, for example "DEPLACE|HAUT".
    writer.println("DEPLACE|"+pDirection.name());
    System.out.println(">DEPLACE|"+pDirection.name());
  }

  public final void sendCarte() {
    game.setPhase(Command.CARTE.ordinal()+1);
    writer.println("CARTE");
    System.out.println(">CARTE");
  }

  public final void sendCuves() {
    game.setPhase(Command.CUVES.ordinal()+1);
    writer.println("CUVES");
    System.out.println(">CUVES");
  }

  public final void sendJoueurs() {
    game.setPhase(Command.JOUEURS.ordinal()+1);
    writer.println("JOUEURS");
    System.out.println(">JOUEURS");
  }

  public final void sendFinTour() {
    game.setPhase(Command.FINTOUR.ordinal()+1);
    writer.println("FINTOUR");
    System.out.println(">FINTOUR");
  }


  public final void sendRamasse() {
    game.setPhase(Command.RAMASSE.ordinal()+1);
    writer.println("RAMASSE");
    System.out.println(">RAMASSE");
  }

  public final void sendVide() {
    game.setPhase(Command.VIDE.ordinal()+1);
    writer.println("VIDE");
    System.out.println(">VIDE");
  }
}
