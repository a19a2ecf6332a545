// Stand-in for ML Kit's text recognition (TextRecognition, TextRecognizer, Text): the native recognizer cannot
// run on the JVM, so process() hands the image to Debian's tesseract on a worker thread and completes the Task
// on the main looper.
package com.google.mlkit.vision.text

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.IOException
import kotlin.concurrent.thread

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions): TextRecognizer = TextRecognizer()
}

class TextRecognizer internal constructor() : java.io.Closeable {
    // Each tesseract run ends with its process; nothing stays open between runs.
    override fun close() {}

    fun process(image: InputImage): Task<Text> {
        val source = TaskCompletionSource<Text>()
        thread {
            val result = runCatching { parse(tesseract(image.bytes)) }
            Handler(Looper.getMainLooper()).post {
                result.fold({ source.setResult(it) }, { source.setException(it as? Exception ?: RuntimeException(it)) })
            }
        }
        return source.task
    }

    private fun tesseract(bytes: ByteArray): String {
        val process = ProcessBuilder("tesseract", "stdin", "stdout", "-l", "eng")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        process.outputStream.use { it.write(bytes) }
        val out = process.inputStream.bufferedReader().readText()
        if (process.waitFor() != 0) throw IOException("tesseract failed")
        return out
    }

    // tesseract separates blocks by blank lines and lines by line breaks
    private fun parse(out: String): Text {
        // Gives only blocks and lines, with no elements, bounding boxes or confidences as in ML
        // Kit.
        val blocks = out.split(Regex("\n\\s*\n"))
            .map { block -> block.lines().map { it.trim() }.filter { it.isNotEmpty() } }.filter { it.isNotEmpty() }
        return Text(blocks.joinToString("\n") { it.joinToString("\n") }, blocks.map { lines -> Text.TextBlock(lines.map { Text.Line(it) }) })
    }
}

class Text(val text: String, val textBlocks: List<TextBlock>) {
    class TextBlock(val lines: List<Line>)
    class Line(val text: String)
}
