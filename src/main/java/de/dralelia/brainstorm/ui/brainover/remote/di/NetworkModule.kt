/*
 * Declares a Dagger module with no bindings, installed in the Hilt singleton component.
 */
package de.dralelia.brainstorm.ui.brainover.remote.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule
