package de.dralelia.brainstorm.models.game.basemath
