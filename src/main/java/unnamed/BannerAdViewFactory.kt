/*
 * Builds the view the gameplay banner slot hosts: a plain container that a banner would fill
 * (ads never fill here, see the mediation stand-in).
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class BannerAdViewFactory : (Context) -> View {
    override fun invoke(context: Context): View = FrameLayout(context)
}
