/*
 * Adapts a FragmentSupplier into a source of ViewModelStoreOwner by casting its result. Because
 * Fragment implements ViewModelStoreOwner, the cast succeeds for any fragment the supplier
 * returns.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerSupplier(supplier: FragmentSupplier) : kotlin.jvm.internal.Lambda<ViewModelStoreOwner>(0),
	Function0<ViewModelStoreOwner> {
	val supplier: Function0<Any> = supplier

	override fun invoke(): ViewModelStoreOwner {
		return supplier() as ViewModelStoreOwner
	}
}
