package uz.myid.android.sdk

/**
 * Forwards a chosen ticket type to the voucher fragment's view model as a TicketTypeSelected event.
 */
internal class CardSelectedHandler(private val receiver: AmirsoyReplenishVoucherFragment) :
    Function1<TicketTypeSelectorResult, Unit> {

    override fun invoke(result: TicketTypeSelectorResult) {
        val receiver = this.receiver
        // Only the typeId of the result is passed on.
        receiver.viewModel.accept(TariffsEvent.TicketTypeSelected(result.ticketTypeId))
    }
}
