package uz.gallenex.feature.credit.auto.payment.data.model

import uz.myid.android.sdk.vm4

/**
 * Key and value are both required when decoding.
 */
@vm4
data class DropDownItem(
    val key: String,
    val value: String
)
