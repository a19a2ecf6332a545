/*
 * When invoked, supplies the default ViewModel factory of the activity hosting fragment;
 * requireActivity throws IllegalStateException if the fragment is not attached at call time.
 */
package app.location

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity's default [ViewModelProvider.Factory] for [fragment].
 */
class ViewModelFactoryProvider(@JvmField val fragment: Fragment) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
