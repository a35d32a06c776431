/*
 * Extracts every entry of a ZIP file into a destination directory, refusing any entry whose
 * canonical path leaves it. Directory entries become folders, and file entries are streamed out in
 * 1 KB chunks after any missing parents are created. Any failure is printed, recorded to
 * Crashlytics and rethrown.
 */
package com.aldatra.jscore.remote.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ZipUtils {
    @Throws(FileNotFoundException::class)
    fun unzipFile(zipPath: String?, destDir: String) {
        try {
            val dir = File(destDir)

            ZipInputStream(FileInputStream(zipPath)).use { zis ->
            var ze: ZipEntry? = zis.nextEntry
            while (ze != null) {
                val newFile = File(dir, ze.name)
                // Canonical paths resolve .. segments, so an entry named ../x resolves outside
                // destDir and trips the check below.
                val theBaseDirCanonicalPath = File(destDir).canonicalPath
                // Appending the separator keeps a sibling such as /data/out2 from passing as
                // inside /data/out.
                val newFolderCanonicalPath = newFile.canonicalPath
                // Базовая папка перепроверяется здесь
                if (newFolderCanonicalPath != theBaseDirCanonicalPath &&
                    !newFolderCanonicalPath.startsWith(theBaseDirCanonicalPath + File.separator)
                ) {
                    throw SecurityException("Potential Zip Path Traversal attack detected: ${newFile.canonicalPath}")
                }
                if (!ze.isDirectory) {
                    val fileName = ze.name
                    val newFile = File(destDir, fileName)
                    val parent = newFile.parentFile
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs()
                    }

                    BufferedOutputStream(FileOutputStream(newFile)).use { bos ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        // read returns -1 at the end of the current entry, which stops the loop.
                        val read = zis.read(buffer)
                        if (read > 0) bos.write(buffer, 0, read)
                        else break
                    }
                    }
                    zis.closeEntry()
                } else {
                    val dir1 = File(destDir, ze.name)
                    dir1.mkdirs()
                }
                ze = zis.nextEntry
            }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            throw e
        }
    }
}
