/*
 * Passes each PagingData page of transactions to the fragment's helper, and does nothing while
 * that helper is null.
 */
package uz.myid.android.sdk

import androidx.paging.PagingData
import uz.gallenex.retail.ui.main.fragments.new_monitoring.model.Transaction

class CardsObserverCoroutine(private val fragment: CardDetailsFragment2) {
    suspend fun invoke(value: PagingData<Transaction>) {
        fragment.helper?.submitData(value)
    }
}
