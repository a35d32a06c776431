/*
 * Declares an empty interface that imposes no members on implementers.
 */
package com.aldatra.privacy.adpersonalization

interface IConsentInterface
