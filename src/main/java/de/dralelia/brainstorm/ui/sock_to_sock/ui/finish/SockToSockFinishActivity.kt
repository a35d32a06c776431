/*
 * Shows the finish screen: a cross-promo list in a recycler view plus two click targets, and
 * closes itself on restart, exit or back press. onCreate registers the back callback, adapter and
 * observers after super.onCreate, and onResume reports each resume to the view model.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui.finish

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.core.adapter.submitList
import com.aldatra.utils.extensions.observe
import com.aldatra.utils.extensions.observeEvent
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.databinding.ActivitySockToSockFinishBinding
import unnamed.OnClickHandler

@StabilityInferred(parameters = 0)
class SockToSockFinishActivity : FullScreenActivity() {
    private val viewModel by viewModels<SockToSockFinishViewModel>()
    private val binding by viewBinding(ActivitySockToSockFinishBinding::bind, 2131362216)
    /**
     * Built lazily on first use, when onCreate attaches it.
     */
    private val adapter: StsCrossPromoAdapter? by lazy { StsCrossPromoAdapter(this) }

    override val layoutId: Int = 2131558463

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // A null animator makes resubmitted lists appear without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setAdapter(adapter)

        // Restart and exit both end in finish().
        observeEvent(viewModel.restartEvent) {
            finish()
        }
        observe(viewModel.crossPromoItems) { items: List<StsCrossPromoItem?>? ->
            binding.recyclerView.submitList(
                items
            )
        }
        observeEvent(viewModel.exitEvent) {
            finish()
        }
        // The click handlers are separate classes that receive this activity.
        binding.imageView.setOnClickListener(OnClickHandler(this, 8))
        binding.button.setOnClickListener(AgeFragmentClickListener(this))
    }

    override val layoutResId: Int = 2131558473

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(/* enabled = */ true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

    companion object
}
