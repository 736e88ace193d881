/*
 * Declares the voucher flow's navigation. Issuing a voucher and dismissing return nothing, while
 * the add-card, card-details and payment-history calls return a ResultLoader that carries a result
 * back.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs
import uz.gallenex.feature.amirsoy.issue.voucher.args.AmirsoyIssueVoucherArgs
import uz.gallenex.feature.amirsoy.skipass.card.details.args.AmirsoySkiPassCardDetailsArgs

interface AmirsoyVoucherNavigator {
    fun openIssueVoucher(args: AmirsoyIssueVoucherArgs)
    fun openAddSkiPassCard(
        args: AmirsoyAddSkiPassCardArgs
    ): ResultLoader<NavResult>
    fun openSkiPassCardDetails(
        args: AmirsoySkiPassCardDetailsArgs
    ): ResultLoader<NavResult>
    fun getPaymentHistoryFlow(): ResultLoader<SkiPassType>
    fun dismiss()
}
