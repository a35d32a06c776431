/*
 * Runs a two-player game on one screen. On creation it places two game fragments in the two
 * containers of the child layout. Both are built from the quick-math type and the same default
 * Complication object, and the first container is then turned half a turn. Home-up navigation is
 * enabled and the banner is disabled.
 */
package de.dralelia.brainstorm.ui.multiplayer.locale;

import android.os.Bundle;

import com.aldatra.remoteconfig.R;
import de.dralelia.brainstorm.abstracts.FullScreenActivity;
import de.dralelia.brainstorm.abstracts.gameplay.BasePlayingFragment;
import de.dralelia.brainstorm.models.game.Complication;
import de.dralelia.brainstorm.models.game.GameType;

public class LocaleMultiplayerActivity extends FullScreenActivity {

    @Override
    public final boolean isHomeUpEnabled() {
        return true;
    }

    @Override
    public final boolean isBannerEnabled() {
        return false;
    }

    @Override
    public final int getContentLayoutId() {
        return 2131558468;
    }

    @Override
    public final int getChildLayoutId() {
        return R.layout.activity_multiplayer_local;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final GameType gameType = GameType.QUICK_MATH;
        final Complication complication = new Complication();

        // Each container gets its own committed transaction. replace, not add, leaves only the new
        // fragment in a container that already held one.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_game_1, BasePlayingFragment.newInstance(gameType, complication)).commit();
        getSupportFragmentManager().beginTransaction().replace(R.id.container_game_2, BasePlayingFragment.newInstance(gameType, complication)).commit();

        // The first player's board is turned upside down so both players can sit face to face.
        findViewById(R.id.container_game_1).setRotation(180);
    }
}
