package uz.myid.android.sdk

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import java.time.LocalDate
import java.util.Locale
import kotlinx.coroutines.launch
import uz.anormobile.retail.R
import uz.gallenex.feature.amirsoy.ticket.details.args.AmirsoyTicketDetailsArgs
import uz.gallenex.feature.amirsoy.ticket.details.data.mapper.model.toTicketDetails
import uz.gallenex.feature.amirsoy.ticket.details.data.model.response.TicketDetailsItemResponse
import uz.gallenex.uikit.view.pageheader.PageHeader

// The walking ticket's details: its screen exists in no file (the navigator's openTicketDetails opens
// it from the main screen's tickets, the payments' history and the payment's details); it stands here
// over the first commit's state (AmirsoyTicketDetailsState) and ticket mapper (toTicketDetails), with the
// ticket taken from the bank's history service (TransactionHistoryApi) by its journal number.

/** A paid ticket of the history as the ticket mapper reads it. */
fun PaymentHistoryItemDto.toTicketDetailsItem() = TicketDetailsItemResponse(
    personTypeName, projNo, qrCode, ticketJournalNumber, poolName, ticketSerialNumber, ticketPosNumber,
    ticketTransactionNumber, ticketTypeName, unicodeNo, LocalDate.parse(validFrom),
)

/**
 * One paid walking ticket: its number, type, route, person and first day, and its QR code; the header
 * goes back, "to main" (opened from the payment's details) back to the flow's main screen; a load the
 * bank refuses shows its error with a retry.
 */
class AmirsoyTicketDetailsFragment : BaseFragment4(R.layout.amirsoy_ticket_details_fragment) {

    private val deps: AmirsoyHistoryDeps by lazy { findDeps(this, AmirsoyHistoryDeps::class.java) }

    private val args: AmirsoyTicketDetailsArgs by lazy { requireNotNull(requireArguments().compatGetParcelable()) }

    private var state: AmirsoyTicketDetailsState? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<PageHeader>(R.id.page_header).setOnNavigationButtonClickListener { deps.screens().dismiss() }
        view.requireViewById<View>(R.id.btn_to_main).setOnClickListener { deps.screens().goBack() }
        view.requireViewById<View>(R.id.btn_retry).setOnClickListener { load() }
        state?.takeIf { it.ticketDetails != null }?.let(::render) ?: load()
    }

    private fun load() {
        val loading = AmirsoyTicketDetailsState(
            args.isActive, null, AmirsoyTicketDetailsState.TicketDetailsRequestState.Loading, args.ticketJournalNumber,
        )
        render(loading)
        viewLifecycleOwner.lifecycleScope.launch {
            val phone = deps.getPreferences().getString("AUTH_PHONE_NUMBER", null).orEmpty()
            val ticket = deps.retrofit().create(TransactionHistoryApi::class.java).fetchHistory(HISTORY_SIZE, 0, phone)
                .getOrNull()?.takeIf { it.success }?.data?.firstOrNull { it.ticketJournalNumber == args.ticketJournalNumber }
            val details = ticket?.let { runCatching { it.toTicketDetailsItem().toTicketDetails(Locale.getDefault()).map() }.getOrNull() }
            render(
                if (details == null) loading.copy(ticketDetailsRequestState = AmirsoyTicketDetailsState.TicketDetailsRequestState.Error)
                else loading.copy(ticketDetails = details, ticketDetailsRequestState = AmirsoyTicketDetailsState.TicketDetailsRequestState.Success),
            )
        }
    }

    private fun render(state: AmirsoyTicketDetailsState) {
        this.state = state
        val view = view ?: return
        val failed = state.ticketDetailsRequestState == AmirsoyTicketDetailsState.TicketDetailsRequestState.Error
        view.requireViewById<View>(R.id.text_error).isVisible = failed
        view.requireViewById<View>(R.id.btn_retry).isVisible = failed
        view.requireViewById<View>(R.id.btn_to_main).isVisible = state.backToAmirsoyMain && state.ticketDetails != null
        val table = view.requireViewById<LinearLayout>(R.id.table).apply { removeAllViews() }
        val ticket = state.ticketDetails ?: return
        listOf(
            R.string.amirsoy_ticket_details_number to ticket.ticketNumber,
            R.string.amirsoy_walking_ticket_type to ticket.ticketTypeName,
            R.string.amirsoy_walking_ticket_route to ticket.route,
            R.string.amirsoy_ticket_details_person to ticket.personType,
            R.string.amirsoy_ticket_details_valid_from to ticket.validFrom,
        ).forEach { (name, value) -> table.addView(TextView(requireContext()).apply { text = "${getString(name)}: ${value.orEmpty()}" }) }
        (QrCodeBitmapTask(ticket, this).map() as Bitmap?)?.let(view.requireViewById<ImageView>(R.id.img_qr_code)::setImageBitmap)
    }

    private companion object {
        /** The newest paid tickets that the details look through, as the history shows them. */
        const val HISTORY_SIZE = 50
    }
}
