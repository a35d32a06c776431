// Stand-in for the Facebook SDK core: a callback manager that never holds a pending Facebook activity result.
package com.facebook;

import android.content.Intent;
import androidx.annotation.Nullable;

public interface CallbackManager {
    /** Returns whether the result belonged to a Facebook request; with no Facebook UI in this build it never does. */
    boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
