package uz.myid.android.sdk

import legacy.feature.transfercontact.api.models.TransferContactModel.LastTransferItem
import retrofit2.HttpException
import uz.gallenex.retail.ui.main.fragments.payments.contact.screen1.ContactReceiverEvent
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The contact transfer's receiver screen as its view model offers it: the state, the one-off
 * effects, the past transfers a page at a time, and the receive action (the operation-day check).
 */
interface ContactReceiverContract {
    val state: Flow<ContactScreenState>
    val effects: Flow<ContactReceiverEvent>
    val lastTransferItems: Flow<PagingData<LastTransferItem>>

    fun receive()
}

/** The receiver screen's state: whether the receive check is running. */
data class ContactScreenState(val isLoading: Boolean = false) {
    /** The loader of the receive tile shows while the check runs. */
    val receiveStatusState: Boolean
        get() = isLoading
}

/** The same state, under the name the screen renders it by. */
typealias ContactReceiverState = ContactScreenState

/** The operation-day check of a transfer to a contact: success while the bank's day is open. */
interface ContactCheckOperationDayPort {
    suspend fun checkOperationDay(): Result<Boolean>
}

/** A past transfer of the history list, as the use case maps it. */
typealias LastReceiver = LastTransferItem

/** The last receivers of transfers to contacts, a page ([page], zero-based) of [limit] at a time. */
interface GetLastReceiverUseCase {
    suspend fun getLastReceivers(page: Int, limit: Int): Result<List<LastTransferItem>>
}

/** Effects a screen gets once each, in the order they were sent. */
class MutableEffect<T> : Flow<T> {
    private val channel = kotlinx.coroutines.channels.Channel<T>(kotlinx.coroutines.channels.Channel.BUFFERED)
    private val flow = channel.receiveAsFlow()

    suspend fun send(effect: T) = channel.send(effect)

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<T>) = flow.collect(collector)
}

/** Shows a failed request's [message] under the screen until it is clicked away. */
fun androidx.fragment.app.Fragment.showToastErrorWithClick(message: String?) {
    val root = view ?: return
    val bar = com.google.android.material.snackbar.Snackbar.make(root, message.orEmpty(), com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE)
    bar.view.setOnClickListener { bar.dismiss() }
    bar.show()
}

/** The receiver screen's history source, handed to each pager that its view model builds. */
class ContactPagingSourceFactory(
    private val viewModel: uz.gallenex.retail.ui.main.fragments.payments.contact.screen1.ContactReceiverViewModel,
) : () -> androidx.paging.PagingSource<Int, LastTransferItem> {
    override fun invoke(): androidx.paging.PagingSource<Int, LastTransferItem> = viewModel.pagingSource
}

/** The search of a transfer to a contact by its number, date and the receiving account (masked card). */
data class TransferListRequest(
    val transactionId: String,
    val date: java.util.Date,
    val account: String,
    val pan: String,
)

/** A non-200 answer of the contact transfers' API, under the name its repository throws. */
typealias HttpResponseException = HttpException

/** Logs a failed call of the contact transfers' API. */
internal fun logError(e: Throwable) = Logger.composite.logErrorThrowable(e)
