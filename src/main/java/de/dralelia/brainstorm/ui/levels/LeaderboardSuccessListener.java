/*
 * Success callback for a leaderboard request on the levels screen. It unwraps the AnnotatedData
 * and, when it holds a LeaderboardBuffer, launches a coroutine that passes the buffer to
 * updateCurrentScores. The same class also declares the arena, courses and cross-promo click
 * listener interfaces.
 */
package de.dralelia.brainstorm.ui.levels;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.tasks.OnSuccessListener;

import de.dralelia.brainstorm.abstracts.OnArenaClickListener;
import de.dralelia.brainstorm.abstracts.OnCoursesClickListener;
import de.dralelia.brainstorm.abstracts.OnCrossPromoGameClickListener;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LeaderboardSuccessListener implements OnSuccessListener, OnArenaClickListener, OnCoursesClickListener, OnCrossPromoGameClickListener {
    public final LevelsActivity activity;

    public LeaderboardSuccessListener(LevelsActivity levelsActivity) {
        this.activity = levelsActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        AnnotatedData data = (AnnotatedData) obj;
        LeaderboardBuffer buffer = (LeaderboardBuffer) data.get();
        // AnnotatedData.get() may return null; in that case nothing is launched and the shown
        // scores stay as they were.
        if (buffer != null) {
            LevelsActivity activity = this.activity;
            // The lifecycle scope cancels the coroutine when the activity is destroyed, so the
            // score update cannot run past the screen; DEFAULT start schedules it right away.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    (scope, continuation) -> LevelsActivityCurrentScoresKt.updateCurrentScores(activity, buffer, continuation));
        }
    }
}
