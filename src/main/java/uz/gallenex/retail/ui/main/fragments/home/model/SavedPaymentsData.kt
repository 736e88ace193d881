/*
 * Holds one saved payment record. Each property is bound through SerializedName to a JSON key of
 * the same name, and params is typed Any? so its shape is left open.
 */
package uz.gallenex.retail.ui.main.fragments.home.model

import uz.myid.android.sdk.SerializedName

/**
 * name and isChecked are the only vars, and isChecked defaults to false; since this is a data
 * class, changing either one changes equals and hashCode.
 */
data class SavedPaymentsData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    var name: String?,
    @SerializedName("params")
    val params: Any?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("amount")
    val amount: Double?,
    @SerializedName("account")
    val account: String?,
    @SerializedName("recipientId")
    val recipientId: String?,
    @SerializedName("recipientType")
    val recipientType: String?,
    @SerializedName("isChecked")
    var isChecked: Boolean = false,
)
