package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.payment.detail.args.AmirsoyPaymentDetailArgs
import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.feature.amirsoy.voucher.details.args.AmirsoyVoucherDetailsArgs

// The Amirsoy payment's details (AmirsoyPaymentDetailFragment, shown after a payment): the names
// that its files use and no file holds.

/** The parcelable stored under [key]. */
inline fun <reified T : Parcelable> Bundle.getParcelableExt(key: String): T? = BundleCompat.getParcelable(this, key, T::class.java)

/** The deps of this fragment: see [findDeps]. */
inline fun <reified T : BaseComponent> Fragment.fetchDepsInstance(): T = findDeps(this, T::class.java)

/** The payment details' component: its store and the flow's navigator. */
internal interface AmirsoyPaymentDetailViewModel {
    fun store(): AmirsoyPaymentDetailStore
    fun router(): AmirsoyMainRouter
}

internal class PaymentDetailViewModel(private val deps: AmirsoyPaymentResultDeps, private val args: AmirsoyPaymentDetailArgs) :
    AmirsoyPaymentDetailViewModel {
    override fun store(): AmirsoyPaymentDetailStore = object : AmirsoyPaymentDetailStore,
        Store3<ScreenEvent20, AmirsoyPaymentDetailState, AmirsoyDetailsNavigation> by StoreFactory.createStore(
            initialState = AmirsoyPaymentDetailState(args),
            executorFactory = { AmirsoyPaymentDetailExecutor(args) },
            observers = setOf(AmirsoyPaymentDetailAnalyticsHandler(AppContainer.getContainer().analytics(), args)),
            reducer = AmirsoyPaymentDetailReducer(),
        ) {}

    override fun router() = deps.screens()
}

internal interface AmirsoyPaymentDetailStore : Store3<ScreenEvent20, AmirsoyPaymentDetailState, AmirsoyDetailsNavigation>

/** A state that names the string of a button (the payment details' ticket button). */
interface CounterModel {
    val count: Int
}

/** The paid sale; its button opens the voucher for a voucher, else the ticket. */
class AmirsoyPaymentDetailState(val args: AmirsoyPaymentDetailArgs) : CounterModel {
    override val count: Int
        get() = if (args.amirsoySubFlow == TicketType.VOUCHER) R.string.amirsoy_payment_detail_open_voucher
        else R.string.amirsoy_payment_detail_open_ticket
}

/** The details don't change. */
class AmirsoyPaymentDetailReducer : Reducer<AmirsoyPaymentDetailState, Nothing> {
    override fun reduce(state: AmirsoyPaymentDetailState, message: Nothing) = state
}

/** Leaves the screen, or opens what was paid for: the voucher (its card's id is the payment's reference), else the ticket. */
internal class AmirsoyPaymentDetailExecutor(private val args: AmirsoyPaymentDetailArgs) :
    BaseViewModel<ScreenEvent20, Nothing, AmirsoyPaymentDetailState, Nothing, AmirsoyDetailsNavigation>() {
    override fun onIntent(intent: ScreenEvent20) = when (intent) {
        ScreenEvent20.ExitScreen -> publish(AmirsoyDetailsNavigation.ExitScreen)
        ScreenEvent20.OpenNextScreen -> publish(
            if (args.amirsoySubFlow == TicketType.VOUCHER) {
                AmirsoyDetailsNavigation.OpenVoucherDetailsScreen(
                    AmirsoyVoucherDetailsArgs(null, 0L, args.referenceId.toString(), args.ticketJournalNumber, null),
                )
            } else {
                AmirsoyDetailsNavigation.OpenTicketDetailsScreen(AmirsoyTicketDetailsArgs(args.ticketJournalNumber, true))
            },
        )
    }
}

/** What the payment details' screen does for its store's labels. */
sealed interface PaymentDetailEffect {
    data object ExitScreen : PaymentDetailEffect
    class ShowTicketDetails(val ticketDetailsArgs: AmirsoyTicketDetailsArgs) : PaymentDetailEffect
    class ShowVoucherDetails(val voucherDetailsArgs: AmirsoyVoucherDetailsArgs) : PaymentDetailEffect
}

class AmirsoyPaymentDetailFragmentBinding(
    val root: View,
    val containerPaymentDetails: LinearLayout,
    val tvTotalAmount: TextView,
    val tvDetails: TextView,
    val btnOpenTicket: Button,
    val btnDownload: Button,
    val btnShare: Button,
) {
    companion object {
        fun bind(view: View) = AmirsoyPaymentDetailFragmentBinding(
            view,
            view.requireViewById(R.id.container_payment_details),
            view.requireViewById(R.id.tv_total_amount),
            view.requireViewById(R.id.tv_details),
            view.requireViewById(R.id.btn_open_ticket),
            view.requireViewById(R.id.btn_download),
            view.requireViewById(R.id.btn_share),
        )
    }
}

// The payment details' binding under the names that its save and share helpers take.
typealias ActivityBinding = AmirsoyPaymentDetailFragmentBinding
typealias PaymentDetailsBinding = AmirsoyPaymentDetailFragmentBinding

/** Hands each state to the listeners that [build] adds. */
class DefaultListenerHolder(build: DefaultListenerHolder.() -> Unit) {
    private val listeners = mutableListOf<ValueListener<Any>>()

    init {
        build()
    }

    fun add(listener: ValueListener<Any>) {
        listeners += listener
    }

    fun render(state: Any) = listeners.forEach { it.accept(state) }
}

/** Shows the paid sale's lines; the ticket's number names the saved image. */
internal class ScreenStateBinder(
    private val fragment: AmirsoyPaymentDetailFragment,
    private val binding: AmirsoyPaymentDetailFragmentBinding,
) : ValueListener<Any> {
    override fun accept(state: Any) {
        val args = (state as AmirsoyPaymentDetailState).args
        fragment.ticketId = args.ticketJournalNumber
        binding.tvTotalAmount.text = args.totalAmount.toString()
        binding.tvDetails.text = fragment.getString(
            R.string.amirsoy_payment_detail_lines, args.amount.toString(), args.commissionAmount.toString(),
            args.senderName, args.senderNumber, args.receiverName, args.transactionDate, args.ticketJournalNumber,
        )
    }
}
