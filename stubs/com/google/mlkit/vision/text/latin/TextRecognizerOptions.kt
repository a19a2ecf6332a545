// Stand-in for ML Kit's Latin TextRecognizerOptions: only DEFAULT_OPTIONS (tesseract reads English).
package com.google.mlkit.vision.text.latin

class TextRecognizerOptions private constructor() {
    companion object {
        @JvmField
        val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}
