/*
 * Builds the gameplay view binding by hand. It takes a root view from the activity for
 * R.id.gameplayStub, looks up every required child by id, and stops at the first one that is
 * absent. Lookups run in a fixed order, so the error names the first missing id in that order. The
 * views that are found go to the Activity2048GameplayBinding constructor in the positional order
 * it expects.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.aldatra.core.view.booster.BoosterView
import com.google.android.material.button.MaterialButton
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.Activity2048GameplayBinding
import unnamed.ViewBindingErrors

/**
 * As a Function1, the object can be passed wherever an activity-to-binding function is expected.
 */
object GameplayBindingFactory : Function1<ComponentActivity, Activity2048GameplayBinding?> {

    override fun invoke(activity: ComponentActivity): Activity2048GameplayBinding? {
        // Every lookup below searches under this root view.
        val root: View = ActivityCompat.i(R.id.gameplayStub, activity)
        // only checked for presence, not kept in the binding
        ViewBindings.a<ConstraintLayout>(R.id.boardContainer, root) ?: return missingView(root, R.id.boardContainer)
        ViewBindings.a<ConstraintLayout>(R.id.boardHeader, root) ?: return missingView(root, R.id.boardHeader)
        val boosterClean = ViewBindings.a<BoosterView>(R.id.boosterClean, root)
            ?: return missingView(root, R.id.boosterClean)
        val boosterUndo = ViewBindings.a<BoosterView>(R.id.boosterUndo, root)
            ?: return missingView(root, R.id.boosterUndo)
        val btnReset = ViewBindings.a<MaterialButton>(R.id.btnReset, root)
            ?: return missingView(root, R.id.btnReset)
        val btnShare = ViewBindings.a<MaterialButton>(R.id.btnShare, root)
            ?: return missingView(root, R.id.btnShare)
        // The root itself must be a RelativeLayout; any other type makes this cast throw
        // ClassCastException.
        val rootLayout = root as RelativeLayout
        ViewBindings.a<LinearLayout>(R.id.containerBottomButtons, root)
            ?: return missingView(root, R.id.containerBottomButtons)
        ViewBindings.a<LinearLayout>(R.id.llBoosters, root)
            ?: return missingView(root, R.id.llBoosters)
        val main2048View = ViewBindings.a<Main2048View>(R.id.main2048View, root)
            ?: return missingView(root, R.id.main2048View)
        val requestRewardedVideo = ViewBindings.a<LinearLayout>(R.id.rewardedVideoRequest, root)
            ?: return missingView(root, R.id.rewardedVideoRequest)
        val secondBoosterMessage = ViewBindings.a<TextView>(R.id.secondBoosterMessage, root)
            ?: return missingView(root, R.id.secondBoosterMessage)
        val sponsorBoosterLayout = ViewBindings.a<LinearLayout>(R.id.sponsorBoosterLayout, root)
            ?: return missingView(root, R.id.sponsorBoosterLayout)
        val tutorialPointerView = ViewBindings.a<LottieAnimationView>(R.id.tutorialPointerView, root)
            ?: return missingView(root, R.id.tutorialPointerView)
        val tutorialStepContainer = ViewBindings.a<FrameLayout>(R.id.tutorialStepContainer, root)
            ?: return missingView(root, R.id.tutorialStepContainer)
        val tvRequestRewardedVideo = ViewBindings.a<TextView>(R.id.tvRequestRewardedVideo, root)
            ?: return missingView(root, R.id.tvRequestRewardedVideo)
        val tvTutorialStep = ViewBindings.a<TextView>(R.id.tvTutorialStep, root)
            ?: return missingView(root, R.id.tvTutorialStep)
        // rootLayout fills two constructor slots, once as the binding's root and once as the
        // rootLayout field. Swapping arguments of the same type would still compile but would bind
        // the wrong views.
        return Activity2048GameplayBinding(rootLayout, boosterClean, boosterUndo, btnReset, btnShare, rootLayout, main2048View, requestRewardedVideo, secondBoosterMessage, sponsorBoosterLayout, tutorialPointerView, tutorialStepContainer, tvRequestRewardedVideo, tvTutorialStep)
    }

    /**
     * Reports the missing id by its full resource name. The null return is reached only if
     * throwMissingView returns, and invoke then yields null.
     */
    private fun missingView(root: View, id: Int): Activity2048GameplayBinding? {
        ViewBindingErrors.throwMissingView("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        return null
    }
}
