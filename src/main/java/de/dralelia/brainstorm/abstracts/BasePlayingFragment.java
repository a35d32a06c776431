/*
 * Base fragment that runs a timed question-and-answer game and hands off to the game-over screen.
 * newInstance picks a concrete fragment from the game type and stores the complication and type
 * ordinal in arguments; onCreate reads them back, seeds the score and builds the Game. Each round,
 * startRound generates a question that avoids recent repeats, shows it, starts the progress
 * animation and posts nextQuestionTask on the shared handler. When the round ends, startTimer
 * shows a delay bar and later posts a DelayedEndRunnable, and endGame saves the score and opens
 * GameOverActivity. stopTimers clears every callback on the handler, so pause, end and reset all
 * cancel pending work.
 */
package de.dralelia.brainstorm.abstracts;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.AutoSizeableTextView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import brain.app.core.model.game.Complication;
import brain.app.core.model.game.ComplicationGame;
import brain.app.core.model.game.DefaultGame;
import brain.app.core.model.game.GameType;
import brain.app.core.model.game.NumberedGame;
import brain.app.core.model.game.base.Game;
import brain.app.core.model.game.base.HardMathGame;
import brain.app.core.model.game.sequence.QuestionSequence;
import brain.app.core.model.stats.GameStats;
import brain.app.core.playing.AnimationEndListener;
import brain.app.core.playing.ContinueClickListener;
import brain.app.core.playing.DelayedEndRunnable;
import brain.app.core.playing.NextQuestionRunnable;
import brain.app.core.playing.TimerTick;
import brain.app.core.quest.QuestRepositoryImpl;
import brain.app.core.quest.QuestRequest;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.DraleLiaApplication;
import de.dralelia.brainstorm.ui.gameover.GameOverActivity;
import de.dralelia.brainstorm.ui.gameplay.PlayingBalanceFragment;
import de.dralelia.brainstorm.ui.gameplay.PlayingHardMathFragment;
import de.dralelia.brainstorm.ui.gameplay.PlayingInputGameFragment;
import de.dralelia.brainstorm.ui.gameplay.PlayingQuickGameFragment;
import de.dralelia.brainstorm.ui.gameplay.PlayingTableGameFragment;
import de.dralelia.brainstorm.ui.gameplay.PlayingTrueFalseFragment;

import e.b.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * All basic logic for playing fragments
 */
public abstract class BasePlayingFragment extends DraleLiaFragment {

    /**
     * Reason code for running out of time; endGame treats any other reason as a wrong answer.
     */
    private static final int TIME_FINISHED = 200;
    protected static final int MAX_RECENT_QUESTIONS_COUNT = 10;
    /**
     * Single handler shared by timerTask, nextQuestionTask and the delayed end runnable, so
     * stopTimers can cancel all of them at once.
     */
    public final Handler handler = new Handler();
    public GameType gameType;
    public Game game;
    public int totalTime;
    public Complication complication;
    public TextView questionText;
    public TextView scoreText;
    public TextView timerText;
    public TextView timeFinishedText;
    public View progressView;
    public ProgressBar delayProgressBar;
    public View progressContainer;
    public View skipButton;
    public GameStats gameStats;
    /**
     * Seconds remaining in the current round, reset to totalTime at each round start and at each
     * timer restart.
     */
    public int timeLeft;
    /**
     * Set once startTimer shows the delay screen; while true, onResume does not restart the round
     * timer.
     */
    public boolean isDelayed = false;

    /**
     * Most recent questions, oldest first, checked by isRecentQuestion to avoid repeats.
     */
    public final List<String> recentQuestions = new ArrayList<>();
    public Runnable nextQuestionTask = new NextQuestionRunnable(this);

    public Runnable timerTask = new TimerTick(this);

