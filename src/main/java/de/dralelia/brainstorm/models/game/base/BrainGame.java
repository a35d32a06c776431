/*
 * Base class for the arithmetic quiz questions. A subclass fills firstNumber and secondNumber in
 * prepareOperands, and buildExpression turns them into an equation with one value replaced by a %s
 * placeholder, storing that hidden value in result. createForLevel picks a random subclass allowed
 * at a level, and getOptions draws distinct wrong answers around the hidden value. getHintText and
 * computeResult fill the placeholder back in. The expression and result fields are shared state,
 * so buildExpression must run before any method that reads them.
 */
package de.dralelia.brainstorm.models.game.base;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import de.dralelia.brainstorm.models.game.Complication;
import de.dralelia.brainstorm.models.game.v2.QuestionGame;
import de.dralelia.brainstorm.util.HtmlUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public abstract class BrainGame extends QuestionGame {

    /**
     * Raw values drawn by prepareOperands; buildExpression copies them into firstOperand and
     * secondOperand before building the equation.
     */
    public int firstNumber, secondNumber;
    public int firstOperand, secondOperand;

    /**
     * The value hidden behind the %s placeholder, which is also the correct answer; when an
     * operand is hidden, it is that operand and not the total.
     */
    public int result;

    /**
     * Equation text holding one %s placeholder, filled later with String.format.
     */
    public String expression;
    /**
     * Backing values for getSubtitle and getAnswer; answer2 changes only through setAnswer.
     */
    public String hint2, answer2;

    /**
     * Optional operand range; the subclasses use it only when it is positive, so the -1 set here
     * selects their level-based formulas.
     */
    public int maxNumber, minNumber;

    public BrainGame() {
        maxNumber = -1;
        minNumber = -1;
    }

    /**
     * Leaves maxNumber and minNumber at 0, which every subclass also treats as no range.
     */
    public BrainGame(int i) {
    }

    // below level 3 only + and -
    // below level 8 also ×
    // from level 8 all arithmetic operations
    public static BrainGame createForLevel(int level) {

        BrainGame game;
        Random random = new Random();
        int index;

        // Each branch draws from 1 to one past the number of allowed kinds and sends the extra
        // value to PlusGame, so addition is twice as likely as any other kind; below level 3, for
        // example, both 1 and 3 give PlusGame.
        if (level < 3) {
            index = random.nextInt(3) + 1;
            switch (index) {
                case 1:
                    game = new PlusGame();
                    break;
                case 2:
                    game = new MinusGame();
                    break;
                default:
                    game = new PlusGame();
            }
        } else if (level < 8) {
            index = random.nextInt(4) + 1;
            switch (index) {
                case 1:
                    game = new PlusGame();
                    break;
                case 2:
                    game = new MinusGame();
                    break;
                case 3:
                    game = new MultiplicationGame();
                    break;
                default:
                    game = new PlusGame();
            }
        } else {
            index = random.nextInt(5) + 1;
            switch (index) {
                case 1:
                    game = new PlusGame();
                    break;
                case 2:
                    game = new MinusGame();
                    break;
                case 3:
                    game = new MultiplicationGame();
                    break;
                case 4:
                    game = new DivisionGame();
                    break;
                default:
                    game = new PlusGame();
            }

        }

        return game;
    }

    public abstract Complication.ComplicationType getComplicationType();

    /**
     * Shifts the correct answer by a step of 1 to 3, or by 10 when the answer is large enough.
     * Case 1 adds the step, case 2 adds 10 only above 16 and case 3 subtracts 10 only above 30;
     * otherwise both fall through to subtracting the step, e.g. answer 20 with case 3 gives 17, 18
     * or 19.
     */
    public int generateWrongAnswer() {
        int variability = 3;

        Random random = new Random();

        int grad = random.nextInt(variability) + 1;
        int what = random.nextInt(4) + 1;

        Log.d("Game", "what = " + what + " right answer = " + getCorrectAnswer());

        return what == 1 ? getCorrectAnswer() + grad :
                (what == 2 && getCorrectAnswer() > 16 ? getCorrectAnswer() + 10 :
                        (what == 3 && getCorrectAnswer() > 30 ? getCorrectAnswer() - 10 : getCorrectAnswer() - grad));
    }

    @Override
    public final ArrayList<Integer> getOptions() {
        ArrayList<Integer> options = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            boolean valid;
            int option;
            do {
                option = generateWrongAnswer();
                valid = (option == getCorrectAnswer()) || options.contains(option);
            } while (valid);
            options.add(option);
        }

        return options;
    }

    /**
     * Returns null when there is no complication type. For each operator it draws 1 to 4: 2 hides
     * the second operand, 3 hides the first, and 1 or 4 hides the right-hand side, so the total is
     * asked half the time.
     */
    public final String buildExpression() {

        if (getComplicationType() == null) {
            return null;
        }

        Random random = new Random();

        String expression;

        // Draws fresh operands from the stored level, replacing any that generateLevel drew before
        // this call.
        prepareOperands(getLevel());

        firstOperand = firstNumber;
        secondOperand = secondNumber;

        int what;
        int sum;

        switch (getComplicationType()) {

            case PLUS:
                sum = firstOperand + secondOperand;
                what = random.nextInt(4) + 1;
                switch (what) {
                    case 2:
                        result = secondOperand;
                        expression = String.format(Locale.ENGLISH, "%s + %s = %s", String.valueOf(firstOperand), "%s", String.valueOf(sum));
                        break;
                    case 3:
                        result = firstOperand;
                        expression = String.format(Locale.ENGLISH, "%s + %s = %s", "%s", String.valueOf(secondOperand), String.valueOf(sum));
                        break;
                    case 1:
                    default:
                        result = sum;
                        expression = String.format(Locale.ENGLISH, "%s + %s = %s", String.valueOf(firstOperand), String.valueOf(secondOperand), "%s");
                }

                break;

            // The right-hand side here is secondOperand, not a difference: hiding the subtrahend
            // gives first - second and hiding the minuend gives first + second. For example, 9 and
            // 5 give 9 - %s = 5 with result 4, or %s - 9 = 5 with result 14.
            case MINUS:

                what = random.nextInt(4) + 1;
                switch (what) {
                    case 2:
                        result = firstOperand - secondOperand;
                        expression = String.format(Locale.ENGLISH, "%s - %s = %s", String.valueOf(firstOperand), "%s", String.valueOf(secondOperand));
                        break;
                    case 3:
                        result = firstOperand + secondOperand;
                        expression = String.format(Locale.ENGLISH, "%s - %s = %s", "%s", String.valueOf(firstOperand), String.valueOf(secondOperand));
                        break;
                    case 1:
                    default:
                        result = firstOperand - secondOperand;
                        expression = String.format(Locale.ENGLISH, "%s - %s = %s", String.valueOf(firstOperand), String.valueOf(secondOperand), "%s");
                }
                break;

            case MULTIPLICATION:
                sum = firstOperand * secondOperand;
                what = random.nextInt(4) + 1;
                switch (what) {
                    case 2:
                        result = secondOperand;
                        expression = String.format(Locale.ENGLISH, "%s \u00D7 %s = %s", String.valueOf(firstOperand), "%s", String.valueOf(sum));
                        break;
                    case 3:
                        result = firstOperand;
                        expression = String.format(Locale.ENGLISH, "%s \u00D7 %s = %s", "%s", String.valueOf(secondOperand), String.valueOf(sum));
                        break;
                    case 1:
                    default:
                        result = sum;
                        expression = String.format(Locale.ENGLISH, "%s \u00D7 %s = %s", String.valueOf(firstOperand), String.valueOf(secondOperand), "%s");
                }

                break;

            // Integer division; DivisionGame prepares a dividend that the divisor divides evenly,
            // so 12 and 4 give 12 ÷ 4 = %s with result 3.
            case DIVISION:
                sum = firstOperand / secondOperand;
                what = random.nextInt(4) + 1;
                switch (what) {
                    case 2:
                        result = secondOperand;
                        expression = String.format(Locale.ENGLISH, "%s \u00F7 %s = %s", String.valueOf(firstOperand), "%s", String.valueOf(sum));
                        break;
                    case 3:
                        result = firstOperand;
                        expression = String.format(Locale.ENGLISH, "%s \u00F7 %s = %s", "%s", String.valueOf(secondOperand), String.valueOf(sum));
                        break;
                    case 1:
                    default:
                        result = sum;
                        expression = String.format(Locale.ENGLISH, "%s \u00F7 %s = %s", String.valueOf(firstOperand), String.valueOf(secondOperand), "%s");
                }

                break;

            // Any other type, such as PERCENT, yields no expression.
            default:
                expression = null;
        }

        return expression;
    }

    public void prepareOperands(int level) {
    }

    @Override
    public final String getAnswer() {
        return answer2;
    }

    @Override
    public String getExpression() {
        return expression;
    }

    @Override
    public int getCorrectAnswer() {
        return result;
    }

    /**
     * @return the expression with the right answer highlighted
     */
    @Override
    public CharSequence getHintText(Context context) {
        // HtmlUtils turns the color into a hex string, which wraps result in a font tag that
        // replaces the single %s; Html.fromHtml then turns that markup into styled text.
        String hexColor = HtmlUtils.INSTANCE.getHtmlColor(context, 2131099957);
        String expressionAsHtmlStr = String.format(expression, "<font color=\"" + hexColor + "\">" + result + "</font>");
        return Html.fromHtml(expressionAsHtmlStr);
    }

    @Override
    public final String getSubtitle() {
        return hint2;
    }

    @Override
    public final void setAnswer(String answer) {
        answer2 = answer;
    }

    /**
     * Fills the placeholder with the correct answer and parses whatever follows the first '=', so
     * it returns the right-hand value of the completed equation rather than result: 3 + %s = 8
     * with result 5 gives 8. It returns 0 when the text is empty or has no '=' after its first
     * character.
     */
    public final int computeResult() {
        final String expression = String.format(Locale.ENGLISH, getExpression(), getCorrectAnswer());
        if (!TextUtils.isEmpty(expression)) {
            final int startIndex = expression.indexOf("=");
            if (startIndex > 0) {
                String substring = expression.substring(startIndex + 1, expression.length());
                substring = substring.trim();
                return Integer.parseInt(substring);
            }
        }
        return 0;
    }

}
