/*
 * Shows a custom top-of-screen toast for a quest, or a completion message when no quest is given.
 * The previous toast is kept in a field and cancelled before a new one is built, so calls replace
 * each other rather than queue. The layout is inflated and its children are looked up. The icon,
 * text and panel background are then filled in, and the panel bounces into view while the toast
 * shows.
 */
package de.dralelia.brainstorm.util

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.aldatra.utils.extensions.dpToPx
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.quest.models.Quest
import de.dralelia.brainstorm.ui.quests.setQuestIcon

object ToastUtils {

    /**
     * Last toast shown; shared across calls so the next call can cancel it.
     */
    private var toast: Toast? = null

    @SuppressLint("InflateParams")
    fun showQuestToast(activity: Activity, quest: Quest?) {
        // Cancelling before showing the next toast stops long toasts from stacking up.
        toast?.cancel()
        val newToast = Toast(activity)

        val root = activity.layoutInflater.inflate(2131558767, null, false)

        // Looks up a required child of the toast layout, failing the same way a generated view binding does
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val container = requireChild<ConstraintLayout>(R.id.container)
        val text = requireChild<TextView>(2131362238)
        requireChild<ImageView>(R.id.icon)
        val icon = requireChild<ImageView>(2131362889)
        requireChild<ImageView>(2131362890)
        val layout = root as FrameLayout

        if (quest != null) {
            // Without a quest, the generic icon and the completion string are shown instead.
            setQuestIcon(icon, quest)
        } else {
            icon.setImageResource(R.drawable.ic_wsbtn_qs)
        }
        text.text = quest?.getDescription(activity) ?: activity.getString(R.string.quest_completed)

        container.background = ThemeUtil.getDrawable(activity, R.attr.panelDrawable)
        // The panel starts 90dp above its place and drops back to 0 over 700ms with a bounce.
        container.translationY = -activity.dpToPx(90f)
        container.animate()
            .translationY(0f)
            .setDuration(700)
            .setInterpolator( BounceInterpolator())
            .start()

        newToast.view = layout
        // FILL_HORIZONTAL with TOP stretches the toast across the screen width at the top edge.
        newToast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.TOP, 0, 0)
        newToast.duration = Toast.LENGTH_LONG
        newToast.show()

        // Stored only after show() so the next call cancels this toast.
        toast = newToast
    }
}
