/*
 * Supplies the hosting activity's default ViewModel factory on demand; requireActivity throws if
 * the fragment is not attached.
 */
package app.location

import androidx.fragment.app.Fragment

class FragmentViewModelFactorySupplier(private val fragment: Fragment): () -> Any {

    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
