package de.dralelia.brainstorm.analytics.monitoring
