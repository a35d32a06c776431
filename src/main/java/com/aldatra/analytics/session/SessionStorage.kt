/*
 * Empty marker interface for session storage; it declares no members.
 */
package com.aldatra.analytics.session

interface SessionStorage
