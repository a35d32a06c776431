/*
 * Binds a reward dialog to a ChristmasRewardDialogViewModel. Six LiveData fields are observed,
 * each change sets one bit in mDirtyFlags, and executeBindings rereads and applies only what the
 * set bits cover. Bits 0x1 to 0x20 stand for observed slots 0 to 5, 0x40 for a new viewModel and
 * 0x80 for a full rebind, so every update mask contains 0xc0. init clears tags, creates the click
 * listener and calls invalidateAll so the first pass binds everything. A claimButton click reaches
 * _internalCallbackOnItemClick1, which reads a remote config switch and then either opens a
 * referral dialog or shows a toast and finishes the page.
 */
package de.dralelia.brainstorm.databinding

import android.app.Application
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData

import com.aldatra.utils.Event
import com.aldatra.utils.bindings.bindImageResource
import com.aldatra.utils.bindings.bindIntText

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.generated.callback.OnClickListener
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.event.christmas.dialog.ChristmasRewardDialogViewModel
import de.dralelia.brainstorm.ui.event.christmas.dialog.NavigationViewCommand

/**
 * Six views are passed to the superclass by slot index; the argument order differs from the index
 * order. Each index must match the slot mapBindings assigned, or the cast fails.
 */
class FragmentDialogChristmasRewardBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    de.dralelia.brainstorm.databinding.FragmentDialogChristmasRewardBinding(
        bindingComponent,
        root,
        bindings[3] as TextView,
        bindings[6] as Button,
        bindings[4] as TextView,
        bindings[5] as TextView,
        bindings[1] as ImageView,
        bindings[2] as ImageView
    ),
    OnClickListener.Listener {

    /**
     * mapBindings fills a 10-slot array. sViewsWithIds places title, star and plus in slots 7, 8
     * and 9.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        mapBindings(
            bindingComponent,
            root,
            10,
            null,
            sViewsWithIds
        )
    )

    // fields
    val mCallback14: OnClickListener

    /**
     * The field starts with every bit set, but invalidateAll in init replaces that with 0x80
     * before any pass.
     */
    var mDirtyFlags: Long = -1

    init {
        messageText.setTag(null)
        claimButton.setTag(null)
        rewardAmountText.setTag(null)
        extraRewardAmountText.setTag(null)
        rewardImage.setTag(null)
        extraRewardImage.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(root)
        // listeners
        mCallback14 = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Assigns 0x80 rather than OR-ing it in. Every mask below includes 0x80, so this alone rebinds
     * every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        requestRebind()
    }

    /**
     * True while any bit is still waiting for a pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Only variable id 3 is accepted, cast to ChristmasRewardDialogViewModel. It sets 0x40, which
     * every model-dependent mask includes, so all six LiveData fields are reread and
     * re-registered. Other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (3 == variableId) {
            viewModel = variable as ChristmasRewardDialogViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            notifyPropertyChanged(3)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Slots match the registrations in executeBindings: 0 visibilityFlag, 1 rewardAmount, 2
     * rewardImageRes, 3 extraRewardImageRes, 4 message, 5 extraRewardAmount. Only fieldId 0 marks
     * a change; any other id or slot returns false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1L
                    }
                    return true
                }
                return false
            }
            1 -> return onChangeViewModelRewardAmount(fieldId)
            2 -> return onChangeViewModelRewardImageRes(fieldId)
            3 -> return onChangeViewModelExtraRewardImageRes(fieldId)
            4 -> return onChangeViewModelMessage(fieldId)
            5 -> return onChangeViewModelExtraRewardAmount(fieldId)
        }
        return false
    }

    /**
     * Example: rewardAmount posting a new value sets 0x2. The next pass matches only 0xc2, so
     * rewardAmountText is the one view updated.
     */
    fun onChangeViewModelRewardAmount(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelRewardImageRes(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelExtraRewardImageRes(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelMessage(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelExtraRewardAmount(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Flags are taken and cleared under the lock, so a change that lands during the pass is kept
     * for the next one. Locals default to 0, false or null, and views receive these when the model
     * or a value is missing.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var androidxDatabindingViewDataBindingSafeUnboxViewModelRewardAmount = 0
        var androidxDatabindingViewDataBindingSafeUnboxViewModelRewardImageRes = 0
        var androidxDatabindingViewDataBindingSafeUnboxViewModelExtraRewardImageRes = 0
        var viewModelMessageGet: String? = null
        var androidxDatabindingViewDataBindingSafeUnboxViewModelExtraRewardAmount = 0
        var androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityFlag = false
        val viewModel = this.viewModel
        // 0xff covers all eight bits; when none is set every read is skipped.
        if (dirtyFlags and 0xffL != 0L) {

            if (dirtyFlags and 0xc1L != 0L) {
                var viewModelVisibilityFlag: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.visibilityFlag
                    viewModelVisibilityFlag = viewModel.visibilityFlag
                }
                // Registering the flag makes its changes mark bit 0x1 dirty.
                updateLiveDataRegistration(0, viewModelVisibilityFlag)

                // read viewModel.visibilityFlag.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityFlag =
                    ViewDataBinding.safeUnbox(viewModelVisibilityFlag?.value as Boolean?)
            }
            // If viewModel is null, null is registered, which drops the old observer for slot 1.
            // safeUnbox then yields 0 for bindIntText.
            if (dirtyFlags and 0xc2L != 0L) {

                var viewModelRewardAmount: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.rewardAmount
                    viewModelRewardAmount = viewModel.rewardAmount
                }
                updateLiveDataRegistration(1, viewModelRewardAmount)

                // read viewModel.rewardAmount.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelRewardAmount =
                    ViewDataBinding.safeUnbox(viewModelRewardAmount?.value as Int?)
            }
            if (dirtyFlags and 0xc4L != 0L) {

                var viewModelRewardImageRes: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.rewardImageRes
                    viewModelRewardImageRes = viewModel.rewardImageRes
                }
                updateLiveDataRegistration(2, viewModelRewardImageRes)

                // read viewModel.rewardImageRes.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelRewardImageRes =
                    ViewDataBinding.safeUnbox(viewModelRewardImageRes?.value as Int?)
            }
            if (dirtyFlags and 0xc8L != 0L) {

                var viewModelExtraRewardImageRes: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.extraRewardImageRes
                    viewModelExtraRewardImageRes = viewModel.extraRewardImageRes
                }
                updateLiveDataRegistration(3, viewModelExtraRewardImageRes)

                // read viewModel.extraRewardImageRes.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelExtraRewardImageRes =
                    ViewDataBinding.safeUnbox(viewModelExtraRewardImageRes?.value as Int?)
            }
            if (dirtyFlags and 0xd0L != 0L) {

                var viewModelMessage: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message
                }
                updateLiveDataRegistration(4, viewModelMessage)


                // A null message LiveData or value leaves viewModelMessageGet null, and setText
                // then receives null.
                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    viewModelMessageGet = viewModelMessage.value as String?
                }
            }
            if (dirtyFlags and 0xe0L != 0L) {

                var viewModelExtraRewardAmount: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.extraRewardAmount
                    viewModelExtraRewardAmount = viewModel.extraRewardAmount
                }
                updateLiveDataRegistration(5, viewModelExtraRewardAmount)

                // read viewModel.extraRewardAmount.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelExtraRewardAmount =
                    ViewDataBinding.safeUnbox(viewModelExtraRewardAmount?.value as Int?)
            }
        }
        // The visibility of both views follows the flag value on each full bind, flag change or
        // viewModel swap.
        if (dirtyFlags and 0xc1L != 0L) {
            // visible when the flag is set, invisible otherwise
            this.messageText.visibility =
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityFlag) View.VISIBLE else View.INVISIBLE
            // extraRewardImage follows the same flag as messageText. INVISIBLE, unlike GONE, keeps
            // the view's space in the layout, so hiding it does not move neighbouring views.
            this.extraRewardImage.visibility =
                if (androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityFlag) View.VISIBLE else View.INVISIBLE
        }
        if (dirtyFlags and 0xd0L != 0L) {
            TextViewBindingAdapter.setText(this.messageText, viewModelMessageGet)
        }
        // The click listener is attached only on a full rebind; a model swap alone does not
        // reattach it.
        if (dirtyFlags and 0x80L != 0L) {
            this.claimButton.setOnClickListener(mCallback14)
        }
        if (dirtyFlags and 0xc2L != 0L) {
            bindIntText(
                this.rewardAmountText,
                androidxDatabindingViewDataBindingSafeUnboxViewModelRewardAmount
            )
        }
        if (dirtyFlags and 0xe0L != 0L) {
            bindIntText(
                this.extraRewardAmountText,
                androidxDatabindingViewDataBindingSafeUnboxViewModelExtraRewardAmount
            )
        }
        if (dirtyFlags and 0xc4L != 0L) {
            bindImageResource(
                this.rewardImage,
                androidxDatabindingViewDataBindingSafeUnboxViewModelRewardImageRes
            )
        }
        // Example: if extraRewardImageRes changes while visibilityFlag is false, bit 0x8 updates
        // the image, but bit 0x1 is clear, so the view stays invisible. Image and visibility are
        // driven by separate bits.
        if (dirtyFlags and 0xc8L != 0L) {
            bindImageResource(
                this.extraRewardImage,
                androidxDatabindingViewDataBindingSafeUnboxViewModelExtraRewardImageRes
            )
        }
    }

    // callback impls
    override fun _internalCallbackOnItemClick1(sourceId: Int) {
        // The model is read at click time, so with no model set the click does nothing.
        val viewModel = this.viewModel
        if (viewModel != null) {
            val key = "is_weekly_quest_dialog_referral_enabled"
            // The reply for this key alone decides the branch: true opens the referral dialog;
            // otherwise the page finishes.
            val result = ConfigRepository.remoteConfigManager.getValue<Boolean>(key)
            val navigationCommand = viewModel.navigationCommand
            if (result) {
                navigationCommand.value = Event(NavigationViewCommand.ReferralDialog)
            } else {
                // The toast uses the model's Application context and is shown before FinishPage is
                // posted. Because it is not tied to the page, it can stay visible while the page
                // closes.
                Toast.makeText(viewModel.getApplication<Application>(), 2132017797, Toast.LENGTH_SHORT).show()
                navigationCommand.value = Event(NavigationViewCommand.FinishPage)
            }
        }

    }

    companion object {

        /**
         * Slots 7 to 9 hold views that have ids but no bound expression, so mapBindings can place
         * them by id.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.title, 7)
            sViewsWithIds.put(R.id.star, 8)
            sViewsWithIds.put(R.id.plus, 9)
        }
    }
}
