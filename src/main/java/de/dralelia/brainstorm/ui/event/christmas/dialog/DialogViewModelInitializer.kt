/*
 * Turns an argument into a value according to the kind code. Kind 0 resolves a string resource id
 * through the Application and returns an empty string for 0. Any other kind builds a
 * QuestIntermediateRewardDialogViewModel from a QuestIntermediateRewardDialogFragment's
 * application, reward, title and event type.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.app.Application
import android.content.ComponentCallbacks
import androidx.lifecycle.viewmodel.CreationExtras
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateReward

class DialogViewModelInitializer(
    private val callbacks: ComponentCallbacks,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                val messageId = argument as Int?

                // A missing id is not treated as "no message" and fails on the non-null assertion
                if (messageId != 0) {
                    // Kind 0 requires callbacks to be the Application itself.
                    val appContext = callbacks as Application
                    appContext.getString(messageId!!)
                } else {
                    ""
                }
            }

            else -> {
                // The cast only checks that a CreationExtras was passed, and the extras are never
                // read.
                argument as CreationExtras
                val fragment = this.callbacks as QuestIntermediateRewardDialogFragment
                val application = fragment.requireContext().applicationContext as Application
                val reward = fragment.rewardLazy.value as QuestIntermediateReward
                val rewardItemName = fragment.titleLazy.value as String
                // The order matters here: titleLazy feeds rewardItemName and messageLazy feeds
                // eventType.
                val eventType = fragment.messageLazy.value as EventType

                QuestIntermediateRewardDialogViewModel(
                    application,
                    reward,
                    rewardItemName,
                    eventType
                )
            }
        }
    }
}
