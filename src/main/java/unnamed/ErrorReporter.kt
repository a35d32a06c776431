/*
 * Reports a branch the code does not expect to reach (logged, the app goes on).
 */
package unnamed

import android.util.Log

object ErrorReporter {
    fun unsupportedBranch() {
        Log.e("ErrorReporter", "Unsupported branch", IllegalStateException())
    }
}
