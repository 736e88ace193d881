/*
 * Gives the view model store of the lazily resolved owner, resolving the owner on the first call
 * and reading its store on every call.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy as Lazy2
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreSupplier(private val owner: Lazy2<ViewModelStoreOwner>) :
	kotlin.jvm.internal.Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return owner.value.viewModelStore
	}
}
