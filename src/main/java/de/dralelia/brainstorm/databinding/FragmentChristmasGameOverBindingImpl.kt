/*
 * Binds a game-over layout to a QuestGameOverViewModel: nine LiveData values feed the texts, the
 * image and the marker visibility. A plain eventType property chooses the image aspect ratio, and
 * two buttons post navigation events back to the view model. dirtyFlags holds one bit per
 * LiveData, 0x1 through 0x100 in the order of local field ids 0 to 8, plus 0x200 for a new view
 * model and 0x400 for a full invalidation. onFieldChange and setVariable set these bits, and
 * executeBindings clears them and updates only the views whose mask matches.
 */
package de.dralelia.brainstorm.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.aldatra.utils.Event
import com.aldatra.utils.bindings.setImageRes
import com.aldatra.utils.bindings.setTextDrawable
import com.aldatra.utils.bindings.setVisible
import de.dralelia.brainstorm.BR
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.generated.callback.OnClickListener
import de.dralelia.brainstorm.ui.gameover.finish.quest.QuestGameOverViewModel

class FragmentChristmasGameOverBindingImpl private constructor(
	component: DataBindingComponent?,
	view: View,
	bindings: Array<Any?>,
) : FragmentChristmasGameOverBinding(
	component,
	view,
	bindings[3] as ImageView,
	bindings[1] as ImageView,
	bindings[4] as TextView,
	bindings[6] as TextView,
	bindings[5] as TextView,
	bindings[9] as TextView,
	bindings[7] as TextView,
	bindings[8] as TextView,
	bindings[10] as TextView,
), OnClickListener.Listener {
	/**
	 * Every bit is set until the invalidateAll call in init replaces this with 0x400.
	 */
	var dirtyFlags: Long = -0x1

    /**
     * These three views are held here instead of being passed to the base class; init reads them
     * from slots 11, 12 and 2.
     */
    val openQuestsButton: Button
    val restartButton: Button
    val markerOverlay: ImageView
    val restartGameCallback: OnClickListener
    val openQuestsCallback: OnClickListener

    constructor(view: View, component: DataBindingComponent?) : this(
        component,
        view,
        ViewDataBinding.mapBindings(component, view, 14, null, viewIdToIndex),
    )

    init {
        markerImage.tag = null
        image.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        openQuestsButton = bindings[11] as Button
        openQuestsButton.tag = null
        restartButton = bindings[12] as Button
        restartButton.tag = null
        markerOverlay = bindings[2] as ImageView
        markerOverlay.tag = null
        messageView.tag = null
        iconLabelView.tag = null
        summaryView.tag = null
        subheadingView.tag = null
        headingView.tag = null
        resultView.tag = null
        footerView.tag = null
        setRootTag(view)
        // Callback ids 2 and 1 are the values onItemClick switches on, and both callbacks must
        // exist before invalidateAll schedules the pass that attaches them.
        restartGameCallback = OnClickListener(this, 2)
        openQuestsCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Id 2 posts RestartGame and id 1 posts OpenQuests with the view model's current eventType;
     * any other id, or a missing view model, does nothing.
     */
    override fun onItemClick(position: Int) {
        when (position) {
            2 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.navigationCommand.value = Event(QuestGameOverViewModel.NavigationViewCommand.RestartGame)
                }
            }
            1 -> {
                val viewModel = this.viewModel
                if (viewModel != null) {
                    viewModel.navigationCommand.value = Event(QuestGameOverViewModel.NavigationViewCommand.OpenQuests(viewModel.eventType))
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) {
			// 0x400 is part of every mask in executeBindings, so a full invalidation refreshes
			// every view, attaches both listeners and applies the label drawable again.
			dirtyFlags = 0x400L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int
    ): Boolean {
        // Each local id maps to one bit: 0 iconLabel 0x1, 1 heading 0x2, 2 subheading 0x4, 3
        // message 0x8, 4 result 0x10, 5 imageRes 0x20, 6 markerVisible 0x40, 7 summary 0x80, 8
        // footer 0x100. Only BR._all sets the bit and returns true, which asks the base class for
        // a rebind.
        return when (localFieldId) {
            0 -> onCounterChanged(fieldId)
            1 -> onHeadingChanged(fieldId)
            2 -> onSubheadingChanged(fieldId)
            3 -> onMessageChanged(fieldId)
            4 -> onResultChanged(fieldId)
            5 -> onImageResChanged(fieldId)
            6 -> onFlagChanged(fieldId)
            7 -> onSummaryChanged(fieldId)
            8 -> onFooterChanged(fieldId)
            else -> false
        }
    }

    fun onCounterChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    fun onHeadingChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    fun onSubheadingChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x4
            }
            return true
        }
        return false
    }

    fun onMessageChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x8
            }
            return true
        }
        return false
    }

    fun onResultChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x10
            }
            return true
        }
        return false
    }

    fun onImageResChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x20
            }
            return true
        }
        return false
    }

    fun onFlagChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x40
            }
            return true
        }
        return false
    }

    fun onSummaryChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x80
            }
            return true
        }
        return false
    }

    fun onFooterChanged(fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
				dirtyFlags = dirtyFlags or 0x100
            }
            return true
        }
        return false
    }

    /**
     * Any variable id other than 3 returns false and leaves the flags untouched; a non-null value
     * of another type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (3 == variableId) {
            this.viewModel = variable as QuestGameOverViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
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
            // Copying and clearing under the lock means bits set during this pass start another
            // pass instead of being lost.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0x0L
        }
        var iconLabelValue: String? = null
        var headingValue: String? = null
        var subheadingValue: String? = null
        var messageValue: String? = null
        var resultValue: CharSequence? = null
        var eventType: EventType? = null
        var imageResValue = 0
        var markerVisibleValue = false
        var summaryValue: CharSequence? = null
        var footerValue: CharSequence? = null
        val viewModel = this.viewModel

        // 0x7ff is the union of all eleven bits, and each inner mask is its own LiveData bit plus
        // 0x600. Example: a heading change sets only 0x2; 0x2 & 0x602 is non-zero, so the heading
        // is read again and headingView set, while every other block is skipped.
        if ((dirtyFlags and 0x7ffL) != 0L) {
            if ((dirtyFlags and 0x601L) != 0L) {
                val liveDataIconLabel = viewModel?.iconLabel
                updateLiveDataRegistration(0, liveDataIconLabel)
                if (liveDataIconLabel != null) {
                    iconLabelValue = liveDataIconLabel.value
                }
            }
            if ((dirtyFlags and 0x602L) != 0L) {
                val liveDataHeading = viewModel?.heading
                updateLiveDataRegistration(1, liveDataHeading)
                if (liveDataHeading != null) {
                    headingValue = liveDataHeading.value
                }
            }
            if ((dirtyFlags and 0x604L) != 0L) {
                val liveDataSubheading = viewModel?.subheading
                updateLiveDataRegistration(2, liveDataSubheading)
                if (liveDataSubheading != null) {
                    subheadingValue = liveDataSubheading.value
                }
            }
            if ((dirtyFlags and 0x608L) != 0L) {
                val liveDataMessage = viewModel?.message
                updateLiveDataRegistration(3, liveDataMessage)
                if (liveDataMessage != null) {
                    messageValue = liveDataMessage.value
                }
            }
            if ((dirtyFlags and 0x610L) != 0L) {
                val liveDataResult = viewModel?.result
                updateLiveDataRegistration(4, liveDataResult)
                if (liveDataResult != null) {
                    resultValue = liveDataResult.value
                }
            }
            // eventType is a plain property and is not registered as LiveData, so it is read only
            // when a view model is set or everything is invalidated; changing it alone does not
            // update the ratio.
            if ((dirtyFlags and 0x600L) != 0L && viewModel != null) {
                eventType = viewModel.eventType
            }
            if ((dirtyFlags and 0x620L) != 0L) {
                val liveDataImageRes = viewModel?.imageRes
                updateLiveDataRegistration(5, liveDataImageRes)
                // safeUnbox gives 0 when the image value is missing, and false for a missing
                // marker flag below.
                imageResValue = ViewDataBinding.safeUnbox(liveDataImageRes?.value)
            }
            if ((dirtyFlags and 0x640L) != 0L) {
                val liveDataMarkerVisible = viewModel?.markerVisible
                updateLiveDataRegistration(6, liveDataMarkerVisible)
                markerVisibleValue = ViewDataBinding.safeUnbox(liveDataMarkerVisible?.value)
            }
            if ((dirtyFlags and 0x680L) != 0L) {
                val liveDataSummary = viewModel?.summary
                updateLiveDataRegistration(7, liveDataSummary)
                if (liveDataSummary != null) {
                    summaryValue = liveDataSummary.value
                }
            }
            if ((dirtyFlags and 0x700L) != 0L) {
                val liveDataFooter = viewModel?.footer
                updateLiveDataRegistration(8, liveDataFooter)
                if (liveDataFooter != null) {
                    footerValue = liveDataFooter.value
                }
            }
        }
        if ((dirtyFlags and 0x640L) != 0L) {
            setVisible(this.markerImage, markerVisibleValue)
            setVisible(this.markerOverlay, markerVisibleValue)
        }
        if ((dirtyFlags and 0x620L) != 0L) {
            setImageRes(this.image, imageResValue)
        }
        // Skipped when eventType is null, which leaves the previous ratio in place.
        if ((dirtyFlags and 0x600L) != 0L && eventType != null) {
            // The image aspect ratio depends on the event type
            val image: View = this.image
            // The when has no else branch, so a new EventType constant needs its own ratio here.
            // The strings are ConstraintLayout width:height ratios, so for WEEKLY the image height
            // is 211/360 of its width.
            val ratio = when (eventType!!) {
                EventType.WEEKLY -> "360:211"
                EventType.CHRISTMAS -> "360:300"
            }
            val params = image.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = ratio
            // Assigning the params back requests a new layout, so the changed ratio takes effect.
            image.layoutParams = params
        }
        if ((dirtyFlags and 0x400L) != 0L) {
            this.openQuestsButton.setOnClickListener(openQuestsCallback)
            this.restartButton.setOnClickListener(restartGameCallback)
            // This runs only on a full invalidation, and before the label text is set later in the
            // same pass.
            setTextDrawable(2131165906, this.iconLabelView, 2131099945)
        }
        if ((dirtyFlags and 0x608L) != 0L) {
            TextViewBindingAdapter.setText(this.messageView, messageValue)
        }
        if ((dirtyFlags and 0x601L) != 0L) {
            TextViewBindingAdapter.setText(this.iconLabelView, iconLabelValue)
        }
        if ((dirtyFlags and 0x680L) != 0L) {
            TextViewBindingAdapter.setText(this.summaryView, summaryValue)
        }
        if ((dirtyFlags and 0x604L) != 0L) {
            TextViewBindingAdapter.setText(this.subheadingView, subheadingValue)
        }
        if ((dirtyFlags and 0x602L) != 0L) {
            TextViewBindingAdapter.setText(this.headingView, headingValue)
        }
        if ((dirtyFlags and 0x610L) != 0L) {
            TextViewBindingAdapter.setText(this.resultView, resultValue)
        }
        if ((dirtyFlags and 0x700L) != 0L) {
            TextViewBindingAdapter.setText(this.footerView, footerValue)
        }
    }

    companion object {

		val viewIdToIndex = SparseIntArray()
        init {
			// topPanel is mapped to slot 13, the last of the 14 slots given to mapBindings.
			viewIdToIndex.put(R.id.topPanel, 13)
        }
    }
}
