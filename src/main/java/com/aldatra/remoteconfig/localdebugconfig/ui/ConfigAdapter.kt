/*
 * Shows LocalDebugConfigParam rows through a ListAdapter and passes row taps to the listener given
 * to the constructor. New lists are diffed with DIFF: rows with the same name count as the same
 * row, and data-class equality on name, type and value decides whether a row is bound again. A tap
 * goes through the companion's onParamClicked, which reaches the adapter's private listener.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.remoteconfig.databinding.ItemConfigBinding
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.aldatra.remoteconfig.localdebugconfig.ui.listeners.LocalDebugConfigItemClickListener

/**
 * Rows of the local config screen: name, and the value as text or, for booleans, as a switch.
 */
class ConfigAdapter(
    private val clickListener: LocalDebugConfigItemClickListener
) : ListAdapter<LocalDebugConfigParam, ConfigAdapter.ConfigViewHolder>(DIFF) {

    class ConfigViewHolder(val binding: ItemConfigBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ConfigViewHolder(ItemConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Views are recycled, so both visibilities are set on every bind. Otherwise a row that last
     * showed a boolean could keep its switch when it is reused for a string param.
     */
    override fun onBindViewHolder(holder: ConfigViewHolder, position: Int) {
        val item = getItem(position)
        val isBoolean = item.type == LocalDebugConfigParamType.BOOLEAN
        with(holder.binding) {
            name.text = item.name
            // The text is set even for booleans, where it stays hidden. A null value shows an
            // empty field.
            valueText.text = item.value
            valueText.visibility = if (isBoolean) View.GONE else View.VISIBLE
            switchSetting.visibility = if (isBoolean) View.VISIBLE else View.GONE
            // The switch state follows isSwitcherSelected, so a BOOLEAN param with no value, or
            // with any value other than "true", shows as off.
            switchSetting.isChecked = item.isSwitcherSelected
            // A new listener is set on every bind, replacing the previous one, and it captures the
            // item for this position.
            root.setOnClickListener { onParamClicked(this@ConfigAdapter, item, it) }
        }
    }

    companion object {
        /**
         * The companion sits inside the class, so it can read the private clickListener.
         */
        fun onParamClicked(adapter: ConfigAdapter, param: LocalDebugConfigParam, view: View) {
            adapter.clickListener.onLocalConfigItemClick(param)
        }

        // The params are changed in place, so rows are compared by name and by their values.
        private val DIFF = object : DiffUtil.ItemCallback<LocalDebugConfigParam>() {
            override fun areItemsTheSame(oldItem: LocalDebugConfigParam, newItem: LocalDebugConfigParam) =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: LocalDebugConfigParam, newItem: LocalDebugConfigParam) =
                oldItem == newItem
        }
    }
}
