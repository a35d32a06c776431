/*
 * Hosts one 2048 board for the GameMode passed in the launch Intent. It keeps the board, score and
 * up to five undo snapshots in default SharedPreferences under keys prefixed with the mode
 * ordinal. State is saved on pause and on instance-state save, and restored on every resume. The
 * undo button pays with coins or a rewarded ad. A rewarded ad can also clear small tiles so play
 * can continue. When a game finishes, the finish listener either reports completion or grants
 * coins and experience, or opens the game-over screen in EVENT mode.
 */
package de.dralelia.brainstorm.gamenumbers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import app.base.feature.ads.rewarded.callbacks.RewardedAdListener;
import app.base.feature.ads.rewarded.callbacks.manager.RewardedAdManager;
import app.base.feature.analytics.events.AnalyticsEvent;
import app.base.feature.analytics.events.utils.AnalyticsUtils;
import app.base.feature.analytics.params.AnalyticsAction;
import app.base.feature.analytics.params.GameName;
import app.base.feature.event.EventStore;
import app.base.feature.game2048.GameCompletionObserver;
import app.base.feature.game2048.dialogs.ContinueGameDialog;
import app.base.feature.game2048.dialogs.RestartGameDialog;
import app.base.feature.game2048.dialogs.UseCoinsDialog;
import app.base.feature.game2048.session.GameSession;
import app.base.feature.games.tables.GameTable;
import app.base.feature.gameover.results.GameOverResult;
import app.base.feature.ui.dialogs.DialogListener;
import app.base.feature.ui.dialogs.GoToShopDialog;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.DraleLiaApplication;
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity;
import de.dralelia.brainstorm.data.gameover.GameOverData;
import de.dralelia.brainstorm.event.models.EventItem;
import de.dralelia.brainstorm.event.models.EventQuest;
import de.dralelia.brainstorm.helpers.FirebaseHelper;
import de.dralelia.brainstorm.models.game.Complication;
import de.dralelia.brainstorm.models.player.QuickBrainPlayer;
import de.dralelia.brainstorm.ui.gameover.GameOverActivity;
import de.dralelia.brainstorm.ui.gameover.quest.EventQuestGameOverImpl;
import de.dralelia.brainstorm.ui.shop.ShopActivity;
import de.dralelia.brainstorm.util.ThemeUtil;

import h.puzzle.numbers.board.GameLogic;
import h.puzzle.numbers.board.GameView;
import h.puzzle.numbers.board.Grid;
import h.puzzle.numbers.board.Tile;
import h.puzzle.numbers.mode.GameMode;

import i.a.j_2;
import i.a.t.e.e.i_2;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.jetbrains.annotations.Nullable;

/**
 * Each finished game pays out from the mode ordinal. Both the coins and the experience switches
 * throw for any ordinal outside 0 to 9, so a new GameMode constant needs a row in each.
 */
