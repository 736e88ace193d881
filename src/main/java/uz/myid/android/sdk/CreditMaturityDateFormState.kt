/*
 * Immutable snapshot of the credit maturity date form: the loan figures, an optional repayment
 * day, nullable UI models and flags for the button and auto-payment.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.credit.maturity.date.form.ui.model.AutoPaymentModel
import uz.gallenex.feature.credit.maturity.date.form.ui.model.CreditMaturityDateCalendarModel
import uz.gallenex.feature.credit.maturity.date.form.ui.model.LoadingStatus

/**
 * As a data class it gets structural equals, hashCode and copy, so updates are new instances made
 * with copy(...).
 */
data class CreditMaturityDateFormState(
    val clientId: String,
    val loanAmount: Long,
    val repaymentDay: Int?,
    val monthlyAmount: Long,
    val offerId: Long,
    val loadingStatus: LoadingStatus?,
    val bannerModel: BannerModel?,
    val calendarModel: CreditMaturityDateCalendarModel?,
    val autoPaymentModel: AutoPaymentModel?,
    val isButtonEnable: Boolean,
    val isButtonLoading: Boolean,
    val isAutoPaymentEnabled: Boolean,
    val isAutoPaymentChecked: Boolean,
)
