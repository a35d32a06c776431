/*
 * Callbacks for an online game: answers per player id, moving to the next question by number, and
 * the game's end.
 */
package de.dralelia.brainstorm.ui.multiplayer.online;

public interface OnGameEventsListener {

    void onRightAnswer(int playerId);

    void onWrongAnswer(int playerId);

    void onGameFinished();

    void onNextQuestion(int nextQuestionNumber);

}
