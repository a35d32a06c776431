package com.aldatra.core.viewbinding

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binds a layout that sits inside the activity's own layout: the view is looked up and bound on
 * first use, so the outer layout must be set by then.
 */
fun <T : ViewBinding> Activity.innerViewBindingActivity(bind: (View) -> T, rootView: () -> View): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { bind(rootView()) }

/**
 * Same as above for a caller that binds the inner view itself.
 */
fun <T : ViewBinding> Activity.innerViewBindingActivity(binding: () -> T): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE, binding)
