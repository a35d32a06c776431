package de.dralelia.brainstorm.models.forceupdate

/**
 * Version codes from remote config: below minSupportedVersion the app must be updated, below
 * latestVersion an update is offered.
 */
class ForceUpdate {
    var minSupportedVersion: Int = 0
    var latestVersion: Int = 0
}
