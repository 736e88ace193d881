package uz.gallenex.retail.ui.main.fragments.payments.model

import com.google.gson.annotations.SerializedName


/**
 * Each property is bound to the JSON key named in its SerializedName annotation, so renaming a property does
 * not change the wire format.
 */
data class RecipientGroup(
    @SerializedName("id") val id: Long,
    @SerializedName("logo") val logo: String?,
    @SerializedName("ord") val ord: Long?,
    @SerializedName("parentId") val parentId: Long?,
    @SerializedName("parentShortName") val parentShortName: String?,
    @SerializedName("names") val names: RecipientNames,
)
