/*
 * Declares ImageUtils in the storage package, built with no arguments.
 */
package com.aldatra.utils.storage

class ImageUtils
