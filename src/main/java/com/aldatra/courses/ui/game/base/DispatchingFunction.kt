/*
 * Acts as one single-argument function that performs many unrelated callbacks, chosen by
 * callbackId. Each branch casts target and p1 to the types it expects, so the id must match the
 * object and argument supplied. Branches either update views and return Unit, or build and return
 * a value such as a string, a flag, a view model or a filtered list. Any id other than 0 to 16 is
 * treated as filtering feedback variants by step.
 */
package com.aldatra.courses.ui.game.base

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.view.View
import com.aldatra.feedback.model.FeedbackStep
import com.aldatra.feedback.model.FeedbackVariant
import com.aldatra.feedback.ui.FeedbackActivity
import com.aldatra.feedback.ui.FeedbackActivityViewModel
import com.google.android.gms.games.AnnotatedData
import com.google.android.gms.games.Player
import com.ironsource.sdk.controller.v_2
import com.ironsource.vh
import de.dralelia.brainstorm.R
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.math.roundToInt
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * One function object serving several callbacks: [callbackId] selects the
 * callback, [target] is the object it works on.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingFunction(
    private val target: Any,
    private val callbackId: Int,
) : (Any?) -> Any? {
    /**
     * A wrong pairing of id, target type or argument type surfaces here as a ClassCastException
     * from the casts in the chosen branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (callbackId) {
            // Forwards to the countdown fragment's finish hook and ignores p1.
            0 -> {
                target as BaseCountdownFragment
                target.onCountdownFinished()
                Unit
            }
            
            1 -> v_2.k(target as v_2, p1 as vh)

            // Shows the formatted one-time price on the purchase button and binds the click to
            // those same product details.
            2 -> {
                p1 as com.android.billingclient.api.ProductDetails
                target as de.dralelia.brainstorm.ui.adsdisabling.fragment.DisableAdsFragment
                target.binding.purchaseButton.text = com.aldatra.billing.BillingUtils.getOneTimePurchaseFormattedPrice(p1)
                target.binding.purchaseButton.setOnClickListener(
                    com.aldatra.remoteconfig.localdebugconfig.ui.ActionClickListener(1, target, p1)
                )
            }
            
            // Acts only when both products are found in the list; otherwise nothing changes and
            // Unit is returned.
            3 -> {
                val list = p1 as List<com.android.billingclient.api.ProductDetails>
                list.find { it.productId == "new_flow_disable_ads" }
                    ?.let { disableAdsDetails ->
                    
                    list.find { it.productId == "new_flow_sale_disable_ads" }
                        ?.let { saleDetails ->
                        
                        val discountPercent = 1 - (
                            com.aldatra.billing.BillingUtils.getOneTimePurchasePriceMicros(saleDetails)
                                .toDouble() / com.aldatra.billing.BillingUtils.getOneTimePurchasePriceMicros(disableAdsDetails)
                                .toDouble()
                            ).coerceIn(0.0, 1.0)
                        
                        // The price ratio is clamped to 0..1 before it is subtracted from 1. With
                        // a sale price of 2,990,000 micros and a full price of 4,990,000 the ratio
                        // is about 0.599, which gives "-40%". A sale priced above full clamps to 1
                        // and shows "-0%".
                        val discountText = "-${(discountPercent * 100).roundToInt()}%"
                        target as de.dralelia.brainstorm.ui.adsdisabling.fragment.SpecialDisableAdsFragment
                        target.binding2.discountText.text =
                            target.getString(R.string.disable_ads_promo_description, discountText)
                        target.binding2.purchaseButton.text = target.getString(
                            R.string.disable_ads_promo_price_label,
                            com.aldatra.billing.BillingUtils.getOneTimePurchaseFormattedPrice(
                                saleDetails
                            )
                        )
                        target.binding2.purchaseButton.setOnClickListener(
                            com.aldatra.remoteconfig.localdebugconfig.ui.ActionClickListener(2, target, saleDetails)
                        )
                    }
                }
                
                Unit
            }
            
            // p1 is used both as the progress bar value and as its text label.
            4 -> {
                Unit.also {
                    p1 as Int
                    target as de.dralelia.brainstorm.ui.adsdisabling.promo.DisableAdsPromoActivity
                    target.binding3.progressBar.progress = p1
                    target.binding3.progressText.text = "$p1"
                }
            }
            
            // A null intent is skipped. The intent is started only if some activity can resolve
            // it, so an unresolvable intent is dropped silently.
            5 -> {
                p1 as Intent?
                target as Activity
                p1?.also {
                    if (it.resolveActivity(target.packageManager) != null) {
                        target.startActivityForResult(it, 5001)
                    }
                }
                Unit
            }
            
            6 -> {
                p1 as AnnotatedData<Player?>
                target as de.dralelia.brainstorm.ui.levels.LeaderboardSuccessListener
                target.onSuccess(p1)
                Unit
            }
            
            // Enables or disables the add-one ad action to match p1; the next branch does the same
            // for the continue action.
            7 -> {
                Unit.also {
                    p1 as Boolean
                    
                    target as de.dralelia.brainstorm.gamenumbers.ui.DialogAddBackBooster
                    target.requireView().findViewById<View>(R.id.add_one_ad_action)
                        .isEnabled = p1
                }
            }
            
            8 -> {
                Unit.also {
                    p1 as Boolean
                    
                    target as de.dralelia.brainstorm.gamenumbers.ui.DialogContinue2048Game
                    target.requireView().findViewById<View>(R.id.continue_ad_action)
                        .isEnabled = p1
                }
            }
            
            // Renders one collection element, printing a placeholder when the collection contains
            // itself so that toString cannot recurse.
            9 -> {
                target as Collection<*>
                if (p1 === target) "(this Collection)" else p1.toString()
            }
            
            // Renders one map entry the same way, guarding both the key and the value against
            // self-reference.
            10 -> {
                target as Map<*, *>
                p1 as Map.Entry<*, *>
                val k = p1.key
                val v = p1.value
                "${if (k === target) "(this Map)" else k}=${if (v === target) "(this Map)" else v}"
            }
            
            11 -> {
                p1 as KTypeProjection
                // A null variance means a star projection, so "*" is returned at once.
                val variance = p1.variance ?: return "*"
                val type = p1.type
                // TypeReference supplies its own string form; any other type falls back to
                // toString.
                val typeStr = (type as? TypeReference)?.asString(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeStr
                    KVariance.IN -> "in $typeStr"
                    KVariance.OUT -> "out $typeStr"
                }
            }
            
            // Runs target as a no-argument function and returns its result.
            12 -> {
                (target as () -> Any?).invoke()
            }
            
            // Returns false only for a null p1 while the flag is still unset, and sets the flag in
            // that call. Every later call, and any call with a non-null p1, returns true.
            13 -> {
                target as Ref.BooleanRef
                if (target.element || p1 != null) {
                    true
                } else {
                    target.element = true
                    false
                }
            }
            
            14 -> {
                p1 as Int
                throw NullPointerException()
            }
            
            // Applies target to the throwable and keeps the result only if its message equals the
            // original message or the original's toString. Any mismatch, or any exception thrown
            // meanwhile, yields null.
            15 -> {
                p1 as Throwable
                try {
                    (target as (Throwable) -> Throwable)(p1).let {
                        if (p1.message == it.message || it.message == p1.toString()) it else null
                    }
                } catch (t: Throwable) {
                    null
                }
            }
            
            // Builds the feedback view model from the application and the variant list passed in
            // the activity's intent.
            16 -> {
                target as FeedbackActivity
                val application = target.applicationContext as Application
                val intent = target.intent
                // API 33 and above use the class-typed overload of getParcelableArrayListExtra;
                // older levels use the untyped one.
                val variants = if (Build.VERSION.SDK_INT >= 33) {
                    intent.getParcelableArrayListExtra(
                        "extra_feedback_variants",
                        FeedbackVariant::class.java
                    ) as List<FeedbackVariant>
                } else {
                    intent.getParcelableArrayListExtra<FeedbackVariant>(
                        "extra_feedback_variants"
                    ) as List<FeedbackVariant>
                }
                FeedbackActivityViewModel(application, variants)
            }
            
            else -> {
                // Returns the variants that belong to the given step. Submit has none.
                val step = p1 as FeedbackStep
                val model = target as FeedbackActivityViewModel
                when (step) {
                    is FeedbackStep.General ->
                        model.feedbackVariants.filter { it.step == FeedbackStep.General }

                    is FeedbackStep.SelectIssue ->
                        model.feedbackVariants.filter { it.step == FeedbackStep.SelectIssue }

                    is FeedbackStep.SelectDetails ->
                        model.feedbackVariants.filter {
                            // Detail variants must also match the step's position, so each
                            // position gets its own subset.
                            val variantStep = it.step
                            variantStep is FeedbackStep.SelectDetails &&
                                variantStep.position == step.position
                        }

                    is FeedbackStep.Submit -> emptyList()
                }
            }
        }
    }
}
