package uz.gallenex.legacy.anorgo.presenter.ui

import androidx.fragment.app.Fragment
import uz.myid.android.sdk.Lazy2
import uz.myid.android.sdk.LambdaBase
import uz.myid.android.sdk.ViewModelDefaults
import uz.myid.android.sdk.ViewModelFactory
import uz.myid.android.sdk.ViewModelStoreOwner

/**
 * Prefers the owner's default factory. It falls back to the fragment's factory only when the owner
 * does not provide ViewModel defaults.
 */
internal class ViewModelFactorySupplier(
	private val fragment: Fragment,
	private val owner: Lazy2<ViewModelStoreOwner>
) : LambdaBase(0),
	Function0<ViewModelFactory> {
	override fun invoke(): ViewModelFactory {
		return (owner.getValue() as? ViewModelDefaults)?.defaultViewModelProviderFactory
			?: fragment.getDefaultViewModelProviderFactory()
	}
}
