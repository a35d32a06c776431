/*
 * Builds the local config screen with the view model as the adapter's click listener, so a row tap
 * reaches the view model, which answers through configClickEvent. Search text and the default
 * button also go to the view model, and filteredLocalConfigParams feeds the adapter. Each click
 * event opens an edit dialog. Before changeConfigValue is called, NUMBER and JSON values are
 * checked with LocalDebugConfigUtils.
 */
package com.aldatra.remoteconfig.localdebugconfig.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldatra.remoteconfig.R
import com.aldatra.remoteconfig.databinding.ActivityLocalConfigBinding
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParam
import com.aldatra.remoteconfig.localdebugconfig.model.LocalDebugConfigParamType
import com.aldatra.remoteconfig.localdebugconfig.util.LocalDebugConfigUtils
import com.aldatra.utils.extensions.observeEvent

/**
 * Lists the remote-config params with their local values; booleans toggle on tap, the other types
 * are edited in a dialog that checks the entered value before saving it.
 */
class LocalDebugConfigActivity : AppCompatActivity() {

    /**
     * The view model is scoped to the activity, so the list and the search filter survive a
     * configuration change.
     */
    private val viewModel: LocalDebugConfigActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLocalConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The view model is passed where a LocalDebugConfigItemClickListener is expected, so it
        // must implement that interface.
        val adapter = ConfigAdapter(viewModel)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.defaultButton.setOnClickListener { viewModel.onForceDefaultClick() }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Called after every edit with the whole current text, not just the changed part.
            override fun afterTextChanged(s: Editable) = viewModel.onSearchTextChanged(s)
        })

        // A fresh copy is submitted because ListAdapter ignores a submitList call that passes the
        // same list instance it already holds.
        viewModel.filteredLocalConfigParams.observe(this) { adapter.submitList(it.toList()) }
        viewModel.configClickEvent.observeEvent(this) { event -> showEditDialog(event.localConfigItem) }
    }

    private fun showEditDialog(param: LocalDebugConfigParam) {
        val input = EditText(this).apply {
            // A param with no value opens the dialog with an empty field.
            setText(param.value)
            if (param.type == LocalDebugConfigParamType.NUMBER) {
                // The keyboard allows a minus sign but no decimal point, so "-5" can be typed but
                // "1.5" cannot be typed from it.
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
        }
        // A null positive listener would let the dialog close on its own when tapped. That default
        // is replaced once the dialog is shown.
        val dialog = AlertDialog.Builder(this)
            .setTitle(param.name)
            .setView(input)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The save button is wired after showing so an invalid value keeps the dialog open.
        dialog.setOnShowListener {
            // getButton returns null until the dialog is shown, so the button can only be wired
            // from inside the show listener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val value = input.text.toString()
                val isValid = when (param.type) {
                    LocalDebugConfigParamType.NUMBER -> LocalDebugConfigUtils.isValidNumber(value)
                    LocalDebugConfigParamType.JSON -> LocalDebugConfigUtils.isValidJson(value)
                    else -> true
                }
                if (isValid) {
                    // The value is saved by the param's name rather than by the param object.
                    viewModel.changeConfigValue(param.name, value)
                    dialog.dismiss()
                } else {
                    // The dialog stays open with the entered text, so the user can correct it.
                    Toast.makeText(this, R.string.local_config_invalid_value, Toast.LENGTH_SHORT).show()
                }
            }
        }
        dialog.show()
    }
}
