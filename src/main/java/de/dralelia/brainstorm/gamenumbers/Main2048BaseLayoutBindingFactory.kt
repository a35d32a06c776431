/*
 * Turns an activity into its title-wrapped 2048 base layout binding by binding the generated class
 * to the view found under the container id.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import de.dralelia.brainstorm.databinding.BaseLayout2048WithTitleBinding

class Main2048BaseLayoutBindingFactory : (ComponentActivity) -> BaseLayout2048WithTitleBinding {

    override fun invoke(activity: ComponentActivity): BaseLayout2048WithTitleBinding {
        // Throws if no view has that id, so the content view must be set first.
        val containerView =
            ActivityCompat.requireViewById<View>(activity, com.ironsource.sdk.mediation.R.id.container)
        val binding = BaseLayout2048WithTitleBinding.bind(containerView)
        return binding
    }
}
