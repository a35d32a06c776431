/*
 * Rebuilds the reward text on each animation frame as the column prefix plus three spaces, with
 * the reward icon drawn over the final space.
 */
package de.dralelia.brainstorm.gamenumbers.ui.reward

import android.animation.ValueAnimator
import android.text.Spannable
import android.text.SpannableStringBuilder
import de.dralelia.brainstorm.R

class RewardCounterAnimationListener(private val fragment: DialogTileAchievedReward2048GameV2) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Skips frames after the fragment has been detached, because getString needs an attached
        // context.
        if (fragment.isAdded) {
            val builder = SpannableStringBuilder(
                fragment.getString(R.string.dialog_tile_achieved_logic_prefix, fragment.getTileColumnIndex().toString()) + "   "
            )
            // The reward icon replaces the last of the trailing spaces
            builder.setSpan(
                fragment.rewardIconSpan.value,
                builder.length - 1,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The animated value itself is not read; each frame writes the same text again.
            fragment.viewBinding.tvReward.text = builder
        }
    }

}
