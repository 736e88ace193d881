/*
 * Exposes the provider's fragment as a view model store owner; androidx fragments implement that
 * interface, so the cast holds.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerProvider(
    private val provider: FragmentProvider
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
