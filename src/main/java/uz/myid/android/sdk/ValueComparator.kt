/*
 * Orders payment history items by validFrom, newest first.
 */
package uz.myid.android.sdk

class ValueComparator<T> :
    Comparator<PaymentHistoryItemResponse> {
    override fun compare(
        paymentHistoryItem1: PaymentHistoryItemResponse,
        paymentHistoryItem2: PaymentHistoryItemResponse
    ): Int {
        // The arguments are swapped, so a later validFrom sorts earlier, which gives descending
        // order.
        return ComparisonHelper.compareValues(paymentHistoryItem2.validFrom,
            paymentHistoryItem1.validFrom)
    }
}
