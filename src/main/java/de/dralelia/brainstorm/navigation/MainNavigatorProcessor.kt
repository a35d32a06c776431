/*
 * Class with no body that binds NavigatorProcessor to MainNavigatorCommand.
 */
package de.dralelia.brainstorm.navigation

class MainNavigatorProcessor : NavigatorProcessor<MainNavigatorCommand>
