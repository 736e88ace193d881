package uz.gallenex.retail.ui.main.fragments.notifications.invoices.widget

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Stack
import kotlinx.coroutines.launch
import uz.myid.android.sdk.InvoiceItem
import kotlinx.coroutines.Job as Job2
import uz.myid.android.sdk.MerchantRepositoryImpl

class WidgetViewModel(
    repository: MerchantRepositoryImpl,
    val sharedPreferences: SharedPreferences
) : ViewModel() {

    val repository: MerchantRepositoryImpl = repository

    /**
     * Last in, first out, so pop returns the most recently pushed invoice.
     */
    val history = Stack<InvoiceItem>()

    // The number of invoices the owner has not read yet (the widget's badge)
    val first = MutableLiveData<Int>()
    // The invoices of the first page, newest first
    val second = MutableLiveData<List<InvoiceItem>>()
    // The action button's text: who sent the newest invoice
    val third = MutableLiveData<String>()
    /**
     * Null until a widget is assigned, so callers must check for null.
     */
    var currentWidget: Job2? = null

    /** Loads the first page of invoices; a new load replaces one still running. */
    fun loadInvoices() {
        currentWidget?.cancel()
        currentWidget = viewModelScope.launch {
            repository.fetchHistoryPage(0, PAGE_SIZE).onSuccess { page ->
                // The invoice list answers with InvoiceItems (InvoiceApi.getInvoices)
                @Suppress("UNCHECKED_CAST")
                val invoices = page as List<InvoiceItem>
                history.clear()
                invoices.asReversed().forEach { history.push(it) }
                first.value = invoices.count { !it.isOwnerAlreadyRead }
                third.value = invoices.firstOrNull()?.name.orEmpty()
                second.value = invoices
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
