/*
 * Returns the view model store of the lazy owner; the owner is resolved on the first call, not
 * when this object is built.
 */
package uz.gallenex.retail.ui.main.fragments.masterexchange

import kotlin.Lazy as Lazy2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    private val ownerLazy: Lazy2<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        val viewModelStoreOwner = ownerLazy.value
        val viewModelStore = viewModelStoreOwner.viewModelStore
        return viewModelStore
    }
}
