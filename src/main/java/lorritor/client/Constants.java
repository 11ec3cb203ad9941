package lorritor.client;

/**
 * This class contains the weights and ratios used during the game.
 */
public final class Constants {
    // colour weights
    public static double rougeWeight = 0.9;
    public static double blancWeight = 0.5;
    // distance to the token
    public static double distanceWeight = 1;
    // token value
    public static double valueWeight = 0.5;
    // block
    public static double blockPenalty = 3;
    // limits
    public static double vatDistanceWeight = 0.8;
    /**
     * Share of the load that, minus the weighted distance to the colour position, sets the score a
     * token must beat.
     */
    public static double loadRatio = 0.3;
}
