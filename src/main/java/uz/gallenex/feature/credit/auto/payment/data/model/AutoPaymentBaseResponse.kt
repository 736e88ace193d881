package uz.gallenex.feature.credit.auto.payment.data.model

import uz.myid.android.sdk.vm4

@vm4
data class AutoPaymentBaseResponse(
    val data: List<@vm4(with = AutoPaymentFormsResponseSerializer::class) AutoPaymentFormsResponse>
)
