/*
 * Loads a player's image uri with the Play services ImageManager, then hands the resulting
 * drawable to Glide for a circular, center-cropped, non-animated display with a placeholder; a
 * null uri does nothing.
 */
package de.dralelia.brainstorm.util

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.images.ImageManager

import de.dralelia.brainstorm.R

import kotlin.jvm.JvmStatic

object PlayersImageUtils {

    @JvmStatic
    fun loadPlayerImage(uri: Uri?, imageView: ImageView, placeholderResId: Int = R.drawable.men_ic) {
        uri ?: return
        val imageManager = ImageManager.create(imageView.context)
        imageManager.loadImage({ _: Uri, drawable: Drawable?, _: Boolean ->
            if (ActivityUtils.isDestroyed(imageView.context).not()) {
                Glide.with(imageView)
                    .load(drawable)
                    .apply(
                        RequestOptions()
                            .placeholder(placeholderResId)
                            .centerCrop()
                            .circleCrop()
                            .set(GifOptions.DISABLE_ANIMATION, true)
                    )
                    .into(imageView)
            }
        }, uri)
    }
}
