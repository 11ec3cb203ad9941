package lorritor;

import lorritor.client.Game;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Entry point: creates the game and starts the client loop.
 */
public class LorriTor {
    public static void main(String args[]) {
        try {
            new Game().play();
        } catch (IOException ex) {
            // A failure to connect or any later socket error ends the client, and the exception is
            // only logged.
            Logger.getLogger(LorriTor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