    /**
     * The argument keys written here are the ones onCreate reads back; the type is stored as its
     * ordinal, not by name.
     */
    public static BasePlayingFragment newInstance(GameType gameType, Complication complication) {
        Bundle args = new Bundle();
        args.putParcelable("de.dralelia.complication", complication);
        args.putInt("de.dralelia.game.type", gameType.ordinal());

        BasePlayingFragment fragment;
        // The cases are GameType ordinals. They must stay in step with createGame and with the
        // ordinal stored under "de.dralelia.game.type". Reordering GameType changes which fragment
        // is built.
        switch (gameType.ordinal()) {
            case 0:
                fragment = new PlayingQuickGameFragment();
                break;
            case 3:
                fragment = new PlayingHardMathFragment();
                break;
            case 5:
                // the complication's game mode picks the fragment
                int diff = complication.gameMode;
                if (diff == 1) {
                    fragment = new PlayingTrueFalseFragment();
                } else if (diff == 3) {
                    fragment = new PlayingInputGameFragment();
                } else {
                    fragment = new PlayingQuickGameFragment();
                }
                break;
            case 6:
                fragment = new PlayingInputGameFragment();
                break;
            case 7:
                fragment = new PlayingBalanceFragment();
                break;
            case 8:
                fragment = new PlayingTableGameFragment();
                break;
            default:
                fragment = new PlayingTrueFalseFragment();
                break;
        }

        fragment.setArguments(args);
        return fragment;
    }

    public abstract int getLayoutResId();

    /**
     * Override this to handle additional answers
     */
    public void onQuestionAnswered() {
        // Quests are checked before startRound, so the request sees the question just answered,
        // not the next one.
        checkQuest();
        startRound();
        // The score rises only after startRound, so the next question uses the old score plus one:
        // with score 4 the new question is generated for level 5, then the score becomes 5.
        gameStats.score++;
        scoreText.setText(String.valueOf(gameStats.score));
    }

    private void checkQuest() {
        QuestRepositoryImpl questRepository = (QuestRepositoryImpl) DraleLiaApplication.Companion.getQuestRepository();
        // Builds a quest request from the repository, game type and current game, and passes the
        // resulting quests to updateQuests.
        k_2 newQuests = questRepository.getDailyQuests().c(new QuestRequest<>(questRepository, gameType, game));
        questRepository.updateQuests(newQuests);
    }

    public void saveGameResult() {
        gameType.saveScore(getGameStats().score);
    }

    public void resetGame() {
        stopTimers();
        gameStats.score = 0;
        // The timer label shows the full round time again, not the time left.
        timerText.setText(String.valueOf(totalTime));
        scoreText.setText(String.valueOf(gameStats.score));
    }

    /**
     * Builds the Game for the current type ordinal, using score plus one as the starting level for
     * numbered and sequence games; with an initial score of 0 both start at level 1.
     */
    public Game createGame() {
        switch (gameType.ordinal()) {
            case 3:
                return new HardMathGame();
            case 7:
                return new NumberedGame(getGameStats().score + 1);
            case 5:
            case 8:
                return new ComplicationGame(complication);
            case 0:
            case 6:
                return QuestionSequence.create(getGameStats().score + 1);
            default:
                return new DefaultGame();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            complication = getArguments().getParcelable("de.dralelia.complication");
            gameType = GameType.values()[getArguments().getInt("de.dralelia.game.type", 0)];
            if (complication != null) {
                totalTime = complication.time;
                timeLeft = totalTime;
            }
        }

        gameStats = GameStats.newInstance();
        // The complication's initial score must be set before createGame, because several game
        // kinds take their level from it.
        gameStats.score = complication.initialScore;
        game = createGame();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pending ticks and rounds are cancelled before saving, so nothing runs while the fragment
        // is paused.
        stopTimers();
        saveGameResult();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDelayed) {
            restartTimer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        clearProgressAnimation();
    }

    public View getButtonsBar() {
        return getView() != null ? getView().findViewById(R.id.buttons_bar) : null;
    }

    public View getHeaderBar() {
        return getView() != null ? getView().findViewById(R.id.header_bar) : null;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base layout is inflated first, and the subclass layout is then attached inside its
        // base_container view.
        View baseRoot = inflater.inflate(getBaseLayoutResId(), container, false);
        ViewGroup baseContainer = baseRoot.findViewById(R.id.base_container);
        inflater.inflate(getLayoutResId(), baseContainer, true);
        return baseRoot;
    }

    public int getBaseLayoutResId() {
        return R.layout.base_playing;
    }

    public void resetRound() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        applyButtonAnimations(view);

        questionText = view.findViewById(R.id.tvQuestion);
        scoreText = view.findViewById(R.id.tvCurrentScore);
        timerText = view.findViewById(R.id.textViewTimer);
        timeFinishedText = view.findViewById(R.id.tvTimeFinished);
        progressView = view.findViewById(R.id.progressBar);
        delayProgressBar = view.findViewById(R.id.progress_bar_delay);
        progressContainer = view.findViewById(R.id.progress_container);
        skipButton = view.findViewById(R.id.tvSkip);

