/*
 * Declares a marker annotation with source retention, so it is not kept in compiled classes.
 */
package com.aldatra.courses.model.domain.games.two_phases

@Retention(AnnotationRetention.SOURCE)
annotation class OrderMode
