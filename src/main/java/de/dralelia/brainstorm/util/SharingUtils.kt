/*
 * Writes a drawable resource to the app cache as a JPEG, optionally over white, on the IO
 * dispatcher, and returns a FileProvider content uri for it; any failure is logged and yields
 * null.
 */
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
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

object SharingUtils {
    private const val IMAGE_CACHE_CHILD_DIR = "images"
    private const val FILE_PROVIDER_NAME = "fileprovider"

    /**
     * Writes the resource as a JPEG into cache/images/name and returns a content uri for it
     * through the FileProvider, or null when the image could not be written.
     */
    suspend fun saveImageToCacheAndGetUri(
        imageShareManager: ImageShareManager,
        drawable: Int,
        name: String,
        isWhiteBg: Boolean = false
    ): Uri? = withContext(Dispatchers.IO) {

        val context = imageShareManager.application

        val imagePath = File(context.cacheDir, IMAGE_CACHE_CHILD_DIR)
        var fos: FileOutputStream? = null

        try {
            imagePath.mkdirs()
            fos = FileOutputStream("$imagePath/$name")

            var bmp = BitmapFactory.decodeResource(context.resources, drawable)

            if (isWhiteBg) {
                // JPEG keeps no alpha, so the image is drawn over an opaque white copy of the same
                // size and config before compressing.
                val newBmp = Bitmap.createBitmap(bmp.width, bmp.height, bmp.config!!)
                val canvas = Canvas(newBmp)
                canvas.drawColor(Color.WHITE)
                canvas.drawBitmap(bmp, 0f, 0f, null)
                bmp = newBmp
            }

            // A false result becomes an exception so it takes the same logged-null path.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw IOException("Could not write image $name")
            }
        } catch (thr: Throwable) {
            Timber.e(thr, "Error creating image in cache: ${thr.message}")
            return@withContext null
        } finally {
            fos?.close()
        }

        // The authority must match the provider declared for this app, and the File is rebuilt
        // from the same cache dir, child dir and name that were written.
        return@withContext FileProvider.getUriForFile(context, "de.dralelia.brainstorm.$FILE_PROVIDER_NAME", File(File(context.cacheDir, IMAGE_CACHE_CHILD_DIR), name))
    }
}
