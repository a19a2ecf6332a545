/*
 * Shows a native ad view, held by an activity-scoped NativeAdViewModel, inside a dialog that
 * cannot be cancelled. onCreateView binds the layout and wires the close button and, when the ad
 * view contains one, its own dismiss button to DialogClickListener with codes 0 and 1. onStart
 * then moves the ad view into the container once per fragment instance, guarded by adShown.
 */
package app.location

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dordero.location.R
import com.dordero.location.databinding.FragmentNativeBinding

class NativeAdDialogFragment : DialogFragment() {
    private lateinit var adContainer: FrameLayout
    /**
     * activityViewModels shares one instance among fragments of the host activity, so the ad view
     * can outlive this dialog and be attached to a later one.
     */
    val viewModel: NativeAdViewModel by activityViewModels()
    private var _binding : FragmentNativeBinding? = null
    private var adShown = false

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_native, container, false)
        _binding = FragmentNativeBinding.bind(view)
        adContainer = _binding!!.adContainer

        val closeButton : FloatingActionButton = _binding!!.nativeContainerDismiss
        val nativeAdView : View? = viewModel.nativeAdView
        val dismissButton = nativeAdView?.findViewById<MaterialButton>(R.id.native_dismiss)
        closeButton.setOnClickListener(DialogClickListener(this, 0))
        dismissButton?.setOnClickListener(DialogClickListener(this, 1))
        // With this false, back presses and outside touches do not close the dialog; only the two
        // buttons wired above can.
        isCancelable = false
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The binding refers to views that no longer exist after onDestroyView, so it is released
        // here.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        if (adShown) return

        val nativeAdView: View? = viewModel.nativeAdView
        if (nativeAdView != null) {
            adContainer.removeAllViews()
            // A view can have only one parent: one still attached to an earlier dialog's container
            // is taken from it first.
            (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
            adContainer.addView(nativeAdView)
        }
        adShown = true
    }
}
