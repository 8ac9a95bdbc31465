/*
 * Captures the shared map as a bitmap asynchronously and writes it as a JPEG at full quality into
 * a tmp folder under the app's external cache. It then reports the file path, or the error text,
 * through the ITakeScreenshot callback. When mapviewMap is null, nothing is captured and no
 * callback fires.
 */
package de.jalmetix.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import de.jalmetix.interfaces.ITakeScreenshot
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
internal class TakeScreenshot(private val callback: ITakeScreenshot) :

        () -> Unit {

    override fun invoke() {

        val mapviewMap = RMMapboxManager.mapviewMap
        mapviewMap?.apply {
            snapshot { snapshot ->
                val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
                val filepath =
                        "${ScarpedApp.getInstance().externalCacheDir?.absolutePath}/tmp/$timestamp.jpg"
                try {
                    val outputStream = FileOutputStream(filepath)

                    snapshot.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                    outputStream.flush()
                    outputStream.close()

                    // The path is reported only after the stream has been flushed and closed, so
                    // the file is complete when the callback reads it.
                    callback.onScreenshotReady(filepath)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    callback.onScreenshotFailed(e.toString())
                } catch (e: IOException) {
                    e.printStackTrace()
                    callback.onScreenshotFailed(e.toString())
                }


            }
        }
    }
}
