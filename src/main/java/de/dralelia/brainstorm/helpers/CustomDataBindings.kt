package de.dralelia.brainstorm.helpers
