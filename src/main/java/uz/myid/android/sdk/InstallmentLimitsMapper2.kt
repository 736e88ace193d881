/*
 * Converts an InstallmentLimitsSource into InstallmentLimits, copying name, minLimit and maxLimit
 * and mapping each nested limit through LimitMapper; a null list stays null.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.transfer.contract.args.InstallmentLimits

class InstallmentLimitsMapper2(private val source: InstallmentLimitsSource) :
    Mapper<InstallmentLimits>() {

    override fun map(): InstallmentLimits = with(source) {
        InstallmentLimits(
            name,
            minLimit,
            maxLimit,
            limits?.map { LimitMapper(it).map() }
        )
    }

}
