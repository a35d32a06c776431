/*
 * Holds the shared state and question text building for the arithmetic games. A subclass's
 * generateOperands writes pendingFirst and pendingSecond; buildQuestion copies them into
 * firstOperand and secondOperand, hides one number and stores it in answer. createAnswerOption
 * reads answer, so buildQuestion must run first.
 */
package com.aldatra.gameplaywithouttimer.model.game.base;

import com.aldatra.gameplaywithouttimer.model.ComplicationWithoutTimer;
import com.aldatra.gameplaywithouttimer.model.QuestionGameWithoutTimer;
import com.aldatra.gameplaywithouttimer.model.game.DivisionGameWithoutTimer;
import com.aldatra.gameplaywithouttimer.model.game.MinusGameWithoutTimer;
import com.aldatra.gameplaywithouttimer.model.game.MultiplicationGameWithoutTimer;
import com.aldatra.gameplaywithouttimer.model.game.PlusGameWithoutTimer;

import java.util.Random;

import timber.log.Timber;

public abstract class BrainGameWithoutTimer extends QuestionGameWithoutTimer {

    /**
     * Written by generateOperands and copied into firstOperand and secondOperand only when
     * buildQuestion runs.
     */
    public int pendingFirst;
    public int pendingSecond;
    public int firstOperand;
    public int secondOperand;
    public String question;
    public int answer;

    /**
     * Subclasses treat the range as set only when maxNumber is above 0 and minNumber above 0 (at
     * least 0 for multiplication); otherwise they derive numbers from the level.
     */
    public int maxNumber;
    public int minNumber;
    public String hint;

    public abstract ComplicationWithoutTimer.ComplicationType getComplicationType();

    public BrainGameWithoutTimer() {
        // -1 means no number range is configured
        maxNumber = -1;
        minNumber = -1;
    }

    // Leaves the number range at 0
    public BrainGameWithoutTimer(int i) {}

    public static BrainGameWithoutTimer createGameForLevel(int level) {
        Random random = new Random();
        int i;
        // Below level 3, a roll of 1 to 3 gives addition two times in three and subtraction
        // otherwise.
        if (level < 3) {
            i = random.nextInt(3) + 1;
            return (i != 1) ? ((i != 2) ? new PlusGameWithoutTimer() : new MinusGameWithoutTimer()) : new PlusGameWithoutTimer();
        }
        if (level < 8) {
            // Levels 3 to 7 roll 1 to 4: addition on 1 and 4, subtraction on 2, multiplication on
            // 3.
            i = random.nextInt(4) + 1;
            return (i != 1) ? ((i != 2) ? ((i != 3) ? new PlusGameWithoutTimer() : new MultiplicationGameWithoutTimer()) : new MinusGameWithoutTimer()) : new PlusGameWithoutTimer();
        }
        // From level 8, rolls 1 and 5 give addition, 2 subtraction, 3 multiplication and 4
        // division.
        i = random.nextInt(5) + 1;
        return (i != 1) ? ((i != 2) ? ((i != 3) ? ((i != 4) ? new PlusGameWithoutTimer() : new DivisionGameWithoutTimer()) : new MultiplicationGameWithoutTimer()) : new MinusGameWithoutTimer()) : new PlusGameWithoutTimer();
    }

    public void generateOperands(int level) {}

    // Returns an answer option near the right answer
    public int createAnswerOption() {
        Random random = new Random();
        int interval = random.nextInt(3) + 1;
        int what = random.nextInt(4) + 1;
        Timber.Forest.tag("Game");
        Timber.Forest.d("what = " + what + " right answer = " + getAnswer(), new Object[0]);
        // A roll of 1 always adds interval; roll 2 adds 10 only when the answer exceeds 16 and
        // roll 3 subtracts 10 only above 30, otherwise both fall through.
        if (what == 1)
            return this.getAnswer() + interval;
        if (what == 2 && this.getAnswer() > 16)
            return this.getAnswer() + 10;
        // Fallback: answer 12 with interval 2 gives 10; when interval is not below the answer, as
        // with answer 2 and interval 3, a random 1 to 5 is returned.
        return (what == 3 && this.getAnswer() > 30) ? (this.getAnswer() - 10) : (interval < this.getAnswer()) ? (this.getAnswer() - interval) : (random.nextInt(5) + 1);
    }

    // Builds the question text; %s marks the hidden number, whose value is stored in answer
    public String buildQuestion() {
        String str = null;
        // Returns null when there is no complication type or it matches none of the four cases.
        if (getComplicationType() != null) {
            Random random = new Random();
            generateOperands(level);
            this.firstOperand = pendingFirst;
            this.secondOperand = pendingSecond;
            int result;
            int what;
            switch (getComplicationType()) {
                default:
                    return str;
                case PLUS:
                    result = this.firstOperand + this.secondOperand;
                    // Rolls 1 and 4 hide the result, 2 the second operand and 3 the first: 7 and 5
                    // with roll 2 give "7 + %s = 12" and answer 5.
                    what = random.nextInt(4) + 1;
                    if (what == 2) {
                        answer = this.secondOperand;
                        return firstOperand + " + %s = " + result;
                    }
                    if (what == 3) {
                        answer = firstOperand;
                        return "%s + " + secondOperand + " = " + result;
                    }
                    answer = result;
                    return firstOperand + " + " + secondOperand + " = %s";
                case MINUS:
                    what = random.nextInt(4) + 1;
                    if (what == 2) {
                        answer = firstOperand - secondOperand;
                        return firstOperand + " - %s = " + secondOperand;
                    } else if (what == 3) {
                        int i = firstOperand;
                        int j = secondOperand;
                        answer = i + j;
                        return "%s - " + i + " = " + j;
                    } else {
                        answer = firstOperand - secondOperand;
                        return firstOperand + " - " + secondOperand + " = %s";
                    }
                case MULTIPLICATION:
                    result = this.firstOperand * this.secondOperand;
                    what = random.nextInt(4) + 1;
                    if (what == 2) {
                        answer = this.secondOperand;
                        return firstOperand + " × %s = " + result;
                    }
                    if (what == 3) {
                        answer = firstOperand;
                        return "%s × " + secondOperand + " = " + result;
                    }
                    answer = result;
                    return firstOperand + " × " + secondOperand + " = %s";
                case DIVISION:
                    // Integer division; the division game always supplies a divisor of at least 1
                    // that divides the dividend, so 24 and 6 give exactly 4.
                    result = this.firstOperand / this.secondOperand;
                    what = random.nextInt(4) + 1;
                    if (what == 2) {
                        answer = secondOperand;
                        return firstOperand + " ÷ %s = " + result;
                    }
                    if (what == 3) {
                        answer = firstOperand;
                        return "%s ÷ " + secondOperand + " = " + result;
                    }
                    answer = result;
                    return firstOperand + " ÷ " + secondOperand + " = %s";
            }
        }
        return str;
    }

    public String getQuestion() {
        return this.question;
    }

    public int getAnswer() {
        return this.answer;
    }

    public boolean isValid() {
        return true;
    }
}
