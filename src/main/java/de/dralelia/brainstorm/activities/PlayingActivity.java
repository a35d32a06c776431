/*
 * Runs one quiz game: each round asks a generated Question, fills four buttons with options and
 * puts the correct result on a random one of them. A single Handler drives play through three
 * posted Runnables, which are cancelled together before reposting, on pause and when the game
 * ends. A correct tap raises the score and starts the next round; a wrong tap or a timeout ends
 * the game, saves the score and shows a FinishDialog, and restartGame resets state and reposts the
 * resume task.
 */
package de.dralelia.brainstorm.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.base.BaseActivity;
import de.dralelia.brainstorm.dialog.FinishDialog;
import de.dralelia.brainstorm.game.Question;
import de.dralelia.brainstorm.game.state.GameState;
import de.dralelia.brainstorm.util.ScoreStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressWarnings({"NullArgumentToVariableArgMethod", "UnusedDeclaration"})
public class PlayingActivity extends BaseActivity implements View.OnClickListener {

    TextView answerView;
    private TextView scoreView;
    TextView timerView;
    ProgressBar progressBar;
    int progressTicks = 0;
    int difficulty = 3;
    int optionCount = 4;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    private Button fourthButton;
    private Random random = new Random();
    // List order 0 to 3 matches the indices onClick passes and the option positions used in
    // startRound.
    private List<Button> answerButtons = new ArrayList<>();
    Handler handler = new Handler();
    // All three tasks share one Handler, so cancelTasks can remove them in one place.
    private Runnable resumeTask = new ResumeTask(this);
    Runnable answerTimeoutTask = new AnswerTimeoutTask(this);
    Runnable progressTask = new ProgressTask(this);
    private FinishDialog finishDialog;
    private GameState gameState;
    private Question question;
    // Index of the button holding the correct result this round; set only by showAnswer.
    private int selectedIndex;

    public PlayingActivity() {

    }

