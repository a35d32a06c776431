/*
 * Hilt module installed in the singleton component, declaring no bindings.
 */
package com.aldatra.arrows.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class DataSourceModule
