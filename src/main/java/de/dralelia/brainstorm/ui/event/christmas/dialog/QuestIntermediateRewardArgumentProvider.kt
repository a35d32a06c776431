/*
 * Supplies the dialog's inputs from its fragment, picked by kind code: the quest item name, event
 * type and reward from the arguments, or a view-model factory. That factory's one initializer is a
 * DialogViewModelInitializer of kind 1, which builds the model from this same fragment.
 */
package de.dralelia.brainstorm.ui.event.christmas.dialog

import android.os.Build
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.ui.event.christmas.reward.QuestIntermediateReward

class QuestIntermediateRewardArgumentProvider(
    private val fragment: QuestIntermediateRewardDialogFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                fragment.requireArguments().getString("extra_quest_item_name")!!
            }

            1 -> {
                (if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
                    fragment.requireArguments().getSerializable("extra_event_type", EventType::class.java)
                } else {
                    fragment.requireArguments()
                        .getSerializable("extra_event_type")
                }) as EventType
            }
             2 ->{
                 (if (Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
                     fragment.requireArguments().getParcelable("extra_reward", QuestIntermediateReward::class.java)
                 } else {
                     fragment.requireArguments()
                         .getParcelable<QuestIntermediateReward>("extra_reward")
                 }) as QuestIntermediateReward
             }

            else -> {
                InitializerViewModelFactoryBuilder().apply {
                    // The unchecked cast works because a function with a CreationExtras receiver
                    // has the same runtime shape as (Any?) -> Any?, and the receiver becomes its
                    // argument.
                    @Suppress("UNCHECKED_CAST")
                    addInitializer(
                        QuestIntermediateRewardDialogViewModel::class,
                        DialogViewModelInitializer(fragment, 1)
                            as CreationExtras.() -> QuestIntermediateRewardDialogViewModel
                    )
                }.build()

            }
        }
    }
}
