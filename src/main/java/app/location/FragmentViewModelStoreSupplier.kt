/*
 * Supplies, by index, either the hosting activity's ViewModelStore or the fragment's argument
 * bundle, for lookups that must run after the fragment is attached.
 */
package app.location

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreSupplier(private val index: Int, private val fragment: Fragment): () -> Any {

    private fun getActivityViewModelStore(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

    override fun invoke(): Any {
        when (index) {
            0 -> {
                return getActivityViewModelStore()
            }
            1 -> {
                // Index 1 requires arguments to be set; a null bundle fails fast with
                // IllegalStateException naming the fragment.
                val arguments: Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
                return arguments
            }
            else -> {
                // Any index other than 1 falls back to the activity store.
                return getActivityViewModelStore()
            }
        }
    }

}
