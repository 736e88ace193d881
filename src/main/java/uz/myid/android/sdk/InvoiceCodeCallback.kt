/*
 * When the invoice list reports an invoice id, this clears the stored invoice code and opens the
 * merchant payment screen with that id.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.core.content.edit

class InvoiceCodeCallback(val fragment: InvoicesFragment) : InvoicesAdapter.InvoiceListener {
    override fun onInvoiceReceived(invoiceId: String) {
        Logger.logVerbose("InvoiceId: $invoiceId")
        // A blank or empty id is only logged; nothing is cleared or opened.
        if (!invoiceId.isBlank()) {
            fragment.getLocalStorage().preferences.edit {
                putString("invoice_code", null)
            }
            fragment.requireActivity().supportFragmentManager.openFragment(MerchantPayFragment().apply {
                arguments = Bundle().apply { putString("invoice_code", invoiceId) }
            }, true, true)
        }
    }
}
