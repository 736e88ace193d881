/*
 * Loads the next page of payments for one direction and adds it to a copy of the given list,
 * putting a date sub-header before each run of payments that share a formatted date. The last
 * header date is kept on the view model, in query for SEND and DEFAULT and in lastQuery for
 * RECEIVE, so later pages do not repeat a header. Emits Started, then either Loaded with the
 * merged list or Failed.
 */
package uz.myid.android.sdk

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import uz.gallenex.feature.asia.pay.history.impl.ui.model.SubHeaderModel
import uz.anormobile.retail.R

suspend fun SendMoneyViewModel.fetchPaymentsCoroutine(
    lastPage: Int,
    direction: MessageDirection,
    viewModel: SendMoneyViewModel,
    list: List<IdentifiedItem2>
) {
    // The request asks for the page after the one passed in, so lastPage 0 asks for page 1.
    val page = lastPage + 1

    // Date of the last sub-header already added for this direction
    var lastTitle = when (direction) {
        MessageDirection.SEND -> query
        MessageDirection.RECEIVE -> lastQuery
        MessageDirection.DEFAULT -> query
    }

    emit(HistoryEvent.Started(direction))

    // The enum name is sent as the direction filter, with a fixed page size of 20.
    apiService.getPayments(direction.name, page, 20)
        .onSuccess { response ->
            val newContent = ArrayList<IdentifiedItem2>(list)

            // The caller's list stays unchanged, and a null payments field yields an unchanged
            // copy.
            response.payments.orEmpty().forEach { paymentRes ->
                val mapper = viewModel.mapper
                // A payment without a createDate is skipped.
                val date = LocalDateTime.parse(
                    paymentRes.createDate ?: return@forEach,
                    DateTimeFormatter.ISO_DATE_TIME
                )

                // Amounts become rounded hundredths, so 12.5 becomes 1250. A missing amount or id
                // becomes 0, and a missing bank or country becomes an empty string.
                val payment = TransactionItem(
                    id = paymentRes.idOrder ?: 0L,
                    icon = IconValue(R.drawable.russian_flag),
                    title = paymentRes.paymentMethod?.card?.bank ?: "",
                    subtitle = paymentRes.paymentMethod?.card?.country ?: "",
                    sum = Math.round((paymentRes.amountSum ?: 0.0).times(100)),
                    date = date.format(
                        DateTimeFormatter.ofPattern(
                            "d MMMM yyyy",
                            mapper.languageManager.currentLocale()
                        )
                    ),
                    time = date.format(DateTimeFormatter.ofPattern("HH:mm")),
                    state = mapAsiaPayStatus(paymentRes.status),
                    paymentDirection = direction,
                    action = null,
                    idQr = null,
                    idPayment = (paymentRes.idOrderAsiaPay ?: paymentRes.idOrder).toString(),
                )

                // Only the previous date is compared, so a date that comes back after a different
                // date gets a second header.
                if (lastTitle != payment.date) {
                    newContent.add(
                        SubHeaderModel(
                            title = payment.date,
                            titleRes = payment.date,
                            titleArgs = null
                        )
                    )
                    lastTitle = payment.date
                    // Writing the date back lets the next page continue the same group.
                    when (direction) {
                        MessageDirection.SEND -> query = payment.date
                        MessageDirection.RECEIVE -> lastQuery = payment.date
                        MessageDirection.DEFAULT -> query = payment.date
                    }
                }

                newContent.add(payment)
            }

            // A missing lastItem flag is treated as the last page, so hasMorePage becomes false.
            emit(
                HistoryEvent.Loaded(
                    direction = direction,
                    list = newContent,
                    hasMorePage = !(response.lastItem ?: true),
                    page = page
                )
            )
        }
        .onFailure {
            emit(HistoryEvent.Failed(direction))
        }
}
