/*
 * Shows the app's selectable languages as a list, one row per LanguageViewItem, and forwards row
 * taps to the LanguageViewModel it is given. The diff callback treats rows with the same
 * AppLanguage as the same row, so a change in selection rebinds that row instead of replacing it.
 * bind then sets the language name and shows a checked checkbox only on the selected row.
 */
package de.dralelia.brainstorm.ui.settings.language.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import com.aldatra.core.adapter.BaseListAdapter
import com.aldatra.remoteconfig.R
import de.dralelia.brainstorm.databinding.ItemLanguageBinding
import de.dralelia.brainstorm.ui.settings.language.LanguageViewModel
import de.dralelia.brainstorm.ui.settings.language.model.AppLanguage
import de.dralelia.brainstorm.ui.settings.language.model.LanguageViewItem

public class SettingsLanguageAdapter(val settingsLanguageItemClickListeners: LanguageViewModel) : BaseListAdapter<LanguageViewItem>(object : DiffUtil.ItemCallback<LanguageViewItem>() {
    /**
     * Identity is the language alone, so DiffUtil treats two items with the same itemType as one
     * row.
     */
    public override fun areItemsTheSame(oldItem: LanguageViewItem, newItem: LanguageViewItem): Boolean {
        return oldItem.itemType == newItem.itemType
    }

    public override fun areContentsTheSame(oldItem: LanguageViewItem, newItem: LanguageViewItem): Boolean {
        // Data-class equality compares itemType, name and isSelected, so a change to isSelected
        // alone causes a rebind.
        return oldItem == newItem
    }
}) {
    public override fun bind(holder: BaseListAdapter.BaseViewHolder<LanguageViewItem>, item: LanguageViewItem, position: Int) {
        val binding = holder.binding as ItemLanguageBinding
        // The listener captures the item from this bind call, so a recycled row reports the item
        // it was last bound to.
        binding.content.setOnClickListener {
            settingsLanguageItemClickListeners.onLanguageItemClick(item)
        }
        // The when has no else and covers every AppLanguage constant, so adding a constant stops
        // compilation here until it gets a name string.
        val languageNameResId = when (item.itemType) {
            AppLanguage.ENGLISH -> R.string.lang_en
            AppLanguage.GERMANY -> R.string.lang_de
            AppLanguage.SPAIN -> R.string.lang_es
            AppLanguage.RUSSIAN -> R.string.lang_ru
            AppLanguage.UKRAINIAN -> R.string.lang_uk
            AppLanguage.VIETNAM -> R.string.lang_vi
            AppLanguage.POLAND -> R.string.lang_pl
            AppLanguage.BRAZILIAN -> R.string.lang_br
            AppLanguage.INDONESIAN -> R.string.lang_id
            AppLanguage.ITALIAN -> R.string.lang_it
            AppLanguage.GREEK -> R.string.lang_el
            AppLanguage.FRENCH -> R.string.lang_fr
            AppLanguage.SLOVAK -> R.string.lang_sk
            AppLanguage.TURKISH -> R.string.lang_tr
        }

        binding.name.setText(languageNameResId)
        binding.checkbox.setVisibility(if (item.isSelected) android.view.View.VISIBLE else android.view.View.GONE)
        binding.checkbox.setChecked(item.isSelected)
    }

    public override fun getBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val view: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false)
        return ItemLanguageBinding.bind(view)
    }
}
