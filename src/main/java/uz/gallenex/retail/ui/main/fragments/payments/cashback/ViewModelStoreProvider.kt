/*
 * Returns the ViewModelStore of a lazily resolved owner. The owner is resolved only when this is
 * invoked, not when the provider is built.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback

import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    val `$owner`: Lazy<ViewModelStoreOwner>
): kotlin.jvm.internal.Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return `$owner`.value.viewModelStore
    }
}
