/*
 * Supplies creation extras for a view model. Each call reads the lazy owner and returns its
 * default extras when it offers view model defaults, otherwise CreationExtras.Empty.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import androidx.lifecycle.HasDefaultViewModelProviderFactory as ViewModelDefaults
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy as Lazy2

class CreationExtrasLambda(
    private val ownerLazy: Lazy2<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val viewModelStoreOwner = ownerLazy.value
        val viewModelDefaults = if (viewModelStoreOwner is ViewModelDefaults) viewModelStoreOwner else null
        return if (viewModelDefaults != null) viewModelDefaults.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
