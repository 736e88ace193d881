package uz.gallenex.legacy.moneysend.actual.model

import uz.myid.android.sdk.JsonField

/**
 * Only name and ccy lack defaults, so they must always be passed, even as null.
 */
class Param(
    @field:JsonField("pan") val pan: String? = null,
    @field:JsonField("token") val token: String? = null,
    @field:JsonField("bin") val bin: String? = null,
    @field:JsonField("recipientBankName") val recipientBankName: String? = null,
    @field:JsonField("recipientCountryName") val recipientCountryName: String? = null,
    @field:JsonField("name") val name: String?,
    @field:JsonField("ccy") val ccy: String?
)
