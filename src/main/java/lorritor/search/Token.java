/*
 * Lists the three token kinds, ROUGE, BLANC and RIEN, that a ScoredMove carries.
 */
package lorritor.search;

public enum Token {
    ROUGE, BLANC, RIEN
}
