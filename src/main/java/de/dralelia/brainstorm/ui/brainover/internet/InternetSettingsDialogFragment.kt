/*
 * Shows a dialog that lets the user open the system wireless settings or close it. Tapping the
 * settings button writes an Event to the view model's events LiveData. The observer set up in
 * onViewCreated takes that event and starts the settings activity. If the launch throws, it
 * reports a monitoring action and shows a toast.
 */
package de.dralelia.brainstorm.ui.brainover.internet

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.utils.Event
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.abstracts.fragment.observeNavigation
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.databinding.DialogInternetBinding

class InternetSettingsDialogFragment : BaseDialogFragment() {
    private val viewBinding by viewBinding(DialogInternetBinding::bind)
    override val viewModel by viewModels<InternetSettingsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_internet, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNavigation(viewModel.navigationCommands)

        // The observer is bound to viewLifecycleOwner, so it receives events only while the
        // dialog's view is active.
        viewModel.events.observe(viewLifecycleOwner) {
            // The settings launch runs only when consume() returns a non-null value.
            it?.consume()?.let {
                try {
                    val intent: Intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    startActivity(intent)
                } catch (e: Throwable) {
                    // Any throwable from starting the activity is reported as NoInternetSettings,
                    // and its message is shown to the user. One example is no installed app
                    // handling the action.
                    viewModel.trackMonitoring(MonitoringAction.NoInternetSettings)
                    Toast.makeText(requireContext(), e.localizedMessage, Toast.LENGTH_LONG).show()
                }
            }
        }

        with(viewBinding) {
            buttonClose.setOnClickListener { dismiss() }
            // Setting the value fires the observer above. The dialog is not dismissed here, so it
            // stays open while settings are shown.
            buttonSettings.setOnClickListener { viewModel.events.value = Event(Unit) }
        }
    }
}
