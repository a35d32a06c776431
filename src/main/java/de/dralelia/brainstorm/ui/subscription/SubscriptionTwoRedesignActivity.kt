/*
 * Shows a two-plan subscription offer and keeps it in step with SubscriptionTwoRedesignViewModel.
 * onCreate binds each view-model LiveData to the views: the avatar, the goal icon, the progress
 * rows, the prices, the trial switch and the plan selection. It also wires the click and checkbox
 * listeners, which report back through onClick and onCheckedChanged. Selection is held in
 * isTrialSwitchedOnLiveData: true highlights the premium plan, false the starter plan.
 * updatePriceColors reads that value to recolor all four price texts. A purchase result for either
 * configured subscription id records the product, logs a billing success and leads to finish once
 * userPurchasesUpdatedEvent fires.
 */
package de.dralelia.brainstorm.ui.subscription

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.analytics.AnalyticsEvent
import com.aldatra.onboarding.model.domain.ImproveData
import com.aldatra.onboarding.util.setSelectedBackground
import com.aldatra.utils.bindings.loadDrawableCompat
import com.aldatra.utils.bindings.setBackgroundColorRes
import com.aldatra.utils.bindings.setOnDebouncedClickListener
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.analytics.AnalyticsManager
import de.dralelia.brainstorm.analytics.monitoring.Action
import de.dralelia.brainstorm.analytics.monitoring.MonitoringAction
import de.dralelia.brainstorm.analytics.monitoring.MonitoringScreen
import de.dralelia.brainstorm.analytics.monitoring.Screen
import de.dralelia.brainstorm.databinding.ActivitySubscriptionTwoRedesignBinding
import de.dralelia.brainstorm.helpers.ConfigRepository
import de.dralelia.brainstorm.helpers.PrefsHelper

