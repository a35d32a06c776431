/*
 * Shows the result screen after a math crossword level ends, with a bounce-in of two images, a
 * sparkle animation, and result and button texts chosen by whether the GameState passed in the
 * intent is a win. The Restart button goes through MathCrosswordFinishViewModel, which emits
 * finishEvent once a new session is written; the activity then sets RESULT_OK and closes. Finish
 * and back close without setting a result. After a loss, each resume waits briefly and may show or
 * load an interstitial once the intent's counter reaches a remote-config threshold.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui.finish

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.animation.doOnStart
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import com.aldatra.utils.bindings.applyStatusBarPadding
import com.aldatra.utils.extensions.observeEvent

import dagger.hilt.android.AndroidEntryPoint

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.ActivityMathCrosswordFinishBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.ui.brainover.win.reward.GameRewardTitleProviderImpl

import java.util.Objects

import kotlin.reflect.KClass

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class MathCrosswordFinishActivity : Hilt_MathCrosswordFinishActivity() {

    val navigationMode: Int
        get() = 1

    override val childLayoutId = R.layout.activity_math_crossword_finish
    val secondaryLayoutResId = R.layout.activity_math_crossword

    private val viewModel: MathCrosswordFinishViewModel by viewModels()
    private val viewBinding by viewBinding(ActivityMathCrosswordFinishBinding::bind, R.id.rootLayout)

    /**
     * Read lazily on first use in onCreate; requireNotNull in getGameStateExtra throws if the
     * intent lacks the GAME_STATE extra, so callers must always supply it.
     */
    private val isWinner by lazy { intent.getGameStateExtra().isWinLevel() }
    /**
     * Defaults to 0 when the extra is absent, so with any threshold above 0 no interstitial is
     * shown.
     */
    private val interstitialCounter by lazy { intent.getInterstitialCountExtra() }

    override fun getLaunchesCount(): Int = 1

    fun canShowInterstitial(): Boolean = false

    /**
     * Enabled from creation, so back always finishes without setResult and the caller gets
     * Android's default RESULT_CANCELED.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        viewBinding.winVideo.applyStatusBarPadding()

        with(viewBinding) {
            mainImage.setImageResource(
                R.drawable.math_crossword_finish_level_complete_image
            )

            badImage.setImageResource(
                R.drawable.math_crossword_finish_grandma_image
            )

            sparkleAnimationView.apply {
                setAnimation(R.raw.sparkle_animation_lottie)
                repeatCount = 2
                playAnimation()
                isVisible = true
            }

            // badImage starts hidden so it does not sit at its resting place during its 200 ms
            // start delay; doOnStart below reveals it when its drop begins.
            badImage.isVisible = false
            mainImage.isVisible = true

            val animatorSet = AnimatorSet()

            // Despite the variable name, this moves mainImage from 500 px above its layout
            // position down to it over one second with a bounce.
            val imageViewBadAnimator = ObjectAnimator
                .ofFloat(mainImage, View.TRANSLATION_Y, -500f, 0f)
                .apply {
                    duration = 1000
                    interpolator = BounceInterpolator()
                }

            // Despite the variable name, this drops badImage the same way, lagging mainImage by
            // 200 ms.
            val textViewAnimator = ObjectAnimator
                .ofFloat(badImage, View.TRANSLATION_Y, -500f, 0f)
                .apply {
                    duration = 1000
                    startDelay = 200
                    interpolator = BounceInterpolator()
                    // The start callback can run after the activity begins finishing, so the view
                    // is only touched while the activity is alive.
                    doOnStart {
                        if (!isFinishing && !isDestroyed) {
                            viewBinding.badImage.isVisible = true
                        }
                    }
                }

            // Both animators start together, and the startDelay keeps the 200 ms offset between
            // them.
            animatorSet.playTogether(imageViewBadAnimator, textViewAnimator)
            animatorSet.start()

            // A loss shows a title from GameRewardTitleProviderImpl instead of a fixed string.
            result.text = if (isWinner) {
                getString(R.string.text_you_win_level)
            } else {
                GameRewardTitleProviderImpl(Objects.requireNonNull(resources)).getGameRewardTitle()
            }

            btnFinish.text = if (isWinner) {
                getString(R.string.math_crossword_level_completed)
            } else {
                getString(R.string.end_game_message)
            }

            // Only the restart path emits this event, so only a restart returns RESULT_OK to the
            // caller.
            viewModel.finishEvent.observeEvent(this@MathCrosswordFinishActivity) {
                setResult(Activity.RESULT_OK)
                finish()
            }

            btnRestart.setOnClickListener { viewModel.onRestartClick() }
            btnFinish.setOnClickListener { finish() }
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, not only the first one.
        viewModel.trackScreen()

        if (!isWinner) {
            // The coroutine runs in lifecycleScope, so it is cancelled if the activity is
            // destroyed during the 800 ms delay.
            lifecycleScope.launch {
                delay(800L)
                // Remote config values are read according to the requested type.
                ConfigRepository.remoteConfigManager
                // valueType is always Long::class, so only the getLong branch runs and the cast to
                // Long holds.
                val valueType: KClass<*> = Long::class
                val firstInterstitialCount = (when (valueType) {
                    Boolean::class -> Firebase.remoteConfig.getBoolean("math_crossword_show_first_interstitial_after_level")
                    Long::class -> Firebase.remoteConfig.getLong("math_crossword_show_first_interstitial_after_level")
                    else -> Firebase.remoteConfig.getString("math_crossword_show_first_interstitial_after_level")
                } as Long).toInt()
                // Example: threshold 3 with counter 3 passes, counter 2 does nothing; the
                // finishing checks repeat because the activity may have closed during the delay.
                if (interstitialCounter >= firstInterstitialCount && !isFinishing && !isDestroyed) {
                    when {
                        // The placement must be set before showInterstitial; when no ad is ready,
                        // only a load is requested and nothing is shown on this resume.
                        interstitialBannerManager?.isAdReady == true -> {
                            val placementName =
                                getString(R.string.math_crossword_ad_placement_after_6_levels)
                            setInterstitialPlacementName(placementName)
                            interstitialBannerManager?.showInterstitial()
                        }

                        else -> interstitialBannerManager?.loadInterstitial()
                    }
                }
            }
        }
    }

    companion object {
        internal fun Intent.getGameStateExtra(): GameState = requireNotNull(
            getParcelableExtraInlined(GAME_STATE)
        )

        internal fun Intent.getInterstitialCountExtra(): Int = getIntExtra(
            INTERSTITIAL_COUNT,
            0
        )
    }
}
