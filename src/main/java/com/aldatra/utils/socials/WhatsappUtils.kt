/*
 * Declares WhatsappUtils in the socials package, built with no arguments.
 */
package com.aldatra.utils.socials

class WhatsappUtils
