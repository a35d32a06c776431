package com.aldatra.core.viewbinding

import android.view.View
import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Binds a layout that sits inside the activity's base layout: viewProvider returns the root view of
 * that inner layout, and vbFactory binds it. Like viewBinding, the binding is made on first access
 * and dropped when the activity is destroyed.
 */
fun <A : ComponentActivity, T : ViewBinding> A.innerViewBindingActivity(
    vbFactory: (View) -> T,
    viewProvider: (A) -> View,
): ViewBindingProperty<A, T> = viewBinding(vbFactory, viewProvider)

/**
 * Same as above, with the binding built by viewBinder itself.
 */
fun <A : ComponentActivity, T : ViewBinding> A.innerViewBindingActivity(
    viewBinder: (A) -> T,
): ViewBindingProperty<A, T> = viewBinding(viewBinder)
