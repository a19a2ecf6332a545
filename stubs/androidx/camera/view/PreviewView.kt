// Stand-in for androidx.camera.view.PreviewView (CameraX, not served here): the view finder that
// hands its surface to the Preview and maps taps to metering points.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * An empty provider: nothing is drawn.
     */
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}
    val meteringPointFactory = MeteringPointFactory({ width }, { height })
}
