// Stand-in for the game server, which is not part of LorriTor: a plain replacement that plays one game
// with one client on port 1234, answering only what the client sends, then exits.
// Run it with: java stubs/GameServer.java stubs/board.txt

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
  /**
   * Reads the board (see board.txt), then serves one client until the last turn ends.
   */
  public static void main(String[] pArgs) throws IOException {
    List<String> lines = new ArrayList<>();
    for (String line : Files.readAllLines(Path.of(pArgs[0]))) {
      if (!line.isBlank() && !line.startsWith("#")) {
        lines.add(line.trim());
      }
    }
    int turns = Integer.parseInt(lines.get(0));
    String here = lines.get(1), cuves = lines.get(2);
    String[] vats = cuves.split("\\|");
    // tokens by position "col;row": {colour, value}
    Map<String, String[]> tokens = new LinkedHashMap<>();
    for (String token : lines.get(3).split("\\|")) {
      String[] fields = token.split(";");
      tokens.put(fields[2] + ";" + fields[3], new String[] {fields[0], fields[1]});
    }
    // the map's rows are written as lines; the client reads cell (col, row) at col*size+row
    int size = lines.size() - 4;
    StringBuilder map = new StringBuilder();
    for (int col = 0; col < size; col++) {
      for (int row = 0; row < size; row++) {
        map.append(lines.get(4 + row).charAt(col));
      }
    }

    try (ServerSocket server = new ServerSocket(1234)) {
      System.out.println("listening on port 1234");
      Socket socket = server.accept();
      BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
      PrintWriter out = new PrintWriter(socket.getOutputStream(), true);
      int turn = 1, load = 0, points = 0;
      String colour = "";
      String line;
      while ((line = in.readLine()) != null) {
        System.out.println(">" + line);
        String[] request = line.split("\\|");
        switch (request[0]) {
          case "INSCRIRE":
            out.println("OK|0");
            out.println(debut(tokens));
            break;
          case "CARTE":
            out.println("OK|" + size + "|" + map);
            break;
          case "CUVES":
            out.println("OK|" + cuves);
            break;
          case "JOUEURS":
            out.println("OK|" + here);
            break;
          case "DEPLACE":
            String[] position = here.split(";");
            int col = Integer.parseInt(position[0]), row = Integer.parseInt(position[1]);
            switch (request.length > 1 ? request[1] : "") {
              case "HAUT": row--; break;
              case "BAS": row++; break;
              case "GAUCHE": col--; break;
              case "DROIT": col++; break;
              default: out.println("ERREUR|unknown direction"); continue;
            }
            if (col < 0 || row < 0 || col >= size || row >= size || map.charAt(col*size+row) == 'V') {
              out.println("NOK|no cell at " + col + ";" + row);
            } else {
              here = col + ";" + row;
              out.println("OK|" + here);
            }
            break;
          case "RAMASSE":
            String[] token = tokens.remove(here);
            if (token == null) {
              out.println("NOK|no token at " + here);
            } else {
              colour = token[0];
              load = Math.min(100, load + Integer.parseInt(token[1]));
              out.println("OK|" + load);
            }
            break;
          case "VIDE":
            if (here.equals(vats[colour.equals("ROUGE") ? 0 : 1])) {
              points += load;
            }
            load = 0;
            out.println("OK");
            break;
          case "FINTOUR":
            out.println("OK|" + here);
            if (turn++ < turns) {
              out.println(debut(tokens));
            } else {
              out.println("FIN");
              System.out.println("FIN: points delivered " + points);
              return;
            }
            break;
          default:
            out.println("ERREUR|unknown request " + request[0]);
        }
      }
    }
  }

  /**
   * The start of a turn: the tokens still on the board.
   */
  private static String debut(Map<String, String[]> pTokens) {
    StringBuilder debut = new StringBuilder("DEBUT");
    for (Map.Entry<String, String[]> token : pTokens.entrySet()) {
      debut.append("|").append(token.getValue()[0]).append(";").append(token.getValue()[1]).append(";").append(token.getKey());
    }
    return debut.toString();
  }
}
