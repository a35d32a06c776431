/*
 * A remembered click callback for a panel's close button: a click runs the callback.
 */
package unnamed

import android.content.Context

class ToggleClickHandler(private val context: Context, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
