/*
 * Binds level items to views: a level's state picks the cell's background drawable and number
 * color, and a level's preview image is loaded with Glide into a rounded view background. For the
 * image, the levels manager maps the item's level index to a level number, that number fills the
 * item's uri template, and Glide's target callbacks then set or reset the view background.
 */
package de.dralelia.brainstorm.util

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

import de.dralelia.brainstorm.R
import de.dralelia.brainstorm.ui.brainover.data.levels.BrainOverLevelsManager
import de.dralelia.brainstorm.ui.brainover.levels.list.LevelBaseItem
import de.dralelia.brainstorm.ui.brainover.levels.model.LevelState
import de.dralelia.brainstorm.ui.brainover.levels.model.LevelViewItem

import java.util.Locale

/**
 * The when covers all three states and is exhaustive, so adding a state stops compiling here until
 * it gets a drawable.
 */
fun View.setLevelBackground(item: LevelViewItem) {
    val backgroundRes = when (item.levelState) {
        LevelState.DISABLED -> R.drawable.ic_level_disabled_bg
        LevelState.CURRENT -> R.drawable.ic_level_available_bg
        LevelState.PASSED -> R.drawable.ic_level_passed_bg
    }
    setBackgroundResource(backgroundRes)
}

fun TextView.setLevelNumberTextColor(item: LevelViewItem) {
    val colorRes = when (item.levelState) {
        LevelState.CURRENT -> R.color.textColorPrimary
        LevelState.DISABLED, LevelState.PASSED -> R.color.textColorDisabled
    }
    // DISABLED and PASSED share the disabled color; the color is resolved through this view's
    // context.
    val color = ContextCompat.getColor(context, colorRes)
    setTextColor(color)
}

const val LOCAL_IMAGE_TEMPLATE_URI = "file:///android_asset/questions/questions_finddiff/%s/img/bg1.webp"
const val REMOTE_IMAGE_TEMPLATE_URI = "https://brainover.s3.eu-central-1.amazonaws.com/questions_finddiff_preview/%s/img/bg1.webp"

/**
 * The template's single %s is filled with the number of the level that the manager returns for
 * this item's level index.
 */
fun ImageView.setLevelBackgroundImage(item: LevelBaseItem.LevelItem) {
    // The item carries the uri template; its %s is filled with the level number
    val template = item.levelImageUriTemplate
    val imagesManager = BrainOverLevelsManager.getInstance(context.applicationContext as Application, item.jsGame)
    // With a level number of 7, the %s becomes "7"; the loaded bitmap is set as the view
    // background, not as its image drawable.
    Glide.with(this)
        .asBitmap()
        .load(Uri.parse(String.format(Locale.ENGLISH, template, imagesManager.getLevel(item.item.levelIndex).levelNumber)))
        .centerCrop()
        .priority(Priority.HIGH)
        .placeholder(2131231036)
        .into(object : CustomViewTarget<View, Bitmap>(this) {
            // A failed load changes nothing, so the view keeps its previous background.
            override fun onLoadFailed(errorDrawable: Drawable?) {}
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                val view = this@setLevelBackgroundImage
                RoundedBitmapDrawableFactory.create(view.context.resources, bitmap).also {
                    it.cornerRadius = view.context.resources.getDimension(R.dimen.levels_corner_radius)
                    view.background = it
                }
            }

            // When Glide clears the request, the placeholder replaces the rounded drawable so the
            // released bitmap is no longer drawn.
            override fun onResourceCleared(placeholder: Drawable?) {
                this@setLevelBackgroundImage.background = placeholder
            }
        })
}
