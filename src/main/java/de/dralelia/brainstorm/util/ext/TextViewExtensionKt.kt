/*
 * Turns given substrings of a TextView's text into underlined clickable links with their own
 * listeners. Each phrase is searched after the end position of the previous match, so links must
 * be passed in the order they appear in the text. A custom movement method ignores touches
 * released outside the view, and the text is set back as spannable so the spans and the selection
 * reset keep working.
 */
package de.dralelia.brainstorm.util.ext

import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1
    for (link in links) {
        // Example: for "Terms and Privacy", "Terms" is found at 0 and "Privacy" is found from
        // index 1 at 10. A phrase that is not found resets the index to -1, so the next search
        // starts from 0.
        startIndexOfLink = text.toString().indexOf(link.first, startIndexOfLink + 1)
        if (startIndexOfLink != -1) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ds.linkColor
                    ds.isUnderlineText = true
                }

                override fun onClick(widget: View) {
                    // Moving the selection to 0 clears the highlight the movement method leaves on
                    // the touched link.
                    Selection.setSelection((widget as TextView).text as Spannable, 0)
                    widget.invalidate()
                    link.second.onClick(widget)
                }
            }, startIndexOfLink, startIndexOfLink + link.first.length, 33)
        }
    }

    movementMethod = object : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP){
                val offsetX = event.x.toInt()
                val offsetY = event.y.toInt()
                // Past the edges, the base method would map the touch to the nearest character and
                // could fire a link.
                if (offsetX < 0 ||
                    offsetX > widget.width ||
                    offsetY < 0 ||
                    offsetY > widget.height
                ) {
                    // This event was outside the View passed in; just ignore it.
                    return false
                }
            }

            return super.onTouchEvent(widget, buffer, event)
        }
    }

    // SPANNABLE keeps the spans and makes the Spannable cast in onClick valid.
    setText(spannableString, TextView.BufferType.SPANNABLE)
}
