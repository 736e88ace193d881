package uz.gallenex.legacy.anorgo.presenter.ui

import androidx.lifecycle.viewmodel.CreationExtras
import uz.myid.android.sdk.CreationExtrasEmpty
import uz.myid.android.sdk.Lazy2
import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.ViewModelDefaults
import uz.myid.android.sdk.ViewModelStoreOwner

/**
 * Uses the owner's default creation extras when it provides defaults. Otherwise it falls back to
 * an empty instance, so the result is never null.
 */
internal class CreationExtrasSupplier(private val owner: Lazy2<ViewModelStoreOwner>) :
	LambdaBase(0), Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		return (owner.getValue() as? ViewModelDefaults)?.defaultViewModelCreationExtras
			?: CreationExtrasEmpty.INSTANCE
	}
}
