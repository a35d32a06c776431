/*
 * Builds the coins gameplay screen's binding from a ComponentActivity. The factory is itself a
 * function from activity to binding, so it can be passed wherever such a function is expected. It
 * finds the container view in the activity, looks up each child under it by view ID, and finally
 * hands the found views to the binding constructor. The lookups run in a fixed order, so when
 * several views are absent the exception names the earliest one in that order.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import de.dralelia.brainstorm.databinding.Activity2048GameplayCoinsBinding

class Activity2048GameplayCoinsBindingFactory : (ComponentActivity) -> Activity2048GameplayCoinsBinding {
    /**
     * Call only after the activity's content view is set; before that the container lookup fails.
     */
    override fun invoke(activity: ComponentActivity): Activity2048GameplayCoinsBinding {
        // requireViewById throws IllegalArgumentException when the container is absent, so a
        // missing root fails before any child is checked.
        val root = ActivityCompat.requireViewById<View>(
            activity,
            com.ironsource.sdk.mediation.R.id.container
        )

        // Every required child must exist; the first missing one is reported by its resource name.
        ViewBindings.findChildViewById<ConstraintLayout>(root, 2131362006)
            ?: throw missingView(root, 2131362006)
        // These two ConstraintLayouts, like the two LinearLayouts below, are only checked for
        // presence; the results are not passed to the binding.
        ViewBindings.findChildViewById<ConstraintLayout>(root, 2131362007)
            ?: throw missingView(root, 2131362007)
        val boosterBackButton = ViewBindings.findChildViewById<ImageView>(root, 2131362043)
            ?: throw missingView(root, 2131362043)
        val boosterBackCount = ViewBindings.findChildViewById<TextView>(root, 2131362044)
            ?: throw missingView(root, 2131362044)
        val boosterCleanButton = ViewBindings.findChildViewById<ImageView>(root, 2131362045)
            ?: throw missingView(root, 2131362045)
        val boosterCleanCount = ViewBindings.findChildViewById<TextView>(root, 2131362046)
            ?: throw missingView(root, 2131362046)
        val firstActionButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131362050)
            ?: throw missingView(root, 2131362050)
        val secondActionButton = ViewBindings.findChildViewById<MaterialButton>(root, 2131362054)
            ?: throw missingView(root, 2131362054)
        val coinsImage = ViewBindings.findChildViewById<ImageView>(root, 2131362095)
            ?: throw missingView(root, 2131362095)
        val coinsText = ViewBindings.findChildViewById<TextView>(root, 2131362096)
            ?: throw missingView(root, 2131362096)
        // The root must be a RelativeLayout; any other type throws ClassCastException here, after
        // the lookups above have passed and before the ones below run.
        val rootLayout = root as RelativeLayout
        ViewBindings.findChildViewById<LinearLayout>(root, 2131362183)
            ?: throw missingView(root, 2131362183)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131362186)
            ?: throw missingView(root, 2131362186)
        val gameView = ViewBindings.findChildViewById<Main2048View>(root, 2131362512)
            ?: throw missingView(root, 2131362512)
        val controlsLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362744)
            ?: throw missingView(root, 2131362744)
        val controlsText = ViewBindings.findChildViewById<TextView>(root, 2131362745)
            ?: throw missingView(root, 2131362745)
        val topBarLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362912)
            ?: throw missingView(root, 2131362912)
        val lottieTutorial = ViewBindings.findChildViewById<LottieAnimationView>(root, 2131363150)
            ?: throw missingView(root, 2131363150)
        val tutorialContainer = ViewBindings.findChildViewById<FrameLayout>(root, 2131363151)
            ?: throw missingView(root, 2131363151)
        val titleText = ViewBindings.findChildViewById<TextView>(root, 2131363254)
            ?: throw missingView(root, 2131363254)
        val subtitleText = ViewBindings.findChildViewById<TextView>(root, 2131363255)
            ?: throw missingView(root, 2131363255)

        // Arguments must follow the binding constructor's parameter order; the root layout goes in
        // both as the binding root and again as a named child.
        return Activity2048GameplayCoinsBinding(
            rootLayout,
            boosterBackButton,
            boosterBackCount,
            boosterCleanButton,
            boosterCleanCount,
            firstActionButton,
            secondActionButton,
            coinsImage,
            coinsText,
            rootLayout,
            gameView,
            controlsLayout,
            controlsText,
            topBarLayout,
            lottieTutorial,
            tutorialContainer,
            titleText,
            subtitleText
        )
    }

    /**
     * Returns the exception rather than throwing it, so each lookup can throw it through the elvis
     * operator; getResourceName turns the ID into its full resource name, and itself throws
     * Resources.NotFoundException for an unknown ID.
     */
    private fun missingView(root: View, resId: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(resId)))
    }
}
