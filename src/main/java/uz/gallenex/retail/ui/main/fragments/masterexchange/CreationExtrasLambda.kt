package uz.gallenex.retail.ui.main.fragments.masterexchange

import uz.myid.android.sdk.CreationExtras
import uz.myid.android.sdk.Lazy2
import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.ViewModelDefaults
import uz.myid.android.sdk.ViewModelStoreOwner

class CreationExtrasLambda(
    private val ownerLazy: Lazy2<ViewModelStoreOwner>
) : LambdaBase<CreationExtras>(0), Function0<CreationExtras> {

    /**
     * Reads the owner on each call and falls back to empty extras when it does not supply
     * defaults.
     */
    override fun invoke(): CreationExtras {
        val viewModelStoreOwner = ownerLazy.value
        val viewModelDefaults = if (viewModelStoreOwner is ViewModelDefaults) viewModelStoreOwner else null
        return if (viewModelDefaults != null) viewModelDefaults.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
