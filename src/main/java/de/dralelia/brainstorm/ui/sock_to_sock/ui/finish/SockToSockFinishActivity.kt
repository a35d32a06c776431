/*
 * Shows the finish screen: a cross-promo list in a recycler view plus two click targets, and
 * closes itself on restart, exit or back press. onCreate registers the back callback, adapter and
 * observers after super.onCreate, and onResume reports each resume to the view model.
 */
package de.dralelia.brainstorm.ui.sock_to_sock.ui.finish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.lifecycleScope
import com.aldatra.core.adapter.submitAdapterItems
import com.aldatra.utils.Event
import com.aldatra.utils.extensions.observeEvent
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.databinding.ActivitySockToSockFinishBinding
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class SockToSockFinishActivity : FullScreenActivity() {
    private val viewModel by viewModels<SockToSockFinishViewModel>()
    private val binding by viewBinding(ActivitySockToSockFinishBinding::bind, 2131362216)
    /**
     * Built lazily on first use, when onCreate attaches it.
     */
    private val adapter: StsCrossPromoAdapter? by lazy { StsCrossPromoAdapter(this) }

    override val childLayoutId: Int = 2131558463

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // A null animator makes resubmitted lists appear without change animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.setAdapter(adapter)

        // Restart and exit both end in finish().
        viewModel.restartEvent.observeEvent(this) {
            finish()
        }
        viewModel.crossPromoItems.observe(this) { items: List<StsCrossPromoItem?>? ->
            binding.recyclerView.submitAdapterItems(
                items
            )
        }
        viewModel.exitEvent.observeEvent(this) {
            finish()
        }
        // The image closes the screen; the button starts the game over from the first level.
        binding.imageView.setOnClickListener { viewModel.exitEvent.value = Event(Unit) }
        binding.button.setOnClickListener { lifecycleScope.launch { restartClick(viewModel) } }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(/* enabled = */ true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SockToSockFinishActivity::class.java))
        }
    }
}
