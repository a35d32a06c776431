package de.dralelia.brainstorm.ui.quests

/**
 * Adapter click listener holding the dialog that owns the quest list.
 */
class QuestAdapterClickListener(
    val dialog: DailyQuestsDialogV2
) : QuestClickListener {
}
