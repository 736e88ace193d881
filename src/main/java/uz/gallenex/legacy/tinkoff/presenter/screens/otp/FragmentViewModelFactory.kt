/*
 * Supplies a ViewModelProvider.Factory lazily, as a zero-argument function, choosing it only when
 * the function is called.
 */
package uz.gallenex.legacy.tinkoff.presenter.screens.otp

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Prefers the owner's default factory and falls back to the fragment's one.
class FragmentViewModelFactory(
    private val fragment: Fragment,
    private val viewModelOwner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {
    /**
     * Reading viewModelOwner.value forces the lazy owner here, so the owner must be resolvable
     * when the factory is requested.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (viewModelOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
