/*
 * Builds the gameplay screen's view binding by hand from an activity whose content view is already
 * set. It finds the root container by its ID, looks up each required child view below it by its
 * ID, and passes the found views to the binding's constructor. Some lookups only check that a view
 * exists and keep no reference to it. If any view is absent, the call throws a
 * NullPointerException that names the missing resource, so a binding is returned only when every
 * lookup succeeded.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.Activity2048GameplayCoinsRedesignBinding

/**
 * Implementing the function type lets an instance stand wherever a (ComponentActivity) -> binding
 * lambda is expected, and because it holds no state one instance can serve any number of
 * activities.
 */
class Main2048ActivityBindingFactory : (ComponentActivity) -> Activity2048GameplayCoinsRedesignBinding {
    override fun invoke(activity: ComponentActivity): Activity2048GameplayCoinsRedesignBinding {
        // ActivityCompat.requireViewById throws IllegalArgumentException rather than returning
        // null when the container ID is absent, so calling this before setContentView fails at
        // this line.
        val viewRoot = ActivityCompat.requireViewById<View>(activity, R.id.container)

        // Views that must exist in the layout but are not kept in the binding
        ViewBindings.findChildViewById<ConstraintLayout>(viewRoot, 2131362006)
            ?: throw missingView(viewRoot, 2131362006)
        ViewBindings.findChildViewById<ImageView>(viewRoot, 2131362037)
            ?: throw missingView(viewRoot, 2131362037)
        ViewBindings.findChildViewById<ImageView>(viewRoot, 2131362038)
            ?: throw missingView(viewRoot, 2131362038)

        // The three booster image and text pairs are looked up image first, and they fill the
        // binding's booster fields in this same first, second, third order.
        val firstBoosterImage = ViewBindings.findChildViewById<ImageView>(viewRoot, 2131362043)
            ?: throw missingView(viewRoot, 2131362043)
        val firstBoosterText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131362044)
            ?: throw missingView(viewRoot, 2131362044)
        val secondBoosterImage = ViewBindings.findChildViewById<ImageView>(viewRoot, 2131362045)
            ?: throw missingView(viewRoot, 2131362045)
        val secondBoosterText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131362046)
            ?: throw missingView(viewRoot, 2131362046)
        val thirdBoosterImage = ViewBindings.findChildViewById<ImageView>(viewRoot, 2131362047)
            ?: throw missingView(viewRoot, 2131362047)
        val thirdBoosterText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131362048)
            ?: throw missingView(viewRoot, 2131362048)

        val firstButton = ViewBindings.findChildViewById<MaterialButton>(viewRoot, 2131362050)
            ?: throw missingView(viewRoot, 2131362050)
        val secondButton = ViewBindings.findChildViewById<MaterialButton>(viewRoot, 2131362054)
            ?: throw missingView(viewRoot, 2131362054)

        ViewBindings.findChildViewById<ImageView>(viewRoot, 2131362078)
            ?: throw missingView(viewRoot, 2131362078)

        // From here the lookups are no longer a single group of related views; each local only
        // carries a view forward to the constructor call below.
        val statusImage = ViewBindings.findChildViewById<ImageView>(viewRoot, 2131362095)
            ?: throw missingView(viewRoot, 2131362095)
        val statusText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131362096)
            ?: throw missingView(viewRoot, 2131362096)

        // The container is cast, not looked up, so a container of another type throws
        // ClassCastException here, after every earlier lookup has already succeeded.
        val root = viewRoot as ConstraintLayout

        val firstPanel = ViewBindings.findChildViewById<LinearLayout>(viewRoot, 2131362178)
            ?: throw missingView(viewRoot, 2131362178)
        val secondPanel = ViewBindings.findChildViewById<LinearLayout>(viewRoot, 2131362340)
            ?: throw missingView(viewRoot, 2131362340)
        val thirdPanel = ViewBindings.findChildViewById<LinearLayout>(viewRoot, 2131362341)
            ?: throw missingView(viewRoot, 2131362341)
        val panelFrame = ViewBindings.findChildViewById<FrameLayout>(viewRoot, 2131362342)
            ?: throw missingView(viewRoot, 2131362342)

        val sideImage = ViewBindings.findChildViewById<ImageView>(viewRoot, 2131362358)
            ?: throw missingView(viewRoot, 2131362358)
        val sideText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131362359)
            ?: throw missingView(viewRoot, 2131362359)
        // The game board is the custom Main2048View, so the layout must declare that class under
        // this ID for the binding to be built.
        val gameView = ViewBindings.findChildViewById<Main2048View>(viewRoot, 2131362512)
            ?: throw missingView(viewRoot, 2131362512)
        val tutorialAnimation = ViewBindings.findChildViewById<LottieAnimationView>(viewRoot, 2131363150)
            ?: throw missingView(viewRoot, 2131363150)
        val tutorialOverlay = ViewBindings.findChildViewById<FrameLayout>(viewRoot, 2131363151)
            ?: throw missingView(viewRoot, 2131363151)

        ViewBindings.findChildViewById<ImageView>(viewRoot, 2131363161)
            ?: throw missingView(viewRoot, 2131363161)
        ViewBindings.findChildViewById<ImageView>(viewRoot, 2131363162)
            ?: throw missingView(viewRoot, 2131363162)

        val firstTitleText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131363163)
            ?: throw missingView(viewRoot, 2131363163)
        val firstValueText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131363164)
            ?: throw missingView(viewRoot, 2131363164)
        val secondTitleText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131363172)
            ?: throw missingView(viewRoot, 2131363172)
        val secondValueText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131363173)
            ?: throw missingView(viewRoot, 2131363173)
        val thirdTitleText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131363202)
            ?: throw missingView(viewRoot, 2131363202)
        val thirdValueText = ViewBindings.findChildViewById<TextView>(viewRoot, 2131363203)
            ?: throw missingView(viewRoot, 2131363203)

        // Arguments are positional and must match the binding constructor's parameter order
        // exactly, and swapping two views of the same type, such as two TextViews, still compiles
        // but wires the wrong views. The root is passed twice, once as the binding's root and once
        // as a separate ConstraintLayout field, so both fields refer to the same container view.
        return Activity2048GameplayCoinsRedesignBinding(
            root,
            firstBoosterImage,
            firstBoosterText,
            secondBoosterImage,
            secondBoosterText,
            thirdBoosterImage,
            thirdBoosterText,
            firstButton,
            secondButton,
            statusImage,
            statusText,
            root,
            firstPanel,
            secondPanel,
            thirdPanel,
            panelFrame,
            sideImage,
            sideText,
            gameView,
            tutorialAnimation,
            tutorialOverlay,
            firstTitleText,
            firstValueText,
            secondTitleText,
            secondValueText,
            thirdTitleText,
            thirdValueText
        )
    }

    /**
     * Only builds the exception and each caller throws it. getResourceName turns the integer ID
     * into its full resource name for the message, which makes a failing layout easier to identify
     * than a raw number.
     */
    private fun missingView(viewRoot: View, id: Int) =
        NullPointerException("Missing required view with ID: " + viewRoot.resources.getResourceName(id))
}
