/*
 * Passes the context, the attributes and a fixed third argument to MainView, and supplies it with
 * full-color bitmaps at whatever size MainView requests.
 */
package de.dralelia.brainstorm.gamenumbers

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.dralelia.numbergame.game.MainView

class Main2048View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MainView(context, attrs, 2130969630) {

    /**
     * ARGB_8888 uses 4 bytes per pixel, so a 1080 by 1080 bitmap takes 4,665,600 bytes.
     */
    override fun createBitmap(width: Int, height: Int): Bitmap {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    }
}
