/*
 * Gson-mapped payment confirmation with transaction, amount, currency, name, date, direction and
 * preview items.
 */
package uz.myid.android.sdk

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves it null, and callers must
 * check each one.
 */
public data class ConfirmPay(
    @SerializedName("id") val id: Int?,
    @SerializedName("trn") val trn: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("fullName") val fullName: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("isPayOutgoing") val isPayOutgoing: Boolean?, // false - kirim, true - chiqim
    @SerializedName("previews") val previews: List<PreviewItem>?
)
