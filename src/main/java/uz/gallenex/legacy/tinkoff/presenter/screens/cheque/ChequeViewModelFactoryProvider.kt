/*
 * Supplies the ViewModel factory for the cheque screen as a function object. Each call resolves
 * the lazy owner and uses that owner's default factory when it has one, otherwise the fragment's
 * own.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.cheque

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ChequeViewModelFactoryProvider(val fragment: Fragment, val ownerLazy: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val ownerProducer = ownerLazy.value
        return (ownerProducer as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
