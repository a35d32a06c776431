/*
 * Binds a level-win screen to a WinLevelViewModel: three LiveData values control the decor images,
 * the level text and the reward views, and the action button passes clicks back to the view model.
 * Bits in dirtyFlags record what changed: 0x1 for decor, 0x2 for level text, 0x4 for reward, 0x8
 * for a new view model and 0x10 for a full invalidation. executeBindings clears the bits and
 * refreshes only the views tied to bits that were set. A full invalidation also starts an endless
 * rotation of rotatingImage.
 */
package de.dralelia.brainstorm.databinding

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.SparseIntArray
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnDetach
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.aldatra.utils.bindings.setVisible
import de.dralelia.brainstorm.BR
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.generated.callback.OnClickListener
import de.dralelia.brainstorm.ui.brainover.win.WinLevelViewModel
import timber.log.Timber

class FragmentBrainOverWinLevelBindingImpl private constructor(
	component: DataBindingComponent?,
	view: View,
	bindings: Array<Any?>,
) : FragmentBrainOverWinLevelBinding(
	component,
	view,
	bindings[5] as ImageView,
	bindings[2] as ImageView,
	bindings[6] as ImageView,
	bindings[3] as ImageView,
	bindings[4] as ImageView,
	bindings[1] as LottieAnimationView,
	bindings[9] as Button,
	bindings[7] as ImageView,
	bindings[8] as TextView,
), OnClickListener.Listener {
	/**
	 * Every bit is set until the invalidateAll call in init replaces this with 0x10.
	 */
	var dirtyFlags: Long = -0x1

    val clickCallback: OnClickListener

    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 12, null, viewIdToIndex),
    )

    init {
        rotatingImage.tag = null
        placeholderImage.tag = null
        rewardImage.tag = null
        decorImageStart.tag = null
        decorImageEnd.tag = null
        rewardAnimation.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        actionButton.tag = null
        rewardBadge.tag = null
        levelTextView.tag = null
        setRootTag(view)
        // clickCallback has to exist before invalidateAll, because the pass that call schedules
        // attaches it to actionButton.
        clickCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * The position is ignored because the only callback has id 1; nothing happens when there is no
     * view model.
     */
    override fun onItemClick(position: Int) {
        val viewModel = this.viewModel
        viewModel?.onActionButtonClicked()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) {
			// Each call makes the next pass start a new rotation animator, because the animation
			// block runs on bit 0x10.
			dirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        // Local ids 0, 1 and 2 are decorVisible, levelText and rewardVisible, matching the
        // updateLiveDataRegistration calls below; only BR._all sets a bit and returns true.
        return when (localFieldId) {
            0 -> {
                if (fieldId == BR._all) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1
                    }
                    true
                } else {
                    false
                }
            }
            1 -> onLiveDataOneChanged(fieldId)
            2 -> onLiveDataTwoChanged(fieldId)
            else -> false
        }
    }

    fun onLiveDataOneChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    fun onLiveDataTwoChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (3 == variableId) {
            this.viewModel = variable as WinLevelViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            notifyPropertyChanged(3)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0x0L
        }
        var decorVisibleValue = false
        var levelTextValue: String? = null
        var rewardVisibleValue = false
        var rewardHiddenValue = false
        val viewModel = this.viewModel
        // Each inner mask is one LiveData bit plus 0x8 and 0x10. For example, 0x19 = 0x1 | 0x8 |
        // 0x10, so the decor value is read again when decorVisible changes, when a view model is
        // set or when everything is invalidated.
        if ((dirtyFlags and 0x1fL) != 0L) {
            if ((dirtyFlags and 0x19L) != 0L) {
                val viewModelDecorVisible = viewModel?.decorVisible
                updateLiveDataRegistration(0, viewModelDecorVisible)
                // safeUnbox turns a missing view model, LiveData or value into false, so in that
                // case the decor images are passed false.
                decorVisibleValue = ViewDataBinding.safeUnbox(viewModelDecorVisible?.value)
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                val viewModelLevelText = viewModel?.levelText
                updateLiveDataRegistration(1, viewModelLevelText)
                if (viewModelLevelText != null) {
                    levelTextValue = viewModelLevelText.value
                }
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                val viewModelRewardVisible = viewModel?.rewardVisible
                updateLiveDataRegistration(2, viewModelRewardVisible)
                rewardVisibleValue = ViewDataBinding.safeUnbox(viewModelRewardVisible?.value)
                // rewardHiddenValue is always the opposite of rewardVisibleValue, so the
                // placeholder is shown exactly when the reward image, animation and badge are not.
                rewardHiddenValue = ViewDataBinding.safeUnbox(!rewardVisibleValue)
            }
        }
        if ((dirtyFlags and 0x10L) != 0L) {
            // Endless rotation, stopped once the view leaves the window
            val rotatingImage = this.rotatingImage
            val animator = ObjectAnimator.ofFloat(rotatingImage, View.ROTATION, 0.0f, 360.0f)
            // Because each animator auto-cancels, starting a new one on the same view and property
            // cancels the one already running, so repeated full invalidations do not stack
            // rotations.
            animator.setAutoCancel(true)
            animator.startDelay = 0L
            // One 0→360 turn every 10000 ms with a linear interpolator gives a steady 36 degrees
            // per second, repeated without end.
            animator.duration = 10000L
            animator.interpolator = LinearInterpolator()
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.RESTART
            animator.start()
            rotatingImage.doOnDetach {
                Timber.Forest.b("doOnDetach")
                animator.cancel()
                animator.end()
            }
            // Like the animation, the click listener is attached only on a full invalidation.
            this.actionButton.setOnClickListener(clickCallback)
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            setVisible(this.placeholderImage, rewardHiddenValue)
            setVisible(this.rewardImage, rewardVisibleValue)
            setVisible(this.rewardAnimation, rewardVisibleValue)
            setVisible(this.rewardBadge, rewardVisibleValue)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            setVisible(this.decorImageStart, decorVisibleValue)
            setVisible(this.decorImageEnd, decorVisibleValue)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.levelTextView, levelTextValue)
        }
    }

    companion object {

		/**
		 * Slots 10 and 11 are filled by view id for the two background views; the constructor does
		 * not pass them to the base class.
		 */
		val viewIdToIndex = SparseIntArray()
        init {
			viewIdToIndex.put(R.id.background_bottom, 10)
			viewIdToIndex.put(R.id.background_card, 11)
        }
    }
}
