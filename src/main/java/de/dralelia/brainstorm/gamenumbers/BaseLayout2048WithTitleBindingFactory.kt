/*
 * Binds the layout under the activity's container view; requireViewById throws
 * IllegalArgumentException when the activity has no such view.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import de.dralelia.brainstorm.databinding.BaseLayout2048WithTitleBinding

class BaseLayout2048WithTitleBindingFactory : (ComponentActivity) -> BaseLayout2048WithTitleBinding {
    override fun invoke(activity: ComponentActivity): BaseLayout2048WithTitleBinding {
        val root = ActivityCompat.requireViewById<View>(
            activity,
            com.ironsource.sdk.mediation.R.id.container
        )
        return BaseLayout2048WithTitleBinding.bind(root)
    }
}
