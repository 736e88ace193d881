package uz.gallenex.feature.asia.pay.history.impl.data.model.response

/** A page of the user's AsiaPay payments of one direction (written from its callers: the history's paging). */
class PaymentsPagingResponse(
    val payments: List<PaymentsResponse>? = null,
    val lastItem: Boolean? = null,
)