        // timerText and scoreText are used without null checks, so every subclass layout must
        // contain these views.
        timerText.setText(String.valueOf(timeLeft));
        scoreText.setText(String.valueOf(gameStats.score));

        applyAutoSize(questionText);
    }

    /**
     * Tries up to MAX_RECENT_QUESTIONS_COUNT times to get a question not seen recently; if all ten
     * attempts repeat, the last one is kept. The repeat check and memory use game.getQuestion(),
     * while the returned string is the one generateQuestion gave.
     */
    public String generateNextQuestion() {
        String question;
        // not more than 10 iterations
        int index = 0;
        do {
            // The level passed is score plus one, the same rule createGame uses.
            question = game.generateQuestion(gameStats.score + 1);
            index++;
        } while (isRecentQuestion(game.getQuestion()) && index != MAX_RECENT_QUESTIONS_COUNT);
        rememberQuestion(game.getQuestion());
        Log.d("BasePlayingFragment", "generateNextQuestion index = " + index);
        return question;
    }

    public void applyAutoSize(TextView questionText) {
        if (questionText != null) {
            // Sizes come in pixels and are applied with COMPLEX_UNIT_PX; the step is at least 2
            // px.
            int min = getResources().getDimensionPixelOffset(R.dimen.hard_math_min_text_size);
            int max = getResources().getDimensionPixelOffset(R.dimen.hard_math_max_text_size);
            int step = Math.max(getResources().getDimensionPixelOffset(R.dimen.hard_math_step_text_size), 2);

            // API 27 and later have uniform auto-size on TextView; older versions need the support
            // AutoSizeableTextView interface, and other views are left alone.
            if (Build.VERSION.SDK_INT >= 27) {
                this.questionText.setAutoSizeTextTypeUniformWithConfiguration(min, max, step, TypedValue.COMPLEX_UNIT_PX);
            } else if (this.questionText instanceof AutoSizeableTextView) {
                ((AutoSizeableTextView) this.questionText).setAutoSizeTextTypeUniformWithConfiguration(min, max, step, TypedValue.COMPLEX_UNIT_PX);
            }
        }
    }

    public void applyButtonAnimations(View view) {
        if (getButtonsBar() != null) {
            getButtonsBar().setAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.translate_buttons_bar));
        }

        if (getHeaderBar() != null) {
            Animation topButtonsAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.translate_buttons);
            View findViewById = view.findViewById(R.id.header_bar);
            findViewById.setAnimation(topButtonsAnim);
        }
    }

    public int getProgressDuration() {
        // Length in milliseconds of the delay bar fill in startTimer; subclasses may override it.
        return 3600;
    }

    public void showTimeFinished() {
        stopTimers();
        timerText.setText("0");
        timeFinishedText.setVisibility(View.VISIBLE);
        // The red background marks time running out; resetProgressView restores the normal colour.
        progressView.setBackgroundResource(R.drawable.button_red);
    }

    public void hideKeyboard() {
        SafeParcelWriter.g(getContext());
    }

    public void resetProgressView() {
        progressView.setBackgroundResource(R.color.playing_progress_color);
        progressView.setVisibility(View.INVISIBLE);
    }

    public void restartTimer() {
        // The old progress animation is detached first so it cannot report an end for the round
        // being restarted.
        clearProgressAnimation();
        timeLeft = totalTime;
        resetProgressView();
        // Posting with zero delay runs the first tick on the next loop pass, not inside this call.
        scheduleTimer();
    }

    public void startNewRound() {
        // startRound already starts the progress animation; this also hides the time-finished
        // label and shows the progress view.
        startRound();
        startProgressAnimation();
        timeFinishedText.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    public void startProgressAnimation() {
        if (getContext() != null) {
            Animation progressAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_from_lefto_to_right);
            // The animation lasts the whole round: totalTime of 30 seconds gives 30000 ms.
            progressAnimation.setDuration(totalTime * 1000);
            // The listener is created with this fragment, so the animation's end is reported back
            // to it.
            progressAnimation.setAnimationListener(new AnimationEndListener(this));
            progressView.startAnimation(progressAnimation);
        }
    }

    public void scheduleTimer() {
        handler.postDelayed(timerTask, 0);
    }

    public void endGame(int reason) {
        stopTimers();
        clearProgressAnimation();
        hideProgressContainer();

        final String reasonStr;
        if (TIME_FINISHED == reason) {
            reasonStr = getString(R.string.time_finished);
        } else {
            reasonStr = getString(R.string.wrong_answer);
        }

        // The record is read before saveGameResult stores this score, so GameOverActivity receives
        // the value held before this game was saved.
        long record = gameType.getRecord();
        saveGameResult();

        GameOverActivity.start(getContext(), reasonStr, game, complication, gameStats, gameType, record);
        // The game is reset after the game-over screen is started, so the score was already passed
        // on.
        resetGame();
    }

    public void hideProgressContainer() {
        if (progressContainer != null) {
            progressContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the delay container with its bar filling from 1 to max over getProgressDuration ms,
     * and posts DelayedEndRunnable after delayMs. The click listener gets the same reason, so an
     * early tap and the delayed end carry the same cause.
     */
    public void startTimer(final int reason, int delayMs) {
        hideKeyboard();
        isDelayed = true;
        progressContainer.setVisibility(View.VISIBLE);
        // The bar starts at 1, not 0, so some progress shows at once.
        ObjectAnimator animation = ObjectAnimator.ofInt(delayProgressBar, "progress", 1, delayProgressBar.getMax());
        animation.setDuration(getProgressDuration());
        animation.start();
        SafeParcelWriter.a(skipButton, 1.2F, 310);
        progressContainer.setOnClickListener(new ContinueClickListener(this, reason));

        handler.postDelayed(new DelayedEndRunnable(this, reason), delayMs);
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public GameStats getGameStats() {
        return gameStats;
    }

    public void stopTimers() {
        handler.removeCallbacks(timerTask);
        handler.removeCallbacks(nextQuestionTask);
        // Passing null removes every callback and message on this handler, including a pending
        // DelayedEndRunnable from startTimer, not just the two tasks above.
        handler.removeCallbacksAndMessages(null);
    }

    public void startRound() {
        // The hook runs before the new question is generated, so subclasses can clear per-round
        // state first.
        resetRound();
        timeLeft = totalTime;
        String question = generateNextQuestion();
        if (!TextUtils.isEmpty(question)) {
            // The question is a format string; its placeholder is filled with "?" here, and
            // formatAnswer fills it with the answer.
            showQuestion(String.format(question, "?"));
        }
        // Older ticks and rounds are cancelled before the new animation and task start, so only
        // one round runs on the handler.
        stopTimers();
        startProgressAnimation();
        handler.postDelayed(nextQuestionTask, 0);
    }

    public void showQuestion(CharSequence question) {
        if (questionText != null) {
            questionText.setText(question);
        }
    }

    /**
     * A question also counts as recent if its reversed text is in the list: with "3+4" stored,
     * "4+3" is treated as a repeat. Empty questions are never recent.
     */
    public boolean isRecentQuestion(String question) {
        return !TextUtils.isEmpty(question) && !recentQuestions.isEmpty()
                && (recentQuestions.contains(question)
                || recentQuestions.contains(new StringBuilder(question).reverse().toString()));
    }

    public void rememberQuestion(String question) {
        // The empty-list check lets the first question in without a repeat test. Once the list
        // holds 11 entries, the oldest is dropped before each add, so it stays at 11.
        if (!isRecentQuestion(question) || recentQuestions.isEmpty()) {

            if (recentQuestions.size() > MAX_RECENT_QUESTIONS_COUNT) {
                recentQuestions.remove(0);
            }
            recentQuestions.add(question);
        }
    }

    public String formatAnswer() {
        return String.format(game.getQuestion(), game.getAnswer());
    }

    public void clearProgressAnimation() {
        if (progressView != null) {
            // Detaches the progress animation from the view; onStop calls this so the animation
            // does not keep running while the fragment is hidden.
            progressView.setAnimation(null);
        }
    }

    /**
     * Uses postfix decrement, so it returns the value before the decrement: with timeLeft 5 it
     * returns 5 and leaves 4.
     */
    public static int decrementTimeLeft(BasePlayingFragment playBasicFragment) {
        return playBasicFragment.timeLeft--;
    }

    public static TextView getTimerText(BasePlayingFragment playBasicFragment) {
        return playBasicFragment.timerText;
    }

    public static Handler getHandler(BasePlayingFragment playBasicFragment) {
        return playBasicFragment.handler;
    }

    public static TextView getQuestionText(BasePlayingFragment questionText) {
        return questionText.questionText;
    }
}
