/*
 * Payment plus its legacy SDK response; checkRequestParams is optional and defaults to null.
 */
package uz.gallenex.feature.myhome.payment.details.data.model

import uz.gallenex.feature.myhome.common.model.Payment
import uz.myid.android.sdk.LegacyPaymentResponse

data class PaymentDetails(
    val payment: Payment,
    val checkRequestParams: Map<String, String>? = null,
    val paymentResponseLegacy: LegacyPaymentResponse
)
