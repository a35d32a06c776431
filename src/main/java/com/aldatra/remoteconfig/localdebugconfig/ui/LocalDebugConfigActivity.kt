package com.aldatra.remoteconfig.localdebugconfig.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldatra.remoteconfig.R
import com.aldatra.remoteconfig.databinding.ActivityLocalConfigBinding
import com.aldatra.remoteconfig.databinding.ItemConfigBinding
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.aldatra.remoteconfig.localdebugconfig.ui.listeners.LocalDebugConfigItemClickListener
import com.aldatra.remoteconfig.localdebugconfig.util.LocalDebugConfigUtils
import com.aldatra.utils.extensions.observeEvent

/**
 * Lists the remote-config params with their local values; booleans toggle on tap, the other types
 * are edited in a dialog that checks the entered value before saving it.
 */
class LocalDebugConfigActivity : AppCompatActivity() {

    private val viewModel: LocalDebugConfigActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLocalConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adapter = ConfigAdapter(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.defaultButton.setOnClickListener { viewModel.onForceDefaultClick() }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) = viewModel.onSearchTextChanged(s)
        })

        viewModel.filteredLocalConfigParams.observe(this) { adapter.submitList(it.toList()) }
        viewModel.configClickEvent.observeEvent(this) { event -> showEditDialog(event.localConfigItem) }
    }

    private fun showEditDialog(param: LocalDebugConfigParam) {
        val input = EditText(this).apply {
            setText(param.value)
            if (param.type == LocalDebugConfigParamType.NUMBER) {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
        }
        val dialog = AlertDialog.Builder(this)
            .setTitle(param.name)
            .setView(input)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The save button is wired after showing so an invalid value keeps the dialog open.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val value = input.text.toString()
                val isValid = when (param.type) {
                    LocalDebugConfigParamType.NUMBER -> LocalDebugConfigUtils.isValidNumber(value)
                    LocalDebugConfigParamType.JSON -> LocalDebugConfigUtils.isValidJson(value)
                    else -> true
                }
                if (isValid) {
                    viewModel.changeConfigValue(param.name, value)
                    dialog.dismiss()
                } else {
                    Toast.makeText(this, R.string.local_config_invalid_value, Toast.LENGTH_SHORT).show()
                }
            }
        }
        dialog.show()
    }

    private class ConfigAdapter(
        private val clickListener: LocalDebugConfigItemClickListener
    ) : ListAdapter<LocalDebugConfigParam, ConfigViewHolder>(DIFF) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ConfigViewHolder(ItemConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ConfigViewHolder, position: Int) {
            val item = getItem(position)
            val isBoolean = item.type == LocalDebugConfigParamType.BOOLEAN
            with(holder.binding) {
                name.text = item.name
                valueText.text = item.value
                valueText.visibility = if (isBoolean) View.GONE else View.VISIBLE
                switchSetting.visibility = if (isBoolean) View.VISIBLE else View.GONE
                switchSetting.isChecked = item.isSwitcherSelected
                root.setOnClickListener { clickListener.onLocalConfigItemClick(item) }
            }
        }
    }

    private class ConfigViewHolder(val binding: ItemConfigBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        // The params are changed in place, so rows are compared by name and by their value text.
        val DIFF = object : DiffUtil.ItemCallback<LocalDebugConfigParam>() {
            override fun areItemsTheSame(oldItem: LocalDebugConfigParam, newItem: LocalDebugConfigParam) =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: LocalDebugConfigParam, newItem: LocalDebugConfigParam) =
                oldItem == newItem
        }
    }
}
