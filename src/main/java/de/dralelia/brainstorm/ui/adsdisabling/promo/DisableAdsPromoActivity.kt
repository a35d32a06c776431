/*
 * Shows a promo screen whose progress bar counts down from 15 and then closes the screen. The
 * countdown runs in the view model's scope. It starts in onStart and is cancelled in onStop, so it
 * restarts from 15 each time the screen becomes visible again. When the view model emits its
 * finish event, the activity finishes. Both buttons also simply finish it.
 */
package de.dralelia.brainstorm.ui.adsdisabling.promo

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.activities.BaseActivity
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.databinding.ActivityDisableAdsPromoBinding
import kotlinx.coroutines.launch

class DisableAdsPromoActivity : BaseActivity(R.layout.activity_disable_ads_promo) {

    private val viewModel by viewModels<DisableAdsPromoViewModel>()

    private val binding by viewBinding(ActivityDisableAdsPromoBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.countDownTicks.observe(this) {
            binding.countdown.setProgressCompat(it, true)
        }
        // finish only runs when consume returns a non-null value.
        viewModel.finishEvent.observe(this) { event ->
            event?.consume()?.let { finish() }
        }

        with(binding) {
            // Matches the 15 ticks the view model posts, so the bar drains from full to empty.
            countdown.max = 15
            bNoThanks.setOnClickListener { finish() }
            bWatchAdAndPlay.setOnClickListener { finish() }
        }
    }

    override fun onStart() {
        super.onStart()
        with(viewModel) {
            // Any earlier job is cancelled first so that two countdowns never post ticks at the
            // same time.
            countDownJob?.cancel()
            countDownJob = viewModelScope.launch {
                startCountDown()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        with(viewModel) {
            countDownJob?.cancel()
        }
    }

    override fun getAnalyticsEvent(): AnalyticsEvent =
        MonitoringScreen.DisableAdsPromoScreen.serialize()

    companion object
}
