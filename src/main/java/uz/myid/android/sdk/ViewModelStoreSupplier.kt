/*
 * Returns the ViewModelStore of a lazily resolved owner on each call.
 */
package uz.myid.android.sdk

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val lazyOwner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading value creates the owner on first use only.
        val owner = lazyOwner.value
        return (owner as ViewModelStoreOwner).viewModelStore
    }

}
