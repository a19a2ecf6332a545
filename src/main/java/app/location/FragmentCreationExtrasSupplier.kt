/*
 * Lazily supplies the hosting activity's default ViewModel creation extras, so a fragment-built
 * ViewModel gets activity-level defaults.
 */
package app.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasSupplier(private val fragment: Fragment, private val index: Int): () -> Any {

    private fun getCreationExtras(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }

    /**
     * Index 0 and every other index give the same activity extras; requireActivity throws if the
     * fragment is detached.
     */
    override fun invoke(): Any {
        when (index) {
            0 -> {
                return getCreationExtras()
            }
        }
        return getCreationExtras()
    }
}
