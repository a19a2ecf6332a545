/*
 * Speaks one text from the work input and finishes with success only after the engine reports the
 * utterance over. It polls a flag handed to InitListener until the engine is ready, picks the
 * language, queues the text and waits on a deferred that onDone or onError completes; the finally
 * block shuts the engine down on every exit, cancellation included.
 */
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
import java.util.Locale
import kotlin.jvm.internal.Ref

/** Speaks the "address" input (a saved place's popup "speak") and ends when the engine is done. */
class SpeechWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val ttsReady = Ref.BooleanRef()
        val tts = TextToSpeech(applicationContext, InitListener(ttsReady, 5))
        try {
            // Checks every 100 ms; delay is cancellable, so a stopped work request leaves this
            // loop and still reaches shutdown.
            while (!ttsReady.element) delay(100)
            val value = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString("locale_value", "off")
            // "off" selects the device locale; any other value is used as the language, e.g. "de"
            // gives Locale("de").
            tts.setLanguage(if (value != "off") Locale(value.toString()) else Locale.getDefault())
            val done = CompletableDeferred<Unit>()
            tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(utteranceId: String?) {}
                // onError completes the deferred too, so a failed utterance still ends with
                // success.
                override fun onDone(utteranceId: String?) { done.complete(Unit) }
                @Deprecated("Deprecated in Java")
                override fun onError(utteranceId: String?) { done.complete(Unit) }
            })
            val utterance = id.toString()
            tts.speak(inputData.getString("address"), TextToSpeech.QUEUE_ADD, null, utterance)
            done.await()
            return Result.success()
        } finally {
            tts.shutdown()
        }
    }
}
