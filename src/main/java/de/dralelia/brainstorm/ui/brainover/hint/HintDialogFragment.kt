/*
 * Shows the hint dialog for one game level. The view model is built from the level passed as a
 * navigation argument, and it supplies a title and an optional image id that this view observes
 * and binds. A feedback link appears only when the config enables it, and taps on it go to a click
 * listener given this fragment. sendFeedback records an analytics event, then opens the feedback
 * screen with the level's tracking name.
 */
package de.dralelia.brainstorm.ui.brainover.hint

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.feedback.ui.FeedbackActivity
import com.aldatra.utils.bindings.bindImageResource
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.fragment.BaseDialogFragment
import de.dralelia.brainstorm.abstracts.fragment.observeNavigation
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.MonitoringEvent
import de.dralelia.brainstorm.databinding.DialogHintBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.util.FeedbackUtils
import de.dralelia.brainstorm.util.ext.makeLinks
import de.dralelia.brainstorm.util.feedback.FeedbackVariantsGenerator
import kotlinx.coroutines.launch

class HintDialogFragment : BaseDialogFragment() {

    val navArgs: HintDialogFragmentArgs by navArgs()

    private val viewBinding: DialogHintBinding by viewBinding(DialogHintBinding::bind)
    /**
     * The factory lambda runs on the first access to viewModel, after onViewCreated starts, so the
     * navigation arguments and the context are available by then.
     */
    override val viewModel: HintViewModel by viewModels {
        val application = requireContext().applicationContext as Application
        HintViewModel.HintViewModelFactory(
            application,
            navArgs.gameLevel
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_hint, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the dialog react to navigation commands that the shared base view model emits.
        observeNavigation(viewModel.navigationCommands)
        // A null id means images are disabled or no drawable was found, and then the image view is
        // left as it is.
        viewModel.imageResource.observe(viewLifecycleOwner, Observer { res ->
            res?.let { bindImageResource(viewBinding.hintLevelImageView, it) }
        })
        viewModel.title.observe(viewLifecycleOwner, Observer { title ->
            viewBinding.description.text = title
        })

        // Visibility is set in both branches, so the layout's default never decides whether the
        // link shows.
        if (ConfigRepository.isFeedbackHintDialogEnabled()) {
            // The link text comes from a string resource, and the listener receives this fragment
            // plus a 0 whose meaning is not shown here.
            viewBinding.feedbackTextView.makeLinks(getString(R.string.btn_send_feedback) to
                    HintDialogClickListener(this, 0))

            viewBinding.feedbackTextView.visibility = View.VISIBLE
        } else {
            viewBinding.feedbackTextView.visibility = View.GONE
        }

        viewBinding.closeButton.setOnClickListener {
            // Unlike dismiss, this call does not throw when the fragment's state has already been
            // saved.
            dismissAllowingStateLoss()
        }
    }

    fun sendFeedback() {
        // The coroutine is cancelled when the fragment is destroyed; requireContext and
        // viewLifecycleOwner throw if the fragment is detached or has no view when this runs.
        lifecycleScope.launch {
            AnalyticsManager.analytics?.track(MonitoringEvent.ClickHintFeedback.instance.serialize())

            // The feedback module is initialized against the view lifecycle before the activity
            // starts.
            FeedbackUtils.initFeedbackModule(viewLifecycleOwner.lifecycle)
            FeedbackActivity.start(
                requireContext(),
                FeedbackVariantsGenerator.generateVariants(requireContext()),
                ConfigRepository.getFeedbackEmailAddress(),
                navArgs.gameLevel.trackingLevelName
            )
        }
    }
}
