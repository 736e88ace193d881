/*
 * Chooses the ViewModelProvider.Factory for a view model. It uses the lazy owner's default factory
 * when the owner is a ViewModelDefaults with a non-null factory, and otherwise uses the fragment's
 * default factory.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import uz.myid.android.sdk.ViewModelDefaults
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    val fragment: Fragment,
    val `$owner`: Lazy<ViewModelStoreOwner>
): kotlin.jvm.internal.Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner on this call.
        val maybeoverridenowner = `$owner`.value as? ViewModelDefaults
        val factory = maybeoverridenowner?.defaultViewModelProviderFactory
        if (factory != null) {
            return factory
        }
        // Falls back to the fragment's own factory
        return fragment.defaultViewModelProviderFactory
    }
}
