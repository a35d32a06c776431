/*
 * Binds the 2048 gameplay layout to the activity's view under the container id.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import de.dralelia.brainstorm.databinding.Activity2048GameplayBinding

class Main2048GameplayBindingFactory : (ComponentActivity) -> Activity2048GameplayBinding {

    override fun invoke(activity: ComponentActivity): Activity2048GameplayBinding {
        // Throws when no view has that id, so the content view must be set first.
        val containerView =
            ActivityCompat.requireViewById<View>(activity, com.ironsource.sdk.mediation.R.id.container)
        return Activity2048GameplayBinding.bind(containerView)
    }
}
