/*
 * Lists the cross-promo apps of the sock game's finish screen; a tap opens the app's store page,
 * in the store app when one is installed and in the browser otherwise.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui.finish

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.core.adapter.BaseListAdapter
import de.dralelia.brainstorm.databinding.ItemStsCrossPromoBinding

class StsCrossPromoAdapter(private val activity: Activity) : BaseListAdapter<StsCrossPromoItem?>(
    object : DiffUtil.ItemCallback<StsCrossPromoItem?>() {
        /**
         * Rows are matched by package name. An app whose title or icon changes is updated in place
         * rather than removed and added again.
         */
        override fun areItemsTheSame(oldItem: StsCrossPromoItem, newItem: StsCrossPromoItem): Boolean =
            oldItem.packageName == newItem.packageName

        /**
         * Data class equality compares all three fields: package name, title and icon.
         */
        override fun areContentsTheSame(oldItem: StsCrossPromoItem, newItem: StsCrossPromoItem): Boolean =
            oldItem == newItem
    }
) {
    override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding =
        ItemStsCrossPromoBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    override fun bind(holder: BaseViewHolder<StsCrossPromoItem?>, item: StsCrossPromoItem?, position: Int) {
        item ?: return
        val binding = holder.binding as ItemStsCrossPromoBinding
        binding.ivIcon.setImageResource(item.iconResId)
        binding.tvTitle.text = item.title
        // The listener is set again on every bind, so a recycled row opens the page of the item it
        // shows now.
        binding.root.setOnClickListener { openStorePage(item.packageName) }
    }

    private fun openStorePage(packageName: String) {
        val appUri = Uri.parse("market://details?id=$packageName")
        val webUri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        val uri = if (Intent(Intent.ACTION_VIEW, appUri).resolveActivity(activity.packageManager) != null) appUri else webUri
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
