/*
 * Holds one ABTestsRepositoryImpl, created on first access through a synchronized lazy delegate.
 */
package de.dralelia.brainstorm.config.tests

import de.dralelia.brainstorm.config.tests.repository.ABTestsRepository
import de.dralelia.brainstorm.config.tests.repository.ABTestsRepositoryImpl

object AbTestManager {
    val repository: ABTestsRepository by lazy { ABTestsRepositoryImpl() }
}
