/*
 * Phases of a manhunt round; the menus allow edits only in PAUSE.
 */
package de.telvivik.manhunt.Utils;

public enum GameStates {
    PAUSE, START, INGAME, END, RESET;
}
