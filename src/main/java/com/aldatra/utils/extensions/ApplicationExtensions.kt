/*
 * Small, independent Android extension helpers: dp conversion, by-name resource lookup, a
 * repeating tick flow, a notification permission check, LiveData observation tied to a view
 * lifecycle, and dialog width sizing. They share no state, and the observe helpers rely on the
 * receiver's viewLifecycleOwner.
 */
package com.aldatra.utils.extensions

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.aldatra.courses.base.BaseCourseDialog
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.abstracts.DraleLiaFragment
import de.dralelia.brainstorm.ui.gameover.continuegame.ContinueGameFragment
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun Context.dpToPx(dp: Float): Float {
    // DIP scaling multiplies dp by the display density, so 10dp at density 2.0 gives 20f.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}

fun Application.getDrawableId(resId: String): Int? {
    // getIdentifier returns 0 when no drawable of that name exists in this package, which becomes
    // null.
    val drawableResourceId = resources.getIdentifier(resId, "drawable", packageName)
    return if (drawableResourceId != 0) {
        drawableResourceId
    } else {
        null
    }
}

fun Application.getStringByName(resId: String): String {
    val id = resources.getIdentifier(resId, "string", packageName)
    // An unknown name yields an empty string instead of throwing.
    return if (id != 0) {
        getString(id)
    } else {
        ""
    }
}

// Ticks once per unit of timeUnit, the first tick right away
fun interval(timeUnit: TimeUnit): Flow<Unit> {
    val emitImmediately = true
    return flow {
        if (emitImmediately) {
            emit(Unit)
        }
        // The loop has no exit; the flow stops only when its collector is cancelled, which the
        // suspending delay lets through.
        while (true) {
            // One unit in milliseconds: SECONDS gives 1000, while MICROSECONDS or NANOSECONDS
            // truncate to 0.
            delay(timeUnit.toMillis(1))
            emit(Unit)
        }
    }
}

fun Context.hasNotificationPermission() = ContextCompat.checkSelfPermission(
    this,
    Manifest.permission.POST_NOTIFICATIONS
) == PackageManager.PERMISSION_GRANTED

fun <T> BaseDialog.observe(liveData: MutableLiveData<T>, function: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner, Observer { function(it) })
}

fun <T> ContinueGameFragment.observeEvent(liveData: MutableLiveData<T>, function: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner, Observer { function(it) })
}

// Delivers values only while the view lifecycle is resumed
fun <T> DraleLiaFragment.observeEventResumeState(liveData: MutableLiveData<T>, function: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner, EventResumedObserver(viewLifecycleOwner) { value: T -> function(value) })
}

// Sizes the dialog to 85% of the screen width
fun BaseCourseDialog.setWidthPercent() {
    val percent = 85.toFloat() / 100
    // System metrics cover the whole screen, not the window, so a 1080px-wide screen gives 1080 *
    // 0.85 = 918px.
    val displayMetrics = Resources.getSystem().displayMetrics
    val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
    val percentWidth = rect.width() * percent
    // Does nothing if the dialog or its window is null; the height wraps content.
    dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
}
