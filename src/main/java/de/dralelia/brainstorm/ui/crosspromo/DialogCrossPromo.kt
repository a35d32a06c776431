/*
 * Shows a promotion dialog whose single button opens an app's store listing. The target intent is
 * built lazily on the first click. It prefers the market scheme when some activity can handle it
 * and otherwise falls back to the web page. Any exception while starting the activity is caught
 * and printed, so a missing handler does not crash the dialog. The screen-view analytics event is
 * supplied to BaseDialog through screenViewEvent.
 */
package de.dralelia.brainstorm.ui.crosspromo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.BaseDialog
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.DialogCrossPromoBinding

class DialogCrossPromo : BaseDialog() {

    private val viewBinding by viewBinding(DialogCrossPromoBinding::bind)

    /**
     * Built once per dialog instance on first use. Because it calls requireContext, it must not be
     * read before the fragment is attached.
     */
    private val promoIntent by lazy {
        val context = requireContext()

        val appUri = Uri.parse("market://details?id=com.example.projectsapp")
        val webUri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.projectsapp")

        val intent = Intent(Intent.ACTION_VIEW)
        // resolveActivity returns null when nothing can handle the market URI, which selects the
        // web fallback.
        if (Intent(Intent.ACTION_VIEW, appUri).resolveActivity(context.packageManager) != null) {
            intent.data = appUri
        } else {
            intent.data = webUri
        }
        intent
    }

    override val screenViewEvent: AnalyticsEvent get() =
        MonitoringScreen.DialogCrossPromoScreen.serialize()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_cross_promo, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewBinding binds from the fragment's view, so it is only accessed here, after
        // onCreateView.
        viewBinding.actionButton.setOnClickListener(::onActionButtonClicked)
    }

    private fun onActionButtonClicked(view: View) {
        val context = requireContext()

        // runCatching also covers the first lazy build of promoIntent, not just startActivity.
        context.runCatching {
            startActivity(promoIntent)
        }.onFailure {
            it.printStackTrace()
        }
    }

    companion object
}
