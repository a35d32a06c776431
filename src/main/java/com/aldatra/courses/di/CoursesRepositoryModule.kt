/*
 * Registers a Hilt module in the singleton component; it declares no bindings.
 */
package com.aldatra.courses.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class CoursesRepositoryModule
