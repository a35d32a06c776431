/*
 * Training game that delegates to one game chosen from the games list. Each generateQuestion picks
 * a random entry, copies this game's min and max into it and forwards the call. getQuestion and
 * getAnswer read that active game, so they must come after a generateQuestion.
 */
package com.aldatra.gameplaywithouttimer.model;

import com.aldatra.gameplaywithouttimer.model.game.base.BrainGameWithoutTimer;

import java.util.ArrayList;
import java.util.Random;

public class TrainingGameWithoutTimer extends BrainGameWithoutTimer {
    public ArrayList<BrainGameWithoutTimer> games;
    public BrainGameWithoutTimer activeGame;

    public TrainingGameWithoutTimer() {
        super(0);
    }

    @Override
    public final ComplicationWithoutTimer.ComplicationType getComplicationType() {
        return null;
    }

    @Override
    public final String getQuestion() {
        return activeGame.getQuestion();
    }

    @Override
    public final int getAnswer() {
        return activeGame.getAnswer();
    }


    @Override
    public final String generateQuestion(int from, int to) {
        activeGame = pickRandomGame();
        activeGame.maxNumber = maxNumber;
        activeGame.minNumber = minNumber;
        return activeGame.generateQuestion(from, to);
    }

    /**
     * Picks uniformly with a fresh Random each call and returns null for a null or empty list.
     * games therefore needs at least one entry before generateQuestion uses the result.
     */
    public final BrainGameWithoutTimer pickRandomGame() {
        if (games != null && !games.isEmpty()) {
            Random rand = new Random();
            return games.get(rand.nextInt(games.size()));
        }
        return null;
    }

    @Override
    public final boolean isValid() {
        // Reports valid until a question has chosen an active game.
        if (activeGame != null) return activeGame.isValid();
        return true;
    }
}
