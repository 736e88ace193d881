/*
 * Picks the factory for a view model. It uses the lazy owner's default factory when the owner
 * offers view model defaults, and otherwise falls back to the fragment's own default factory.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ViewModelDefaults
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy as Lazy2

class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerLazy: Lazy2<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = ownerLazy.value
        val viewModelDefaults = if (viewModelStoreOwner is ViewModelDefaults) viewModelStoreOwner else null
        var factory: ViewModelProvider.Factory? = null
        // An owner that is not a HasDefaultViewModelProviderFactory leaves factory null, so the
        // fragment's factory is used.
        if (viewModelDefaults != null) {
            factory = viewModelDefaults.defaultViewModelProviderFactory
        }
        val factory2: ViewModelProvider.Factory
        if (factory != null) {
            factory2 = factory
        } else {
            factory2 = fragment.defaultViewModelProviderFactory
        }
        return factory2
    }
}
