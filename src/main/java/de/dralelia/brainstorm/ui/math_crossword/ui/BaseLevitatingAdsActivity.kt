/*
 * Base for game screens that float their ad banner below the game content: the game layout goes
 * into the content container of the banner layout, and the banner manager gets that layout's
 * banner container.
 */
package de.dralelia.brainstorm.ui.math_crossword.ui

import androidx.annotation.LayoutRes
import com.aldatra.ads.IronSourceInterstitialAndActivityBannerManager
import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity

abstract class BaseLevitatingAdsActivity : FullScreenActivity() {

    abstract val screenType: Int
    abstract val adType: Int

    open val isInterstitialEnabled: Boolean
        get() = true

    @get:LayoutRes
    abstract val layoutResId: Int

    /** Layout holding the content container and the banner container. */
    @get:LayoutRes
    abstract val bannerLayoutResId: Int

    override val childLayoutId: Int
        get() = layoutResId

    override val contentLayoutId: Int
        get() = bannerLayoutResId

    override fun getContainerId(): Int = R.id.banner_container

    override val isAdShowAllowed: Boolean
        get() = isInterstitialEnabled && super.isAdShowAllowed

    val interstitialAndBannerManager: IronSourceInterstitialAndActivityBannerManager?
        get() = interstitialBannerManager
}
