/*
 * Dialog that offers night mode and records in preferences that it has been shown. The flag is
 * written when the view is created, before the user picks an option. Enable switches the app's
 * default night mode on and closes the dialog, while the other button only closes it.
 */
package de.dralelia.brainstorm.ui.nightmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.DialogPromoteNightModeBinding
import de.dralelia.brainstorm.helpers.PrefsHelper

class DialogPromoNightMode : BaseDialog() {

    /**
     * The delegate binds to the view returned by onCreateView, so it is only usable from
     * onViewCreated onward.
     */
    private val viewBinding: DialogPromoteNightModeBinding by viewBinding(DialogPromoteNightModeBinding::bind)

    override val screenViewEvent: AnalyticsEvent get() = MonitoringScreen.DailyPromoNightScreen.serialize()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.dialog_promote_night_mode, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remember that the promotion has been shown
        PrefsHelper.putBoolean("de.dralelia.promote_night_mode", true)

        with(viewBinding) {
            btnEnable.setOnClickListener {
                // This changes the app-wide default, so every activity follows night mode, not
                // only this dialog.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                dismiss()
            }
            // Dismissing here leaves the night-mode setting unchanged.
            btnTryAgain.setOnClickListener { dismiss() }
        }
    }
}
