/*
 * Wraps an Application, kept as a public read-only property.
 */
package com.aldatra.utils.sharing

import android.app.Application

class ImageShareManager(val application: Application)
