/*
 * Hosts a game run. It reads the game type and the complication from its launch intent and shows
 * the matching playing fragment. When a running instance gets a new intent, it swaps in a fresh
 * fragment. A complication with a quest disables the leaderboard and score reporting. The game
 * type picks the ad placement, ad frequency, preference key suffix and analytics screen name.
 */
package de.dralelia.brainstorm.ui.gameplay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldatra.analytics.AnalyticsEvent;

import de.dralelia.brainstorm.R;
import de.dralelia.brainstorm.abstracts.GooglePlayServicesActivity;
import de.dralelia.brainstorm.abstracts.gameplay.BasePlayingFragment;
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen;
import de.dralelia.brainstorm.helpers.ConfigRepository;
import de.dralelia.brainstorm.helpers.PrefsHelper;
import de.dralelia.brainstorm.helpers.ads.AdsHelper;
import de.dralelia.brainstorm.models.game.Complication;
import de.dralelia.brainstorm.models.game.GameType;

import java.util.Locale;

public class GameActivity extends GooglePlayServicesActivity {
    public GameType gameType;
    public Complication complication;

    /**
     * The game type travels as its ordinal, so reordering GameType constants changes which type a
     * pending intent restores. The complication is stored under the key "game_type", and onCreate
     * and onNewIntent read it back under that same key.
     */
    public static void start(Context context, GameType gameType, Complication complication) {
        Intent intent = new Intent(context, GameActivity.class);
        intent.putExtra("game_type", complication);
        intent.putExtra("de.dralelia.game.type", gameType.ordinal());
        intent.addFlags(67108864);
        context.startActivity(intent);
    }

    @Override
    public final int getLeaderboardResId() {
        // Quest runs report leaderboard 0 instead of the game type's board.
        if (this.complication.getQuest() != null) {
            return 0;
        }
        return this.gameType.getLeaderBoardsId();
    }

    @Override
    public final long getScore() {
        // A quest run reports a score of 0, and the best score is reported only for non-quest
        // runs.
        if (this.complication.getQuest() != null) {
            return 0;
        }
        return this.gameType.getBestScore2();
    }

    @Override
    public final String getAdUnitId() {
        // In banner mode, a fixed string resource supplies the unit; otherwise the unit comes from
        // the game type's gameplay banner placement.
        if (ConfigRepository.isAdmobBannerMode()) {
            return getString(2132017234);
        }
        return AdsHelper.AdPlace.INSTANCE.getPlaceText(this, this.gameType, AdsHelper.AdPlace.AdPlaceType.BANNER_GAME_PLAY);
    }

    public final void showGameFragment(Complication complication) {
        // A run with zero penalty resets the stored continue-by-game counter to 0; runs with a
        // penalty keep the existing count.
        if (complication.getPenalty() == 0) {
            PrefsHelper.putInt(0, "de.dralelia.brainstorm.count.continue_by_game");
        }
        // replace() swaps out any playing fragment already in R.id.content, so a new intent
        // restarts play rather than stacking screens.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, BasePlayingFragment.newInstance(this.gameType, complication))
                .commit();
    }

    @Override
    public final int getContainerId() {
        return AdsHelper.AdFrequency.INSTANCE.getFrequency(this.gameType, AdsHelper.AdPlace.AdPlaceType.BANNER_GAME_PLAY);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so overrides that read gameType or
        // complication have values if the base class calls them during creation. A missing type
        // extra falls back to ordinal 0, the first GameType.
        this.complication = (Complication) getIntent().getParcelableExtra("game_type");
        this.gameType = GameType.values()[getIntent().getIntExtra("de.dralelia.game.type", 0)];
        super.onCreate(savedInstanceState);
        showGameFragment(this.complication);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Complication complication = (Complication) intent.getParcelableExtra("game_type");
        // Intents without a complication are ignored and the current game stays on screen. A
        // missing type extra keeps the current type's ordinal.
        if (complication != null) {
            this.complication = complication;
            this.gameType = GameType.values()[intent.getIntExtra("de.dralelia.game.type", this.gameType.ordinal())];
            showGameFragment(complication);
        }
    }

    @Override
    public final String getScreenClassName() {
        return "";
    }

    @Override
    public final String getKeySuffix() {
        // The enum constant name is used, so renaming a GameType changes the suffix.
        return this.gameType.name();
    }

    @Override
    public final AnalyticsEvent getStartEvent() {
        // Locale.ENGLISH keeps the lowercase screen name the same on every device locale.
        return new MonitoringScreen.GamePlayScreen(this.gameType.name().toLowerCase(Locale.ENGLISH)).serialize();
    }

    @Override
    public final int getContentLayoutId() {
        return 2131558468;
    }

    @Override
    public final int getChildLayoutId() {
        return 2131558442;
    }
}
