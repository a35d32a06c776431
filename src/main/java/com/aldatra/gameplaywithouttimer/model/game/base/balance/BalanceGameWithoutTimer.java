/*
 * Builds a two-sided comparison question from one variant game picked at random from variants.
 * generate runs that variant twice, first with both arguments and then with the second set to 0,
 * and saves each question text and answer. It then picks at random which side typeQuestion marks
 * and derives typeAnswer by comparing the two answers. The getters only read these fields, so they
 * return -1 or null until generate has run with a non-empty variants list.
 */
package com.aldatra.gameplaywithouttimer.model.game.base.balance;

import android.text.TextUtils;

import com.aldatra.gameplaywithouttimer.model.game.base.BrainGameWithoutTimer;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import timber.log.Timber;

public class BalanceGameWithoutTimer extends BrainGameWithoutTimer {

    public int typeAnswer = -1;
    public int firstAnswer;
    public String firstQuestion;
    public int typeQuestion = -1;
    public String secondQuestion;
    public int secondAnswer;
    public final ArrayList variants = new ArrayList();

    // Question text up to the character before "=", or the plain value if there is none.
    public static String buildQuestionText(BrainGameWithoutTimer game) {
        // An empty formatted string, or "=" at index 0, also falls back to the game's value.
        String q = String.format(Locale.ENGLISH, game.getQuestionTemplate(), game.getQuestionArgument());
        if (!TextUtils.isEmpty(q)) {
            int i = q.indexOf("=");
            if (i > 0) {
                return q.substring(0, i - 1);
            }
        }
        return String.valueOf(game.value);
    }

    @Override
    public String generate(int first, int second) {
        ArrayList arr = this.variants;
        // An empty variants list leaves every field unchanged and returns an empty string.
        BrainGameWithoutTimer game = !arr.isEmpty() ? (BrainGameWithoutTimer) arr.get(new Random().nextInt(arr.size())) : null;
        if (game != null) {
            // Fixed values are copied only when the first is positive and the second non-negative;
            // otherwise the variant keeps its own.
            if (this.fixedFirstValue > 0 && this.fixedSecondValue >= 0) {
                game.fixedFirstValue = this.fixedFirstValue;
                game.fixedSecondValue = this.fixedSecondValue;
            }

            game.generate(first, second);
            this.questionArgument = game.getQuestionArgument();
            question = game.getQuestionTemplate();
            firstQuestion = buildQuestionText(game);
            firstAnswer = game.getAnswer();

            // The second run overwrites the variant's state, so questionArgument and the template
            // must be read before it.
            game.generate(first, 0);
            secondQuestion = buildQuestionText(game);
            secondAnswer = game.getAnswer();

            Timber.Forest.tag("Game");
            Timber.Forest.d("firstAnswer = " + firstAnswer + " secondAnswer = " + secondAnswer);
            int random = new Random().nextInt(2) + 1;
            Timber.Forest.tag("Game");
            Timber.Forest.d("getTypeQuestion random value = %s", random);
            typeQuestion = random == 1 ? 1 : 2;

            int fAnswer = firstAnswer;
            int sAnswer = secondAnswer;
            boolean fPos = getTypeQuestion() == 1;
            // For answers 7 and 5, typeQuestion 1 gives typeAnswer 0 and typeQuestion 2 gives 2;
            // equal answers give 1 on either side.
            if (fAnswer > sAnswer) {
                typeAnswer = fPos ? 0 : 2;
            } else {
                if (fAnswer < sAnswer) {
                    typeAnswer = fPos ? 2 : 0;
                } else {
                    typeAnswer = 1;
                }
            }
            Timber.Forest.tag("Game");
            Timber.Forest.d("updateTypeAnswer typeAnswer = %s", typeAnswer);
            // Replaces the template stored earlier with the first question text, a comma and the
            // second answer.
            question = firstQuestion + ", " + secondAnswer;

            Timber.Forest.tag("Game");
            Timber.Forest.d("firstQuestion = " + firstQuestion + " = " + firstAnswer + " secondQ = " + secondQuestion + " = " + secondAnswer);

            return "";
        } else {
            return "";
        }
    }

    public int getTypeAnswer() {
        return typeAnswer;
    }

    public int getTypeQuestion() {
        return typeQuestion;
    }

    public String getFirstQuestion() {
        return firstQuestion;
    }

    public String getSecondQuestion() {
        return secondQuestion;
    }
}
