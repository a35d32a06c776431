/*
 * Shows the tutorial items in a list. getBinding inflates a card layout and builds its binding
 * from an image view and a name view, and bind fills those views from one TutorialItem. Items are
 * compared by the DiffUtil callback passed to the constructor.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.remoteconfig.R
import com.bumptech.glide.Glide
import de.dralelia.brainstorm.databinding.ItemList2048TutorialBinding
import de.dralelia.brainstorm.gamenumbers.Tutorial2048GameActivity.TutorialItem

class Tutorial2048Adapter(
    diffCallback: DiffUtil.ItemCallback<TutorialItem>,
) : BaseListAdapter<TutorialItem>(diffCallback) {

    override fun bind(holder: BaseListAdapter.BaseViewHolder<TutorialItem>, item: TutorialItem, position: Int) {
        val binding = holder.binding as ItemList2048TutorialBinding

        binding.name.setText(item.title)

        binding.image.apply {
            // Zero or a negative value means no picture; the image is then hidden and cleared so a
            // recycled card does not keep the previous item's picture.
            if (item.drawableResId > 0) {
                isVisible = true
                Glide.with(this).load(item.drawableResId).into(this)
            } else {
                isVisible = false
                setImageDrawable(null)
            }
        }
    }

    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(2131558594, parent, false)
        // missingId follows the view being looked up, so the exception names the first absent
        // view, the image before the name.
        var missingId = R.id.image
        val image = ViewBindings.findChildViewById<ImageView>(view, R.id.image)
        if (image != null) {
            missingId = de.dralelia.brainstorm.R.id.name
            val name = ViewBindings.findChildViewById<TextView>(view, de.dralelia.brainstorm.R.id.name)
            if (name != null) {
                // The inflated root must be a CardView, or this cast throws ClassCastException.
                return ItemList2048TutorialBinding(view as CardView, image, name)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
