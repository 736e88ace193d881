package uz.gallenex.retail.ui.main.fragments.payments.cashback.raise

import kotlin.jvm.functions.Function0
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the lazily resolved owner.
 */
class ViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<Any> {

    /**
     * The owner is resolved only here, on first invoke, so the store is fetched no earlier than it
     * is needed.
     */
    override fun invoke(): Any = ownerLazy.value.viewModelStore
}