    public static void launchPlaying(Context context){
        Intent intent = new Intent(context, PlayingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        answerView = (TextView) findViewById(R.id.tvAnswer);
        scoreView = (TextView) findViewById(R.id.tvCurrentScore);
        timerView = (TextView) findViewById(R.id.textViewTimer);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        animateBars();
        gameState = new GameState();
        initButtons();
    }

    private void setButtonsEnabled(boolean isEnabled) {
        for (Button answerButton : answerButtons) {
            answerButton.setEnabled(isEnabled);
        }
    }

    // Any answer first resets the progress counter and bar. A match against selectedIndex starts
    // the next round and then increments the score; any other index goes to finishGame, which
    // marks that button red.
    private void onAnswerSelected(int selectedIndex) {
        progressTicks = 0;
        progressBar.setProgress(0);
        if (selectedIndex == this.selectedIndex) {
            answerView.setText(question.getQuestionText(gameState.getScore()));
            startRound();
            gameState.incrementScore();
            scoreView.setText(String.valueOf(gameState.getScore()));
            // Removes the timeout that startRound just posted and posts it again, leaving one
            // pending copy.
            handler.removeCallbacks(answerTimeoutTask);
            handler.post(answerTimeoutTask);
        } else {
            finishGame(selectedIndex);
        }
    }

    // Overwrites one option with the true result. Example: nextInt(4) yields 2, the third button
    // shows the result, and only a tap on it, index 2, counts as correct.
    private void showAnswer(int selectedIndex) {
        String correctResult = String.valueOf(question.getResult());
        this.selectedIndex = selectedIndex;
        answerButtons.get(this.selectedIndex).setText(correctResult);
    }

    private void resetButtons() {
        for (Button button : answerButtons) {
            button.setBackgroundResource(R.drawable.button_answer);
            button.setText("");
        }
    }

    // Clearing all three before reposting or stopping keeps duplicate timers from running side by
    // side.
    private void cancelTasks() {
        handler.removeCallbacks(resumeTask);
        handler.removeCallbacks(answerTimeoutTask);
        handler.removeCallbacks(progressTask);
    }

    // reason is either the index of the wrongly chosen button or 200 when the time ran out
    public void finishGame(int reason) {
        String message;
        // 200 cannot collide with a button index, since indices only run from 0 to 3.
        if(200 == reason) {
            message = getString(R.string.time_finished);
            progressBar.setProgressDrawable(getResources().getDrawable(R.color.button_red_wrong));
        } else {
            message = getString(R.string.wrong_answer);
            answerButtons.get(reason).setBackgroundColor(getResources().getColor(R.color.button_red_wrong));
        }
        // The text is built from the question still in place, so the dialog reports the expression
        // and result the player just missed.
        finishDialog = FinishDialog.newInstance(message, question.getExpression() + " = " + question.getResult(), gameState.getScore());
        onGameFinished();
        setButtonsEnabled(false);
        // Buttons are disabled and tasks cancelled before the dialog shows, so neither a tap nor a
        // pending task runs while it is open.
        cancelTasks();
        // Saving here lets the levels screen show the new best score when it resumes.
        ScoreStore.saveScore(this, gameState.getScore());
        finishDialog.show(getSupportFragmentManager(), "dialog_finish_game");
    }

    public void animateBars() {
        Animation animationButtonsBar = AnimationUtils.loadAnimation(this, R.anim.translate_buttons_bar);
        Animation animationActionBar = AnimationUtils.loadAnimation(this, R.anim.translate_buttons);
        findViewById(R.id.buttons_bar).setAnimation(animationButtonsBar);
        findViewById(R.id.header_bar).setAnimation(animationActionBar);
    }

    public void initButtons() {
        firstButton = (Button) findViewById(R.id.btFirstAnswer);
        secondButton = (Button) findViewById(R.id.btSecondAnswer);
        thirdButton = (Button) findViewById(R.id.btThirtyAnswer);
        fourthButton = (Button) findViewById(R.id.btFourthyAnswer);
        answerButtons.add(firstButton);
        answerButtons.add(secondButton);
        answerButtons.add(thirdButton);
        answerButtons.add(fourthButton);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        fourthButton.setOnClickListener(this);
        // Buttons start disabled and the timer shows 4 until the first round is started.
        timerView.setText(String.valueOf(4));
        setButtonsEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onScreenClosed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btFirstAnswer: {
                onAnswerSelected(0);
                break;
            }
            case R.id.btSecondAnswer: {
                onAnswerSelected(1);
                break;
            }
            case R.id.btThirtyAnswer: {
                onAnswerSelected(2);
                break;
            }
            case R.id.btFourthyAnswer: {
                onAnswerSelected(3);
                break;
            }
        }
    }

    // The options list must hold at least four entries; get(0) to get(3) throw otherwise.
    public void startRound() {
        optionCount = 4;
        question = Question.generate(gameState.getScore());
        answerView.setText(question.getQuestionText(gameState.getScore()));
        ArrayList<Integer> options = question.getOptions();
        firstButton.setText(options.get(0).toString());
        secondButton.setText(options.get(1).toString());
        thirdButton.setText(options.get(2).toString());
        fourthButton.setText(options.get(3).toString());
        showAnswer(random.nextInt(4));
        setButtonsEnabled(true);
        // Cancelling before posting with zero delay leaves exactly one timeout and one progress
        // task queued, even when this is called while earlier ones are still pending.
        cancelTasks();
        handler.postDelayed(answerTimeoutTask, 0);
        handler.postDelayed(progressTask, 0);
    }

    @Override
    protected void onPause() {
        // Stopping the tasks before the activity leaves the foreground keeps them from running
        // while the screen is hidden; onResume reposts the resume task.
        cancelTasks();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The game resumes only if no finish dialog exists, or if it is no longer added.
        if(finishDialog == null || !finishDialog.isAdded()) {
            handler.postDelayed(resumeTask, 0);
        }
    }

    public void restartGame() {
        // resumeTask is posted before the fields are reset, which is fine because a Handler
        // created on the main thread runs the post only after this method returns.
        cancelTasks();
        handler.postDelayed(resumeTask, 0);
        progressTicks = 0;
        timerView.setText("4");
        scoreView.setText("0");
        gameState.reset(1);
        // Restores the normal drawable that a timeout replaced with red in finishGame.
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.custom_progress_bar));
        // Clears option texts and the red background a wrong answer set.
        resetButtons();
        onGameRestarted();
    }
}
