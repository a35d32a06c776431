/*
 * Stand-in for Compose UI 1.9's LocalResources (the build stays on Compose 1.8, whose AARs fit
 * compileSdk 35): the current context's resources.
 */
package androidx.compose.ui.platform

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object LocalResources {
    val current: Resources
        @Composable
        @ReadOnlyComposable
        get() = LocalContext.current.resources
}
