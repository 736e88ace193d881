/*
 * Holds a client's name, passport, phone and birth date details, each mapped to a serialized key.
 */
package uz.gallenex.retail.ui.main.model

import uz.myid.android.sdk.SerializedName

/**
 * The first seven fields are required strings, while codWord, has_nci, pinfl, card_name and
 * type_document are nullable, so null must be handled apart from false, empty or zero.
 */
data class ClientInfo(
    @SerializedName("name")   val name    :String,
    @SerializedName("surname")   val surname    :String,
    @SerializedName("pantronomic")   val pantronomic    :String,
    @SerializedName("passport_series")   val passport_series    :String,
    @SerializedName("passport_number")   val passport_number    :String,
    @SerializedName("phone_number")   val phone_number    :String,
    @SerializedName("birth_date")   val birth_date    :String,
    @SerializedName("codWord")   val codWord    :String?,
    @SerializedName("has_nci")   val has_nci    :Boolean?,
    @SerializedName("pinfl")   val pinfl    :String?,
    @SerializedName("card_name")   val card_name    :String?,
    @SerializedName("type_document")   val type_document    :Int?
)
