/*
 * Supplies the CreationExtras for a view model: the owner's defaults when the lazily resolved
 * owner provides them, and otherwise the empty extras. Reading owner.value resolves the lazy owner
 * on the first call.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy as Lazy2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ViewModelDefaults
import androidx.lifecycle.ViewModelStoreOwner

internal class CreationExtrasSupplier(private val owner: Lazy2<ViewModelStoreOwner>) :
	kotlin.jvm.internal.Lambda<CreationExtras>(0), Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		return (owner.value as? ViewModelDefaults)?.defaultViewModelCreationExtras
			?: CreationExtras.Empty
	}
}
