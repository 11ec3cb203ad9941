package lorritor.client;

/**
 * This class contains the weights and ratios used during the game.
 */
public final class Constants {
    // colour weights
    public static double rougeWeight = 0.9;
    public static double blancWeight = 0.5;
    // distance to the token
    public static double opponentWeight = 1;
    // token value
    public static double distanceWeight = 0.5;
    // block
    public static double blockPenalty = 3;
    // limits
    public static double fillThreshold = 0.8;
    public static double pressureRatio = 0.3;
}
