/*
 * Gson-mapped details of one transfer party, such as card number, token, BIN, bank and country.
 * Only name and ccy have no default, so they must be given, though either may be null.
 */
package uz.gallenex.legacy.moneysend.actual.model

import com.google.gson.annotations.SerializedName


class Param(
    @field:SerializedName("pan") val pan: String? = null,
    @field:SerializedName("token") val token: String? = null,
    @field:SerializedName("bin") val bin: String? = null,
    @field:SerializedName("recipientBankName") val recipientBankName: String? = null,
    @field:SerializedName("recipientCountryName") val recipientCountryName: String? = null,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("ccy") val ccy: String?
)
