package uz.myid.android.sdk

import uz.gallenex.feature.payments.pay.data.InstallmentMonthlyLimits

/** One term's limits of the bank's answer, as the payment's installment data holds them. */
class InstallmentMonthlyLimitMapper(
    private val source: InstallmentMonthlyLimit,
) : Mapper<InstallmentMonthlyLimit, InstallmentMonthlyLimits>() {

    override fun map(): InstallmentMonthlyLimits =
        InstallmentMonthlyLimits(source.period, source.minAmount, source.maxAmount, source.percentage)
}
