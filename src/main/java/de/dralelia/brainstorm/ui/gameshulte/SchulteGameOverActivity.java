/*
 * Shows the result screen after a Schulte table round: onCreate reads the score, the game-over
 * flag and the table size from intent extras, fills the layout and, for a finished round with a
 * positive score, submits it to the leaderboard of that table size. Ratings are loaded through
 * GameOverViewModel only for signed-in users, either right away or later from onSignedIn via
 * refreshRatings. observeViewModel forwards each result the view model publishes into
 * RatingPlayersView. The buttons finish this screen and open the table again, the levels menu, or
 * a leaderboard.
 */
package de.dralelia.brainstorm.ui.gameshulte;

import app.core.base.config.factory.GameConfigFactory;
import app.core.base.config.model.GameConfig;
import app.core.base.ui.gameover.GameOverViewModel;
import app.core.base.ui.schulte.ScoreFailureListener;
import app.core.base.ui.schulte.ScoreSuccessListener;
import app.core.base.ui.schulte.TableSize;
import common.util.game.schulte.SchulteUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import c.o.q;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.zzu;

import d.d.b.a.g.p.e_2;
import d.d.b.a.g.p.f_2;
import d.d.b.a.g.p.j_2;

import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity;
import de.dralelia.brainstorm.ui.gameover.ratings.RatingPlayersView;
import de.dralelia.brainstorm.util.ThemeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SchulteGameOverActivity extends GooglePlayServicesActivity implements View.OnClickListener {

    private static final String PARAM_SCORES = "scores_schulte";
    private static final String PARAM_IS_GAME_OVER = "is_game_over";
    private static final String PARAM_TABLE_SIZE = "table_size";

    public long score;
    public boolean isGameOver;
    public TableSize tableSize;

    public RatingPlayersView ratingPlayers;
    public GameOverViewModel viewModel;

    /**
     * A score counts as valid only when it is positive and not above the table's time limit; for
     * example, with a limit of 60, a score of 45 is valid, while 0 or 61 is not.
     */
    public final boolean isScoreValid() {
        return score <= (float) tableSize.getTimeLimit() && score > 0;
    }

    public static boolean isActivityScoreValid(SchulteGameOverActivity activity) {
        return activity.isScoreValid();
    }

    /**
     * The table size travels as its ordinal and onCreate rebuilds it with TableSize.values(), so
     * the enum's constant order must not change between sending and reading.
     */
    public static void start(Context context, long score, boolean isGameOver, TableSize tableSize) {
        Intent intent = new Intent(context, SchulteGameOverActivity.class);
        intent.putExtra(PARAM_SCORES, score);
        intent.putExtra(PARAM_IS_GAME_OVER, isGameOver);
        intent.putExtra(PARAM_TABLE_SIZE, tableSize.ordinal());
        // CLEAR_TOP removes any activities above an existing instance of this screen in the task
        // instead of stacking a second copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int getTableId() {
        return getLevelInfo().tableId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are expected to come from start; without them getExtras returns null and
        // reading the score fails.
        Bundle extras = getIntent().getExtras();
        score = extras.getLong(PARAM_SCORES);
        isGameOver = extras.getBoolean(PARAM_IS_GAME_OVER);
        tableSize = TableSize.values()[extras.getInt(PARAM_TABLE_SIZE)];

        // The fields are set before super.onCreate, so tableSize and score are already available
        // if the base class calls the overridden getters during its own setup.
        super.onCreate(savedInstanceState);

        ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(de.dralelia.brainstorm.R.id.view_switcher);
        TextView tvScoreValue = (TextView) findViewById(de.dralelia.brainstorm.R.id.tvScoreValue);

        TextView menu = (TextView) findViewById(de.dralelia.brainstorm.R.id.btMenu);
        TextView restart = (TextView) findViewById(de.dralelia.brainstorm.R.id.btRestart);
        TextView message = (TextView) findViewById(de.dralelia.brainstorm.R.id.tvMessage);
        TextView header = (TextView) findViewById(de.dralelia.brainstorm.R.id.header_your_score);
        ratingPlayers = (RatingPlayersView) findViewById(de.dralelia.brainstorm.R.id.rating_player);

        View rateContainer = findViewById(de.dralelia.brainstorm.R.id.rate_container);
        // The ratings view is hidden for signed-out users; onSignedIn later shows it and triggers
        // loading.
        ratingPlayers.setVisibility(isSignedIn() ? View.VISIBLE : View.GONE);

        restart.setOnClickListener(this);
        menu.setOnClickListener(this);
        rateContainer.setOnClickListener(this);

        if (isGameOver) {
            header.setText(de.dralelia.brainstorm.R.string.game_over);
            message.setText(de.dralelia.brainstorm.R.string.game_over_live_title);
        } else {
            // Child 1 of the switcher is shown for a valid score and child 0 otherwise; this
            // choice is made only when the round was not lost.
            viewSwitcher.setDisplayedChild(isScoreValid() ? 1 : 0);

            // Only positive scores are submitted, under the leaderboard id that getTableScore
            // derives from the table size; both listeners receive this activity and run on
            // TaskExecutors.a.
            if (score > 0) {
                Task<j_2> scoreTask = submitScore(score, getTableScore());
                if (scoreTask != null) {
                    zzu<j_2> taskImpl = (zzu<j_2>) scoreTask;
                    taskImpl.a(TaskExecutors.a, new ScoreSuccessListener(this));
                    taskImpl.a(TaskExecutors.a, new ScoreFailureListener(this));
                }
            }
        }

        // The chevron is tinted from the theme's dialogTitleColor attribute, so its colour follows
        // the active theme.
        Drawable leftIcon = ThemeUtil.applyTintColorAttr(this, de.dralelia.brainstorm.R.drawable.ic_chevron_right_blue_24dp, de.dralelia.brainstorm.R.attr.dialogTitleColor);
        TextView placeInTopList = (TextView) findViewById(de.dralelia.brainstorm.R.id.place_in_top_list);
        MediaSessionCompat.b(placeInTopList, null, null, leftIcon, null);
        tvScoreValue.setText(SchulteUtils.formatTime(score));

        viewModel = MediaSessionCompat.a(this).a(GameOverViewModel.class);
        observeViewModel();
    }

    @Override
    public int getScore() {
        // Reads the score from the config that createGameConfig builds, not from the score passed
        // in the intent.
        return getGameConfig().score;
    }

    @Override
    @Nullable
    public GameConfig createGameConfig() {
        // The config is built from the table's size alone, with no other builder options.
        return new GameConfigFactory.Builder(tableSize.getSize()).build();
    }

    @Override
    public int getBaseLayout() {
        return de.dralelia.brainstorm.R.layout.base_layout_empty;
    }

    @Override
    public int getContentLayout() {
        return de.dralelia.brainstorm.R.layout.activity_schulte_game_over;
    }

    @NotNull
    @Override
    public String getGameOverScreenName() {
        // For example, a table of size 5 gives "game_over_schulte_5".
        return "game_over_schulte_" + tableSize.getSize();
    }

    @Override
    public void onSignedIn(GoogleSignInAccount googleSignInAccount) {
        // Reveals the ratings view that onCreate hid while signed out, then loads ratings without
        // resetting the views.
        super.onSignedIn(googleSignInAccount);
        ratingPlayers.setVisibility(View.VISIBLE);
        refreshRatings(false);
    }

    /**
     * Does nothing while signed out; otherwise passes the leaderboards and players clients to the
     * view model, which publishes the results that observeViewModel forwards to ratingPlayers.
     */
    public final void refreshRatings(boolean resetViews) {
        if (isSignedIn()) {
            viewModel.loadRatings(getLeaderboardsClient(), getPlayersClient(), resetViews);
        }
    }

    @Override
    public void handleBack() {
        // Back presses are ignored entirely while canGoBack returns false.
        if (canGoBack()) {
            super.handleBack();
        }
    }

    @Override
    public int getTableScore() {
        return SchulteUtils.getLeaderboardId(tableSize);
    }

    @Override
    public long getDisplayScore() {
        // A lost round shows the full time limit instead of the recorded score.
        return isGameOver ? tableSize.getTimeLimit() : score;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case de.dralelia.brainstorm.R.id.btRestart:
                // This screen is finished before the next one starts, so it does not stay in the
                // back stack.
                finish();
                SchulteTableActivity.start(this, tableSize);
                break;
            case de.dralelia.brainstorm.R.id.btMenu:
                finish();
                SchulteLevelsActivity.start((Context) this);
                break;
            case de.dralelia.brainstorm.R.id.rate_container:
                // After a lost round all leaderboards open, since there is no submitted time to
                // point to; otherwise only the leaderboard for this table opens.
                if (isGameOver) {
                    openAllLeaderboards();
                } else {
                    openLeaderboard();
                }
                break;
        }
    }

    @Override
    public String getBannerText() {
        return getString(de.dralelia.brainstorm.R.string.banner_schulte_table_game_over);
    }

    @Override
    public String getFullscreenText() {
        return getString(de.dralelia.brainstorm.R.string.full_schulte_table_game_over);
    }


    /**
     * Each of the three callbacks is registered with this activity as its first argument, casts
     * its result to the type that RatingPlayersView expects, writes a debug line under the
     * "GameOverActivity" tag and hands the result to ratingPlayers.
     */
    public void observeViewModel() {
        GameOverViewModel viewModel = MediaSessionCompat.a(this).a(GameOverViewModel.class);

        viewModel.getCurrentPlayerScore().a(this, new q() {
            @Override
            public void a(@Nullable Object result) {
                e_2 playerScore = (e_2) result;
                m.a.a_2.a("GameOverActivity").a("getCurrentPlayerLeaderboardScore onSuccess()");
                ratingPlayers.showCurrentPlayerScore(playerScore);
            }
        });

        viewModel.getTopPlayers().a(this, new q() {
            @Override
            public void a(@Nullable Object result) {
                f_2 topPlayers = (f_2) result;
                m.a.a_2.a("GameOverActivity").a("getTopPlayers onSuccess()");
                ratingPlayers.showTopPlayers(topPlayers);
            }
        });

        viewModel.getCurrentGameScoreInformation().a(this, new q() {
            @Override
            public void a(@Nullable Object result) {
                List scoreInformation = (List) result;
                m.a.a_2.a("GameOverActivity").a("getCurrentGameScoreInformation onSuccess()");
                ratingPlayers.showScoreInformation(scoreInformation);
            }
        });
    }

}
