// Stand-in for androidx.camera.core.UseCase (CameraX, not served here): a use case bound to a camera.
package androidx.camera.core

abstract class UseCase {
    var camera: Camera? = null
        internal set
}
