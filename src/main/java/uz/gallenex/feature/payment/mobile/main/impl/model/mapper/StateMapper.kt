/*
 * Builds the main screen's starting state from flow arguments. The phone number defaults to an
 * empty string, and any passed PhoneResultModel is converted.
 */
package uz.gallenex.feature.payment.mobile.main.impl.model.mapper

import uz.gallenex.feature.payment.mobile.flow.args.MobileFlowArgs
import uz.gallenex.feature.payment.mobile.flow.args.PhoneResultModel
import uz.myid.android.sdk.PaymentMobileMainState
import uz.myid.android.sdk.PhoneResult

internal fun MobileFlowArgs.toInitialState(): PaymentMobileMainState = PaymentMobileMainState(
    phoneNumber = phoneNumber ?: "",
    phoneResult = phoneResult?.toPhoneResultModel(),
)

/**
 * The flow model carries no packages or error, so both are null. contactId and commission are
 * copied, unlike the check-phone mapping.
 */
internal fun PhoneResultModel.toPhoneResultModel(): PhoneResult = PhoneResult(
    name = name,
    icon = icon,
    recipientId = recipientId,
    fee = fee,
    limit = limit,
    balance = balance,
    internetPackages = null,
    error = null,
    contactId = contactId,
    commission = commission
)
