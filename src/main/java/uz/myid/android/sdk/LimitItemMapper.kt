/*
 * Converts an ApiResponse, which must be a LimitSource, into a LimitItem.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.installment.main.args.LimitItem

class LimitItemMapper(
    @JvmField val source: ApiResponse
) : Transformer4() {
    override fun map(): Any {
        val it = (source as LimitSource)
        // Null fields become zero: a null limit gives maxMonths 0.
        return LimitItem(
            maxMonths = it.limit ?: 0,
            maxSum = it.amount ?: 0L
        )
    }
}
