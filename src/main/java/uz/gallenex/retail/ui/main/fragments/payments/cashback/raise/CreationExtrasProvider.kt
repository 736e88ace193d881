package uz.gallenex.retail.ui.main.fragments.payments.cashback.raise

import kotlin.jvm.functions.Function0
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default creation extras, or empty extras when the owner has no defaults.
 */
class CreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Reading the owner resolves the lazy value; an owner without defaults gets empty extras
        // rather than null.
        val ownerValue = ownerLazy.value
        return (ownerValue as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
