package uz.gallenex.retail.ui.main.fragments.masterexchange

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.Lazy2
import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.ViewModelDefaults
import uz.myid.android.sdk.ViewModelProvider
import uz.myid.android.sdk.ViewModelStoreOwner

class ViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerLazy: Lazy2<ViewModelStoreOwner>
) : LambdaBase<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    /**
     * Prefers the owner's default factory; the fragment's own default factory is used only when
     * the owner is not a ViewModelDefaults.
     */
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelStoreOwner = ownerLazy.value
        val viewModelDefaults = if (viewModelStoreOwner is ViewModelDefaults) viewModelStoreOwner else null
        var factory: ViewModelProvider.Factory? = null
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
