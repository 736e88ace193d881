/*
 * Chooses the view model factory: the lazily resolved owner's default factory if the owner offers
 * one, and otherwise the fragment's own default. The fragment fallback covers owners that do not
 * implement HasDefaultViewModelProviderFactory.
 */
package uz.gallenex.legacy.anorgo.presenter.ui

import androidx.fragment.app.Fragment
import kotlin.Lazy as Lazy2
import androidx.lifecycle.HasDefaultViewModelProviderFactory as ViewModelDefaults
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactorySupplier(
	private val fragment: Fragment,
	private val owner: Lazy2<ViewModelStoreOwner>
) : kotlin.jvm.internal.Lambda<ViewModelFactory>(0),
	Function0<ViewModelFactory> {
	override fun invoke(): ViewModelFactory {
		return (owner.value as? ViewModelDefaults)?.defaultViewModelProviderFactory
			?: fragment.defaultViewModelProviderFactory
	}
}
