/*
 * Runs SpeechWorker on a real WorkManager instance under Robolectric. It checks that the worker
 * speaks its input address in the language saved under "locale_value", shuts the speech engine
 * down and ends as SUCCEEDED. The worker runs on a background executor, so the test polls with
 * waitFor. First it waits for a TextToSpeech instance to exist, then fires that instance's init
 * callback by hand, then waits for the work to reach a finished state.
 */
package com.dordero.location

import android.app.Application
import android.speech.tts.TextToSpeech
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.dordero.location.ServiceKit.waitFor
import java.util.Locale
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class SpeechWorkerTest {
    @After
    fun dropWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun speaksTheAddressInTheChosenLanguageAndSucceeds() {
        val context = RuntimeEnvironment.getApplication()
        // commit() writes synchronously, so the language is stored before the worker can read it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("locale_value", "de").commit()
        // The single-thread executor runs the worker off the test thread, which is why the later
        // steps poll instead of asserting at once.
        val config = Configuration.Builder().setDefaultProcessName(Application.getProcessName()).setExecutor(Executors.newSingleThreadExecutor()).build()
        // setDelegate makes this instance the one that WorkManager.getInstance(context) returns
        // below.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        val request = OneTimeWorkRequestBuilder<SpeechWorker>().setInputData(workDataOf("address" to "1 Main Street")).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)

        // The engine is created inside the worker on the executor thread, so the test polls until
        // Robolectric has recorded one.
        waitFor("the speech engine") { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The shadow engine never calls its init listener by itself, so the test reports SUCCESS
        // here before waiting for the work.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        waitFor("the work") { workManager.getWorkInfoById(request.id).get().state.isFinished }

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get().state)
        assertEquals("1 Main Street", tts.lastSpokenText)
        assertEquals(Locale("de"), tts.currentLanguage)
        // The engine must have been shut down by the time the work finished.
        assertEquals(true, tts.isShutdown)
    }
}
