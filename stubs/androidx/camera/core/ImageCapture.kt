// Stand-in for androidx.camera.core.ImageCapture and ImageCaptureException (CameraX, not served
// here). takePicture plays the device: it writes a real JPEG frame to the output file.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor

class ImageCaptureException(message: String, cause: Throwable?) :
    Exception(message, cause)

class ImageCapture private constructor() : UseCase() {
    var flashMode = FLASH_MODE_OFF
    var targetRotation = 0

    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        executor.execute {
            if (camera == null) {
                callback.onError(ImageCaptureException("Not bound to a valid Camera", null))
                return@execute
            }
            try {
                // Writes a fixed 640x480 JPEG, white with flash on and dark grey otherwise,
                // instead of a frame from the lens as CameraX does.
                val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
                frame.eraseColor(if (flashMode == FLASH_MODE_ON) Color.WHITE else Color.DKGRAY)
                FileOutputStream(options.file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            } catch (e: IOException) {
                callback.onError(ImageCaptureException("Cannot save capture result", e))
                return@execute
            }
            callback.onImageSaved(OutputFileResults())
        }
    }

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    class Builder {
        fun build() = ImageCapture()
    }

    companion object {
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
    }
}
