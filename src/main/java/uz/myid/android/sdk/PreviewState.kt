/*
 * Holds one preview screen state: the preview list, the total amount and two progress flags.
 */
package uz.myid.android.sdk

import gallenex.legacy.insurances.expect.models.Arguments

data class PreviewState(
    val previews: List<Arguments.Preview>,
    val totalAmount: Arguments.Amount,
    val loading: Boolean,
    val policyDownload: Boolean) {

    /**
     * A cheque's first state: its details and total, nothing loading.
     */
    constructor(previewData: List<Arguments.Preview>, totalPrice: Arguments.Amount) :
        this(previewData, totalPrice, false, false)

    /**
     * Prints the type name as State rather than PreviewState, with the fields in declaration
     * order.
     */
    override fun toString(): String =
        "State(previews=$previews, totalAmount=$totalAmount, loading=$loading, policyDownload=$policyDownload)"
}
