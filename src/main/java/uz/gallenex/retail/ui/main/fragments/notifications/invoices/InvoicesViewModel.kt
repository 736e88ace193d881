/*
 * Holds the merchant repository and the stored phone number for the invoices screen, and builds
 * the InvoicesPagerFactory result, given this view model, only when lazyState.value is first read.
 */
package uz.gallenex.retail.ui.main.fragments.notifications.invoices

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import uz.myid.android.sdk.InvoicesPagerFactory
import uz.myid.android.sdk.MerchantRepositoryImpl

class InvoicesViewModel(
    repository: MerchantRepositoryImpl,
    sharedPreferences: SharedPreferences
) : ViewModel() {

    val repository: MerchantRepositoryImpl = repository
    /**
     * Falls back to NOT_AVAILABLE both when the key is missing and when getString returns null.
     */
    val phoneNumber = sharedPreferences.getString("AUTH_PHONE_NUMBER", "NOT_AVAILABLE") ?: "NOT_AVAILABLE"
    val lazyState = lazy(InvoicesPagerFactory(this))
}
