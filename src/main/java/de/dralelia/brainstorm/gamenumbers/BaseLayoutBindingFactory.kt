/*
 * Binds the base layout with title to the root view the activity gives for R.id.gameplayStub,
 * using the generated bind method.
 */
package de.dralelia.brainstorm.gamenumbers

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.databinding.BaseLayout2048WithTitleBinding

object BaseLayoutBindingFactory : Function1<ComponentActivity, BaseLayout2048WithTitleBinding> {

    override fun invoke(activity: ComponentActivity): BaseLayout2048WithTitleBinding {
        val view: View = ActivityCompat.i(R.id.gameplayStub, activity)
        // Unlike GameplayBindingFactory, this result is non-null.
        return BaseLayout2048WithTitleBinding.bind(view)
    }
}
