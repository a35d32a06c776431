/*
 * Watches shared preference changes. When the changed key matches any game type's preference key,
 * it posts a fresh Event on the levels view model's refreshGamesEvent.
 */
package de.dralelia.brainstorm.ui.levels;

import android.content.SharedPreferences;

import com.aldatra.utils.Event;

import de.dralelia.brainstorm.models.game.GameType;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.AbstractList;
import kotlin.text.StringsKt;

public final class PreferencesChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final LevelsViewModel viewModel;

    public PreferencesChangeListener(LevelsViewModel levelsViewModel) {
        this.viewModel = levelsViewModel;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Walks the view model's game types in order and stops at the first one for which
        // StringsKt.i(key, preferenceKey, false) is true; if none passes, found ends as null.
        Iterator iterator = ((AbstractList) LevelsViewModel.EntriesMappings.entries$0).iterator();
        Object found;
        GameType gameType;
        // Look for the game type whose preference key matches the changed key
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            gameType = (GameType) found;
        } while (str == null || !StringsKt.i(str, gameType.getPreferenceKey(), false));
        if ((GameType) found != null) {
            // A new Event is created for each matching change, so every such change posts a fresh
            // value.
            viewModel.refreshGamesEvent.setValue(new Event<>(Unit.INSTANCE));
        }
    }
}
