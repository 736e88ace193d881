package uz.gallenex.retail.ui.main.fragments.payments.contact.screen1

import androidx.fragment.app.Fragment
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import legacy.feature.transfercontact.api.models.TransferContactModel.LastTransferItem
import uz.myid.android.sdk.ContactReceiverContract
import uz.myid.android.sdk.TransferHistoryPagingSource

/** The past transfers as pages of [pageSize], without placeholders, from this source. */
fun TransferHistoryPagingSource.flowRequest(pageSize: Int): Flow<PagingData<LastTransferItem>> =
    Pager(PagingConfig(pageSize = pageSize, enablePlaceholders = false)) { this }.flow

/** The past transfers, under the name the receiver screen reads them by. */
val ContactReceiverContract.pagingSource: Flow<PagingData<LastTransferItem>>
    get() = lastTransferItems

/**
 * The view model's effects as the receiver screen shows them: a passed check opens the contact
 * screen (Nothing), a failed one shows its message.
 */
val ContactReceiverContract.effectFlow: Flow<ContactReceiverEffect>
    get() = effects.map { event ->
        when (event) {
            ContactReceiverEvent.Idle -> ContactReceiverEffect.Nothing
            is ContactReceiverEvent.LaunchFailure -> ContactReceiverEffect.ShowError(event.message)
        }
    }

/** What the receiver screen does once: show an error, or go on to the contact screen. */
sealed interface ContactReceiverEffect {
    data class ShowError(val error: String) : ContactReceiverEffect
    data object Nothing : ContactReceiverEffect
}

/** The receiver screen's back: its back button and the receive tile both leave the screen. */
internal val ContactReceiverFragment.listener: ContactReceiverBackListener
    get() = ContactReceiverBackListener

internal object ContactReceiverBackListener {
    fun onBackClickListener(fragment: Fragment) {
        fragment.parentFragmentManager.popBackStack()
    }
}

/** Row clicks of the last receivers go to [listener]. */
internal fun TransferContactLastReceiverAdapter.setItemClickListener(listener: TransferContactLastReceiverAdapter.ItemClickListener) {
    this.listener = listener
}
