package uz.gallenex.legacy.anorgo.presenter.ui

import androidx.lifecycle.ViewModelStore
import uz.myid.android.sdk.Lazy2
import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.ViewModelStoreOwner

/**
 * Resolving the lazy owner happens on each call, not at construction. The store belongs to the
 * owner, not to this supplier.
 */
internal class ViewModelStoreSupplier(private val owner: Lazy2<ViewModelStoreOwner>) :
	LambdaBase(0), Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return owner.getValue().viewModelStore
	}
}
