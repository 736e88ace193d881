/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package uz.gallenex.retail.ui.cards.master.p2p

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke() = ownerLazy.value.viewModelStore
}
