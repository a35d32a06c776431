/*
 * Mixes several games: each level picks one BrainGame at random from games and hands generation,
 * the expression and the correct answer to it. currentGame keeps the picked game from
 * generateLevel until the later getExpression, getCorrectAnswer and getHintText calls.
 * generateLevel must therefore run before any of them.
 */
package de.dralelia.brainstorm.models.game;

import android.content.Context;
import android.text.Html;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.models.game.base.BrainGame;
import de.dralelia.brainstorm.util.HtmlUtils;

import java.util.ArrayList;
import java.util.Random;

public class TrainingGame extends BrainGame {

    public BrainGame currentGame;

    @Override
    public final CharSequence getHintText(Context context) {
        String htmlColor = HtmlUtils.INSTANCE.getHtmlColor(context, R.color.app_elements);
        String value;

        // A TrueFalseGame hint restates its statement and colors the whole text: with the true
        // result, or with the shown wrong number and '=' replaced by '≠'. Other games color only
        // the correct answer, inserted into their expression template.
        if (currentGame instanceof TrueFalseGame) {
            TrueFalseGame trueFalse = (TrueFalseGame) currentGame;
            String wrongOrTrue;
            if (trueFalse.correct) {
                wrongOrTrue = String.format(currentGame.expression, trueFalse.result);
            } else {
                wrongOrTrue = String.format(currentGame.expression, trueFalse.hint2).replaceAll("=", "\u2260");
            }
            value = "<font color=\"" + htmlColor + "\">" + wrongOrTrue + "</font>";
        } else {
            value = String.format(currentGame.getExpression(),
                    "<font color=\"" + htmlColor + "\">" +
                            currentGame.getCorrectAnswer() +
                            "</font>");
        }
        return Html.fromHtml(value);
    }

    @Override
    public final String generateLevel(int level) {
        BrainGame game = getRandomGame();
        currentGame = game;
        // The mix's number range always overrides the picked game's own, whereas TrueFalseGame
        // copies bounds only when both are positive.
        game.maxNumber = maxNumber;
        game.minNumber = minNumber;
        return game.generateLevel(level);
    }

    @Override
    public final Complication.ComplicationType getComplicationType() {
        return null;
    }

    @Override
    public final String getExpression() {
        return currentGame.getExpression();
    }

    @Override
    public final int getCorrectAnswer() {
        return currentGame.getCorrectAnswer();
    }

    /**
     * Makes a new Random on each call, and returns null when games is null or empty.
     */
    public final BrainGame getRandomGame() {
        BrainGame result = null;
        if (this.games != null && !this.games.isEmpty()) {
            result = (BrainGame) this.games.get(new Random().nextInt(games.size()));
        }
        return result;
    }

    public ArrayList games;

    public TrainingGame() {
        super(0);
    }
}
