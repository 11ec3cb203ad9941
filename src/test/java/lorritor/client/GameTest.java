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
    Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
        "stubs/GameServer.java", "stubs/board.txt").redirectErrorStream(true).start();
    try {
      BufferedReader output = new BufferedReader(new InputStreamReader(server.getInputStream()));
      assertEquals("listening on port 1234", output.readLine());
      new Game().play();
      String line, last = null;
      while ((line = output.readLine()) != null) {
        last = line;
      }
      // the values of the tokens on stubs/board.txt: 30 + 50 + 50 + 40 + 20
      assertEquals("FIN: points delivered 190", last);
    } finally {
      server.destroy();
    }
  }
}
