package lorritor.client;

/**
 * The requests sent to the server; the game's phase is the ordinal of the last one plus one.
 */
public enum Command {
  /**
   * Phases come from ordinals, so reordering these constants changes every phase.
   */
  INSCRIRE, CARTE, CUVES, JOUEURS, DEPLACE, RAMASSE, VIDE, FINTOUR
}
