/*
 * Converts an InstallmentLimitResponse into InstallmentLimitData by copying pan, current limit and
 * the multi-term flag, and mapping each monthly limit through InstallmentMonthlyLimitMapper; a
 * null limits list stays null.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.payments.pay.data.InstallmentLimitData

class InstallmentLimitMapper(
    private val source: InstallmentLimitResponse,
) : Transformer4<InstallmentLimitResponse, InstallmentLimitData>() {

    override fun map(): InstallmentLimitData {
        with(source) {
            return InstallmentLimitData(
                pan = pan,
                currentLimit = currentLimit,
                isMultiTermBin = isMultiTermBin,
                limits = limits?.map { InstallmentMonthlyLimitMapper(it).map() }
            )
        }
    }
}
