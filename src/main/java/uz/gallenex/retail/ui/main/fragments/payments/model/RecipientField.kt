/*
 * Holds one input field of a payment recipient's form as a data class. Each property carries a
 * SerializedName key equal to its own name. values is an optional ArrayList of RecipientValues,
 * and titles and descriptions both use RecipientNames.
 */
package uz.gallenex.retail.ui.main.fragments.payments.model

import uz.myid.android.sdk.SerializedName

/**
 * Twelve properties are nullable: contentType, validation, placeholder, mask, maskSymbol,
 * lengthMin, lengthMax, requireField, visibility, requestType, filterBy and values. None has a
 * default, so every construction call must pass all twenty properties.
 */
data class RecipientField(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("contentType")
    val contentType: String?,
    @SerializedName("validation")
    val validation: String?,
    @SerializedName("placeholder")
    val placeholder: String?,
    @SerializedName("mask")
    val mask: String?,
    @SerializedName("maskSymbol")
    val maskSymbol: String?,
    @SerializedName("lengthMin")
    val lengthMin: Int?,
    @SerializedName("lengthMax")
    val lengthMax: Int?,
    @SerializedName("requireField")
    val requireField: String?,
    @SerializedName("optional")
    val optional: Boolean,
    @SerializedName("output")
    val output: Boolean,
    @SerializedName("visibility")
    val visibility: String?,
    @SerializedName("ord")
    val ord: Int,
    @SerializedName("recipientId")
    val recipientId: Long,
    @SerializedName("requestType")
    val requestType: String?,
    @SerializedName("filterBy")
    val filterBy: String?,
    @SerializedName("values")
    val values: ArrayList<RecipientValues>?,
    @SerializedName("titles")
    val titles: RecipientNames,
    @SerializedName("descriptions")
    val descriptions: RecipientNames,
)
