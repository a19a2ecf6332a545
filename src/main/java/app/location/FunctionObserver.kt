/*
 * Wraps a plain function as a LiveData Observer and passes every new value straight to it.
 * Equality and hashCode follow the wrapped function, so two wrappers around the same function
 * compare equal and hash alike. The kind value is stored, but every branch on it does the same
 * thing.
 */
package app.location

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    private val kind: Int,
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = when (kind) {
            0 -> function
            else -> function
        }

    override fun equals(other: Any?): Boolean {
        return (when (kind) {
            0 -> other
            else -> other
        }).run {
            when (kind) {
                0 -> this is Observer<*> && this is FunctionAdapter && function == this.functionDelegate
                else -> this is Observer<*> && this is FunctionAdapter && function == this.functionDelegate
            }
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            0 -> function.hashCode()
            else -> function.hashCode()
        }
    }

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