class SubscriptionTwoRedesignActivity : FullScreenActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_subscription_two_redesign

    private val viewModel by viewModels<SubscriptionTwoRedesignViewModel>()

    private val viewBinding by viewBinding(ActivitySubscriptionTwoRedesignBinding::bind)

    override fun isGameOverScreen(): Boolean = true

    override fun setupLayout() {
        // layoutResId is the property form of getLayoutResId above, so the
        // activity_subscription_two_redesign layout is inflated here for the viewBinding delegate
        // to bind.
        setContentView(layoutResId)
    }

    override fun createScreenEvent(): AnalyticsEvent {
        return MonitoringScreen.SubscriptionRedesignScreen.serialize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewBinding) {
            // Clipping to the outline keeps child content inside the rounded backgrounds that
            // setSelectedBackground and setBackgroundColorRes draw on these containers.
            starterSubscriptionContainer.clipToOutline = true
            premiumSubscriptionContainer.clipToOutline = true

            trialContainer.clipToOutline = true
        }

        viewModel.genderIconLiveData.observe(this) {
            viewBinding.ivAvatar.setImageResource(it)
        }

        viewModel.goalIconLiveData.observe(this) {
            viewBinding.tvWantImprove.loadDrawableCompat(it)
        }

        viewModel.improvesLiveData.observe(this) { improves ->
            with(viewBinding) {
                // improves holds ImproveData ids, and each progress row is shown only when its id
                // is in the list. An empty list hides all six rows.
                logicProgressView.isVisible = improves.contains(ImproveData.LOGIC.id)
                memoryProgressView.isVisible = improves.contains(ImproveData.MEMORY.id)
                speedProgressView.isVisible = improves.contains(ImproveData.REACTION.id)
                mathProgressView.isVisible = improves.contains(ImproveData.MATH.id)
                problemSolvingProgressView.isVisible =
                    improves.contains(ImproveData.PROBLEMS_SOLVING.id)
                criticalThinkingProgressView.isVisible =
                    improves.contains(ImproveData.CRITICAL_THINKING.id)
            }
        }

        // Every price or subtitle update re-runs updatePriceColors, because the new text may carry
        // its own color spans, and those must be replaced with the colors for the current
        // selection.
        viewModel.firstPriceLiveData.observe(this) {
            viewBinding.starterSubscriptionCompoundTitle.text = it
            updatePriceColors()
        }
        viewModel.firstSubtitleLiveData.observe(this) {
            viewBinding.starterSubscriptionBottom.text = it
            updatePriceColors()
        }
        viewModel.secondPriceLiveData.observe(this) {
            viewBinding.premiumSubscriptionCompoundTitle.text = it
            updatePriceColors()
        }
        viewModel.secondSubtitleLiveData.observe(this) {
            viewBinding.premiumSubscriptionBottom.text = it
            updatePriceColors()
        }
        viewModel.buttonSubscribeTextLiveData.observe(this) {
            viewBinding.btnBuy.text = it
        }
        viewModel.discountTextLiveData.observe(this) {
            with(viewBinding.discountLabel) {
                // An empty discount string hides the label instead of showing an empty badge.
                isVisible = it.isNotEmpty()
                text = it
            }
        }

        viewModel.isTrialSwitcherVisibleLiveData.observe(this) {
            with(viewBinding.bottomContainer) {
                // Assigning layoutParams back, instead of only changing the height, makes the view
                // request a new layout, so the taller or shorter bottom area takes effect.
                layoutParams = layoutParams.apply {
                    height = this@SubscriptionTwoRedesignActivity.resources.getDimensionPixelSize(if (it) R.dimen.with_trial_discount_height else R.dimen.without_trial_discount_height)
                }
            }
            with(viewBinding.trialContainer) {
                isVisible = it
                if (it) {
                    setBackgroundColorRes(
                        cornerRadiusRes = R.dimen.dimen_14,
                        colorRes = R.color.starter_selected_bg_start
                    )
                    // Showing the switcher always starts it unchecked. The checked-change listener
                    // is attached by then, because LiveData delivers values only after onCreate
                    // returns and the activity starts. So a real change also sets
                    // viewModel.isTrialEnabled to false.
                    viewBinding.cbEnableTrial.isChecked = false
                }
            }
        }

        viewModel.isTrialEnabledLiveData.observe(this) {
            with(viewBinding.cbEnableTrial) {
                // The checkbox is only written when it differs from the view-model value. This way
                // onCheckedChanged, which writes isTrialEnabled back, runs only for a real change
                // and not as an echo of the same value.
                if (isChecked != it) {
                    isChecked = it
                }
            }
        }

        // The two containers always get opposite selection states: the starter is highlighted when
        // the trial is off, the premium when it is on.
        viewModel.isTrialSwitchedOnLiveData.observe(this) { isTrialSwitchedOn ->
            viewBinding.starterSubscriptionContainer.setSelectedBackground(
                R.color.starter_selected_border,
                R.color.starter_selected_bg_end,
                R.color.starter_selected_bg_start,
                !isTrialSwitchedOn
            )
            viewBinding.premiumSubscriptionContainer.setSelectedBackground(
                R.color.starter_selected_border,
                R.color.starter_selected_bg_end,
                R.color.starter_selected_bg_start,
                isTrialSwitchedOn
            )
            updatePriceColors()

            viewBinding.starterIcon.setImageResource(if (isTrialSwitchedOn) R.drawable.ic_unselected else R.drawable.ic_selected)
            viewBinding.premiumIcon.setImageResource(if (!isTrialSwitchedOn) R.drawable.ic_unselected else R.drawable.ic_selected)

            // The starter note is visible only while the starter plan is the selected one.
            viewBinding.starterNote.isVisible = !isTrialSwitchedOn
        }

        viewModel.userPurchasesLiveData.observe(this) { userPurchases ->
            viewModel.updateUserPurchases(userPurchases.orEmpty())
        }
        viewModel.purchaseResultLiveData.observe(this) {
            val firstSubId = it.sku
            // Only results for the two configured subscription ids count here. Any other sku is
            // ignored: nothing is logged and productId stays unchanged.
            if (setOf(ConfigRepository.getPaywallFirstProductId(), ConfigRepository.getPaywallSecondProductId()).contains(firstSubId)) {
                viewModel.productId = firstSubId
                // The current purchases are re-evaluated with productId now set, so that the
                // userPurchasesUpdatedEvent handler below can find a product and finish.
                viewModel.updateUserPurchases(viewModel.userPurchasesLiveData.value.orEmpty())
                val action = Action.BILLING_SUCCESS
                action.setScreen(Screen.SUBSCRIPTION_REDESIGN)
                AnalyticsManager.analytics?.track(
                    MonitoringAction.BillingSuccessOnSubscriptionRedesignScreen(
                        action = action,
                        params = mapOf("sku" to it.sku)
                    ).serialize()
                )
            }
        }

        viewModel.userPurchasesUpdatedEvent.observe(this) { event ->
            event?.consume()?.let {
                // The screen closes when PrefsHelper reports a purchase. Failing that, it closes
                // when a product was recorded from a purchase result. If neither holds, the event
                // is consumed and the screen stays open.
                it.takeIf { PrefsHelper.isSubscribed() }?.let { finish() }
                    ?: viewModel.productId?.let { finish() }
            }
        }

        with(viewBinding) {
            close.setOnClickListener { onClick(it) }
            // The plan containers and the buy button use a debounced listener with 1000 as its
            // interval. This keeps rapid repeat taps from selecting twice or starting billing
            // twice.
            starterSubscriptionContainer.setOnDebouncedClickListener({ onClick(it) }, 1000)
            premiumSubscriptionContainer.setOnDebouncedClickListener({ onClick(it) }, 1000)
            btnBuy.setOnDebouncedClickListener({ onClick(it) }, 1000)
            btnPrivacy.setOnClickListener { onClick(it) }
            btnTerms.setOnClickListener { onClick(it) }
            trialContainer.setOnClickListener { onClick(it) }
            cbEnableTrial.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedChanged(buttonView, isChecked) }
        }
    }

    private fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The checkbox state is the single source for isTrialEnabled, whether it was changed by a
        // direct tap or by a toggle from trialContainer.
        viewModel.isTrialEnabled = isChecked
    }

    /**
     * The views are matched one at a time, first match wins. The close, privacy, terms, buy and
     * trial views are compared by identity, and the two plan containers by id.
     */
    private fun onClick(view: View) {
        with(viewBinding) {
            when {
                view === close -> {
                    AnalyticsManager.analytics?.track(
                        MonitoringAction.CloseSubscriptionRedesignScreen(
                            action = Action.CLICK,
                            params = mapOf(
                                "screen_name" to "subscription_redesign_screen",
                                "action_type" to "button_close"
                            )
                        ).serialize()
                    )
                    // The close tap is logged before the screen is finished through
                    // finishWithAdHelper.
                    finishWithAdHelper()
                }

                view.id == R.id.starter_subscription_container -> viewModel.onFirstIsSelected()

                view.id == R.id.premium_subscription_container -> viewModel.onSecondIsSelected()

                view === btnPrivacy -> {
                    AnalyticsManager.analytics?.track(
                        MonitoringAction.PrivacyPolicySubscriptionRedesignScreen(
                            action = Action.CLICK,
                            params = mapOf(
                                "screen_name" to "subscription_redesign_screen",
                                "action_type" to "link_privacy_policy"
                            )
                        ).serialize()
                    )
                    launchPrivacy()
                }

                view === btnTerms -> {
                    AnalyticsManager.analytics?.track(
                        MonitoringAction.TermsSubscriptionTwoScreen(
                            action = Action.CLICK,
                            params = mapOf(
                                "screen_name" to "subscription_redesign_screen",
                                "action_type" to "link_terms_of_use"
                            )
                        ).serialize()
                    )
                    launchTerms()
                }

                view === btnBuy -> {
                    AnalyticsManager.analytics?.track(
                        MonitoringAction.SubscribeSubscriptionRedesignScreen(
                            action = Action.CLICK,
                            params = mapOf(
                                "screen_name" to "subscription_redesign_screen",
                                "action_type" to "button_subscribe",
                                "product_id" to viewModel.currentProductId
                            )
                        ).serialize()
                    )
                    // The product id read here is the same one just logged, so the analytics event
                    // and the billing request name the same product.
                    launchBilling(viewModel.currentProductId)
                }

                // Tapping anywhere on the trial row toggles the checkbox, which then goes through
                // onCheckedChanged like a direct tap.
                view === trialContainer -> cbEnableTrial.toggle()
            }
        }
    }

    private fun updatePriceColors() {
        // A null value, before any selection has been emitted, counts as false, so the starter
        // texts get the selected color.
        val isTrialSwitchedOn = viewModel.isTrialSwitchedOnLiveData.value == true
        val titleColor = getColor(R.color.overlay)
        val subtitleColor = getColor(R.color.pakagesBottomColor)

        // The selected plan's texts get the overlay color and the other plan's texts get
        // pakagesBottomColor. For example, with the trial on, the premium title and bottom use
        // overlay and both starter texts use pakagesBottomColor.
        viewBinding.starterSubscriptionCompoundTitle.tintTextColorSpans(if (isTrialSwitchedOn) subtitleColor else titleColor)
        viewBinding.starterSubscriptionBottom.tintTextColorSpans(if (isTrialSwitchedOn) subtitleColor else titleColor)
        viewBinding.premiumSubscriptionCompoundTitle.tintTextColorSpans(if (isTrialSwitchedOn) titleColor else subtitleColor)
        viewBinding.premiumSubscriptionBottom.tintTextColorSpans(if (!isTrialSwitchedOn) subtitleColor else titleColor)
    }

    companion object {
        // Replaces existing foreground color spans so the whole text takes the given color.
        private fun TextView.tintTextColorSpans(@ColorInt color: Int) {
            (text as? Spanned)?.let {
                // The text is copied into a SpannableString so that spans can be removed and added
                // without changing the original CharSequence.
                val span = SpannableString(text)
                span.getSpans(0, span.length, ForegroundColorSpan::class.java)
                    .forEach { span.removeSpan(it) }
                // A single span over the whole text replaces all the removed color spans. Empty
                // text gets no span, since there is no range to cover.
                if (span.isNotEmpty()) span.setSpan(ForegroundColorSpan(color), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setText(span, TextView.BufferType.SPANNABLE)
            }
            // The base text color is always set too, so plain text that is not Spanned, and
            // skipped the block above, still takes the color.
            setTextColor(color)
        }
    }
}
