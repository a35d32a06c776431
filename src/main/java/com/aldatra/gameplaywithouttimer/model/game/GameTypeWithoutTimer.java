/*
 * Lists three game kinds as bare constants, with no fields or behaviour.
 */
package com.aldatra.gameplaywithouttimer.model.game;

public enum GameTypeWithoutTimer {

    MULTIPLICATION_TABLE,
    INPUT_MATH,
    TRUE_FALSE
}
