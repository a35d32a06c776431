/*
 * Shows a screen with links to Facebook and VK pages. onCreate tints one circle drawable and sets
 * it behind both icons, wires each redirect row to a companion function, and hides the VK row
 * unless the default locale's language is Russian. The companion functions read the target URL
 * from Firebase Remote Config on each click and pass it to SocialUtils. View lookups go through a
 * per-activity cache.
 */
package de.dralelia.brainstorm.ui.multiplayer.online

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.abstracts.FullScreenActivity
import de.dralelia.brainstorm.util.SocialUtils
import de.dralelia.brainstorm.util.ThemeUtil

import java.util.Locale

class MultiplayerSorryMainActivity : FullScreenActivity() {

    override val contentLayoutId: Int
        get() = R.layout.activity_multiplayer_sorry_main

    override val childLayoutId: Int
        get() = R.layout.base_multiplayer_layout_detail

    override fun isImmersive(): Boolean {
        return true;
    }

    /**
     * Maps a view id to the view first found for it, so repeated lookups of the same id, such as
     * vk_redirect, hit findViewById once.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun findCachedView(id: Int): View {
        // getOrPut runs the lookup only when the id is absent and stores its result for later
        // calls.
        return viewCache.getOrPut(id) {
            findViewById<View>(id)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One tinted drawable instance becomes the background of both icons.
        val drawable = ThemeUtil.applyTintColorListAttr(this, R.drawable.circle_shape, R.attr.actionButtonColor)
        val iconFacebook = findCachedView(R.id.fbIcon) as ImageView
        iconFacebook.background = drawable
        val iconVkontakte = findCachedView(R.id.vkIcon) as ImageView
        iconVkontakte.background = drawable

        (findCachedView(R.id.vk_redirect) as LinearLayout).setOnClickListener({
            openVkLink(this)
        })
        (findCachedView(R.id.facebook_redirect) as LinearLayout).setOnClickListener({
            openFacebookLink(this)
        })

        // The VK link is only offered to Russian-speaking users
        val isRussian = "ru".equals(Locale.getDefault().language, ignoreCase = true)
        (findCachedView(R.id.vk_redirect) as LinearLayout).visibility = if (isRussian) View.VISIBLE else View.GONE

    }

    companion object {
        @JvmStatic
        fun openFacebookLink(activity: MultiplayerSorryMainActivity) {
            // The URL is read at click time, so Remote Config values activated after onCreate are
            // used.
            SocialUtils.openFacebookLink(activity, FirebaseRemoteConfig.getInstance().getString("social_network_facebook_url"))
        }

        @JvmStatic
        fun openVkLink(activity: MultiplayerSorryMainActivity) {
            SocialUtils.openVkLink(activity, FirebaseRemoteConfig.getInstance().getString("social_network_vk_url"))
        }
    }
}
