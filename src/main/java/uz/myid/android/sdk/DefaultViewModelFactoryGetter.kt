package uz.myid.android.sdk

import androidx.fragment.app.Fragment

class DefaultViewModelFactoryGetter(private val fragment: Fragment, private val lazyOwner: Lazy2<StoreOwner>) : Function0<ViewModelFactory.ViewModelProviderFactory> {
    /**
     * Prefers the owner's default factory and falls back to the fragment's when the owner exposes
     * none.
     */
    override fun invoke(): ViewModelFactory.ViewModelProviderFactory {
        val owner = lazyOwner.value
        return (owner as? HasCreationExtras)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
