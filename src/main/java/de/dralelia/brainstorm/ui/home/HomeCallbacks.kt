/*
 * Bundles three callback roles in one class, where kind only affects create: the activity result
 * and task completion callbacks ignore it, one discarding the result and the other just logging.
 */
package de.dralelia.brainstorm.ui.home

import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import timber.log.Timber

class HomeCallbacks(private val kind: Int) :
    ActivityResultCallback<Boolean>,
    ComponentFactory<Any>,
    OnCompleteListener<Any> {

    override fun create(container: ComponentContainer): Any {
        // Kinds 1 to 4 pick a registrar call; any other value, including 0, falls through to
        // FirebasePerfRegistrar.a.
        return when (kind) {
            1 -> AbtRegistrar.a(container)
            2 -> TransportRegistrar.c(container)
            3 -> TransportRegistrar.b(container)
            4 -> TransportRegistrar.a(container)
            else -> FirebasePerfRegistrar.a(container)
        }
    }

    override fun onActivityResult(isGrantedNotification: Boolean) {
        // The permission result is not used
    }

    override fun onComplete(task: Task<Any>) {
        Timber.d("launchReviewFlow complete")
    }
}
