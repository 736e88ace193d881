package uz.myid.android.sdk

import uz.gallenex.feature.payments.pay.data.InstallmentLimitData

/**
 * Copies a limit response into InstallmentLimitData field by field.
 */
class InstallmentLimitMapper(
    private val source: InstallmentLimitResponse,
) : Transformer4<InstallmentLimitData>() {

    override fun map(): InstallmentLimitData {
        with(source) {
            return InstallmentLimitData(
                cardMask = cardMask,
                currentLimit = currentLimit,
                isMultiTermBin = isMultiTermBin,
                monthlyLimits = limits?.map { InstallmentMonthlyLimitMapper(it).map() }
            )
        }
    }
}
