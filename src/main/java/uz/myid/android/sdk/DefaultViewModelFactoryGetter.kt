/*
 * Picks the ViewModelProvider.Factory for a lazily resolved owner, resolving that owner only when
 * the factory is requested.
 */
package uz.myid.android.sdk

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryGetter(private val fragment: Fragment, private val lazyOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value
        // Prefers the owner's own default factory. For example, a plain ViewModelStoreOwner
        // without HasDefaultViewModelProviderFactory gets the fragment's default factory instead.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
