package uz.gallenex.legacy.tinkoff.presenter.screens.cheque

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.Lazy2
import uz.myid.android.sdk.ViewModelDefaults
import uz.myid.android.sdk.ViewModelFactory
import uz.myid.android.sdk.ViewModelStoreOwner

/**
 * Supplies the factory lazily; the owner is resolved only when invoked, not at construction.
 */
internal class ChequeViewModelFactoryProvider(val fragment: Fragment, val ownerLazy: Lazy2<ViewModelStoreOwner>) :
    () -> ViewModelFactory.ViewModelProviderFactory {
    override fun invoke(): ViewModelFactory.ViewModelProviderFactory {
        val ownerProducer = ownerLazy.value
        // Prefer the owner's own default factory; fall back to the fragment's when the owner
        // provides none.
        return (ownerProducer as? ViewModelDefaults)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
