/*
 * Binds a quest-win screen to a QuestWinViewModel. Each observed LiveData change sets one bit in
 * mDirtyFlags, and the next executeBindings pass rereads and applies only the parts that bit
 * covers. Bits 0x1 to 0x10 stand for the five observed LiveData slots, 0x20 for a new viewModel
 * and 0x40 for a full rebind, so every update mask contains 0x60. The init block clears tags,
 * creates the click listener and calls invalidateAll, so the first pass binds everything. A click
 * on questsButton comes back through OnClickListener into _internalCallbackOnItemClick1, which
 * posts a navigation event on the model.
 */
package de.dralelia.brainstorm.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData

import com.aldatra.utils.Event
import com.aldatra.utils.bindings.bindColor
import com.aldatra.utils.bindings.bindImageResource
import com.aldatra.utils.bindings.bindVisibility

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.event.data.EventType
import de.dralelia.brainstorm.generated.callback.OnClickListener
import de.dralelia.brainstorm.ui.gameover.finish.quest.win.QuestWinViewModel

/**
 * The superclass receives seven views taken from the bindings array by index. Each index must
 * match the slot mapBindings gave that view, or the cast throws ClassCastException.
 */
class FragmentChristmasWinBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    de.dralelia.brainstorm.databinding.FragmentChristmasWinBinding(
        bindingComponent,
        root,
        bindings[8] as ImageView,
        bindings[1] as ImageView,
        bindings[4] as ImageView,
        bindings[6] as ImageView,
        bindings[9] as TextView,
        bindings[11] as Button,
        bindings[10] as TextView
    ),
    OnClickListener.Listener {

    /**
     * mapBindings walks root and fills a 13-slot array. sViewsWithIds places divider at index 12.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        mapBindings(
            bindingComponent,
            root,
            13,
            null,
            sViewsWithIds
        )
    )

    // fields
    val imageStar: ImageView
    /**
     * imageStar, imageGift, imageBadge and imageRibbon come from slots 2, 3, 5 and 7. The
     * superclass does not take them, so they are held here for the decoration visibility binding.
     */
    val imageGift: ImageView
    val imageBadge: ImageView
    val imageRibbon: ImageView
    /**
     * A single listener object is reused across rebinds. Its id 1 is the sourceId that reaches
     * _internalCallbackOnItemClick1.
     */
    val mCallback6: OnClickListener

    /**
     * The field starts with every bit set, but invalidateAll in init replaces that with 0x40
     * before any pass runs.
     */
    var mDirtyFlags: Long = -1

    init {
        lastDecorationImage.setTag(null)
        image.setTag(null)
        decorationImage.setTag(null)
        tintedDecorationImage.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        imageStar = bindings[2] as ImageView
        imageStar.setTag(null)
        imageGift = bindings[3] as ImageView
        imageGift.setTag(null)
        imageBadge = bindings[5] as ImageView
        imageBadge.setTag(null)
        imageRibbon = bindings[7] as ImageView
        imageRibbon.setTag(null)
        titleText.setTag(null)
        questsButton.setTag(null)
        messageText.setTag(null)
        setRootTag(root)
        // listeners
        mCallback6 = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Assigns 0x40 rather than OR-ing it in. Every branch mask in executeBindings includes 0x40,
     * so this one bit forces every view to be rebound. requestRebind then schedules the pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * True while any change still awaits a binding pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Only variable id 3 is accepted, cast to QuestWinViewModel. It sets 0x20, which every
     * model-dependent mask includes, so all fields are reread and their observers re-registered
     * against the new model. Any other id returns false and changes nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (3 == variableId) {
            viewModel = variable as QuestWinViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            notifyPropertyChanged(3)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 imageRes, 1 title, 2
     * backgroundColorRes, 3 decorationsVisible, 4 message. Each slot maps to one bit. Only fieldId
     * 0 counts as a change; other ids return false and leave the flags alone.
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
            1 -> return onChangeViewModelTitle(fieldId)
            2 -> return onChangeViewModelBackgroundColorRes(fieldId)
            3 -> return onChangeViewModelDecorationsVisible(fieldId)
            4 -> return onChangeViewModelMessage(fieldId)
        }
        return false
    }

    /**
     * Example: a title change sets 0x2. The next pass then matches only masks containing 0x2, that
     * is 0x62, so only titleText is rewritten.
     */
    fun onChangeViewModelTitle(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelBackgroundColorRes(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    fun onChangeViewModelDecorationsVisible(fieldId: Int): Boolean {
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

    /**
     * Flags are copied and cleared in one locked step. A change that arrives mid-pass therefore
     * sets a fresh bit for the following pass instead of being lost. Locals start at 0, null or
     * false, and views receive those values when viewModel or a LiveData value is null.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var androidxDatabindingViewDataBindingSafeUnboxViewModelImageRes = 0
        var viewModelTitleGet: String? = null
        var eventType: EventType? = null
        var androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundColorRes = 0
        var androidxDatabindingViewDataBindingSafeUnboxViewModelDecorationsVisible: Boolean = false
        var textMessage: CharSequence? = null
        val viewModel = this.viewModel
        // 0x7f covers all seven bits, so with no bit set every read is skipped.
        if (dirtyFlags and 0x7fL != 0L) {

            if (dirtyFlags and 0x61L != 0L) {
                var viewModelImageRes: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.imageRes
                    viewModelImageRes = viewModel.imageRes
                }
                // Registering inside the read keeps the observer tied to the current model's
                // LiveData. With a null viewModel the slot receives null, which drops any earlier
                // observer for that slot.
                updateLiveDataRegistration(0, viewModelImageRes)

                // read viewModel.imageRes.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelImageRes =
                    ViewDataBinding.safeUnbox(viewModelImageRes?.value as Int?)
            }
            if (dirtyFlags and 0x62L != 0L) {

                var viewModelTitle: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title
                }
                updateLiveDataRegistration(1, viewModelTitle)


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGet = viewModelTitle.value as String?
                }
            }
            // eventType is a plain property, not LiveData. It is read only on a model swap or a
            // full rebind (0x60) and is never observed.
            if (dirtyFlags and 0x60L != 0L) {

                if (viewModel != null) {
                    // read viewModel.eventType
                    eventType = viewModel.eventType
                }


            }
            if (dirtyFlags and 0x64L != 0L) {

                var viewModelBackgroundColorRes: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.backgroundColorRes
                    viewModelBackgroundColorRes = viewModel.backgroundColorRes
                }
                updateLiveDataRegistration(2, viewModelBackgroundColorRes)

                // read viewModel.backgroundColorRes.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundColorRes =
                    ViewDataBinding.safeUnbox(viewModelBackgroundColorRes?.value as Int?)
            }
            if (dirtyFlags and 0x68L != 0L) {

                var viewModelDecorationsVisible: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.decorationsVisible
                    viewModelDecorationsVisible = viewModel.decorationsVisible
                }
                updateLiveDataRegistration(3, viewModelDecorationsVisible)

                // read viewModel.decorationsVisible.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelDecorationsVisible =
                    ViewDataBinding.safeUnbox(viewModelDecorationsVisible?.value as Boolean?)
            }
            if (dirtyFlags and 0x70L != 0L) {

                var viewModelMessage: LiveData<*>? = null
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message
                }
                updateLiveDataRegistration(4, viewModelMessage)


                if (viewModelMessage != null) {
                    // read viewModel.message.getValue()
                    textMessage = viewModelMessage.value as CharSequence?
                }
            }
        }
        // Example: decorationsVisible posting false sets 0x8. Mask 0x68 matches, so all seven
        // decoration images get the same visibility and no other view is touched.
        if (dirtyFlags and 0x68L != 0L) {
            bindVisibility(this.lastDecorationImage, androidxDatabindingViewDataBindingSafeUnboxViewModelDecorationsVisible)
            bindVisibility(this.decorationImage, androidxDatabindingViewDataBindingSafeUnboxViewModelDecorationsVisible)
            bindVisibility(this.tintedDecorationImage, androidxDatabindingViewDataBindingSafeUnboxViewModelDecorationsVisible)
            bindVisibility(this.imageStar, androidxDatabindingViewDataBindingSafeUnboxViewModelDecorationsVisible)
            bindVisibility(this.imageGift, androidxDatabindingViewDataBindingSafeUnboxViewModelDecorationsVisible)
            bindVisibility(this.imageBadge, androidxDatabindingViewDataBindingSafeUnboxViewModelDecorationsVisible)
            bindVisibility(this.imageRibbon, androidxDatabindingViewDataBindingSafeUnboxViewModelDecorationsVisible)
        }
        if (dirtyFlags and 0x61L != 0L) {
            bindImageResource(this.image, androidxDatabindingViewDataBindingSafeUnboxViewModelImageRes)
        }
        if (dirtyFlags and 0x64L != 0L) {
            // a zero resource leaves the current background untouched
            if (androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundColorRes != 0) {
                // getColor resolves the value as a color resource in the image's context. A
                // nonzero id that is not a color resource throws Resources.NotFoundException.
                this.image.setBackgroundColor(
                    ContextCompat.getColor(
                        this.image.context,
                        androidxDatabindingViewDataBindingSafeUnboxViewModelBackgroundColorRes
                    )
                )
            }
        }
        // When eventType is null, the image keeps whatever ratio it already has.
        if (dirtyFlags and 0x60L != 0L && eventType != null) {
            // the image's aspect ratio depends on the event type
            val dimensionRatio = when (eventType!!) {
                EventType.WEEKLY -> "360:367"
                EventType.CHRISTMAS -> "360:280"
            }
            // The cast requires image to sit directly in a ConstraintLayout. Assigning
            // layoutParams back requests a new layout, which makes the changed ratio take effect.
            val params = this.image.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = dimensionRatio
            this.image.layoutParams = params
        }
        // These two steps run only on a full rebind: bindColor with a fixed resource value, and
        // attaching the click listener. Neither depends on the model.
        if (dirtyFlags and 0x40L != 0L) {
            bindColor(this.tintedDecorationImage, 2131099947)
            this.questsButton.setOnClickListener(mCallback6)
        }
        if (dirtyFlags and 0x62L != 0L) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet)
        }
        if (dirtyFlags and 0x70L != 0L) {
            TextViewBindingAdapter.setText(this.messageText, textMessage)
        }
    }

    // callback impls
    override fun _internalCallbackOnItemClick1(sourceId: Int) {
        // The model is read at click time, so a click before setVariable, or after it is set to
        // null, does nothing.
        val viewModel = this.viewModel
        if (viewModel != null) {
            viewModel.navigationCommand.value =
                Event(
                    QuestWinViewModel.NavigationViewCommand.OpenQuests(
                        viewModel.eventType
                    )
                )
        }

    }

    companion object {

        /**
         * Maps views that have an id but no binding expression to extra slots in the array
         * mapBindings fills.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.divider, 12)
        }
    }
}
