package de.dralelia.brainstorm.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri

import androidx.core.content.FileProvider

import com.aldatra.utils.sharing.ImageShareManager

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

object SharingUtils {
    private const val IMAGE_CACHE_CHILD_DIR = "images"
    private const val FILE_PROVIDER_NAME = "fileprovider"

    /**
     * Writes the resource as a JPEG into cache/images/name and returns a content uri for it
     * through the FileProvider.
     */
    suspend fun saveImageToCacheAndGetUri(
        imageShareManager: ImageShareManager,
        drawable: Int,
        name: String,
        isWhiteBg: Boolean = false
    ): Uri = withContext(Dispatchers.IO) {

        val context = imageShareManager.application

        val imagePath = File(context.cacheDir, IMAGE_CACHE_CHILD_DIR)
        var fos: FileOutputStream? = null

        try {
            // mkdirs is needed on first use, as the images folder may not exist yet.
            imagePath.mkdirs()
            fos = FileOutputStream("$imagePath/$name")

            var bmp = BitmapFactory.decodeResource(context.resources, drawable)

            // JPEG has no alpha channel, so transparent areas would come out black; painting white
            // underneath keeps them white.
            if (isWhiteBg) {
                val newBmp = Bitmap.createBitmap(bmp.width, bmp.height, bmp.config!!)
                val canvas = Canvas(newBmp)
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(bmp, 0f, 0f, null)
                bmp = newBmp
            }

            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (thr: Throwable) {
            Timber.e(thr, "Error creating image in cache: ${thr.message}")
        } finally {
            fos?.close()
        }

        // The authority must match the provider declared for this package, or getUriForFile
        // throws.
        return@withContext FileProvider.getUriForFile(context, "de.dralelia.brainstorm.$FILE_PROVIDER_NAME", File(File(context.cacheDir, IMAGE_CACHE_CHILD_DIR), name))
    }
}
