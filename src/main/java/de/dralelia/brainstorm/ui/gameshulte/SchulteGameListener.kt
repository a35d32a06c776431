/*
 * Applies the game rules for SchulteTableGamePlayFragment. A tap equal to the fragment's
 * nextNumber advances the counter and label, and on the number equal to the table's count it calls
 * finishGame(false). Any other tap vibrates, takes one life from the timeBox and shows a toast.
 * When the lives view reports zero lives, finishGame(true) is called.
 */
package de.dralelia.brainstorm.ui.gameshulte

import android.widget.Toast
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.helpers.AppHelper
import de.dralelia.brainstorm.widget.LivesView

class SchulteGameListener(private val fragment: SchulteTableGamePlayFragment) :
    LivesView.OnLiveUsedListener, OnNumberClickListener {

    override fun onLiveUsed(liveNumber: Int) {
        if (liveNumber == 0) {
            fragment.finishGame(true)
        }
    }

    override fun onNumberClicked(item: Int) {
        with(fragment) {
            val expectedNumber = nextNumber
            if (item == expectedNumber) {
                if (item == tableSize!!.count) {
                    finishGame(false)
                } else {
                    nextNumber++
                    updateNumberLabel()
                }
            } else {
                AppHelper.vibrate(context, 22)
                viewBinding.timeBox.let {
                    val currentLives = it.currentLives
                    // The timeBox's listener is told the reduced count before the view shows it,
                    // so with one life left onLiveUsed(0) runs first.
                    it.onLiveUsedListener?.onLiveUsed(currentLives - 1)
                    it.setLiveCount(currentLives - 1)
                }
                Toast.makeText(context, R.string.lives_left, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

}
