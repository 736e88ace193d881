package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * One contact person given on the credit form: the phone with its 998 prefix, the name, and which
 * of the form's contact choices it is.
 */
data class Contacts(
    @SerializedName("contact_phone")
    val contact_phone: String?,
    @SerializedName("contact_name")
    val contact_name: String?,
    @SerializedName("contact_key")
    val contact_key: Int?
)
