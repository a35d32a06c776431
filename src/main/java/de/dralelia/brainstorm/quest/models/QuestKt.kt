package de.dralelia.brainstorm.quest.models
