/*
 * The banner slot's update step: tells the host whether an ad is loaded in it.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.MutableState

class BoardViewCallback(
    private val onAdLoadStateChanged: (Boolean) -> Unit,
    private val adLoaded: MutableState<Boolean>,
) : (View) -> Unit {
    override fun invoke(view: View) = onAdLoadStateChanged(adLoaded.value)
}
