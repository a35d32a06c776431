/*
 * Binds a TutorialItem to a list row that holds a card, a title text and an image. The constructor
 * maps three views from the root, and init clears their tags and marks everything dirty.
 * setVariable stores the item and sets a dirty bit. executeBindings reads and clears those bits
 * under the lock, then shows or hides the image and sets the title. dirtyFlags is the state these
 * methods share: bit 0x1 means a new item and 0x2 means a full invalidation.
 */
package de.dralelia.brainstorm.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bumptech.glide.Glide
import de.dralelia.brainstorm.gamenumbers.Tutorial2048GameActivity.TutorialItem

class ItemList2048TutorialBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : ItemList2048TutorialBinding(bindingComponent, view, bindings[1] as TextView?)  {

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view,
        mapBindings(bindingComponent, view, 3, null, null)
    )

    /**
     * Starts at -1 so that all bits are set until invalidateAll in init replaces it; it is only
     * read or written inside synchronized(this).
     */
    var dirtyFlags: Long = -1

    val imageView: ImageView

    init {
        (bindings[0] as CardView).setTag(null)
        imageView = bindings[2] as ImageView
        imageView.setTag(null)
        titleText.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is overwritten, but 0x2 still falls
                // inside the 0x3 mask that executeBindings checks.
                dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            // 2 is the binding id of the tutorial item variable
            2 -> {
                this.item = variable as TutorialItem?
                synchronized(this) {
                    // ORed in so that bits already pending, such as 0x2, are kept.
                    dirtyFlags = dirtyFlags or 0x1L
                }
                notifyPropertyChanged(2)
                super.requestRebind()
            }
            else -> {
                // Other ids are not handled by this binding, and returning false reports that.
                variableSet = false
            }
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false
    }

    override fun executeBindings()  {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            // The flags are copied and zeroed under the lock, so a change that arrives during
            // binding sets new bits for the next pass.
            this.dirtyFlags = 0
        }
        val localItem: TutorialItem? = item
        var itemTitle: String? = null
        var itemImageResource = 0
        if (dirtyFlags and 0x3L != 0L) {
            // A null item leaves the title null and the resource 0, so the row shows empty text
            // and no image.
            if (localItem != null) {
                itemTitle = localItem.title
                itemImageResource = localItem.imageResId
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            // With imageResId 0 the image is set to GONE and its drawable cleared; with a positive
            // id it becomes visible and Glide loads it.
            val isVisible = itemImageResource > 0
            imageView.run {
                imageView.visibility = if(isVisible) View.VISIBLE else View.GONE
                if (isVisible) {
                    Glide.with(imageView)
                        .load(itemImageResource)
                        .into(imageView)
                } else {
                    imageView.setImageDrawable(null)
                }
            }
            titleText.run {
                TextViewBindingAdapter.setText(titleText, itemTitle)
            }
        }
    }
}
