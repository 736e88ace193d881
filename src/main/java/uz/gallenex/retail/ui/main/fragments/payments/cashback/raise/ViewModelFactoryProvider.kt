/*
 * Resolves the owner lazily when invoked and returns its default view model provider factory if it
 * offers one, otherwise the fragment's default factory.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.raise

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default view model factory, falling back to the fragment's one.
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val ownerValue = ownerLazy.value
        // The as? cast yields null for an owner that is not a HasDefaultViewModelProviderFactory,
        // and that null selects the fragment fallback.
        return (ownerValue as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
