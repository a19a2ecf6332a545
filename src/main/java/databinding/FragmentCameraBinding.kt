package databinding

import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** View binding of layout fragment_camera. */
class FragmentCameraBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val cameraButton: FloatingActionButton,
    @JvmField val cameraLayout: ConstraintLayout,
    @JvmField val exitButton: FloatingActionButton,
    @JvmField val galleryButton: FloatingActionButton,
    @JvmField val pickButton: FloatingActionButton,
    @JvmField val switchButton: FloatingActionButton,
    @JvmField val viewFinder: PreviewView,
)
