package com.dordero.location

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.location.InitListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import kotlin.jvm.internal.Ref

/** Speaks the "address" input (a saved place's popup "speak") and ends when the engine is done. */
class SpeechWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val ref = Ref.BooleanRef()
        val tts = TextToSpeech(applicationContext, InitListener(ref, 5))
        try {
            withTimeoutOrNull(10_000) { while (!ref.element) delay(100) } ?: return Result.failure()
            val value = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("locale_value", "off")
            tts.setLanguage(if (value != "off") Locale(value.toString()) else Locale.getDefault())
            val done = CompletableDeferred<Boolean>()
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}
                override fun onDone(utteranceId: String?) { done.complete(true) }
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) { done.complete(false) }
            })
            val utterance = id.toString()
            if (tts.speak(inputData.getString("address"), TextToSpeech.QUEUE_ADD, null, utterance) != TextToSpeech.SUCCESS) return Result.failure()
            return if (done.await()) Result.success() else Result.failure()
        } finally {
            tts.shutdown()
        }
    }
}
