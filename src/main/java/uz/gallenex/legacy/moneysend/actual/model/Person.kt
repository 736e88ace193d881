package uz.gallenex.legacy.moneysend.actual.model

import uz.myid.android.sdk.JsonField

/**
 * The currency field is a non-null integer code, unlike the ccy string in params.
 */
class Person(
    @field:JsonField("params") val params: Param,
    @field:JsonField("type") val type: String,
    @field:JsonField("currency") val currency: Int
)
