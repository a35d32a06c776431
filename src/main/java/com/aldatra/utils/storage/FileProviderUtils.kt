/*
 * Declares FileProviderUtils in the storage package, built with no arguments.
 */
package com.aldatra.utils.storage

class FileProviderUtils
