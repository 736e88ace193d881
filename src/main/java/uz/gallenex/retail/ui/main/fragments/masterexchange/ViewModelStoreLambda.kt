package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.myid.android.sdk.Lazy2
import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.ViewModelStore
import uz.myid.android.sdk.ViewModelStoreOwner

/**
 * Resolves the view model store lazily, so the owner is only read when the store is first
 * requested.
 */
class ViewModelStoreLambda(
    private val ownerLazy: Lazy2<ViewModelStoreOwner>
) : LambdaBase<ViewModelStore>(0), Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val viewModelStoreOwner = ownerLazy.value
        val viewModelStore = viewModelStoreOwner.viewModelStore
        return viewModelStore
    }
}
