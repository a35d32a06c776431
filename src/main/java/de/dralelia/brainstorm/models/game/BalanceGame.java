/*
 * Holds the two values of a balance comparison and renders them as a colored hint. A static helper
 * also extracts the left side of another game's equation. getHintText compares leftValue with
 * rightValue and shows the matching relation sign. getExpressionText works on any BrainGame and
 * needs only its firstNumber, expression template and correct answer.
 */
package de.dralelia.brainstorm.models.game;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.models.game.base.BrainGame;
import de.dralelia.brainstorm.util.HtmlUtils;

import java.util.Locale;

public class BalanceGame extends BrainGame {

    // Left-hand side of the game's expression; on low levels just its first number.
    public static String getExpressionText(BrainGame game, int level) {
        String expression;
        if (level <= 3) {
            expression = String.valueOf(game.firstNumber);
        } else {
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            expression = String.format(Locale.ENGLISH, game.getExpression(), game.getCorrectAnswer());
            if (!TextUtils.isEmpty(expression) && expression.indexOf("=") > 0) {
                // Also cuts the character before '=', dropping the separating space: '3 + 4 = 7'
                // has '=' at index 6, so substring(0, 5) gives '3 + 4'.
                expression = expression.substring(0, expression.indexOf("=") - 1);
            } else {
                // With no '=' after the first character, it falls back to the bare first number.
                expression = String.valueOf(game.firstNumber);
            }
        }
        return String.valueOf(expression);
    }

    public String leftExpression;

    public String rightExpression;

    public int leftValue;

    public int rightValue;

    public int leftTotal;

    public int rightTotal;

    @Override
    public final CharSequence getHintText(Context context) {
        String value;
        // Only leftValue and rightValue feed the hint, so 12 and 9 yield '12 > 9', and 5 and 5
        // yield '5 = 5'.
        if (leftValue > rightValue) {
            StringBuilder sb = new StringBuilder();
            sb.append(leftValue);
            sb.append(" > ");
            sb.append(rightValue);
            value = sb.toString();
        } else if (leftValue < rightValue) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(leftValue);
            sb2.append(" < ");
            sb2.append(rightValue);
            value = sb2.toString();
        } else {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(leftValue);
            sb3.append(" = ");
            sb3.append(rightValue);
            value = sb3.toString();
        }
        // The whole relation goes into one font tag colored with app_elements, and Html.fromHtml
        // turns it into styled text.
        String sb4 = "<font color=\"" +
                HtmlUtils.INSTANCE.getHtmlColor(context, R.color.app_elements)
                +
                "\">" +
                value +
                "</font>";

        return Html.fromHtml(sb4);
    }

    @Override
    public final String generateLevel(int level) {
        return null;
    }

    @Override
    public final Complication.ComplicationType getComplicationType() {
        return null;
    }
}
