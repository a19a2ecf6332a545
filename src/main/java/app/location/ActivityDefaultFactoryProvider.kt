/*
 * Supplies the activity's default ViewModel factory as a function, reading it on each call rather
 * than capturing it at construction.
 */
package app.location

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ActivityDefaultFactoryProvider(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
