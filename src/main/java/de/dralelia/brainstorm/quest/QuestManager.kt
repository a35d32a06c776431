package de.dralelia.brainstorm.quest

interface QuestManager
