/*
 * Turns another game's question into a true-or-false statement. It generates a level with a
 * sub-game, then shows either the correct answer or a nearby wrong one. correct records which was
 * shown, result holds the true answer and hint2 the wrong number. getHintText later reads these to
 * show the confirmed or negated statement.
 */
package de.dralelia.brainstorm.models.game;

import android.content.Context;
import android.text.Html;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.models.game.base.BrainGame;
import de.dralelia.brainstorm.util.HtmlUtils;

import java.util.ArrayList;
import java.util.Random;

public class TrueFalseGame extends BrainGame {

    @Override
    public final CharSequence getHintText(Context context) {
        // Example: for a template '5 + 3 = %d' shown with 9, the hint reads '5 + 3 ≠ 9'; shown
        // with 8, it reads '5 + 3 = 8'.
        String value = correct ? String.format(expression, result)
                : String.format(expression, hint2).replaceAll("=", "\u2260");
        String sb = "<font color=\"" +
                HtmlUtils.INSTANCE.getHtmlColor(context, R.color.app_elements) +
                "\">" +
                value +
                "</font>";
        return Html.fromHtml(sb);
    }

    @Override
    public final String generateLevel(int level) {
        setLevel(level);
        // Picks a random entry of games, or falls back to createForLevel(level) when the list is
        // null or empty.
        BrainGame game = games != null && !games.isEmpty()
                ? (BrainGame) games.get(new Random().nextInt(games.size()))
                : createForLevel(level);
        // The bounds are copied only when both are positive, so an unset range leaves the
        // sub-game's own range.
        if (maxNumber > 0 && minNumber > 0) {
            game.maxNumber = maxNumber;
            game.minNumber = minNumber;
        }
        game.generateLevel(level);
        result = game.getCorrectAnswer();
        expression = game.getExpression();
        String expression = game.getExpression();
        // nextInt(2) makes a false statement about half the time; the returned text shows the
        // wrong number in that case and result otherwise.
        int random = new Random().nextInt(2);
        if (random == 1) {
            correct = false;
            int wrongAnswer;
            do {
                wrongAnswer = generateWrongAnswer();
            } while (wrongAnswer == result);
            hint2 = String.valueOf(wrongAnswer);
            hint2 = String.valueOf(wrongAnswer);
            random = wrongAnswer;
        } else {
            correct = true;
            random = result;
        }
        return String.format(expression, random);
    }

    /**
     * Returns a number near result, with value from 1 to 3 and mode from 1 to 4. Mode 1 adds
     * value; mode 2 adds 10 when result exceeds 16; mode 3 subtracts 10 when result exceeds 30.
     * Any other case subtracts value when result exceeds it, and adds it otherwise. Example:
     * result 2 with value 3 reaches the last branch and gives 5.
     */
    @Override
    public final int generateWrongAnswer() {
        Random random = new Random();
        int value = random.nextInt(3) + 1;
        int mode = random.nextInt(4) + 1;
        if (mode == 1) {
            return this.result + value;
        } else if (mode == 2 && this.result > 16) {
            return this.result + 10;
        } else if (mode == 3 && this.result > 30) {
            return this.result - 10;
        } else {
            return this.result > value ? this.result - value : this.result + value;
        }
    }

    public boolean correct;

    public ArrayList games;

    @Override
    public final Complication.ComplicationType getComplicationType() {
        return null;
    }
}
