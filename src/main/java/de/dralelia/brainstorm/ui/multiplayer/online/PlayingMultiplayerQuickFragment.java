/*
 * Runs a quiz of Game questions passed in through the fragment arguments and reports each result
 * to a GameCallback host. Each question's text is a format string, and the answer slot is filled
 * with "?" until digits are typed, then with the digits themselves. The static helpers take the
 * fragment as a parameter and read or change its shared input state. checkAnswer decides whether
 * the typed digits are right, wrong or unfinished. showResult locks input and, after 700 ms, posts
 * a ResultRunnable. The correct or wrong handlers then notify the host and either show the next
 * question or finish. onStop drops everything still queued on the handler.
 */
package de.dralelia.brainstorm.ui.multiplayer.online;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.DraleLiaFragment;
import de.dralelia.brainstorm.ui.multiplayer.online.model.Game;
import de.dralelia.brainstorm.widget.InputTypeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PlayingMultiplayerQuickFragment extends DraleLiaFragment {

    /**
     * Index into games of the question on screen. moveToNext increments it past the end once the
     * list is exhausted, after which getCurrentGame returns null.
     */
    public int currentIndex = 0;

    public InputTypeView inputTypeView;

    public TextView questionView;

    public List<Game> games;

    public GameCallback listener;

    public Handler handler;

    /**
     * Digits typed so far for the current question. resetInput clears this every time a question
     * is shown.
     */
    public String input = "";

    /**
     * Cleared by showResult so the typed answer stays fixed while the result is displayed.
     * resetInput sets it again.
     */
    public boolean inputEnabled = true;

    public boolean localGames = false;

    public Runnable questionRunnable = new QuestionRunnable(this);

    public PlayingMultiplayerQuickFragment() {
    }

    /**
     * Stores the list and the flag under the same keys that onViewCreated reads back, so the key
     * strings in both places must match.
     */
    public static PlayingMultiplayerQuickFragment newInstance(final ArrayList<Game> games, final boolean isLocaleGame) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("games_simples", games);
        args.putBoolean("is_locale_games", isLocaleGame);
        PlayingMultiplayerQuickFragment fragment = new PlayingMultiplayerQuickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Helpers used by the input listener and the runnables
    public static String setInput(PlayingMultiplayerQuickFragment fragment, String input) {
        fragment.input = input;
        return input;
    }

    public static boolean isInputEnabled(PlayingMultiplayerQuickFragment fragment) {
        return fragment.inputEnabled;
    }

    public static boolean setInputEnabled(PlayingMultiplayerQuickFragment fragment, boolean inputEnabled) {
        fragment.inputEnabled = inputEnabled;
        return inputEnabled;
    }

    public static String getInput(PlayingMultiplayerQuickFragment fragment) {
        return fragment.input;
    }

    public static TextView getQuestionView(PlayingMultiplayerQuickFragment fragment) {
        return fragment.questionView;
    }

    public static Handler getHandler(PlayingMultiplayerQuickFragment fragment) {
        return fragment.handler;
    }

    public static void displayQuestion(PlayingMultiplayerQuickFragment fragment) {
        fragment.showQuestion();
    }

    /**
     * Reports currentIndex before advanceOrFinish increments it, so the host receives the index of
     * the question just answered.
     */
    public static void handleCorrectAnswer(PlayingMultiplayerQuickFragment fragment) {
        GameCallback listener = fragment.listener;
        if (listener != null) {
            listener.onCorrectAnswer(fragment.currentIndex);
        }
        fragment.advanceOrFinish();
    }

    public static void handleWrongAnswer(PlayingMultiplayerQuickFragment fragment) {
        GameCallback listener = fragment.listener;
        if (listener != null) {
            listener.onWrongAnswer(fragment.currentIndex);
        }
        fragment.hideKeyboard();
        fragment.advanceOrFinish();
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // Only a host implementing GameCallback is registered. Otherwise listener stays null and
        // every callback in this class is skipped.
        if (ctx instanceof GameCallback) {
            listener = (GameCallback) ctx;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.game_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Without arguments, games stays null and localGames keeps its false default.
        if (getArguments() != null) {
            games = getArguments().getParcelableArrayList("games_simples");
            localGames = getArguments().getBoolean("is_locale_games");
        }

        handler = new Handler();
        inputTypeView = (InputTypeView) view.findViewById(R.id.input_type_view);
        questionView = (TextView) view.findViewById(R.id.tvQuestion);

        inputTypeView.setNumberListener(new InputListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        startGame();
    }

    public void startGame() {
        // Local games show the first question at once. Otherwise questionRunnable is posted with
        // zero delay, so it runs on a later pass of the handler's message queue.
        if (localGames) {
            showQuestion();
        } else {
            scheduleQuestion();
        }

    }

    @Override
    public void onStop() {
        handler.removeCallbacks(questionRunnable);
        // Passing null removes every pending callback and message, including a ResultRunnable
        // posted by showResult, so no result is reported after the fragment stops.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    public static void checkAnswer(PlayingMultiplayerQuickFragment fragment, String potential) {

        String expected = String.valueOf(fragment.getCurrentGame().getAnswer());

        // For answer 42, expected is "42". Input "4" is not 42 and is shorter, so the question is
        // redrawn with "4" and typing continues. "42" counts as correct, while "43" reaches the
        // expected length and counts as wrong. Empty input skips the number parse and falls
        // through to the unfinished branch.
        if (!TextUtils.isEmpty(potential) && Integer.valueOf(potential) == fragment.getCurrentGame().getAnswer()) {
            // correct
            fragment.showResult(potential, true);
        } else if (expected.length() <= potential.length()) {
            // wrong
            fragment.showResult(potential, false);
        } else {
            // not finished yet, keep going
            fragment.inputTypeView.setInputStarted(true);
            fragment.setQuestionText(String.format(fragment.getCurrentGame().getQuestion(), fragment.input));
        }
    }

    public void setQuestionText(CharSequence text) {
        if (questionView != null) {
            questionView.setText(text);
        }
    }

    public final void showResult(String input, boolean success) {
        // Show question with answer in color
        String color = success ? "#259e32" : "#cc0000";
        // The typed answer is wrapped in a font tag with the success or failure color, substituted
        // into the question's format string, and parsed with Html.fromHtml so only the answer
        // appears colored.
        String coloredAnswer = String.format(Locale.ENGLISH, "<font color=\"%s\">%s</font>", color, input);
        setQuestionText(Html.fromHtml(String.format(Locale.ENGLISH, getCurrentGame().getQuestion(), coloredAnswer)));

        // Lock input
        inputEnabled = false;

        // Report the result after 700 ms
        handler.postDelayed(new ResultRunnable(this, success), 700);
    }

    public void hideKeyboard() {
        SafeParcelWriter.g(getContext());
    }

    public Game getCurrentGame() {
        // Returns null for any index outside the list, including the index reached after the last
        // question.
        if (currentIndex >= 0 && currentIndex < games.size()) {
            return games.get(currentIndex);
        } else {
            return null;
        }
    }

    public boolean moveToNext() {
        currentIndex++;
        return currentIndex >= 0 && currentIndex < games.size();
    }

    /**
     * When another question exists, it is displayed before onNextQuestion reports the new index.
     * Once the list runs out, the host gets onGamesFinished instead.
     */
    public void advanceOrFinish() {
        if (moveToNext()) {
            showQuestion();
            if (listener != null) {
                listener.onNextQuestion(currentIndex);
            }
        } else {
            if (listener != null) {
                listener.onGamesFinished();
            }
        }
    }

    public void resetInput() {
        input = "";
        inputEnabled = true;
        inputTypeView.setInputStarted(false);
    }

    public void scheduleQuestion() {
        handler.postDelayed(questionRunnable, 0);
    }

    public void showQuestion() {
        if (getCurrentGame() == null) return;

        // Clearing the input and re-enabling it must happen before the new question appears, or
        // keys would still be locked from the previous result.
        resetInput();

        // The question is formatted with "?" in its answer slot. If the format string does not
        // fit, the raw question is logged instead of crashing the fragment.
        try {
            setQuestionText(String.format(getCurrentGame().getQuestion(), "?"));
        } catch (Exception ex) {
            Log.e("PlayingMultiplayer", "getCur" +
                    " rentGame().getQuestion() = " + getCurrentGame().getQuestion());
        }
    }
}
