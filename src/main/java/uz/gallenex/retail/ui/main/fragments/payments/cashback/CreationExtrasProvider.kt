/*
 * Supplies creation extras for a lazily resolved owner. It returns the owner's default extras when
 * the owner is a ViewModelDefaults, and otherwise returns CreationExtras.Empty.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback

import kotlin.jvm.functions.Function0
import androidx.lifecycle.viewmodel.CreationExtras
import uz.myid.android.sdk.ViewModelDefaults
import androidx.lifecycle.ViewModelStoreOwner

class CreationExtrasProvider(
    val `$owner`: Lazy<ViewModelStoreOwner>
): kotlin.jvm.internal.Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading value resolves the lazy owner here.
        val maybeoverridenowner = `$owner`.value as? ViewModelDefaults ?: return CreationExtras.Empty
        return maybeoverridenowner.defaultViewModelCreationExtras
    }
}
