package lorritor.client;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import org.junit.Test;

public class GameTest {

  /**
   * A whole game against the stand-in server on stubs/board.txt: it reaches FIN with every token delivered.
   */
  @Test(timeout = 60000)
  public void playsAWholeGameAndDeliversEveryToken() throws Exception {
    // the values of the tokens on stubs/board.txt: 30 + 50 + 50 + 40 + 20
    assertEquals("FIN: points delivered 190", play("stubs/board.txt"));
  }

  /**
   * A vat kept as the target while a token became worth more on the way is emptied on arrival,
   * not taken for that token's cell: 50, then the 20 in the second turn.
   */
  @Test(timeout = 60000)
  public void emptiesAtAVatKeptAsTarget() throws Exception {
    assertEquals("FIN: points delivered 70", play("src/test/resources/vat-kept.txt"));
  }

  /**
   * Plays a whole game against the stand-in server on the given board; returns its last line.
   */
  private String play(String pBoard) throws Exception {
    // Runs the server source file with this same JVM. Its standard output ends with the score
    // line.
    Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "stubs/GameServer.java", pBoard).redirectErrorStream(true).start();
    try {
      BufferedReader output = new BufferedReader(new InputStreamReader(server.getInputStream()));
      // The client connects only after this line, when the server socket is already open.
      assertEquals("listening on port 1234", output.readLine());
      new Game().play();
      String line, last = null;
      // The stream ends when the server returns after FIN, so the last line read is its score.
      while ((line = output.readLine()) != null) {
        last = line;
      }
      return last;
    } finally {
      // Stops the server if an assertion fails before it exits, which frees port 1234.
      server.destroy();
    }
  }
}
