/*
 * Declares the four fixed directions HAUT, BAS, GAUCHE and DROIT.
 */
package lorritor.direction;

public enum Direction {
    HAUT, BAS, GAUCHE, DROIT;
}
