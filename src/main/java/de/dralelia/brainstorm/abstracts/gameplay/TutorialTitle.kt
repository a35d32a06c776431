package de.dralelia.brainstorm.abstracts.gameplay
