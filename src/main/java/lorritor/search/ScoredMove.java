/*
 * Holds one candidate move: a Point position, an int value, the Token making it, and a score. Each
 * instance starts unscored, is given a score through setScore, and can then be ranked by
 * ScoreComparator.
 */
package lorritor.search;

import lorritor.direction.Point;

public final class ScoredMove {

    private Point position;
    private int value;
    private Token token;
    private double score; // score associé au mouvement

    public ScoredMove(final Point position, final int value, final Token token) {
        this.position = position;
        this.value = value;
        this.token = token;
        // Starts at -1 to mark that setScore has not yet been called.
        this.score = -1;
    }

    public final Point getPosition() {
        return this.position;
    }

    public final int getValue() {
        return this.value;
    }

    public final Token getToken() {
        return this.token;
    }

    public final double getScore() {
        return this.score;
    }

    public final void setScore(final double score) {
        this.score = score;
    }

    @Override
    public final String toString() {
        return this.token + ":" + this.position.getCol() + "/" + this.position.getRow() + " -> " + this.score;
    }
}
