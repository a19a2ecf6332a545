/*
 * Holds the suspended state of SpeechWorker.doWork between resumptions. Each resume stores the
 * incoming value, marks label and calls doWork again with this same object, so doWork can read
 * back the fields saved here.
 */
package app.location

import android.speech.tts.TextToSpeech
import com.dordero.location.SpeechWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.Continuation

/**
 * Continuation holding the suspended state of SpeechWorker.doWork.
 */
class SpeechWorkerContinuation(
    @JvmField val speechWorker: SpeechWorker,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    // State machine variables
    @JvmField var worker: SpeechWorker? = null
    @JvmField var ref: kotlin.jvm.internal.t_2? = null
    @JvmField var tts: TextToSpeech? = null
    @JvmField var utterance: String? = null
    @JvmField var state: Int = 0
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the lower bits of label, so 1
        // becomes -2147483647.
        this.label = this.label or Int.MIN_VALUE
        return speechWorker.doWork(this)
    }
}
