package app.location

import android.view.View
import com.dordero.location.TimelineActivity

/**
 * Click listener for native ad dialog buttons.
 */
class DialogClickListener(
    @JvmField val fragment: NativeAdDialogFragment,
    @JvmField val index: Int,
) : View.OnClickListener {

    /**
     * Both index branches do the same thing, so any button dismisses and reloads.
     */
    override fun onClick(view: View) = when (index) {
        0 -> {
            dismissAndReload()
        }
        else -> dismissAndReload()
    }

    // Clears the shared native ad, reloads the activity's banner and closes the dialog.
    private fun dismissAndReload() {
        // The shared native ad view is cleared before the banner reloads.
        fragment.viewModel.nativeAdView = null
        (fragment.activity as TimelineActivity).bannerAdView?.loadAd()
        fragment.dismiss()
    }
}