public class Main2048Activity extends GooglePlayServicesActivity
        implements View.OnClickListener, DialogListener {

    /**
     * Initial value
     */
    public static final int INITIAL_VALUE = 0;

    /**
     * Fragment tag used to check whether a ContinueGameDialog is already attached, so resuming
     * twice does not stack two copies.
     */
    private static final String FRAGMENT_CONTINUE_GAME_DIALOG = "continue_game_dialog";

    /* GameView */
    public GameView gameView;

    public TextView highScoreView, currentScoreView, movesCountView, coinsView;

    public View restartButton, moveUndoButton, coinsContainer, howToPlayButton;

    /**
     * Set by showMoveBackRewardedAd just before an ad is shown. onUserEarnedReward reads it to
     * choose between undoing a move and resetting small tiles, then clears it.
     */
    public boolean isMoveBackRewardedVideo = false;
    /**
     * A move-back won from an ad, waiting to be applied. It is consumed in onResume, or in
     * onCreate from the saved bundle if the activity was recreated in between.
     */
    public boolean shouldMoveBack = false;

    /**
     * Mirrors getMaxUndoMoves() whenever updateMovesCount runs, so it ranges from 0 to 5.
     */
    public int movesCount = INITIAL_VALUE;

    /**
     * Built in onCreate before super.onCreate. Its mode supplies the preference key prefix, the
     * leaderboard, the screen title and the reward table.
     */
    public GameSession gameSession;

    /**
     * Set by onContinueDialogRequested and acted on in the next onStart. onDestroy clears it.
     */
    public boolean needsContinueDialog = false;

    public RewardedAdManager rewardedAdManager;

    /**
     * Holds the observer subscribed after a won game so that onPause can dispose it.
     */
    public i.a.q.b disposable;

    /**
     * Only the ordinal of the mode travels in the extra. onCreate turns it back with
     * GameMode.values(), so reordering the enum changes which mode an old Intent opens.
     */
    public static Intent createIntent(Context packageContext, GameMode size) {
        Intent intent = new Intent(packageContext, Main2048Activity.class);
        intent.putExtra("game_mode_size", size.ordinal());
        return intent;
    }

    @Nullable
    @Override
    public AnalyticsEvent getInitialEvent() {
        String screenName = getSimpleClassName();
        return new AnalyticsEvent(
                AnalyticsEvent.Type.SCREEN,
                GameName.GAME_PLAY_2048.toString(),
                AnalyticsUtils.mapOf(new Pair<>("game", screenName))
        );
    }

    @NonNull
    @Override
    public String getSimpleClassName() {
        // Dereferences gameSession, so calling it before onCreate has built the session throws a
        // NullPointerException.
        return String.format("2048 %s page", gameSession.mode.getTitle());
    }

    @Override
    public int getLeaderboardsKeyResId() {
        return AnalyticsUtils.getLeaderboardResId(gameSession.mode);
    }

    @Override
    public long getScore() {
        return gameSession.getScore();
    }

    @Override
    public int getBannerPosition() {
        return getBannerConfig().bannerPosition;
    }

    @Override
    public int getInterstitialPosition() {
        return getInterstitialConfig().interstitialPosition;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_layout_2048_with_title;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_2048_gameplay;
    }

    /**
     * Called after a rewarded ad is earned in non-move-back mode. It frees cells by deleting every
     * tile of value 2 or 4. It clears the undo history so an undo cannot bring those tiles back,
     * then returns gameState to lastGameState.
     */
    public final void resetGame() {
        GameLogic game = gameView.getGame();
        Grid grid = game.grid;
        if (grid != null) {
            // Removes the small tiles (2 and 4) so the board gets free cells again
            for (int x = 0; x < grid.field.length; x++) {
                for (int y = 0; y < grid.field[0].length; y++) {
                    Tile tile = grid.field[x][y];
                    if (tile != null && (tile.value == 2 || tile.value == 4)) {
                        grid.field[x][y] = null;
                    }
                }
            }
            // Undoing after the purge would restore a snapshot that still holds the deleted tiles,
            // so the history is dropped.
            game.grid.undoStack.clear();
            game.undoScores.clear();
        }
        GameLogic restoredGame = gameView.getGame();
        restoredGame.gameState = gameView.getGame().lastGameState;
        restoredGame.view.invalidate();
        restoredGame.view.refreshLastTime = true;
        GameLogic currentGame = gameView.getGame();
        // Re-evaluates undo availability now that the stack is empty, so the undo control reflects
        // it.
        currentGame.notifyUndoStateChanged(currentGame.isUndoAvailable());
        updateScoreViews();
    }

    /**
     * Caps the persisted and displayed undo depth at 5. With 8 snapshots it returns 5, with 3 it
     * returns 3.
     */
    public int getMaxUndoMoves() {
        return Math.min(5, gameView.getGame().grid.getUndoSize());
    }

    @Override
    public String getAdUnitId() {
        return getString(R.string.full_2048_game_over);
    }

    @Override
    public void onContinueDialogRequested() {
        needsContinueDialog = true;
    }

    @Override
    public String getPlacementName() {
        return getString(R.string.banner_2048_game_play);
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public boolean isBannerEnabled() {
        return false;
    }

    @Override
    public boolean hasBackButton() {
        return true;
    }

    /**
     * Example: for a mode with ordinal 2, "score" becomes "2 score". Cell keys use the same
     * "ordinal space" form, such as "2 0 1".
     */
    public final String prefixedKey(String key) {
        int prefix = gameSession.mode.ordinal();
        return String.valueOf(prefix) + " " + key;
    }

    /**
     * Reverses saveState. A cell read as -1 means no key was stored, and the cell is left as it
     * is. A value of 0 empties the cell, and a positive value creates a tile. Scalar fields fall
     * back to their current values when a key is absent.
     */
    public final void restoreState() {
        int prefix = gameSession.mode.ordinal();
        // Running animations are stopped before the field is overwritten, so none of them acts on
        // tiles that are being replaced.
        gameView.game.animationGrid.cancelAnimations();

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);

        Tile[][] state = gameView.game.grid.field;
        for (int x = 0; x < state.length; x++) {
            for (int y = 0; y < state[0].length; y++) {
                int value = settings.getInt(String.valueOf(prefix) + " " + x + " " + y, -1);
                if (value > 0) {
                    state[x][y] = new Tile(x, y, value);
                } else if (value == 0) {
                    state[x][y] = null;
                }
            }
        }

        gameView.game.score = settings.getLong(prefixedKey("score"), gameView.game.score);
        gameView.game.tempHighScore = settings.getLong(prefixedKey("high score temp"), gameView.game.tempHighScore);
        gameView.game.lastScore = settings.getLong(prefixedKey("undo score"), gameView.game.lastScore);

        gameView.game.canUndo = settings.getBoolean(prefixedKey("can undo"), gameView.game.canUndo);
        gameView.game.gameState = settings.getInt(prefixedKey("game state"), gameView.game.gameState);
        gameView.game.lastGameState = settings.getInt(prefixedKey("undo game state"), gameView.game.lastGameState);

        // Undo snapshots are rebuilt only when the saved canUndo is true. Otherwise any stack
        // already in memory is kept.
        if (gameView.game.canUndo) {
            gameView.game.grid.undoStack.clear();
            gameView.game.undoScores.clear();

            // Defaults to 5 when the count was never saved, which makes the loop probe up to five
            // snapshot slots.
            int undoMoves = settings.getInt(prefixedKey("undo_moves_left"), 5);

            Tile[][] undoState = gameView.game.grid.field;
            for (int moves = 0; moves < undoMoves; moves++) {
                // A snapshot is pushed only if every cell key for it exists. One missing cell
                // (value -1) drops the whole snapshot instead of pushing a partial board.
                boolean needsAdd = true;
                Tile[][] tmp = new Tile[undoState.length][undoState[0].length];
                for (int x = 0; x < undoState.length; x++) {
                    for (int y = 0; y < undoState[0].length; y++) {
                        int value = settings.getInt("undo" + String.valueOf(prefix) + moves + " " + x + " " + y, -1);
                        if (value > 0) {
                            tmp[x][y] = new Tile(x, y, value);
                        } else if (value == 0) {
                            tmp[x][y] = null;
                        } else {
                            needsAdd = false;
                        }
                    }
                }
                // Snapshots are added in index order 0, 1, 2 and so on. That matches the order
                // saveState wrote them, so the last one restored is still the top of the stack.
                if (needsAdd) {
                    gameView.game.grid.undoStack.add(tmp);
                }
                // Undo scores are restored separately from the boards, so a score can be added
                // even when its snapshot was skipped.
                String key = "undo score" + String.valueOf(prefix) + moves;
                if (settings.contains(key)) {
                    long score = settings.getLong(key, 0);
                    gameView.game.undoScores.add(score);
                }
            }
        }

        updateScoreViews();
        GameLogic game = gameView.getGame();
        game.notifyUndoStateChanged(game.isUndoAvailable());

        // Runs on every restore, so a game that was over when it was saved offers the continue
        // dialog again after a resume.
        showContinueDialog();
    }

    public void moveBack() {
        // Captured before the undo changes gameState. If it held 2 or 3, the state is forced to 2
        // once the undo has run.
        boolean gameWasOverBeforeMove = 2 == gameView.getGame().gameState
                || 3 == gameView.getGame().gameState;

        GameLogic game = gameView.getGame();
        // This branch assumes undoStack is non-empty whenever canUndo is true, because it reads
        // the element at size minus 1.
        if (game.canUndo) {
            game.usedUndoCount++;
            game.animationGrid.cancelAnimations();
            Grid grid = game.grid;
            List<Tile[][]> undoStack = grid.undoStack;
            Tile[][] lastField = undoStack.get(undoStack.size() - 1);
            for (int x = 0; x < lastField.length; x++) {
                for (int y = 0; y < lastField[0].length; y++) {
                    if (lastField[x][y] == null) {
                        grid.field[x][y] = null;
                    } else {
                        // Fresh Tile objects are created instead of reusing the snapshot's tiles.
                        // The live board then shares no tile instances with a snapshot that is
                        // about to be discarded.
                        grid.field[x][y] = new Tile(x, y, lastField[x][y].value);
                    }
                }
            }
            undoStack.remove(undoStack.size() - 1);
            List<Long> undoScores = game.undoScores;
            Long score;
            // The score is taken from the top of undoScores. If that list is empty the score falls
            // back to 0, so the board and the score can come apart when the two lists differ in
            // length.
            if (undoScores != null && undoScores.size() > 0) {
                int lastIndex = Math.max(0, game.undoScores.size() - 1);
                score = game.undoScores.get(Math.max(0, game.undoScores.size() - 1));
                game.undoScores.remove(lastIndex);
            } else {
                score = 0L;
            }
            game.score = score;
            game.gameState = game.lastGameState;
            GameView view = game.view;
            view.refreshLastTime = true;
            view.invalidate();
            // Recomputes the high score from the restored score and then refreshes undo
            // availability for the now-shorter stack.
            game.updateHighScore(game.score);
            game.notifyUndoStateChanged(game.isUndoAvailable());
        }

        if (gameWasOverBeforeMove) {
            GameLogic restoredGame = gameView.getGame();
            restoredGame.gameState = 2;
            restoredGame.view.invalidate();
            restoredGame.view.refreshLastTime = true;
        }
    }

    /**
     * Writes every cell as its value, or 0 for an empty cell, under "ordinal x y". It writes up to
     * five undo boards under "undo" + ordinal + index + " x y". It writes scalar fields under
     * prefixedKey names and commits asynchronously with apply().
     */
    public final void saveState() {
        int prefix = gameSession.mode.ordinal();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = settings.edit();

        Tile[][] field = gameView.game.grid.field;
        for (int x = 0; x < field.length; x++) {
            for (int y = 0; y < field[0].length; y++) {
                if (field[x][y] != null) {
                    editor.putInt(String.valueOf(prefix) + " " + x + " " + y, field[x][y].value);
                } else {
                    editor.putInt(String.valueOf(prefix) + " " + x + " " + y, 0);
                }
            }
        }

        Tile[][] undoField;
        // Only stack indices 0 to 4 are written. These are the oldest entries when the stack holds
        // more than five, which undoLimit 5 normally prevents.
        int undoMovesCount = Math.min(5, gameView.game.grid.getUndoSize());
        for (int i = 0; i < undoMovesCount; i++) {
            undoField = gameView.game.grid.undoStack.get(i);
            for (int x = 0; x < undoField.length; x++) {
                for (int y = 0; y < undoField[0].length; y++) {
                    String tag = "undo" + String.valueOf(prefix) + i + " " + x + " " + y;
                    if (undoField[x][y] != null) {
                        editor.putInt(tag, undoField[x][y].value);
                    } else {
                        editor.putInt(tag, 0);
                    }
                }
            }

            // Reads undoScores by the same index as the board, so undoScores needs at least as
            // many entries as the snapshots written.
            editor.putLong("undo score" + String.valueOf(prefix) + i, gameView.game.undoScores.get(i));
        }


        editor.putLong(prefixedKey("score"), gameView.game.score);
        editor.putLong(prefixedKey("high score temp"), gameView.game.tempHighScore);
        editor.putLong(prefixedKey("undo score"), gameView.game.lastScore);

        editor.putBoolean(prefixedKey("can undo"), gameView.game.canUndo);
        editor.putInt(prefixedKey("game state"), gameView.game.gameState);
        editor.putInt(prefixedKey("undo game state"), gameView.game.lastGameState);
        // restoreState uses this count to know how many snapshot slots to read back.
        editor.putInt(prefixedKey("undo_moves_left"), getMaxUndoMoves());

        editor.apply();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.restart_game) {
            new RestartGameDialog().show(getSupportFragmentManager(), "DialogRestart");
        } else if (i == R.id.move_undo_game) {
            // Nothing happens when undo is unavailable. Otherwise the dialog depends on whether
            // Assertions.H() reaches the base undo cost.
            if (gameView.getGame().canUndo) {
                if (Assertions.H() >= FirebaseHelper.getUndoMoveCoinsCost()) {
                    int undoMoves = gameView.getGame().usedUndoCount;
                    UseCoinsDialog useCoinsDialog = new UseCoinsDialog();
                    Bundle args = new Bundle();
                    args.putInt("current_move", undoMoves);
                    useCoinsDialog.setArguments(args);
                    useCoinsDialog.show(getSupportFragmentManager(), "DialogUseCoins");
                } else {
                    // Cost shown in the shop prompt: the base cost plus the remote-config
                    // increment times undos already used. With a base of 10, an increment of 5 and
                    // 2 used undos, it asks for 20.
                    long currentCoins = FirebaseHelper.getUndoMoveCoinsCost();
                    long amountCoinsForUndo = FirebaseRemoteConfig.getInstance().getLong("game_2048_increment_by_move_coins") * gameView.game.usedUndoCount;
                    long coinsForUndo = currentCoins + amountCoinsForUndo;
                    GoToShopDialog dialog = new GoToShopDialog();
                    Bundle args = new Bundle();
                    args.putLong("extra_need_coins", coinsForUndo);
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), "DialogGoToShop");
                }
            }
        } else if (i == R.id.coins_container) {
            // Before the shop opens, an ADD_COINS analytics event is logged tagged with the
            // lowercase mode name.
            String gameName = gameSession.mode.name().toLowerCase();
            AnalyticsAction action = AnalyticsAction.ADD_COINS;
            Map map = h.a.b.a.a.S(action, GameName.GAME_PLAY_2048, "btn", "selected_game", gameName);
            logEvent(new AnalyticsEvent(AnalyticsEvent.Type.EVENT, action.toString(), map));
            startActivity(new Intent(this, ShopActivity.class));
        } else if (i == R.id.howToPlay) {
            startActivity(new Intent(this, Tutorial2048GameActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the ordinal written by createIntent. An index outside GameMode.values() throws
        // here.
        int modeSize = getIntent().getExtras().getInt("game_mode_size", 0);
        GameMode mode = GameMode.values()[modeSize];
        gameSession = new GameSession(mode);

        // The session is created before super.onCreate, because the overridden getters all
        // dereference gameSession.
        super.onCreate(savedInstanceState);

        rewardedAdManager = new RewardedAdManager(this, getString(R.string.rewarded_continue_2048_game));

        rewardedAdManager.listener = new RewardedAdListener() {
            @Override
            public void onRewardedAdOpened() {

            }

            @Override
            public void onUserEarnedReward() {
                p.a.a.a("Main2048ActivityTag").a("onUserEarnedReward isMoveBackRewardedVideo " + isMoveBackRewardedVideo);
                // A move-back reward is only flagged here. The undo itself runs later in onResume
                // or onCreate. Any other reward immediately clears small tiles and persists the
                // result.
                if (isMoveBackRewardedVideo) {
                    shouldMoveBack = true;
                } else {
                    resetGame();
                    saveState();
                }
                isMoveBackRewardedVideo = false;
            }

            @Override
            public void onRewardedAdStateChanged(boolean isEmpty) {

            }

            @Override
            public void onRewardedAdLoaded() {

            }
        };

        gameView = findViewById(R.id.main_view);
        gameView.setGameSize(gameSession);
        GameLogic game = gameView.getGame();
        // Matches the cap of 5 in getMaxUndoMoves and saveState, so the in-memory history never
        // outgrows what is persisted.
        game.undoLimit = 5;
        Grid grid = game.grid;
        if (grid != null) {
            grid.undoLimit = 5;
        }

        // Only the EIGHT and SEVEN modes get the extra top padding.
        if (gameSession.mode == GameMode.EIGHT
                || gameSession.mode == GameMode.SEVEN) {
            int padding = getResources().getDimensionPixelOffset(R.dimen.m3);
            gameView.setPadding(0, padding, 0, 0);
        }

        highScoreView = findViewById(R.id.value_high_score);
        currentScoreView = findViewById(R.id.value_current_score);
        coinsView = findViewById(R.id.coins);
        movesCountView = findViewById(R.id.moves_count);

        restartButton = findViewById(R.id.restart_game);
        restartButton.setBackground(
                ThemeUtil.applyTintColorListAttr(
                        this, R.drawable.background_button_default, R.attr.actionButtonColor));
        moveUndoButton = findViewById(R.id.move_undo_game);
        moveUndoButton.setBackground(
                ThemeUtil.applyTintColorListAttr(
                        this, R.drawable.background_button_default, R.attr.actionButtonColor));

        coinsContainer = findViewById(R.id.coins_container);

        howToPlayButton = findViewById(R.id.howToPlay);

        restartButton.setOnClickListener(this);
        coinsContainer.setOnClickListener(this);
        moveUndoButton.setOnClickListener(this);
        howToPlayButton.setOnClickListener(this);

        // Modes with undo disabled hide the undo button. showContinueDialog also skips these
        // modes.
        moveUndoButton.setVisibility(mode.isUndoDisabled() ? View.GONE : View.VISIBLE);

        updateScoreViews();

        gameView.getGame().scoreListener = new GameLogic.OnScoreListener() {
        };

        gameView.getGame().gameOverListener = new GameLogic.OnGameOverListener() {
        };

        moveUndoButton.setEnabled(gameView.getGame().canUndo);

        gameView.getGame().stateListener = new GameLogic.OnStateListener() {
        };

        gameView.getGame().finishListener = (won, moved) -> {
            // The completion path runs only when won is true and an interstitial manager exists.
            // It reports the high score to onGameCompletion, then subscribes a
            // GameCompletionObserver using 1500 in TimeUnit.MILLISECONDS.
            if (interstitialManager != null && won) {
                onGameCompletion(gameView.getGame().getHighScore(), getLeaderboardsKeyResId());
                i_2 emitter = new i_2<>("");
                TimeUnit unit = TimeUnit.MILLISECONDS;
                i.a.i_2 scheduler = i.a.v.a.a_4;
                Objects.requireNonNull(unit, "unit is null");
                Objects.requireNonNull(scheduler, "scheduler is null");
                j_2 observable = new i.a.t.e.e.c_2<>(emitter, 1500L, unit, scheduler, false);
                j_2 subscribeOn = observable.d(i.a.o.a.a.a());
                GameCompletionObserver observer = new GameCompletionObserver(this);
                subscribeOn.a(observer);
                // Kept so that onPause can dispose the subscription.
                this.disposable = observer;
            } else if (!won && moved) {

                // When won is false and moved is true, the undo history is cleared and the moves
                // counter is hidden before any reward is given.
                gameView.getGame().grid.undoStack.clear();
                moveUndoButton.setEnabled(gameView.getGame().isUndoAvailable());
                movesCountView.setVisibility(View.GONE);
                updateMovesCount();

                updateScoreViews();

                GameMode currentMode = gameSession.mode;
                // EVENT mode skips the coin table. It opens the game-over screen as a WIN carrying
                // the current quest, and the return stops the generic reward below from also being
                // paid.
                if (currentMode == GameMode.EVENT) {
                    EventItem eventItem = null;

                    EventStore eventStore = DraleLiaApplication.getEventStore();
                    int questId = eventStore.repository.getCurrentQuestId();

                    // Finds the EventQuest whose id equals the repository's current quest id. If
                    // none matches, null is passed to getActualQuest.
                    for (EventItem item : eventStore.repository.getItems()) {
                        if (item instanceof EventQuest && ((EventQuest) item).getQuestId() == questId) {
                            eventItem = item;
                            break;
                        }
                    }

                    EventQuest quest = eventItem instanceof EventQuest ? (EventQuest) eventItem : null;
                    quest = DraleLiaApplication.getEventStore().getActualQuest(quest);

                    // Fixed event payout of 50 coins and 12 experience, packed into the
                    // Complication passed to the game-over event.
                    int coinsCount = 50;
                    int experanceCount = 12;
                    Complication complication = new Complication(experanceCount,
                            coinsCount, 0, 0, Complication.GameType.TABLE_2048, 0, Collections.emptySet(), quest);

                    EventQuestGameOverImpl gameOverEvent
                            = new EventQuestGameOverImpl(GameTable.TABLE_2048, QuickBrainPlayer.getCurrentLevel(), complication, "", true);

                    GameOverActivity.start(Main2048Activity.this, new GameOverData(
                            "",
                            "",
                            "",
                            "",
                            2048, gameSession.getScore(), GameTable.TABLE_2048, GameOverResult.WIN, gameOverEvent));

                    return;
                }

                // Experience starts at 400, and ordinals 6 to 8 keep that value because their case
                // leaves it unchanged. For example, ordinal 3 pays 400 coins and 700 experience,
                // while ordinal 7 pays 300 coins and 400 experience.
                int coins, experiance = 400;
                switch (currentMode.ordinal()) {
                    case 0:
                    case 1:
                    case 9:
                        coins = 200;
                        break;
                    case 2:
                    case 6:
                    case 7:
                    case 8:
                        coins = 300;
                        break;
                    case 3:
                        coins = 400;
                        break;
                    case 4:
                        coins = 500;
                        break;
                    case 5:
                        coins = 800;
                        break;
                    default:
                        throw new IllegalArgumentException("getCoinsCountByGame modeType is not correct " + currentMode);
                }

                switch (gameSession.mode.ordinal()) {
                    case 0:
                    case 1:
                    case 9:
                        experiance = 300;
                        break;
                    case 2:
                        experiance = 500;
                        break;
                    case 3:
                        experiance = 700;
                        break;
                    case 4:
                        experiance = 900;
                        break;
                    case 5:
                        experiance = 1200;
                        break;
                    case 6:
                    case 7:
                    case 8:
                        break;
                    default:
                        throw new IllegalArgumentException("getCoinsCountByGame modeType is not correct " + gameSession.mode);
                }

                QuickBrainPlayer.addCoins(coins);
                QuickBrainPlayer.addExperience(experiance);

                // The coin and experience amounts are formatted into the resource string and shown
                // against gameView.
                String message = String.format(Locale.ENGLISH, getString(R.string.user_get_coins_and_experiance), String.valueOf(coins), String.valueOf(experiance));
                Snackbar.j(gameView, message, 0).k();
            }
        };

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        settings.getBoolean("save_state", false);

        findViewById(R.id.container_score)
                .setBackground(ThemeUtil.applyTintColorAttr(
                        this, R.drawable.background_buttons_2048_score, R.attr.actionButtonColor));

        findViewById(R.id.container_high_score)
                .setBackground(ThemeUtil.applyTintColorAttr(
                        this, R.drawable.background_buttons_2048_score, R.attr.actionButtonColor));

        // Restores the board only when onSaveInstanceState wrote hasState. A move-back that was
        // still pending at save time is then applied once.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("hasState")) {
                restoreState();
            }
            if (savedInstanceState.getBoolean("should_move_back")) {
                moveBack();
                saveState();
                shouldMoveBack = false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the rewarded ad manager and drops any pending continue-dialog request.
        rewardedAdManager.destroy();
        needsContinueDialog = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed so it does nothing. D-pad keys map to game.move: up is 0, right
        // is 1, down is 2, left is 3.
        if (keyCode == KeyEvent.KEYCODE_MENU) return true;

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            gameView.game.move(2);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            gameView.game.move(0);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            gameView.game.move(3);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            gameView.game.move(1);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Main2048ActivityTag", "onPause()");
        // The game is paused before saving so the snapshot is taken from a stopped game.
        gameView.getGame().pauseGame();
        saveState();

        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from preferences, so the board shown is always the one last written
        // by saveState. A pending move-back is then applied on top of it.
        restoreState();
        if (shouldMoveBack) {
            moveBack();
            shouldMoveBack = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d("Main2048ActivityTag", "onSaveInstanceState()");
        // Both flags are read back in onCreate. saveState writes the board itself, since the
        // bundle carries no board data.
        outState.putBoolean("hasState", true);
        outState.putBoolean("should_move_back", shouldMoveBack);
        saveState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Delayed to onStart because the request may arrive while the activity cannot show a
        // fragment.
        if (needsContinueDialog) {
            showContinueDialog();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Main2048ActivityTag", "onStop()");

    }

    public final void showContinueDialog() {
        // The dialog is never attached while the activity is finishing.
        if (isFinishing()) return;

        boolean canContinueAfterGameOver = FirebaseRemoteConfig
                .getInstance()
                .getBoolean("game_2048_continue_game_after_game_over_is_available");

        // The dialog is offered only when remote config allows it, the mode's isUndoDisabled is
        // false, and the game reports isGameOver.
        boolean hasContinueDialog = gameSession.mode.isUndoDisabled();

        //noinspection ConstantConditions
        if (canContinueAfterGameOver && !hasContinueDialog && gameView.getGame().isGameOver()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // The tag lookup keeps repeated calls from onStart and restoreState from adding a
            // second dialog.
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_CONTINUE_GAME_DIALOG) == null) {
                f.m.b.a transaction = new f.m.b.a(supportFragmentManager);
                transaction.d(0, new ContinueGameDialog(), FRAGMENT_CONTINUE_GAME_DIALOG, 1);
                transaction.h();
            }
        }
    }

    public void showMoveBackRewardedAd(boolean isMoveBack) {
        // The flag is set before showing so the shared listener can tell which reward was earned.
        // A move-back uses its own ad unit, and the other case uses the manager's default unit.
        isMoveBackRewardedVideo = isMoveBack;
        if (isMoveBack) {
            rewardedAdManager.show(getString(R.string.rewarded_move_back_2048_game));
        } else {
            rewardedAdManager.show(rewardedAdManager.defaultAdUnitId);
        }
    }

    public final void updateMovesCount() {
        // Shows the capped undo depth (0 to 5), not the raw stack size.
        movesCount = getMaxUndoMoves();
        movesCountView.setText(String.valueOf(movesCount));
    }

    public final void updateScoreViews() {
        // Each view is null-checked so the method can run even if a view was not found in the
        // layout.
        if (highScoreView != null) {
            highScoreView.setText(String.format("%s", gameView.getGame().getHighScore()));
        }
        if (currentScoreView != null) {
            currentScoreView.setText(String.format("%s", gameView.getGame().score));
        }
        if (coinsView != null) {
            coinsView.setText(String.format("%s", Assertions.H()));
        }
    }

}
