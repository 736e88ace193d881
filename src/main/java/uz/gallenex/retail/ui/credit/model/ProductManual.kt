/*
 * Maps a product's JSON description and its package options, in which only productName is
 * non-null.
 */
package uz.gallenex.retail.ui.credit.model

import com.google.gson.annotations.SerializedName


/**
 * No field has a default, so each one must be supplied when built in Kotlin.
 */
data class ProductManual (
    @SerializedName("hasPackage")
    val hasPackage: Boolean?,


    @SerializedName("processName")
    val processName: String?,

    @SerializedName("withPackage")
    val withPackage: Int?,

    @SerializedName("withoutPackage")
    val withoutPackage: Int?,

    @SerializedName("productName")
    val productName: String,

    @SerializedName("linkCard")
    val linkCard: Boolean?
)
