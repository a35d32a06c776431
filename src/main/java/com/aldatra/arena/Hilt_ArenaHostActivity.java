/*
 * Base for the arena host activity that runs Hilt injection when the activity's context becomes
 * available: the constructor registers a listener calling inject, which casts the generated
 * component to the arena entry point.
 */
package com.aldatra.arena;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.dralelia.brainstorm.abstracts.FullScreenActivity;

public abstract class Hilt_ArenaHostActivity extends FullScreenActivity {
    public boolean injected2 = false;

    public Hilt_ArenaHostActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ArenaHostActivity.this.inject();
            }
        });
    }

    // Injects members only once, through the generated component
    @Override
    public final void inject() {
        if (!injected2) {
            // The flag is set before injecting, so a nested or repeated call skips injection.
            injected2 = true;
            ((ArenaHostActivity_GeneratedInjector) generatedComponent()).inject((ArenaHostActivity) this);
        }
    }
}
