/*
 * Declares FacebookUtils in the socials package, built with no arguments.
 */
package com.aldatra.utils.socials

class FacebookUtils
