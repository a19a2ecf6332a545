// Stand-in for ML Kit's InputImage (com.google.mlkit vision common): holds the image bytes for the tesseract recognizer.
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri
import java.io.IOException

class InputImage private constructor(val bytes: ByteArray) {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun fromFilePath(context: Context, uri: Uri): InputImage =
            InputImage((context.contentResolver.openInputStream(uri) ?: throw IOException("cannot open $uri")).use { it.readBytes() })
    }
}
