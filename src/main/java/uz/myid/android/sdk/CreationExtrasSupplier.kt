/*
 * Returns the creation extras of a lazily resolved owner whenever a ViewModel is built.
 */
package uz.myid.android.sdk

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Класс-обертка
 */
class CreationExtrasSupplier(private val lazyOwner: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner is created on first access, so callers can build this before it exists.
        val owner = lazyOwner.value
        // The Empty fallback applies when the owner has no default factory interface.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
