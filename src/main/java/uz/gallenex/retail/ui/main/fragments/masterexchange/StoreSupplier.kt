/*
 * Hands out the supplied fragment as its ViewModelStoreOwner. androidx Fragment implements that
 * interface, so the cast succeeds.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import androidx.lifecycle.ViewModelStoreOwner as x75

class StoreSupplier(private val supplier: FragmentSupplier) : Function0<x75> {

    override fun invoke(): x75 {
        return supplier.invoke() as x75
    }
}
