// Stand-in for androidx.camera.lifecycle.ProcessCameraProvider (CameraX, not served here): binds
// use cases to a StandInCamera, the stand-in device.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.StandInCamera
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    private val bound = mutableListOf<UseCase>()

    fun unbindAll() {
        bound.forEach { it.camera = null }
        bound.clear()
    }

    /**
     * Owner and selector are ignored and each call makes a new camera, while CameraX picks the
     * lens by selector and follows the owner's lifecycle.
     */
    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        val camera = StandInCamera()
        useCases.forEach { it.camera = camera; bound.add(it) }
        return camera
    }

    private class Done(private val value: ProcessCameraProvider) : ListenableFuture<ProcessCameraProvider> {
        override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        override fun cancel(mayInterruptIfRunning: Boolean) = false
        override fun isCancelled() = false
        override fun isDone() = true
        override fun get() = value
        override fun get(timeout: Long, unit: TimeUnit) = value
    }

    companion object {
        private val instance = ProcessCameraProvider()

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Done(instance)
    }
}
