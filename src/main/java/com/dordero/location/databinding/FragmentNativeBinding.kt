/*
 * Holds the ad container and its dismiss button from an already-inflated fragment_native view,
 * both found by id in bind.
 */
package com.dordero.location.databinding

import android.view.View
import android.widget.FrameLayout
import com.dordero.location.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** View binding of fragment_native. */
class FragmentNativeBinding(
    val adContainer: FrameLayout,
    val nativeContainerDismiss: FloatingActionButton
) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentNativeBinding(view.findViewById(R.id.ad_container),
            view.findViewById(R.id.native_container_dismiss))
    }
}
