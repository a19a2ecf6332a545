// Stand-in for androidx.camera.core.Preview (CameraX, not served here): the preview use case that
// streams into a PreviewView's surface provider.
package androidx.camera.core

class Preview private constructor() : UseCase() {
    interface SurfaceProvider

    private var provider: SurfaceProvider? = null

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        // Only stored: no frames ever stream.
        this.provider = provider
    }

    class Builder {
        fun build() = Preview()
    }
}
